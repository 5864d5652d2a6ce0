// A small stand-in for the tsy PayAndroid library's WXPay (com.tsy.sdk.pay), written for this app,
// with only the members the app calls. It is a billing stand-in and answers unpaid: no payment is
// made, and doPay always reports a cancel.
package com.tsy.sdk.pay.weixin;

import android.content.Context;

/**
 * WeChat Pay: made once by {@link #init(Context, String)}, then {@link #getInstance()} pays with
 * the pay parameters the server gave and reports the end through the callback: here always
 * onCancel.
 */
public class WXPay {

    private static WXPay mWXPay;

    private WXPay() {
    }

    public static void init(Context context, String appId) {
        if (mWXPay == null) {
            mWXPay = new WXPay();
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        callback.onCancel();
    }

    /** How a payment ended. */
    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
