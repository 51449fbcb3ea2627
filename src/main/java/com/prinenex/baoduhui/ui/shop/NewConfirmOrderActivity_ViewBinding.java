/*
 * Butter Knife binding for NewConfirmOrderActivity: the two-argument constructor finds each
 * annotated view in the source view, assigns it to the activity's field and sends clicks on the
 * five click ids to the single onClick(View). The one-argument constructor uses the activity
 * window's decor view as the source. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may be called only once.
 */
package com.prinenex.baoduhui.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.view.IconTextView;

public class NewConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private NewConfirmOrderActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; iv_back has no field in
   * the activity, so ivBackView is its only reference here.
   */
  private View itvLeftView;
  private View itvRightView;
  private View layoutDeliveryAddressView;
  private View btnConfirmView;
  private View ivBackView;

  public NewConfirmOrderActivity_ViewBinding(NewConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewConfirmOrderActivity_ViewBinding(final NewConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, if the id is missing from the layout, so a
    // layout without a bound view fails during binding.
    view = Utils.findRequiredView(source, R.id.itv_left, "field 'itvLeft' and method 'onClick'");
    target.itvLeft = Utils.castView(view, R.id.itv_left, "field 'itvLeft'", IconTextView.class);
    itvLeftView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, then passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_right, "field 'itvRight' and method 'onClick'");
    target.itvRight = Utils.castView(view, R.id.itv_right, "field 'itvRight'", IconTextView.class);
    itvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignReceiveType = Utils.findRequiredViewAsType(source, R.id.tv_sign_receive_type, "field 'tvSignReceiveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_delivery_address, "field 'layoutDeliveryAddress' and method 'onClick'");
    target.layoutDeliveryAddress = view;
    layoutDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvAddress'", TextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.layoutGoodsCarriage = Utils.findRequiredView(source, R.id.layout_goods_carriage, "field 'layoutGoodsCarriage'");
    target.tvGoodsCarriage = Utils.findRequiredViewAsType(source, R.id.tv_goods_carriage, "field 'tvGoodsCarriage'", TextView.class);
    target.tvGoodsTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_amount, "field 'tvGoodsTotalAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has only a click handler and no field, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewConfirmOrderActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvLeft = null;
    target.itvRight = null;
    target.tvSignReceiveType = null;
    target.layoutDeliveryAddress = null;
    target.tvConsigneeInfo = null;
    target.tvAddress = null;
    target.ivArrowRight = null;
    target.rvList = null;
    target.layoutGoodsCarriage = null;
    target.tvGoodsCarriage = null;
    target.tvGoodsTotalAmount = null;
    target.tvTotalAmount = null;
    target.btnConfirm = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    itvLeftView.setOnClickListener(null);
    itvLeftView = null;
    itvRightView.setOnClickListener(null);
    itvRightView = null;
    layoutDeliveryAddressView.setOnClickListener(null);
    layoutDeliveryAddressView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
