/*
 * Exercises the order screens against the test server's seeded orders. It covers the order list
 * with its type list and status tabs, the per-row actions (pay, cancel, confirm receipt, shipment,
 * pickup or service code, comment), the goods and service detail screens, commenting with stars
 * and a photo, and paging with a failed next page. openOrders signs in, opens a profile shortcut
 * and waits for the first list. waitFor then tracks the number of myOrder requests in the server
 * log and the identity of the adapter's data list in two static fields, so each tab or type change
 * must be followed by waitFor before rows are read. Rows are found by order number in the visible
 * fragment's RecyclerView, which is laid out 20000 pixels tall so every row is bound.
 */
package com.prinenex.baoduhui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.OrderListBean;
import com.prinenex.baoduhui.ui.shop.ComfirHarvestOrderActivity;
import com.prinenex.baoduhui.ui.shop.CommentListActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.ui.shop.ShopCommentActivity;
import com.prinenex.baoduhui.ui.user.GoodsOrderDetailsActivity;
import com.prinenex.baoduhui.ui.user.NewOrderActivity;
import com.prinenex.baoduhui.ui.user.OrderDetailsActivity;
import com.prinenex.baoduhui.ui.user.ServiceOrderDetailsActivity;
import com.prinenex.baoduhui.ui.user.UserInfoActivity;
import com.prinenex.baoduhui.utils.CommonConstant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Store;

/** Order lists, order actions, details, comments against the stand-in's seeded orders. */
public class OrderJobsTest extends AppTestCase {

    // ---- jobs ----

    @Test
    public void listsOrdersByTypeAndStatusTab() {
        // The tv_goods_oder shortcut opens on the service orders, numbers ...07 to ...11.
        NewOrderActivity orders = openOrders(R.id.tv_goods_oder);
        assertEquals("[2024090110000007, 2024090110000008, 2024090110000009, 2024090110000010, 2024090110000011]",
                orderNos(orders));
        String text = screen(orders);
        assertTrue(text, text.contains("待服务") && text.contains("服务中") && text.contains("待评价"));
        // each service tab lists exactly the orders it is labelled for
        int[] tabs = {R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4, R.id.rb_tab1};
        String[] lists = {"[2024090110000007]", "[2024090110000008]", "[2024090110000009]",
                "[2024090110000007, 2024090110000008, 2024090110000009, 2024090110000010, 2024090110000011]"};
        for (int i = 0; i < tabs.length; i++) {
            click(orders.findViewById(tabs[i]));
            waitFor(orders);
            // The tab's label is the failure message, so a mismatch names the tab.
            assertEquals(((TextView) orders.findViewById(tabs[i])).getText().toString(), lists[i], orderNos(orders));
        }

        ListView types = orders.findViewById(R.id.lv_list);
        types.performItemClick(types.getChildAt(5), 5, 5);    // 商城: goods orders of block 18
        waitFor(orders);
        // Four seeded goods orders belong to that block.
        assertEquals("[2024090110000001, 2024090110000002, 2024090110000003, 2024090110000006]", orderNos(orders));
        // For goods orders the third tab is relabelled 待发货.
        assertEquals("待发货", ((TextView) orders.findViewById(R.id.rb_tab3)).getText().toString());

        click(orders.findViewById(R.id.rb_tab2));    // 待付款
        waitFor(orders);
        assertEquals("[2024090110000001]", orderNos(orders));

        types.performItemClick(types.getChildAt(2), 2, 2);    // 健身, still 待付款: none
        waitFor(orders);
        assertEquals("[]", orderNos(orders));
        assertTrue(screen(orders).contains("您还没有订单哦~"));
        // The request for the type at position 2 carries block_id 17, pay_status 0 from the still
        // selected unpaid tab, and order_status -1; the log line is matched as the app sent it.
        assertTrue(server().log().toString().contains("block_id=17, order_status=-1, page=1, pay_status=0"));
    }

    @Test
    public void paysAnUnpaidGoodsOrderFromTheList() {
        // tv_no_send opens the goods orders; tab 2 then holds only unpaid order 1.
        NewOrderActivity orders = openOrders(R.id.tv_no_send);
        click(orders.findViewById(R.id.rb_tab2));
        waitFor(orders);
        // On an unpaid goods row, action 1 is pay.
        action(orders, "2024090110000001", R.id.tv_goods_order_action1);
        Intent pay = next(orders, PayOrderActivity.class);
        assertEquals("2024090110000001", pay.getStringExtra("order_no"));
        // The pay screen is told this is not a service order; the default true would show up if
        // the extra were missing.
        assertFalse(pay.getBooleanExtra("is_service", true));
        PayOrderActivity screen = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        // The pay screen shows the stored total after the ￥: prefix.
        assertTrue(screen(screen), screen(screen).contains("￥:" + order(1).total_price));
    }

    @Test
    public void cancelsAnUnpaidGoodsOrderAfterAsking() {
        NewOrderActivity orders = openOrders(R.id.tv_no_send);
        click(orders.findViewById(R.id.rb_tab2));
        waitFor(orders);
        // Action 2 asks for confirmation before cancelling.
        action(orders, "2024090110000001", R.id.tv_goods_order_action2);
        dialogButton("确定删除订单吗？", DialogInterface.BUTTON_NEGATIVE);    // 取消: nothing happens
        // Cancelling from the dialog sends nothing: the stored status is still 1.
        assertEquals(1, order(1).status);

        action(orders, "2024090110000001", R.id.tv_goods_order_action2);
        dialogButton("确定删除订单吗？", DialogInterface.BUTTON_POSITIVE);
        waitUntil("the cancel", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming sets status to 0 on the server, and the list then reloads without the order.
        assertEquals(0, order(1).status);
        waitFor(orders);
        assertEquals("[]", orderNos(orders));
    }

    @Test
    public void confirmsReceiptOfADeliveredOrder() {
        NewOrderActivity orders = openOrders(R.id.tv_no_receipt);
        assertEquals("[2024090110000003]", orderNos(orders));
        // The details are opened before the confirm, so they still show the old state and its
        // button.
        GoodsOrderDetailsActivity stale = details(GoodsOrderDetailsActivity.class, "3", "确认收货");
        action(orders, "2024090110000003", R.id.tv_goods_order_action1);    // 确认收货
        waitUntil("the confirm", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming sets order_status to 2, and the order leaves the to-receive list.
        assertEquals(2, order(3).order_status);
        waitFor(orders);
        assertEquals("[]", orderNos(orders));
        click(stale.findViewById(R.id.tv_goods_order_action1));    // the details still offer it
        waitUntil("the refusal", () -> "当前订单不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheShipmentOfADeliveredOrder() {
        NewOrderActivity orders = openOrders(R.id.tv_no_receipt);
        action(orders, "2024090110000003", R.id.tv_goods_order_action2);    // 查看物流
        Intent intent = next(orders, ComfirHarvestOrderActivity.class);
        ComfirHarvestOrderActivity track = Robolectric.buildActivity(ComfirHarvestOrderActivity.class, intent).setup().get();
        // Shipment data arrives asynchronously; the tracking number line shows it has come.
        waitUntil("the shipment", () -> screen(track).contains("运单号:SF1024357968"));
        String text = screen(track);
        assertTrue(text, text.contains("快递:顺丰速运") && text.contains("电话:95338") && text.contains("快递员正在派送"));

        order(3).logistics_no = "";    // not shipped yet: the server's message
        // The same intent builds a second screen after the order lost its tracking number, so the
        // server now answers with a message toast.
        Robolectric.buildActivity(ComfirHarvestOrderActivity.class, intent).setup();
        waitUntil("the message", () -> "订单暂未发货".equals(ShadowToast.getTextOfLatestToast()));
        // opened without an order number: the screen stays up with the server's answer
        ComfirHarvestOrderActivity none = Robolectric.buildActivity(ComfirHarvestOrderActivity.class).setup().get();
        // Without an order number the request still goes out; waitForAnswers lets the answer
        // arrive before checking the screen is open.
        waitForAnswers();
        assertFalse(none.isFinishing());
    }

    @Test
    public void showsThePickupCodeOfASelfPickupOrder() {
        NewOrderActivity orders = openOrders(R.id.tv_no_receipt);
        ListView types = orders.findViewById(R.id.lv_list);
        // Position 1 of the type list holds the self-pickup order 4.
        types.performItemClick(types.getChildAt(1), 1, 1);    // 美食
        waitFor(orders);
        assertEquals("[2024090110000004]", orderNos(orders));
        // A self-pickup row shows a pickup code.
        assertTrue(screen(orders).contains("取货码"));
        action(orders, "2024090110000004", R.id.tv_goods_order_action1);
        // On that row action 1 opens the service-style details with order_id 4.
        Intent intent = next(orders, ServiceOrderDetailsActivity.class);
        assertEquals("4", intent.getStringExtra("order_id"));
        ServiceOrderDetailsActivity details = Robolectric.buildActivity(ServiceOrderDetailsActivity.class, intent).setup().get();
        waitUntil("the details", () -> screen(details).contains("招牌牛肉面"));
        // Both detail screens show the view_pager for this order.
        assertEquals(View.VISIBLE, details.findViewById(R.id.view_pager).getVisibility());

        GoodsOrderDetailsActivity pickup = details(GoodsOrderDetailsActivity.class, "4", "等待自提");
        assertTrue(screen(pickup).contains("到店自提"));
        assertEquals(View.VISIBLE, pickup.findViewById(R.id.view_pager).getVisibility());
    }

    @Test
    public void showsAGoodsOrderAndActsOnIt() {
        NewOrderActivity orders = openOrders(R.id.tv_no_send);
        click(orders.findViewById(R.id.rb_tab1));    // 全部
        waitFor(orders);
        // Tapping the row body, not an action, opens the goods details.
        click(row(orders, "2024090110000001"));
        Intent intent = next(orders, GoodsOrderDetailsActivity.class);
        GoodsOrderDetailsActivity details = Robolectric.buildActivity(GoodsOrderDetailsActivity.class, intent).setup().get();
        waitUntil("the details", () -> screen(details).contains("等待付款"));
        assertTrue(screen(details).contains("去付款") && screen(details).contains("取消订单"));
        // In the details, action 1 is pay and action 2 is cancel, the same as on the list row.
        click(details.findViewById(R.id.tv_goods_order_action1));
        assertEquals("2024090110000001", next(details, PayOrderActivity.class).getStringExtra("order_no"));
        click(details.findViewById(R.id.tv_goods_order_action2));
        dialogButton("确定删除订单吗？", DialogInterface.BUTTON_POSITIVE);
        // A successful cancel closes the details, and the stored status is 0.
        waitUntil("the cancel", details::isFinishing);
        assertEquals(0, order(1).status);

        // Finished order 5 offers 去评价 as action 1, which opens the comment list.
        GoodsOrderDetailsActivity finished = details(GoodsOrderDetailsActivity.class, "5", "订单已完成");
        click(finished.findViewById(R.id.tv_goods_order_action1));    // 去评价
        assertEquals("2024090110000005", next(finished, CommentListActivity.class).getStringExtra("order_no"));

        Robolectric.buildActivity(GoodsOrderDetailsActivity.class).setup();    // no order_id
        // Without an order_id the server answers that the order does not exist, shown as a toast.
        waitUntil("the message", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void actsOnServiceOrdersFromTheList() {
        NewOrderActivity orders = openOrders(R.id.tv_goods_oder);
        // Each rowState string is the status followed by the labels of the visible actions.
        assertEquals("待服务 服务码 取消", rowState(orders, "2024090110000007"));
        assertEquals("服务中", rowState(orders, "2024090110000008"));
        assertEquals("待付款 付款", rowState(orders, "2024090110000009"));
        assertEquals("待评价 去评价", rowState(orders, "2024090110000011"));
        action(orders, "2024090110000007", R.id.tv_goods_order_action1);    // 服务码
        assertEquals("7", next(orders, ServiceOrderDetailsActivity.class).getStringExtra("order_id"));
        action(orders, "2024090110000009", R.id.tv_goods_order_action1);    // 付款
        Intent pay = next(orders, PayOrderActivity.class);
        assertEquals("2024090110000009", pay.getStringExtra("order_no"));
        assertTrue(pay.getBooleanExtra("is_service", false));
        action(orders, "2024090110000010", R.id.tv_goods_order_action1);    // 去评价
        assertEquals("2024090110000010", next(orders, CommentListActivity.class).getStringExtra("order_no"));
        // Starting the comment list stores the order's items in CommonConstant.orderDetilsBean;
        // each name is the service name with the item's goods_model in parentheses.
        assertEquals("时尚烫发(" + order(10).items.get(0).goods_model + ")", CommonConstant.orderDetilsBean.get(0).getName());
        // Tapping a row body with no action opens the service details.
        click(row(orders, "2024090110000008"));
        assertEquals("8", next(orders, ServiceOrderDetailsActivity.class).getStringExtra("order_id"));

        action(orders, "2024090110000007", R.id.tv_goods_order_action2);    // 取消
        dialogButton("确定删除订单吗？", DialogInterface.BUTTON_POSITIVE);
        waitFor(orders);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(7).status);
        // After the cancel and reload, order 7 is gone from the list and stored with status 0.
        assertFalse(orderNos(orders).contains("2024090110000007"));
    }

    @Test
    public void showsAServiceOrderAndActsOnIt() {
        // Details screens are opened directly, so the sign-in is done here rather than through
        // openOrders.
        signIn(CUSTOMER, PASSWORD);
        ServiceOrderDetailsActivity waiting = details(ServiceOrderDetailsActivity.class, "7", "等待服务");
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.view_pager).getVisibility());
        click(waiting.findViewById(R.id.tv_call_phone));    // no CALL_PHONE yet: denied
        Fragment asking = waiting.getSupportFragmentManager().findFragmentByTag("PermissionUtil");
        // Answers the pending permission request as denied (-1 is
        // PackageManager.PERMISSION_DENIED) through the fragment tagged PermissionUtil, which then
        // shows its refusal toast.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(waiting.findViewById(R.id.tv_call_phone));
        // With CALL_PHONE granted, the shop phone button starts a call intent with a tel: URI.
        assertEquals(Uri.parse("tel:01000000000"), shadowOf(waiting).getNextStartedActivity().getData());
        RecyclerView goods = waiting.findViewById(R.id.rv_list);
        // Laying out the goods list creates the view holder for position 0.
        layout(goods);
        click(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_call));
        // The row's call button dials the service person of the order's first item, looked up in
        // the store.
        String phone = server().store().employee(order(7).items.get(0).service_people).phone;
        assertEquals(Uri.parse("tel:" + phone), shadowOf(waiting).getNextStartedActivity().getData());
        click(waiting.findViewById(R.id.tv_goods_order_action2));    // 取消
        dialogButton("确定删除订单吗？", DialogInterface.BUTTON_POSITIVE);
        waitUntil("the cancel", waiting::isFinishing);
        assertEquals(0, order(7).status);

        ServiceOrderDetailsActivity busy = details(ServiceOrderDetailsActivity.class, "8", "服务中");
        // An order in service hides the whole action bar.
        assertEquals(View.GONE, busy.findViewById(R.id.layout_order_action).getVisibility());
        ServiceOrderDetailsActivity unpaid = details(ServiceOrderDetailsActivity.class, "9", "待付款");
        click(unpaid.findViewById(R.id.tv_goods_order_action1));
        Intent pay = next(unpaid, PayOrderActivity.class);
        // The unpaid service order passes its total as goods_price and marks is_service.
        assertEquals(order(9).total_price, pay.getStringExtra("goods_price"));
        assertTrue(pay.getBooleanExtra("is_service", false));
        ServiceOrderDetailsActivity paid = details(ServiceOrderDetailsActivity.class, "10", "待评价");
        click(paid.findViewById(R.id.tv_goods_order_action1));    // 去评价
        assertEquals("2024090110000010", next(paid, CommentListActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void commentsOnAFinishedOrder() {
        // The to-comment shortcut lists only order 10.
        NewOrderActivity orders = openOrders(R.id.tv_no_comment);
        assertEquals("[2024090110000010]", orderNos(orders));
        action(orders, "2024090110000010", R.id.tv_goods_order_action1);
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, next(orders, CommentListActivity.class)).setup().get();
        assertTrue(screen(comments), screen(comments).contains("时尚烫发"));
        click(comments.findViewById(R.id.tv_save));    // nothing rated yet
        waitUntil("the refusal", () -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the first item opens ShopCommentActivity to rate it.
        ShopCommentActivity rate = rate(comments, 0);
        ((TextView) rate.findViewById(R.id.tv_desc)).setText("手艺很好");
        // Saving a rating closes the rating screen and leaves the comment list to submit.
        click(rate.findViewById(R.id.btn_save));
        assertTrue(rate.isFinishing());
        click(comments.findViewById(R.id.tv_save));
        // By now two goodsComment calls are logged: the refused empty one and this one.
        waitUntil("the comment", () -> count("goodsComment") == 2 && ShadowToast.getTextOfLatestToast().contains("评价"));
        Store.Comment stored = lastComment();
        assertEquals("手艺很好", stored.content);
        // With the stars untouched the stored score is 5.
        assertEquals(5, stored.score);
        // The commented item is flagged on the stored order.
        assertEquals(1, order(10).items.get(0).commented);
    }

    @Test
    public void ratesOneItemWithStarsAndAPhoto() throws Exception {
        signIn(CUSTOMER, PASSWORD);
        // Order 5 is finished, so its details offer 去评价.
        GoodsOrderDetailsActivity details = details(GoodsOrderDetailsActivity.class, "5", "去评价");
        click(details.findViewById(R.id.tv_goods_order_action1));
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, next(details, CommentListActivity.class)).setup().get();

        ShopCommentActivity rate = rate(comments, 0);
        pickPhoto(rate, null);    // the picker is left without a picture
        // A cancelled picker triggers no upload.
        assertEquals(0, count("uploadImg"));
        long t = SystemClock.uptimeMillis();
        View stars = rate.findViewById(R.id.rating_bar);
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 280, 10, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 280, 10, 0));    // 4 of 5 stars
        // A real 40 by 30 PNG in the cache directory, so the picked URI points to a readable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(rate, Uri.fromFile(picture));
        // Picking the file uploads it, and the success toast marks the end of the upload.
        waitUntil("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        click(rate.findViewById(R.id.btn_save));
        click(comments.findViewById(R.id.tv_save));
        waitUntil("the comment", () -> count("goodsComment") == 1);
        Store.Comment stored = lastComment();
        // The four stars tapped above are stored as 8.
        assertEquals(8, stored.score);
        assertEquals(1, stored.photos.size());
        // The comment is tied to the order's first item.
        assertEquals(order(5).items.get(0).id, stored.order_info_id);
    }

    @Test
    public void oldOrderDetailShowsTheQueueNumber() {
        signIn(CUSTOMER, PASSWORD);
        // started as OrderFullAdapter / OrderByTypeAdapter start it (nothing creates those adapters)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", "7");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        ListView items = details.findViewById(R.id.lv_list);
        // The item list comes from the server; the test waits for exactly one row before laying it
        // out.
        waitUntil("the items", () -> items.getAdapter().getCount() == 1);
        layout(items);
        assertTrue(screen(details).contains("精致洗剪吹"));
        // The code icon on the row asks for the queue number, which comes back as a toast.
        click(items.getChildAt(0).findViewById(R.id.iv_erweima));
        // String.valueOf turns a missing toast into "null", so the check does not throw before any
        // toast exists.
        waitUntil("the queue number", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("当前排号:"));
        assertEquals("当前排号:1", ShadowToast.getTextOfLatestToast());
    }

    // ---- rules ----

    @Test
    public void goodsRowsAndDetailsFollowPayAndOrderStatus() {
        NewOrderActivity orders = openOrders(R.id.tv_no_send);
        click(orders.findViewById(R.id.rb_tab1));
        waitFor(orders);
        // Goods rows follow pay and order status: unpaid offers pay and cancel, shipped offers
        // confirm and shipment, paid and finished offer nothing.
        assertEquals("待付款 付款 取消", rowState(orders, "2024090110000001"));
        assertEquals("待发货", rowState(orders, "2024090110000002"));
        assertEquals("待收货 确认收货 查看物流", rowState(orders, "2024090110000003"));
        assertEquals("已完成", rowState(orders, "2024090110000006"));
        GoodsOrderDetailsActivity paid = details(GoodsOrderDetailsActivity.class, "2", "已付款");
        // Paid order 2 hides the action bar in its details.
        assertEquals(View.GONE, paid.findViewById(R.id.layout_order_action).getVisibility());
        String shipped = screen(details(GoodsOrderDetailsActivity.class, "3", "已发货"));
        // Shipped details show the consignee with the phone and both actions.
        assertTrue(shipped, shipped.contains("小美  13800000000") && shipped.contains("确认收货") && shipped.contains("查看物流"));
    }

    @Test
    public void aRefusedCancelShowsTheMessageAndKeepsTheList() {
        NewOrderActivity orders = openOrders(R.id.tv_no_send);
        click(orders.findViewById(R.id.rb_tab2));
        waitFor(orders);
        order(1).pay_status = 1;    // paid meanwhile
        action(orders, "2024090110000001", R.id.tv_goods_order_action2);
        dialogButton("确定删除订单吗？", DialogInterface.BUTTON_POSITIVE);
        // The server refuses because the order is now paid, and the toast shows its message.
        waitUntil("the refusal", () -> "已支付的订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // No new myOrder request was made, so the list was not reloaded after the refusal.
        assertEquals(loads, count("myOrder"));
        assertEquals(1, order(1).status);
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        // Adds eight goods orders for user 1 in block 18, numbers ...10 to ...17, with ids taken
        // from the store.
        for (int i = 0; i < 8; i++) {
            Store.Order o = new Store.Order();
            o.id = server().store().nextId();
            o.uid = 1;
            o.block_id = 18;
            o.order_no = "20240902100000" + (10 + i);
            o.total_price = "10.00";
            o.create_time = "2024-09-02 10:00:00";
            server().store().orders.add(o);
        }
        NewOrderActivity orders = openOrders(R.id.tv_goods_oder);
        ListView types = orders.findViewById(R.id.lv_list);
        types.performItemClick(types.getChildAt(5), 5, 5);    // 商城: 12 orders, 10 a page
        // Page 1 holds ten orders, and the list must be done loading before the sessions are taken
        // away.
        waitUntil("page 1", () -> orderNos(orders).split(",").length == 10 && !loading());
        // The sessions are copied so they can be put back after the refused page.
        java.util.Map<String, Integer> sessions = new java.util.HashMap<>(server().store().user_tokens);
        server().store().user_tokens.clear();    // page 2 is refused
        RecyclerView list = list(orders);
        waitUntil("the failed page", () -> {
            layout(list);
            // The adapter's last position is the load-more footer; laying the list out each time
            // lets it be bound and show the retry text.
            return "加载失败，点击重试".equals(((TextView) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1)).getText().toString());
        });
        // With the sessions back, tapping the footer asks for page 2 again and brings all 12.
        server().store().user_tokens.putAll(sessions);
        click(list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1));
        waitForAnswers();
        assertEquals(12, orderNos(orders).split(",").length);
    }

    // ---- helpers ----

    @After
    public void settle() {
        // ButterKnife's click debouncing re-enables clicks from a post: let it run before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T details(Class<T> type, String orderId, String status) {
        // Builds a details screen for an order id and waits until the status text appears, which
        // shows its data has arrived.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("order_id", orderId);
        T details = Robolectric.buildActivity(type, intent).setup().get();
        waitUntil("order " + orderId, () -> screen(details).contains(status));
        return details;
    }

    private static ShopCommentActivity rate(CommentListActivity comments, int position) {
        // Lays the item list out so its rows exist, taps row position, and builds the rating
        // screen it starts.
        ListView items = comments.findViewById(R.id.lv_list);
        layout(items);
        items.performItemClick(items.getChildAt(position), position, position);
        return Robolectric.buildActivity(ShopCommentActivity.class, next(comments, ShopCommentActivity.class)).setup().get();
    }

    /** 图库: the picker answers with the picture, or is cancelled when picture is null. */
    private static void pickPhoto(ShopCommentActivity rate, Uri picture) {
        click(rate.findViewById(R.id.iv_photo));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.btn_pick_photo));
        Intent picker = shadowOf(rate).getNextStartedActivityForResult().intent;
        // A cancelled answer carries no data; an OK one carries the picture's URI as the intent
        // data.
        shadowOf(rate).receiveResult(picker, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(picture));
    }

    private static Store.Comment lastComment() {
        // Comments are appended to the store, so the last one is the newest.
        java.util.List<Store.Comment> all = server().store().comments;
        return all.get(all.size() - 1);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after its post). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // 20000 pixels of height lets every row in these lists be laid out and bound, so view
        // holders exist for any position.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    // ---- helpers (lists) ----

    /** Signs in, opens the profile and the order shortcut, and waits for the first list. */
    private static NewOrderActivity openOrders(int shortcut) {
        // The two static fields would otherwise carry one test's counts into the next.
        loads = 0;
        shown = null;
        signIn(CUSTOMER, PASSWORD);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info.findViewById(shortcut));
        NewOrderActivity orders = Robolectric.buildActivity(NewOrderActivity.class, next(info, NewOrderActivity.class)).setup().get();
        waitFor(orders);
        return orders;
    }

    /**
     * How many myOrder requests the log held at the last waitFor.
     */
    private static int loads;
    /**
     * The adapter's data list seen at the last waitFor, compared by identity.
     */
    private static Object shown;

    /** Waits for the next myOrder answer to reach the shown list (page 1 replaces the adapter's list). */
    private static void waitFor(NewOrderActivity orders) {
        // A load counts only when a new myOrder request is logged, loading has stopped, and the
        // adapter holds a different list object than before.
        waitUntil("the order list", () -> count("myOrder") > loads && !loading()
                && ((BaseQuickAdapter<?, ?>) list(orders).getAdapter()).getData() != shown);
        loads = count("myOrder");
        shown = ((BaseQuickAdapter<?, ?>) list(orders).getAdapter()).getData();
        // Lays the list out so rows are bound for row() and rowState().
        layout(list(orders));
    }

    private static int count(String api) {
        int n = 0;
        for (String line : server().log()) {
            // The trailing space after the api name keeps a name from matching longer api names
            // that start with it.
            if (line.contains("/api/" + api + " ")) {
                n++;
            }
        }
        return n;
    }

    private static RecyclerView list(NewOrderActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Returns the RecyclerView of the first visible fragment with a view, which is the
            // shown tab.
            if (f.isVisible() && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no order list shown");
    }

    /** The listed orders' numbers, sorted. */
    private static String orderNos(NewOrderActivity orders) {
        java.util.List<String> nos = new java.util.ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list(orders).getAdapter()).getData()) {
            // Adapter items that are not orders are skipped.
            if (item instanceof OrderListBean.DataBean) {
                nos.add(((OrderListBean.DataBean) item).getOrder_no());
            }
        }
        // Sorted so the expected strings do not depend on the order the server returns.
        java.util.Collections.sort(nos);
        return nos.toString();
    }

    /** The summary row of an order (the row with its actions). */
    private static View row(NewOrderActivity orders, String orderNo) {
        RecyclerView rv = list(orders);
        layout(rv);
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof OrderListBean.DataBean && orderNo.equals(((OrderListBean.DataBean) data.get(i)).getOrder_no())) {
                // The list was just laid out, so the view holder for position i is bound.
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(orderNo + " not listed");
    }

    /** The row's status and its visible actions. */
    private static String rowState(NewOrderActivity orders, String orderNo) {
        View row = row(orders, orderNo);
        StringBuilder state = new StringBuilder(((TextView) row.findViewById(R.id.tv_order_status)).getText());
        // Each of the two actions is added with a space before it only when visible.
        for (int id : new int[]{R.id.tv_goods_order_action1, R.id.tv_goods_order_action2}) {
            TextView action = row.findViewById(id);
            state.append(action.getVisibility() == View.VISIBLE ? " " + action.getText() : "");
        }
        return state.toString();
    }

    private static void action(NewOrderActivity orders, String orderNo, int action) {
        View view = row(orders, orderNo).findViewById(action);
        // The action must be visible before it is clicked, so a hidden action fails here instead
        // of being clicked unseen.
        assertEquals(View.VISIBLE, view.getVisibility());
        click(view);
    }

    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the starting screen named when nothing was started.
        assertNotNull("nothing started from " + from, intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void dialogButton(String message, int which) {
        AlertDialog dialog = null;
        // Keeps the last dialog among those shown that is an AlertDialog and still showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof AlertDialog && shown.isShowing() ? (AlertDialog) shown : dialog;
        }
        // Checks the message first, so a wrong dialog fails before a button is pressed.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(which));
        // A second idle lets work posted while the dialog closes finish.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Store.Order order(int id) {
        // Returns the live stored order, so tests can change it and see the server's changes.
        return server().store().order(id);
    }
}
