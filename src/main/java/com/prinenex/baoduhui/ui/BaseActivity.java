/*
 * Base for the app's screens. onCreate locks portrait mode, registers the activity with
 * MyApplication, inflates the subclass layout and binds its views. It then calls initView, applies
 * the status bar style and calls initData; onDestroy unregisters the activity and dismisses its
 * loading dialog. Subclasses supply the layout id and the two init steps, and get shared helpers
 * for the title bar, status bar spacing, the login check and prompt, toasts, the loading dialog
 * and stored preferences.
 */
package com.prinenex.baoduhui.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prinenex.baoduhui.MyApplication;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.SharedPreferencesUtils;
import com.prinenex.baoduhui.utils.TitleBuilder;
import com.prinenex.baoduhui.utils.barTint.StatusBarUtils;
import com.prinenex.baoduhui.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity比较基础的类
 */

public abstract class BaseActivity extends AppCompatActivity {
    private boolean isshowstate = true;
    /**
     * Holds the concrete subclass's simple name, so logs from AdTextActivity are tagged
     * AdTextActivity.
     */
    protected String TAG = getClass().getSimpleName();
    private boolean islogin = false;
    protected boolean isfullWindows = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((MyApplication) getApplication()).addActivity(this);
        setContentView(getLayoutId());
        // Binding has to follow setContentView so that the views exist, and has to come before
        // initView and initData, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so setHeaderHeight or setHeaderPadding called there have already
        // cleared isfullWindows, which setBarColor reads.
        setBarColor();
        initData();
    }


    protected void setHeaderHeight() {
        isfullWindows = false;
        View headView = findViewById(R.id.view_head);
        ViewGroup.LayoutParams params = headView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The head view takes the status bar's height, keeping the content below the translucent
        // bar.
        params.height = StatusBarUtils.getStatusBarHeight(this);
        headView.setLayoutParams(params);
    }

    /**
     * 主题是全屏显示而且状态栏黑色字体的设置padding
     */
    protected void setHeaderPadding(boolean isbackclose) {
        isfullWindows = false;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleView = ((TextView) findViewById(R.id.tv_title));
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Pushes the title down by the status bar height. With isbackclose false, the title gets
        // no click handler.
        titleParams.setMargins(0, statusBarHeight, 0, 0);
        titleView.setLayoutParams(titleParams);
        if (!isbackclose) {
            return;
        }
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 各个界面状态栏颜色
     */
    protected void setBarColor() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, isfullWindows);
        StatusBarUtils.setTranslucentStatus(this);
        // When setStatusBarDarkTheme returns false, the bar is tinted 0x55000000 instead: black
        // with an alpha of 0x55 out of 0xFF.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    protected void setBarColorVideo() {
        // requestWindowFeature only works before content is set, so this must run before
        // onCreate's setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }


    //判断是否登录
    protected boolean getIsLogin() {
        // Login is judged only by a non-empty stored user id.
        return TextUtils.isEmpty(CommonUtils.getUserId(this)) ? false : true;
    }

    protected void showLoginDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("请登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                intent.putExtra("code",1002);
                startActivity(intent);
            }
        }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                }).
                show();
    }

    /**
     * 设置头
     */
    protected void setTitle(String title) {
        // This overload takes a String, so string arguments land here instead of
        // Activity.setTitle. It fills the custom title bar, whose left icon finishes the screen.
        new TitleBuilder(this).setTitleText(title).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 状态栏是否显示
     *
     * @param isshowstate
     */
    public void setState(boolean isshowstate) {
        this.isshowstate = isshowstate;
    }

    /**
     * mode is ignored. Both overloads show a long toast, and show nothing for null or empty text.
     */
    public void toastLong(String text, int mode) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void toastLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplication()).removeActivity(this);
        // Keeps the loading dialog from outliving its activity.
        LoadingDialog.dismiss(this);
    }

    /**
     * 弹出加载对话框
     */
    protected void showDiaLog(String str) {
        // The message text is not used; the shared loading dialog appears without it.
        showLoading();
    }

    /**
     * 解散加载对话框
     */
    protected void dismissDiaLog() {
        dismissLoading();
    }



    protected String getAccessToken() {
        return SharedPreferencesUtils.getParam(this, "access_token", "").toString();
    }

    protected String getPhone() {
        return SharedPreferencesUtils.getParam(this, "phone", "10000000000").toString();
    }

    protected String getToken() {
        return SharedPreferencesUtils.getParam(this, "user_token", "").toString();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Each call resets the configuration to its defaults, which among other fields sets fontScale
     * to 1, so the system font size does not resize text here.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    private void initSystemFont() {
        Resources resources = getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    public void showLoading() {
        LoadingDialog.show(this);
    }

    public void showLoadingNow() {
        LoadingDialog.show(this, 0L);
    }

    public void hideLoading() {
        LoadingDialog.hide(this);
    }

    public void dismissLoading() {
        LoadingDialog.dismiss(this);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


}
