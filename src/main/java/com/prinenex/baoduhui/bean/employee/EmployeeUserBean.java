/*
 * Wraps a single staff member's profile (name, sex label, score, avatar) in a DataBean. All four
 * are Strings, stored as given.
 */
package com.prinenex.baoduhui.bean.employee;

/**
 * A staff member (employeeInfo).
 */
public class EmployeeUserBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String employee_name;
        /**
         * Already a display label, unlike UserInfoVipBean, which stores sex as an int code.
         */
        private String sex_text;
        /**
         * The score is text; parse it before using it as a number.
         */
        private String score;
        private String head_img_text;

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        public String getSex_text() {
            return sex_text;
        }

        public void setSex_text(String sex_text) {
            this.sex_text = sex_text;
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
