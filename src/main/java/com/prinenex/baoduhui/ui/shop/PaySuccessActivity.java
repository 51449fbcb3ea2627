/*
 * Confirms a finished payment with the server and then sends the user on. initData posts the order
 * number and pay type from the launching intent to the pay-status endpoint. For buy type "2" the
 * flow continues through changeVipStatus, which fetches and stores the user profile, and then
 * addDefaultVipMember, which registers the user as a VIP member before opening member
 * registration. Any other buy type forwards the launching intent's extras to NewOrderActivity, and
 * each network error closes the screen.
 */
package com.prinenex.baoduhui.ui.shop;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.UserInfoVipBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.user.MemberRegisterActivity;
import com.prinenex.baoduhui.ui.user.NewOrderActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：支付成功
 */

public class PaySuccessActivity extends BaseActivity {


    /**
     * Filled in initData and read later inside the pay-status callback to pick the next step.
     */
    private String buyType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Falls back to an empty string when the extra is absent, so the later comparison with "2"
        // never sees a missing extra.
        buyType = intent.hasExtra("buy_type") ? intent.getStringExtra("buy_type") : "";
        String orderNo = intent.getStringExtra("order_no");
        String payType = intent.getStringExtra("pay_type");

        Map<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("pay_type", payType);
        HttpUtils.postHttp(map, UrlCommon.checkPayStatus, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int callId) {
                // A non-zero code leaves the screen open with no message; only code 0 moves on.
                if (json.optInt("code") == 0) {
                    if (TextUtils.equals(buyType, "2")) {
                        changeVipStatus();
                    } else {
                        Intent intent = new Intent(PaySuccessActivity.this, NewOrderActivity.class);
                        // Copies the extras of this activity's own launching intent, so the order
                        // details reach NewOrderActivity unchanged.
                        intent.putExtras(getIntent());
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void errorHttp(String errorMsg) {
                toastLong(errorMsg, 0);
                finish();
            }
        });
    }

    /***修改用户会员信息*/
    private void changeVipStatus() {
        // Sends no parameters, and Gson parses the whole response into UserInfoVipBean. The
        // profile is saved before the member request starts, so it stays stored even if that
        // request fails.
        HttpUtils.postHttp(null, UrlCommon.getUserInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int callId) {
                UserInfoVipBean vipBean = new Gson().fromJson(json.toString(), UserInfoVipBean.class);
                if (vipBean != null && vipBean.getData() != null) {
                    CommonUtils.setUserInfo(PaySuccessActivity.this, vipBean.getData());
                    addDefaultVipMember(vipBean.getData());
                } else {
                    toastLong(json.optString("msg"));
                    finish();
                }
            }

            @Override
            public void errorHttp(String errorMsg) {
                finish();
            }
        });
    }

    /**添加默认vip用户*/
    private void addDefaultVipMember(final UserInfoVipBean.DataBean data) {
        Map<String, String> map = new HashMap<>();
        map.put("name", data.getNickname());
        map.put("phone", data.getUsername());
        map.put("uid", String.valueOf(data.getId()));
        map.put("pid", "0");
        map.put("vip_id", String.valueOf(data.getVip_info().getId()));
        // A vip_type of 7 sends "1" and any other value sends "0". pid is always "0" for this
        // default member, and id_card comes straight from the launching intent.
        map.put("is_child", data.getVip_type() == 7 ? "1" : "0");
        map.put("id_card", getIntent().getStringExtra("id_card"));

        HttpUtils.postHttp(map, UrlCommon.addVipMember, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int callId) {
                if (json.optInt("code") == 0) {
                    Intent intent = new Intent(PaySuccessActivity.this, MemberRegisterActivity.class);
                    intent.putExtra("vip_type", data.getVip_type());
                    intent.putExtra("vip_id", data.getVip_info().getId());
                    startActivity(intent);
                } else {
                    toastLong(json.optString("msg"));
                }
                // Reached on both branches, so the screen closes whether or not the member was
                // added.
                finish();
            }

            @Override
            public void errorHttp(String errorMsg) {
                finish();
            }
        });
    }
}
