/*
 * Holds a list of delivery addresses. Each DataBean carries the contact name and phone, the
 * province, city and region names with their ids, the street address and a default flag. The outer
 * class only wraps the list. Only the inner DataBean implements Serializable, so a single address
 * can be written out on its own but the wrapper cannot.
 */
package com.prinenex.baoduhui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery addresses (myAddressList).
 */
public class AdressBean {

    /**
     * Null until set. getData returns this same list object rather than a copy, so changes made
     * through it show up in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Passed in an Intent, so Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * The address id is an int, while the province, city and region ids below are kept as
         * strings.
         */
        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String region;
        private String address;
        private String province_id;
        private String city_id;
        private String region_id;
        /**
         * The default flag is an int, not a boolean, and reads 0 until set.
         */
        private int is_default;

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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        @Override
        public String toString() {
            // Leaves out the three ids and is_default, so a logged address shows neither its
            // region ids nor whether it is the default.
            return "DataBean{id=" + id + ", name=" + name + ", phone=" + phone
                    + ", province=" + province + ", city=" + city + ", region=" + region
                    + ", address=" + address + "}";
        }
    }
}
