/*
 * Reply model for the lessons of one subject: each entry has a string lesson id, name, duration
 * text, play count and two flags for price and membership kept as strings.
 */
package com.as.hhxt.enity.course;

import java.util.List;

/**
 * Lessons of one subject (course/menu).
 */
public class CourseLibBean {

    /**
     * Stays null unless the reply sets it, so an absent list must be checked before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String menuId;
        private String name;
        private String longTime;//duration text
        private int playNum;
        private String is_free;//"1" = paid, "2" = free
        private String money;//"1" = needs membership

        public String getMenuId() {
            return menuId;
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

        public String getIs_free() {
            return is_free;
        }

        public String getMoney() {
            return money;
        }
    }
}
