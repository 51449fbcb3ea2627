/*
 * Carries a list of service staff entries with name, number, phone, busy flag, score and avatar.
 * The class only stores these values; nothing in it checks or converts them.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Service staff (servicePeopleList).
 */
public class ServicePeopleBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id is a String here, while EmployeeBean keeps its id as an int, so comparing ids
         * across the two needs a conversion.
         */
        private String id;
        private String employee_name;
        private String employee_no;
        private String phone;
        /**
         * 0 = busy
         */
        private int is_free;
        /**
         * The score stays text; a rating view or any sorting has to parse it first and handle
         * null.
         */
        private String score;
        /**
         * An image reference kept as given; null unless it is set.
         */
        private String head_img_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        public String getEmployee_no() {
            return employee_no;
        }

        public void setEmployee_no(String employee_no) {
            this.employee_no = employee_no;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getHead_img_text() {
            return head_img_text;
        }

        public void setHead_img_text(String head_img_text) {
            this.head_img_text = head_img_text;
        }
    }
}
