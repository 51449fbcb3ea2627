/*
 * Shows one meeting notice: it reads the notice id from the intent, posts it as notice_id, and
 * fills four labelled text views plus the content view from the response's data object. A loading
 * dialog covers the request and is dismissed on both success and error; a nonzero code shows the
 * server's msg instead.
 */
package com.prinenex.baoduhui.ui.manager;

import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会议通知
 */
public class VariableActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvTime;
    TextView tvAdress;
    TextView tvDepartment;
    TextView tvCon;
    private int noticeId = 0;

    @Override
    public void initView() {
        setTitle("会议通知");
        // The extra is named "employeeId" but is sent as notice_id; without the extra, 1 is used.
        noticeId = getIntent().getIntExtra("employeeId",1);
    }

    @Override
    public void initData() {
        // Opened before the request; both callbacks dismiss it.
        showDiaLog("");
        Map<String, String> params = new HashMap<String, String>();

        params.put("notice_id", "" + noticeId);
        HttpUtils.postHttps(params, UrlCommon.noticeInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int id) {
                dismissDiaLog();
                int code = jsonObject.optInt("code");
                // Code 0 means success; the fields are read with optString, so a missing field
                // shows as an empty string after its label.
                if (code == 0) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    // Each label is written before its value, and the content view gets the raw
                    // text.
                    tvTitle.setText("会议主题 " + jsonObject1.optString("notice_title"));
                    tvTime.setText("会议时间 " + jsonObject1.optString("notice_time"));
                    tvAdress.setText("会议地点 " + jsonObject1.optString("notice_address"));
                    tvDepartment.setText("参与部门 " + jsonObject1.optString("notice_department"));
                    tvCon.setText(jsonObject1.optString("notice_content"));

                } else {
                    toastLong(jsonObject.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_arable;
    }
}
