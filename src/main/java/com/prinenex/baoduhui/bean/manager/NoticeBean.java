/*
 * Maps the staff home reply. One data object holds this month's money total, today's order count
 * and a list of notices, each with an id, a title and a time. Every field but the notice id is a
 * String, so the figures are shown as received and never used in arithmetic here.
 */
package com.prinenex.baoduhui.bean.manager;

import java.util.List;

/**
 * Staff home (manager_index).
 */
public class NoticeBean {

    /**
     * Null until set; callers check it before reading the figures or the notice list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Money total as text; any formatting is left to the screen.
         */
        private String month_money;
        private String today_order;
        /**
         * May be null rather than empty when unset.
         */
        private List<NoticeListBean> notice_list;

        public String getMonth_money() {
            return month_money;
        }

        public void setMonth_money(String month_money) {
            this.month_money = month_money;
        }

        public String getToday_order() {
            return today_order;
        }

        public void setToday_order(String today_order) {
            this.today_order = today_order;
        }

        public List<NoticeListBean> getNotice_list() {
            return notice_list;
        }

        public void setNotice_list(List<NoticeListBean> notice_list) {
            this.notice_list = notice_list;
        }

        public static class NoticeListBean {

            /**
             * the notice id really (sent as notice_id to noticeInfo)
             */
            private int employee_id;
            private String notice_title;
            private String notice_time;

            /**
             * Primitive int, so a notice missing this value reads as 0.
             */
            public int getEmployee_id() {
                return employee_id;
            }

            public void setEmployee_id(int employee_id) {
                this.employee_id = employee_id;
            }

            public String getNotice_title() {
                return notice_title;
            }

            public void setNotice_title(String notice_title) {
                this.notice_title = notice_title;
            }

            public String getNotice_time() {
                return notice_time;
            }

            public void setNotice_time(String notice_time) {
                this.notice_time = notice_time;
            }
        }
    }
}
