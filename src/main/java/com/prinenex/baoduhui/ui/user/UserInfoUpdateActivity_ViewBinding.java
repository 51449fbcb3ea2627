/*
 * Wires UserInfoUpdateActivity to its layout by finding each required view by id under a root view
 * and storing it in the activity's fields. Clicks on the photo, time text, both radio buttons and
 * the save button are all routed to target.onClick through debouncing listeners. unbind reverses
 * this by clearing the activity's fields and removing every listener. It may be called only once.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class UserInfoUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private UserInfoUpdateActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f08014d;

  private View view7f08031f;

  private View view7f0801ed;

  private View view7f0801ee;

  private View view7f080078;

  public UserInfoUpdateActivity_ViewBinding(UserInfoUpdateActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoUpdateActivity_ViewBinding(final UserInfoUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from source or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view7f08014d = view;
    // The debouncing listener suppresses a rapid repeat click before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view7f08031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // etName and etHone are bound without click listeners.
    target.etHone = Utils.findRequiredViewAsType(source, R.id.et_hone, "field 'etHone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_nan, "field 'rbNan' and method 'onClick'");
    target.rbNan = Utils.castView(view, R.id.rb_nan, "field 'rbNan'", RadioButton.class);
    view7f0801ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nv, "field 'rbNv' and method 'onClick'");
    target.rbNv = Utils.castView(view, R.id.rb_nv, "field 'rbNv'", RadioButton.class);
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The save button gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.etName = null;
    target.tvTime = null;
    target.etHone = null;
    target.rbNan = null;
    target.rbNv = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view7f08014d.setOnClickListener(null);
    view7f08014d = null;
    view7f08031f.setOnClickListener(null);
    view7f08031f = null;
    view7f0801ed.setOnClickListener(null);
    view7f0801ed = null;
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
  }
}
