/*
 * Connects ManagerMainActivity to its layout. It looks up srl_refresh, tv_num and lv_list into the
 * activity's fields, and gives nine views click listeners that all forward to the activity's
 * onClick. Each clicked view is kept in a field so unbind can detach its listener later. unbind
 * clears every field and refuses to run twice.
 */
package com.prinenex.baoduhui.ui.manager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinenex.baoduhui.R;

public class ManagerMainActivity_ViewBinding implements Unbinder {
  private ManagerMainActivity target;

  /**
   * These view references are held only so unbind can remove their listeners.
   */
  private View viewTvNum;

  private View viewIvBack;

  private View viewTvNums;

  private View viewBtnStaffScanner;

  private View viewBtnStaffOpenCardRecord;

  private View viewBtnStaffAttendance;

  private View viewBtnStaffApplyLeave;

  private View viewIvRecommendCode;

  private View viewTvLogout;

  public ManagerMainActivity_ViewBinding(ManagerMainActivity target) {
    // Searches from the window's decor view, so the layout must already be set as the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerMainActivity_ViewBinding(final ManagerMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is not found in the layout.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    // tv_num is both a field and a click source, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    viewTvNum = view;
    // The debouncing listener drops a repeated click that arrives before clicks are enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nums, "method 'onClick'");
    viewTvNums = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_staff_scanner, "method 'onClick'");
    viewBtnStaffScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_staff_open_card_record, "method 'onClick'");
    viewBtnStaffOpenCardRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_staff_attendance, "method 'onClick'");
    viewBtnStaffAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_staff_apply_leave, "method 'onClick'");
    viewBtnStaffApplyLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend_code, "method 'onClick'");
    viewIvRecommendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerMainActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.tvNum = null;
    target.lvList = null;

    // Detaching the listeners releases their references to the activity, and the nulled fields
    // release the views.
    viewTvNum.setOnClickListener(null);
    viewTvNum = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvNums.setOnClickListener(null);
    viewTvNums = null;
    viewBtnStaffScanner.setOnClickListener(null);
    viewBtnStaffScanner = null;
    viewBtnStaffOpenCardRecord.setOnClickListener(null);
    viewBtnStaffOpenCardRecord = null;
    viewBtnStaffAttendance.setOnClickListener(null);
    viewBtnStaffAttendance = null;
    viewBtnStaffApplyLeave.setOnClickListener(null);
    viewBtnStaffApplyLeave = null;
    viewIvRecommendCode.setOnClickListener(null);
    viewIvRecommendCode = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
