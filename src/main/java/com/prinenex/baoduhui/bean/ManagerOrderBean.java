/*
 * Serializable holder for an order listing: a line count, cover text, user id, service-people
 * count, a phone, and a list of DetailBean records. Each DetailBean carries one order line's ids,
 * payment, status, goods, queue and verification data. Many numeric codes sit beside a matching
 * *_text display string, and a DetailBean can hold a nested EmployeeBean. Accessors pass fields
 * through, except getImageUrl, which picks between two image fields, and getGoods_model_id, which
 * gives "0" for empty.
 */
package com.prinenex.baoduhui.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ManagerOrderBean implements Serializable {

    private int line_num;
    private String cover_id_text;
    private int uid;
    /**
     * An int here, while DetailBean keeps its own service_people as a String, so the two cannot be
     * compared or copied without conversion.
     */
    private int service_people;
    private String phone;
    /**
     * Stays null until setDetail or a parser fills it; getDetail returns this same list object, so
     * changes through it affect this bean.
     */
    private List<DetailBean> detail;

    public int getLine_num() {
        return line_num;
    }

    public void setLine_num(int line_num) {
        this.line_num = line_num;
    }

    public String getCover_id_text() {
        return cover_id_text;
    }

    public void setCover_id_text(String cover_id_text) {
        this.cover_id_text = cover_id_text;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getService_people() {
        return service_people;
    }

    public void setService_people(int service_people) {
        this.service_people = service_people;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One order line. Ids such as id, uid, order_id, goods_id and store_id are Strings, while
     * codes such as pay_type, order_status and queue_status are ints.
     */
    public static class DetailBean implements Serializable{

        private String id;
        private String uid;
        private String order_id;
        /**
         * Nested employee record; it is null unless set, so callers must check before reading from
         * it.
         */
        private EmployeeBean employee;
        private String qr_code;
        private int cash_employee;
        private String order_no;
        private String trade_no;
        /**
         * Numeric codes whose display forms are held separately in pay_type_text and
         * buy_type_text; this class does not map one to the other.
         */
        private int pay_type;
        private int buy_type;
        private int cash_type;
        private int pay_status;
        /**
         * Held as an int, with pay_time_text as a separate string; neither is derived from the
         * other here.
         */
        private int pay_time;
        private int order_status;
        private String logistics_no;
        /**
         * Totals and postage are kept as strings, so no numeric checks or rounding happen in this
         * class.
         */
        private String total_price;
        private String address_id;
        private String total_postage;
        private String pid;
        private int is_postage;
        private String type_id;
        private String goods_id;
        private String goods_name;
        private String goods_model_id;
        private String goods_model;
        private String sku;
        private String sku_text;
        private String goods_price;
        private String cover_id;
        /**
         * goods_num and model_num are two separate counts, and nothing here keeps them in step.
         */
        private int goods_num;
        private int model_num;
        private String postage;
        /**
         * Stored as an int here, while GoodsListInfoBean keeps a boolean of the same name.
         */
        private int is_service;
        private String store_id;
        private String goods_key;
        private String verify_code;
        /**
         * verify_code and verify_count are independent fields; nothing here counts uses or checks
         * the code.
         */
        private int verify_count;
        /**
         * An int with a companion do_time_text string, following the same pattern as pay_time.
         */
        private int do_time;
        private String queue_no;
        private int queue_status;
        private String create_time;
        private String update_time;
        private int status;
        private String cover_img;
        /**
         * A String here, unlike the int service_people on the outer bean.
         */
        private String service_people;
        private String phone;
        private int is_new;
        /**
         * These *_text fields hold display strings that sit beside the numeric fields of the same
         * stem; they are only stored, never computed.
         */
        private String pay_type_text;
        private String pay_time_text;
        private String buy_type_text;
        private String order_status_text;
        private String do_time_text;
        private String cover_id_text;

        /**
         * Prefers cover_id_text and falls back to cover_img when cover_id_text is null or empty.
         * Example: cover_id_text "" and cover_img "a.jpg" give "a.jpg". When both are empty,
         * cover_img is returned as is, which may be null.
         */
        public String getImageUrl(){
            return  TextUtils.isEmpty(cover_id_text) ? cover_img : cover_id_text;
        }

        /**
         * Returns the raw field with no fallback; use getImageUrl to get the chosen image.
         */
        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getCash_employee() {
            return cash_employee;
        }

        public void setCash_employee(int cash_employee) {
            this.cash_employee = cash_employee;
        }

        public String getService_people() {
            return service_people;
        }

        public void setService_people(String service_people) {
            this.service_people = service_people;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        /**
         * Returns the raw numeric code; the readable form comes from getPay_type_text.
         */
        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public int getCash_type() {
            return cash_type;
        }

        public void setCash_type(int cash_type) {
            this.cash_type = cash_type;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getPay_time() {
            return pay_time;
        }

        public void setPay_time(int pay_time) {
            this.pay_time = pay_time;
        }

        /**
         * Raw status code; the matching display string is getOrder_status_text.
         */
        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public void setLogistics_no(String logistics_no) {
            this.logistics_no = logistics_no;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getTotal_postage() {
            return total_postage;
        }

        public void setTotal_postage(String total_postage) {
            this.total_postage = total_postage;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public int getIs_postage() {
            return is_postage;
        }

        public void setIs_postage(int is_postage) {
            this.is_postage = is_postage;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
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

        /**
         * Null or empty gives "0", so callers always get a string; example: null returns "0" and
         * "15" returns "15". The other string getters return null when a field is missing.
         */
        public String getGoods_model_id() {
            return TextUtils.isEmpty(goods_model_id) ? "0" : goods_model_id;
        }

        public void setGoods_model_id(String goods_model_id) {
            this.goods_model_id = goods_model_id;
        }

        public String getGoods_model() {
            return goods_model;
        }

        public void setGoods_model(String goods_model) {
            this.goods_model = goods_model;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getSku_text() {
            return sku_text;
        }

        public void setSku_text(String sku_text) {
            this.sku_text = sku_text;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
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

        public int getModel_num() {
            return model_num;
        }

        public void setModel_num(int model_num) {
            this.model_num = model_num;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public int getIs_service() {
            return is_service;
        }

        public void setIs_service(int is_service) {
            this.is_service = is_service;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getGoods_key() {
            return goods_key;
        }

        public void setGoods_key(String goods_key) {
            this.goods_key = goods_key;
        }

        public String getVerify_code() {
            return verify_code;
        }

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }

        public int getVerify_count() {
            return verify_count;
        }

        public void setVerify_count(int verify_count) {
            this.verify_count = verify_count;
        }

        /**
         * Raw int value; its display form is kept separately through getDo_time_text.
         */
        public int getDo_time() {
            return do_time;
        }

        public void setDo_time(int do_time) {
            this.do_time = do_time;
        }

        public String getQueue_no() {
            return queue_no;
        }

        public void setQueue_no(String queue_no) {
            this.queue_no = queue_no;
        }

        /**
         * Raw queue code, with no check against queue_no.
         */
        public int getQueue_status() {
            return queue_status;
        }

        public void setQueue_status(int queue_status) {
            this.queue_status = queue_status;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public String getPay_type_text() {
            return pay_type_text;
        }

        public void setPay_type_text(String pay_type_text) {
            this.pay_type_text = pay_type_text;
        }

        public String getPay_time_text() {
            return pay_time_text;
        }

        public void setPay_time_text(String pay_time_text) {
            this.pay_time_text = pay_time_text;
        }

        public String getBuy_type_text() {
            return buy_type_text;
        }

        public void setBuy_type_text(String buy_type_text) {
            this.buy_type_text = buy_type_text;
        }

        public String getOrder_status_text() {
            return order_status_text;
        }

        public void setOrder_status_text(String order_status_text) {
            this.order_status_text = order_status_text;
        }

        public String getDo_time_text() {
            return do_time_text;
        }

        public void setDo_time_text(String do_time_text) {
            this.do_time_text = do_time_text;
        }

        public String getCover_id_text() {
            return cover_id_text;
        }

        public void setCover_id_text(String cover_id_text) {
            this.cover_id_text = cover_id_text;
        }

        /**
         * May return null when no employee record was set.
         */
        public EmployeeBean getEmployee() {
            return employee;
        }

        public void setEmployee(EmployeeBean employee) {
            this.employee = employee;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }
    }

    /**
     * Employee attached to an order line. head_img and sex are ints, each with a separate display
     * string in head_img_text and sex_text.
     */
    public static class EmployeeBean implements Serializable{

        private int id;
        private String employee_no;
        private String employee_name;
        /**
         * An int, while head_img_text holds a string; this class does not derive one from the
         * other.
         */
        private int head_img;
        private int sex;
        private String head_img_text;
        private String sex_text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEmployee_no() {
            return employee_no;
        }

        public void setEmployee_no(String employee_no) {
            this.employee_no = employee_no;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        /**
         * Returns the raw int; a displayable value, if any, comes from getHead_img_text.
         */
        public int getHead_img() {
            return head_img;
        }

        public void setHead_img(int head_img) {
            this.head_img = head_img;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHead_img_text() {
            return head_img_text;
        }

        public void setHead_img_text(String head_img_text) {
            this.head_img_text = head_img_text;
        }

        public String getSex_text() {
            return sex_text;
        }

        public void setSex_text(String sex_text) {
            this.sex_text = sex_text;
        }
    }
}
