/*
 * Finds LeaveListActivity's refresh layout and list in a view tree. Debounced clicks on tv_add go
 * to the no-argument onClick, which does not receive the clicked view. Only the add view is kept,
 * so unbind can remove its listener after nulling the two fields. A second unbind throws
 * IllegalStateException.
 */
package com.prinenex.baoduhui.ui.manager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinenex.baoduhui.R;

public class LeaveListActivity_ViewBinding implements Unbinder {
  private LeaveListActivity target;

  private View tvAddView;

  public LeaveListActivity_ViewBinding(LeaveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveListActivity_ViewBinding(final LeaveListActivity target, View source) {
    this.target = target;

    View view;
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // tv_add has no field on the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.lvList = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
