/*
 * Holds courier tracking for one shipment: a data object with the waybill number, courier name,
 * phone and logo, plus a list of tracking records of a time and a text each. Records stay in the
 * order the list was set, since the bean does no sorting.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Courier tracking (geExpressInfo).
 */
public class HarvestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * waybill number
         */
        private String no;
        /**
         * courier name
         */
        private String name;
        private String phone;
        private String logo;
        /**
         * Null until set, and getList returns it as is, so a null list and an empty one are two
         * cases a caller has to handle.
         */
        private List<ListBean> list;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One tracking record.
         */
        public static class ListBean {

            /**
             * The time is a String, so records are neither compared nor ordered as dates here.
             */
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
