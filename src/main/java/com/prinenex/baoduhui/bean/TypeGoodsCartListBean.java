/*
 * Serializable cart line for a goods model: ids, names, prices, cover, quantity, a time string, a
 * service-person id and activity data. Apart from getVip_price's null default, the accessors pass
 * fields through. OrderInfo turns a line into one comma-separated key:value record that ends in a
 * newline, so records added one after another each sit on their own line.
 */
package com.prinenex.baoduhui.bean;

import java.io.Serializable;

public class TypeGoodsCartListBean implements Serializable {

    private String goods_id;
    private String goods_name;
    private String model_name;
    private String goods_model_id;
    private String vip_price;
    private String old_price;
    private String cover_id;
    /**
     * The quantity starts at 0, unlike GoodsListInfoBean's cart_nun, which starts at 1.
     */
    private int goods_num = 0;
    private String da_time;
    /**
     * Left null when no service person is chosen, and OrderInfo writes that case as 0.
     */
    private String servicePersonalId;
    private String activity_price;
    private boolean isActivity;
    private int is_service;

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    /**
     * Returns the int code unchanged, even though the name reads like a boolean getter.
     */
    public int isIs_service() {
        return is_service;
    }

    public void setIs_service(int is_service) {
        this.is_service = is_service;
    }

    public String getDa_time() {
        return da_time;
    }

    public void setDa_time(String da_time) {
        this.da_time = da_time;
    }

    public String getServicePersonalId() {
        return servicePersonalId;
    }

    public void setServicePersonalId(String servicePersonalId) {
        this.servicePersonalId = servicePersonalId;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_model_id() {
        return goods_model_id;
    }

    public void setGoods_model_id(String goods_model_id) {
        this.goods_model_id = goods_model_id;
    }

    /**
     * Only null becomes "0.00". An empty string is returned as is, unlike GoodsListInfoBean, which
     * also treats "" as missing.
     */
    public String getVip_price() {
        return vip_price == null ? "0.00" : vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    @Override
    public String toString() {
        // vip_price is printed under the label goods_price. The time, service person and activity
        // fields are left out, and the raw vip_price field prints "null" rather than the getter
        // default.
        return "TypeGoodsCartListBean{" +
                "goods_id=" + goods_id +
                ", goods_name='" + goods_name + '\'' +
                ", model_name='" + model_name + '\'' +
                ", goods_model_id=" + goods_model_id +
                ", goods_price='" + vip_price + '\'' +
                ", old_price='" + old_price + '\'' +
                ", cover_id='" + cover_id + '\'' +
                ", goods_num=" + goods_num +
                '}';
    }

    /**
     * Example: goods_id "5", goods_model_id "7", da_time null, goods_num 2 and servicePersonalId
     * null give "goods_id:5,goods_model_id:7,do_time:null,goods_num:2,service_people:0" plus a
     * newline. da_time is written under the key do_time, and any null field other than
     * servicePersonalId prints as the word null.
     */
    public String OrderInfo() {
        String str = "goods_id:" + goods_id + ",goods_model_id:" + goods_model_id
                + ",do_time:" + da_time + ",goods_num:" + goods_num;
        // Only null maps to 0; an empty servicePersonalId yields "service_people:" with nothing
        // after it.
        if (servicePersonalId == null) {
            str += ",service_people:0\n";
        } else {
            str += ",service_people:" + servicePersonalId + "\n";
        }
        return str;
    }

}
