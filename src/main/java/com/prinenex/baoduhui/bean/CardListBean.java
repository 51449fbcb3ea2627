/*
 * Describes one VIP card level by id, level name, price and description. The price is a String, so
 * any arithmetic or comparison on it needs a parse first.
 */
package com.prinenex.baoduhui.bean;

/**
 * A VIP card (element of the vipList data array).
 */
public class CardListBean {

    private int id;
    private String level_name;
    private String vip_price;
    private String desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
