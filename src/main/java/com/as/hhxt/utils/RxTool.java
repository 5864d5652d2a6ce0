/*
 * Holds the application Context in a static field, which stays null until init is called.
 */
package com.as.hhxt.utils;

import android.content.Context;

/**
 * 保存应用的Context，App.onCreate 时初始化
 */
public class RxTool {

    private static Context context;

    public static void init(Context ctx) {
        // The application context is stored instead of ctx, so an Activity passed in is not kept.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
