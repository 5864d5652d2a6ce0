/*
 * Reply model for the chat token: a status string and data holding the token string that
 * HomePresenter's request returns.
 */
package com.as.hhxt.enity.circle;

/**
 * IM token of the user (chat/gettoken).
 */
public class TokenBean {

    private String status;//"200" = success
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
