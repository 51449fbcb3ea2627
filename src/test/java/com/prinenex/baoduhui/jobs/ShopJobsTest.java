/*
 * Robolectric tests drive the shop screens: category lists and their cart popup, service booking,
 * goods details, service-person choice, comment paging and filters, and the stylist page. Most
 * tests start from the home screen through HomeJobsTest's helpers and follow each started intent
 * into the next activity. They wait on asynchronous answers with waitUntil or waitForAnswers
 * before asserting on views, popups, toasts and the shared CommonConstant.cartListBeans. server()
 * lets a test seed its store, read its request log or stop it. settle() idles the main looper
 * after every test.
 */
package com.prinenex.baoduhui.jobs;

import static com.prinenex.baoduhui.jobs.HomeJobsTest.click;
import static com.prinenex.baoduhui.jobs.HomeJobsTest.home;
import static com.prinenex.baoduhui.jobs.HomeJobsTest.loginPrompt;
import static com.prinenex.baoduhui.jobs.HomeJobsTest.next;
import static com.prinenex.baoduhui.jobs.HomeJobsTest.tapItem;
import static com.prinenex.baoduhui.jobs.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.bean.shareBean.ShareUtilsBean;
import com.prinenex.baoduhui.ui.TypeGoodsListActivity;
import com.prinenex.baoduhui.ui.shop.CommentGoodsListActivity;
import com.prinenex.baoduhui.ui.shop.HairStyleActivity;
import com.prinenex.baoduhui.ui.shop.NewConfirmOrderActivity;
import com.prinenex.baoduhui.ui.shop.ShopDetailsActivivty;
import com.prinenex.baoduhui.ui.shop.SubscribeActivity;
import com.prinenex.baoduhui.ui.user.UserInfoActivity;
import com.prinenex.baoduhui.ui.video.ZuopinActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Category lists and their cart, goods details, service people, comments, stylists. */
public class ShopJobsTest extends AppTestCase {

    @After
    public void settle() {
        // Runs the tasks still queued on the main looper when each test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the most recent popup window the application shadow recorded and asserts it is
     * showing, so calling it right after a click that opens a popup yields that popup's content,
     * whether spec, cart or service people.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** A list row as the adapter builds it, with its own click listeners. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so clicking its views runs the
        // listeners bound for that position without the ListView ever laying rows out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Kept so a test can hand a later intent to the same list activity with newIntent, or read
     * that activity after the helper returns.
     */
    private ActivityController<TypeGoodsListActivity> category;

    private ListView category(MainActivity main, int tile, int count) {
        // Seeds the shared cart list with a blank entry before the category opens; the assertions
        // that follow (a cart of 0, then two entries after two distinct picks) expect the list not
        // to count it.
        CommonConstant.cartListBeans.add(new TypeGoodsCartListBean());
        click(main.findViewById(tile));
        // The activity is built from the intent MainActivity actually started, so its extras are
        // the ones the tile click set.
        category = Robolectric.buildActivity(TypeGoodsListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ListView goods = category.get().findViewById(R.id.lv_list);
        waitUntil("the category's goods", () -> goods.getAdapter().getCount() == count);
        return goods;
    }

    /**
     * Taps a home offer by grid position and waits until the details screen's spec grid has at
     * least one entry; position 0 gives a service and position 4 a goods item.
     */
    private static ShopDetailsActivivty offer(MainActivity main, int position) {
        tapItem(main, R.id.gv_tejia, position);
        ShopDetailsActivivty details = next(main, ShopDetailsActivivty.class);
        waitUntil("the goods", () -> ((AdapterView<?>) details.findViewById(R.id.gv_list)).getAdapter().getCount() > 0);
        return details;
    }

    @Test
    public void mallListSpecPopupAndCart() {
        MainActivity main = home();
        ListView goods = category(main, R.id.tv_label_7, 3);
        TypeGoodsListActivity list = category.get();
        assertEquals("购物车(0)", text(list, R.id.tv_cart));
        click(row(goods, 0).findViewById(R.id.tv_choose));
        View spec = popup();
        assertEquals("氨基酸洗发水", ((TextView) spec.findViewById(R.id.tv_title)).getText().toString());
        // Minus at 1 leaves the count at 1: the spec popup does not go below one.
        click(spec.findViewById(R.id.tv_jian));
        assertEquals("1", ((TextView) spec.findViewById(R.id.tv_num)).getText().toString());
        click(spec.findViewById(R.id.tv_add));
        click(spec.findViewById(R.id.tv_save));
        click(row(goods, 1).findViewById(R.id.tv_choose));
        // not a VIP: the list price that the total charges
        assertEquals("￥:78.00", ((TextView) popup().findViewById(R.id.tv_price)).getText().toString());
        click(popup().findViewById(R.id.tv_save));
        // Two of the first goods plus one of the second make 3; the total 188.00 = 2 × 55.00 +
        // 78.00, so the first is charged 55.00 each.
        assertEquals("购物车(3)", text(list, R.id.tv_cart));
        assertEquals("合计:￥188.00", text(list, R.id.tv_total));

        click(list.findViewById(R.id.tv_cart));
        View cart = popup();
        ListView rows = cart.findViewById(R.id.lv_list);
        assertEquals(2, rows.getAdapter().getCount());
        // Minus on the second row's single unit removes that row, so the list drops from 2 rows to
        // 1; plus on the first raises it to 3, giving 3 × 55.00 = 165.00 while the badge still
        // reads 3.
        click(row(rows, 1).findViewById(R.id.tv_jian));
        click(row(rows, 0).findViewById(R.id.tv_add));
        assertEquals(1, rows.getAdapter().getCount());
        // The cart popup's total carries no currency sign, unlike the list's own total.
        assertEquals("合计:165.00", ((TextView) cart.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("购物车(3)", text(list, R.id.tv_cart));
        click(cart.findViewById(R.id.tv_del));
        assertEquals("购物车(0)", text(list, R.id.tv_cart));
        // the mistake: settle an empty cart
        click(list.findViewById(R.id.tv_settle));
        assertEquals("购物车还没有商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceGoesThroughBookingIntoTheCart() {
        MainActivity main = home();
        ListView goods = category(main, R.id.tv_label_1, 4);
        TypeGoodsListActivity list = category.get();
        View item = row(goods, 0);
        // A service row's choose button reads as booking, and saving its popup opens the booking
        // screen instead of filling the cart.
        assertEquals("预约", ((TextView) item.findViewById(R.id.tv_choose)).getText().toString());
        click(item.findViewById(R.id.tv_choose));
        click(popup().findViewById(R.id.tv_save));
        SubscribeActivity booking = next(list, SubscribeActivity.class);
        assertEquals("￥38.00", text(booking, R.id.tv_price));
        click(booking.findViewById(R.id.tv_add_car));
        Intent back = shadowOf(booking).getNextStartedActivity();
        assertEquals(TypeGoodsListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The started intent is not delivered to the existing list on its own, so the test passes
        // it to the same controller; the list then shows the booked service in its cart.
        category.newIntent(back);
        assertEquals("购物车(1)", text(list, R.id.tv_cart));
        // checkout needs a login; once signed in it goes on to the confirm screen
        click(list.findViewById(R.id.tv_settle));
        assertEquals("请登录", loginPrompt());
        signIn(CUSTOMER, PASSWORD);
        click(list.findViewById(R.id.tv_settle));
        Intent confirm = shadowOf(list).getNextStartedActivity();
        assertEquals(NewConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen is told the cart holds a service, and the total matches the booking
        // price of 38.00.
        assertTrue(confirm.getBooleanExtra("is_service", false));
        assertEquals("38.00", confirm.getStringExtra("totalPrice"));
    }

    @Test
    public void goodsAndServiceDetails() {
        signIn(CUSTOMER, PASSWORD);
        MainActivity main = home();
        ShopDetailsActivivty service = offer(main, 0);
        assertEquals("精致洗剪吹", text(service, R.id.tv_shop_title));
        // With a customer signed in, the service shows its VIP price, unlike the list price seen
        // when nobody is signed in.
        assertEquals("贵宾价￥30.00", text(service, R.id.tv_price));
        assertEquals("立即下单", text(service, R.id.tv_gocarts));    // home's offers are bought at once
        waitUntil("the first comment", () -> text(service, R.id.tv_comment).equals("评价(2)")
                && service.findViewById(R.id.fl_evaluator_info).getVisibility() == View.VISIBLE);
        // Picking the second spec in the grid changes the shown price to 46.00.
        tapItem(service, R.id.gv_list, 1);
        assertEquals("贵宾价￥46.00", text(service, R.id.tv_price));

        ShopDetailsActivivty goods = offer(main, 4);
        assertEquals("活动价￥55.00", text(goods, R.id.tv_price));
        assertEquals("立即下单", text(goods, R.id.tv_gocarts));
        // the mistake: a goods item without its id
        ShopDetailsActivivty gone = Robolectric.buildActivity(ShopDetailsActivivty.class,
                new Intent(main, ShopDetailsActivivty.class)).setup().get();
        assertEquals("当前商品已下架，请重新选择", ShadowToast.getTextOfLatestToast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void pickAServicePerson() {
        signIn(CUSTOMER, PASSWORD);
        ShopDetailsActivivty details = offer(home(), 0);
        // Each retry clicks the button again and reads the newest popup, until its grid has loaded
        // both people.
        waitUntil("the service people", () -> {
            click(details.findViewById(R.id.tv_employee));
            return ((AdapterView<?>) popup().findViewById(R.id.gv_list)).getAdapter().getCount() == 2;
        });
        View people = popup();
        AdapterView<?> grid = people.findViewById(R.id.gv_list);
        assertEquals("张伟", ((TextView) people.findViewById(R.id.tv_name)).getText().toString());
        // Selecting position 1 updates the popup's name field at once, before anything is saved.
        grid.performItemClick(null, 1, 1);
        assertEquals("李娜", ((TextView) people.findViewById(R.id.tv_name)).getText().toString());
        // the mistake: cancel keeps the default
        click(people.findViewById(R.id.tv_cancel));
        // Cancel keeps the stored employee at "0"; only saving after a pick stores "2".
        assertEquals("0", ShareUtilsBean.getCashEmployee(details));
        click(details.findViewById(R.id.tv_employee));
        ((AdapterView<?>) popup().findViewById(R.id.gv_list)).performItemClick(null, 1, 1);
        click(popup().findViewById(R.id.tv_save));
        assertEquals("2", ShareUtilsBean.getCashEmployee(details));
    }

    private static void pullUp(SmartRefreshLayout refresh) {
        // Every event shares the same downTime and eventTime t; the gesture is a drag at x = 100
        // from y = 600 up to y = 100, which the layout reads as a pull up to load the next page.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void commentsWithFiltersAndPaging() {
        // Ten extra comments for goods 101, ids 900 to 909, all scored 9; i stays below 10, so
        // each timestamp keeps its single-digit seconds.
        for (int i = 0; i < 10; i++) {
            Store.Comment c = new Store.Comment();
            c.id = 900 + i;
            c.goods_id = 101;
            c.uid = 1;
            c.score = 9;
            c.content = "好评" + i;
            c.create_time = "2024-01-01 10:00:0" + i;
            server().store().comments.add(c);
        }
        signIn(CUSTOMER, PASSWORD);
        ShopDetailsActivivty details = offer(home(), 0);
        waitUntil("the first comment", () -> details.findViewById(R.id.tv_comment_all).isShown());
        click(details.findViewById(R.id.tv_comment_all));
        CommentGoodsListActivity comments = next(details, CommentGoodsListActivity.class);
        ListView list = comments.findViewById(R.id.lv_list);
        // The first page holds 10 rows; the second raises the list to 12 with the comments already
        // in the store.
        waitUntil("page 1", () -> list.getAdapter().getCount() == 10);
        pullUp(comments.findViewById(R.id.srl_refresh));
        waitUntil("page 2", () -> list.getAdapter().getCount() == 12);
        // the mistake: pulling past the last page adds nothing
        pullUp(comments.findViewById(R.id.srl_refresh));
        // The request for page 3 is made; idling the looper afterwards lets its answer be applied
        // before the count is checked to still be 12.
        waitUntil("page 3", () -> server().log().toString().contains("page=3"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getCount());

        click(comments.findViewById(R.id.rb_bad));
        // The bad filter shows the single low-scored comment, and the good filter shows 10 rows.
        waitUntil("the bad ones", () -> list.getAdapter().getCount() == 1);
        assertTrue(screen(comments).contains("效果还行，就是等的时间有点长。"));
        click(comments.findViewById(R.id.rb_good));
        waitUntil("the good ones", () -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void stylistPageAndComments() {
        // Staff opens their own page, whose second work leads through the appoint button to their
        // stylist page.
        signIn(STAFF, PASSWORD);
        MainActivity main = home();
        click(main.findViewById(R.id.tv_label_5));
        UserInfoActivity me = next(main, UserInfoActivity.class);
        AdapterView<?> grid = me.findViewById(R.id.gv_list);
        waitUntil("my works", () -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        ZuopinActivity work = next(me, ZuopinActivity.class);
        click(work.findViewById(R.id.bt_appoint));
        HairStyleActivity stylist = next(work, HairStyleActivity.class);
        waitUntil("the stylist", () -> text(stylist, R.id.tv_user_name).equals("张伟"));
        waitUntil("one comment", () -> stylist.findViewById(R.id.tv_all_comment).getVisibility() == View.VISIBLE);
        waitUntil("the first comment", () -> text(stylist, R.id.tv_desc).equals("张老师剪得很用心，发型很满意！"));
        click(stylist.findViewById(R.id.tv_all_comment));
        CommentGoodsListActivity all = next(stylist, CommentGoodsListActivity.class);
        ListView list = all.findViewById(R.id.lv_list);
        waitUntil("the stylist's comments", () -> list.getAdapter().getCount() == 1);
        // The full comment list for a stylist is asked for by employee id, not by goods.
        assertTrue(server().log().toString().contains("employee_id=1"));

        // the mistake: a customer's own work has no stylist to book
        signIn(CUSTOMER, PASSWORD);
        click(main.findViewById(R.id.tv_label_5));
        UserInfoActivity mine = next(main, UserInfoActivity.class);
        AdapterView<?> own = mine.findViewById(R.id.gv_list);
        waitUntil("the customer's work", () -> own.getAdapter().getCount() == 1);
        own.performItemClick(null, 0, 0);
        // The customer's only work hides the appoint button.
        assertEquals(View.GONE, next(mine, ZuopinActivity.class).findViewById(R.id.bt_appoint).getVisibility());
    }

    @Test
    public void cartRulesSpecCountsAndSameSpecAddsUp() {
        ListView goods = category(home(), R.id.tv_label_7, 3);
        // Each pair is a list row and a model position: row 0 model 1 twice and row 1 model 0
        // once.
        int[][] picks = {{0, 1}, {1, 0}, {0, 1}};
        for (int[] pick : picks) {
            click(row(goods, pick[0]).findViewById(R.id.tv_choose));
            View spec = popup();
            click(spec.findViewById(R.id.tv_add));
            // one popup serves every goods: each starts again at its first model
            assertEquals("2", ((TextView) spec.findViewById(R.id.tv_num)).getText().toString());
            ((AdapterView<?>) spec.findViewById(R.id.gv_model)).performItemClick(null, pick[1], pick[1]);
            // choosing a model starts it again at 1
            assertEquals("1", ((TextView) spec.findViewById(R.id.tv_num)).getText().toString());
            click(spec.findViewById(R.id.tv_save));
        }
        // The two identical picks merge into one entry with a count of 2, so the total is 2 ×
        // 95.00 + 78.00 = 268.00, with 78.00 the second goods' first model as in the list test.
        assertEquals(2, CommonConstant.cartListBeans.size());
        assertEquals(2, CommonConstant.cartListBeans.get(0).getGoods_num());
        assertEquals("合计:￥268.00", text(category.get(), R.id.tv_total));
    }

    @Test
    public void stylistPageEndsItsLoadingAndRefreshOnEveryAnswer() throws Exception {
        HairStyleActivity stylist = Robolectric.buildActivity(HairStyleActivity.class,
                new Intent().putExtra("short_video_id", 1)).setup().get();
        waitForAnswers();
        // Drags the refresh layout 900 pixels to start a refresh; the header must then report that
        // the refresh finished.
        drag(stylist, R.id.srl_refresh, 900);
        waitForAnswers();
        assertTrue(screen(stylist), screen(stylist).contains("刷新完成"));
        // no such stylist: the server's message, and the loading ends
        Robolectric.buildActivity(HairStyleActivity.class, new Intent().putExtra("short_video_id", 99)).setup();
        waitForAnswers();
        assertEquals("服务人员不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());
        // the stylist leaves between the page's first answer and its comments: the works are still asked for
        int calls = server().log().size();
        synchronized (server().store()) {    // the stand-in answers once the page is up
            Robolectric.buildActivity(HairStyleActivity.class, new Intent().putExtra("short_video_id", 1)).setup();
        }
        while (!server().log().subList(calls, server().log().size()).toString().contains("/api/employeeInfo")) Thread.sleep(5);
        // The stylist is removed after the first answer is logged, so the comment and works
        // requests that follow run against a store without them.
        server().store().employees.remove(server().store().employee(1));
        waitForAnswers();
        // The comment request still goes out for employee 1, its log line carries its answer, and
        // the works list is asked for too, with loading ended.
        assertTrue(server().log().stream().anyMatch(line -> line.contains("/api/servicePeopleComment {employee_id=1,") && line.contains("} -> 1 ")));
        assertTrue(server().log().toString().contains("/api/shortVideoList"));
        assertFalse(loading());
    }

    @Test
    public void stylistPageClosesWhenItCannotLoad() {
        // With the server stopped, every request fails, so the page shows the data-error toast and
        // finishes.
        server().stop();
        HairStyleActivity stylist = Robolectric.buildActivity(HairStyleActivity.class,
                new Intent().putExtra("short_video_id", 1)).setup().get();
        waitUntil("the failure", stylist::isFinishing);
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }
}
