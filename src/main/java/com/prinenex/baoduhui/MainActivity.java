/*
 * Home screen that fills a banner and three lists from a server index payload, and routes taps to
 * other screens. Each resume calls getData, which parses the response with Gson into indexBeans
 * and hands its lists to the banner and to the activity, goods and video adapters. View setup also
 * posts a version check once, which may start an APK download. Several taps first check login and
 * show the login dialog instead. Results from other screens return through onActivityResult, keyed
 * by request code: 15 for a picked video, 1 for the store chooser, and the scanner's own code.
 */
package com.prinenex.baoduhui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.prinenex.baoduhui.beans.IndexBeans;
import com.prinenex.baoduhui.fragment.SourceFragment;
import com.prinenex.baoduhui.home.ActivityAdapter;
import com.prinenex.baoduhui.home.ShopAdapter;
import com.prinenex.baoduhui.home.ZuoPinAdapter;
import com.prinenex.baoduhui.ui.AdTextActivity;
import com.prinenex.baoduhui.ui.BaseTakeActivity;
import com.prinenex.baoduhui.ui.SearchActivity;
import com.prinenex.baoduhui.ui.ShotActivity;
import com.prinenex.baoduhui.ui.ShotReleaseActivity;
import com.prinenex.baoduhui.ui.TypeGoodsListActivity;
import com.prinenex.baoduhui.ui.WebViewActivity;
import com.prinenex.baoduhui.ui.shop.ActivityDetailsActivity;
import com.prinenex.baoduhui.ui.shop.CardListActivity;
import com.prinenex.baoduhui.ui.shop.ShopDetailsActivivty;
import com.prinenex.baoduhui.ui.shop.ShopInfoActivity;
import com.prinenex.baoduhui.ui.user.UserInfoActivity;
import com.prinenex.baoduhui.ui.video.ZuopinActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.AliCropPictureModel;
import com.prinenex.baoduhui.utils.glide.GlideHelper;
import com.prinenex.baoduhui.utils.permission.PermissionListener;
import com.prinenex.baoduhui.utils.permission.PermissionUtil;
import com.prinenex.baoduhui.view.NoSrocllListView;
import com.prinenex.baoduhui.view.NoSrollGridView;
import com.prinenex.baoduhui.view.dialog.SelectPicPopupWindows;
import com.prinenex.baoduhui.view.dialog.ShowOrderPopupWindows;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interface is implemented only for the goods grid; the activities list gets its own anonymous
 * listener, and the video grid uses the adapter's listener.
 */
public class MainActivity extends BaseTakeActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "MainActivity";
    @BindView(R.id.sl_banner)
    Banner slBanner;
    /**
     * Banner image ids, rebuilt on each successful fetch in the same order as banner_list, so
     * position i in the banner maps back to banner_list entry i when tapped.
     */
    private List<String> slideUrl;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Last parsed index payload, null until the first successful response; the banner click and
     * showOrder read it, so they rely on getData having filled it.
     */
    private IndexBeans indexBeans;
    @BindView(R.id.lv_huodong)
    NoSrocllListView lvHuodong;
    private ActivityAdapter activityAdapter;
    @BindView(R.id.gv_tejia)
    NoSrollGridView gvTejia;
    private ShopAdapter shopAdapter;
    @BindView(R.id.gv_zuopin)
    RecyclerView gvZuopin;

    private ZuoPinAdapter zuoPinAdapter;

    /**
     * A new popup is created on every addVideo call, and the permission callbacks dismiss this
     * field, so they act on the most recently shown popup.
     */
    private SelectPicPopupWindows selectPicPopupWindows;
    @BindView(R.id.tv_adress)
    TextView tvAdress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Left empty: loading happens in onResume instead, so the screen also refreshes each time the
     * user returns to it.
     */
    @Override
    public void initData() {

    }
    @BindView(R.id.view_head)
    View viewHead;

    /**
     * Kept as a field so showOrder can see whether a popup is already showing and not stack a
     * second one when getData runs again on a later resume.
     */
    private ShowOrderPopupWindows showOrderPopupWindows;

    @Override
    public void initView() {
        setHeaderHeight();
        slideUrl = new ArrayList<>();
        activityAdapter = new ActivityAdapter(this);
        // Opening an activity needs a login; the detail screen receives the item's content URL and
        // id.
        lvHuodong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!getIsLogin()) {
                    showLoginDialog();
                    return;
                }
                IndexBeans.DataBean.ActivityListBean item = activityAdapter.getItem(i);
                Intent intent = new Intent(MainActivity.this, ActivityDetailsActivity.class);
                intent.putExtra("webUrl",item.getActivity_content_url());
                intent.putExtra("activityId",item.getId());
                startActivity(intent);
            }
        });
        lvHuodong.setAdapter(activityAdapter);
        shopAdapter = new ShopAdapter(this);
        gvTejia.setAdapter(shopAdapter);
        zuoPinAdapter = new ZuoPinAdapter(this);
        // A video tap passes the adapter item at that position to the player screen under
        // "videoInfo".
        zuoPinAdapter.setmListener(position -> {
            Intent intent = new Intent(this, ZuopinActivity.class);
            intent.putExtra("videoInfo",zuoPinAdapter.getItem(position));
            startActivity(intent);
        });
        // Two vertical columns whose items may differ in height.
        gvZuopin.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gvZuopin.setAdapter(zuoPinAdapter);
        gvTejia.setOnItemClickListener(this);
        // Nested scrolling and focus are turned off so this grid neither scrolls on its own nor
        // takes focus when the screen opens.
        gvZuopin.setNestedScrollingEnabled(false);
        gvZuopin.setFocusable(false);
        tvAdress.setText(CommonUtils.getStoreName(this));

        // The update check runs once per view setup, unlike getData, which runs on every resume.
        checkUpload();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here means returning from login, the store chooser or any detail screen
        // reloads the home data.
        getData();
    }

    /**
     * Update check: only a response with code 0 whose data has is_update equal to 1 leads to a
     * download. A missing data, is_update or update_url key throws JSONException, which is only
     * printed, so nothing downloads; network errors are ignored too.
     */
    private void checkUpload() {
        Map<String, String> map = new Hashtable<>();
        map.put("version", "1.0.20");
        HttpUtils.postHttp(map, UrlCommon.versionCheck, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int i) {
                try {
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                        if (jsonObject1.getInt("is_update") == 1) {
                            down(jsonObject1.getString("update_url"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorHttp(String error) {

            }
        });
    }

    /**
     * A null or empty URL is skipped. The largest int is passed as the version code so it can
     * never be lower than the installed app's code.
     */
    private void down(String apkUrl) {
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName("update.apk")
                .setApkUrl(apkUrl)
                .setApkDescription("您有新版可用")
                .setApkVersionCode(Integer.MAX_VALUE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .download();
    }

    /**
     * Loads the home payload. Every path ends in hideLoading: null data returns early after
     * hiding, codes other than 0 reach the final hideLoading, and network errors hide in
     * errorHttp. Code 1000005 calls autoLogin instead of updating the UI. A null list leaves that
     * widget showing its previous contents.
     */
    private void getData() {
        showLoading();
        HttpUtils.getHttp(UrlCommon.index, null, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int i) {
                if (jsonObject.optInt("code") == 0) {
                    Gson gson = new Gson();
                    // The whole response is parsed, so IndexBeans mirrors the full envelope and
                    // the lists sit under getData().
                    indexBeans = gson.fromJson(String.valueOf(jsonObject), IndexBeans.class);
                    if(indexBeans.getData() == null){
                        hideLoading();
                        return;
                    }
                    // When the server flags an unpaid order, its details are shown in a bottom
                    // popup; see showOrder for its own login and duplicate checks.
                    if (indexBeans.getData().isIs_not_pay()) {
                        showOrder();
                    }
                    if (indexBeans.getData().getBanner_list() != null) {
                        // Clearing first keeps repeated resumes from piling up images; with 3
                        // banners, slideUrl ends with exactly 3 ids.
                        slideUrl.clear();
                        for (int i1 = 0; i1 < indexBeans.getData().getBanner_list().size(); i1++) {
                            slideUrl.add(indexBeans.getData().getBanner_list().get(i1).getBanner_img_id());
                            intBanner();
                        }
                    }
                    if (indexBeans.getData().getActivity_list() != null) {
                        activityAdapter.setBeans(indexBeans.getData().getActivity_list());
                        activityAdapter.notifyDataSetChanged();
                    }
                    if (indexBeans.getData().getActivity_shop_list() != null) {
                        shopAdapter.setBeans(indexBeans.getData().getActivity_shop_list());
                        shopAdapter.notifyDataSetChanged();
                    }
                    if (indexBeans.getData().getShort_video_list() != null) {
                        zuoPinAdapter.setBeans(indexBeans.getData().getShort_video_list());
                        zuoPinAdapter.notifyDataSetChanged();
                    }
                } else if (jsonObject.optInt("code") == 1000005) {
                    autoLogin();
                }
                hideLoading();
            }

            @Override
            public void errorHttp(String error) {
                hideLoading();
            }
        });
    }

    /**
     * Shows the unpaid-order popup only for a logged-in user and only if none is already showing.
     * The screen is dimmed to alpha 0.5 and set back to 1 when the popup's own click handler
     * dismisses it.
     */
    private void showOrder() {
        if(!getIsLogin()){
            return;
        }
        if (showOrderPopupWindows != null && showOrderPopupWindows.isShowing()) {
            return;
        }
        showOrderPopupWindows = new ShowOrderPopupWindows(this);
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        showOrderPopupWindows.setDataBean(indexBeans.getData().getNot_pay_order_info());
        showOrderPopupWindows.showAtLocation(MainActivity.this.getWindow().
                        getDecorView(), Gravity.BOTTOM, 0, 0);
        showOrderPopupWindows.setPopupClick(new ShowOrderPopupWindows.PopupClick() {
            @Override
            public void pickPopup() {
                CommonUtils.setBackgroundAlpha(MainActivity.this, 1f);
                showOrderPopupWindows.dismiss();
            }
        });
    }

    /**
     * Configures and starts the banner from slideUrl; it does nothing when there are no images or
     * the view is not bound.
     */
    private void intBanner() {
        if (slideUrl.size() == 0) return;
        if (slBanner == null) return;
        slBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is looked up in the current banner_list, which matches slideUrl's
                // order, and that entry's link opens in the web view.
                IndexBeans.DataBean.BannerListBean bannerListBean = indexBeans.getData().getBanner_list().get(position);
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("url", bannerListBean.getBanner_link());
                startActivity(intent);
            }
        });
        //设置轮播时间
        slBanner.isAutoPlay(true);
        // Slides advance every 3000 ms.
        slBanner.setDelayTime(3000);
        //设置指示器位置，居中
        slBanner.setIndicatorGravity(6);
        // Each slideUrl entry is handed to ImgLoader, which loads it into the banner's view.
        slBanner.setImageLoader(new ImgLoader());
        //设置图片地址
        slBanner.setImages(slideUrl);
        slBanner.start();
    }


    /**
     * Routes header and category taps. The scanner is handled apart since it needs no Intent.
     * Category cases set the static CommonConstant.RECEIVE_TYPE before launch, so the list screen
     * sees the value of the last category opened. Search, label 5 and label 9 leave the title
     * empty.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (v.getId() == R.id.iv_scanner) {
            new IntentIntegrator(this).initiateScan();
        } else {
            Intent intent = new Intent();
            String name = "";
            switch (id) {
                case R.id.tv_adress:
                    intent.setClass(this, ShopInfoActivity.class);
                    name = "选择店铺";
                    break;
                case R.id.ll_search:
                    intent.setClass(this, SearchActivity.class);
                    break;
                case R.id.tv_label_1:
                    // Each category passes its block id, header image and service flag; only the
                    // values differ between these cases.
                    CommonConstant.RECEIVE_TYPE = 0;
                    intent.setClass(this, TypeGoodsListActivity.class);
                    intent.putExtra("block_id", "1");
                    intent.putExtra("header_img", R.mipmap.pic_meifa);
                    intent.putExtra("is_service", true);
                    name = "美发";
                    break;
                case R.id.tv_label_2:
                    CommonConstant.RECEIVE_TYPE = 1;
                    intent.setClass(this, TypeGoodsListActivity.class);
                    intent.putExtra("block_id", "19");
                    intent.putExtra("header_img", R.mipmap.pic_meishi);
                    intent.putExtra("is_service", false);
                    name = "美食";
                    break;
                case R.id.tv_label_3:
                    CommonConstant.RECEIVE_TYPE = 1;
                    intent.setClass(this, TypeGoodsListActivity.class);
                    intent.putExtra("block_id", "17");
                    intent.putExtra("header_img", R.mipmap.pic_jianshen);
                    intent.putExtra("is_service", false);
                    name = "健身";
                    break;
                case R.id.tv_label_4:
                    CommonConstant.RECEIVE_TYPE = 0;
                    intent.setClass(this, TypeGoodsListActivity.class);
                    intent.putExtra("header_img", R.mipmap.pic_zuliao);
                    intent.putExtra("block_id", "3");
                    intent.putExtra("is_service", true);
                    name = "足疗";
                    break;
                case R.id.tv_label_5:
                    // The user profile screen needs a login; without it the dialog shows and
                    // nothing starts.
                    if (!getIsLogin()) {
                        showLoginDialog();
                        return;
                    }
                    intent.setClass(this, UserInfoActivity.class);
                    break;
                case R.id.tv_label_6:
                    CommonConstant.RECEIVE_TYPE = 0;
                    intent.setClass(this, TypeGoodsListActivity.class);
                    intent.putExtra("block_id", "16");
                    intent.putExtra("header_img", R.mipmap.pic_meijia);
                    intent.putExtra("is_service", true);
                    name = "丽人";
                    break;
                case R.id.tv_label_7:
                    CommonConstant.RECEIVE_TYPE = 0;
                    intent.setClass(this, TypeGoodsListActivity.class);
                    intent.putExtra("block_id", "18");
                    intent.putExtra("header_img", R.mipmap.pic_mall);
                    intent.putExtra("is_service", false);
                    name = "商城";
                    break;
                case R.id.tv_ertongs:
                    // The three card buttons open the same list screen, told apart only by
                    // card_type 3, 2 or 1.
                    intent.putExtra("card_type", 3);
                    intent.setClass(this, CardListActivity.class);
                    name = "单次卡";
                    break;
                case R.id.tv_chengrenkas:
                    intent.putExtra("card_type", 2);
                    intent.setClass(this, CardListActivity.class);
                    name = "月度卡";
                    break;
                case R.id.tv_qingzika:
                    intent.putExtra("card_type", 1);
                    intent.setClass(this, CardListActivity.class);
                    name = "年度卡";
                    break;
                case R.id.tv_label_8:
                    // The fragment is laid over the whole content area and put on the back stack
                    // so Back removes it; the return skips the title and launch below.
                    getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SourceFragment())
                            .addToBackStack(null).commit();
                    return;
                case R.id.tv_label_9:
                    intent.setClass(this, AdTextActivity.class);
                    break;
            }
            intent.putExtra("title", name);
            // Only the store chooser is started for a result, with request code 1, so
            // onActivityResult can refresh the store name shown here.
            if (id == R.id.tv_adress) {
                startActivityForResult(intent, 1);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Entry point for posting a video: requires login, then shows the photo/video chooser at the
     * bottom with the screen dimmed. The dismiss listener restores full alpha whatever way the
     * popup closes, and the three buttons lead to recording, picking a file, or closing.
     */
    public void addVideo(View view) {
        if (!getIsLogin()) {
            showLoginDialog();
            return;
        }
        selectPicPopupWindows = new SelectPicPopupWindows(this);
        CommonUtils.setBackgroundAlpha(MainActivity.this, 0.5f);
        selectPicPopupWindows.showAtLocation(MainActivity.this.getWindow().
                        getDecorView(), Gravity.BOTTOM, 0, 0);
        selectPicPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(MainActivity.this, 1f);
            }
        });
        selectPicPopupWindows.setPhotoClick(new SelectPicPopupWindows.PhotoClick() {
            @Override
            public void takePhoto() {
                takePhotoPermission();
            }

            @Override
            public void pickPhoto() {
                filePermission();
            }

            @Override
            public void closePhoto() {
                CommonUtils.setBackgroundAlpha(MainActivity.this, 1);
                selectPicPopupWindows.dismiss();
            }
        });


    }


    /**
     * Recording needs camera, audio and storage permissions together; once granted the chooser
     * closes and the recording screen opens. Denial does nothing, so the chooser stays open.
     */
    private void takePhotoPermission() {
        PermissionUtil permissionUtils = new PermissionUtil(this);
        permissionUtils.requestPermissions(new String[]{
                Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                CommonUtils.setBackgroundAlpha(MainActivity.this, 1f);
                selectPicPopupWindows.dismiss();
                Intent intent = new Intent(MainActivity.this, ShotActivity.class);
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * Picking a file needs only storage permissions; the picker is started with request code 15,
     * which onActivityResult matches.
     */
    private void filePermission() {
        PermissionUtil permissionUtils = new PermissionUtil(this);
        permissionUtils.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                CommonUtils.setBackgroundAlpha(MainActivity.this, 1f);
                selectPicPopupWindows.dismiss();
                // pick an existing video from the media store
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 15);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * Goods grid taps need a login. The item's is_service int becomes a boolean (1 gives true,
     * anything else false), its id is sent as a String through concatenation, and buy_now is
     * always true from here.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (!getIsLogin()) {
            showLoginDialog();
            return;
        }
        Intent intent = new Intent(this, ShopDetailsActivivty.class);
        IndexBeans.DataBean.ActivityShopListBean item = shopAdapter.getItem(i);
        intent.putExtra("is_service", item.getIs_service() == 1);
        intent.putExtra("goodsId", item.getId() + "");
        intent.putExtra("buy_now", true);
        startActivity(intent);
    }

    /**
     * Dispatch by request code; the first matching branch handles the result and any other code is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15) {
            // A cancelled pick returns no Intent, so there is no URI to read.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // The picked URI is queried for all columns; a null cursor means nothing opens.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read, since a single pick yields one item; an empty
                    // cursor opens nothing.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        int video_id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        Log.i(TAG, "onActivityResult: ,videoId:" + id + ",title:" + title + ",videoPath:" + videoPath + ",duration:" + duration + ",size:" + size + ",imagePath:" + imagePath);
                        // Only the file path is forwarded to the release screen, marked as mp4;
                        // the other columns are read just for the log line.
                        Intent intent = new Intent(this, ShotReleaseActivity.class);
                        intent.putExtra("videoPath", videoPath);
                        intent.putExtra("is_mp4", true);
                        startActivity(intent);
                    }
                } catch (IllegalArgumentException e) {
                    // The picked item lacks one of the video columns: nothing is opened.
                    Log.e(TAG, "onActivityResult: " + e.getMessage());
                } finally {
                    // Closing in finally covers the success path, an empty cursor and a missing
                    // column alike.
                    cursor.close();
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The store name is re-read only when the chooser reports RESULT_OK; a cancel keeps
            // the old label.
            tvAdress.setText(CommonUtils.getStoreName(this));
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // The scanner's parser returns null for results it does not own, and empty contents
            // when the scan was cancelled; only real contents are shown, as a long toast.
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null) {
                if (intentResult.getContents() != null) {
                    toastLong(intentResult.getContents());
                }
            }
        }
    }


    /**
     * Static, so the banner's loader holds no reference to the activity. Each item is cast to
     * String, which holds because slideUrl only stores Strings, and is loaded through GlideHelper
     * with a crop model built from the same URL. A null context skips loading.
     */
    private static class ImgLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object o, View view) {
            if (context != null) {
                String url = (String) o;
                GlideHelper.loadNetPicture(url, (ImageView) view, new AliCropPictureModel(url, false, 0, false, 24, true));
            }
        }

        @Override
        public View createImageView(Context context) {
            return null;
        }
    }

}
