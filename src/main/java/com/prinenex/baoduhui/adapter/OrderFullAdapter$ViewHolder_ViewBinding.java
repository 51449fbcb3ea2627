/*
 * Binds the four views of an order row onto an OrderFullAdapter.ViewHolder by resource id, and
 * clears them again in unbind. ButterKnife's findRequiredViewAsType makes the constructor fail if
 * a view is missing from the row layout or has another type.
 */
package com.prinenex.baoduhui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class OrderFullAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderFullAdapter.ViewHolder target;

  @UiThread
  public OrderFullAdapter$ViewHolder_ViewBinding(OrderFullAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", ListView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // ivPayCancel and ivPay are looked up as TextView, so the layout views with these ids must be
    // TextViews or subclasses for the cast to succeed.
    target.ivPayCancel = Utils.findRequiredViewAsType(source, R.id.iv_pay_cancel, "field 'ivPayCancel'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFullAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llList = null;
    target.tvOrderStatus = null;
    target.ivPayCancel = null;
    target.ivPay = null;
  }
}
