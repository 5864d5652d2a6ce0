package com.as.hhxt.enity.course;

/**
 * WeChat pay parameters (order/pay): data is a JSON text with appid, partnerid,
 * prepayid, package, noncestr, timestamp and sign.
 */
public class WechatBean {

    private String data;

    public String getData() {
        return data;
    }
}
