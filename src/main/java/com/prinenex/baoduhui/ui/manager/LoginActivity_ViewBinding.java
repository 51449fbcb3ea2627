/*
 * Finds LoginActivity's phone and password EditTexts in a view tree and sends clicks on bt_save to
 * the no-argument onClick, which submits the login. DebouncingOnClickListener drops a click that
 * arrives before its posted re-enable has run, so a fast double tap posts one request. unbind
 * nulls both fields, removes the listener from the kept save view, and throws if called a second
 * time.
 */
package com.prinenex.baoduhui.ui.manager;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btSaveView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // bt_save is looked up only for its listener; the activity has no field for it, so btSaveView
    // is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
