/*
 * Maps the order detail response: a code and message beside a data object that holds the shipping
 * address and the list of order items. Each item repeats the order-level values (order number,
 * statuses, total and postage) next to its own goods fields, QR code, service flag and assigned
 * employee. AddressBean and OrderListBean are nested in the outer class rather than in DataBean.
 * OrderListBean is also the goods type of GoodsOrderDetailsBean.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Order details (myOrderInfo). A null address means store pickup.
 */
public class OrderDetailsBean {

    /**
     * The code and message sit beside data, and the bean sets no rule on which code means success.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Check for null before reading any field, because null here stands for store pickup
         * rather than a missing value.
         */
        private AddressBean address;
        private List<OrderListBean> order_list;

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }
    }

    public static class AddressBean {

        private int id;
        private String name;
        private String phone;
        /**
         * Only the province, city and region texts are held, with no street line, whereas
         * GoodsOrderDetailsBean keeps the whole address as one string.
         */
        private String province_id_text;
        private String city_id_text;
        private String region_id_text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince_id_text() {
            return province_id_text;
        }

        public void setProvince_id_text(String province_id_text) {
            this.province_id_text = province_id_text;
        }

        public String getCity_id_text() {
            return city_id_text;
        }

        public void setCity_id_text(String city_id_text) {
            this.city_id_text = city_id_text;
        }

        public String getRegion_id_text() {
            return region_id_text;
        }

        public void setRegion_id_text(String region_id_text) {
            this.region_id_text = region_id_text;
        }
    }

    /**
     * One order item; the order-level values are read from the first one.
     */
    public static class OrderListBean {

        private String id;
        /**
         * order_id ties the item to its order, while id is the item's own id; OrderDetilsBean
         * stores that item id in its order_no field.
         */
        private String order_id;
        private String order_no;
        /**
         * These statuses are repeated on every item and callers take them from the first element,
         * so an empty order_list leaves no order-level values to read.
         */
        private int order_status;
        private int pay_status;
        /**
         * Total and postage are repeated per item, so summing them across items counts the order
         * once per item. For example, three items that each carry a total of 30 would add up to 90
         * instead of 30.
         */
        private String total_price;
        private String total_postage;
        /**
         * One QR code string per item, so an order of three items can carry three codes.
         */
        private String qr_code;
        private String goods_name;
        private String goods_model;
        private String goods_num;
        private String goods_price;
        private String cover_id_text;
        /**
         * The service flag is an int here and reads 0 until set, whereas GoodsListBean keeps
         * is_service as a boolean.
         */
        private int is_service;
        /**
         * The employee name sits in a nested object while the phone is a flat field, so reading
         * the name needs a null check on employee first and reading the phone does not.
         */
        private EmployeeBean employee;
        private String employee_phone;
        /**
         * Kept as display text; it is not parsed into a time here.
         */
        private String do_time_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getTotal_postage() {
            return total_postage;
        }

        public void setTotal_postage(String total_postage) {
            this.total_postage = total_postage;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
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

        public int getIs_service() {
            return is_service;
        }

        public void setIs_service(int is_service) {
            this.is_service = is_service;
        }

        public EmployeeBean getEmployee() {
            return employee;
        }

        public void setEmployee(EmployeeBean employee) {
            this.employee = employee;
        }

        public String getEmployee_phone() {
            return employee_phone;
        }

        public void setEmployee_phone(String employee_phone) {
            this.employee_phone = employee_phone;
        }

        public String getDo_time_text() {
            return do_time_text;
        }

        public void setDo_time_text(String do_time_text) {
            this.do_time_text = do_time_text;
        }

        /**
         * Holds only the employee's name.
         */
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
}
