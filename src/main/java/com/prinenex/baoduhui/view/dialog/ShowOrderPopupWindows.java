/*
 * A full-screen popup about an unpaid order, with cancel, close and order buttons. The constructor
 * binds the three buttons through ViewHolder, sets the status bar colour through CommonUtils and
 * configures the window. Every click first notifies the PopupClick callback. Only the order button
 * then goes on to open a details screen for the order stored by setDataBean, and the order's
 * service flag chooses which screen.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.beans.IndexBeans;
import com.prinenex.baoduhui.ui.user.GoodsOrderDetailsActivity;
import com.prinenex.baoduhui.ui.user.ServiceOrderDetailsActivity;
import com.prinenex.baoduhui.utils.CommonUtils;

public class ShowOrderPopupWindows extends PopupWindow implements View.OnClickListener {
	private static final String TAG = "SelectPicPopupWindows";
	private View mMenuView;
	/**
	 * Set this before the popup is shown, because onClick calls it on every button without a
	 * check.
	 */
	private PopupClick popupClick;
	private Context context;
	private IndexBeans.DataBean.NotPayOrderInfo databean;

	public void setPopupClick(PopupClick popupClick) {
		this.popupClick = popupClick;
	}

	public ShowOrderPopupWindows(Activity context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog_order, null);
		ShowOrderPopupWindows.ViewHolder viewHolder = new ShowOrderPopupWindows.ViewHolder(mMenuView);
		viewHolder.tvCancel.setOnClickListener(this);
		viewHolder.tvOrder.setOnClickListener(this);
		viewHolder.llClose.setOnClickListener(this);

		CommonUtils.setBarColor(context, true);
		init();
	}

	private void init(){
		this.setContentView(this.mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// Touches outside the content do not dismiss the window, and this class never calls
		// dismiss itself, so closing is left to the callback.
		this.setOutsideTouchable(false);
	}

	public void setDataBean(IndexBeans.DataBean.NotPayOrderInfo databean){
		this.databean = databean;
	}

	public interface PopupClick{
		void pickPopup();
	}

	@Override
	public void onClick(View v) {
		// Runs for cancel, close and order alike, before the order check.
		popupClick.pickPopup();
		if (v.getId() == R.id.tv_order){
			// Without an order set, the order button only triggers the callback.
			if (null == databean){
				return;
			}
			Intent intent = new Intent();
			// An is_service value of 1 opens the service order screen; any other value opens the
			// goods order screen.
			if (databean.getIs_service() == 1){
				intent.setClass(context, ServiceOrderDetailsActivity.class);
			}else {
				intent.setClass(context, GoodsOrderDetailsActivity.class);
			}

			// The details screen receives the order id under the key "order_id".
			intent.putExtra("order_id", databean.getOrder_id());
			context.startActivity(intent);
		}
	}

	static class ViewHolder {
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.ll_close)
		LinearLayout llClose;
		@BindView(R.id.tv_cancel)
		TextView tvCancel;
		@BindView(R.id.tv_order)
		TextView tvOrder;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
