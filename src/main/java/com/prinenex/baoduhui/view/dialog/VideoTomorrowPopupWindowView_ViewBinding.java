/*
 * ButterKnife binding that looks up the four lesson TextViews of VideoTomorrowPopupWindowView in
 * its inflated layout and clears them on unbind. The popup's onClick is what triggers that unbind.
 */
package com.prinenex.baoduhui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class VideoTomorrowPopupWindowView_ViewBinding implements Unbinder {
  private VideoTomorrowPopupWindowView target;

  @UiThread
  public VideoTomorrowPopupWindowView_ViewBinding(VideoTomorrowPopupWindowView target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not a TextView, and the
    // error names the field.
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.subjectDescribe = Utils.findRequiredViewAsType(source, R.id.subject_describe, "field 'subjectDescribe'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'startTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTomorrowPopupWindowView target = this.target;
    // Guards against a second unbind, which fails because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the popup's setVideoDetailsBean would find these fields null.
    target.subjectName = null;
    target.subjectDescribe = null;
    target.teacherName = null;
    target.startTimeText = null;
  }
}
