/*
 * Connects ResetPasswordActivity to its layout. The constructor looks up each annotated view by id
 * and assigns it to the activity's field. It also routes clicks on the code and save buttons to
 * the activity's onClick through debouncing listeners. unbind reverses all of this, clearing the
 * fields and listeners, and can run only once.
 */
package com.prinenex.baoduhui.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.view.CountDownTimerButton;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Holds the code button so unbind can remove its click listener; the next field does the same
   * for the save button.
   */
  private View view2131230849;

  private View view2131230995;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVer = Utils.findRequiredViewAsType(source, R.id.et_ver, "field 'etVer'", EditText.class);
    // btn_ver is both a field and a click target. It is found once as a plain View, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_ver, "field 'btnVer' and method 'onClick'");
    target.btnVer = Utils.castView(view, R.id.btn_ver, "field 'btnVer'", CountDownTimerButton.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfig = Utils.findRequiredViewAsType(source, R.id.et_password_config, "field 'etPasswordConfig'", EditText.class);
    // The save button has no activity field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.ibtn_save, "method 'onClick'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVer = null;
    target.btnVer = null;
    target.etPassword = null;
    target.etPasswordConfig = null;

    // Removing the listeners drops their reference to the activity before the view references are
    // cleared.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
