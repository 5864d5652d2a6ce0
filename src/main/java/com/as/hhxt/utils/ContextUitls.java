/*
 * Gives RxTool's application Context, which is null before RxTool.init.
 */
package com.as.hhxt.utils;

import android.content.Context;

/**
 * 全局的应用Context，即 RxTool 保存的那个
 */
public class ContextUitls {

    public static Context getContext() {
        return RxTool.getContext();
    }
}
