/*
 * Reads the trimmed number and password and posts them with a fixed platform, a fixed token value
 * and the push registration id, then handles the reply in one callback. The reply's data object is
 * read for single values and also parsed whole by Gson into EmployeeTokenBean, so its keys have to
 * match that bean's fields. The saved user info is read, changed and written back, which keeps its
 * other members as they were.
 */
package com.prinenex.baoduhui.ui.manager;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.UserInfoVipBean;
import com.prinenex.baoduhui.bean.shareBean.ShareUtilsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Employee login. On code 0 the returned user_token, employee id, number and role are stored and
 * ManagerMainActivity is opened.
 */
public class LoginActivity extends BaseActivity {
    EditText etPhone;
    EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    public void onClick() {
        showDiaLog("正在登录");
        Map<String,String> map =new HashMap<>();
        map.put("employee_no",etPhone.getText().toString().trim());
        map.put("password",etPassword.getText().toString().trim());
        map.put("platform","android");
        map.put("token","token");
        // The registration id is read from ShareUtilsBean's stored values on this device.
        map.put("registration_id",ShareUtilsBean.getRegistrationID(this));
        HttpUtils.postHttps(map, UrlCommon.employeeLogin, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject data, int even) {
                dismissDiaLog();
                if (data.optInt("code") ==0 ){
                    JSONObject jsonObject = data.optJSONObject("data");
                    String user_token = jsonObject.optString("user_token");
                    // startActivity only schedules the launch, so the token and the staff data are
                    // stored before the new activity is created.
                    startActivity(new Intent(LoginActivity.this, ManagerMainActivity.class));
                    CommonUtils.setPersonnelToken(LoginActivity.this, user_token);
                    // 员工页面从这里读取员工id、工号和身份
                    CommonUtils.setPersonnelId(LoginActivity.this, jsonObject.optString("employee_id"));
                    // Read, change and write: only employee_token is replaced, so the rest of the
                    // stored user info stays as it was.
                    UserInfoVipBean.DataBean userInfo = CommonUtils.getUserInfo(LoginActivity.this);
                    userInfo.setEmployee_token(new Gson().fromJson(jsonObject.toString(), UserInfoVipBean.DataBean.EmployeeTokenBean.class));
                    CommonUtils.setUserInfo(LoginActivity.this, userInfo);




                }else {
                    // A non-zero code keeps this screen open and shows the server's message.
                    toastLong(data.optString("msg"),0);

                }


            }


            @Override
            public void errorHttp(String s) {
                // A transport error only closes the progress dialog. The fields keep their text,
                // so the user can try again.
                dismissDiaLog();
            }
        });

    }
}
