/*
 * Wires the detail screen's views to its fields by resource id and routes clicks to its onClick.
 * The two-argument constructor looks up each required view in source, casting it where a typed
 * field needs it, and gives seven clickable views a debouncing listener that calls target.onClick.
 * The one-argument form uses the activity's decor view as source. unbind nulls the target's view
 * fields, detaches the seven listeners and drops their references; a second call throws
 * IllegalStateException.
 */
package com.prinenex.baoduhui.ui.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class ShopDetailsActivivty_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeat unbind is
   * detected.
   */
  private ShopDetailsActivivty target;

  /**
   * Each of these holds a clickable view so that unbind can remove its listener.
   */
  private View view2131231391;

  private View view2131231406;

  private View view2131231419;

  private View view2131231061;

  private View view2131231029;

  private View view2131230858;

  private View view2131231440;

  /**
   * Binds against the whole window, so every id below must exist in the activity's layout.
   */
  public ShopDetailsActivivty_ViewBinding(ShopDetailsActivivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsActivivty_ViewBinding(final ShopDetailsActivivty target, View source) {
    this.target = target;

    View view;
    // The quoted strings name the field or method in the error raised when a required view is
    // missing or has the wrong type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tvShopDesc'", TextView.class);
    target.tvShopSale = Utils.findRequiredViewAsType(source, R.id.tv_shop_sale, "field 'tvShopSale'", TextView.class);
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Views that take a click handler are found untyped first and then cast, so the same view
    // object both fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_comment_all, "field 'tvCommentAll' and method 'onClick'");
    target.tvCommentAll = Utils.castView(view, R.id.tv_comment_all, "field 'tvCommentAll'", TextView.class);
    view2131231391 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_employee, "field 'tvEmployee' and method 'onClick'");
    target.tvEmployee = Utils.castView(view, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gocarts, "field 'tvGoCart' and method 'onClick'");
    target.tvGoCart = Utils.castView(view, R.id.tv_gocarts, "field 'tvGoCart'", TextView.class);
    view2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_scro_top, "field 'ivScroTop' and method 'onClick'");
    target.ivScroTop = Utils.castView(view, R.id.iv_scro_top, "field 'ivScroTop'", ImageView.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_evaluator_avatar = Utils.findRequiredViewAsType(source, R.id.iv_evaluator_avatar, "field 'iv_evaluator_avatar'", ImageView.class);
    target.tv_evaluator_name = Utils.findRequiredViewAsType(source, R.id.tv_evaluator_name, "field 'tv_evaluator_name'", TextView.class);
    // The field tv_evaluator_tim is bound to the id tv_evaluator_time.
    target.tv_evaluator_tim = Utils.findRequiredViewAsType(source, R.id.tv_evaluator_time, "field 'tv_evaluator_tim'", TextView.class);
    target.tv_evaluator_content = Utils.findRequiredViewAsType(source, R.id.tv_evaluator_content, "field 'tv_evaluator_content'", TextView.class);
    // The three evaluator containers are bound as plain Views because the activity only changes
    // their visibility.
    target.ll_evaluator_title = Utils.findRequiredView(source, R.id.ll_evaluator_title, "field 'll_evaluator_title'");
    target.fl_evaluator_info = Utils.findRequiredView(source, R.id.fl_evaluator_info, "field 'fl_evaluator_info'");
    target.tv_evaluator_empty_status = Utils.findRequiredView(source, R.id.tv_evaluator_empty_status, "field 'tv_evaluator_empty_status'");
    // From here on the views are bound only for their clicks; no activity field keeps them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collection, "method 'onClick'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    view2131231440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailsActivivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once unbound.
    target.ivImg = null;
    target.tvOldPrice = null;
    target.tvPrice = null;
    target.tvShopTitle = null;
    target.tvShopDesc = null;
    target.tvShopSale = null;
    target.gvList = null;
    target.tvComment = null;
    target.tvCommentAll = null;
    target.tvEmployee = null;
    target.tvGoCart = null;
    target.webView = null;
    target.ivScroTop = null;
    target.iv_evaluator_avatar = null;
    target.tv_evaluator_name = null;
    target.tv_evaluator_tim = null;
    target.tv_evaluator_content = null;
    target.ll_evaluator_title = null;
    target.fl_evaluator_info = null;
    target.tv_evaluator_empty_status = null;

    // Removing each listener breaks the link from the view back to the target activity.
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
  }
}
