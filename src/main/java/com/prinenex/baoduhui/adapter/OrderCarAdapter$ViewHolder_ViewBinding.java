/*
 * Binds the image, description, price and quantity views of one confirm-order row onto
 * OrderCarAdapter.ViewHolder, and releases them on unbind. Every lookup requires the view to exist
 * with the stated type. After one unbind the target is gone, and a repeat throws.
 */
package com.prinenex.baoduhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class OrderCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCarAdapter.ViewHolder target;

  public OrderCarAdapter$ViewHolder_ViewBinding(OrderCarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCarAdapter.ViewHolder target = this.target;
    // Nulling target before the fields is what makes a second unbind fail here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvNum = null;
  }
}
