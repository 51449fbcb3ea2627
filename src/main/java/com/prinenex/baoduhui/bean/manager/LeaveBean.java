/*
 * Maps a paged list of leave requests into a three-level tree. The outer data object wraps a page,
 * and the page's data array holds one request per entry, with reason, start and end times, an
 * approval status and the applicant. Each applicant carries a name, a position and a store.
 * Everything here is getters and setters with no logic, so any object or list never set stays null
 * and callers must check each level before reading.
 */
package com.prinenex.baoduhui.bean.manager;

import java.util.List;

/**
 * Leave requests (applyList).
 */
public class LeaveBean {

    /**
     * Null until set, so reading the requests needs a check on this and on its own data list.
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
         * Requests on this page; may be null rather than empty when never set.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * The id is kept as text, so it is passed on as received and never parsed here.
             */
            private String id;
            private String apply_reason;
            /**
             * Start and end times are stored as received; nothing here parses, orders or compares
             * them.
             */
            private String apply_start_time;
            private String apply_end_time;
            /**
             * 0 pending, 1 approved, 2 rejected
             */
            private int is_pass;
            /**
             * Null if unset, and its store likewise, so a chain down to getStore_name() needs a
             * null check at each step.
             */
            private EmployeeBean employee;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getApply_reason() {
                return apply_reason;
            }

            public void setApply_reason(String apply_reason) {
                this.apply_reason = apply_reason;
            }

            public String getApply_start_time() {
                return apply_start_time;
            }

            public void setApply_start_time(String apply_start_time) {
                this.apply_start_time = apply_start_time;
            }

            public String getApply_end_time() {
                return apply_end_time;
            }

            public void setApply_end_time(String apply_end_time) {
                this.apply_end_time = apply_end_time;
            }

            /**
             * Returns a primitive int, so a request whose status was never set reads as 0, the
             * same as pending.
             */
            public int getIs_pass() {
                return is_pass;
            }

            public void setIs_pass(int is_pass) {
                this.is_pass = is_pass;
            }

            public EmployeeBean getEmployee() {
                return employee;
            }

            public void setEmployee(EmployeeBean employee) {
                this.employee = employee;
            }

            /**
             * Holds only the applicant fields shown on screen.
             */
            public static class EmployeeBean {

                private String employee_name;
                private String position_name;
                private StoreBean store;

                public String getEmployee_name() {
                    return employee_name;
                }

                public void setEmployee_name(String employee_name) {
                    this.employee_name = employee_name;
                }

                public String getPosition_name() {
                    return position_name;
                }

                public void setPosition_name(String position_name) {
                    this.position_name = position_name;
                }

                public StoreBean getStore() {
                    return store;
                }

                public void setStore(StoreBean store) {
                    this.store = store;
                }

                /**
                 * Wraps just the store's name.
                 */
                public static class StoreBean {

                    private String store_name;

                    public String getStore_name() {
                        return store_name;
                    }

                    public void setStore_name(String store_name) {
                        this.store_name = store_name;
                    }
                }
            }
        }
    }
}
