/*
 * Models a page of video courses: the outer object wraps a page (DataBeanX), and the page wraps
 * the course entries. Each entry keeps its id, name, description, cover image and price as
 * Strings. There is no logic beyond field access.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Video courses (videoList, myVideo).
 */
public class VideoBean {

    /**
     * Null until it is set, so reaching a course takes two null-prone steps, getData().getData().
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

        /**
         * The course entries on this page; null or empty when there are none.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            private String video_name;
            private String video_desc;
            private String cover_img;
            /**
             * The price is text, shown as given; any comparison or arithmetic needs parsing first.
             */
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVideo_name() {
                return video_name;
            }

            public void setVideo_name(String video_name) {
                this.video_name = video_name;
            }

            public String getVideo_desc() {
                return video_desc;
            }

            public void setVideo_desc(String video_desc) {
                this.video_desc = video_desc;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
