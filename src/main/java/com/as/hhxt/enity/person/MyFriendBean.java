/*
 * Reply model for the user's friends: a status string and a list of entries with a string friend
 * id, user name and avatar url, the same fields as FindFriendBean minus the distance.
 */
package com.as.hhxt.enity.person;

import java.util.List;

/**
 * Friends of the user (friend/show).
 */
public class MyFriendBean {

    private String status;//"200" = success
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String friendId;
        private String userName;
        private String pic;//avatar url

        public String getFriendId() {
            return friendId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPic() {
            return pic;
        }
    }
}
