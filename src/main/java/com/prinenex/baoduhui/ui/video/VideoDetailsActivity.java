/*
 * Shows one course: initView reads the video_id extra, onResume posts it to UrlCommon.videoInfo,
 * and a code-0 reply is parsed into videoDetailsBean and drawn by viewInitData. That method fills
 * the name, the description and the episode list, then requests a play URL for the first episode
 * from UrlCommon.getPlayUrl and hands it to the JzvdStd player. The buy button shows only while
 * is_buy is 0; tapping it posts an order to UrlCommon.payVideoOrder and opens PayOrderActivity
 * with the returned order number and total price. Playback is released on every pause.
 */
package com.prinenex.baoduhui.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.VideoInfoAdapter;
import com.prinenex.baoduhui.bean.VideoDetailsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoDetailsActivity extends BaseActivity {

	JzvdStd videoPlayer;
	TextView tvName;
	TextView tvDesc;
	TextView tvTime;
	ListView lvVideo;
	Button btnSave;
	private String video_id;
	private VideoInfoAdapter adapter;
	private VideoDetailsBean videoDetailsBean;

	@Override
	public void initView() {
		adapter = new VideoInfoAdapter(this);
		lvVideo.setAdapter(adapter);
		setTitle("课程详情");
		video_id = getIntent().getStringExtra("video_id");
		if (video_id == null) {
			finish();
		}
	}

	@Override
	public void initData() {
		videoPlayer.backButton.setVisibility(View.GONE);
		videoPlayer.tinyBackImageView.setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_video_details;
	}

	@Override
	protected void onResume() {
		super.onResume();
		getVideoInfo();
	}

	@Override
	public void onBackPressed() {
		// A true result means the player handled the back press itself, for example by leaving
		// full screen, so the activity stays open.
		if (JzvdStd.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		JzvdStd.releaseAllVideos();
	}

	/**
	 * Reached through the binding's debounced click listener on btn_save.
	 */
	public void onClick() {
		save();
	}

	private void getVideoInfo() {
		showDiaLog("正在获取数据");
		Map<String, String> map = new HashMap<>();
		map.put("video_id", video_id + "");

		HttpUtils.postHttp(map, UrlCommon.videoInfo, new HttpUtils.HttpCallBack() {
			@Override
			public void successHttp(JSONObject jsonObject, int requestCode) {
				dismissDiaLog();
				// Any other code is ignored silently: the dialog is already gone and nothing on
				// screen changes.
				if (jsonObject.optInt("code") == 0) {

					videoDetailsBean = new Gson().fromJson(String.valueOf(jsonObject), VideoDetailsBean.class);
					if (videoDetailsBean.getData() != null) {
						viewInitData();
					}


				}

			}

			@Override
			public void errorHttp(String exception) {
				dismissDiaLog();
			}
		});
	}

	private void viewInitData() {

		VideoDetailsBean.DataBean data = videoDetailsBean.getData();
		tvName.setText(data.getVideo_name());
		tvDesc.setText(data.getVideo_desc());
		if (data.getVideo_info() != null && data.getVideo_info().size() > 0) {
			// Only the first episode's id is used to load the player; the whole list still goes to
			// the adapter.
			getVideoUrl(data.getVideo_info().get(0).getVideo_id() + "");
			adapter.setDataBeans(data.getVideo_info());
			adapter.notifyDataSetChanged();
		}

		if (data.getIs_buy() == 0) {
			btnSave.setVisibility(View.VISIBLE);
		} else {
			btnSave.setVisibility(View.GONE);
		}
	}

	private void getVideoUrl(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("video_info_id", id + "");

		HttpUtils.postHttp(map, UrlCommon.getPlayUrl, new HttpUtils.HttpCallBack() {
			@Override
			public void successHttp(JSONObject jsonObject, int requestCode) {
				if (jsonObject.optInt("code") == 0) {
					String url = jsonObject.optJSONObject("data").optString("video_url");
					videoPlayer.setUp(url,"");
					videoPlayer.backButton.setVisibility(View.GONE);
					videoPlayer.tinyBackImageView.setVisibility(View.GONE);
				}


			}

			@Override
			public void errorHttp(String exception) {
			}
		});
	}

	private void save() {
		Map<String, String> map = new HashMap<>();
		// The order is described as one string of the form video_id:<id>, so id 12 is sent as
		// video_id:12.
		map.put("order_info", "video_id:" + video_id);

		HttpUtils.postHttp(map, UrlCommon.payVideoOrder, new HttpUtils.HttpCallBack() {
			@Override
			public void successHttp(JSONObject jsonObject, int requestCode) {
				if (jsonObject.optInt("code") == 0) {
					Intent intent = new Intent(VideoDetailsActivity.this, PayOrderActivity.class);
					intent.putExtra("order_no", jsonObject.optJSONObject("data").optString("order_no"));
					intent.putExtra("goods_price", jsonObject.optJSONObject("data").optString("total_price"));
					startActivity(intent);


				}

			}

			@Override
			public void errorHttp(String exception) {
				toastLong(exception, Toast.LENGTH_LONG);
			}
		});
	}
}
