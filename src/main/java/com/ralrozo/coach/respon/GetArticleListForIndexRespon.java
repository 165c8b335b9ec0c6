/*
 * Extends BaseRespon with a data list of articles, each an Article holding a title and an id.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 首页常见问题 knowledge/article/getArticleListForIndex/v1
 */
public class GetArticleListForIndexRespon extends BaseRespon {

    private List<Article> data;

    /**
     * Article is a static nested class, so it can be created without an enclosing response
     * instance, for example by a parser using reflection.
     */
    public static class Article {
        private String title;
        private String articleId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }
    }

    public List<Article> getData() {
        return data;
    }

    public void setData(List<Article> data) {
        this.data = data;
    }
}
