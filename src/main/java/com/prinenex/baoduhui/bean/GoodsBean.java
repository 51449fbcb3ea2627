/*
 * Holds the detail of one goods item in a single data object. It carries the name and description,
 * sales and rating counts as strings, an activity id, a cover image, a gallery of photo strings, a
 * list of description pictures, and the models with their prices. The models use
 * GoodsListInfoBean, the same type GoodsListBean uses, so a model has one shape in both the list
 * view and the detail view.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Goods details (goodsInfo).
 */
public class GoodsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id is a String here, while GoodsListBean.DataBeanX.DataBean uses an int, so matching
         * a list entry to its detail needs a conversion.
         */
        private String id;
        private String goods_name;
        private String goods_describe;
        /**
         * Sales and rating counts are strings and must be parsed before they are compared or
         * added.
         */
        private String sales;
        private String rate_count;
        /**
         * above 0 the activity price applies
         */
        private int activity_id;
        private String cover_img;
        /**
         * Plain strings, unlike goods_content, whose pictures are wrapped in GoodsContentBean
         * objects with a url field.
         */
        private List<String> photos;
        private List<GoodsContentBean> goods_content;
        /**
         * the models (specs) with their prices
         */
        private List<GoodsListInfoBean> goods_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_describe() {
            return goods_describe;
        }

        public void setGoods_describe(String goods_describe) {
            this.goods_describe = goods_describe;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getRate_count() {
            return rate_count;
        }

        public void setRate_count(String rate_count) {
            this.rate_count = rate_count;
        }

        public int getActivity_id() {
            return activity_id;
        }

        /**
         * A value of 0, which is also what an unset bean reads, means the activity price does not
         * apply; 1 or more turns it on.
         */
        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public List<GoodsContentBean> getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(List<GoodsContentBean> goods_content) {
            this.goods_content = goods_content;
        }

        public List<GoodsListInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsListInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        /**
         * A picture of the description.
         */
        public static class GoodsContentBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
