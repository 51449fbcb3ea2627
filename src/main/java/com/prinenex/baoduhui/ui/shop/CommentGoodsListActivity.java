/*
 * Lists comments in pages of ten, either for a goods item or, when employee_comment is set, for a
 * service person. getIndata builds the request from goods_id, score and page. Its callback clears
 * the adapter on page 1, adds the parsed comments and closes the refresh or load-more spinner.
 * Pull-to-refresh resets page to 1, load-more increments it, and the filter buttons change score
 * and restart at page 1. finishLoadingData and errorHttp both read page to decide which spinner to
 * close, so page must still hold the requested page when a response arrives.
 */
package com.prinenex.baoduhui.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.goods.CommentGoodsAdapter;
import com.prinenex.baoduhui.bean.goods.CommentGoodsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评论界面
 */
public class CommentGoodsListActivity extends BaseActivity {

    //商品ID
    private String goods_id;
    //评分筛选 10 全部 0 好评 5 差评
    private int score = 10;
    //页码
    private int page = 1;

    //评论集合类
    private CommentGoodsBean commentGoodsBean;
    //评论Adapter
    private CommentGoodsAdapter commentGoodsAdapter;

    /**
     * From the employee_comment extra; when true, goods_id is sent as employee_id to the
     * service-people comment endpoint.
     */
    private boolean employee_comment;

    ListView lvList;
    SmartRefreshLayout srlRefresh;
    ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_goods_list;
    }

    @Override
    public void initView() {

        goods_id = getIntent().getStringExtra("goods_id");
        employee_comment = getIntent().getBooleanExtra("employee_comment", false);
        // Without goods_id the title is not set.
        if (goods_id == null) {
            return;
        }

        setTitle("评价");
    }

    @Override
    public void initData() {

        getIndata();
        commentGoodsAdapter = new CommentGoodsAdapter(this);
        lvList.setAdapter(commentGoodsAdapter);
        srlRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Requests the next page; errorHttp decrements page again if this request fails.
                page++;
                getIndata();
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getIndata();
            }
        });

    }

    /**
     * 正确 finish加载动画
     */
    private void finishLoadingData(boolean success) {

        // Returns when the refresh layout is not bound.
        if (srlRefresh == null) {
            return;
        }

        // Page 1 means a refresh or a new filter is in flight, so the refresh spinner is closed;
        // higher pages close the load-more spinner.
        if (page == 1) {
            srlRefresh.finishRefresh(success);
        } else {
            srlRefresh.finishLoadmore(success);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_all:
                score = 10;
                break;
            case R.id.rb_good:
                score = 0;
                break;
            case R.id.rb_bad:
                score = 5;
                break;
        }
        // a new filter starts again from the first page
        page = 1;
        getIndata();
    }

    /**
     * 网络请求
     */
    private void getIndata() {

        String currUrl;
        Map<String, String> map = new HashMap<>();
        if (employee_comment) {
            currUrl = UrlCommon.servicePeopleComment;
            map.put("employee_id", goods_id);
        } else {
            currUrl = UrlCommon.commentList;
            map.put("goods_id", goods_id);
        }
        map.put("score", "" + score);
        map.put("list_rows", "" + 10);
        map.put("page", "" + page);
        HttpUtils.postHttp(map, currUrl, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject value, int code) {
                dismissDiaLog();
                // A first-page response replaces the list, so the old comments are cleared before
                // any new ones are added, even when the code is not 0.
                if (page == 1) {
                    commentGoodsAdapter.cleanData();
                }

                if (value.optInt("code") == 0) {
                    Gson gson = new Gson();
                    finishLoadingData(true);
                    // The whole body is parsed; comments sit under data.data and reach the adapter
                    // only when both levels are present.
                    commentGoodsBean = gson.fromJson(String.valueOf(value), CommentGoodsBean.class);
                    if (commentGoodsBean.getData() != null && commentGoodsBean.getData().getData() != null) {
                        commentGoodsAdapter.setDataBeans(commentGoodsBean.getData().getData());
                    }
                } else {
                    toastLong(value.optString("msg"), 0);
                    finishLoadingData(false);
                }
                commentGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void errorHttp(String value) {
                dismissDiaLog();
                // A failed load-more undoes its page++, so the next load-more asks for the same
                // page again. For example, a failed request for page 3 sets page back to 2, and
                // the retry asks for 3.
                if (page != 1) {
                    page--;
                    srlRefresh.finishLoadmore(false);
                } else {
                    srlRefresh.finishRefresh(false);
                }
            }
        });
    }
}
