/*
 * Carries one order item to be commented on: cover id, quantity, name and, in order_no, the item
 * id. All four are strings, and none is checked or converted here.
 */
package com.prinenex.baoduhui.bean;

/**
 * One order item to comment on (CommonConstant.orderDetilsBean).
 */
public class OrderDetilsBean {

    /**
     * A cover id, whereas OrderDetailsBean.OrderListBean carries cover_id_text, so whoever fills
     * this from an item has to choose what to put here.
     */
    private String cover_id;
    private String num;
    /**
     * holds the order item id
     */
    private String order_no;
    private String name;

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
