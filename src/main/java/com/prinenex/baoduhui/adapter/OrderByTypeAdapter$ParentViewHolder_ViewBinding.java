/*
 * Binds the order row's views (the nested goods list, the status text and the two action buttons)
 * onto an OrderByTypeAdapter.ParentViewHolder and nulls them again on unbind. Calls go construct
 * first, then unbind once.
 */
package com.prinenex.baoduhui.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class OrderByTypeAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private OrderByTypeAdapter.ParentViewHolder target;

  public OrderByTypeAdapter$ParentViewHolder_ViewBinding(OrderByTypeAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", ListView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // ivPayCancel and ivPay are looked up as TextView despite their prefix, to match the field
    // types declared in ParentViewHolder.
    target.ivPayCancel = Utils.findRequiredViewAsType(source, R.id.iv_pay_cancel, "field 'ivPayCancel'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderByTypeAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw above instead of touching
    // the holder again.
    this.target = null;

    target.llList = null;
    target.tvOrderStatus = null;
    target.ivPayCancel = null;
    target.ivPay = null;
  }
}
