/*
 * Binds HairStyleActivity to its layout. The constructor looks up sixteen views by id and assigns
 * each to the activity field of its declared type. The all-comments and save views also get
 * debounced listeners that forward clicks to the activity's onClick. unbind() sets every one of
 * those fields to null, removes both listeners, and throws if it is called twice.
 */
package com.prinenex.baoduhui.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinenex.baoduhui.R;

public class HairStyleActivity_ViewBinding implements Unbinder {
  private HairStyleActivity target;

  /**
   * These two views are also kept here, so that unbind() can still reach them to detach their
   * listeners after it has set the activity's fields to null.
   */
  private View tvAllCommentView;

  private View btSaveView;

  public HairStyleActivity_ViewBinding(HairStyleActivity target) {
    // The window's decor view is the lookup root, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HairStyleActivity_ViewBinding(final HairStyleActivity target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks the type, so a view
    // in the layout that is not a TextView fails here.
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onClick'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    tvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id gv_list is stored in the field gvZuopin, so the id and the field name differ.
    target.gvZuopin = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvZuopin'", GridView.class);
    target.tvZuop = Utils.findRequiredViewAsType(source, R.id.tv_zuop, "field 'tvZuop'", TextView.class);
    target.ivUserHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_user_header_img, "field 'ivUserHeaderImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two stay plain Views, so any view type in the layout is accepted for them.
    target.tv_empty_status = Utils.findRequiredView(source, R.id.tv_empty_status, "field 'tv_empty_status'");
    target.viewUserInfo = Utils.findRequiredView(source, R.id.view_user_info, "field 'viewUserInfo'");
  }

  @Override
  public void unbind() {
    HairStyleActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvComment = null;
    target.ivUserImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvAllComment = null;
    target.gvZuopin = null;
    target.tvZuop = null;
    target.ivUserHeaderImg = null;
    target.tvUserName = null;
    target.tvUserInfo = null;
    target.refreshLayout = null;
    target.btSave = null;
    target.tv_empty_status = null;
    target.viewUserInfo = null;

    // The listeners capture the activity, so removing them stops these views from holding a
    // reference to it.
    tvAllCommentView.setOnClickListener(null);
    tvAllCommentView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
