/*
 * showShortToast must be called on a thread with a Looper, normally the main thread;
 * showShortToastSafe posts the call to the main looper instead.
 */
package com.as.hhxt.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, whichever thread that happens on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        Toast.makeText(RxTool.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 任何线程都可以调用，在主线程显示
     */
    public static void showShortToastSafe(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(msg);
            }
        });
    }
}
