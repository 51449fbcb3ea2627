/*
 * The staff order screen: initData loads the service user list from getUserListOfService into the
 * adapter and the current queue number into tvNo. Pull-to-refresh reloads only the list. Tapping a
 * row opens WorkingActivity with that order. nextNunber asks noticeUser to advance the queue and
 * shows the number it returns. handleOrder accepts or completes an order depending on status and
 * reloads the list on success, and showConfirm puts it behind a dialog.
 */
package com.prinenex.baoduhui.ui.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.manager.ManagerOrderAdapter;
import com.prinenex.baoduhui.bean.ManagerOrderBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的订单/排号
 *
 */

public class ManagerOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ManagerOrderAdapter orderAdapter;
    /**
     * srlRefresh, tvNo and lvList are package-private so the binding class can assign them.
     */
    SmartRefreshLayout srlRefresh;
    TextView tvNo;
    /**
     * Only the refresh listener assigns page, and always to 1. With no load-more listener here,
     * finishLoadingData always takes the refresh branch.
     */
    private int page = 1;
    /**
     * "0" makes handleOrder use the accept endpoint; any other value uses the complete endpoint.
     */
    private String status = "0";
    private AlertDialog.Builder builder;

    @Override
    public void initView() {
        orderAdapter = new ManagerOrderAdapter(this);
        setTitle("订单");
        // lvList is used already in initView, so binding must have happened before initView is
        // called.
        lvList.setAdapter(orderAdapter);
        initRefresh();
        lvList.setOnItemClickListener(this);
    }

    ListView lvList;

    @Override
    public void initData() {
        getData();
        rowNumber();
    }

    private void finishLoadingData(boolean loadingState) {
        if (page == 1) {
            srlRefresh.finishRefresh(loadingState);
        } else {
            srlRefresh.finishLoadmore(loadingState);
        }
    }

    private void initRefresh() {
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
    }

    /**
     * @description 功能描述：获取数据
     */

    private void getData() {
        showDiaLog("");
        Map<String, String> map = new HashMap<>();
        HttpUtils.postHttps(map, UrlCommon.getUserListOfService, new HttpUtils.HttpCallBack() {

            @Override
            public void successHttp(JSONObject jsonObject, int responseCode) {
                dismissDiaLog();
                if (jsonObject.optInt("code") == 0) {
                    finishLoadingData(true);
                    // A TypeToken keeps the List element type that erasure would lose. If "data"
                    // is absent, optString gives an empty string, Gson yields null and the current
                    // list is kept.
                    Type beanClassList = new TypeToken<List<ManagerOrderBean>>() {}.getType();
                    List<ManagerOrderBean> dataBeans = new Gson().fromJson(jsonObject.optString("data"), beanClassList);
                    if (dataBeans != null) {
                        orderAdapter.setDataBeans(dataBeans);
                        orderAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A nonzero code still ends the refresh as successful and leaves the old rows
                    // shown.
                    finishLoadingData(true);
                }
            }

            @Override
            public void errorHttp(String msg) {
                dismissDiaLog();
                finishLoadingData(false);
            }
        });
    }

    /**
     * @description 功能描述：item点击
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ManagerOrderBean item = orderAdapter.getItem(position);
        Intent intent = new Intent(ManagerOrderActivity.this, WorkingActivity.class);
        // Passing the bean as an extra only compiles if ManagerOrderBean is Serializable or
        // Parcelable.
        intent.putExtra("data", item);
        startActivity(intent);
    }

    /**
     * Shows a confirm dialog; confirming sends oderId through handleOrder.
     */
    private void showConfirm(String msg, final String oderId) {
        builder = new AlertDialog.Builder(ManagerOrderActivity.this)
                .setTitle("是否操作")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.i(TAG, "onClick: ");
                        // The id captured from showConfirm is sent only when the positive button
                        // is pressed.
                        handleOrder(oderId);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDiaLog();
                    }
                });
        builder.create().show();
    }

    private void handleOrder(String oderId) {
        Map<String, String> map = new HashMap<>();
        String url;
        // 根据状态判断哪个接口
        // 接单
        if (status.equals("0")) {
            // The two endpoints take differently named keys: order_info_id for accept and
            // order_info_ids for complete.
            url = UrlCommon.speedGetOrder;
            map.put("order_info_id", oderId);
            // 完成
        } else {
            url = UrlCommon.completeOrder;
            map.put("order_info_ids", oderId);
        }
        HttpUtils.postHttps(map, url, new HttpUtils.HttpCallBack() {

            @Override
            public void successHttp(JSONObject jsonObject, int responseCode) {
                toastLong(jsonObject.optString("msg"),0);
                // A successful accept or complete reloads the list so the changed order shows its
                // new state.
                if (jsonObject.optInt("code") == 0) {
                    getData();
                }
                toastLong(jsonObject.optString("msg"),0);
            }

            @Override
            public void errorHttp(String msg) {

            }
        });
    }

    private void rowNumber() {
        HttpUtils.postHttps(null, UrlCommon.queueNoQuery, new HttpUtils.HttpCallBack() {

            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                if (jsonObject.optInt("code") == 0) {
                    // On success, data holds the current queue number and is shown after the
                    // prefix. On failure, only the server's msg is shown.
                    tvNo.setText("当前排号 " + jsonObject.optString("data"));
                } else {
                    toastLong(jsonObject.optString("msg"),0);
                }
            }

            @Override
            public void errorHttp(String msg) {

            }
        });
    }

    /**
     * @description 功能描述：下一个人
     */
    public void nextNunber(View view) {
        // Posts with no parameters. On success, the returned number replaces the one in tvNo.
        HttpUtils.postHttps(null, UrlCommon.noticeUser, new HttpUtils.HttpCallBack() {

            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                toastLong(jsonObject.optString("msg"),0);
                if (jsonObject.optInt("code") == 0) {
                    tvNo.setText("当前排号 " + jsonObject.optString("data"));
                }
                toastLong(jsonObject.optString("msg"),0);
            }

            @Override
            public void errorHttp(String msg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_order;
    }
}
