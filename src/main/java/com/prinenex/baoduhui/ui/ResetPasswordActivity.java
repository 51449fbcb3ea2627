/*
 * Lets a user set a new password. initData fills in the phone number for a logged-in user. The
 * code button posts the phone number to request a verification code and starts the button's
 * countdown when the request succeeds. The save button checks the four fields locally, then posts
 * the phone number, new password and code. Both requests go through HttpUtils.postHttp with
 * callbacks. The screen closes only when the reset reply has code 0, and the server's msg is shown
 * either way.
 */
package com.prinenex.baoduhui.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.CountDownTimerButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_ver)
    EditText etVer;
    @BindView(R.id.btn_ver)
    CountDownTimerButton btnVer;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_config)
    EditText etPasswordConfig;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        setTitle("重置密码");
    }

    @Override
    public void initData() {
        // Only a logged-in user gets the stored phone number; otherwise the field stays empty for
        // manual entry.
        if (getIsLogin()){
            etPhone.setText(CommonUtils.getPhone(this));
        }
    }

    @OnClick({R.id.btn_ver, R.id.ibtn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ver:
                getVer();
                break;
            case R.id.ibtn_save:
                reset();
                break;
        }
    }

    /**
     * Checks run in a fixed order: phone, password, confirmation, code, then equality. The user
     * sees only the first problem. Each check uses the raw length, so a field of spaces passes
     * here and is trimmed to empty in the request.
     */
    private void reset(){
        if (etPhone.getText().length()==0){
            toastLong("请输入您的注册手机号");
            return;
        }
        if(etPassword.getText().length()==0){
            toastLong("请输入新密码");
            return;
        }
        if (etPasswordConfig.getText().length()==0){
            toastLong("再次输入新密码");
            return;
        }
        if (etVer.getText().length()==0){
            toastLong("请输入验证码");
            return;
        }
        // Equality compares the untrimmed texts, while the values sent below are trimmed.
        if (!etPassword.getText().toString().equals(etPasswordConfig.getText().toString())) {
            toastLong("两次密码不一致");
            return;
        }
        Map<String,String> param=new HashMap<>();
        param.put("phone",etPhone.getText().toString().trim());
        param.put("new_password",etPassword.getText().toString().trim());
        param.put("verify",etVer.getText().toString().trim());
        // The server's msg is toasted whatever the code. Code 0 closes the screen; any other code
        // keeps the form open for another try.
        HttpUtils.postHttp(param, UrlCommon.resetPwd, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                toastLong(result.optString("msg"), 0);
                if (result.optInt("code")==0){
                    finish();
                }
            }

            @Override
            public void errorHttp(String err) {
                toastLong(err, 0);
            }
        });
    }

    /**
     * Sends the phone number untrimmed under the key mobile. The countdown on btnVer starts only
     * after code 0, so a failed request leaves the button ready to press again.
     */
    private void getVer(){
        Map<String,String>param=new HashMap<>();
        param.put("mobile",etPhone.getText().toString());
        HttpUtils.postHttp(param, UrlCommon.getver, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                if (result.optInt("code")==0){
                    toastLong("验证码发送成功，请注意查收", 0);
                    btnVer.start();
                }else {
                    toastLong(result.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String err) {
                toastLong(err, 0);
            }
        });
    }
}
