package com.as.hhxt.enity.circle;

import java.util.List;

/**
 * Study groups (friend/crowd) and the asking user's own chat info.
 */
public class GroupListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CrowdBean> crowd;
        private UserInfoBean user_info;

        public List<CrowdBean> getCrowd() {
            return crowd;
        }

        public void setCrowd(List<CrowdBean> crowd) {
            this.crowd = crowd;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class CrowdBean {

            private int crowdId;
            private String name;
            private String pic;
            private String desc;
            private int number;//member count
            private String status;//"1" = not joined yet

            public int getCrowdId() {
                return crowdId;
            }

            public void setCrowdId(int crowdId) {
                this.crowdId = crowdId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        public static class UserInfoBean {

            private String userId;
            private String name;
            private String pic;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
