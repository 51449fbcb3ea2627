/*
 * Binds the tv_name view onto ServicePeopleAdapter.ViewHolder.tvName and clears it again in
 * unbind; the lookup fails if the row layout lacks a TextView with that id.
 */
package com.prinenex.baoduhui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class ServicePeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServicePeopleAdapter.ViewHolder target;

  @UiThread
  public ServicePeopleAdapter$ViewHolder_ViewBinding(ServicePeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePeopleAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
