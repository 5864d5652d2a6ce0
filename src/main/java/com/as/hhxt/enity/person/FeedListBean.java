/*
 * Reply model for the help questions: each entry has a string question id and its title.
 */
package com.as.hhxt.enity.person;

import java.util.List;

/**
 * Help questions (help/question).
 */
public class FeedListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String questionId;
        private String title;

        public String getQuestionId() {
            return questionId;
        }

        public String getTitle() {
            return title;
        }
    }
}
