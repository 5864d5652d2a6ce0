package com.as.hhxt.utils;

import android.content.Context;

/**
 * 全局的应用Context，App.onCreate 时初始化
 */
public class ContextUitls {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
