// A small stand-in for the tsy PayAndroid library's Alipay (com.tsy.sdk.pay), written for this app,
// with only the members the app calls. It is a billing stand-in and answers unpaid: no payment is
// made, and doPay always reports a cancel.
package com.tsy.sdk.pay.alipay;

import android.content.Context;

/**
 * Pays an order with the pay parameters the server gave, and reports the end through the
 * callback: here always onCancel.
 */
public class Alipay {

    private AlipayResultCallBack mCallback;

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        mCallback = callback;
    }

    public void doPay() {
        mCallback.onCancel();
    }

    /** How a payment ended. */
    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
