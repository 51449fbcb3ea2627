/*
 * Models the paged order list as a page object (DataBeanX) that holds orders (DataBean), each
 * holding its goods or service items (OrderInfoBean). Orders, items and Placeholder all implement
 * the adapter library's MultiItemEntity, so instances of all three can share one list of rows. The
 * multi-type adapter chooses a layout per row from getItemType, which each class fixes as a
 * constant. The getters and setters only read and write their fields, with no checks or defaults.
 */
package com.prinenex.baoduhui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Order list (myOrder). The adapters flatten it into placeholder (type 0), item (1) and order (2)
 * rows.
 */
public class OrderListBean {

    /**
     * Holds the page; stays null until it is set, so callers reach the orders through getData()
     * and should expect null.
     */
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

        /**
         * An int, so it reads 0 when the value is never set, not a missing marker.
         */
        private int last_page;
        /**
         * The orders on this page, one DataBean per order; null unless it is set.
         */
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    /**
     * One order.
     */
    public static class DataBean implements MultiItemEntity {

        private String order_id;
        private String order_no;
        /**
         * Kept as text and not parsed here, so any sum or comparison has to convert it first.
         */
        private String total_price;
        private String buy_type;
        /**
         * Its values are not interpreted in this class; as an int it defaults to 0 when unset,
         * which cannot be told apart from a real 0.
         */
        private int pay_status;
        private int order_status;
        /**
         * -1 = store pickup
         */
        private int address_id;
        /**
         * One OrderInfoBean per item; each one is its own row (type 1), not part of the order row.
         */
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

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(String buy_type) {
            this.buy_type = buy_type;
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

        @Override
        public int getItemType() {
            // A fixed 2 marks the order row; it must stay distinct from the item's 1 and the
            // placeholder's 0, or two kinds of row would share one layout.
            return 2;
        }
    }

    /**
     * One goods or service item of an order.
     */
    public static class OrderInfoBean implements MultiItemEntity {

        private String id;
        private String goods_name;
        private String goods_model;
        private String goods_num;
        private String cover_id_text;
        private String do_time_text;
        private String employee_phone;
        /**
         * A nested object that is null unless it is set, so code reading the employee's name has
         * to check getEmployee() first.
         */
        private EmployeeBean employee;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCover_id_text() {
            return cover_id_text;
        }

        public void setCover_id_text(String cover_id_text) {
            this.cover_id_text = cover_id_text;
        }

        public String getDo_time_text() {
            return do_time_text;
        }

        public void setDo_time_text(String do_time_text) {
            this.do_time_text = do_time_text;
        }

        public String getEmployee_phone() {
            return employee_phone;
        }

        public void setEmployee_phone(String employee_phone) {
            this.employee_phone = employee_phone;
        }

        public EmployeeBean getEmployee() {
            return employee;
        }

        public void setEmployee(EmployeeBean employee) {
            this.employee = employee;
        }

        @Override
        public int getItemType() {
            // A fixed 1 marks an item row; this value must match the layout the adapter registers
            // for items.
            return 1;
        }

        public static class EmployeeBean {

            private String employee_name;

            public String getEmployee_name() {
                return employee_name;
            }

            public void setEmployee_name(String employee_name) {
                this.employee_name = employee_name;
            }
        }
    }

    /**
     * The empty row before each order.
     */
    public static class Placeholder implements MultiItemEntity {

        @Override
        public int getItemType() {
            // A fixed 0; the class has no fields, so any two Placeholder instances are
            // interchangeable.
            return 0;
        }
    }
}
