/*
 * Wires the annotated fields of SubscribeOrderActivity to views found under a given root, and
 * routes clicks on the save button to its onClick. The constructor binds everything at once.
 * unbind() reverses this by nulling the same fields and removing the click listener, and it can
 * succeed only once per binding.
 */
package com.prinenex.baoduhui.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class SubscribeOrderActivity_ViewBinding implements Unbinder {
  private SubscribeOrderActivity target;

  private View view2131231503;

  public SubscribeOrderActivity_ViewBinding(SubscribeOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeOrderActivity_ViewBinding(final SubscribeOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout and the
    // field types must stay in step.
    target.ivServiceImage = Utils.findRequiredViewAsType(source, R.id.iv_service_image, "field 'ivServiceImage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvChooseServiceItem = Utils.findRequiredViewAsType(source, R.id.tv_choose_service_item, "field 'tvChooseServiceItem'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvPhone'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    target.gvDay = Utils.findRequiredViewAsType(source, R.id.gv_day, "field 'gvDay'", GridView.class);
    target.listDates = Utils.findRequiredViewAsType(source, R.id.list_date, "field 'listDates'", RecyclerView.class);
    target.rvServiceItems = Utils.findRequiredViewAsType(source, R.id.rv_service_items, "field 'rvServiceItems'", RecyclerView.class);
    target.rvServiceSpec = Utils.findRequiredViewAsType(source, R.id.rv_service_spec, "field 'rvServiceSpec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    // Kept in a field so unbind() can detach this listener later.
    view2131231503 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeOrderActivity target = this.target;
    // A second call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServiceImage = null;
    target.tvPrice = null;
    target.tvVipPrice = null;
    target.tvChooseServiceItem = null;
    target.tvPhone = null;
    target.tvNum = null;
    target.tvPeoples = null;
    target.gvDay = null;
    target.listDates = null;
    target.rvServiceItems = null;
    target.rvServiceSpec = null;

    view2131231503.setOnClickListener(null);
    view2131231503 = null;
  }
}
