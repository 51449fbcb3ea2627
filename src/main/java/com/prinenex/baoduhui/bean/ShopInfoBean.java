/*
 * Carries the store list, one entry per store with its name, coordinates, address and phone, all
 * stored as Strings with no parsing or checks.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Stores (getStoreList).
 */
public class ShopInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String store_name;
        /**
         * Latitude and longitude arrive as Strings and must be parsed to numbers before map use;
         * an unset value is null, not 0.
         */
        private String lat;
        private String lng;
        private String address;
        private String phone;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
