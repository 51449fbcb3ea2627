/*
 * Wraps the user profile in a DataBean that, with its nested token, VIP-info and member classes,
 * implements Serializable so the whole object graph can be written out. Every nested class is
 * static, so serializing DataBean never pulls in the outer UserInfoVipBean, which is not
 * Serializable. isVip turns the int flag into a boolean; all other members only read and write
 * fields.
 */
package com.prinenex.baoduhui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * User profile (getUserInfo). DataBean is stored in SharedPreferences, so it and its nested classes
 * are Serializable.
 */
public class UserInfoVipBean {

    /**
     * Null until it is set; only this inner object is meant to be written out.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the serialization runtime derives one from the class
     * structure; adding, removing or retyping a field here or in a nested class changes it, and
     * bytes stored before the change no longer deserialize.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String username;
        private String nickname;
        /**
         * 1 male, 2 female
         */
        private int sex;
        private String head_img_text;
        /**
         * shown as points
         */
        private String store_no;
        /**
         * 1 = VIP member
         */
        private int is_vip;
        /**
         * Stored as given; no meaning is assigned to its values here.
         */
        private int vip_type;
        /**
         * The getter is isIs_employee because the field name already starts with is_.
         */
        private boolean is_employee;
        /**
         * only for staff accounts
         */
        private EmployeeTokenBean employee_token;
        /**
         * Null unless it is set; its member list must be a Serializable List implementation at
         * runtime, such as ArrayList, or writing DataBean fails.
         */
        private VipInfoBean vip_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getStore_no() {
            return store_no;
        }

        public void setStore_no(String store_no) {
            this.store_no = store_no;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        public boolean isIs_employee() {
            return is_employee;
        }

        public void setIs_employee(boolean is_employee) {
            this.is_employee = is_employee;
        }

        public EmployeeTokenBean getEmployee_token() {
            return employee_token;
        }

        public void setEmployee_token(EmployeeTokenBean employee_token) {
            this.employee_token = employee_token;
        }

        public VipInfoBean getVip_info() {
            return vip_info;
        }

        public void setVip_info(VipInfoBean vip_info) {
            this.vip_info = vip_info;
        }

        /**
         * True only for exactly 1: is_vip 1 gives true, while 0, 2 or any other value gives false.
         */
        public boolean isVip() {
            return is_vip == 1;
        }

        public static class EmployeeTokenBean implements Serializable {

            private String user_token;
            /**
             * The staff id is an int, while other staff records carry employee_no as a String.
             */
            private int employee_id;
            private int identify;
            private String employee_no;

            public String getUser_token() {
                return user_token;
            }

            public void setUser_token(String user_token) {
                this.user_token = user_token;
            }

            public int getEmployee_id() {
                return employee_id;
            }

            public void setEmployee_id(int employee_id) {
                this.employee_id = employee_id;
            }

            public int getIdentify() {
                return identify;
            }

            public void setIdentify(int identify) {
                this.identify = identify;
            }

            public String getEmployee_no() {
                return employee_no;
            }

            public void setEmployee_no(String employee_no) {
                this.employee_no = employee_no;
            }
        }

        public static class VipInfoBean implements Serializable {

            private int id;
            /**
             * Each entry is a MemberBean; null unless it is set.
             */
            private List<MemberBean> member;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<MemberBean> getMember() {
                return member;
            }

            public void setMember(List<MemberBean> member) {
                this.member = member;
            }

            /**
             * A member registered on the VIP card.
             */
            public static class MemberBean implements Serializable {

                private int id;
                private String name;
                private String phone;
                /**
                 * An int flag whose values are not interpreted in this class.
                 */
                private int is_child;
                private String id_card;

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

                public int getIs_child() {
                    return is_child;
                }

                public void setIs_child(int is_child) {
                    this.is_child = is_child;
                }

                public String getId_card() {
                    return id_card;
                }

                public void setId_card(String id_card) {
                    this.id_card = id_card;
                }
            }
        }
    }
}
