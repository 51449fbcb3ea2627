/*
 * Shows course categories and the courses in the chosen one. initData fetches the category list
 * from UrlCommon.video_typeList. On a code-0 reply the labels fill hvTitleLable and typeId becomes
 * the first category's id, after which initVideo posts typeId to UrlCommon.videoList and fills the
 * course list. Both lists share one item listener that tells them apart by view id: a label tap
 * reloads the courses for that category, and a course tap opens VideoDetailsActivity with the
 * course's id. myVideo opens MyVideoListActivity only for a logged-in user.
 */
package com.prinenex.baoduhui.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.HotCourceAdapter;
import com.prinenex.baoduhui.adapter.video.LableAdapter;
import com.prinenex.baoduhui.bean.VideoBean;
import com.prinenex.baoduhui.bean.video.TypeListBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView lvList;
	ListView hvTitleLable;

	private HotCourceAdapter hotCourceAdapter;
	private TypeListBean typeListBean;
	/**
	 * Starts empty, so if the category list is empty or its request returns a non-zero code,
	 * initVideo still runs and sends an empty type_id.
	 */
	private String typeId="";
	private LableAdapter lableAdapter;
	@Override
	public void initView() {
		setTitle("网课");
		setHeaderHeight();
		lableAdapter = new LableAdapter(this);
		hvTitleLable.setAdapter(lableAdapter);
		hvTitleLable.setOnItemClickListener(this);

		hotCourceAdapter = new HotCourceAdapter(this);
		lvList.setAdapter(hotCourceAdapter);
		lvList.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		initTypeList();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_video_list;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.hv_title_lable) {

			// typeId must be set before initVideo, because initVideo reads it when building the
			// request.
			typeId=typeListBean.getData().get(position).getId()+"";
			initVideo();
			lableAdapter.setPositionX(position);
		} else {
			Intent intent= new Intent(this, VideoDetailsActivity.class);
			// The id is sent as a string extra, matching VideoDetailsActivity's
			// getStringExtra("video_id").
			intent.putExtra("video_id",hotCourceAdapter.getItem(position).getId()+"");
			startActivity(intent);
		}
	}

	private void initTypeList() {
		showDiaLog("正在获取数据");
		HttpUtils.postHttp(null, UrlCommon.video_typeList, new HttpUtils.HttpCallBack() {

			@Override
			public void successHttp(JSONObject jsonObject, int requestCode) {
				dismissDiaLog();
				if (jsonObject.optInt("code") == 0) {
					typeListBean = new Gson().fromJson(String.valueOf(jsonObject), TypeListBean.class);
					if (typeListBean != null && typeListBean.getData() != null) {
						lableAdapter.setDatabeans(typeListBean.getData());
						if (!typeListBean.getData().isEmpty()) {
							typeId = typeListBean.getData().get(0).getId()+"";
						}
					}
					lableAdapter.notifyDataSetChanged();

				}
				// Runs whatever the response code, so courses load even when the category reply is
				// non-zero; only the error callback skips it.
				initVideo();


			}

			@Override
			public void errorHttp(String exception) {
				dismissDiaLog();
			}
		});

	}

	private void initVideo() {
		showDiaLog("正在获取数据");
		Map<String, String> map = new HashMap<>();
		map.put("type_id",typeId);

		HttpUtils.postHttp(map, UrlCommon.videoList, new HttpUtils.HttpCallBack() {

			@Override
			public void successHttp(JSONObject jsonObject, int requestCode) {
				dismissDiaLog();
				if (jsonObject.optInt("code")==0) {
					VideoBean dataBeans = new Gson().fromJson(String.valueOf(jsonObject), VideoBean.class);
					if (dataBeans != null&& dataBeans.getData()!= null) {
						hotCourceAdapter.setDataBean(dataBeans.getData().getData());
					}

					hotCourceAdapter.notifyDataSetChanged();
				}


			}

			@Override
			public void errorHttp(String exception) {
				dismissDiaLog();
			}
		});

	}

	public void myVideo(View view){
		// Opening "my courses" needs a login; otherwise control goes to showLoginDialog().
		if(!getIsLogin()){
			showLoginDialog();
			return;
		}
		startActivity(new Intent(this,MyVideoListActivity.class));
	}
}
