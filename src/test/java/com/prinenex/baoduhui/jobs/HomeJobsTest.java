/*
 * Robolectric tests that drive the home screen and the screens it opens (activities, offers,
 * works, the unpaid-order reminder, store choice, search, scanning and promotion pages) against
 * the local test server that AppTestCase provides. Each test builds MainActivity through home() or
 * a controller, acts through click and tapItem, then uses next to check which screen was started
 * and build it from the same intent. Some tests change the server's store or stop the server to
 * steer what the app sees. State kept by the app, such as the chosen store and the search history,
 * carries from one screen instance to the next within a test, and several asserts depend on that.
 */
package com.prinenex.baoduhui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.home.MyZuoPinAdapter;
import com.prinenex.baoduhui.ui.SearchActivity;
import com.prinenex.baoduhui.ui.WebViewActivity;
import com.prinenex.baoduhui.ui.shop.ActivityDetailsActivity;
import com.prinenex.baoduhui.ui.shop.HairStyleActivity;
import com.prinenex.baoduhui.ui.shop.ShopDetailsActivivty;
import com.prinenex.baoduhui.ui.shop.ShopInfoActivity;
import com.prinenex.baoduhui.ui.user.GoodsOrderDetailsActivity;
import com.prinenex.baoduhui.ui.user.ServiceOrderDetailsActivity;
import com.prinenex.baoduhui.ui.video.ZuopinActivity;
import com.prinenex.baoduhui.utils.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Home, its reminder, stores, search, scan and promotions. */
public class HomeJobsTest extends AppTestCase {

    /** A click as a user makes it: ButterKnife takes the next click only once the main looper has run. */
    static void click(View view) {
        view.performClick();
        // Idling runs every task the click handler posted to the main looper, so its effects are
        // visible as soon as click returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void settle() {
        // Runs tasks still queued on the main looper when a test ends, so nothing posted by its
        // last step is left pending during teardown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static MainActivity home() {
        // setup() takes the activity through create, start and resume. The list only fills once
        // the home data arrives, so callers get a screen whose feeds are already loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView activities = main.findViewById(R.id.lv_huodong);
        waitUntil("the home data", () -> activities.getAdapter().getCount() > 0);
        return main;
    }

    /** Builds the screen that the activity started last, as the app started it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next screen in order. If nothing was started, it returns null and the assert below fails
        // with an exception.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the new screen exactly the extras the app put
        // in, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tapItem(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // Passes no view and uses the position as the row id, which reaches the list's item click
        // listener as a user tap would.
        list.performItemClick(null, position, position);
    }

    static String loginPrompt() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Yields null when no dialog exists or the latest one was dismissed, and otherwise its
        // message, so callers can compare it with "请登录".
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeFeedAndBannerPage() {
        MainActivity main = home();
        // The test server supplies two activities and five special offers.
        assertEquals(2, ((ListView) main.findViewById(R.id.lv_huodong)).getAdapter().getCount());
        assertEquals(5, ((AdapterView<?>) main.findViewById(R.id.gv_tejia)).getAdapter().getCount());
        assertTrue(screen(main), screen(main).contains("烫发季 限时特惠") && screen(main).contains("精致洗剪吹"));
        // the mistake: an activity or an offer needs a login
        tapItem(main, R.id.lv_huodong, 0);
        assertEquals("请登录", loginPrompt());
        tapItem(main, R.id.gv_tejia, 1);
        assertEquals("请登录", loginPrompt());
        // Neither signed-out tap may open a screen; a started activity would still be waiting in
        // the queue here.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The banner's first child is its pager. Measuring it at 480 by 200 and laying it out
        // gives the page views real bounds before one is clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sl_banner)).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        pager.getChildAt(1).performClick();
        // peek leaves the intent queued, so next() can still take it and check its class.
        Intent page = shadowOf(main).peekNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/activity/2.html"));
        WebViewActivity web = next(main, WebViewActivity.class);
        assertFalse(web.isFinishing());

        // the works, newest first, signed out and signed in; a stylist's work books that stylist
        assertEquals(4, works(main).getItemCount());
        assertEquals("今天新做的发型，开心", works(main).getItem(0).getDescribe());
        signIn(CUSTOMER, PASSWORD);
        MainActivity signedIn = home();
        assertEquals(4, works(signedIn).getItemCount());
        RecyclerView grid = signedIn.findViewById(R.id.gv_zuopin);
        // A RecyclerView creates view holders only during layout. Without it,
        // findViewHolderForAdapterPosition returns null and the click below fails.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        ZuopinActivity work = next(signedIn, ZuopinActivity.class);
        assertTrue(screen(work).contains("清爽短发，夏天必备"));
        click(work.findViewById(R.id.bt_appoint));
        HairStyleActivity stylist = next(work, HairStyleActivity.class);
        // The stylist's name is filled in later, so the test waits for the work's stylist to
        // appear on the booking screen.
        waitUntil("the stylist", () -> text(stylist, R.id.tv_user_name).equals("李娜"));
    }

    static MyZuoPinAdapter works(MainActivity main) {
        return (MyZuoPinAdapter) ((RecyclerView) main.findViewById(R.id.gv_zuopin)).getAdapter();
    }

    @Test
    public void unpaidOrderReminderOpensTheOrder() {
        signIn(CUSTOMER, PASSWORD);
        // The controller is kept so the same MainActivity can be paused and resumed, which shows
        // the reminder again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The reminder is a PopupWindow, found through the application shadow as the latest one
        // shown.
        waitUntil("the reminder", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow reminder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the harmless way out: 取消 closes it and opens nothing
        click(reminder.getContentView().findViewById(R.id.tv_cancel));
        assertFalse(reminder.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A new reminder is a new PopupWindow instance, so the wait compares against the dismissed
        // one rather than checking for null.
        controller.pause().resume();
        waitUntil("the reminder again", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != reminder);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_order));
        Intent goods = shadowOf(main).peekNextStartedActivity();
        // While order 1 is unpaid, the reminder's order button opens it by that id.
        assertEquals("1", goods.getStringExtra("order_id"));
        GoodsOrderDetailsActivity order = next(main, GoodsOrderDetailsActivity.class);
        waitUntil("the goods order", () -> screen(order).contains("氨基酸洗发水"));

        // once that order is paid, the reminder names the unpaid service order
        for (Store.Order o : server().store().orders) {
            if (o.id == 1) o.pay_status = 1;
        }
        // The current popup is captured before resuming so the wait can tell when a newer reminder
        // replaces it.
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        controller.pause().resume();
        waitUntil("the service reminder", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != second);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_order));
        assertEquals("9", shadowOf(main).peekNextStartedActivity().getStringExtra("order_id"));
        ServiceOrderDetailsActivity service = next(main, ServiceOrderDetailsActivity.class);
        waitUntil("the service order", () -> screen(service).contains("植物染发"));
    }

    @Test
    public void chooseTheStore() {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_adress));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Store choice is started for a result with request code 1.
        assertEquals(1, pick.requestCode);
        ShopInfoActivity shops = Robolectric.buildActivity(ShopInfoActivity.class, pick.intent).setup().get();
        ListView list = shops.findViewById(R.id.ll_list);
        waitUntil("the stores", () -> list.getAdapter().getCount() == 4);
        // Row 1 is the store the asserts below expect, and choosing it finishes the list screen
        // with a result.
        tapItem(shops, R.id.ll_list, 1);
        assertTrue(shops.isFinishing());
        // Robolectric does not route the result between separately built activities, so it is
        // handed to MainActivity by hand.
        shadowOf(main).receiveResult(pick.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals("宝都汇游仙店", text(main, R.id.tv_adress));
        // Choosing the store also saves its latitude, read back here as text.
        assertEquals("31.482201", CommonUtils.getLat(main));

        // the mistake: back out of the list, nothing is saved
        click(main.findViewById(R.id.tv_adress));
        pick = shadowOf(main).getNextStartedActivityForResult();
        ShopInfoActivity again = Robolectric.buildActivity(ShopInfoActivity.class, pick.intent).setup().get();
        again.onBackPressed();
        // Backing out sets RESULT_CANCELED. After that result the saved store name is still the
        // one chosen before.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        shadowOf(main).receiveResult(pick.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("宝都汇游仙店", CommonUtils.getStoreName(main));
    }

    static SearchActivity search(MainActivity main) {
        click(main.findViewById(R.id.ll_search));
        return next(main, SearchActivity.class);
    }

    static void query(SearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        click(search.findViewById(R.id.iv_right));
    }

    @Test
    public void searchReuseAndClearHistoryOpenAResult() {
        MainActivity main = home();
        // Keeps a controller so this search screen can be destroyed before a second one is opened.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                clickAndPeek(main, R.id.ll_search)).setup();
        SearchActivity search = controller.get();
        query(search, "洗发");
        ListView results = search.findViewById(R.id.lv_list);
        // 洗发 matches two goods, 精油 one.
        waitUntil("two results", () -> results.getAdapter().getCount() == 2);
        query(search, "精油");
        waitUntil("one result", () -> results.getAdapter().getCount() == 1);
        // the mistake: nothing matches
        query(search, "无此商品");
        waitUntil("no results", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, results.getAdapter().getCount());
        // Destroys the first search screen so the next one must load its history from what was
        // saved.
        controller.pause().stop().destroy();

        SearchActivity again = search(main);
        ListView history = again.findViewById(R.id.lv_search);
        // Each of the three queries above is kept, with 精油 at row 1. Tapping a row puts its words
        // back in the search box.
        assertEquals(3, history.getAdapter().getCount());
        tapItem(again, R.id.lv_search, 1);
        assertEquals("精油", text(again, R.id.et_search));
        click(again.findViewById(R.id.iv_right));
        ListView list = again.findViewById(R.id.lv_list);
        waitUntil("the reused query", () -> list.getAdapter().getCount() == 1);
        tapItem(again, R.id.lv_list, 0);
        Intent open = shadowOf(again).peekNextStartedActivity();
        // The result row opens the goods details with goodsId 302 and block_id 1.
        assertEquals("302", open.getStringExtra("goodsId"));
        assertEquals("1", open.getStringExtra("block_id"));
        ShopDetailsActivivty details = next(again, ShopDetailsActivivty.class);
        waitUntil("the goods", () -> text(details, R.id.tv_shop_title).equals("护发精油"));

        click(again.findViewById(R.id.tv_clear));
        // Clearing empties the list on screen. A fresh search screen showing no rows proves the
        // saved history was cleared too.
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, ((ListView) search(main).findViewById(R.id.lv_search)).getAdapter().getCount());
    }

    static Intent clickAndPeek(Activity activity, int id) {
        click(activity.findViewById(id));
        // Takes the started intent off the queue and returns it, so the caller can build that
        // screen itself with a controller.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scanFromHome() {
        MainActivity main = home();
        // One plain code and one URL. For each, a scanner result carrying SCAN_RESULT and its
        // format is fed back, and the app toasts the raw text.
        for (String code : new String[]{"BDH-2024-0001", "https://example.com/s/2"}) {
            click(main.findViewById(R.id.iv_scanner));
            ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
            Intent result = new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
            shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
            assertEquals(code, ShadowToast.getTextOfLatestToast());
        }
        // the mistake: backing out of the scanner shows nothing
        ShadowToast.reset();
        click(main.findViewById(R.id.iv_scanner));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotionPageAndItsGoods() {
        signIn(CUSTOMER, PASSWORD);
        MainActivity main = home();
        // Column 0 of each row is the activityId that the matching list row must send.
        String[][] expected = {{"1", "时尚烫发", "氨基酸洗发水"}, {"2", "日式美甲", "日式美甲"}};
        for (int i = 0; i < 2; i++) {
            tapItem(main, R.id.lv_huodong, i);
            Intent intent = shadowOf(main).peekNextStartedActivity();
            assertEquals(expected[i][0], intent.getStringExtra("activityId"));
            ActivityDetailsActivity page = next(main, ActivityDetailsActivity.class);
            android.support.v7.widget.RecyclerView goods = page.findViewById(R.id.rv_list);
            waitUntil("the activity goods", () -> goods.getAdapter().getItemCount() > 0);
            // The first activity lists two goods and the second one.
            assertEquals(i == 0 ? 2 : 1, goods.getAdapter().getItemCount());
            // The page's WebView loads the activity page from the local test server, on the port
            // that server listens on.
            assertEquals("http://127.0.0.1:" + server().getPort() + "/activity/" + expected[i][0] + ".html",
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        }
        // the mistake: a page without its activity id
        ActivityDetailsActivity broken = Robolectric.buildActivity(ActivityDetailsActivity.class,
                new Intent(main, ActivityDetailsActivity.class).putExtra("webUrl", "activity/1.html")).setup().get();
        assertEquals("无效活动ID！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.support.v7.widget.RecyclerView) broken.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void searchKeepsAQueryOnceAndReportsAFailedNetwork() {
        MainActivity main = home();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                clickAndPeek(main, R.id.ll_search)).setup();
        SearchActivity search = controller.get();
        ListView results = search.findViewById(R.id.lv_list);
        for (int i = 0; i < 2; i++) {
            // Runs the same query twice. Both runs return the one match, and the history check at
            // the end shows it is saved only once.
            query(search, "精油");
            waitUntil("the result", () -> results.getAdapter().getCount() == 1);
        }
        // without a login the goods can't go to the cart
        tapItem(search, R.id.lv_list, 0);
        ShopDetailsActivivty details = next(search, ShopDetailsActivivty.class);
        waitUntil("the goods", () -> text(details, R.id.tv_shop_title).equals("护发精油"));
        // Adding to the cart while signed out brings up the login prompt instead.
        click(details.findViewById(R.id.tv_gocarts));
        assertEquals("请登录", loginPrompt());

        // With the server stopped, the query fails and the app toasts 未知错误.
        server().stop();
        query(search, "洗发");
        waitUntil("the failure", () -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause();
        // One history row after two 精油 searches and the failed 洗发 means the repeat was kept once
        // and the failed query was not kept.
        assertEquals(1, ((ListView) search(main).findViewById(R.id.lv_search)).getAdapter().getCount());
    }
}
