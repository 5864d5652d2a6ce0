/*
 * Reply model for the user's collected lessons: each entry has a picture, name, duration text,
 * academy and exam names, and an int count of how many users collected it.
 */
package com.as.hhxt.enity.person;

import java.util.List;

/**
 * Collected lessons of the user (collect/show).
 */
public class CollectionBean {

    /**
     * Stays null unless the reply sets it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pic;
        private String name;
        private String longTime;//duration text
        private String academy;
        private String exam;
        private int collect;//how many collected it

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getLongTime() {
            return longTime;
        }

        public String getAcademy() {
            return academy;
        }

        public String getExam() {
            return exam;
        }

        public int getCollect() {
            return collect;
        }
    }
}
