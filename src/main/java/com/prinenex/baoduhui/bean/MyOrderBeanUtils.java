/*
 * Declares one private MyOrderBean.DataBeanX.DataBean field and no methods.
 */
package com.prinenex.baoduhui.bean;

public class MyOrderBeanUtils {

  private MyOrderBean.DataBeanX.DataBean dataBean;
}
