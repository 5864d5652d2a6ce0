/*
 * Reply model for an exam's subjects with their lessons: each subject has an int id, a name and a
 * list of lessons, and each lesson has the same fields as a CourseLibBean entry plus a coupon
 * count.
 */
package com.as.hhxt.enity.course;

import java.util.List;

/**
 * Subjects of one exam with their lessons (course/subject).
 */
public class CourseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int here, while the lesson ids and CourseDetailBean's subject id are strings.
         */
        private int subjectId;
        private String name;
        private List<MenuBean> menu;

        public int getSubjectId() {
            return subjectId;
        }

        public String getName() {
            return name;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        public static class MenuBean {

            private String menuId;
            private String name;
            private String longTime;//duration text
            private int playNum;
            private String is_free;//"1" = paid, "2" = free
            private String money;//"1" = needs membership
            /**
             * Held as text, so parse it to an int before any numeric comparison.
             */
            private String coupons;//coupons left, a whole number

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

            public String getCoupons() {
                return coupons;
            }
        }
    }
}
