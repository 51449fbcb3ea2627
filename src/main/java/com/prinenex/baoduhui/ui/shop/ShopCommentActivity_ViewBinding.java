/*
 * Connects ShopCommentActivity's package-visible view fields to the views under a given root. It
 * also sends clicks on the photo view and the save button to the activity's onClick. The
 * constructor looks up each view by id and casts it to its field type. unbind undoes this by
 * clearing the fields and both click listeners, and it may run only once.
 */
package com.prinenex.baoduhui.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cb.ratingbar.CBRatingBar;
import com.prinenex.baoduhui.R;

public class ShopCommentActivity_ViewBinding implements Unbinder {
  private ShopCommentActivity target;

  /**
   * Kept only so unbind can remove the photo view's click listener.
   */
  private View view2131231053;

  private View view2131230840;

  public ShopCommentActivity_ViewBinding(ShopCommentActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCommentActivity_ViewBinding(final ShopCommentActivity target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", CBRatingBar.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The EditText field is looked up under the id tv_desc.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'etDesc'", EditText.class);
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_photo, "field 'ivImg'", ImageView.class);
    view2131231053 = view;
    // Clicks go through a debouncing listener, so rapid repeated taps are not all passed to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivCoverId = Utils.findRequiredViewAsType(source, R.id.iv_cover_id, "field 'ivCoverId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCommentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.baseTitle = null;
    target.tvShopName = null;
    target.tvNum = null;
    target.etDesc = null;
    target.gvList = null;
    target.ivImg = null;
    target.ivCoverId = null;

    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
  }
}
