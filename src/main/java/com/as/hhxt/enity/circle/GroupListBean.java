/*
 * Reply model for the group list: data wraps two parts, the groups, each with an int id, name,
 * picture, description, member count and join status, and the asking user's own id, name and
 * avatar.
 */
package com.as.hhxt.enity.circle;

import java.util.List;

/**
 * Study groups (friend/crowd) and the asking user's own chat info.
 */
public class GroupListBean {

    /**
     * Stays null unless the reply sets it, so check it before reaching the groups or the user
     * info.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CrowdBean> crowd;
        private UserInfoBean user_info;

        public List<CrowdBean> getCrowd() {
            return crowd;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class CrowdBean {

            private int crowdId;
            private String name;
            private String pic;
            private String desc;
            private int number;//member count
            /**
             * A string, so test it against "1" as text rather than as a number.
             */
            private String status;//"1" = not joined yet

            public int getCrowdId() {
                return crowdId;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getDesc() {
                return desc;
            }

            public int getNumber() {
                return number;
            }

            public String getStatus() {
                return status;
            }
        }

        public static class UserInfoBean {

            private String userId;
            private String name;
            private String pic;

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
