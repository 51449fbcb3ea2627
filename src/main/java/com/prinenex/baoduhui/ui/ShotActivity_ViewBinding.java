/*
 * Wires ShotActivity to its layout. The constructor finds the surface view and the two capture
 * buttons for the activity's fields. It then attaches debouncing click listeners that forward taps
 * on the btn, camera, change and btn_paizhao views to the activity's onClick. unbind clears the
 * fields, removes the four listeners, and can run only once.
 */
package com.prinenex.baoduhui.ui;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.view.TakePhotoButton;

public class ShotActivity_ViewBinding implements Unbinder {
  private ShotActivity target;

  /**
   * Each of the four View fields holds one click target so unbind can detach its listener later.
   */
  private View view2131230822;

  private View view2131230854;

  private View view2131230868;

  private View view2131230836;

  public ShotActivity_ViewBinding(ShotActivity target) {
    // The decor view is the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ShotActivity_ViewBinding(final ShotActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or of another type, so the layout must contain
    // all three views.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.normalbtn = Utils.findRequiredViewAsType(source, R.id.normal_btn, "field 'normalbtn'", TakePhotoButton.class);
    target.buttontake = Utils.findRequiredViewAsType(source, R.id.button_take, "field 'buttontake'", TakePhotoButton.class);
    // These four views get listeners only; none of them is stored in an activity field.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'onClick'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paizhao, "method 'onClick'");
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShotActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.normalbtn = null;
    target.buttontake = null;

    // Removing the listeners frees their hold on the activity before the view references are
    // dropped.
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
  }
}
