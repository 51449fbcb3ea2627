/*
 * Connects WorkingActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, assigns the activity's fields, and routes clicks on three
 * views to the activity's single onClick. unbind reverses this: it clears the fields and
 * listeners, and it may run only once.
 */
package com.prinenex.baoduhui.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WorkingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been released.
   */
  private WorkingActivity target;

  private View btnAddProjectView;

  private View ivBackView;

  private View btnConfirmView;

  @UiThread
  public WorkingActivity_ViewBinding(WorkingActivity target) {
    // Searches for the ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkingActivity_ViewBinding(final WorkingActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvServiceProject = Utils.findRequiredViewAsType(source, R.id.tv_service_project, "field 'tvServiceProject'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeMenuRecyclerView.class);
    // One lookup serves both the button field and its click listener.
    view = Utils.findRequiredView(source, R.id.btn_add_project, "field 'btnAddProject' and method 'onClick'");
    target.btnAddProject = Utils.castView(view, R.id.btn_add_project, "field 'btnAddProject'", Button.class);
    btnAddProjectView = view;
    // Each listener forwards to onClick, which switches on the view id; the debouncing base
    // ignores repeated clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUsername = null;
    target.tvNumber = null;
    target.tvServiceProject = null;
    target.rvList = null;
    target.btnAddProject = null;

    // Listeners are detached so these views stop calling back into the activity.
    btnAddProjectView.setOnClickListener(null);
    btnAddProjectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
