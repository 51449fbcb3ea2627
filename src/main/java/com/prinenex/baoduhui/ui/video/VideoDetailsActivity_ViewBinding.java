/*
 * Connects VideoDetailsActivity's player, three text views, episode list and buy button to their
 * views under a root, which is the decor view by default. Clicks on R.id.btn_save go through a
 * DebouncingOnClickListener to target.onClick(). unbind nulls those fields and detaches the click
 * listener, and it may be called only once.
 */
package com.prinenex.baoduhui.ui.video;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.prinenex.baoduhui.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
	private VideoDetailsActivity target;

	/**
	 * Kept apart from target.btnSave so that unbind can still remove the listener after the
	 * target's fields are cleared.
	 */
	private View btnSaveView;

	public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
		this.target = target;

		target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JzvdStd.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ListView.class);
		View view;
		// The view is looked up once and then cast, so the same instance both fills btnSave and
		// receives the click listener.
		view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
		target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
		btnSaveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		VideoDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.videoPlayer = null;
		target.tvName = null;
		target.tvDesc = null;
		target.tvTime = null;
		target.lvVideo = null;
		target.btnSave = null;

		btnSaveView.setOnClickListener(null);
		btnSaveView = null;
	}
}
