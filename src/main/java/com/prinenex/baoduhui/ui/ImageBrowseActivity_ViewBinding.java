/*
 * ButterKnife binding for ImageBrowseActivity. The constructor fills pictureDisplayImage and
 * routes clicks on tl_view to onClick through a debouncing listener. unbind clears the field and
 * the listener and may run only once.
 */
package com.prinenex.baoduhui.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  private View tlView;

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBrowseActivity_ViewBinding(final ImageBrowseActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is absent from the layout, naming the field or method in the
    // message.
    target.pictureDisplayImage = Utils.findRequiredViewAsType(source, R.id.picture_display_image, "field 'pictureDisplayImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tl_view, "method 'onClick'");
    tlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureDisplayImage = null;

    tlView.setOnClickListener(null);
    tlView = null;
  }
}
