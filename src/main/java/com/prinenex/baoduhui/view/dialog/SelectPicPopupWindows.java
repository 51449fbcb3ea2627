/*
 * A full-screen popup with take-photo, pick-photo and close areas, each forwarded to a PhotoClick
 * callback. The constructor inflates the layout and binds the three views through ViewHolder. It
 * routes their clicks to this class and then configures the window in init. onClick maps the
 * clicked id to the matching callback method.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;

public class SelectPicPopupWindows extends PopupWindow implements View.OnClickListener {
	private static final String TAG = "SelectPicPopupWindows";
	private View mMenuView;
	/**
	 * Must be set with setPhotoClick before the user taps any of the three areas, because onClick
	 * calls it without a check.
	 */
	private PhotoClick photoClick;

	public void setPhotoClick(PhotoClick photoClick) {
		this.photoClick = photoClick;
	}

	public SelectPicPopupWindows(Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialogs, null);
		SelectPicPopupWindows.ViewHolder viewHolder = new SelectPicPopupWindows.ViewHolder(mMenuView);
		viewHolder.btnPickPhoto.setOnClickListener(this);
		viewHolder.btnTakePhoto.setOnClickListener(this);
		viewHolder.llClose.setOnClickListener(this);
		init();
	}

	private void init(){
		this.setContentView(this.mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
	}

	public interface PhotoClick{
		void takePhoto();

		void pickPhoto();

		void closePhoto();
	}

	@Override
	public void onClick(View view) {
		Log.i(TAG, "onClick: "+view.getId());
		// The id is logged first, and a click on any view other than the three listed does
		// nothing.
		switch (view.getId()){
			case R.id.btn_pick_photo:
				photoClick.pickPhoto();
				break;
			case R.id.btn_take_photo:
				photoClick.takePhoto();
				break;
			case R.id.ll_close:
				photoClick.closePhoto();
				break;
		}
	}

	/**
	 * Holds the three views filled by the generated ViewHolder binding; the holder lives only
	 * inside the constructor and serves to wire listeners.
	 */
	static class ViewHolder {
		@BindView(R.id.ll_close)
		LinearLayout llClose;
		@BindView(R.id.btn_take_photo)
		LinearLayout btnTakePhoto;
		@BindView(R.id.btn_pick_photo)
		LinearLayout btnPickPhoto;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
