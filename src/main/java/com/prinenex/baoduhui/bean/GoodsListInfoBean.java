/*
 * Serializable holder for one goods model entry: ids, descriptive text, several price strings,
 * stock and sales counts, string timestamps, a cover image, a cart quantity and activity data.
 * Most accessors pass their field through unchanged. The activity, regular and vip price getters
 * replace a null or empty value with a zero string, so callers of those three never get null. The
 * cart quantity starts at 1.
 */
package com.prinenex.baoduhui.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GoodsListInfoBean implements Serializable {

    private int id;
    private int goods_id;
    private String goods_no;
    private int model_cover_id;
    private String model_describe;
    private String goods_model;
    /**
     * Prices are kept as strings, so this class does no number parsing or rounding; any arithmetic
     * is up to the caller.
     */
    private String buy_price;
    private String old_price;
    private String price;
    private String vip_price;
    private int stock_num;
    private int model_sales;
    private int identify;
    private String create_time;
    private String update_time;
    private int status;
    private String model_cover_img;
    /**
     * Starts at 1 when the object is constructed and stays 1 unless setCart_nun changes it.
     */
    private int cart_nun = 1;
    /**
     * A boolean here, while the order detail beans store their is_service flag as an int.
     */
    private boolean is_service;
    private String activity_price;
    private int activity_id;

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both give "0.0"; for example "" returns
     * "0.0" and "12.5" returns "12.5". The default here is "0.0", while getPrice and getVip_price
     * fall back to "0".
     */
    public String getActivity_price() {
        return TextUtils.isEmpty(activity_price) ? "0.0" : activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public boolean isIs_service() {
        return is_service;
    }

    public void setIs_service(boolean is_service) {
        this.is_service = is_service;
    }

    public String getModel_cover_img() {
        return model_cover_img;
    }

    public void setModel_cover_img(String model_cover_img) {
        this.model_cover_img = model_cover_img;
    }

    public int getCart_nun() {
        return cart_nun;
    }

    public void setCart_nun(int cart_nun) {
        this.cart_nun = cart_nun;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getGoods_model() {
        return goods_model;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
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

    /**
     * Null or empty price gives "0"; any other string, even one that is not a number, is returned
     * as is.
     */
    public String getPrice() {
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Same rule as getPrice: null or empty becomes "0".
     */
    public String getVip_price() {
        return TextUtils.isEmpty(vip_price) ? "0" : vip_price;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Labelled "GoodsInfoBean" and built from the raw fields, so a missing price prints "null"
     * rather than the getter default. The cover image, service flag and activity fields are left
     * out.
     */
    @Override
    public String toString() {
        return "GoodsInfoBean{" +
                "id=" + id +
                ", goods_id=" + goods_id +
                ", goods_no='" + goods_no + '\'' +
                ", model_cover_id=" + model_cover_id +
                ", model_describe='" + model_describe + '\'' +
                ", goods_model='" + goods_model + '\'' +
                ", buy_price='" + buy_price + '\'' +
                ", old_price='" + old_price + '\'' +
                ", price='" + price + '\'' +
                ", vip_price='" + vip_price + '\'' +
                ", stock_num=" + stock_num +
                ", model_sales=" + model_sales +
                ", identify=" + identify +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", status=" + status +
                ", cart_nun=" + cart_nun +
                '}';
    }
}
