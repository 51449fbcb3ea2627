/*
 * Looks up the seven views MainActivity needs from a root view and stores them in that activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the activity's content view is set. Each
 * required lookup fails with an exception that names the field when the id is missing from the
 * root.
 */
package com.prinenex.baoduhui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.view.NoSrocllListView;
import com.prinenex.baoduhui.view.NoSrollGridView;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.slBanner = Utils.findRequiredViewAsType(source, R.id.sl_banner, "field 'slBanner'", Banner.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.lvHuodong = Utils.findRequiredViewAsType(source, R.id.lv_huodong, "field 'lvHuodong'", NoSrocllListView.class);
    target.gvTejia = Utils.findRequiredViewAsType(source, R.id.gv_tejia, "field 'gvTejia'", NoSrollGridView.class);
    target.gvZuopin = Utils.findRequiredViewAsType(source, R.id.gv_zuopin, "field 'gvZuopin'", RecyclerView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slBanner = null;
    target.llSearch = null;
    target.lvHuodong = null;
    target.gvTejia = null;
    target.gvZuopin = null;
    target.tvAdress = null;
    target.viewHead = null;
  }
}
