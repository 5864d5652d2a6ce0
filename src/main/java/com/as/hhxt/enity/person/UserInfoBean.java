/*
 * Reply model for the user's profile: a status string and data with the avatar url, user name and
 * signature.
 */
package com.as.hhxt.enity.person;

/**
 * Profile of the user (center/detail).
 */
public class UserInfoBean {

    private String status;//"200" = success
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pic;//avatar url
        private String userName;
        private String signature;

        public String getPic() {
            return pic;
        }

        public String getUserName() {
            return userName;
        }

        public String getSignature() {
            return signature;
        }
    }
}
