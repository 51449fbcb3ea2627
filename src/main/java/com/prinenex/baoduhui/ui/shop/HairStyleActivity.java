/*
 * Shows a stylist's profile, their latest customer comment and a grid of their short videos. From
 * there the user can book the stylist or open the full comment list. Loading runs as a chain of
 * three posts: employeeInfo fills the header, getCommentList fetches one comment, and shortVideo
 * fills the grid and ends the loading and refresh states. Pull-to-refresh starts the same chain
 * again. The id read from the "short_video_id" extra is sent as employee_id in every request and
 * is passed on to the next screens.
 */
package com.prinenex.baoduhui.ui.shop;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.MyVideoAdapter;
import com.prinenex.baoduhui.bean.MyVideoBean;
import com.prinenex.baoduhui.bean.employee.EmployeeUserBean;
import com.prinenex.baoduhui.bean.goods.CommentGoodsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HairStyleActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.gv_list)
    GridView gvZuopin;
    @BindView(R.id.tv_zuop)
    TextView tvZuop;
    @BindView(R.id.iv_user_header_img)
    ImageView ivUserHeaderImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.tv_empty_status)
    View tv_empty_status;
    @BindView(R.id.view_user_info)
    View viewUserInfo;

    /**
     * Read from the "short_video_id" extra and 0 when that extra is absent; every request and both
     * onClick targets use it as the employee id.
     */
    private int employee_id;
    private MyVideoAdapter myVideoAdapter;
    private MyVideoBean myVideoBean;
    private EmployeeUserBean employeeBean;
    /**
     * Stays null until employeeInfo succeeds with data, so a booking opened before that sends a
     * null header_img.
     */
    private String header_img;


    @Override
    public int getLayoutId() {
        return R.layout.activity_hair_style;
    }

    @Override
    public void initView() {
        setHeaderHeight();
        employee_id = getIntent().getIntExtra("short_video_id", 0);
        myVideoAdapter = new MyVideoAdapter(this);
        gvZuopin.setAdapter(myVideoAdapter);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A pull reruns the whole chain; only shortVideo's success callback calls finishRefresh,
        // so an error earlier in the chain leaves the refresh state running.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                employeeInfo();
            }
        });
    }

    @Override
    public void initData() {
        employeeInfo();
    }

    @OnClick({R.id.bt_save, R.id.tv_all_comment})
    public void onClick(View view) {
        // The incoming extras are copied first, so both target screens also receive the extras
        // this screen was started with, such as short_video_id.
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        switch (view.getId()) {
            case R.id.bt_save:
                // Booking needs a login. Without one, showLoginDialog() is called and no screen is
                // started.
                if (!getIsLogin()) {
                    showLoginDialog();
                    return;
                }
                intent.setClass(this, SubscribeOrderActivity.class);
                intent.putExtra("employee_id", employee_id);
                intent.putExtra("header_img", header_img);
                break;
            case R.id.tv_all_comment:
                // The employee id is sent as a string under goods_id, with employee_comment set to
                // true; an id of 12 is sent as "12".
                intent.putExtra("goods_id", employee_id + "");
                intent.putExtra("employee_comment", true);
                intent.setClass(this, CommentGoodsListActivity.class);
                break;
        }
        startActivity(intent);

    }


    /**
     * 获取发型
     */
    private void shortVideo() {
        Map<String, String> map = new HashMap<>();
        map.put("employee_id", employee_id + "");
        HttpUtils.postHttp(map, UrlCommon.shortVideoList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject response, int id) {
                hideLoading();
                refreshLayout.finishRefresh(true);
                // A non-zero code leaves the grid and the empty marker unchanged, although loading
                // and refresh have already ended above.
                if (response.optInt("code") == 0) {
                    myVideoBean = new Gson().fromJson(response.toString(), MyVideoBean.class);
                    if (myVideoBean.getData() != null && myVideoBean.getData().getData() != null) {
                        myVideoAdapter.setDatabeans(myVideoBean.getData().getData());
                    }

                    // INVISIBLE rather than GONE keeps the empty marker's space in the layout; an
                    // empty adapter shows the marker.
                    tv_empty_status.setVisibility(myVideoAdapter.getCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                    myVideoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void errorHttp(String ex) {
                hideLoading();
            }
        });
    }

    /**
     * 获取发型师
     */
    private void employeeInfo() {
        // The dialog opened here is not closed in this method's success path; shortVideo closes it
        // later in the chain, and each error path closes it too.
        showLoadingNow();
        Map<String, String> map = new HashMap<>();
        map.put("employee_id", employee_id + "");
        HttpUtils.postHttp(map, UrlCommon.employeeInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject response, int id) {
                if (response.optInt("code") == 0) {
                    employeeBean = new Gson().fromJson(response.toString(), EmployeeUserBean.class);
                    // On success the loading dialog stays open while the comment and video
                    // requests run.
                    if (employeeBean != null) {
                        initEmployee(employeeBean.getData());
                        getCommentList();
                    } else {
                        hideLoading();
                        toastLong("数据错误");
                        finish();
                    }

                } else {
                    // A non-zero code shows the server message and keeps the screen open, but no
                    // comment or video is loaded.
                    hideLoading();
                    toastLong(response.optString("msg"));
                }
            }

            @Override
            public void errorHttp(String ex) {
                hideLoading();
                toastLong("数据错误");
                finish();
            }
        });
    }

    private void initEmployee(EmployeeUserBean.DataBean dataBean) {
        if (dataBean == null) return;
        tvUserName.setText(dataBean.getEmployee_name());
        // Joins the sex text, three spaces, the score label and the score; a score of 4.5 ends the
        // line with "评分4.5".
        tvUserInfo.setText(dataBean.getSex_text() + "   " + "评分" + dataBean.getScore());
        // Kept for the booking screen, which onClick opens with the stylist's image.
        header_img = dataBean.getHead_img_text();
        GlideHelper.loadNetCirclePicture(dataBean.getHead_img_text(), ivUserHeaderImg);
    }

    /**
     * 获取评价列表  一条
     */
    private void getCommentList() {
        Map<String, String> map = new HashMap<>();
        // list_rows 1 with page 1 requests only the first comment, which is the only one this
        // screen shows.
        map.put("list_rows", "1");
        map.put("employee_id", employee_id + "");
        map.put("page", "1");
        HttpUtils.postHttp(map, UrlCommon.servicePeopleComment, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject response, int id) {
                if (response.optInt("code") == 0) {
                    CommentGoodsBean bean = new Gson().fromJson(String.valueOf(response), CommentGoodsBean.class);
                    // Every level is checked, so a missing data block and an empty list both take
                    // the no-comment branch.
                    if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                        tvAllComment.setVisibility(View.VISIBLE);
                        viewUserInfo.setVisibility(View.VISIBLE);
                        // Gravity is set back to left because the empty branch centres tvDesc, and
                        // a later refresh that finds a comment must undo that.
                        tvDesc.setGravity(Gravity.LEFT);
                        CommentGoodsBean.DataBeanX.DataBean dataBean = bean.getData().getData().get(0);
                        initCommentPeople(dataBean);
                    } else {
                        tvAllComment.setVisibility(View.GONE);
                        viewUserInfo.setVisibility(View.GONE);
                        tvDesc.setText("暂无评价");
                        tvDesc.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
                }
                // The video list loads whatever the comment response code, and closes the loading
                // dialog.
                shortVideo();
            }

            @Override
            public void errorHttp(String ex) {
                toastLong("错误");
                // An error here ends the chain, so the video grid is not loaded and any refresh in
                // progress is not finished.
                dismissDiaLog();
            }
        });
    }

    private void initCommentPeople(CommentGoodsBean.DataBeanX.DataBean dataBean) {
        if (dataBean == null) return;
        tvTime.setText(dataBean.getUpdate_time());
        tvName.setText(dataBean.getNickname());
        tvDesc.setText(dataBean.getContent());
        GlideHelper.loadNetCirclePicture(dataBean.getHead_img_url(), ivUserImg);
    }
}
