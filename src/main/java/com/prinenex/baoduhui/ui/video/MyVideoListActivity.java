/*
 * Shows the course list returned by UrlCommon.myVideo: initData wires a HotCourceAdapter into the
 * bound list view and immediately posts to that URL with no parameters. A progress dialog covers
 * the request, and the callback dismisses it on both success and error. Only a reply whose code is
 * 0 is parsed with Gson into a VideoBean, whose nested data list feeds the adapter.
 */
package com.prinenex.baoduhui.ui.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.HotCourceAdapter;
import com.prinenex.baoduhui.bean.VideoBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import org.json.JSONObject;

public class MyVideoListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Filled in by MyVideoListActivity_ViewBinding from R.id.lv_list; initData needs it non-null
	 * when it sets the adapter and listener.
	 */
	ListView lvList;
	private HotCourceAdapter hotCourceAdapter;

	@Override
	public void initView() {
		setTitle("我的课程");
	}

	@Override
	public void initData() {
		hotCourceAdapter = new HotCourceAdapter(this);
		lvList.setAdapter(hotCourceAdapter);
		lvList.setOnItemClickListener(this);
		initVideo();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_curriculum;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	private void initVideo() {
		showDiaLog("正在获取数据");
		HttpUtils.postHttp(null, UrlCommon.myVideo, new HttpUtils.HttpCallBack() {

			@Override
			public void successHttp(JSONObject jsonObject, int requestCode) {
				dismissDiaLog();
				if (jsonObject.optInt("code")==0) {
					VideoBean dataBeans = new Gson().fromJson(String.valueOf(jsonObject), VideoBean.class);
					if (dataBeans != null&& dataBeans.getData()!= null) {
						// The adapter data is replaced only when the parsed bean and its outer
						// data are present; otherwise the old list stays, though it is still
						// redrawn below.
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
}
