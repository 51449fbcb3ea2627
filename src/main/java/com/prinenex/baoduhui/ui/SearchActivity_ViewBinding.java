/*
 * Wires SearchActivity to its layout. The constructor finds the back icon, the search box, the
 * history panel and both lists, and stores them in the activity. It routes clicks on the back
 * icon, the right icon and the clear text to the activity's onClick through debouncing listeners.
 * unbind clears all of it and can run only once.
 */
package com.prinenex.baoduhui.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the back icon so unbind can detach its listener; the next two fields do the same for the
   * right icon and the clear text.
   */
  private View view2131231029;

  private View view2131231059;

  private View view2131231388;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // iv_right and tv_clear have no activity field; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view2131231388 = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a quick double tap clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.lvSearch = null;
    target.lvList = null;

    // Detaching each listener releases its reference to the activity.
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
  }
}
