/*
 * Reply model for nearby users: each entry has a string id, user name, avatar url and a distance
 * in kilometres as a double, with no sorting done here.
 */
package com.as.hhxt.enity.circle;

import java.util.List;

/**
 * Nearby study partners (friend/find), nearest first.
 */
public class FindFriendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String friendId;
        private String userName;
        private String pic;//avatar url
        private double distance;//km

        public String getFriendId() {
            return friendId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPic() {
            return pic;
        }

        public double getDistance() {
            return distance;
        }
    }
}
