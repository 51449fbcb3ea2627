/*
 * Binds the four views of one goods line in an order (cover image, title, quantity and price) from
 * an inflated row onto an OrderByTypeAdapter.ChildViewHolder, and clears them again in unbind. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.prinenex.baoduhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class OrderByTypeAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private OrderByTypeAdapter.ChildViewHolder target;

  public OrderByTypeAdapter$ChildViewHolder_ViewBinding(OrderByTypeAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts it, failing at once if the view is
    // absent or of another type, so the row layout must hold all four ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderByTypeAdapter.ChildViewHolder target = this.target;
    // Dropping target on the first call turns any second unbind into this exception rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvPrice = null;
  }
}
