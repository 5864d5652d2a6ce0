package com.as.hhxt.enity;

/**
 * Study plan of the user (plan/detail): the exam's name and its day.
 */
public class ShareInfoBean {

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

        private String name;//exam name
        private String examDay;//exam day

        public String getName() {
            return name;
        }

        public String getExamDay() {
            return examDay;
        }
    }
}
