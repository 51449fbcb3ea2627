/*
 * Maps the home-screen reply as one object tree. The data object carries an unpaid-order flag with
 * the order it refers to, banners, activities, discounted shop items and a list of published
 * works. ActivityAdapter renders activity_list, ShopAdapter renders activity_shop_list, and
 * ZuoPinAdapter shows short_video_list through the card layout of MyZuoPinAdapter. Any list never
 * set stays null, and those adapters' setters must not be handed null, because their item counts
 * call size() on the list.
 */
package com.prinenex.baoduhui.beans;

import com.prinenex.baoduhui.bean.VideoInfoBean;

import java.util.List;

/**
 * Home screen data (index).
 */
public class IndexBeans {

    /**
     * Null until set; every read of the home lists goes through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * true when the user has an unpaid order
         */
        private boolean is_not_pay;
        /**
         * Nothing here ties this to is_not_pay, so check both the flag and this object for null
         * before using it.
         */
        private NotPayOrderInfo not_pay_order_info;
        /**
         * Each banner pairs an image with a link.
         */
        private List<BannerListBean> banner_list;
        private List<ActivityListBean> activity_list;
        /**
         * Discounted items, shown by ShopAdapter with the activity price beside the struck-through
         * regular price.
         */
        private List<ActivityShopListBean> activity_shop_list;
        /**
         * published works, newest first
         */
        private List<VideoInfoBean> short_video_list;

        /**
         * Getter name is the is-prefix joined to the field name as it stands.
         */
        public boolean isIs_not_pay() {
            return is_not_pay;
        }

        public void setIs_not_pay(boolean is_not_pay) {
            this.is_not_pay = is_not_pay;
        }

        public NotPayOrderInfo getNot_pay_order_info() {
            return not_pay_order_info;
        }

        public void setNot_pay_order_info(NotPayOrderInfo not_pay_order_info) {
            this.not_pay_order_info = not_pay_order_info;
        }

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ActivityListBean> activity_list) {
            this.activity_list = activity_list;
        }

        public List<ActivityShopListBean> getActivity_shop_list() {
            return activity_shop_list;
        }

        public void setActivity_shop_list(List<ActivityShopListBean> activity_shop_list) {
            this.activity_shop_list = activity_shop_list;
        }

        public List<VideoInfoBean> getShort_video_list() {
            return short_video_list;
        }

        public void setShort_video_list(List<VideoInfoBean> short_video_list) {
            this.short_video_list = short_video_list;
        }

        public static class NotPayOrderInfo {

            /**
             * Order id kept as text and passed on unparsed.
             */
            private String order_id;
            /**
             * 1 service order, otherwise a goods order
             */
            private int is_service;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            /**
             * Primitive int, so a missing value reads as 0, which the field note counts as a goods
             * order.
             */
            public int getIs_service() {
                return is_service;
            }

            public void setIs_service(int is_service) {
                this.is_service = is_service;
            }
        }

        public static class BannerListBean {

            /**
             * the banner image URL
             */
            private String banner_img_id;
            /**
             * Held as received; nothing here checks its form.
             */
            private String banner_link;

            public String getBanner_img_id() {
                return banner_img_id;
            }

            public void setBanner_img_id(String banner_img_id) {
                this.banner_img_id = banner_img_id;
            }

            public String getBanner_link() {
                return banner_link;
            }

            public void setBanner_link(String banner_link) {
                this.banner_link = banner_link;
            }
        }

        public static class ActivityListBean {

            /**
             * The id is a string here, unlike the int ids in the video beans.
             */
            private String id;
            private String activity_name;
            /**
             * Passed as is to CommonUtils.LoadImage by ActivityAdapter.
             */
            private String activity_img;
            /**
             * relative path, loaded as base_ip + value
             */
            private String activity_content_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public String getActivity_img() {
                return activity_img;
            }

            public void setActivity_img(String activity_img) {
                this.activity_img = activity_img;
            }

            public String getActivity_content_url() {
                return activity_content_url;
            }

            public void setActivity_content_url(String activity_content_url) {
                this.activity_content_url = activity_content_url;
            }
        }

        /**
         * One discounted item; ShopAdapter shows activity_price as the current price and price as
         * the original, and reads neither vip_price nor is_service.
         */
        public static class ActivityShopListBean {

            private String id;
            /**
             * Primitive int, so a missing value reads as 0.
             */
            private int is_service;
            private String goods_name;
            private String cover_img;
            /**
             * All three prices are strings; nothing here does arithmetic on them.
             */
            private String price;
            private String vip_price;
            private String activity_price;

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

            public String getVip_price() {
                return vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public void setActivity_price(String activity_price) {
                this.activity_price = activity_price;
            }
        }
    }
}
