/*
 * Static helpers shared across the app: loading images into ImageViews with Glide, one app-wide
 * progress dialog, reading and writing user and session values through SharedPreferencesUtils
 * under fixed string keys, starting TakePhoto capture or gallery picks with crop or compression
 * options, and small date, window, status-bar and status-text conversions. The image loaders check
 * their inputs and return quietly instead of throwing. The progress dialog lives in a single
 * static field, so a show while one is open is ignored until dismissDiaLog clears it. Each photo
 * helper writes the target file path to CommonConstant.takeImagePath before handing control to
 * TakePhoto.
 */
package com.prinenex.baoduhui.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.prinenex.baoduhui.MyApplication;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.UserInfoVipBean;
import com.prinenex.baoduhui.utils.barTint.StatusBarUtils;
import com.prinenex.baoduhui.utils.glide.AliCropPictureModel;
import com.prinenex.baoduhui.utils.glide.GlideApp;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    private static final String TAG = "CommonUtils";
    /**
     * Authority passed to FileProvider.getUriForFile on API 24 and above; it has to match a
     * FileProvider registered for this authority or that call throws.
     */
    private static final String FILE_PROVIDER_AUTH = "com.prinenex.baoduhui.fileprovider";
    /**
     * The one shared dialog; non-null means showDiaLog has created one that dismissDiaLog has not
     * yet cleared.
     */
    private static ProgressDialog mProgressDialog;

    /**
     * A null context or null url is logged and the ImageView is left unchanged; the call then
     * loads through GlideApp with a placeholder, the shared error image and memory caching
     * skipped.
     */
    public static void LoadImage(Context context, ImageView imageView, String url, int default_img) {
        if (context == null) {
            Log.e("Glide.load", "context  is  null: ");
            return;
        }
        if (url == null) {
            Log.e("Glide.load", "url  is  null: ");
            return;
        }
        // The test is contains, not startsWith, so a relative path such as "/img/a.jpg" gets the
        // fixed shop host prepended, while any string holding "http:" or "https:" anywhere is used
        // as is.
        if (!url.contains("http:") && !url.contains("https:"))
            url = "http://shop.example" + url;
        //RequestOptions 指定加载图片的时候可以做的操作
        RequestOptions requestOptions = new RequestOptions().placeholder(default_img)//占位图片
                .skipMemoryCache(true).error(R.mipmap.error);//加载错误的图片 // 跳过内存缓存
        // The url is wrapped in AliCropPictureModel with the arguments 0 and false and loaded
        // through GlideApp, unlike the File overloads, which load the File directly through Glide.
        GlideApp.with(context)
                .load(new AliCropPictureModel(url, 0, false))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * File overload: a null context or a file that does not exist returns without touching the
     * view; url itself must be non-null, since exists() is called on it.
     */
    public static void LoadImage(Context context, ImageView imageView, File url, int default_img) {
        if (context == null) {
            return;
        }
        if (!url.exists()) {
            return;
        }
        Log.d("Glide.load", "LoadImage: " + url.getPath());
        //RequestOptions 指定加载图片的时候可以做的操作
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .fitCenter()
                .placeholder(default_img)//占位图片
                .skipMemoryCache(true).error(R.mipmap.error);//加载错误的图片 // 跳过内存缓存
        Glide.with(context).load(url).apply(requestOptions).into(imageView);

    }

    /**
     * Delegates unchanged to the String LoadImage, so it gets the same host prefixing, placeholder
     * and error image; no circle transform is added on this path.
     */
    public static void LoadImageRound(Context context, ImageView imageView, String url, int defaultImg) {
        LoadImage(context, imageView, url, defaultImg);
    }

    /**
     * A dialog is created only when none is held; the message gets "..." appended, and the two
     * true flags make it indeterminate and cancelable.
     */
    public static void showDiaLog(Context context, String message) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(context, "提示", message + "...", true, true);
        }
    }

    /**
     * Clearing the field after dismiss is what lets the next showDiaLog create a new dialog; with
     * nothing held the call does nothing.
     */
    public static void dismissDiaLog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * Same null-context and missing-file checks as LoadImage(File); the options add a custom
     * BitmapTransformation and then circleCrop, with the error image set last.
     */
    public static void LoadImageRound(Context context, ImageView imageView, File url, int default_img) {
        if (context == null) {
            return;
        }
        if (!url.exists()) {
            return;
        }
        Log.d("Glide.load", "LoadImage: " + url.getPath());
        //RequestOptions 指定加载图片的时候可以做的操作
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .fitCenter() //填充图片尺寸
                .skipMemoryCache(true) //跳过内存缓存
                .placeholder(default_img);//占位图片
        requestOptions = requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return null;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {

            }
        });
        requestOptions = requestOptions.circleCrop().error(R.mipmap.error);//加载错误的图片 //图片变换-圆形裁剪
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Returns the MD5 digest of the password's default-charset bytes as lowercase hex, always 32
     * characters on success; a null password throws before hashing.
     */
    public static String md5Password(String password) {
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("md5");
            // 计算后获得字节数组
            byte[] bs = md.digest(password.getBytes());

            // 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            StringBuffer sb = new StringBuffer();
            for (byte b : bs) {
                // Masking with 255 turns the signed byte into 0..255, e.g. byte -1 becomes 255 and
                // prints "ff" instead of toHexString(-1) = "ffffffff".
                int x = b & 255;
                String s = Integer.toHexString(x);
                // Single-digit values are zero-padded so each byte takes two characters, e.g. 0x0a
                // gives "a", written as "0a".
                if (s.length() == 1) {
                    // 补齐为两位十六进制
                    sb.append("0");
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns an empty string when the MD5 algorithm is unavailable, so callers get ""
            // rather than an exception.
            return "";
        }
    }

    /**
     * 获取当前日期往后 i 天的日期（yyyy-MM-dd）
     *
     * @param i
     * @return
     */
    public static String getFetureDate(int i) {
        // Adding i to DAY_OF_YEAR relies on Calendar's lenient normalisation: on day 365 of a
        // 365-day year, i = 1 rolls over to day 1 of the next year, and a negative i moves
        // backwards the same way.
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.set(Calendar.DAY_OF_YEAR, ca.get(Calendar.DAY_OF_YEAR) + i);
        Date date = ca.getTime();

        // Formats in the device's default time zone and locale, so the day is the local calendar
        // day.
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
        String show = formats.format(date);
        Log.i(TAG, "getFetureDate: " + show);
        return show;
    }

    /**
     * Stores the MD5 hex of a fixed string under "access_token", so every call writes the same
     * value regardless of date or user.
     */
    public static void setAccessToken(Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SharedPreferencesUtils.setParam(context, "access_token", md5Password("YOUR_ACCESS_SECRET"));
    }

    /**
     * Reads "access_token" with "" as default and returns it via toString.
     */
    public static String getAccessToken(Context context) {
        Object accessToken = SharedPreferencesUtils.getParam(context, "access_token", "");
        return accessToken.toString();
    }

    /**
     * Falls back to "" if getParam returns null; otherwise the stored value's toString.
     */
    public static String getToken(Context context) {
        Object token = SharedPreferencesUtils.getParam(context, "user_token", "");
        if (token != null)
            return token.toString();
        else
            return "";
    }

    public static void setToken(Context context, String token) {
        SharedPreferencesUtils.setParam(context, "user_token", token);
    }

    public static void setUserInfo(Context context, UserInfoVipBean.DataBean userBean) {
        SharedPreferencesUtils.putBean(context, "user_info", userBean);
    }

    /**
     * Never returns null: when nothing is stored under "user_info" a new empty DataBean is
     * returned, and that empty bean is not saved back.
     */
    public static UserInfoVipBean.DataBean getUserInfo(Context context) {
        UserInfoVipBean.DataBean user_info = (UserInfoVipBean.DataBean) SharedPreferencesUtils.getBean(context, "user_info");
        if (user_info == null) {
            user_info = new UserInfoVipBean.DataBean();
        }
        return user_info;
    }

    /**
     * The stored object is cast to String, so a non-String value under "personnel_id" throws
     * ClassCastException.
     */
    public static String getPersonnelId(Context context) {
        return (String) SharedPreferencesUtils.getBean(context, "personnel_id");
    }

    public static void setPersonnelId(Context context, String personnelId) {
        SharedPreferencesUtils.putBean(context, "personnel_id", personnelId);
    }

    public static void setPersonnelToken(Context context, String token) {
        SharedPreferencesUtils.setParam(context, "personnel_token", token);
    }

    public static String getPersonnelToken(Context context) {
        Object token = SharedPreferencesUtils.getParam(context, "personnel_token", "");
        return token.toString();
    }

    /**
     * The phone number is stored under the key "username", and getPhone reads the same key.
     */
    public static void setPhone(Context context, String phone) {
        SharedPreferencesUtils.setParam(context, "username", phone);
    }

    public static String getPhone(Context context) {
        Object phone = SharedPreferencesUtils.getParam(context, "username", "");
        return phone.toString();
    }

    public static void setPassword(Context context, String password) {
        SharedPreferencesUtils.setParam(context, "password", password);
    }

    public static String getPassword(Context context) {
        Object password = SharedPreferencesUtils.getParam(context, "password", "");
        return password.toString();
    }

    public static void setNickName(Context context, String nickname) {
        SharedPreferencesUtils.setParam(context, "nickname", nickname);
    }

    public static String getNickName(Context context) {
        Object nickname = SharedPreferencesUtils.getParam(context, "nickname", "");
        return nickname.toString();
    }

    public static void setHeadImg(Context context, String headImg) {
        SharedPreferencesUtils.setParam(context, "head_img", headImg);
    }

    public static String getHeadImg(Context context) {
        Object head_img = SharedPreferencesUtils.getParam(context, "head_img", "");
        return head_img.toString();
    }

    public static void setSex(Context context, String sex) {
        SharedPreferencesUtils.setParam(context, "sex", sex);
    }

    public static String getSex(Context context) {
        Object sex = SharedPreferencesUtils.getParam(context, "sex", "");
        return sex.toString();
    }

    public static void setBirthday(Context context, String birthday) {
        SharedPreferencesUtils.setParam(context, "birthday", birthday);
    }

    public static String getBirthday(Context context) {
        Object birthday = SharedPreferencesUtils.getParam(context, "birthday", "");
        return birthday.toString();
    }

    public static void setLat(Context context, String lat) {
        SharedPreferencesUtils.setParam(context, "lat", lat);
    }

    /**
     * Uses a cast rather than toString like most getters here, so a non-String value stored under
     * "lat" throws ClassCastException.
     */
    public static String getLat(Context context) {
        Object lat = SharedPreferencesUtils.getParam(context, "lat", "");
        return (String) lat;
    }

    public static void setUserId(Context context, String userId) {
        SharedPreferencesUtils.setParam(context, "user_id", userId);
    }

    /**
     * Same cast behaviour as getLat, for the "user_id" key.
     */
    public static String getUserId(Context context) {
        Object user_id = SharedPreferencesUtils.getParam(context, "user_id", "");
        return (String) user_id;
    }

    public static void setLng(Context context, String lng) {
        SharedPreferencesUtils.setParam(context, "lng", lng);
    }

    public static String getLng(Context context) {
        Object lng = SharedPreferencesUtils.getParam(context, "lng", "");
        return lng.toString();
    }


    public static void setStoreName(Context context, String name) {
        SharedPreferencesUtils.setParam(context, "store_name", name);
    }

    public static String getStoreName(Context context) {
        Object store_name = SharedPreferencesUtils.getParam(context, "store_name", "");
        return store_name.toString();
    }

    public static void setisService(Context context, String is_service) {
        SharedPreferencesUtils.setParam(context, "is_service", is_service);
    }

    /**
     * Unlike the other getters, the default here is "0" rather than "".
     */
    public static String getisService(Context context) {
        Object is_service = SharedPreferencesUtils.getParam(context, "is_service", "0");
        return is_service.toString();
    }


    public static <T> T jsonToClass(String json, Class clazz) {
        return null;
    }

    public static String getSession(Context context) {
        Object session = SharedPreferencesUtils.getParam(context, "session_id", "");
        if (session != null)
            return session.toString();
        else
            return "";
    }

    public static void setSession(Context context, String session) {
        SharedPreferencesUtils.setParam(context, "session_id", session);
    }

    /**
     * The "barbershop" fallback applies only when getParam yields null; any non-null value,
     * including the "" default, is returned through toString.
     */
    public static String getShopTable(Context context) {
        Object table = SharedPreferencesUtils.getParam(context, "shop_table", "");
        if (table != null)
            return table.toString();
        else
            return "barbershop";
    }

    /**
     * Parameters are taken as (h, w), while output size and aspect are both set to w by h:
     * getCropOptions(300, 400) crops to 400x300 pixels at a 4:3 aspect.
     */
    private static CropOptions getCropOptions(int h, int w) {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(false/*是否使用自带*/);
        builder.setOutputX(w).setOutputY(h);
        builder.setAspectX(w).setAspectY(h);
        return builder.create();
    }

    /**
     * Builds the compression settings that the capture and gallery helpers pass to
     * onEnableCompress, with max size 1024.
     */
    private static CompressConfig getCompressConfig() {
        CompressConfig.Builder builder = new CompressConfig.Builder();
        builder.setMaxSize(1024);
        return builder.create();
    }

    /**
     * Each call names a new file after the current millisecond timestamp in the app's external
     * Pictures directory, creating the directory if needed, records its path and starts capture
     * with cropping into that file.
     */
    public static void takeFromCapture(TakePhoto takePhoto, int h, int w) {
        File pictures = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!pictures.exists()) {
            pictures.mkdirs();
        }
        File file = new File(pictures, System.currentTimeMillis() + ".jpg");
        CommonConstant.takeImagePath = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(h, w));
    }

    /**
     * Enables compression before starting the capture, so the order of these two calls matters; no
     * cropping is applied on this path.
     */
    public static void takeFromCapture(TakePhoto takePhoto) {
        File pictures = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!pictures.exists()) {
            pictures.mkdirs();
        }
        File file = new File(pictures, System.currentTimeMillis() + ".jpg");
        CommonConstant.takeImagePath = file.getPath();
        Uri imageUri = Uri.fromFile(file);

        takePhoto.onEnableCompress(CommonUtils.getCompressConfig(), false/*否使用自带*/);
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * Records a fresh timestamped path, enables compression and opens the gallery picker without
     * cropping.
     */
    public static void takeFromDocuments(TakePhoto takePhoto) {
        File pictures = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!pictures.exists()) {
            pictures.mkdirs();
        }
        File file = new File(pictures, System.currentTimeMillis() + ".jpg");
        CommonConstant.takeImagePath = file.getPath();

        takePhoto.onEnableCompress(CommonUtils.getCompressConfig(), false/*否使用自带*/);
        takePhoto.onPickFromGallery();
    }

    /**
     * Picks from documents and crops into the new timestamped file, with the same (h, w) ordering
     * as getCropOptions.
     */
    public static void takeFromDocuments(TakePhoto takePhoto, int h, int w) {
        File pictures = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!pictures.exists()) {
            pictures.mkdirs();
        }
        File file = new File(pictures, System.currentTimeMillis() + ".jpg");
        CommonConstant.takeImagePath = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        takePhoto.onPickFromDocumentsWithCrop(imageUri, CommonUtils.getCropOptions(h, w));
    }

    /**
     * Steps run in order: set fitsSystemWindows, make the status bar translucent, then try a dark
     * status-bar theme; only if that fails is the bar tinted 0x55000000, black at alpha 0x55 (85
     * of 255, about one third).
     */
    public static void setBarColor(Activity activity, boolean fitsSystemWindows) {
        // This will make it possible to draw the content under the translucent statu bar.
        StatusBarUtils.setRootViewFitsSystemWindows(activity, fitsSystemWindows);
        // This will translucent the status bar so the app is vidible from the statu bar.
        StatusBarUtils.setTranslucentStatus(activity);
        // Try a dark status bar theme.
        boolean success = StatusBarUtils.setStatusBarDarkTheme(activity, true);
        // If it is not sucessed, you can set the status bar drawable as yours.
        if (!success) StatusBarUtils.setStatusBarColor(activity, 0x55000000);
    }

    // 设置窗口背景透明度
    public static void setBackgroundAlpha(Activity context, float alpha) {
        // The window attributes are edited and then written back with setAttributes at the end;
        // the change does not apply until that call.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        // Exact float comparison: only 1f clears the dim flag, so a value like 0.99f still dims
        // what is behind the window.
        if (alpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /*
     *获取日期字符串
     */
    public static String longStrToStr(String longStr) {
        // Keeps the first 10 characters and replaces each '-' with '.', so "yyyy-MM-dd HH:mm"
        // becomes "yyyy.MM.dd"; strings shorter than 10 come back unchanged and null becomes "".
        if (longStr != null && longStr.length() >= 10) {
            return longStr.substring(0, 10).replaceAll("-", ".");
        } else {
            return longStr == null ? "" : longStr;
        }
    }

    /*
     *日期转换成时间戳
     */
    public static String dateToStamp(String s) {
        // Parses "yyyy-MM-dd" as local midnight in the default time zone and returns whole seconds
        // since the epoch; a midnight 86,400,000 ms after the epoch gives "86400". Unparseable
        // input returns "".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        //获取时间戳
        Long ts = date.getTime() / 1000;
        return String.valueOf(ts);
    }

    /**
     * Inflates layout_empty without a parent; an imgId of 0 or less keeps the layout's own image,
     * the hint is always set, and the button is made visible, labelled and wired only when
     * buttonText is non-empty, with the listener attached only if it is non-null.
     */
    public static View getEmptyView(Context context, int imgId, String hint, String buttonText, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.layout_empty, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_empty_img);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_empty_hint);
        Button btn_action = (Button) view.findViewById(R.id.btn_empty_action);

        if (imgId > 0) {
            img.setImageResource(imgId);
        }

        tv_hint.setText(hint);
        if (!TextUtils.isEmpty(buttonText)) {
            btn_action.setVisibility(View.VISIBLE);
            btn_action.setText(buttonText);
            if (onClickListener != null) {
                btn_action.setOnClickListener(onClickListener);
            }
        }


        return view;
    }

    public static Uri getUriForFile(Context context, File downloadApk) {
        Log.e("WS", "WS：" + CommonUtils.hasExternalStorage() + ",downloadApk path:" + downloadApk);
        Uri uriForFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTH, downloadApk);
        } else {
            uriForFile = Uri.fromFile(downloadApk);
        }
        Log.e("WS", "downloadApk Uri:" + uriForFile);
        return uriForFile;
    }

    /**
     * 外部存储是否已挂载
     *
     * @return
     */

    public static boolean hasExternalStorage() {
        // True only for MEDIA_MOUNTED; a read-only mount or any other state returns false.
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 审核状态文字
     *
     * @param status
     * @return
     */
    public static String isPass(int status) {
        // Maps review status 0, 1 and 2 to the texts under review, passed and rejected; any other
        // value returns "".
        String passStatus = "";

        switch (status) {
            case 0:
                passStatus = "审核中";
                break;
            case 1:
                passStatus = "通过";
                break;
            case 2:
                passStatus = "拒绝";
                break;
        }
        return passStatus;
    }

    /**
     * Maps status to an icon resource with shifted suffixes: 0 gives leave_status_1, 1 gives
     * leave_status_2 and 2 gives leave_status_0; other values return 0, which is not a resource
     * id.
     */
    public static int isPassSourId(int status) {
        int passStatus = 0;

        switch (status) {
            case 0:
                passStatus = R.mipmap.leave_status_1;
                break;
            case 1:
                passStatus = R.mipmap.leave_status_2;
                break;
            case 2:
                passStatus = R.mipmap.leave_status_0;
                break;
        }
        return passStatus;
    }

    /**
     * Same mapping pattern as isPassSourId but with the leveal_sucess_status icons, and 0 again
     * for any unknown status.
     */
    public static int isPassStatusSourId(int status) {
        int passStatus = 0;

        switch (status) {
            case 0:
                passStatus = R.mipmap.leveal_sucess_status_1;
                break;
            case 1:
                passStatus = R.mipmap.leveal_sucess_status_2;
                break;
            case 2:
                passStatus = R.mipmap.leveal_sucess_status_0;
                break;
        }
        return passStatus;
    }
}
