/*
 * Login screen. login() checks that both fields are filled, posts the credentials, and stores the
 * returned profile, tokens and password. Then the "code" extra decides the next step: 0 runs
 * getUerInfo, which stores full user info and routes to the user home or to a role menu; any other
 * value simply finishes. Network failures in getUerInfo also finish, while a failed login() only
 * hides the loading dialog.
 */
package com.prinenex.baoduhui.ui;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.UserInfoVipBean;
import com.prinenex.baoduhui.bean.shareBean.ShareUtilsBean;
import com.prinenex.baoduhui.ui.manager.ManagerMainActivity;
import com.prinenex.baoduhui.ui.user.RegiterActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.CountDownTimerButton;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_ver)
    EditText etVer;
    @BindView(R.id.btn_ver)
    CountDownTimerButton btnVer;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Comes from the "code" extra, default 0. Any non-zero value makes a successful login return
     * to the caller.
     */
    private int code = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        code = getIntent().getIntExtra("code", 0);

    }

    @Override
    public void initData() {

    }

    /**
     * Both fields are trimmed before checking and sending, so whitespace-only input counts as
     * empty. The etVer text is sent as the password.
     */
    private void login() {
        if (etPhone.getText().toString().trim().isEmpty()) {
            toastLong("请输入账户");
            return;
        }
        if (etVer.getText().toString().trim().isEmpty()) {
            toastLong("请输入密码");
            return;
        }

        showLoadingNow();


        Map<String ,String > params = new HashMap<>();
        params.put("username", etPhone.getText().toString().trim());
        params.put("password", etVer.getText().toString().trim());
        params.put("platform","android");
        params.put("registration_id", ShareUtilsBean.getRegistrationID(this));
        HttpUtils.postHttp(params, UrlCommon.login, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int id) {
                if(object.optInt("code")==0) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    String user_token = jsonObject.optString("user_token");
                    String username = jsonObject.optString("username");
                    // Stored with setPassword; BaseTakeActivity.autoLogin later posts the stored
                    // password.
                    String password = etVer.getText().toString().trim();
                    String nickname = jsonObject.optString("nickname");
                    String head_img = jsonObject.optString("head_img");
                    String birthday = jsonObject.optString("birthday");
                    String sex = jsonObject.optString("sex");
                    int uid = jsonObject.optInt("uid");
                    // The personnel token is cleared first and set again only when an "employee"
                    // object is present.
                    CommonUtils.setPersonnelToken(LoginActivity.this, "");
                    CommonUtils.setToken(LoginActivity.this, user_token);
                    CommonUtils.setPhone(LoginActivity.this, username);
                    CommonUtils.setPassword(LoginActivity.this, password);
                    CommonUtils.setNickName(LoginActivity.this, nickname);
                    CommonUtils.setHeadImg(LoginActivity.this, head_img);
                    CommonUtils.setSex(LoginActivity.this, sex.trim());
                    CommonUtils.setBirthday(LoginActivity.this, birthday);
                    CommonUtils.setUserId(LoginActivity.this, String.valueOf(uid));

                    if(jsonObject.optJSONObject("employee")!=null){
                        CommonUtils.setPersonnelToken(LoginActivity.this, jsonObject.optJSONObject("employee").optString("user_token"));
                        CommonUtils.setPersonnelId(LoginActivity.this,jsonObject.optJSONObject("employee").optString("employee_id"));
                    }

                    dismissDiaLog();
                    if (code == 0) {
                        // Routing is based on the login response's is_employee flag, not the flag
                        // getUerInfo reads.
                        getUerInfo(jsonObject.optBoolean("is_employee"));
                    } else {
                        finish();
                    }

                }else {
                    dismissDiaLog();
                    // Duration 0 equals Toast.LENGTH_SHORT.
                    toastLong(object.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
                // On a network error the screen stays open with no message.
                dismissDiaLog();

            }
        });
    }
    /**
     * Asks which role to enter. The user choice starts MainActivity without task flags; the
     * employee choice starts ManagerMainActivity in a cleared new task. The login screen finishes
     * either way.
     */
    private void toHome() {

        BottomMenu bottomMenu = BottomMenu.build(this, new String[]{"以用户身份登录", "以员工身份登录"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String s, int which) {
                        if (which == 0) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));

                        } else {
                            Intent intent = new Intent(LoginActivity.this, ManagerMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                        finish();
                    }
                }, false, "");


        bottomMenu.showDialog();
        // 通过反射禁止底部菜单被取消
        try {
            // Reads the menu's private "bottomSheetDialog" field to make it non-cancelable. If the
            // field is missing or of another type, the exception is printed and the menu stays
            // cancelable.
            Field declaredField = bottomMenu.getClass().getDeclaredField("bottomSheetDialog");
            declaredField.setAccessible(true);
            BottomSheetDialog dialog= (BottomSheetDialog) declaredField.get(bottomMenu);
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.tv_to_look_look, R.id.btn_save, R.id.btn_register,R.id.btn_reset})
    public void onClick(View view) {
        // Only these four ids are wired; btn_ver has no click handling here.
        switch (view.getId()) {

            case R.id.btn_save:
                login();
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegiterActivity.class));
                break;
            case R.id.btn_reset:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.tv_to_look_look:
                finish();
                break;
        }
    }



    /**
     * Posts empty params. On code 0 the whole response is parsed with Gson, the data is stored,
     * and the personnel token and id are overwritten when the data marks an employee. A non-zero
     * code or a network error just finishes.
     */
    private void getUerInfo(boolean is_employee) {


        HttpUtils.postHttp(new HashMap<>(), UrlCommon.getUserInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int id) {

                if (object.optInt("code") == 0) {
                    UserInfoVipBean infoBean = new Gson().fromJson(object.toString(), UserInfoVipBean.class);
                    if (infoBean != null) {
                        if (infoBean.getData() != null) {
                            CommonUtils.setUserInfo(LoginActivity.this, infoBean.getData());
                            if(infoBean.getData().isIs_employee()){
                                String user_token = infoBean.getData().getEmployee_token().getUser_token();
                                CommonUtils.setPersonnelToken(LoginActivity.this, user_token);
                                CommonUtils.setPersonnelId(LoginActivity.this,""+ infoBean.getData().getEmployee_token().getEmployee_id());

                            }

                        }
                    }

                    // Employees get the role menu; everyone else goes to MainActivity in a cleared
                    // task, and this screen finishes.
                    if (is_employee)
                        toHome();

                    else {

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    finish();
                }
            }

            @Override
            public void errorHttp(String error) {
                finish();
            }

        });
    }
}
