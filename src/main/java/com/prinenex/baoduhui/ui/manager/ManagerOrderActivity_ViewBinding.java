/*
 * Connects ManagerOrderActivity to its layout by finding lv_list, srl_refresh and tv_no into its
 * fields. It attaches no click listeners. unbind sets the three fields to null and throws if
 * called a second time.
 */
package com.prinenex.baoduhui.ui.manager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinenex.baoduhui.R;

public class ManagerOrderActivity_ViewBinding implements Unbinder {
  private ManagerOrderActivity target;

  public ManagerOrderActivity_ViewBinding(ManagerOrderActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerOrderActivity_ViewBinding(ManagerOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if its id is missing from the layout.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.srlRefresh = null;
    target.tvNo = null;
  }
}
