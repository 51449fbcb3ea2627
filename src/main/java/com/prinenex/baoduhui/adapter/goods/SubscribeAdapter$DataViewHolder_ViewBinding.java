/*
 * Injects the eight view fields of a SubscribeAdapter.DataViewHolder from one item_subscribe row
 * and clears them on unbind. It holds the target until unbind, which may run only once.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

@UiThread
public class SubscribeAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private SubscribeAdapter.DataViewHolder target;

  @UiThread
  public SubscribeAdapter$DataViewHolder_ViewBinding(SubscribeAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from source or is not the stated class,
    // and the error names the quoted field. Both the llItem group and the llItem0 group are looked
    // up, so the row layout has to contain both.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivImg0 = Utils.findRequiredViewAsType(source, R.id.iv_img0, "field 'ivImg0'", ImageView.class);
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'tvTitle0'", TextView.class);
    target.llItem0 = Utils.findRequiredViewAsType(source, R.id.ll_item0, "field 'llItem0'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat unbind into the IllegalStateException above. The
    // fields are then cleared so the holder no longer references the row's views.
    this.target = null;

    target.ivUserImg = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvStatus = null;
    target.llItem = null;
    target.ivImg0 = null;
    target.tvTitle0 = null;
    target.llItem0 = null;
  }
}
