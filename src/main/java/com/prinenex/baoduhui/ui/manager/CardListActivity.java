/*
 * Shows a paged list of VIP card applications from vip_apply_list, with pull-to-refresh and
 * load-more. initView creates the CardAdapter and registers both listeners. Each listener sets
 * page and then calls initData, which posts that page number. The reply clears the rows when page
 * is 1 and hands the parsed rows to the adapter on code 0. It then ends whichever indicator
 * matches page. The page field is read when the request is built and again in the callback, so its
 * value when the reply arrives decides what is cleared and which indicator ends.
 */
package com.prinenex.baoduhui.ui.manager;

import android.widget.ListView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.manager.CardAdapter;
import com.prinenex.baoduhui.bean.manager.VipApplyBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CardListActivity extends BaseActivity {
    ListView lvList;
    SmartRefreshLayout srlRefresh;

    private CardAdapter cardAdapter;
    /**
     * Page numbers start at 1. Page 1 means a refresh; higher values come only from load-more.
     */
    private int page = 1;
    private VipApplyBean vipApplyBean;

    @Override
    public void initView() {
        setTitle("开卡记录");
        cardAdapter = new CardAdapter(this);
        lvList.setAdapter(cardAdapter);
        initRefresh();
    }


    /**
     * 结束加载
     */
    private void finishLoadingData(boolean success) {
        // Page 1 ends the refresh header and any later page ends the load-more footer. A mismatch
        // would leave one indicator spinning.
        if (page == 1) {
            srlRefresh.finishRefresh(success);
        } else {
            srlRefresh.finishLoadmore(success);
        }
    }

    private void initRefresh() {
        srlRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increment before fetching so the request asks for the next page; a failed
                // request steps it back.
                page++;
                initData();
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_card_list;
    }

    @Override
    public void initData() {
        showDiaLog("");
        Map<String, String> map = new HashMap<>();
        // Sent as a decimal string: page 3 becomes "3".
        map.put("page", page + "");
        HttpUtils.postHttps(map, UrlCommon.vip_apply_list, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject data, int even) {
                dismissDiaLog();
                // Rows are cleared before the code is checked, so a page-1 reply with a non-zero
                // code leaves the list empty.
                if (page == 1) {
                    cardAdapter.clearData();
                }

                // code 0 means success. Other codes end the indicator as failed and step a later
                // page back so the next load-more asks for it again; rows stay as they are.
                if (data.optInt("code") == 0) {
                    finishLoadingData(true);
                    Gson gson = new Gson();
                    // The whole response is parsed, not only its data member, so the row list is
                    // read from data.data.
                    vipApplyBean = gson.fromJson(String.valueOf(data), VipApplyBean.class);
                    if (vipApplyBean != null && vipApplyBean.getData() != null) {
                        cardAdapter.setDataBeans(vipApplyBean.getData().getData());
                    }
                } else {
                    finishLoadingData(false);
                    if (page > 1) page--;
                }
                // Runs on both branches, so a page-1 clear is redrawn even when the code was not
                // 0.
                cardAdapter.notifyDataSetChanged();

            }


            @Override
            public void errorHttp(String s) {
                dismissDiaLog();
                finishLoadingData(false);
                // Example: a load-more raises page from 2 to 3; an error brings it back to 2, so
                // the next load-more asks for 3 again.
                if (page > 1) page--;
            }
        });
    }

}
