/*
 * Looks up SubscribeActivity's views by id and assigns them to its package-private fields. It
 * routes clicks on the add-to-cart, save, minus and plus views to the activity's single onClick.
 * Those four clickable views are kept so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.prinenex.baoduhui.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  /**
   * The clickable views are kept here because the activity holds no field for tv_jian or tv_add,
   * and unbind still has to detach their listeners.
   */
  private View tvAddCarView;

  private View tvSaveView;

  private View tvJianView;

  private View tvAddView;

  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    // Uses the window's decor view as the root in which the view ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_add_car is bound both as the tvAddCar field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onClick'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession and passes the
    // view to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.gvDay = Utils.findRequiredViewAsType(source, R.id.gv_day, "field 'gvDay'", GridView.class);
    target.listTimes = Utils.findRequiredViewAsType(source, R.id.list_times, "field 'listTimes'", RecyclerView.class);
    // The layout id list_date is bound to the listDates field.
    target.listDates = Utils.findRequiredViewAsType(source, R.id.list_date, "field 'listDates'", RecyclerView.class);
    target.gvHairStyle = Utils.findRequiredViewAsType(source, R.id.gv_hair_style, "field 'gvHairStyle'", RecyclerView.class);
    // tv_save is stored as a plain View in viewSave, which is all getList needs to disable it.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'viewSave' and method 'onClick'");
    target.viewSave = view;
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_jian and tv_add get only click listeners, not fields.
    view = Utils.findRequiredView(source, R.id.tv_jian, "method 'onClick'");
    tvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the views are no longer referenced through the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAddCar = null;
    target.ivRight = null;
    target.baseTitle = null;
    target.tvName = null;
    target.tvTips = null;
    target.tvPeoples = null;
    target.tvNum = null;
    target.tvPhone = null;
    target.tvPrice = null;
    target.gvDay = null;
    target.listTimes = null;
    target.listDates = null;
    target.gvHairStyle = null;
    target.viewSave = null;

    // Listeners are cleared before the saved views are dropped, so those views stop pointing back
    // to the activity.
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvJianView.setOnClickListener(null);
    tvJianView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
