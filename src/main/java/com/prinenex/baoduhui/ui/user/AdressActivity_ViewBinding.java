/*
 * Connects AdressActivity to its layout: the constructor finds the list and the add button and
 * routes button clicks to onClick(), and unbind drops those references.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

/**
 * Binds lv_adress to lvAdress and btn_add clicks to onClick(). Both views are required, so a
 * layout lacking either fails when binding.
 */
public class AdressActivity_ViewBinding implements Unbinder {
  private AdressActivity target;

  private View btnAddView;

  /**
   * Binds against the whole decor view, so the content view must already be set.
   */
  public AdressActivity_ViewBinding(AdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdressActivity_ViewBinding(final AdressActivity target, View source) {
    this.target = target;

    View view;
    target.lvAdress = Utils.findRequiredViewAsType(source, R.id.lv_adress, "field 'lvAdress'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    // The debouncing listener drops a second click in the same frame, so a double tap opens the
    // add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdressActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAdress = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
