/*
 * Shows a promotion's web page together with the goods attached to it. initView loads the page at
 * UrlCommon.base_ip plus the intent's webUrl and puts an empty ActivityGoodsAdapter into the list.
 * initData reads activityId, posts it to the goods-list endpoint and fills that adapter with the
 * parsed goods. The response callback writes into goodsAdapter, so it relies on initView having
 * created the adapter. webView and rvList are filled in by ActivityDetailsActivity_ViewBinding.
 */
package com.prinenex.baoduhui.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.goods.ActivityGoodsAdapter;
import com.prinenex.baoduhui.bean.ActivityGoodsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityDetailsActivity extends BaseActivity {

    /**
     * Assigned from R.id.wv_web by the view binding class, so it stays package-private.
     */
    WebView webView;
    RecyclerView rvList;

    private ActivityGoodsAdapter goodsAdapter;

    /**
     * Read from the intent in initData; if it is missing or empty, no goods request is made.
     */
    private String activityId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_details;
    }

    @Override
    public void initView() {
        setTitle("活动详情");

        String webUrl = getIntent().getStringExtra("webUrl");

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(UrlCommon.base_ip + webUrl);

        goodsAdapter = new ActivityGoodsAdapter();
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        rvList.setAdapter(goodsAdapter);

    }

    @Override
    public void initData() {
        activityId = getIntent().getStringExtra("activityId");
        // TextUtils.isEmpty covers both null and "", so either case ends here with a toast and
        // sends no request.
        if (TextUtils.isEmpty(activityId)) {
            toastLong("无效活动ID！", 0);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityId);
        HttpUtils.postHttp(map, UrlCommon.activity_details_goods_list, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject value, int code) {
                try {
                    // A code of 0 in the body marks success; the whole body, not just its data
                    // field, is parsed into ActivityGoodsBean, and its data list replaces the
                    // adapter's contents.
                    if (value.optInt("code") == 0) {
                        ActivityGoodsBean activityGoodsBean = new Gson().fromJson(value.toString(), ActivityGoodsBean.class);
                        goodsAdapter.setNewData(activityGoodsBean.getData());
                    } else {
                        toastLong(value.optString("msg"), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastLong("数据解析错误", 0);
                }
            }

            @Override
            public void errorHttp(String value) {
                toastLong("数据解析错误", 0);
            }
        });
    }
}
