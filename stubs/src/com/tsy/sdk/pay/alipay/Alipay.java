// A small stand-in for the tsy PayAndroid library's Alipay (com.tsy.sdk.pay), written for this app,
// with only the members the app calls. It is a billing stand-in and answers unpaid: no payment is
// made, and doPay reports a cancel. Only a test may switch it to paid (setPaidForTests).
package com.tsy.sdk.pay.alipay;

import android.content.Context;

/**
 * Pays an order with the pay parameters the server gave, and reports the end through the
 * callback: here always onCancel, unless a test switched it to paid (then onSuccess).
 */
public class Alipay {

    /** Set only by tests, to see the app's paid path; nothing in the app sets it. */
    static boolean paid;

    private AlipayResultCallBack mCallback;

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        mCallback = callback;
    }

    public static void setPaidForTests(boolean isPaid) {
        paid = isPaid;
    }

    public void doPay() {
        if (paid) {
            mCallback.onSuccess();
        } else {
            mCallback.onCancel();
        }
    }

    /** How a payment ended. */
    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
