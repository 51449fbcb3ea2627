/*
 * A full-screen popup menu with take-photo, pick-photo and cancel buttons over a tinted
 * background. The cancel button dismisses the popup itself. The two photo buttons share the
 * caller's listener, which has to tell them apart by view id and dismiss the popup when it wants.
 * setText and the sethide methods adjust the labels or hide buttons after construction.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.prinenex.baoduhui.R;

public class SelectPicPopupWindow extends PopupWindow {

	private Button btn_take_photo,btn_pick_photo,btn_cancel;
	private View mMenuView;
	public SelectPicPopupWindow(Activity context,View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//销毁弹出框
				dismiss();
			}
		});
		//设置按钮监听
		btn_pick_photo.setOnClickListener(itemsOnClick);
		// Both photo buttons get the same listener, and nothing here dismisses the window for
		// them.
		btn_take_photo.setOnClickListener(itemsOnClick);
		/* 设置弹出窗口特征 */
		// 设置视图
		this.setContentView(this.mMenuView);
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// FILL_PARENT is the older name for MATCH_PARENT, so the window covers its parent in both
		// directions.
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mystyle);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// setAlpha takes a value from 0 to 255 and changes the transparency of the background
		// drawable set just above.
		this.getBackground().setAlpha(80);
	}

	/**
	 * Each label is applied only to a button that was found in the inflated layout.
	 */
	public void setText(String take_text,String pick_text,String cancel_text){
		if (btn_take_photo != null){
			btn_take_photo.setText(take_text);
		}
		if (btn_pick_photo != null){
			btn_pick_photo.setText(pick_text);
		}
		if (btn_cancel != null){
			btn_cancel.setText(cancel_text);
		}
	}

	public void sethideTake(){
		if (btn_take_photo != null){
			btn_take_photo.setVisibility(View.GONE);
		}
	}

	public void sethidePick(){
		if (btn_pick_photo != null){
			btn_pick_photo.setVisibility(View.GONE);
		}
	}

	public void sethideCall(){
		if (btn_cancel != null){
			btn_cancel.setVisibility(View.GONE);
		}
	}
}
