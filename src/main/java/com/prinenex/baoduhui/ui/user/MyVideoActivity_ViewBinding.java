/*
 * Butter Knife binding for MyVideoActivity. It fills gvZuopin from the source view and routes
 * clicks on the two type buttons, rb_img and rb_video, to the activity's onClick(View), which
 * loads the matching type. unbind nulls the grid field and detaches both listeners, and calling it
 * twice throws.
 */
package com.prinenex.baoduhui.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  private View rbImgView;

  private View rbVideoView;

  /**
   * Uses the window's decor view as the root, so the content view must be set first. A required
   * view that is missing throws at bind time.
   */
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.gvZuopin = Utils.findRequiredViewAsType(source, R.id.gv_zuopin, "field 'gvZuopin'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_img, "method 'onClick'");
    rbImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_video, "method 'onClick'");
    rbVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvZuopin = null;

    rbImgView.setOnClickListener(null);
    rbImgView = null;
    rbVideoView.setOnClickListener(null);
    rbVideoView = null;
  }
}
