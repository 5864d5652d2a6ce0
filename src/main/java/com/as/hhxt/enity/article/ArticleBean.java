/*
 * Reply model for an article list: data holds one entry per article with its int id, title, cover
 * url and read count.
 */
package com.as.hhxt.enity.article;

import java.util.List;

/**
 * Article list of the cases tab (life/show).
 */
public class ArticleBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int articleId;
        private String name;
        private String pic;//cover url
        private int read;//read count

        public int getArticleId() {
            return articleId;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getRead() {
            return read;
        }
    }
}
