package com.as.hhxt.enity.course;

/**
 * Alipay order string for the pay SDK (order/pay).
 */
public class AlipayBean {

    private String data;

    public String getData() {
        return data;
    }
}
