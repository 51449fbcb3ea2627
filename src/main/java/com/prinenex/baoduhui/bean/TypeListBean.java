/*
 * Carries service types as pairs of an int id and a display name.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Service types (goods_get_type_list).
 */
public class TypeListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int id, so an unset value reads 0.
         */
        private int id;
        private String type_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
