/*
 * Wires AdTextActivity's views from the given root, or from the window's decor view. Nine fields
 * are looked up by id, with their types checked. The rb_id checkbox, the ll_adress row and the
 * btn_save button each get a debouncing click listener that passes the clicked view to
 * target.onClick. These three views are kept so that unbind can detach their listeners. unbind
 * also nulls every bound field, and calling it twice throws.
 */
package com.prinenex.baoduhui.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class AdTextActivity_ViewBinding implements Unbinder {
  private AdTextActivity target;

  private View rbIdView;

  private View llAdressView;

  private View btnSaveView;

  public AdTextActivity_ViewBinding(AdTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdTextActivity_ViewBinding(final AdTextActivity target, View source) {
    this.target = target;

    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", ListView.class);
    target.etCon = Utils.findRequiredViewAsType(source, R.id.et_con, "field 'etCon'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    View view;
    // A single lookup serves both the rbId field and its click listener, and the cast is checked
    // against CheckBox.
    view = Utils.findRequiredView(source, R.id.rb_id, "field 'rbId' and method 'onClick'");
    target.rbId = Utils.castView(view, R.id.rb_id, "field 'rbId'", CheckBox.class);
    rbIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJisuan = Utils.findRequiredViewAsType(source, R.id.tv_jisuan, "field 'tvJisuan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_adress, "method 'onClick'");
    llAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    // The debouncing listener ignores clicks that come before the earlier click has been handled,
    // so a fast double tap on save triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching the views again.
    this.target = null;

    target.tvAdress = null;
    target.lvShop = null;
    target.etCon = null;
    target.tvCount = null;
    target.rbId = null;
    target.tvJisuan = null;
    target.tvPrice = null;
    target.etTime = null;
    target.tvTime = null;

    // Detaching the listeners stops later clicks from reaching onClick on an unbound activity.
    rbIdView.setOnClickListener(null);
    rbIdView = null;
    llAdressView.setOnClickListener(null);
    llAdressView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
