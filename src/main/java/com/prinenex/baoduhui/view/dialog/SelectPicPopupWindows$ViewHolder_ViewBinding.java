/*
 * ButterKnife binding that fills the three LinearLayout fields of SelectPicPopupWindows.ViewHolder
 * from a view tree and clears them again on unbind.
 */
package com.prinenex.baoduhui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class SelectPicPopupWindows$ViewHolder_ViewBinding implements Unbinder {
  private SelectPicPopupWindows.ViewHolder target;

  @UiThread
  public SelectPicPopupWindows$ViewHolder_ViewBinding(SelectPicPopupWindows.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout, and
    // the error message names the field.
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.btnTakePhoto = Utils.findRequiredViewAsType(source, R.id.btn_take_photo, "field 'btnTakePhoto'", LinearLayout.class);
    target.btnPickPhoto = Utils.findRequiredViewAsType(source, R.id.btn_pick_photo, "field 'btnPickPhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPicPopupWindows.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClose = null;
    target.btnTakePhoto = null;
    target.btnPickPhoto = null;
  }
}
