/*
 * Runs the launch sequence. On first install it shows a privacy-agreement dialog, then sets the
 * in-memory city and coordinates and initialises push. It then checks GPS and location permission
 * to get or substitute coordinates, logs in again with stored credentials, and opens the customer
 * or manager home screen. Control passes through callbacks: a location fix, a permission denial
 * and both buttons of the GPS dialog all lead to autoLogin, and each login outcome leads to
 * startApp. Shared state sits in MyApplication's city, lat and lng, in values stored through
 * CommonUtils, and in isEmployee.
 */
package com.prinenex.baoduhui.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.CustomDialog;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.MyApplication;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.UserInfoVipBean;
import com.prinenex.baoduhui.bean.shareBean.ShareUtilsBean;
import com.prinenex.baoduhui.jiguang.ExampleUtil;
import com.prinenex.baoduhui.jiguang.LocalBroadcastManager;
import com.prinenex.baoduhui.ui.manager.ManagerMainActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.SharedPreferencesUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.permission.PermissionListener;
import com.prinenex.baoduhui.utils.permission.PermissionUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StartActivity extends BaseActivity {
    /**
     * 下面接入极光推送
     **/
    public static final String MESSAGE_RECEIVED_ACTION = "com.gsjt.jiguang.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    ImageView ivBg;
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;

    /**
     * 定位相关
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Receives the single fix requested in getLoal. If the located city contains the city already
     * held in MyApplication, the coordinates are saved through CommonUtils. Otherwise the
     * in-memory city, lat and lng are replaced and nothing is saved. autoLogin runs in every case,
     * including a null location or a non-zero error code.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation.getCity().contains(MyApplication.getContext().city)) {
                        CommonUtils.setLat(StartActivity.this, amapLocation.getLatitude() + "");
                        CommonUtils.setLng(StartActivity.this, amapLocation.getLongitude() + "");
                    } else {
                        MyApplication.getContext().city = amapLocation.getCity();
                        MyApplication.getContext().lat = amapLocation.getLatitude() + "";
                        MyApplication.getContext().lng = amapLocation.getLongitude() + "";
                    }
                }
            }
            autoLogin();
        }
    };
    /**
     * Set by the login callbacks and read by startApp to decide whether to offer the user/employee
     * choice; each failure path resets it to false.
     */
    private boolean isEmployee;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public int getLayoutId() {
        isfullWindows = false;
        return R.layout.activity_start;
    }

    TextView tvStart;

    @Override
    public void initView() {
        // Only the presence of the isFirst key is tested, not its value, so storing false on
        // agreement is enough to skip the dialog on later launches.
        if (!SharedPreferencesUtils.hasKey(StartActivity.this, "isFirst")) {
            //第一次启动此APP 展示隐私协议
            CustomDialog.show(this, R.layout.layout_yinsi, (dialog, v) -> {

                v.findViewById(R.id.tv_xieyi).setOnClickListener(view -> {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("title", "协议");
                    intent.putExtra("url", UrlCommon.upload_ip + "privacy.html");
                    startActivity(intent);
                });
                v.findViewById(R.id.tv_xieyi2).setOnClickListener(view -> {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("title", "协议");
                    intent.putExtra("url", UrlCommon.upload_ip + "terms_of_use.html");
                    startActivity(intent);
                });

                // Declining closes the dialog and the activity without calling start, so no
                // location or login step runs.
                v.findViewById(R.id.tv_close).setOnClickListener(view -> {
                    dialog.doDismiss();
                    finish();
                });
                v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
                    SharedPreferencesUtils.putBean(StartActivity.this, "isFirst", false);
                    dialog.doDismiss();
                    start();
                });
            });
        } else {
            start();
        }
    }

    private void start() {
        // The city is one of two fixed names, picked by whether the stored store name matches; the
        // coordinates are the last saved values. The location listener later compares against this
        // city.
        MyApplication.getContext().city = TextUtils.equals(CommonUtils.getStoreName(this), "江油店") ? "江油" : "绵阳";
        MyApplication.getContext().lat = CommonUtils.getLat(this);
        MyApplication.getContext().lng = CommonUtils.getLng(this);
        registerMessageReceiver();
        // init saves the push registration ID before any path can reach autoLogin, which sends it
        // with the login request.
        init();

        openGPSSEtting();


    }

    private void initPosition() {
        new PermissionUtil(this).requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
            @Override
            public void onGranted() {
                getLoal();
            }

            @Override
            public void onDenied(List<String> denied) {
                toastLong("请开启定位权限", Toast.LENGTH_SHORT);
                // On denial, fixed fallback coordinates are saved and login continues without a
                // fix.
                CommonUtils.setLat(StartActivity.this, "31.136267");
                CommonUtils.setLng(StartActivity.this, "104.397059");
                autoLogin();
            }

            @Override
            public void onShouldShowRationale(List<String> denied) {

            }
        });

    }

    /**
     * Builds a high-accuracy, single-shot request and starts the client, whose result arrives in
     * mLocationListener. The client is kept in a field so onDestroy can release it.
     */
    private void getLoal() {
        mLocationOption = new AMapLocationClientOption();
        // 设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否单次定位
        //true表示单次定位;false表示连续定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);

        // 初始化定位
        mLocationClient = new AMapLocationClient(getBaseContext());
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(mLocationListener);

    }

    protected void autoLogin() {

        // Both tokens are cleared first, so only a successful login below writes new ones. An
        // empty stored phone means no saved account, so startApp runs with isEmployee false and
        // opens MainActivity.
        CommonUtils.setToken(this, "");
        CommonUtils.setPersonnelToken(StartActivity.this, "");
        //获取数据
        String phone = CommonUtils.getPhone(this);
        //没有用户数据
        if (phone.length() == 0) {
            isEmployee = false;
            startApp();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", CommonUtils.getPassword(this));
        params.put("platform", "android");
        params.put("registration_id", ShareUtilsBean.getRegistrationID(this));
        HttpUtils.postHttp(params, UrlCommon.login, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject job, int code) {
                if (job.optInt("code") == 0) {
                    JSONObject data = job.optJSONObject("data");
                    String user_token = data.optString("user_token");
                    String username = data.optString("username");
                    String nickname = data.optString("nickname");
                    String head_img = data.optString("head_img");
                    String birthday = data.optString("birthday");
                    String sex = data.optString("sex");
                    isEmployee = data.optBoolean("is_employee");
                    int userId = data.optInt("uid");
                    // The personnel token is reset and then set only when the response has an
                    // employee object, so an earlier employee token does not stay stored for a
                    // plain user.
                    CommonUtils.setPersonnelToken(StartActivity.this, "");
                    CommonUtils.setToken(StartActivity.this, user_token);
                    CommonUtils.setPhone(StartActivity.this, username);
                    CommonUtils.setNickName(StartActivity.this, nickname);
                    CommonUtils.setHeadImg(StartActivity.this, head_img);
                    CommonUtils.setSex(StartActivity.this, sex.trim());
                    CommonUtils.setBirthday(StartActivity.this, birthday);
                    CommonUtils.setUserId(StartActivity.this, String.valueOf(userId));
                    if (data.optJSONObject("employee") != null) {
                        CommonUtils.setPersonnelToken(StartActivity.this, data.optJSONObject("employee").optString("user_token"));
                        CommonUtils.setPersonnelId(StartActivity.this, data.optJSONObject("employee").optString("employee_id"));
                    }

                    // No screen opens yet; getUerInfo fetches the full profile and calls startApp
                    // itself.
                    getUerInfo();
                } else {
                    isEmployee = false;
                    CommonUtils.setUserId(StartActivity.this, "");
                    startApp();
                }
            }

            @Override
            public void errorHttp(String s) {
                CommonUtils.setUserId(StartActivity.this, "");
                isEmployee = false;
                startApp();
            }
        });


    }

    /**
     * Posts an empty parameter map and parses the whole response with Gson. For an employee, the
     * personnel token and id are overwritten from employee_token. startApp runs whether the
     * request succeeds, returns a non-zero code or fails, so a profile error never blocks
     * start-up.
     */
    private void getUerInfo() {
        Map<String,String> params=new HashMap<>();
        HttpUtils.postHttp(params, UrlCommon.getUserInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject job, int code) {
                if (job.optInt("code") == 0) {
                    UserInfoVipBean info = new Gson().fromJson(job.toString(), UserInfoVipBean.class);
                    if (info != null && info.getData() != null) {
                        CommonUtils.setUserInfo(StartActivity.this, info.getData());
                        if (info.getData().isIs_employee()) {
                            String user_token = info.getData().getEmployee_token().getUser_token();
                            CommonUtils.setPersonnelToken(StartActivity.this, user_token);

                            CommonUtils.setPersonnelId(StartActivity.this, "" + info.getData().getEmployee_token().getEmployee_id());

                        }
                    }
                }
                startApp();

            }

            @Override
            public void errorHttp(String s) {
                startApp();
            }
        });
    }


    /**
     * Bound to tv_start by StartActivity_ViewBinding; a tap runs the login step again.
     */
    public void onClick() {
        autoLogin();
    }

    @Override
    public void initData() {

    }

    /**
     * 下面接入极光推送
     **/
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Registered on the app's LocalBroadcastManager, so only broadcasts sent through that
        // manager arrive; onDestroy unregisters it.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");

                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // The location client is created only in getLoal, so it stays null when GPS was off or
        // permission was denied.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void init() {
        // Push is initialised before its registration ID is read and saved.
        JPushInterface.init(getApplicationContext());
        ShareUtilsBean.setRegistrationID(this, JPushInterface.getRegistrationID(getApplicationContext()));
    }

    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; other location providers being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * With GPS on, it moves to the permission request. With GPS off, a non-cancellable dialog
     * either opens the location settings with request code 1 (handled in onActivityResult) or
     * saves fixed fallback coordinates and logs in.
     */
    private void openGPSSEtting() {
        if (checkGpsIsOpen()) {
            initPosition();

        } else {
            //弹出Dialog 框去开启设置
            new android.app.AlertDialog.Builder(this)
                    .setTitle("需要打开位置获取权限")

                    .setMessage("现在去开启")
                    .setPositiveButton(" 确认 ", (dialog, which) -> {
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(i, 1);
                    })
                    .setNegativeButton(" 取消 ", (dialog, which) -> {
                        CommonUtils.setLat(StartActivity.this, "31.400761");
                        CommonUtils.setLng(StartActivity.this, "104.823364");
                        autoLogin();
                    })
                    .setCancelable(false)
                    .show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the settings screen opened from openGPSSEtting. The result code is not
        // used: GPS is checked again, fallback coordinates are saved only if it is still off, and
        // login runs in both cases without requesting a fix.
        if (requestCode == 1) {
            if (!checkGpsIsOpen()) {
                CommonUtils.setLat(StartActivity.this, "31.400761");
                CommonUtils.setLng(StartActivity.this, "104.823364");
            }
            autoLogin();
        }
    }

    private void startApp() {
        // Employees choose between the customer home (index 0) and the manager home (any other
        // index); everyone else goes straight to MainActivity. On the employee path the activity
        // finishes only once a menu item is picked.
        if (isEmployee) {
            try {

                BottomMenu bottomMenu = BottomMenu.build(StartActivity.this, new String[]{"以用户身份登录", "以员工身份登录"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String menuText, int index) {
                        if (index == 0)
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                        else
                            startActivity(new Intent(StartActivity.this, ManagerMainActivity.class));
                        finish();
                    }
                }, false, "");
                bottomMenu.showDialog();
                // 通过反射让底部菜单不可取消
                Field dialogField = bottomMenu.getClass().getDeclaredField("bottomSheetDialog");
                dialogField.setAccessible(true);
                BottomSheetDialog dialog = (BottomSheetDialog) dialogField.get(bottomMenu);
                dialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }
    }

}
