/*
 * Connects a CommentGoodsListActivity to its layout. The constructor looks up the back image, the
 * list and the refresh layout by resource id and stores them in the activity's fields. It also
 * hooks three more views so that a click on any of them reaches the activity's onClick after
 * debouncing. unbind() reverses this by clearing the fields and the listeners, and it may run only
 * once for each binding.
 */
package com.prinenex.baoduhui.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinenex.baoduhui.R;

public class CommentGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that null to reject a second call.
   */
  private CommentGoodsListActivity target;

  /**
   * The click-source views are kept here because the activity has no fields for them, and unbind()
   * needs them to remove the listeners.
   */
  private View rbAllView;

  private View rbBadView;

  private View rbGoodView;

  public CommentGoodsListActivity_ViewBinding(CommentGoodsListActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CommentGoodsListActivity_ViewBinding(final CommentGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    // All three ids go to the same onClick, so the activity must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.rb_all, "method 'onClick'");
    rbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bad, "method 'onClick'");
    rbBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_good, "method 'onClick'");
    rbGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvList = null;
    target.srlRefresh = null;

    rbAllView.setOnClickListener(null);
    rbAllView = null;
    rbBadView.setOnClickListener(null);
    rbBadView = null;
    rbGoodView.setOnClickListener(null);
    rbGoodView = null;
  }
}
