/*
 * All three levels show the same short toast through ToastUtil and differ only by name.
 */
package com.as.hhxt.utils;

/**
 * 错误、提示、成功的Toast
 */
public class RxToast {

    public static void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    public static void info(String msg) {
        ToastUtil.showShortToast(msg);
    }

    public static void success(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
