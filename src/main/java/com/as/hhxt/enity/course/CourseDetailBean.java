/*
 * Reply model for one lesson: ids, name, duration text, play count, description and video url.
 * PlayVideoActivity plays the url with the name as title and posts this bean, then its subject id,
 * as sticky events for its two tabs.
 */
package com.as.hhxt.enity.course;

/**
 * One lesson (course/detail); also posted sticky to the player's fragments.
 */
public class CourseDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String menuId;
        private String subjectId;
        private String name;
        private String longTime;//duration text
        private int playNum;
        private String desc;
        private String url;//video url

        public String getMenuId() {
            return menuId;
        }

        /**
         * Subject id as a string here, while CourseListBean holds it as an int.
         */
        public String getSubjectId() {
            return subjectId;
        }

        public String getName() {
            return name;
        }

        public String getLongTime() {
            return longTime;
        }

        public int getPlayNum() {
            return playNum;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
