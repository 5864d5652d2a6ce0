/*
 * Reply model for creating a membership order: a status string, a message, and data holding the
 * new order number as a string.
 */
package com.as.hhxt.enity.course;

/**
 * Number of a new membership order (order/add).
 */
public class OrderNoBean {

    private String status;//"200" = success
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
