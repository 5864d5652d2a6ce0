package com.as.hhxt.enity.person;

import java.util.List;

/**
 * Lessons the user has watched (record/show).
 */
public class ClassRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pic;
        private String name;
        private String longTime;//watched position in ms, digits only

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getLongTime() {
            return longTime;
        }
    }
}
