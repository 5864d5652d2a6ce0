package com.as.hhxt.utils;

import android.widget.Toast;

/**
 * 错误、提示、成功的Toast
 */
public class RxToast {

    public static void error(String msg) {
        Toast.makeText(RxTool.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void info(String msg) {
        Toast.makeText(RxTool.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void success(String msg) {
        Toast.makeText(RxTool.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
