/*
 * Carries search results as a flat list of matches; each one has an id, a name, a cover image, a
 * price and an int is_service flag that the code stores but does not interpret.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Search results (indexSearch).
 */
public class SearchBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * Read as a plain int; 0 when unset, and no meaning is attached to its values here.
         */
        private int is_service;
        private String goods_name;
        private String cover_img;
        /**
         * The price stays a String, so it is shown as given and not computed with.
         */
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_service() {
            return is_service;
        }

        public void setIs_service(int is_service) {
            this.is_service = is_service;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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
