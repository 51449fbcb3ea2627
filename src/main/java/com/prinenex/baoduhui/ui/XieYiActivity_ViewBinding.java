/*
 * Finds the ImageView with id iv_xieyi in a view tree and stores it in the activity's ivXieyi
 * field, then clears that field on unbind. The one-argument constructor searches the window's
 * decor view. A second unbind throws because target is already null.
 */
package com.prinenex.baoduhui.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class XieYiActivity_ViewBinding implements Unbinder {
  private XieYiActivity target;


  public XieYiActivity_ViewBinding(XieYiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XieYiActivity_ViewBinding(XieYiActivity target, View source) {
    this.target = target;

    // Throws if R.id.iv_xieyi is missing from source or is not an ImageView.
    target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'ivXieyi'", ImageView.class);
  }

  @Override
  public void unbind() {
    XieYiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXieyi = null;
  }
}
