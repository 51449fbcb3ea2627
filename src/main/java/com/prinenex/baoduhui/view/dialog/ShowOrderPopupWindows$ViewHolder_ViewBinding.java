/*
 * ButterKnife binding that fills the name, close, cancel and order views of
 * ShowOrderPopupWindows.ViewHolder from a view tree and nulls them on unbind.
 */
package com.prinenex.baoduhui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class ShowOrderPopupWindows$ViewHolder_ViewBinding implements Unbinder {
  private ShowOrderPopupWindows.ViewHolder target;

  @UiThread
  public ShowOrderPopupWindows$ViewHolder_ViewBinding(ShowOrderPopupWindows.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderPopupWindows.ViewHolder target = this.target;
    // Unbinding twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llClose = null;
    target.tvCancel = null;
    target.tvOrder = null;
  }
}
