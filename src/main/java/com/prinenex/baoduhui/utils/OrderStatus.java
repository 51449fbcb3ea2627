package com.prinenex.baoduhui.utils;

/**
 * 商品订单状态
 */
public class OrderStatus {

    /**
     * 未付款返回 -1；已付款时返回 order_status：0 待发货，1 待收货，2 待评价，3 已完成
     */
    public static int getOrderStatus(int payStatus, int orderStatus) {
        if (payStatus == 0) {
            return -1;
        }
        return orderStatus;
    }
}
