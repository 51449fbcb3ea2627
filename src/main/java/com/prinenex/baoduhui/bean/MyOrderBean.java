/*
 * Holds a page of orders on three levels. DataBeanX wraps the page, each DataBean is one order
 * with its number, pay and order status, status text, address id and goods lines, and each
 * OrderInfoBean is one goods line. Reading a line takes
 * getData().getData().get(i).getOrder_info().get(j), and any level may be null if it was never
 * set.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Order list in the older shape.
 */
public class MyOrderBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Page.
     */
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
             * The order id is a String at this level but an int in OrderInfoBean, so matching a
             * line to its order needs a conversion.
             */
            private String order_id;
            private String order_no;
            /**
             * Pay and order status are int codes. order_status_text carries a ready label beside
             * the number, and nothing here keeps the code and the text in step.
             */
            private int pay_status;
            private int order_status;
            private String order_status_text;
            /**
             * Only an int id, reading 0 until set; no address fields are copied into the order.
             */
            private int address_id;
            private List<OrderInfoBean> order_info;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public String getOrder_status_text() {
                return order_status_text;
            }

            public void setOrder_status_text(String order_status_text) {
                this.order_status_text = order_status_text;
            }

            public int getAddress_id() {
                return address_id;
            }

            public void setAddress_id(int address_id) {
                this.address_id = address_id;
            }

            public List<OrderInfoBean> getOrder_info() {
                return order_info;
            }

            public void setOrder_info(List<OrderInfoBean> order_info) {
                this.order_info = order_info;
            }

            public static class OrderInfoBean {

                private int order_id;
                private String goods_name;
                private String goods_model;
                /**
                 * Quantity and price are strings, so a line total, such as quantity 2 at price
                 * 15.50 giving 31.00, needs both parsed before multiplying.
                 */
                private String goods_num;
                private String goods_price;
                /**
                 * OrderDetailsBean.OrderListBean holds the same goods fields under the same names,
                 * so the two line types read alike.
                 */
                private String cover_id_text;

                public int getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_model() {
                    return goods_model;
                }

                public void setGoods_model(String goods_model) {
                    this.goods_model = goods_model;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getCover_id_text() {
                    return cover_id_text;
                }

                public void setCover_id_text(String cover_id_text) {
                    this.cover_id_text = cover_id_text;
                }
            }
        }
    }
}
