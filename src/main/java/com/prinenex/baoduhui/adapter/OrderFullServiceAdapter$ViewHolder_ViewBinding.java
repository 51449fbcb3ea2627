/*
 * Binds the four views of a service-order row onto an OrderFullServiceAdapter.ViewHolder by
 * resource id and clears them again in unbind. The inner list is looked up as NoSrocllListView and
 * the two buttons as TextView, so the layout must hold views of those types, or the ButterKnife
 * lookup fails.
 */
package com.prinenex.baoduhui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.view.NoSrocllListView;

public class OrderFullServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderFullServiceAdapter.ViewHolder target;

  @UiThread
  public OrderFullServiceAdapter$ViewHolder_ViewBinding(OrderFullServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", NoSrocllListView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivPayCancel = Utils.findRequiredViewAsType(source, R.id.iv_pay_cancel, "field 'ivPayCancel'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFullServiceAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llList = null;
    target.tvOrderStatus = null;
    target.ivPayCancel = null;
    target.ivPay = null;
  }
}
