/*
 * Binds the tv_title view of a LableAdapter row into its ViewHolder's tvName field, and clears
 * that field again on unbind. Unbind works only once: it nulls target first, so a second call
 * finds null and throws IllegalStateException.
 */
package com.prinenex.baoduhui.adapter.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class LableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LableAdapter.ViewHolder target;

  public LableAdapter$ViewHolder_ViewBinding(LableAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    LableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
