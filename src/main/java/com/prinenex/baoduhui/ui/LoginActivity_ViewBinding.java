/*
 * ButterKnife binding for LoginActivity. The constructor fills the three field views and routes
 * clicks on the save, register, reset and "look" views to the single onClick(View), passing the
 * clicked view so its id picks the action. unbind nulls the fields, removes the four listeners,
 * and may run only once.
 */
package com.prinenex.baoduhui.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.view.CountDownTimerButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnSaveView;

  private View btnRegisterView;

  private View btnResetView;

  private View tvToLookLookView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from activity_login, naming the field in the
    // message.
    target.etVer = Utils.findRequiredViewAsType(source, R.id.et_ver, "field 'etVer'", EditText.class);
    target.btnVer = Utils.findRequiredViewAsType(source, R.id.btn_ver, "field 'btnVer'", CountDownTimerButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The same local variable is reused for each clickable view; each one is also kept in its own
    // field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on save sends one login
    // request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_look_look, "method 'onClick'");
    tvToLookLookView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVer = null;
    target.btnVer = null;
    target.etPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    tvToLookLookView.setOnClickListener(null);
    tvToLookLookView = null;
  }
}
