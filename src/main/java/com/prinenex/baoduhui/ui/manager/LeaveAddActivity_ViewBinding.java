/*
 * Fills LeaveAddActivity's four input fields from a view tree and routes clicks on the start-time,
 * end-time and save views to its onClick(View). That method tells them apart by id. Each click
 * goes through DebouncingOnClickListener, which drops a click that arrives before its posted
 * re-enable has run, so a quick double tap on save is handled once. unbind nulls the fields and
 * removes the listeners from the three kept views. Calling it twice throws.
 */
package com.prinenex.baoduhui.ui.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class LeaveAddActivity_ViewBinding implements Unbinder {
  private LeaveAddActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View etStartTimeView;
  private View etEndTimeView;
  private View btSaveView;

  public LeaveAddActivity_ViewBinding(LeaveAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveAddActivity_ViewBinding(final LeaveAddActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // One lookup serves both the field and the click listener. The description string names both
    // in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'etStartTime' and method 'onClick'");
    target.etStartTime = Utils.castView(view, R.id.et_start_time, "field 'etStartTime'", TextView.class);
    etStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = Utils.castView(view, R.id.et_end_time, "field 'etEndTime'", TextView.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCon = Utils.findRequiredViewAsType(source, R.id.et_con, "field 'etCon'", EditText.class);
    // bt_save has no field on the activity, so this reference is the only one kept, and unbind
    // relies on it.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.etCon = null;

    etStartTimeView.setOnClickListener(null);
    etStartTimeView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
