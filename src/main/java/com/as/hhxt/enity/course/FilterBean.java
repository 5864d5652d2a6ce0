/*
 * Reply model for the certificates a membership can be bought for: a status string and a list of
 * exam ids with their names.
 */
package com.as.hhxt.enity.course;

import java.util.List;

/**
 * Certificates a membership can be bought for (order/show).
 */
public class FilterBean {

    private String status;//"200" = success
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String examId;
        private String name;

        public String getExamId() {
            return examId;
        }

        public String getName() {
            return name;
        }
    }
}
