/*
 * Binds views from a ZuopinActivity layout to the activity's fields and sends clicks on the praise
 * and WeChat image views to the activity's onClick, then undoes this in unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set. The two clickable views are kept in fields only so unbind can detach their listeners.
 * unbind may run once; a second call throws.
 */
package com.prinenex.baoduhui.ui.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.prinenex.baoduhui.R;

public class ZuopinActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private ZuopinActivity target;

  private View ivPraiseClickView;
  private View ivWeixinClickView;

  public ZuopinActivity_ViewBinding(ZuopinActivity target) {
    // Searching from the decor view covers the whole window, so any required id missing from the
    // inflated layout makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public ZuopinActivity_ViewBinding(final ZuopinActivity target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'videoPlayer'", JzvdStd.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.btAppoint = Utils.findRequiredViewAsType(source, R.id.bt_appoint, "field 'btAppoint'", Button.class);
    // One lookup serves both the field and the listener, and the description names both so a
    // failure message points at each use.
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onClick'");
    target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    ivPraiseClickView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onClick'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZuopinActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind fail fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivImg = null;
    target.btAppoint = null;
    target.ivPraise = null;
    target.tvPraise = null;
    target.ivWeixin = null;
    target.tvWeixin = null;
    target.ivUserImg = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivBack = null;

    // The anonymous listeners capture target, so they are removed to stop the views keeping the
    // activity reachable.
    ivPraiseClickView.setOnClickListener(null);
    ivPraiseClickView = null;
    ivWeixinClickView.setOnClickListener(null);
    ivWeixinClickView = null;
  }
}
