/*
 * Walks cart, buy-now, booking, checkout and payment through the app's screens under Robolectric,
 * against the server from AppTestCase. Most tests sign in through home, open a category list or an
 * offer, go to a detail screen and its spec popup, then step from screen to screen. Each step
 * reads the started Intent with next or awaitNext and builds that activity. The tests check what
 * the screens show, the shared cart in CommonConstant.cartListBeans, and the orders, items and
 * members the server stores. clearCart runs first because the cart and receive type are static and
 * would carry over between tests.
 */
package com.prinenex.baoduhui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.ui.LoginActivity;
import com.prinenex.baoduhui.ui.TypeGoodsListActivity;
import com.prinenex.baoduhui.ui.shop.NewConfirmOrderActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.ui.shop.PaySuccessActivity;
import com.prinenex.baoduhui.ui.shop.ShopDetailsActivivty;
import com.prinenex.baoduhui.ui.shop.SubscribeActivity;
import com.prinenex.baoduhui.ui.shop.SubscribeOrderActivity;
import com.prinenex.baoduhui.ui.shop.HairStyleActivity;
import com.prinenex.baoduhui.view.LoadingDialog;
import com.prinenex.baoduhui.ui.user.AdressActivity;
import com.prinenex.baoduhui.ui.user.MemberRegisterActivity;
import com.prinenex.baoduhui.ui.user.NewOrderActivity;
import com.prinenex.baoduhui.utils.CommonConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.Store;

/** Cart, booking, checkout and payment, run as a user reaches them, against the stand-in. */
public class CheckoutJobsTest extends AppTestCase {

    /**
     * cartListBeans and RECEIVE_TYPE are static fields, so they survive from one test to the next
     * unless they are reset here.
     */
    @Before
    public void clearCart() {
        CommonConstant.cartListBeans.clear();
        CommonConstant.RECEIVE_TYPE = 0;
    }

    // ---- helpers ----

    /** The last category list opened, to pause and resume it as the screens above it come and go. */
    private ActivityController<TypeGoodsListActivity> categoryScreen;

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The failure message names the launching screen, so a flow that stopped early shows where
        // it stopped.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in through the home screen's login dialog (code 0: it stores the user info, then opens home). */
    private static MainActivity home() {
        // The login is built directly with an Intent instead of through the guest home screen's
        // prompt, so signing in takes a single screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("code", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(CUSTOMER);
        ((EditText) login.findViewById(R.id.et_ver)).setText(PASSWORD);
        tap(login.findViewById(R.id.btn_save));
        waitUntil("the login", login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** A tap, then the main looper runs (ButterKnife re-enables its clicks there). */
    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so this assert catches a
        // tap on a view that cannot react.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // Only the latest popup on the application is read, so it must be the spec popup the last
        // tap opened, and it must still be showing.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // The row view is built fresh from the adapter and passed with its position as both the
        // position and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void clickRecyclerRow(RecyclerView list, int position, int childId) {
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at 2000 by 2000 before the row is looked up. A childId of 0 taps the row itself.
        list.measure(2000, 2000);
        list.layout(0, 0, 2000, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(childId == 0 ? row : row.findViewById(childId));
    }

    /** A category list from a home tile, with its goods loaded. */
    private TypeGoodsListActivity category(MainActivity main, int tile) {
        tap(main.findViewById(tile));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The controller is kept in categoryScreen so that later steps can pause and resume this
        // list or deliver a new Intent to it.
        categoryScreen = Robolectric.buildActivity(TypeGoodsListActivity.class, intent).setup();
        TypeGoodsListActivity list = categoryScreen.get();
        ListView goods = list.findViewById(R.id.lv_list);
        // The goods arrive asynchronously, and rows cannot be clicked until the adapter has at
        // least one.
        waitUntil("the goods", () -> goods.getAdapter().getCount() > 0);
        return list;
    }

    /** The detail screen of a row of the category list, loaded. */
    private static ShopDetailsActivivty details(TypeGoodsListActivity list, int position) {
        clickRow((ListView) list.findViewById(R.id.lv_list), position);
        ShopDetailsActivivty details = next(list, ShopDetailsActivivty.class);
        // A non-empty title marks the detail request as answered; the spec popup depends on those
        // details.
        waitUntil("the goods details", () -> !text(details, R.id.tv_shop_title).isEmpty());
        return details;
    }

    /** The detail screen of a home-screen offer (buy now), loaded. */
    private static ShopDetailsActivivty offer(MainActivity main, String name) {
        AdapterView<?> offers = main.findViewById(R.id.gv_tejia);
        waitUntil("the offers", () -> offers.getAdapter().getCount() > 0);
        // Every offer is scanned and the last one whose name contains the given text is kept. If
        // none matches, -1 is passed on to clickRow.
        int found = -1;
        for (int i = 0; i < offers.getAdapter().getCount(); i++) {
            if (text(offers.getAdapter().getView(i, null, offers), R.id.tv_goods_name).contains(name)) found = i;
        }
        clickRow(offers, found);
        ShopDetailsActivivty details = next(main, ShopDetailsActivivty.class);
        waitUntil("the goods details", () -> !text(details, R.id.tv_shop_title).isEmpty());
        return details;
    }

    /** IconTextView keeps its listener to itself and calls it from a touch: call it as the touch does. */
    private static void tapIcon(View view) {
        ((View.OnClickListener) ReflectionHelpers.getField(view, "mOnClickListener")).onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen an activity started, built from its Intent, after waiting for it. */
    private static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        // peek leaves the Intent in place, so next can still consume and check it after the wait.
        waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    private static void totalShown(Activity confirm) {
        // The confirm screen fills its total from a server answer, so an empty text means that
        // answer has not come yet.
        waitUntil("the total", () -> !text(confirm, R.id.tv_total_amount).isEmpty());
    }

    private static Store.Order lastOrder() {
        // Orders are appended to the store's list, so the last entry is the one the most recent
        // submit created.
        List<Store.Order> orders = server().store().orders;
        return orders.get(orders.size() - 1);
    }

    // ---- jobs ----

    @Test
    public void addsTwoGoodsToTheCart() {
        TypeGoodsListActivity list = category(home(), R.id.tv_label_7);
        for (int position = 0; position < 2; position++) {
            ShopDetailsActivivty details = details(list, position);
            tap(details.findViewById(R.id.tv_gocarts));
            View popup = popup();
            // From a category list the add-to-cart button tv_save is shown. In the buy-now popup
            // from the home screen it is GONE.
            assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_save).getVisibility());
            if (position == 0) {   // 1000ml, two of them
                clickRow((AdapterView<?>) popup.findViewById(R.id.gv_model), 1);
                // Once the spec is picked, one tap on tv_add takes the quantity from 1 to 2.
                tap(popup.findViewById(R.id.tv_add));
                assertEquals("2", text(popup, R.id.tv_num));
            } else {
                tap(popup.findViewById(R.id.tv_jian));   // the mistake: the quantity never drops below 1
                assertEquals("1", text(popup, R.id.tv_num));
            }
            // A successful add shows the toast and finishes the detail screen, so the next loop
            // step opens details again from the list.
            tap(popup.findViewById(R.id.tv_save));
            assertEquals("加入购物车成功", toast());
            assertTrue(details.isFinishing());
        }
        // the other spec of the first goods, 500ml, gets its own line
        ShopDetailsActivivty again = details(list, 0);
        tap(again.findViewById(R.id.tv_gocarts));
        clickRow((AdapterView<?>) popup().findViewById(R.id.gv_model), 0);
        tap(popup().findViewById(R.id.tv_save));
        List<TypeGoodsCartListBean> cart = CommonConstant.cartListBeans;
        // There are three lines, in the order they were added: the second spec of the first goods
        // gets a line of its own instead of being merged with the first line.
        assertEquals(3, cart.size());
        assertEquals("3012", cart.get(0).getGoods_model_id());
        assertEquals(2, cart.get(0).getGoods_num());
        assertEquals("302", cart.get(1).getGoods_id());
        assertEquals("3011", cart.get(2).getGoods_model_id());
        assertEquals(1, cart.get(2).getGoods_num());
        // Pausing and resuming the list makes it recount from the shared cart. The badge adds up
        // quantities, 2 + 1 + 1 = 4.
        categoryScreen.pause().resume();
        assertEquals("购物车(4)", text(list, R.id.tv_cart));
        assertEquals("合计:￥313.00", text(list, R.id.tv_total));   // activity 95.00 x 2 + VIP 68.00 + activity 55.00
        // Filling the cart places no order; only checkout sends payGoodsOrder.
        assertFalse(server().log().toString().contains("payGoodsOrder"));
    }

    @Test
    public void buysNowFromTheHomeScreen() {
        ShopDetailsActivivty details = offer(home(), "洗发水");
        tap(details.findViewById(R.id.tv_gocarts));
        View popup = popup();
        // Opened as a home-screen offer, the popup hides the add-to-cart button and leaves only
        // the order button.
        assertEquals(View.GONE, popup.findViewById(R.id.tv_save).getVisibility());
        // Two taps take the quantity from 1 to 3, which is what the x3 row and the total below
        // reflect.
        tap(popup.findViewById(R.id.tv_add));
        tap(popup.findViewById(R.id.tv_add));
        tap(popup.findViewById(R.id.tv_order));
        NewConfirmOrderActivity confirm = next(details, NewConfirmOrderActivity.class);
        // The detail screen computes the total itself and passes it as a string extra to the
        // confirm screen, before any server call.
        assertEquals("165.00", confirm.getIntent().getStringExtra("totalPrice"));   // activity price 55.00 x 3
        totalShown(confirm);
        assertTrue(screen(confirm).contains("x3"));
        assertEquals("￥165.00", text(confirm, R.id.tv_total_amount));
    }

    @Test
    public void nonVipBuyersSeeTheRegularPriceTheyPay() {
        // vip_id 0 makes the signed-in customer a non-VIP, so the popup and the totalPrice extra
        // both use the regular price.
        server().store().userByPhone(CUSTOMER).vip_id = 0;
        ShopDetailsActivivty details = details(category(home(), R.id.tv_label_7), 1);
        tap(details.findViewById(R.id.tv_gocarts));
        assertEquals("￥:78.00", text(popup(), R.id.tv_price));   // 护发精油: 78.00, VIP 68.00
        tap(popup().findViewById(R.id.tv_order));
        assertEquals("78.00", next(details, NewConfirmOrderActivity.class).getIntent().getStringExtra("totalPrice"));
    }

    /** SubscribeActivity for 精致洗剪吹, from the home screen's offer (buy now) or from the 美发 list. */
    private SubscribeActivity booking(boolean fromHome) {
        MainActivity main = home();
        ShopDetailsActivivty details = fromHome ? offer(main, "洗剪吹") : details(category(main, R.id.tv_label_1), 0);
        tap(details.findViewById(R.id.tv_gocarts));
        View popup = popup();
        // For a service the popup's order button has the label checked here. It opens
        // SubscribeActivity instead of the confirm screen.
        assertEquals("  确定  ", text(popup, R.id.tv_order));
        tap(popup.findViewById(R.id.tv_order));
        SubscribeActivity booking = next(details, SubscribeActivity.class);
        RecyclerView staff = booking.findViewById(R.id.gv_hair_style);
        // The staff list starts with at least one row, so the wait is for more than one row, which
        // means the staff answer has arrived.
        waitUntil("the staff", () -> staff.getAdapter().getItemCount() > 1);
        return booking;
    }

    @Test
    public void booksAServiceWithAStaffMemberDayAndQuantity() {
        SubscribeActivity booking = booking(true);
        assertTrue(screen(booking).contains("A002"));
        // Opened through buy-now, the booking screen hides its add-to-cart button.
        assertEquals(View.GONE, booking.findViewById(R.id.tv_add_car).getVisibility());
        // The test picks staff row 2 and date row 1. Each row is tapped on its ll_item child,
        // where the click listener is found.
        clickRecyclerRow(booking.findViewById(R.id.gv_hair_style), 2, R.id.ll_item);
        clickRecyclerRow(booking.findViewById(R.id.list_date), 1, R.id.ll_item);
        tap(booking.findViewById(R.id.tv_jian));   // the mistake: never below 1
        tap(booking.findViewById(R.id.tv_add));
        assertEquals("2", text(booking, R.id.tv_num));
        tap(booking.findViewById(R.id.tv_save));
        NewConfirmOrderActivity confirm = next(booking, NewConfirmOrderActivity.class);
        // The chosen staff member reaches the confirm screen as the cash_employee extra.
        assertEquals("2", confirm.getIntent().getStringExtra("cash_employee"));
        totalShown(confirm);
        assertEquals("￥60.00", text(confirm, R.id.tv_total_amount));   // VIP price 30.00 x 2
        // The price request carries an order_info line with that staff id, the format
        // CartOrderInfoTest checks, while no order has been placed yet.
        assertTrue(server().log().toString().contains("service_people:2"));
        assertFalse(server().log().toString().contains("/api/payOrder"));   // nothing ordered yet
    }

    @Test
    public void putsTwoBookedServicesIntoTheCart() {
        TypeGoodsListActivity list = category(home(), R.id.tv_label_1);
        for (int position = 0; position < 2; position++) {
            ShopDetailsActivivty details = details(list, position);
            tap(details.findViewById(R.id.tv_gocarts));
            tap(popup().findViewById(R.id.tv_order));
            SubscribeActivity booking = next(details, SubscribeActivity.class);
            RecyclerView staff = booking.findViewById(R.id.gv_hair_style);
            waitUntil("the staff", () -> staff.getAdapter().getItemCount() > 1);
            clickRecyclerRow(staff, 1, R.id.ll_item);
            // From a category list, tv_add_car adds the booking to the cart and starts the list
            // again instead of going to the confirm screen.
            tap(booking.findViewById(R.id.tv_add_car));
            assertEquals("加入购物车成功", toast());
            Intent back = shadowOf(booking).getNextStartedActivity();
            assertEquals(TypeGoodsListActivity.class.getName(), back.getComponent().getClassName());
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // The Intent carries CLEAR_TOP, so it is handed to the existing list through newIntent
            // instead of building a second list.
            categoryScreen.newIntent(back);
        }
        assertEquals("购物车(2)", text(list, R.id.tv_cart));
        TypeGoodsCartListBean second = CommonConstant.cartListBeans.get(1);
        // The second line is marked as a service and carries the staff from row 1 and a chosen
        // day.
        assertEquals(1, second.isIs_service());
        assertEquals("1", second.getServicePersonalId());
        assertNotNull(second.getDa_time());
    }

    @Test
    public void booksAChosenStylist() {
        // With no VIP on user 1, the stylist booking is priced at the regular rate.
        server().store().user(1).vip_id = 0;   // a customer without VIP
        home();
        // The stylist screen is opened directly for short video 1; waitForAnswers lets its
        // requests finish before the booking button is tapped.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HairStyleActivity.class).putExtra("short_video_id", 1);
        HairStyleActivity stylist = Robolectric.buildActivity(HairStyleActivity.class, open).setup().get();
        waitForAnswers();
        tap(stylist.findViewById(R.id.bt_save));
        SubscribeOrderActivity booking = next(stylist, SubscribeOrderActivity.class);
        // the stylist's picture, not the commenter's
        assertEquals(server().baseUrl() + server().store().employee(1).head_img, booking.getIntent().getStringExtra("header_img"));
        RecyclerView items = booking.findViewById(R.id.rv_service_items);
        waitUntil("the services", () -> items.getAdapter().getItemCount() > 1);
        // Service row 3, spec row 1 and date row 2 are picked. The first two lists are tapped on
        // the whole row (childId 0) and the date list on ll_item.
        clickRecyclerRow(items, 3, 0);
        clickRecyclerRow(booking.findViewById(R.id.rv_service_spec), 1, 0);
        clickRecyclerRow(booking.findViewById(R.id.list_date), 2, R.id.ll_item);
        assertEquals("已选：头皮护理-深层护理", text(booking, R.id.tv_choose_service_item));
        tap(booking.findViewById(R.id.tv_save));
        NewConfirmOrderActivity confirm = next(booking, NewConfirmOrderActivity.class);
        // The confirm screen is given the regular price of the chosen spec, and both its total and
        // its first row show the same amount.
        assertEquals("158.00", confirm.getIntent().getStringExtra("totalPrice"));   // the price without VIP
        totalShown(confirm);
        assertEquals("￥158.00", text(confirm, R.id.tv_total_amount));
        RecyclerView rows = confirm.findViewById(R.id.rv_list);
        rows.measure(2000, 2000);
        rows.layout(0, 0, 2000, 2000);
        assertEquals("￥158.00", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_goods_cost));
        // The dialog count is taken before the submit, so only the dialogs that the submit itself
        // showed are searched for the LoadingDialog.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(confirm.findViewById(R.id.btn_confirm));
        awaitNext(confirm, NewOrderActivity.class);
        // the submit shows the loading at once, which keeps a second tap off the button
        assertTrue(ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()).stream().anyMatch(d -> d instanceof LoadingDialog));
        Store.Item booked = lastOrder().items.get(0);
        // The stored item keeps the chosen spec's model id and the stylist as service_people.
        assertEquals(1042, booked.goods_model_id);
        assertEquals(1, booked.service_people);   // the chosen stylist, 张伟
    }

    @Test
    public void confirmsAGoodsOrderForDeliveryToTheSecondAddress() {
        // A second address for user 1 with id 90. The order must end up carrying this id, not the
        // first address's.
        Store.Address second = new Store.Address();
        second.id = 90;
        second.uid = 1;
        second.name = "小美同事";
        second.phone = "13800000009";
        second.province_id = 1;
        second.city_id = 12;
        second.region_id = 121;
        second.address = "科创园区1号";
        server().store().addresses.add(second);
        TypeGoodsListActivity list = category(home(), R.id.tv_label_7);
        // Both goods are added with their default spec and a quantity of 1.
        for (int position : new int[]{0, 1}) {
            ShopDetailsActivivty details = details(list, position);
            tap(details.findViewById(R.id.tv_gocarts));
            tap(popup().findViewById(R.id.tv_save));
        }
        tap(list.findViewById(R.id.tv_settle));
        NewConfirmOrderActivity confirm = next(list, NewConfirmOrderActivity.class);
        totalShown(confirm);
        // The first total is the pickup total, with no postage: 55.00 + 68.00 = 123.00.
        assertEquals("￥123.00", text(confirm, R.id.tv_total_amount));   // 55.00 + 68.00, picked up
        // itv_right switches to delivery with the default address, and the recount adds postage,
        // so the total moves from 123.00 to 129.00.
        tapIcon(confirm.findViewById(R.id.itv_right));
        assertTrue(text(confirm, R.id.tv_consignee_info).startsWith("小美"));
        waitUntil("the total with postage", () -> text(confirm, R.id.tv_total_amount).equals("￥129.00"));
        tap(confirm.findViewById(R.id.layout_delivery_address));
        AdressActivity addresses = next(confirm, AdressActivity.class);
        ListView rows = addresses.findViewById(R.id.lv_adress);
        waitUntil("the addresses", () -> rows.getAdapter().getCount() == 2);
        // Tapping row 1 picks the added address; the address screen sets its result and finishes.
        tap(rows.getAdapter().getView(1, null, rows));
        assertTrue(addresses.isFinishing());
        // The address screen's result is handed to the confirm screen by hand, paired with the
        // Intent the confirm screen started for a result.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("小美同事  13800000009", text(confirm, R.id.tv_consignee_info));
        // The new address triggers a recount for address 90. The test waits for that request, then
        // for its answer, before reading the total.
        waitUntil("the total for that address", () -> server().log().toString().contains("countOrderPrice {address_id=90,"));
        waitForAnswers();
        assertEquals("￥129.00", text(confirm, R.id.tv_total_amount));
        tap(confirm.findViewById(R.id.btn_confirm));
        PayOrderActivity pay = awaitNext(confirm, PayOrderActivity.class);
        assertEquals("￥:129.00", text(pay, R.id.tv_price));
        Store.Order order = lastOrder();
        // The order stores the delivery total, the chosen address and both items. It stays unpaid,
        // and the cart is emptied once the order is placed.
        assertEquals("129.00", order.total_price);
        assertEquals(pay.getIntent().getStringExtra("order_no"), order.order_no);
        assertEquals(90, order.address_id);
        assertEquals(2, order.items.size());
        assertEquals(0, order.pay_status);
        assertTrue(CommonConstant.cartListBeans.isEmpty());
    }

    @Test
    public void confirmsAServiceOrderToPayAfterTheService() {
        SubscribeActivity booking = booking(true);
        tap(booking.findViewById(R.id.tv_save));
        NewConfirmOrderActivity confirm = next(booking, NewConfirmOrderActivity.class);
        totalShown(confirm);
        assertTrue(screen(confirm).contains("服务订单"));
        tap(confirm.findViewById(R.id.btn_confirm));
        NewOrderActivity orders = awaitNext(confirm, NewOrderActivity.class);
        // The order list is opened with order_status -1 and its second tab checked. The server
        // stored the booking as an unpaid service order.
        assertEquals(-1, orders.getIntent().getIntExtra("order_status", -2));
        Store.Order order = lastOrder();
        // buy_type 3 is how the server stores this service order.
        assertEquals(3, order.buy_type);
        assertEquals(0, order.pay_status);
        assertEquals(0, order.order_status);   // 待服务
        assertTrue(order.items.get(0).service_people > 0);
        assertTrue(((android.widget.RadioButton) orders.findViewById(R.id.rb_tab2)).isChecked());
        waitUntil("the order list", () -> screen(orders).contains("待服务"));
    }

    @Test
    public void paysWithWeChatThenAlipayAndTheOrderStaysUnpaid() {
        home();
        // Each order number is paid first with the default WeChat choice, then with Alipay. Both
        // fail, and the screen stays open.
        for (String orderNo : new String[]{"2024090110000001", "2024090110000009"}) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                    .putExtra("order_no", orderNo).putExtra("goods_price", "136.00");
            PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, open).setup().get();
            assertEquals("￥:136.00", text(pay, R.id.tv_price));
            tap(pay.findViewById(R.id.bt_save));
            waitUntil("the WeChat answer", () -> "微信支付不可用，订单未支付".equals(toast()));
            // The server records the chosen method on the order before the payment fails: 1 for
            // the first try, then 2 once rb_zfb is checked.
            assertEquals(1, server().store().orderByNo(orderNo).pay_type);
            ((android.widget.RadioButton) pay.findViewById(R.id.rb_zfb)).setChecked(true);
            tap(pay.findViewById(R.id.bt_save));
            waitUntil("the Alipay answer", () -> "支付宝支付不可用，订单未支付".equals(toast()));
            assertFalse(pay.isFinishing());
            assertEquals(2, server().store().orderByNo(orderNo).pay_type);
            assertEquals(0, server().store().orderByNo(orderNo).pay_status);
            assertNull(shadowOf(pay).getNextStartedActivity());
        }
    }

    @Test
    public void checksThePaymentThenRegistersTheNewCardsFirstMember() {
        home();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("order_no", "2024090110000001").putExtra("pay_type", "1");
        PaySuccessActivity unpaid = Robolectric.buildActivity(PaySuccessActivity.class, open).setup().get();
        // The check is answered as unpaid. The extra idle lets its callback run before the assert
        // that the screen stayed open.
        waitUntil("the check", () -> server().log().toString().contains("订单未支付"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unpaid.isFinishing());   // unpaid: stays, says nothing
        assertNull(shadowOf(unpaid).getNextStartedActivity());

        // The store is changed directly so that the next check finds the order paid and opens the
        // order list for it.
        server().store().orderByNo("2024090110000001").pay_status = 1;   // paid, by the test alone
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, open).setup().get();
        NewOrderActivity orders = awaitNext(paid, NewOrderActivity.class);
        assertEquals("2024090110000001", orders.getIntent().getStringExtra("order_no"));

        // A paid card order goes through the same check, but its buy_type 2 and id_card extras
        // lead to member registration instead of the order list.
        Store.Order card = cardOrder();
        Intent cardPaid = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("order_no", card.order_no).putExtra("pay_type", "2")
                .putExtra("buy_type", "2").putExtra("id_card", "510703201001011234");
        PaySuccessActivity vip = Robolectric.buildActivity(PaySuccessActivity.class, cardPaid).setup().get();
        MemberRegisterActivity members = awaitNext(vip, MemberRegisterActivity.class);
        // The newest member was created from the paid card. It is named after the signed-in user,
        // carries the id card from the Intent, and its vip_id and card type reach
        // MemberRegisterActivity.
        Store.Member first = server().store().members.get(server().store().members.size() - 1);
        assertEquals("小美", first.name);
        assertEquals(1, first.is_child);   // 儿童单次卡 is vip_type 7
        assertEquals("510703201001011234", first.id_card);
        assertEquals(first.vip_id, members.getIntent().getIntExtra("vip_id", 0));
        assertEquals(7, members.getIntent().getIntExtra("vip_type", 0));
    }

    /** A paid order for card 7 (儿童单次卡), as CardListActivity would place it, set paid by the test. */
    private static Store.Order cardOrder() {
        Store.Item item = new Store.Item();
        item.goods_id = 7;
        item.goods_model_id = 7;
        item.goods_num = 1;
        item.goods_name = "儿童单次卡";
        item.goods_price = "38.00";
        Store.Order order = new Store.Order();
        // The order is built by hand with a fresh id from the store, already paid, holding a
        // single item for card 7.
        order.id = server().store().nextId();
        order.uid = 1;
        order.buy_type = 2;
        order.order_no = "2024090110000099";
        order.total_price = "38.00";
        order.pay_status = 1;
        order.items.add(item);
        server().store().orders.add(order);
        return order;
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void aServiceWithoutSpecsShowsNoPriceAndCannotBeBooked() {
        // The specs of this one service are removed, so choosing it leaves nothing to price or
        // book.
        for (Store.Goods g : server().store().goods) if ("头皮护理".equals(g.goods_name)) g.models.clear();
        home();
        HairStyleActivity stylist = Robolectric.buildActivity(HairStyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HairStyleActivity.class).putExtra("short_video_id", 1)).setup().get();
        waitForAnswers();
        tap(stylist.findViewById(R.id.bt_save));
        SubscribeOrderActivity booking = next(stylist, SubscribeOrderActivity.class);
        RecyclerView items = booking.findViewById(R.id.rv_service_items);
        waitUntil("the services", () -> items.getAdapter().getItemCount() > 1);
        clickRecyclerRow(items, 3, 0);
        // With no spec chosen, the price is empty and the save is refused with a toast and no
        // started screen.
        assertEquals("", text(booking, R.id.tv_price));
        tap(booking.findViewById(R.id.tv_save));
        assertEquals("请选择服务项目", toast());
        assertNull(shadowOf(booking).getNextStartedActivity());
        // another service with specs: its first spec is chosen again
        clickRecyclerRow(items, 0, 0);
        // The chosen-item text holds a service name and a spec joined by a dash, so a non-empty
        // spec is chosen again.
        assertTrue(text(booking, R.id.tv_choose_service_item).contains("-"));
    }

    @Test
    public void loggedOutBuyersGetTheLoginDialogAndStafflessServicesCannotBeBooked() {
        // No home() call here, so nobody is signed in. Buy-now then shows the login prompt and
        // opens no spec popup.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivivty.class)
                .putExtra("goodsId", "301").putExtra("buy_now", true);
        ShopDetailsActivivty details = Robolectric.buildActivity(ShopDetailsActivivty.class, open).setup().get();
        waitUntil("the goods details", () -> !text(details, R.id.tv_shop_title).isEmpty());
        tap(details.findViewById(R.id.tv_gocarts));
        assertEquals("请登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // With the store's employees cleared, the staff request comes back empty. The booking
        // screen shows a toast and disables both its buttons.
        server().store().employees.clear();
        SubscribeActivity booking = bookingWithoutStaff();
        assertEquals("此项目暂无服务师", toast());
        assertFalse(booking.findViewById(R.id.tv_save).isEnabled());
        assertFalse(booking.findViewById(R.id.tv_add_car).isEnabled());
    }

    private SubscribeActivity bookingWithoutStaff() {
        ShopDetailsActivivty details = details(category(home(), R.id.tv_label_1), 0);
        tap(details.findViewById(R.id.tv_gocarts));
        tap(popup().findViewById(R.id.tv_order));
        SubscribeActivity booking = next(details, SubscribeActivity.class);
        // The staff answer is the toast itself, so the test waits for it before returning the
        // screen.
        waitUntil("the staff answer", () -> "此项目暂无服务师".equals(toast()));
        return booking;
    }

    @Test
    public void deliveryNeedsAnAddressAndFoodIsPickupOnly() {
        // With every address cleared, switching to delivery leaves the default address empty and
        // the submit is refused before payGoodsOrder.
        server().store().addresses.clear();
        MainActivity main = home();
        TypeGoodsListActivity mall = category(main, R.id.tv_label_7);
        tap(details(mall, 0).findViewById(R.id.tv_gocarts));
        tap(popup().findViewById(R.id.tv_save));
        tap(mall.findViewById(R.id.tv_settle));
        NewConfirmOrderActivity confirm = next(mall, NewConfirmOrderActivity.class);
        totalShown(confirm);
        tapIcon(confirm.findViewById(R.id.itv_right));
        assertEquals("暂无默认地址", text(confirm, R.id.tv_consignee_info));
        tap(confirm.findViewById(R.id.btn_confirm));
        assertEquals("暂无收获地址，请先添加地址", toast());
        assertFalse(server().log().toString().contains("payGoodsOrder"));

        // Goods from the tv_label_2 category can only be picked up. The receive type is shown as
        // pickup, the delivery switch is hidden, and the order is stored with address_id -1.
        TypeGoodsListActivity food = category(main, R.id.tv_label_2);
        tap(details(food, 0).findViewById(R.id.tv_gocarts));
        tap(popup().findViewById(R.id.tv_save));
        tap(food.findViewById(R.id.tv_settle));
        NewConfirmOrderActivity pickup = next(food, NewConfirmOrderActivity.class);
        totalShown(pickup);
        assertEquals("到店自提", text(pickup, R.id.tv_sign_receive_type));
        assertEquals(View.GONE, pickup.findViewById(R.id.itv_right).getVisibility());
        tap(pickup.findViewById(R.id.btn_confirm));
        awaitNext(pickup, PayOrderActivity.class);
        assertEquals(-1, lastOrder().address_id);
    }

    @Test
    public void refusalsAndNetworkErrorsOnPaymentAndItsCheck() {
        home();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("order_no", "2024090110000007").putExtra("goods_price", "46.00");
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, open).setup().get();
        tap(pay.findViewById(R.id.bt_save));
        waitUntil("the refusal", () -> "服务完成后再付款".equals(toast()));   // a service not yet done

        // Stopping the server makes the next payment request fail, which the screen reports with
        // its own failure toast.
        server().stop();
        tap(pay.findViewById(R.id.bt_save));
        waitUntil("the network error", () -> "支付失败！".equals(toast()));
        Intent check = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("order_no", "2024090110000007").putExtra("pay_type", "1");
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, check).setup().get();
        // The payment check finishes its screen on a network error after showing the generic
        // request failure toast.
        waitUntil("the check's error", success::isFinishing);
        assertEquals("网络请求失败", toast());
    }
}
