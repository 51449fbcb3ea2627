/*
 * Holds a decoded response whose header is a numeric code, a message and an execution-time string,
 * and whose body is a list of goods records. Each goods record carries its own list of per-model
 * entries and a list of photo strings. The outer class and GoodsInfoBean have getters and setters.
 * DataBeanX has getters only, so its private fields can be filled only from outside by reflection,
 * as a JSON mapper does; otherwise they keep their default values. Data nests one way: outer data
 * holds DataBeanX items, and each DataBeanX's goods_info holds GoodsInfoBean items.
 */
package com.prinenex.baoduhui.bean.goods;

import java.util.List;

public class ServiceByEmployee {

    /**
     * A plain int, so a missing value reads as 0, the same as an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Kept as the raw string; nothing in this class parses it.
     */
    private String exe_time;
    /**
     * Null until set, because no empty list is ever created, so callers must check for null before
     * iterating.
     */
    private List<DataBeanX> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public void setExe_time(String exe_time) {
        this.exe_time = exe_time;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * Declares no setters and no constructor, so its values come only from reflective field
     * assignment. A hand-built instance keeps 0 for every int and null for every String and list.
     */
    public static class DataBeanX {

        private int id;
        private int type_id;
        private int store_id;
        private int is_service;
        private String goods_name;
        private String goods_describe;
        private int sales;
        /**
         * postage, activity_price and min_price are Strings, so any arithmetic or numeric
         * comparison must parse them first. An absent value is null, not a number.
         */
        private String postage;
        private int cover_id;
        private int is_postage;
        private int vip_level;
        private int is_show_home;
        private int check_status;
        private int is_show;
        private String create_time;
        private String update_time;
        private int status;
        private String activity_price;
        private int activity_id;
        private String type_name;
        private String store_name;
        private String min_price;
        private String goods_model;
        /**
         * rate_score is text while rate_count is an int, so the score must be parsed before it can
         * be compared numerically.
         */
        private String rate_score;
        private int rate_count;
        /**
         * model_num is stored separately and is not derived from the size of goods_info here, so
         * the two values can disagree.
         */
        private int model_num;
        /**
         * Holds GoodsInfoBean entries; null when absent.
         */
        private List<GoodsInfoBean> goods_info;
        /**
         * Plain strings, kept as received; null when absent.
         */
        private List<String> photos;

        public int getId() {
            return id;
        }

        public int getType_id() {
            return type_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public int getIs_service() {
            return is_service;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_describe() {
            return goods_describe;
        }

        public int getSales() {
            return sales;
        }


        public String getPostage() {
            return postage;
        }

        public int getCover_id() {
            return cover_id;
        }

        public int getIs_postage() {
            return is_postage;
        }

        public int getVip_level() {
            return vip_level;
        }

        public int getIs_show_home() {
            return is_show_home;
        }

        public int getCheck_status() {
            return check_status;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getStatus() {
            return status;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getGoods_model() {
            return goods_model;
        }


        public String getRate_score() {
            return rate_score;
        }

        public int getRate_count() {
            return rate_count;
        }

        public int getModel_num() {
            return model_num;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public List<String> getPhotos() {
            return photos;
        }


        /**
         * Mutable record for one entry of goods_info, with a getter and a setter for each field.
         * Unlike its parent, it can be built or edited by hand.
         */
        public static class GoodsInfoBean {

            private int goods_id;
            private String goods_no;
            private String model_describe;
            private String sku;
            private String sku_text;
            /**
             * All four price fields are Strings, so comparing price with old_price or vip_price
             * needs parsing first. A null field means the value was absent.
             */
            private String buy_price;
            private String old_price;
            private String price;
            private String vip_price;
            /**
             * Plain ints, so an absent stock or sales count reads as 0, the same as a real 0.
             */
            private int stock_num;
            private int model_sales;
            private int identify;
            /**
             * model_cover_id and model_cover_img are separate fields; setting one does not update
             * the other.
             */
            private int model_cover_id;
            private String model_cover_img;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_no() {
                return goods_no;
            }

            public void setGoods_no(String goods_no) {
                this.goods_no = goods_no;
            }

            public int getModel_cover_id() {
                return model_cover_id;
            }

            public void setModel_cover_id(int model_cover_id) {
                this.model_cover_id = model_cover_id;
            }

            public String getModel_describe() {
                return model_describe;
            }

            public void setModel_describe(String model_describe) {
                this.model_describe = model_describe;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getSku_text() {
                return sku_text;
            }

            public void setSku_text(String sku_text) {
                this.sku_text = sku_text;
            }

            public String getBuy_price() {
                return buy_price;
            }

            public void setBuy_price(String buy_price) {
                this.buy_price = buy_price;
            }

            public String getOld_price() {
                return old_price;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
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

            public int getStock_num() {
                return stock_num;
            }

            public void setStock_num(int stock_num) {
                this.stock_num = stock_num;
            }

            public int getModel_sales() {
                return model_sales;
            }

            public void setModel_sales(int model_sales) {
                this.model_sales = model_sales;
            }

            public int getIdentify() {
                return identify;
            }

            public void setIdentify(int identify) {
                this.identify = identify;
            }

            public String getModel_cover_img() {
                return model_cover_img;
            }

            public void setModel_cover_img(String model_cover_img) {
                this.model_cover_img = model_cover_img;
            }
        }
    }
}
