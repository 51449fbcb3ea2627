/*
 * Holds one page of goods for a category, nested as data.data. The outer DataBeanX wraps the list,
 * and each DataBean is a summary with id, name, activity id, cover image, a service flag and its
 * models. Reaching an item takes getData().getData().get(i), and either level may still be null.
 */
package com.prinenex.baoduhui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Goods of a category (goodsList).
 */
public class GoodsListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * An int id, unlike the String id of GoodsBean.DataBean for the same goods.
             */
            private int id;
            private String goods_name;
            private int activity_id;
            private String cover_img;
            /**
             * A boolean here, while OrderDetailsBean.OrderListBean keeps is_service as an int.
             */
            private boolean is_service;
            /**
             * the models (specs) with their prices
             */
            @SerializedName("goods_info")
            private List<GoodsListInfoBean> goodsInfo;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            /**
             * Named isIs_service because the field itself already begins with is.
             */
            public boolean isIs_service() {
                return is_service;
            }

            public void setIs_service(boolean is_service) {
                this.is_service = is_service;
            }

            /**
             * Gson fills this list from the goods_info key through the annotation on the field.
             * The Java name can therefore change freely, but the annotation value must keep
             * matching that key.
             */
            public List<GoodsListInfoBean> getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(List<GoodsListInfoBean> goodsInfo) {
                this.goodsInfo = goodsInfo;
            }
        }
    }
}
