/*
 * Drives the app's screens under Robolectric against the test server from AppTestCase. It covers
 * booking an advert (city, districts, single shops, days, price and the stored advert), the photo
 * preview and the full-screen image browser, web pages opened from dialogs and a banner, the about
 * screen, the login prompt, the delayed loading dialog and the photo popup. Each test builds
 * activities itself and follows the intent that one screen starts into the next. It then checks
 * views, toasts, and the server's store and request log. The helpers lay lists out 1080 pixels
 * wide so rows exist, and click() idles the main looper after every tap, which the app's click
 * handling needs before it takes the next tap.
 */
package com.prinenex.baoduhui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.AdCityActivity;
import com.prinenex.baoduhui.ui.AdTextActivity;
import com.prinenex.baoduhui.ui.ImageBrowseActivity;
import com.prinenex.baoduhui.ui.LoginActivity;
import com.prinenex.baoduhui.ui.ShotReleaseActivity;
import com.prinenex.baoduhui.ui.StartActivity;
import com.prinenex.baoduhui.ui.WebViewActivity;
import com.prinenex.baoduhui.ui.XieYiActivity;
import com.prinenex.baoduhui.ui.shop.CardListActivity;
import com.prinenex.baoduhui.ui.user.UserInfoActivity;
import com.prinenex.baoduhui.ui.user.UserInfoUpdateActivity;
import com.prinenex.baoduhui.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import server.Store;

/**
 * Advertising on the shops' screens, picking single shops, the image browser, web pages, about us and the
 * shared helpers (login dialog, loading dialog, photo popup).
 */
public class MiscJobsTest extends AppTestCase {

    // ---- 我要打广告 ----

    @Test
    public void adForTwoDistrictsIsOrderedAndAlipayAnswersNotPaid() {
        // Signing in first matters: signed out, the save button shows the login prompt instead of
        // submitting (see loginDialogOpensTheLoginScreenAndNothingIsSent).
        signIn(CUSTOMER, PASSWORD);
        AdTextActivity ad = openAd();
        // City index 1 of the city dialog; its district list is expected to hold three rows.
        ListView list = pickCity(ad, 1);
        assertEquals(3, list.getAdapter().getCount());
        // Ticking 全选 on a district row selects every shop in that district; rows 0 and 1 are taken
        // here.
        row(list, 0).findViewById(R.id.cb_all).performClick();
        row(list, 1).findViewById(R.id.cb_all).performClick();
        ((EditText) ad.findViewById(R.id.et_time)).setText("5");
        ((EditText) ad.findViewById(R.id.et_con)).setText("新店开业八折");
        System.out.println(screen(ad));
        // The counter shows the number of shops and the number of units; the two districts
        // together give 2 shops and 5 units.
        assertEquals("已选择2家   共5台", text(ad, R.id.tv_count));
        // The formula line is units * price per day * days, with the 1.8 per day fixed by the app.
        assertEquals("价格统计:5*1.8元/天*5", text(ad, R.id.tv_jisuan));
        // 5 units * 1.8 * 5 days = 45.00, always shown with two decimals.
        assertEquals("45.00", text(ad, R.id.tv_price));

        // Save first shows the submit toast and then runs the payment step, whose failure toast is
        // the last one; waiting for that last toast also ensures the advert request has finished.
        click(ad, R.id.btn_save);
        waitUntil("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast searches every toast shown so far, so the earlier submit toast is still
        // found after the failure toast replaced it.
        assertTrue(ShadowToast.showedToast("提交成功，请完成支付"));
        // The advert is stored even though payment failed, and its order keeps pay_status 0.
        Store.Advert advert = server().store().adverts.get(0);
        // The shop ids are sorted before comparing, because the order in which the app sends them
        // is not checked.
        assertEquals(Arrays.asList(1, 2), sorted(advert.barbershop));
        assertEquals(5, advert.day);
        assertEquals("45.00", advert.total_price);
        assertEquals("新店开业八折", advert.content);
        assertEquals(0, server().store().orderByNo(advert.order_no).pay_status);
    }

    @Test
    public void daysThatDoNotParseKeepThePriceAndTheStandInRefusesEmptyOrders() {
        // Signing in is needed so that save reaches the server and the answers come back as toasts
        // rather than the login prompt.
        signIn(CUSTOMER, PASSWORD);
        AdTextActivity ad = openAd();
        ListView list = pickCity(ad, 1);
        EditText days = ad.findViewById(R.id.et_time);
        ((EditText) ad.findViewById(R.id.et_con)).setText("周末特价");
        // no shop chosen: nothing stops the call, the stand-in answers
        days.setText("3");
        click(ad, R.id.btn_save);
        // The refusal arrives asynchronously as a toast, so the test waits for its text instead of
        // reading it straight away.
        waitUntil("the answer", () -> "请选择投放门店".equals(ShadowToast.getTextOfLatestToast()));

        row(list, 2).findViewById(R.id.cb_all).performClick();
        // Row 2 has 2 units; 2 * 1.8 * 3 days = 10.80.
        assertEquals("10.80", text(ad, R.id.tv_price));
        // Clearing the days field does not zero the price: the last valid price and formula stay
        // on screen, as the next two checks show.
        days.setText("");
        assertEquals("10.80", text(ad, R.id.tv_price));
        assertEquals("价格统计:2*1.8元/天*3", text(ad, R.id.tv_jisuan));
        click(ad, R.id.btn_save);
        // Empty days reach save and come back refused, so no advert is stored.
        waitUntil("the answer", () -> "请输入投放天数".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().store().adverts.isEmpty());
        // unticking 全选 takes the district out again
        row(list, 2).findViewById(R.id.cb_all).performClick();
        // The counter drops back to 0 shops and 0 units.
        assertEquals("已选择0家   共0台", text(ad, R.id.tv_count));
        // shops ticked in one city leave the selection when another city is picked
        row(list, 2).findViewById(R.id.cb_all).performClick();
        // Reopens the city dialog and picks index 0, a different city from the one whose district
        // is ticked.
        click(ad, R.id.ll_adress);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Lets the new city's district list arrive before save is tried.
        waitForAnswers();
        days.setText("3");
        click(ad, R.id.btn_save);
        // The refusal for no chosen shop proves the ticked shops of the first city were dropped
        // from the selection when the city changed.
        waitUntil("the answer", () -> "请选择投放门店".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().store().adverts.isEmpty());
    }

    // ---- single shops ----

    @Test
    public void singleShopsOfTwoDistrictsAreTickedOnTheCityScreen() {
        // Signed in so the final save gets as far as the payment step.
        signIn(CUSTOMER, PASSWORD);
        AdTextActivity ad = openAd();
        ListView list = pickCity(ad, 1);
        // Tapping district row 0 opens its city screen for a result.
        AdCityActivity city = openDistrict(ad, list, 0);
        // The city screen lists the district's name and its shops.
        assertTrue(screen(city).contains("涪城区"));
        assertTrue(screen(city).contains("宝都汇涪城店"));
        // Ticks the first shop of district 0, then does the same for district 2, each time coming
        // back without a result.
        tickAndReturn(ad, city, 0);
        tickAndReturn(ad, openDistrict(ad, list, 2), 0);
        // Selections made on the city screen produce a counter text that ends in a comma, unlike
        // the 全选 path; the expected strings keep that difference.
        assertEquals("已选择2家   共5台,", text(ad, R.id.tv_count));
        // Row 0's 全选 box ends up ticked after its single shop was picked, while row 1 was never
        // touched.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_all)).isChecked());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.cb_all)).isChecked());

        ((EditText) ad.findViewById(R.id.et_time)).setText("2");
        ((EditText) ad.findViewById(R.id.et_con)).setText("开业");
        // The two picked shops hold 5 units; 5 * 1.8 * 2 days = 18.00.
        assertEquals("18.00", text(ad, R.id.tv_price));
        click(ad, R.id.btn_save);
        waitUntil("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Store.Advert advert = server().store().adverts.get(0);
        // Only the two single shops are sent, ids 1 and 3.
        assertEquals(Arrays.asList(1, 3), sorted(advert.barbershop));
        assertEquals("18.00", advert.total_price);
    }

    @Test
    public void cityScreenShowsTheDistrictsSelectionAndUntickingClearsIt() {
        // Signed in so the ad screen behaves as it does for a customer.
        signIn(CUSTOMER, PASSWORD);
        AdTextActivity ad = openAd();
        ListView list = pickCity(ad, 1);
        // Ticks the whole of district 1 before opening it, so the city screen starts with its shop
        // already ticked.
        row(list, 1).findViewById(R.id.cb_all).performClick();
        AdCityActivity city = openDistrict(ad, list, 1);
        CheckBox shop = row(city.findViewById(R.id.lv_shop), 0).findViewById(R.id.cb_check);
        assertTrue(shop.isChecked());
        // a harmless slip: the shop is unticked on the city screen, back goes without a result
        tickAndReturn(ad, city, 0);
        // After coming back, the ad screen counts nothing, and the district's 全选 box is cleared
        // too.
        assertEquals("已选择0家   共0台,", text(ad, R.id.tv_count));
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.cb_all)).isChecked());
    }

    // ---- full-screen image ----

    @Test
    public void photoPreviewOpensTheImageBrowserAndATapClosesIt() throws Exception {
        // The photo path lives in the application's cache directory, which Robolectric provides
        // per test.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Intent shot = new Intent(RuntimeEnvironment.getApplication(), ShotReleaseActivity.class)
                .putExtra("videoPath", photo.getPath()).putExtra("is_mp4", false);
        // The release screen is built with a photo path and is_mp4 false, so it shows an image
        // rather than a video.
        ShotReleaseActivity release = Robolectric.buildActivity(ShotReleaseActivity.class, shot).setup().get();
        // written once the release screen is up: its setImageURI(file) needs java.io opened to Robolectric on JDK 17
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png.toByteArray());
        }
        // Tapping the preview starts ImageBrowseActivity with the file path and loadpath set to
        // true, the flag used for local files.
        click(release, R.id.vv_img);
        Intent next = shadowOf(release).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getPath(), next.getStringExtra("image_url"));
        assertTrue(next.getBooleanExtra("loadpath", false));
        // The browser is built from the very intent the release screen started.
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, next).setup().get();
        ImageView image = browse.findViewById(R.id.picture_display_image);
        // The image is set asynchronously, so the test waits until the view holds a drawable.
        waitUntil("the photo", () -> image.getDrawable() != null);
        // A tap on the browser's tl_view closes it.
        click(browse, R.id.tl_view);
        assertTrue(browse.isFinishing());
    }

    @Test
    public void releaseAndImageScreensWithoutAPathStayUp() {
        // No intent extras: neither screen gets a path.
        ShotReleaseActivity release = Robolectric.buildActivity(ShotReleaseActivity.class).setup().get();
        click(release, R.id.bt_save);
        // Save without a photo keeps the screen open, and the server log shows no upload request.
        assertFalse(release.isFinishing());
        assertFalse(server().log().toString().contains("upload"));
        assertFalse(Robolectric.buildActivity(ImageBrowseActivity.class).setup().get().isFinishing());
    }

    @Test
    public void imageBrowserLoadsAnAddressAndClosesOnALongLeftSwipeOnly() {
        // A remote address from the test server, without loadpath, so the browser loads over the
        // network.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putExtra("image_url", server().baseUrl() + "static/banner/b1.png");
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        ImageView image = browse.findViewById(R.id.picture_display_image);
        waitUntil("the image", () -> image.getDrawable() != null);
        // Moving 50 pixels to the left does not close the browser.
        swipe(browse, 500, 450);
        assertFalse(browse.isFinishing());
        // A rightward move of 50 pixels does not close it either.
        swipe(browse, 450, 500);
        assertFalse(browse.isFinishing());
        // Moving 200 pixels to the left closes it.
        swipe(browse, 500, 300);
        assertTrue(browse.isFinishing());
    }

    // ---- web pages ----

    @Test
    public void privacyAndTermsOpenFromTheFirstRunDialog() throws Exception {
        // On start, StartActivity shows its first-run dialog with the two agreement links, and
        // getLatestDialog picks that dialog up.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The first link opens privacy.html with the bar title 协议; fetch then reads the page from
        // the server to check its HTML title.
        privacy.findViewById(R.id.tv_xieyi).performClick();
        WebViewActivity page = openWeb(start, server().baseUrl() + "privacy.html", "协议");
        assertTrue(fetch(page).contains("<title>隐私政策</title>"));
        // The same dialog is still usable, and its second link opens the terms page.
        privacy.findViewById(R.id.tv_xieyi2).performClick();
        page = openWeb(start, server().baseUrl() + "terms_of_use.html", "协议");
        assertTrue(fetch(page).contains("<title>用户协议</title>"));
    }

    @Test
    public void bannerLinksOpenWithThePagesOwnTitle() throws Exception {
        // The main screen's banner is filled from the server, so it has no clickable child until
        // that answer arrives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.sl_banner);
        // Each check lays the banner out 600 pixels tall so its child views get sizes, then looks
        // for any view with a click listener.
        waitUntil("the banner", () -> clickable(layout(banner, 600)) != null);
        clickable(banner).performClick();
        // A banner link opens the activity page with an empty bar title, because no title extra is
        // passed.
        WebViewActivity page = openWeb(main, server().baseUrl() + "activity/1.html", "");
        String html = fetch(page);
        // The served page's HTML title is the name of the first seeded activity.
        assertTrue(html.contains("<title>" + server().store().activities.get(0).activity_name + "</title>"));
        // no title extra: the bar takes the page's title once the page reports it
        shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getWebChromeClient()
                .onReceivedTitle(page.findViewById(R.id.web_view), "活动详情");
        assertEquals("活动详情", text(page, R.id.tv_title));
    }

    @Test
    public void vipAgreementOpensFromTheBuyCardDialog() throws Exception {
        // Signed in, so the card entry on the main screen opens the card list instead of prompting
        // for login.
        signIn(CUSTOMER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tv_qingzika starts CardListActivity, which is built from that started intent.
        main.findViewById(R.id.tv_qingzika).performClick();
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        int width = cards.getWindow().getAttributes().width;
        // bt_save opens the buy-card dialog.
        click(cards, R.id.bt_save);
        assertEquals(width, cards.getWindow().getAttributes().width);    // the dialog sizes its own window
        // The dialog's agreement link opens vip_agreement.html with the title 协议.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        WebViewActivity page = openWeb(cards, server().baseUrl() + "vip_agreement.html", "协议");
        assertTrue(fetch(page).contains("<title>会员协议</title>"));
    }

    // ---- about us ----

    @Test
    public void aboutUsOpensFromTheUserScreen() {
        signIn(CUSTOMER, PASSWORD);
        // openUser only works signed in; signed out, the same label shows the login prompt.
        UserInfoActivity user = openUser();
        click(user, R.id.tv_about);
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(XieYiActivity.class.getName(), next.getComponent().getClassName());
        XieYiActivity about = Robolectric.buildActivity(XieYiActivity.class, next).setup().get();
        String shown = screen(about);
        System.out.println(shown);
        assertTrue(shown.contains("关于我们"));
        // The about screen shows the heading and the app name taken from resources.
        assertTrue(shown.contains(about.getString(R.string.app_name)));
        // The back arrow finishes the screen.
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    // ---- shared helpers ----

    @Test
    public void loginDialogOpensTheLoginScreenAndNothingIsSent() {
        // Nobody is signed in here, so save on the ad screen shows the login prompt and sends
        // nothing.
        AdTextActivity ad = openAd();
        click(ad, R.id.btn_save);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("请登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's handler run and start the login screen before the test looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(ad).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // From the ad screen the login screen gets code 1002.
        assertEquals(1002, login.getIntExtra("code", 0));
        // the photo-taking screens (BaseTakeActivity) open it with code 0; 取消 only closes the dialog
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tv_label_5 on the main screen, signed out, shows the same prompt.
        main.findViewById(R.id.tv_label_5).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses: no activity is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.tv_label_5).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming from the main screen starts login with code 0, which the -1 default would
        // expose if the extra were missing.
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("code", -1));
        // Across the whole test, no advert request reached the server.
        assertFalse(server().log().toString().contains("advertAdd"));
    }

    @Test
    public void loadingDialogShowsAfterItsDelayUnlessDismissedFirst() {
        // Any built activity serves as a host; XieYiActivity needs no sign-in or server data.
        XieYiActivity host = Robolectric.buildActivity(XieYiActivity.class).setup().get();
        // show() only schedules the dialog; dismissing before the delay has passed cancels it, so
        // nothing appears even after two seconds.
        LoadingDialog.show(host);
        LoadingDialog.dismiss(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, ShadowDialog.getLatestDialog());
        LoadingDialog.show(host);
        // Without a dismiss, running the looper for two seconds lets the delayed show go through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        LoadingDialog.dismiss(host);
        // dismiss hides an already shown loading dialog at once, without idling.
        assertFalse(loading.isShowing());
    }

    @Test
    public void photoPopupOffersTakeAndPickAndCancelCloses() {
        // Signed in, so the profile can be opened and its update screen reached.
        signIn(CUSTOMER, PASSWORD);
        UserInfoActivity user = openUser();
        click(user, R.id.tv_update_userinfo);
        UserInfoUpdateActivity update = Robolectric.buildActivity(UserInfoUpdateActivity.class,
                shadowOf(user).getNextStartedActivity()).setup().get();
        click(update, R.id.iv_photo);
        // Popup windows are tracked by the application's shadow, so the latest one is the photo
        // menu just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());
        click(update, R.id.iv_photo);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking a photo closes the popup and starts a GET_CONTENT chooser for a result.
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        assertFalse(popup.isShowing());
        ShadowActivity.IntentForResult picker = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // CAMERA is granted before the third opening; with it, the take button starts the
        // image-capture intent for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(update, R.id.iv_photo);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        picker = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, picker.intent.getAction());
    }

    // ---- helpers ----

    private static AdTextActivity openAd() {
        // The main screen's ad entry, tv_label_9, must start AdTextActivity; the returned screen
        // is built from that exact intent, so its extras match what the app sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_label_9).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdTextActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AdTextActivity.class, next).setup().get();
    }

    private static UserInfoActivity openUser() {
        // tv_label_5 starts the profile screen only when signed in; callers sign in first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_label_5).performClick();
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** 投放城市 → the city at index i of CityJson.getcity(); waits for its districts. */
    private static ListView pickCity(AdTextActivity ad, int i) {
        click(ad, R.id.ll_adress);
        android.support.v7.app.AlertDialog cities = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The city dialog is the support AlertDialog; its list is clicked without a view, at
        // position i.
        cities.getListView().performItemClick(null, i, i);
        ListView list = ad.findViewById(R.id.lv_shop);
        // The districts of the chosen city come from the server, so the test waits for the adapter
        // to fill.
        waitUntil("the districts", () -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static AdCityActivity openDistrict(AdTextActivity ad, ListView list, int i) {
        // The row view is passed so the click handler sees a real row; the app starts
        // AdCityActivity for a result.
        list.performItemClick(row(list, i), i, i);
        ShadowActivity.IntentForResult next = shadowOf(ad).getNextStartedActivityForResult();
        // The city screen is started with request code 0.
        assertEquals(0, next.requestCode);
        return Robolectric.buildActivity(AdCityActivity.class, next.intent).setup().get();
    }

    /** Flips the shop's box on the city screen, then goes back (no result) to the ad screen. */
    private static void tickAndReturn(AdTextActivity ad, AdCityActivity city, int shop) {
        row(city.findViewById(R.id.lv_shop), shop).findViewById(R.id.cb_check).performClick();
        city.findViewById(R.id.iv_back).performClick();
        assertTrue(city.isFinishing());
        // Delivers the cancelled result with no data to the ad screen as back would, so its result
        // handling runs and the selection is refreshed from whatever the city screen changed.
        shadowOf(ad).receiveResult(city.getIntent(), Activity.RESULT_CANCELED, null);
    }

    private static WebViewActivity openWeb(Activity from, String url, String title) {
        // Checks that the started screen is the web view, that the URL it loaded matches, and that
        // the bar title matches; an empty title means no title extra was given.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(title, text(page, R.id.tv_title));
        return page;
    }

    /** The page the web view was told to load, as the stand-in serves it. */
    private static String fetch(WebViewActivity page) throws Exception {
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The \A delimiter makes the whole stream a single token, so next() returns the entire
        // page decoded as UTF-8.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /**
     * Searches depth-first and returns the first view, the given one included, that has a click
     * listener, or null when none in the tree has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out so its rows exist, and returns row i as the user sees it. */
    private static View row(ListView list, int i) {
        // A 1920-pixel height is tall enough for the short district and shop lists to create their
        // rows; getChildAt then returns the on-screen row i, which only matches adapter position i
        // while the list is not scrolled.
        return ((ViewGroup) layout(list, 1920)).getChildAt(i);
    }

    private static View layout(View view, int height) {
        // Both dimensions are EXACTLY, so the view takes 1080 by height regardless of its own
        // layout parameters.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }

    /** ButterKnife's clicks wait for the looper between two clicks. */
    private static void click(Activity activity, int id) {
        // assertNotNull makes a wrong id fail here instead of as a NullPointerException.
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling runs the posted work of the click, including the handler that re-enables the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void swipe(Activity activity, float fromX, float toX) {
        // Down at fromX, move and up at toX, all at y 100 and 10 ms apart, so only the horizontal
        // distance and direction differ between calls.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<Integer> sorted(List<Integer> ids) {
        // Sorts a copy, leaving the stored advert's list untouched.
        List<Integer> copy = new ArrayList<>(ids);
        Collections.sort(copy);
        return copy;
    }
}
