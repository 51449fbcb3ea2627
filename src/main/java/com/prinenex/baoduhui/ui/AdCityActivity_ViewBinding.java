/*
 * Connects AdCityActivity's lvShop field to the lv_shop view, found in the given root or else in
 * the window's decor view. unbind clears that field, and a second unbind throws because the target
 * is already null.
 */
package com.prinenex.baoduhui.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class AdCityActivity_ViewBinding implements Unbinder {
  private AdCityActivity target;

  public AdCityActivity_ViewBinding(AdCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdCityActivity_ViewBinding(AdCityActivity target, View source) {
    this.target = target;

    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", ListView.class);
  }

  @Override
  public void unbind() {
    AdCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvShop = null;
  }
}
