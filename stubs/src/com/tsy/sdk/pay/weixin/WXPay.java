// A small stand-in for the tsy PayAndroid library's WXPay (com.tsy.sdk.pay), written for this app,
// with only the members the app calls. It is a billing stand-in and answers unpaid: no payment is
// made, and doPay reports a cancel. Only a test may switch it to paid (setPaidForTests).
package com.tsy.sdk.pay.weixin;

import android.content.Context;

/**
 * WeChat Pay: made once by {@link #init(Context, String)}, then {@link #getInstance()} pays with
 * the pay parameters the server gave and reports the end through the callback: here always
 * onCancel, unless a test switched it to paid (then onSuccess).
 */
public class WXPay {

    /** Set only by tests, to see the app's paid path; nothing in the app sets it. */
    static boolean paid;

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

    public static void setPaidForTests(boolean isPaid) {
        paid = isPaid;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onCancel();
        }
    }

    /** How a payment ended. */
    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
