/*
 * Connects the annotated fields of EmployeeCartPopAdapter.ViewHolder to the views of one inflated
 * row. The constructor looks up each id in the given source view and casts it, and fails if a view
 * is missing or has another type. unbind clears every field and may run only once.
 */
package com.prinenex.baoduhui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class EmployeeCartPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmployeeCartPopAdapter.ViewHolder target;

  @UiThread
  public EmployeeCartPopAdapter$ViewHolder_ViewBinding(EmployeeCartPopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup carries a description of its field, so a missing or wrongly typed view is
    // reported by field name.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_employee_avatar, "field 'ivIcon'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvTitle'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvGuige'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_employee_status, "field 'tvStatus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_employee_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeCartPopAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivRemove = null;
    target.tvTitle = null;
    target.tvGuige = null;
    target.tvStatus = null;
    target.tvNum = null;
  }
}
