/*
 * Registration screen where the user enters a phone number, SMS code, password twice and the
 * etCode field, then submits. onClick handles the four clickable views. Saving needs the agreement
 * box ticked, btn_ver asks the server to send a code and starts the countdown button, and the two
 * agreement links open WebViewActivity on pages under UrlCommon.upload_ip. A successful
 * registration reply closes the screen.
 */
package com.prinenex.baoduhui.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.WebViewActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.CountDownTimerButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegiterActivity extends BaseActivity {
    EditText etPhone, etVer, etPassword, etPasswordConfig, etCode;
    CountDownTimerButton btnVer;
    CheckBox cbAgree;

    @Override
    public void initView() {
        setTitle("注册");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_save:
                // Nothing is sent until the agreement box is ticked; the user only sees a long
                // toast.
                if (!cbAgree.isChecked()) {
                    toastLong("请认真阅读协议后同意并勾选");
                    return;
                }
                save();
                break;
            case R.id.btn_ver:
                getVer();
                break;
            case R.id.tv_xieyi:
                // Both links pass a title and a full URL built from upload_ip plus a page name.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("url", UrlCommon.upload_ip + "privacy.html");
                startActivity(intent);
                break;
            case R.id.tv_xieyi2:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "协议");
                intent2.putExtra("url", UrlCommon.upload_ip + "terms_of_use.html");
                startActivity(intent2);
                break;
        }
    }

    private void save() {
        // The loader is shown before validation, so every exit path below must hide it.
        showLoadingNow();
        // A mismatch ends with a message after hiding the loader. The comparison uses the
        // untrimmed text, while the values sent are trimmed.
        if (!etPassword.getText().toString().equals(etPasswordConfig.getText().toString())){
            hideLoading();
            toastLong("两次密码不一致", 0);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The etCode value is sent as top_phone.
        params.put("username", etPhone.getText().toString().trim());
        params.put("password", etPassword.getText().toString().trim());
        params.put("top_phone", etCode.getText().toString().trim());
        params.put("verify", etVer.getText().toString().trim());
        HttpUtils.postHttp(params, UrlCommon.reg, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int flag) {
                hideLoading();
                // The server's msg is shown whatever the code, and only code 0 closes the screen.
                toastLong(jsonObject.optString("msg"), 0);
                if (jsonObject.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void errorHttp(String errorMsg) {
                // On a network error the loader is hidden and no message is shown.
                hideLoading();
            }
        });
    }

    private void getVer() {
        Map<String, String> parame = new HashMap<>();
        // The phone number is sent as typed, without the trim that save applies.
        parame.put("mobile", etPhone.getText().toString());
        HttpUtils.postHttp(parame, UrlCommon.getver, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int flag) {
                if (jsonObject.optInt("code") == 0) {
                    toastLong("验证码发送成功，请注意查收", 0);
                    // The countdown starts only on code 0; other codes show the server's msg
                    // instead.
                    btnVer.start();
                } else
                    toastLong(jsonObject.optString("msg"), 0);
            }

            @Override
            public void errorHttp(String errorMsg) {

            }
        });
    }
}
