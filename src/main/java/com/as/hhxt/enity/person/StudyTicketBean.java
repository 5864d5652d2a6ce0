/*
 * Reply model for the user's coupons, where each entry carries only its status string.
 */
package com.as.hhxt.enity.person;

import java.util.List;

/**
 * Coupons of the user (coupon/show).
 */
public class StudyTicketBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String status;//"1" = unused

        public String getStatus() {
            return status;
        }
    }
}
