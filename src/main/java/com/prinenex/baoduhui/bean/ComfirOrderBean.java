/*
 * Carries one line of an order awaiting confirmation: goods name, two prices, quantity and a cover
 * id. All five are strings, so any total needs the values parsed before it is summed.
 */
package com.prinenex.baoduhui.bean;

/**
 * One goods item of an order to confirm.
 */
public class ComfirOrderBean {

    private String goods_name;
    private String goods_price;
    /**
     * A second price string beside goods_price; nothing in this bean says which of the two
     * applies.
     */
    private String goods_price1;
    private String goods_num;
    private String cover_id;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_price1() {
        return goods_price1;
    }

    public void setGoods_price1(String goods_price1) {
        this.goods_price1 = goods_price1;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    @Override
    public String toString() {
        // Prints all five fields, so a log line shows both prices next to each other.
        return "ComfirOrderBean{goods_name=" + goods_name + ", goods_price=" + goods_price
                + ", goods_price1=" + goods_price1 + ", goods_num=" + goods_num
                + ", cover_id=" + cover_id + "}";
    }
}
