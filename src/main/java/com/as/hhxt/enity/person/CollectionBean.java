package com.as.hhxt.enity.person;

import java.util.List;

/**
 * Collected lessons of the user (collect/show).
 */
public class CollectionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLongTime() {
            return longTime;
        }

        public void setLongTime(String longTime) {
            this.longTime = longTime;
        }

        public String getAcademy() {
            return academy;
        }

        public void setAcademy(String academy) {
            this.academy = academy;
        }

        public String getExam() {
            return exam;
        }

        public void setExam(String exam) {
            this.exam = exam;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }
    }
}
