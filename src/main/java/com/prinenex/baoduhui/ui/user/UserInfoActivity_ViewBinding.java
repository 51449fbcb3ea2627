/*
 * Connects UserInfoActivity to its layout with ButterKnife: the constructor finds each required
 * view by id, stores it in the activity's package-private fields, and attaches click listeners
 * that all forward to the activity's single onClick. Views that have a click handler but no field
 * on the activity are kept in this binding's own fields so their listeners can be detached later.
 * unbind reverses the work, clearing the activity's fields and every listener, and may run only
 * once per binding.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it marks the binding as cleared.
   */
  private UserInfoActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener; fourteen in
   * all, matching the ids onClick handles.
   */
  private View tvAddressView;
  private View tvAboutView;
  private View tvEmployeeView;
  private View btnOutView;
  private View ivMemberCardView;
  private View tvUpdateUserinfoView;
  private View tvMovieView;
  private View tvNoPayView;
  private View tvNoSendView;
  private View tvNoReceiptView;
  private View tvNoCommentView;
  private View tvGoodsOderView;
  private View tvYinsiView;
  private View tvXieyiView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text only goes into that exception's message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    // These six views get no listener here; the activity wires ivBack and gvList itself in
    // initView.
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
    View view;
    // Clickable fields take two steps: findRequiredView finds the view once, castView checks its
    // type for the field, and that same reference gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the current one, so a rapid second tap does not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the same onClick, which tells them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_employee, "field 'tvEmployee' and method 'onClick'");
    target.tvEmployee = Utils.castView(view, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    tvEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'onClick'");
    target.btnOut = Utils.castView(view, R.id.btn_out, "field 'btnOut'", Button.class);
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_card, "field 'iv_member_card' and method 'onClick'");
    target.iv_member_card = Utils.castView(view, R.id.iv_member_card, "field 'iv_member_card'", ImageView.class);
    ivMemberCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a cast or listener because the activity only changes its visibility.
    target.tv_video_empty_status = Utils.findRequiredView(source, R.id.tv_video_empty_status, "field 'tv_video_empty_status'");
    // From here on the views have a click handler but no field on the activity, so only the
    // binding's own reference is stored.
    view = Utils.findRequiredView(source, R.id.tv_update_userinfo, "method 'onClick'");
    tvUpdateUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_movie, "method 'onClick'");
    tvMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_pay, "method 'onClick'");
    tvNoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_send, "method 'onClick'");
    tvNoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_receipt, "method 'onClick'");
    tvNoReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_comment, "method 'onClick'");
    tvNoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_oder, "method 'onClick'");
    tvGoodsOderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The privacy and terms links are handled by onClick's early returns, before its switch.
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the field can be nulled before cleanup; a second call finds
    // null and throws.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any later code that reads them
    // sees null.
    target.ivBack = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.ivUser = null;
    target.gvList = null;
    target.tvAddress = null;
    target.tvAbout = null;
    target.tvEmployee = null;
    target.btnOut = null;
    target.iv_member_card = null;
    target.tv_video_empty_status = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous listeners, each of which captures the activity.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvEmployeeView.setOnClickListener(null);
    tvEmployeeView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    ivMemberCardView.setOnClickListener(null);
    ivMemberCardView = null;
    tvUpdateUserinfoView.setOnClickListener(null);
    tvUpdateUserinfoView = null;
    tvMovieView.setOnClickListener(null);
    tvMovieView = null;
    tvNoPayView.setOnClickListener(null);
    tvNoPayView = null;
    tvNoSendView.setOnClickListener(null);
    tvNoSendView = null;
    tvNoReceiptView.setOnClickListener(null);
    tvNoReceiptView = null;
    tvNoCommentView.setOnClickListener(null);
    tvNoCommentView = null;
    tvGoodsOderView.setOnClickListener(null);
    tvGoodsOderView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
