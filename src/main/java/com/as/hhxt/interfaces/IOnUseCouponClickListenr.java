/*
 * Callback taking a coupon id string and an integer isValidate value.
 */
package com.as.hhxt.interfaces;

public interface IOnUseCouponClickListenr {
    void useCoupon(String couponId, int isValidate);
}
