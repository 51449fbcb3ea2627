/*
 * Base screen that connects a TakePhoto helper to the activity lifecycle and adds shared helpers
 * for loading dialogs, toasts, a login prompt and a background re-login. onCreate locks portrait
 * and restores the helper's state. It then inflates the subclass layout, binds views, and calls
 * initView, setBarColor and initData in that order. Saved state, activity results and permission
 * results are all forwarded to the helper. When a permission check has to wait, invoke keeps the
 * pending InvokeParam so onRequestPermissionsResult can hand it back.
 */
package com.prinenex.baoduhui.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.shareBean.ShareUtilsBean;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.barTint.StatusBarUtils;
import com.prinenex.baoduhui.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply the layout id and the initView and initData steps. They may override the take*
 * callbacks, which here only log.
 */
public abstract class BaseTakeActivity extends AppCompatActivity implements TakePhoto.TakeResultListener,InvokeListener {

    /**
     * Created lazily by getTakePhoto(); read it through that method, because the field stays null
     * until the first call.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check returns WAIT, and passed to PermissionManager when the
     * permission result arrives.
     */
    private InvokeParam invokeParam;
    /**
     * Uses TakePhotoActivity's class name, not this class's, as the log tag.
     */
    protected final static String TAG=TakePhotoActivity.class.getName();
    /**
     * Read only in setBarColor. Calling setHeaderHeight from initView clears it before onCreate
     * applies the status bar settings.
     */
    protected boolean isfullWindows = true;//判断是否隐藏titlebar
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        // Passes the bundle so the helper can restore what it wrote in onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and bind must run before initView, so
        // subclass @BindView fields are non-null inside initView.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();

        // Runs after initView so that a setHeaderHeight call there has already set isfullWindows
        // to false.
        setBarColor();
        initData();
    }

    /**
     * Sizes the view_head placeholder to the status bar height. The layout must contain
     * R.id.view_head in a LinearLayout, because LinearLayout params are applied to it.
     */
    protected void setHeaderHeight(){
        isfullWindows = false;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        View headView = findViewById(R.id.view_head);
        params.height = StatusBarUtils.getStatusBarHeight(this);
        headView.setLayoutParams(params);
    }


    protected  void setBarColor(){

        StatusBarUtils.setRootViewFitsSystemWindows(this,isfullWindows);
        StatusBarUtils.setTranslucentStatus(this);
        // If the dark status bar theme cannot be applied, falls back to a translucent black bar
        // (ARGB alpha 0x55, about a third opaque).
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this,0x55000000);
        }
    }




    public abstract int getLayoutId();
    public abstract void initView();
    public abstract  void initData();
    /**
     * Hides rather than dismisses the loading dialog; onDestroy dismisses it.
     */
    protected void dismissDiaLog(){
        hideLoading();
    }
    public void showLoading(){
        LoadingDialog.show(this);
    }
    public void showLoadingNow(){
        LoadingDialog.show(this, 0L);

    }

    public void hideLoading(){
        LoadingDialog.hide(this);
    }
    public void dismissLoading(){
        LoadingDialog.dismiss(this);
    }

    /**
     * Login state is judged only by a non-empty stored user id; autoLogin clears that id when
     * login fails.
     */
    protected boolean getIsLogin() {
       return !TextUtils.isEmpty(CommonUtils.getUserId(this));
    }

    /**
     * The positive button opens LoginActivity with code 0. That value makes LoginActivity fetch
     * user info and route to a home screen instead of just finishing.
     */
    protected void showLoginDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请登录")
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent(this,LoginActivity.class);
                    intent.putExtra("code", 0);
                    startActivity(intent);
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can handle results of the intents it started.
        getTakePhoto().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭加载弹窗
        LoadingDialog.dismiss(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant result into a permission type. The stored invokeParam is then handed
        // over so a call that was waiting on the permission can continue.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Re-logs in silently with the stored phone and password. Both tokens are cleared first, so if
     * no phone is stored the method returns with no token saved. A non-zero code or a network
     * error clears the user id, which makes getIsLogin() false.
     */
    protected void autoLogin() {

        CommonUtils.setToken(this,"");
        CommonUtils.setPersonnelToken(this,"");
        String userName = CommonUtils.getPhone(this);
        if (userName==null||userName.length()==0){

            return;
        }
        Map<String ,String > params = new HashMap<>();
        params.put("username",userName);
        params.put("password", CommonUtils.getPassword(this));
        params.put("platform","android");
        params.put("registration_id", ShareUtilsBean.getRegistrationID(this));
        HttpUtils.postHttp(params, UrlCommon.login, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int id) {
                if(object.optInt("code")==0) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    String user_token = jsonObject.optString("user_token");
                    String username = jsonObject.optString("username");
                    String nickname = jsonObject.optString("nickname");
                    String head_img = jsonObject.optString("head_img");
                    String birthday = jsonObject.optString("birthday");
                    String sex = jsonObject.optString("sex");
                    int uid = jsonObject.optInt("uid");
                    // The personnel token is cleared and set again only when the response carries
                    // an "employee" object.
                    CommonUtils.setPersonnelToken(BaseTakeActivity.this, "");
                    CommonUtils.setToken(BaseTakeActivity.this, user_token);
                    CommonUtils.setPhone(BaseTakeActivity.this, username);
                    CommonUtils.setNickName(BaseTakeActivity.this, nickname);
                    CommonUtils.setHeadImg(BaseTakeActivity.this, head_img);
                    CommonUtils.setSex(BaseTakeActivity.this, sex.trim());
                    CommonUtils.setBirthday(BaseTakeActivity.this, birthday);
                    CommonUtils.setUserId(BaseTakeActivity.this, String.valueOf(uid));

                    if(jsonObject.optJSONObject("employee")!=null){
                        CommonUtils.setPersonnelToken(BaseTakeActivity.this, jsonObject.optJSONObject("employee").optString("user_token"));
                        CommonUtils.setPersonnelId(BaseTakeActivity.this,jsonObject.optJSONObject("employee").optString("employee_id"));
                    }
                }else {
                    // Failure leaves the tokens empty (cleared at the start) and now also clears
                    // the user id.
                    CommonUtils.setUserId(BaseTakeActivity.this, "");
                }
            }

            @Override
            public void errorHttp(String error) {
                CommonUtils.setUserId(BaseTakeActivity.this, "");

            }
        });
    }

    /**
     * Null or empty messages are ignored. The second argument is passed straight through as the
     * Toast duration.
     */
    public void toastLong(String msg,int miao){
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(this, msg, miao).show();
    }
    public void toastLong(String msg) {

        // The one-argument form uses LENGTH_SHORT.
        toastLong(msg,Toast.LENGTH_SHORT);
    }
    //获取TakePhoto实例
    public TakePhoto getTakePhoto(){
        // Built once. The TakePhotoImpl is bound through TakePhotoInvocationHandler with this
        // activity as the InvokeListener, so calls on the returned object go through invoke() for
        // a permission check.
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result) {
        // Reads getImage().getCompressPath(), so it expects a result that carries an image.
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means permissions were requested and the call is held. The param is kept for
        // onRequestPermissionsResult; any other type is just returned.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    @Override
    public Resources getResources() { //还原字体大小，app字体不随系统字体变化
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
