/*
 * The manager home screen loads a summary from manager_index and fills the notice list, today's
 * order count in tvNum and monthMoney. Both pull-to-refresh and load-more rerun that same request,
 * and page only decides which indicator is stopped. Button taps arrive through onClick, which
 * routes them to logout, clock-in, leave, card records, the QR popup, the scanner, or the order or
 * usher page. A scan result comes back through onActivityResult and is posted by speedGetOrder.
 * The three view fields must be assigned by ManagerMainActivity_ViewBinding before initData runs,
 * because initData uses them.
 */
package com.prinenex.baoduhui.ui.manager;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kongzue.dialog.v2.SelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.manager.ManagerHomeAdapter;
import com.prinenex.baoduhui.bean.UserInfoVipBean;
import com.prinenex.baoduhui.bean.manager.NoticeBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.VerifyCodePopupWindowView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理员中心首页
 *
 */
public class ManagerMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Package-private so the binding class can assign srlRefresh, tvNum and lvList from the
     * layout, and set them back to null on unbind.
     */
    SmartRefreshLayout srlRefresh;
    TextView tvNum;
    ListView lvList;
    private ManagerHomeAdapter homeAdapter;
    private NoticeBean noticeBean;
    /**
     * Starts masked and is replaced by the month_money value on each successful load.
     */
    private String monthMoney = "*****";
    /**
     * A new popup is built on every showPopup call that passes the login check.
     */
    private VerifyCodePopupWindowView verifyCodePopupWindowView;
    /**
     * Role value from the stored employee token. 3 lets tv_nums open the order page, 2 (the
     * fallback) the usher page.
     */
    private int identify;

    @Override
    public void initView() {
        setHeaderHeight();
        homeAdapter = new ManagerHomeAdapter(this);
        try {
            // Any exception while reading the stored user info or its employee token falls back to
            // 2, which makes tv_nums open the usher page.
            identify = CommonUtils.getUserInfo(ManagerMainActivity.this).getEmployee_token().getIdentify();
        } catch (Exception e) {
            identify = 2;
        }
    }

    /**
     * Equal to 1 for the first load or a refresh, and above 1 after load-more. finishLoadingData
     * reads it to choose which indicator to stop.
     */
    private int page = 1;

    /**
     * Stops whichever indicator is running and passes it success or failure. For example, after
     * two load-mores page is 3, so finishLoadmore is the one called.
     */
    private void finishLoadingData(boolean loadingState) {
        if (page == 1) {
            srlRefresh.finishRefresh(loadingState);
        } else {
            srlRefresh.finishLoadmore(loadingState);
        }
    }

    private void initRefresh() {
        srlRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request is sent, so that when the response arrives
                // finishLoadingData stops the load-more indicator.
                page++;
                getData();
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes the response stop the refresh indicator instead of the
                // load-more one.
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void initData() {
        // The adapter and click listener are attached before the first getData, so the first
        // response has a list to fill.
        lvList.setAdapter(homeAdapter);
        lvList.setOnItemClickListener(this);
        initRefresh();
        getData();
    }

    /**
     * @description 功能描述：获取数据
     */

    private void getData() {
        // Posts with no parameters. Both callbacks dismiss the progress dialog shown here.
        showDiaLog("");
        HttpUtils.postHttps(null, UrlCommon.manager_index, new HttpUtils.HttpCallBack() {

            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                dismissDiaLog();
                // The list is cleared before the code is checked, so a nonzero code leaves it
                // empty. The notifyDataSetChanged at the end redraws it in both cases.
                homeAdapter.clearData();
                if (jsonObject.optInt("code") == 0) {
                    finishLoadingData(true);
                    Gson gson = new Gson();
                    // The whole response is parsed into NoticeBean. If it has no data, the list
                    // stays empty and tvNum keeps its old text.
                    noticeBean = gson.fromJson(String.valueOf(jsonObject), NoticeBean.class);
                    if (noticeBean != null && noticeBean.getData() != null) {
                        homeAdapter.setDataBean(noticeBean.getData().getNotice_list());
                        monthMoney = noticeBean.getData().getMonth_money();
                        // Concatenating with an empty string turns the count into text, so setText
                        // receives a CharSequence.
                        tvNum.setText("" + noticeBean.getData().getToday_order());
                    }
                } else {
                    finishLoadingData(false);
                }
                homeAdapter.notifyDataSetChanged();
            }

            @Override
            public void errorHttp(String msg) {
                // A transport failure marks the running indicator as failed, and the list keeps
                // its contents.
                dismissDiaLog();
                finishLoadingData(false);
            }
        });
    }

    /**
     * Receives clicks forwarded by the binding class for nine view ids. Any other id falls through
     * and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                // On confirm, the stored user id, password, phone and token are cleared. The user
                // info is then read, its is_employee flag is set to false and it is saved back
                // before MainActivity is opened and this screen closes.
                SelectDialog.show(this, "登出", "是否退出登录",
                        (dialog, which) -> {
                            CommonUtils.setUserId(ManagerMainActivity.this, "");
                            CommonUtils.setPassword(ManagerMainActivity.this, "");
                            CommonUtils.setPhone(ManagerMainActivity.this, "");
                            UserInfoVipBean.DataBean userInfo = CommonUtils.getUserInfo(ManagerMainActivity.this);
                            userInfo.setIs_employee(false);
                            CommonUtils.setToken(ManagerMainActivity.this, "");
                            CommonUtils.setUserInfo(ManagerMainActivity.this, userInfo);
                            startActivity(new Intent(ManagerMainActivity.this, MainActivity.class));
                            finish();
                        });
                break;
            case R.id.iv_recommend_code:
                showPopup();
                break;
            case R.id.btn_staff_apply_leave: // 请假
                startActivity(new Intent(ManagerMainActivity.this, LeaveListActivity.class));
                break;
            case R.id.btn_staff_attendance: // 打卡
                // Clock-in posts with no parameters and shows the server's msg. If msg is absent,
                // getString throws and the exception text is shown instead.
                HttpUtils.postHttps(null, UrlCommon.clock_in, new HttpUtils.HttpCallBack() {

                    @Override
                    public void successHttp(JSONObject jsonObject, int code) {
                        try {
                            toastLong(jsonObject.getString("msg"),0);
                        } catch (JSONException e) {
                            toastLong(e.getMessage(),0);
                        }
                    }

                    @Override
                    public void errorHttp(String msg) {
                        toastLong("打卡失败",0);
                    }
                });
                break;
            case R.id.btn_staff_open_card_record: // 开卡记录
                startActivity(new Intent(ManagerMainActivity.this, CardListActivity.class));
                break;
            case R.id.btn_staff_scanner:// 扫一扫办卡
                // The scan result comes back through onActivityResult.
                new IntentIntegrator(this).initiateScan();
                break;
            case R.id.tv_num:
                startActivity(new Intent(ManagerMainActivity.this, ManagerOrderActivity.class));
                break;
            case R.id.tv_nums:
                // 身份为 3 时进入订单页，2 时进入分配页
                switch (identify){
                    case 2:
                        startActivity(new Intent(ManagerMainActivity.this, UsherWorkActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(ManagerMainActivity.this, ManagerOrderActivity.class));
                        break;
                }
                break;
        }
    }

    private void showPopup() {
        // The employee number is shown as a QR code in the popup; without a stored staff login
        // there is none to show.
        if (CommonUtils.getUserInfo(ManagerMainActivity.this).getEmployee_token() == null) {
            toastLong("请先登录员工账号", 0);
            return;
        }
        // The background is dimmed to 0.5 while the popup shows, and the dismiss listener set
        // below restores it to 1.
        verifyCodePopupWindowView = new VerifyCodePopupWindowView(this);
        String employeeNo = CommonUtils.getUserInfo(ManagerMainActivity.this).getEmployee_token().getEmployee_no();
        verifyCodePopupWindowView.showQRCodeLocal(employeeNo);
        //设置背景透明度

        CommonUtils.setBackgroundAlpha(this, 0.5f);
        //居中显示
        verifyCodePopupWindowView.showAtLocation((View) findViewById(android.R.id.content),
                Gravity.CENTER, 0, 0);
        //popupWindow消失屏幕变为不透明
        verifyCodePopupWindowView.setOnDismissListener(() -> CommonUtils.setBackgroundAlpha(ManagerMainActivity.this, 1f));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The notice id of the tapped row (its employee_id field) goes to VariableActivity as the
        // int extra "employeeId".
        int noticeId = homeAdapter.getItem(position).getEmployee_id();
        Intent intent = new Intent(ManagerMainActivity.this, VariableActivity.class);
        intent.putExtra("employeeId", noticeId);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_main;
    }

    /**
     * @description 功能描述：扫描后
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that did not come from the scanner, so
        // those are ignored. A null content means the user cancelled the scan.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            if (intentResult.getContents() == null) {
                Toast.makeText(this, "取消了", Toast.LENGTH_LONG).show();
            } else {
                // The scanned text is sent as verify_code.
                speedGetOrder(intentResult.getContents());
            }
        }
    }

    /**
     * @description 功能描述：加速制卡
     */

    private void speedGetOrder(String contents) {
        // Posts the scanned code under verify_code to speedGetOrder and shows the server's msg.
        Map<String, String> map = new HashMap<>();
        map.put("verify_code", contents);
        HttpUtils.postHttps(map, UrlCommon.speedGetOrder, new HttpUtils.HttpCallBack() {

            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                toastLong(jsonObject.optString("msg"),0);
            }

            @Override
            public void errorHttp(String msg) {

            }
        });
    }
}
