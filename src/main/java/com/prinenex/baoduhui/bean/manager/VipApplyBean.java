/*
 * Maps one page of card-opening records. The outer data object wraps a page whose data array holds
 * one record per member, with nickname, phone, level name and creation time, all as display
 * strings with no logic.
 */
package com.prinenex.baoduhui.bean.manager;

import java.util.List;

/**
 * Card-opening records (vip_apply_list).
 */
public class VipApplyBean {

    /**
     * Null until set, so reading the records needs checks on this and on its data list.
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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * All four fields are plain strings; nothing here validates the phone or parses the
             * time.
             */
            private String nickname;
            private String phone;
            /**
             * The level is given by its name, not by an id.
             */
            private String level_name;
            private String create_time;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
