/*
 * Lists the services that one staff member offers, each with a name and its spec entries. The spec
 * entries reuse GoodsListInfoBean, so their fields come from that class.
 */
package com.prinenex.baoduhui.bean.employee;

import com.prinenex.baoduhui.bean.GoodsListInfoBean;

import java.util.List;

/**
 * Services a staff member offers (getServiceByEmployee).
 */
public class ServiceEmployeeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_name;
        /**
         * the models (specs) with their prices
         */
        private List<GoodsListInfoBean> goods_info;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public List<GoodsListInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsListInfoBean> goods_info) {
            this.goods_info = goods_info;
        }
    }
}
