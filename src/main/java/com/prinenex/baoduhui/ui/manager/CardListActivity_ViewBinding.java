/*
 * Finds CardListActivity's ListView and SmartRefreshLayout in a view tree and stores them in its
 * fields; with only the activity given, the tree is the window's decor view. unbind nulls both
 * fields, and a second call throws IllegalStateException because target is already cleared.
 */
package com.prinenex.baoduhui.ui.manager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinenex.baoduhui.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardListActivity_ViewBinding(CardListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.srlRefresh = null;
  }
}
