/*
 * Connects VideoListActivity's course list (R.id.lv_list) and category list (R.id.hv_title_lable)
 * to their views, found under the given root or the window's decor view. unbind clears both fields
 * and throws IllegalStateException if called again, because target is nulled on the first call.
 */
package com.prinenex.baoduhui.ui.video;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.hvTitleLable = Utils.findRequiredViewAsType(source, R.id.hv_title_lable, "field 'hvTitleLable'", ListView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.hvTitleLable = null;
  }
}
