/*
 * Models a page of comments, reused for both goods comments and staff comments, which therefore
 * share this shape. The outer object wraps a page, and the page wraps the comment entries. Each
 * entry keeps its text fields as given, with an optional photo list. There is no logic beyond
 * field access.
 */
package com.prinenex.baoduhui.bean.goods;

import java.util.List;

/**
 * Comments (commentList, servicePeopleComment).
 */
public class CommentGoodsBean {

    /**
     * Null until it is set; reaching the entries takes getData().getData(), and either step can be
     * null.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Page.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String nickname;
            /**
             * A URL field, unlike the head_img_text fields in other beans, so the two are not
             * interchangeable.
             */
            private String head_img_url;
            private String content;
            /**
             * The score is text; a rating display has to parse it and handle null.
             */
            private String score;
            /**
             * Both times stay as received Strings; any formatting or sorting has to parse them
             * first.
             */
            private String create_time;
            private String update_time;
            /**
             * The photo references, in the order they are given; null or empty when a comment has
             * no photos, so check before indexing.
             */
            private List<String> photos;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public List<String> getPhotos() {
                return photos;
            }

            public void setPhotos(List<String> photos) {
                this.photos = photos;
            }
        }
    }
}
