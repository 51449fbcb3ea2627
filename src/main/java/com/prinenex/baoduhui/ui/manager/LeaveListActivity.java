/*
 * Lists the employee's leave requests from applyList in pages, with pull-to-refresh and load-more,
 * and opens LeaveAddActivity from the add button. initData creates the adapter and sets the list
 * and refresh listeners. Once those exist, onResume reloads page 1. The refresh and load-more
 * listeners set page before calling getLeaveList. The request and its callback share the page
 * field, which decides whether rows are cleared and whether the header or the footer ends.
 */
package com.prinenex.baoduhui.ui.manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.manager.LeaveAdapter;
import com.prinenex.baoduhui.bean.manager.LeaveBean;
import com.prinenex.baoduhui.bean.manager.LeaveDetailsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LeaveListActivity extends BaseActivity implements AdapterView.OnItemClickListener{


    SmartRefreshLayout srlRefresh;
    ListView lvList;

    private LeaveAdapter leaveAdapter;
    /**
     * Starts at 1. Load-more raises it before fetching, and a failed reply lowers it again.
     */
    int page =1;
      private LeaveBean leaveBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_list;
    }

    @Override
    public void initView() {
        
    }

    /**
     * 结束加载
     */
    private void finishLoadingData(boolean success) {
        // Page 1 ends the refresh header and any higher page ends the load-more footer. The
        // errorHttp branch below makes the same choice inline.
        if (page == 1) {
            srlRefresh.finishRefresh(success);
        } else {
            srlRefresh.finishLoadmore(success);
        }
    }

    /**
     * 方法描述：刷新控件初始化
     */
    private void initRefresh() {
        srlRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page ++;
                getLeaveList();
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page =1;
                getLeaveList();
            }
        });
    }
    @Override
    public void initData() {
        // Setup happens here rather than in the empty initView. onResume checks for leaveAdapter
        // before it loads anything.
        setTitle("请假");
        leaveAdapter = new LeaveAdapter(this);
        lvList.setOnItemClickListener(this);
        lvList.setAdapter(leaveAdapter);
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from LeaveAddActivity, and reloads from page 1
        // so the list is replaced. Nothing is fetched until initData has created the adapter.
        if (lvList!=null &&leaveAdapter!=null){
            page =1;
            getLeaveList();

        }
    }

    private void getLeaveList() {
        showDiaLog("");
        Map<String,String> map =new HashMap<>();
        map.put("page",page +"");
        HttpUtils.postHttps(map, UrlCommon.applyList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject data, int even) {
                dismissDiaLog();
                // The clear happens before the code check, so a page-1 reply with a non-zero code
                // leaves the list empty.
                if (page ==1 ){
                    leaveAdapter.dataClean();

                }
                if (data.optInt("code") ==0 ){
                    finishLoadingData(true);
                    Gson gson =new Gson();
                    // The full response is parsed, so the rows are read from data.data.
                    leaveBean = gson.fromJson(String.valueOf(data), LeaveBean.class);
                    if (leaveBean !=null && leaveBean.getData()!=null){
                        leaveAdapter.setDataBeans(leaveBean.getData().getData());

                    }
                }else {
                    finishLoadingData(false);
                    if (page > 1) page--;
                }
                // Runs on every reply, so a page-1 clear is redrawn even when the code was not 0.
                leaveAdapter.notifyDataSetChanged();


            }


            @Override
            public void errorHttp(String s) {
                dismissDiaLog();
                // Example: a load-more to page 3 fails, page returns to 2 and the footer ends as
                // failed. On page 1 the header ends instead and page is unchanged.
                if (page !=1){
                    page--;
                    srlRefresh.finishLoadmore(false);

                }else {
                    srlRefresh.finishRefresh(false);

                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        LeaveDetailsBean leaveDetailsBean = new LeaveDetailsBean();
        // getItem may return null, so every read sits behind a null check. A missing employee or
        // store leaves those values unset.
        LeaveBean.DataBeanX.DataBean item = leaveAdapter.getItem(position);
        if (item!=null){
            leaveDetailsBean.setCon(item.getApply_reason());
            leaveDetailsBean.setId(item.getId() +"");
            leaveDetailsBean.setIsStatus(CommonUtils.isPassStatusSourId(item.getIs_pass()));
            // Formats the start and end stamps separately and joins them with a hyphen.
            leaveDetailsBean.setTime(CommonUtils.longStrToStr(item.getApply_start_time())+"-"+CommonUtils.longStrToStr(item.getApply_end_time()));
            if (item.getEmployee()!=null){
                leaveDetailsBean.setName(item.getEmployee().getEmployee_name());
                leaveDetailsBean.setPositionName(item.getEmployee().getPosition_name());
                if (item.getEmployee().getStore()!=null){
                    leaveDetailsBean.setStoreName(item.getEmployee().getStore().getStore_name());

                }
            }

        }
    }


    public void onClick() {
        // No result is requested. The list refreshes on return only because onResume reloads page
        // 1.
        startActivity(new Intent(this,LeaveAddActivity.class));

    }
}
