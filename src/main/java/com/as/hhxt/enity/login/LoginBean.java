package com.as.hhxt.enity.login;

/**
 * Reply of login, clogin and register: the user's id on success.
 */
public class LoginBean {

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

        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
