/*
 * Butter Knife binding for MemberListActivity. The constructor looks up five include views and the
 * list view in the source view and stores them in the activity's fields. It then routes clicks on
 * the add view to the activity's no-argument onClick. unbind reverses all of this by nulling the
 * fields and detaching the listener, and it may be called only once.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  private View tvAddView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set. If
   * any required view is absent, the lookups below throw at bind time.
   */
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    target.include_1 = Utils.findRequiredView(source, R.id.include_1, "field 'include_1'");
    target.include_2 = Utils.findRequiredView(source, R.id.include_2, "field 'include_2'");
    target.include_3 = Utils.findRequiredView(source, R.id.include_3, "field 'include_3'");
    target.include_4 = Utils.findRequiredView(source, R.id.include_4, "field 'include_4'");
    target.include_5 = Utils.findRequiredView(source, R.id.include_5, "field 'include_5'");
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // The first unbind clears target, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.include_1 = null;
    target.include_2 = null;
    target.include_3 = null;
    target.include_4 = null;
    target.include_5 = null;
    target.lvList = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
