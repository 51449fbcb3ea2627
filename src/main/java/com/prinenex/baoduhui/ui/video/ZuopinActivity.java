/*
 * Shows a single work passed in as the serializable videoInfo extra. A video item goes to the
 * JzvdStd player with its cover image; any other item is shown as an image in ivImg, and the
 * chosen URL is kept in video_url for sharing. initData fills the description, the user's name and
 * head image, and the zan and share counts. Tapping iv_praise posts the item id to
 * UrlCommon.clickZan once the user is logged in, and tapping iv_weixin shares video_url through
 * the WeChat SDK, creating and registering the IWXAPI on first use. Playback is released on pause
 * and on destroy.
 */
package com.prinenex.baoduhui.ui.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.VideoInfoBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.shop.HairStyleActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.GlideApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZuopinActivity extends BaseActivity {

	JzvdStd videoPlayer;
	TextView tvName;
	TextView tvDesc;
	Button btAppoint;
	ImageView ivImg;
	ImageView ivBack;
	ImageView ivUserImg;
	ImageView ivPraise;
	TextView tvPraise;
	ImageView ivWeixin;
	TextView tvWeixin;
	/**
	 * Holds the video URL for video items and the image URL otherwise; weixinShape shares
	 * whichever was set.
	 */
	private String video_url;
	private VideoInfoBean shortVideoListBean;
	/**
	 * Copied from the bean in initData; after a successful clickZan the display shows zan + 1, so
	 * a stored 5 is shown as 6.
	 */
	private int zan;
	private IWXAPI api;
	private BroadcastReceiver wxReceiver;

	@Override
	public int getLayoutId() {
		setBarColorVideo();
		return R.layout.activity_zuopin;
	}

	@Override
	public void initView() {
		shortVideoListBean = (VideoInfoBean) getIntent().getSerializableExtra("videoInfo");
		// A missing extra leaves every view at its layout default; initData checks the same field
		// and returns as well.
		if (shortVideoListBean == null) {
			return;
		}
		// An employee_id of 0 hides the appoint button, so appoint() is reachable only for items
		// that carry an employee.
		if (shortVideoListBean.getEmployee_id() == 0) {
			btAppoint.setVisibility(View.GONE);
		}

		if ("video".equals(shortVideoListBean.getType())) {
			videoPlayer.setVisibility(View.VISIBLE);
			ivImg.setVisibility(View.GONE);
			video_url = shortVideoListBean.getVideo_url();
			setVideoPlayer();
		} else {
			video_url = shortVideoListBean.getImg_url();
			ivImg.setVisibility(View.VISIBLE);
			videoPlayer.setVisibility(View.GONE);
			CommonUtils.LoadImage(this, ivImg, video_url, 0);
		}
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Jzvd.backPress() returns true when the player handled the press itself, for example by
		// leaving full screen.
		if (Jzvd.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Jzvd.releaseAllVideos();
	}

	private void setVideoPlayer() {
		videoPlayer.setUp(video_url, "视频");
		GlideApp.with(this).load(shortVideoListBean.getCover_img())
				.into(videoPlayer.posterImageView);
		videoPlayer.backButton.setVisibility(View.GONE);
		videoPlayer.tinyBackImageView.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		if (shortVideoListBean == null) {
			return;
		}
		zan = shortVideoListBean.getZan();
		tvDesc.setText(shortVideoListBean.getDescribe());
		tvName.setText(shortVideoListBean.getUser().getNickname());
		tvPraise.setText(zan + "");
		tvWeixin.setText(shortVideoListBean.getShare() + "");
		CommonUtils.LoadImage(this, ivUserImg, shortVideoListBean.getUser().getHead_img_text(), 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wxReceiver != null) {
			unregisterReceiver(wxReceiver);
		}
		// Any exception from releasing the player during destroy is swallowed so that teardown can
		// finish.
		try {
			JzvdStd.releaseAllVideos();
		} catch (Exception e) {

		}
	}

	public void appoint(View view) {
		Intent intent = new Intent(this, HairStyleActivity.class);
		intent.putExtra("short_video_id", shortVideoListBean.getEmployee_id());
		startActivity(intent);
	}

	//点赞
	private void clickZan() {
		Map<String, String> map = new HashMap<>();
		map.put("short_video_id", shortVideoListBean.getId() + "");
		HttpUtils.postHttp(map, UrlCommon.clickZan, new HttpUtils.HttpCallBack() {
			@Override
			public void successHttp(JSONObject jsonObject, int requestCode) {
				// The reply's message is toasted for any code; only code 0 raises the shown count.
				toastLong(jsonObject.optString("msg"), Toast.LENGTH_SHORT);
				if (jsonObject.optInt("code") == 0) {
					tvPraise.setText("" + (zan + 1));
				}
			}

			@Override
			public void errorHttp(String exception) {
			}
		});
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_praise:
				// Only the praise action needs a login; sharing does not.
				if (!getIsLogin()) {
					showLoginDialog();
					return;
				}
				clickZan();
				break;
			case R.id.iv_weixin:
				regToWx();
				break;
			default:
				break;
		}

	}

	private void regToWx() {
		// After the first tap api is set, so later taps skip creating the API and registering
		// another receiver, and they share at once.
		if (api != null) {
			weixinShape();
			return;
		}
		api = WXAPIFactory.createWXAPI(this, CommonConstant.WX_APP_ID, true);
		api.registerApp(CommonConstant.WX_APP_ID);
		//接收微信的广播
		wxReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				api.registerApp(CommonConstant.WX_APP_ID);
			}
		};
		// The receiver kept in wxReceiver is the one that onDestroy unregisters.
		this.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		weixinShape();
	}

	private void weixinShape() {
		WXWebpageObject object = new WXWebpageObject();
		// Shared as a web page link; for image items this is the image URL.
		object.webpageUrl = video_url;
		WXMediaMessage msg = new WXMediaMessage(object);
		msg.title = shortVideoListBean.getDescribe();
		msg.description = shortVideoListBean.getDescribe();
		//构造一个请求
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		Log.i(TAG, "weixinShape: " + msg.title + "," + msg.description);
		//表示分享到朋友圈
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
