/*
 * Groups shops by district: each DataBean is a district name with its shop list, and each shop has
 * an id, a name, a screen count and a local checked flag. Two levels of selection state sit side
 * by side, the district's type and each shop's ischeck. Neither setter updates the other.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Shops of a city, by district (getDownRegion).
 */
public class CityShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One district.
     */
    public static class DataBean {

        private String name;
        /**
         * local selection state: 0 some, 1 all, 2 none
         */
        private int type;
        /**
         * The getter returns this field as is, so a null list stays null and must be checked
         * before iterating.
         */
        private List<BarbershopListBean> barbershop_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        /**
         * Only stores the value and leaves the ischeck flags of barbershop_list untouched, so
         * whoever changes one level must keep the other in step.
         */
        public void setType(int type) {
            this.type = type;
        }

        public List<BarbershopListBean> getBarbershop_list() {
            return barbershop_list;
        }

        public void setBarbershop_list(List<BarbershopListBean> barbershop_list) {
            this.barbershop_list = barbershop_list;
        }

        public static class BarbershopListBean {

            private String id;
            private String store_name;
            /**
             * number of screens in the shop
             */
            private int product_count;
            /**
             * local selection state
             */
            private boolean ischeck;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public int getProduct_count() {
                return product_count;
            }

            public void setProduct_count(int product_count) {
                this.product_count = product_count;
            }

            /**
             * The accessor uses the get prefix for this boolean. A shop that was never set reads
             * false.
             */
            public boolean getIscheck() {
                return ischeck;
            }

            /**
             * Changes only this shop. For example, unchecking one of three checked shops leaves
             * the district's type at whatever it held before, until setType is called again.
             */
            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
