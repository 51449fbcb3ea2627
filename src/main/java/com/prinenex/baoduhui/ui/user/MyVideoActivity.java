/*
 * Shows the user's works in a two-column staggered grid, loaded from the myShortVideo endpoint and
 * filtered by type. initData loads "img" first, and the rb_img and rb_video buttons reload the
 * grid with their type. Each successful reply replaces the adapter's items. Tapping an item opens
 * ZuopinActivity with the item and the URL to display.
 */
package com.prinenex.baoduhui.ui.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.MyVideoBean;
import com.prinenex.baoduhui.home.MyZuoPinAdapter;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.video.ZuopinActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyVideoActivity extends BaseActivity {

    RecyclerView gvZuopin;
    private MyZuoPinAdapter zuoPinAdapter;
    private MyVideoBean myVideoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_video;
    }

    @Override
    public void initView() {
        setTitle("优秀作品");
        zuoPinAdapter = new MyZuoPinAdapter(this);
        gvZuopin.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gvZuopin.setAdapter(zuoPinAdapter);

    }

    @Override
    public void initData() {
        getData("img");


        zuoPinAdapter.setmListener(new MyZuoPinAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MyVideoActivity.this, ZuopinActivity.class);
                intent.putExtra("videoInfo", zuoPinAdapter.getItem(position));
                // Image items pass their image URL as video_url, and other items pass their video
                // URL. The receiving screen therefore reads one extra for both kinds.
                if ("img".equals(zuoPinAdapter.getItem(position).getType())){
                    intent.putExtra("video_url", zuoPinAdapter.getItem(position).getImg_url());
                }else{
                    intent.putExtra("video_url", zuoPinAdapter.getItem(position).getVideo_url());
                }
                intent.putExtra("video_name", zuoPinAdapter.getItem(position).getVideo_url());
                startActivity(intent);
            }
        });
    }

    /**
     * Each call opens a loading dialog, and both callbacks close it.
     */
    private void getData(String type) {
        Map<String, String> params = new HashMap<>();
        showDiaLog("加载中");
        params.put("type", type);
        HttpUtils.postHttp(params, UrlCommon.myShortVideo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int code) {
                // The whole reply is parsed into MyVideoBean, with the items at data.data. When
                // either level is missing, the grid keeps its current items but the dialog still
                // closes.
                myVideoBean = new Gson().fromJson(result.toString(), MyVideoBean.class);
                if (myVideoBean != null && myVideoBean.getData() != null) {
                    zuoPinAdapter.setBeans(myVideoBean.getData().getData());
                    zuoPinAdapter.notifyDataSetChanged();
                }
                dismissDiaLog();
            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
            }
        });
    }

    /**
     * Tapping a type button always starts a new request, even if that type is already shown.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_img:
                getData("img");
                break;
            case R.id.rb_video:
                getData("video");
                break;
        }
    }
}
