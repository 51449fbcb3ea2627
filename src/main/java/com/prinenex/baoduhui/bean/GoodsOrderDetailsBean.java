/*
 * Gathers, in one flat object, the values an order detail view needs: order id and number, receive
 * type, consignee, delivery address, carriage, discount and total amounts, status codes, goods
 * lines and QR codes. Unlike the response beans, its fields are camelCase. Its goods reuse
 * OrderDetailsBean.OrderListBean, so an order's lines keep the same shape in both classes.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Order details as the detail screens show them.
 */
public class GoodsOrderDetailsBean {

    private String orderId;
    /**
     * 0 store pickup, 1 delivery
     */
    private int receiveType;
    private String consigneeName;
    private String consigneePhone;
    /**
     * A single string, whereas OrderDetailsBean.AddressBean splits the place into separate
     * province, city and region texts.
     */
    private String deliveryAddress;
    private String orderNo;
    /**
     * The carriage, discount and total amounts are strings and reach callers exactly as stored.
     */
    private String carriageAmount;
    private String preferentialAmount;
    /**
     * Status and payment status are int codes whose meanings this bean does not define; both read
     * 0 until set.
     */
    private int status;
    private int payStatus;
    /**
     * Holds the same OrderListBean elements as OrderDetailsBean.DataBean.order_list, so a list
     * from that response can be stored here unchanged.
     */
    private List<OrderDetailsBean.OrderListBean> goods;
    /**
     * A list of QR code strings kept apart from the qr_code on each goods line; nothing here keeps
     * the two in step.
     */
    private List<String> qrCodeList;
    private String totalAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getReceiveType() {
        return receiveType;
    }

    /**
     * A bean where this was never set reads 0, which the rule on the field defines as store
     * pickup.
     */
    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCarriageAmount() {
        return carriageAmount;
    }

    public void setCarriageAmount(String carriageAmount) {
        this.carriageAmount = carriageAmount;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(String preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public List<OrderDetailsBean.OrderListBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderDetailsBean.OrderListBean> goods) {
        this.goods = goods;
    }

    public List<String> getQrCodeList() {
        return qrCodeList;
    }

    public void setQrCodeList(List<String> qrCodeList) {
        this.qrCodeList = qrCodeList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
