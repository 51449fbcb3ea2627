/*
 * Drives the staff side of the app under Robolectric and checks both what the screens show and
 * what the server's store and call log record afterwards. Each screen is built with
 * Robolectric.buildActivity from the intent the previous screen started, so a test walks a helper
 * chain: staffHome or staffLogin reaches the staff home, and queue, open and usher step further
 * from there. Clicks go through tap, which idles the main looper after each one. The @Before hook
 * resets ButterKnife's shared debounce flag so a test's first click is not dropped. Dialogs are
 * reached as ShadowDialog's latest dialog, so each helper acts on whatever dialog the tap before
 * it opened.
 */
package com.prinenex.baoduhui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.StartActivity;
import com.prinenex.baoduhui.ui.manager.CardListActivity;
import com.prinenex.baoduhui.ui.manager.LeaveAddActivity;
import com.prinenex.baoduhui.ui.manager.LeaveListActivity;
import com.prinenex.baoduhui.ui.manager.LoginActivity;
import com.prinenex.baoduhui.ui.manager.ManagerMainActivity;
import com.prinenex.baoduhui.ui.manager.ManagerOrderActivity;
import com.prinenex.baoduhui.ui.manager.UsherWorkActivity;
import com.prinenex.baoduhui.ui.manager.VariableActivity;
import com.prinenex.baoduhui.ui.manager.WorkingActivity;
import com.prinenex.baoduhui.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import server.Store;

/** Staff jobs against the backend stand-in, from the staff home as the app reaches it. */
public class StaffJobsTest extends AppTestCase {

    // ---- staff login ----

    @Test
    public void staffLoginIsALauncherEntryAndOpensTheStaffHome() {
        // The launcher query is limited to this package, so only the app's own activities that
        // answer MAIN with the LAUNCHER category are collected.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Names are joined with spaces so the assertion message below lists every launcher
        // activity that was found if LoginActivity is not among them.
        String names = "";
        for (android.content.pm.ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            names += info.activityInfo.name + " ";
        }
        assertTrue(names, names.contains(LoginActivity.class.getName()));

        // Building with the launcher intent starts the login the way the home screen icon would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("A001");
        ((EditText) login.findViewById(R.id.et_password)).setText("000000");
        // A wrong password is tried first. The refusal must arrive as a toast, and no activity may
        // be started.
        tap(login.findViewById(R.id.bt_save));
        waitUntil("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity removes the queued intent it returns, so null here means the
        // refused login started nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.bt_save));
        // peekNextStartedActivity is used inside the wait so the intent stays queued for
        // getNextStartedActivity on the next line.
        waitUntil("the staff home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ManagerMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token the app saved for the staff session must map to employee id 1 in the store's
        // employee_tokens.
        assertEquals(Integer.valueOf(1), server().store().employee_tokens.get(CommonUtils.getPersonnelToken(login)));
    }

    @Test
    public void separateStaffLoginOnAFreshInstallShowsThatStaffsCodeAndRole() throws Exception {
        // A002 logs in on a fresh install, with no customer sign-in before it.
        ManagerMainActivity home = staffLogin("A002");
        tap(home.findViewById(R.id.iv_recommend_code));
        assertInvitationCode(home, "A002");
        tap(home.findViewById(R.id.tv_nums)); // a stylist (role 3) gets the order queue
        // A role 3 account opens ManagerOrderActivity from tv_nums, while usher() shows that the
        // role 2 account A005 reaches UsherWorkActivity from the same view.
        assertEquals(ManagerOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void separateStaffLoginAfterACustomerLoginWorksAsThatStaff() throws Exception {
        server().store().queue.get(0).service_people = 2;   // wristband 8 waits for A002
        signIn(STAFF, PASSWORD); // A001's data is stored first
        // The staff login that follows must replace the staff data signIn stored, so every call
        // below is made as A002.
        ManagerMainActivity home = staffLogin("A002");
        tap(home.findViewById(R.id.iv_recommend_code));
        assertInvitationCode(home, "A002");
        WorkingActivity work = open(queue(home, 2), 0);   // wristband 8, then an appointment
        // The spec list is requested once when the work order opens. waitForAnswers then lets its
        // reply reach the screen before a project is picked.
        waitUntil("the specs", () -> count(server(), "getGoodsListByType") == 1);
        waitForAnswers();
        // The logged request must carry employee_id=2, which shows it was made with A002's data
        // and not the A001 data stored earlier.
        assertTrue(server().log().toString(), server().log().toString().contains("getGoodsListByType {employee_id=2,"));
        addProject(work, 0);
        tap(work.findViewById(R.id.btn_confirm));
        confirm();
        // The work order finishes itself once the submit succeeds, so isFinishing marks the order
        // as sent.
        waitUntil("the submit", work::isFinishing);
        Store.Order o = server().store().orders.get(server().store().orders.size() - 1);
        // The newest order in the store is the one just submitted, and its first item must keep
        // service_people 2 from the queue entry changed above.
        assertEquals(2, o.items.get(0).service_people);
    }

    // ---- staff home ----

    @Test
    public void staffHomeFromStartShowsNoticesAndRefreshes() {
        // staffHome returns only after the notices list has at least one row.
        ManagerMainActivity home = staffHome();
        ListView notices = home.findViewById(R.id.lv_list);
        System.out.println(screen(home));
        // Both counts come from the store's starting data: three notices, and 1 in tv_num.
        assertEquals(3, notices.getAdapter().getCount());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_num)).getText().toString());

        // A fourth notice is added to the store directly, so it appears only after the screen asks
        // the server again.
        Store.Notice n = new Store.Notice();
        n.id = 9;
        n.notice_title = "周末加班安排";
        server().store().notices.add(n);
        // A positive drag pulls down to refresh. The list must then grow to four rows, with the
        // new title in the last row.
        drag(home, R.id.srl_refresh, 900);
        waitUntil("the refresh", () -> notices.getAdapter().getCount() == 4);
        // getView(3, null, ...) inflates the fourth row fresh, and find returns its first
        // TextView, which holds the title.
        assertEquals("周末加班安排", ((TextView) find(notices.getAdapter().getView(3, null, notices), TextView.class)).getText().toString());
        // A negative drag pulls up to load more. manager_index is called once on open, once for
        // the refresh and once for this load, giving three calls.
        drag(home, R.id.srl_refresh, -900);
        waitUntil("the load more", () -> count(server(), "manager_index") == 3);
        // A load-more that brings nothing new must leave the four rows in place, neither
        // duplicated nor cleared.
        waitUntil("the list", () -> notices.getAdapter().getCount() == 4);
    }

    // ---- notice ----

    @Test
    public void noticeOpensItsDetailAndAnUnknownOneShowsTheServerMessage() {
        ManagerMainActivity home = staffHome();
        ListView notices = home.findViewById(R.id.lv_list);
        // Row 1 is the second notice. The intent it starts passes that notice's id, 2, in the
        // extra named employeeId.
        notices.performItemClick(notices.getChildAt(1), 1, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("employeeId", 0));
        // VariableActivity is built from that intent, so it reads the same extra and fetches that
        // notice.
        VariableActivity notice = Robolectric.buildActivity(VariableActivity.class, next).setup().get();
        TextView content = notice.findViewById(R.id.tv_con);
        // tv_con stays empty until the reply arrives, which makes its length the signal that the
        // notice has loaded.
        waitUntil("the notice", () -> content.getText().length() > 0);
        System.out.println(screen(notice));
        assertTrue(screen(notice).contains("会议主题 新员工培训安排"));

        // Id 99 is not in the store, so the server's message must reach the user as a toast.
        Robolectric.buildActivity(VariableActivity.class, new Intent().putExtra("employeeId", 99)).setup();
        waitUntil("the message", () -> "通知不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- clock in ----

    @Test
    public void clockInTwiceThenRefused() {
        // Three taps on the same button give clock in, clock out and then a refusal. Each toast is
        // awaited before the next tap so the requests never overlap.
        ManagerMainActivity home = staffHome();
        tap(home.findViewById(R.id.btn_staff_attendance));
        waitUntil("clock in", () -> toast().startsWith("上班打卡成功"));
        tap(home.findViewById(R.id.btn_staff_attendance));
        waitUntil("clock out", () -> toast().startsWith("下班打卡成功"));
        tap(home.findViewById(R.id.btn_staff_attendance));
        waitUntil("the refusal", () -> toast().equals("今天已完成上下班打卡"));
        // Only the two accepted taps leave a record in clock_ins; the refused third one adds none.
        assertEquals(2, server().store().clock_ins.size());
    }

    // ---- scan a customer's code ----

    @Test
    public void scanTakesAPickupAndAServiceOrder() {
        ManagerMainActivity home = staffHome();
        // Orders 4 and 7 come from the store's data, a pickup and a service order, and the text
        // scanned for each is its verify_code.
        Store.Order pickup = order(4);
        Store.Order service = order(7);
        scan(home, R.id.btn_staff_scanner, pickup.verify_code);
        waitUntil("the pickup", () -> toast().equals("核销成功，顾客已提货"));
        scan(home, R.id.btn_staff_scanner, service.verify_code);
        waitUntil("the service", () -> toast().equals("接单成功，开始服务"));
        // The scans change the store's own order objects: the pickup ends at status 2 and the
        // service starts at status 1.
        assertEquals(2, pickup.order_status);
        assertEquals(1, service.order_status);

        // A null result is a cancelled scan, which toasts 取消了 at once with no server call, so no
        // wait is needed.
        scan(home, R.id.btn_staff_scanner, null);
        assertEquals("取消了", toast());
        // A code that matches no order must get the server's refusal toast.
        scan(home, R.id.btn_staff_scanner, "000000");
        waitUntil("the refusal", () -> toast().equals("无效的核销码"));
    }

    // ---- invitation code ----

    @Test
    public void invitationCodeShowsAQrCode() throws Exception {
        ManagerMainActivity home = staffHome();
        tap(home.findViewById(R.id.iv_recommend_code));
        assertInvitationCode(home, "A001");
    }

    /** The invitation popup is showing, with the invitation page's address and this staff number as its QR code. */
    private static void assertInvitationCode(ManagerMainActivity home, String employeeNo) throws Exception {
        // The popup is a private field of ManagerMainActivity, read by reflection through its
        // name, so renaming that field breaks this helper.
        Field f = ManagerMainActivity.class.getDeclaredField("verifyCodePopupWindowView");
        f.setAccessible(true);
        android.widget.PopupWindow popup = (android.widget.PopupWindow) f.get(home);
        assertTrue(popup.isShowing());
        // The QR bitmap is taken from iv_img inside the popup's content view.
        android.widget.ImageView image = popup.getContentView().findViewById(R.id.iv_img);
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        // the code drawn is the invitation page's address with the staff number
        com.google.zxing.common.BitMatrix expected = new com.google.zxing.qrcode.QRCodeWriter().encode(
                com.prinenex.baoduhui.utils.UrlCommon.upload_ip + "Invitation_register.html?num=" + employeeNo,
                com.google.zxing.BarcodeFormat.QR_CODE, 200, 200,
                java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8"));
        // Every pixel of the 200 by 200 bitmap must match the matrix, with set modules black
        // (0xff000000) and unset ones white (0xffffffff). The size, the address and the utf-8 hint
        // must therefore match the app's own encoding exactly.
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                assertEquals(expected.get(x, y) ? 0xff000000 : 0xffffffff, qr.getPixel(x, y));
            }
        }
    }

    // ---- logout ----

    @Test
    public void logoutAsksThenReturnsToTheCustomerHome() {
        ManagerMainActivity home = staffHome();
        // tv_logout asks before it acts, and confirm accepts that dialog.
        tap(home.findViewById(R.id.tv_logout));
        confirm();
        // Logout starts MainActivity and finishes the staff home.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The stored phone and the customer token are both cleared to empty strings, so the
        // customer session ends along with the staff one.
        assertEquals("", CommonUtils.getPhone(home));
        assertEquals("", CommonUtils.getToken(home));
    }

    // ---- card-opening records ----

    @Test
    public void cardRecordsListEveryCard() {
        // A second card record is added for user 2, so together with the store's existing record
        // the list must show two rows.
        Store.UserVip v = new Store.UserVip();
        v.id = 2;
        v.uid = 2;
        v.card_id = 1;
        v.create_time = "2026-12-20";   // a date without its time
        server().store().user_vips.add(v);
        ManagerMainActivity home = staffHome();
        tap(home.findViewById(R.id.btn_staff_open_card_record));
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = cards.findViewById(R.id.lv_list);
        waitUntil("the records", () -> list.getAdapter().getCount() == 2);
        System.out.println(screen(cards));
        // The date is shown with dots, so 2026-12-20 appears as 2026.12.20.
        assertTrue(screen(cards).contains("开卡日期：2026.12.20"));
        // Pulling up asks for page 2. With no more records, the list must stay at two rows.
        drag(cards, R.id.srl_refresh, -900);
        waitUntil("page 2", () -> server().log().toString().contains("page=2"));
        assertEquals(2, list.getAdapter().getCount());
    }

    // ---- leave ----

    @Test
    public void leaveListAndApplication() throws Exception {
        ManagerMainActivity home = staffHome();
        tap(home.findViewById(R.id.btn_staff_apply_leave));
        org.robolectric.android.controller.ActivityController<LeaveListActivity> listController =
                Robolectric.buildActivity(LeaveListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LeaveListActivity leaves = listController.get();
        ListView list = leaves.findViewById(R.id.lv_list);
        // The store starts with one leave for this staff member.
        waitUntil("the leave list", () -> list.getAdapter().getCount() == 1);

        tap(leaves.findViewById(R.id.tv_add));
        LeaveAddActivity add = Robolectric.buildActivity(LeaveAddActivity.class, shadowOf(leaves).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_con)).setText("回老家办事");
        // Saving with only a reason is refused before any call is made, so the store still holds
        // one leave.
        tap(add.findViewById(R.id.bt_save));
        waitUntil("the refusal", () -> toast().equals("请选择开始时间"));
        assertEquals(1, server().store().leaves.size());
        // OK on the preselected day takes that day
        tap(add.findViewById(R.id.et_start_time));
        Dialog calendar = ShadowDialog.getLatestDialog();
        // getDate gives the calendar's preselected day in milliseconds, which is formatted below
        // without zero padding as yyyy-M-d.
        long today = ((CalendarView) calendar.findViewById(R.id.cv_time)).getDate();
        tap(calendar.findViewById(R.id.btn_ok));
        assertEquals(new java.text.SimpleDateFormat("yyyy-M-d").format(today), ((TextView) add.findViewById(R.id.et_start_time)).getText().toString());

        // pickDate takes months counted from zero as CalendarView reports them, so 2026, 11, 20
        // shows as 2026-12-20.
        pickDate(add, R.id.et_start_time, 2026, 11, 20);
        pickDate(add, R.id.et_end_time, 2026, 11, 22);
        assertEquals("2026-12-20", ((TextView) add.findViewById(R.id.et_start_time)).getText().toString());
        tap(add.findViewById(R.id.bt_save));
        waitUntil("the application", () -> toast().equals("提交成功，请等待审核"));
        Store.Leave l = server().store().leaves.get(1);
        assertEquals("回老家办事", l.apply_reason);
        // From the 20th to the 22nd is two days, so end minus start must be 2 * 86400 = 172800,
        // which means the times are stored in seconds.
        assertEquals(2 * 86400, l.apply_end_time - l.apply_start_time);

        // Pausing and resuming the list reloads it, and the new leave shows up as a second row.
        listController.pause().resume();
        waitUntil("the new leave", () -> list.getAdapter().getCount() == 2);
        System.out.println(screen(leaves));
    }

    @Test
    public void leaveListReloadsItsFirstPageOnReturn() {
        // Ten more leaves for the same employee as the first one make eleven, so page 1 shows ten
        // rows and page 2 adds one.
        for (int i = 0; i < 10; i++) {
            Store.Leave l = new Store.Leave();
            l.id = 100 + i;
            l.employee_id = server().store().leaves.get(0).employee_id;
            l.apply_reason = "事假" + i;
            server().store().leaves.add(l);
        }
        ManagerMainActivity home = staffHome();
        tap(home.findViewById(R.id.btn_staff_apply_leave));
        org.robolectric.android.controller.ActivityController<LeaveListActivity> listController =
                Robolectric.buildActivity(LeaveListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ListView list = listController.get().findViewById(R.id.lv_list);
        waitUntil("page 1", () -> list.getAdapter().getCount() == 10);
        // Pulling up loads page 2, which brings the count to eleven.
        drag(listController.get(), R.id.srl_refresh, -900);
        waitUntil("page 2", () -> list.getAdapter().getCount() == 11);
        // Returning to the list must reload page 1 only and drop the eleventh row that page 2
        // added.
        listController.pause().resume();
        // The count is eleven until the reload's reply is handled, so the answers are awaited
        // before the check.
        waitForAnswers();
        assertEquals(10, list.getAdapter().getCount());
    }

    // ---- queue ----

    @Test
    public void queueCallsTheNextCustomerUntilNoneWaits() {
        // The queue helper returns only once two customers are listed and the header shows number
        // 0.
        ManagerOrderActivity queue = queue(staffHome(), 2);
        ListView list = queue.findViewById(R.id.lv_list);
        TextView no = queue.findViewById(R.id.tv_no);
        System.out.println(screen(queue));
        // The call button is found anywhere in the window by its exact text, so changing that
        // label breaks the lookup.
        View call = find(queue.getWindow().getDecorView(), "下一位");
        tap(call);
        // The first call takes customer 1, and the header then shows 当前排号 1.
        waitUntil("the call", () -> toast().startsWith("请1号顾客"));
        waitUntil("the number", () -> no.getText().toString().equals("当前排号 1"));
        tap(call);
        // A second call with nobody else waiting is refused, and the list keeps both of its rows.
        waitUntil("nobody left", () -> toast().equals("暂无排队的顾客"));
        assertEquals(2, list.getAdapter().getCount());
    }

    // ---- in-store work order ----

    @Test
    public void storeWorkOrderAddsDeletesAndSubmits() throws Exception {
        ManagerOrderActivity queue = queue(staffHome(), 2);
        // Row 0 is the in-store entry with wristband 8.
        WorkingActivity work = open(queue, 0);
        assertTrue(screen(work).contains("手环号：8"));
        // Confirming with no project chosen is refused at once by a toast, before the spec list
        // has even been awaited.
        tap(work.findViewById(R.id.btn_confirm));
        assertEquals("当前没有选择任何服务", toast());

        waitUntil("the specs", () -> count(server(), "getGoodsListByType") == 1);
        waitForAnswers();
        // Specs 0 and 1 are added, then spec 1 again. The repeat is refused as already chosen,
        // which leaves two rows.
        addProject(work, 0);
        addProject(work, 1);
        addProject(work, 1);
        assertEquals("已经选择了此项目", toast());
        RecyclerView rows = work.findViewById(R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Swiping row 0 opens its delete menu, and confirm accepts the deletion prompt.
        swipeDelete(work, rows, 0);
        confirm();
        assertEquals(1, rows.getAdapter().getItemCount());

        tap(work.findViewById(R.id.btn_confirm));
        confirm();
        waitUntil("the submit", work::isFinishing);
        Store.Order o = server().store().orders.get(server().store().orders.size() - 1);
        // The submitted order records wristband 8 as line_num and holds only the one remaining
        // item.
        assertEquals(8, o.line_num);
        assertEquals(1, o.items.size());
        // After the submit, the queue entry's status moves to 2.
        assertEquals(2, server().store().queue.get(0).status);
    }

    // ---- appointment work order ----

    @Test
    public void appointmentIsScannedThenCompleted() {
        // Order 7 gets a second item, id 702, with the same goods as its first, so completing it
        // must send both item ids.
        Store.Order o = order(7);
        Store.Item second = new Store.Item();
        second.id = 702;
        second.goods_id = o.items.get(0).goods_id;
        second.goods_name = "洗吹";
        second.goods_model = "洗吹";
        second.goods_price = "20.00";
        second.service_people = 1;
        o.items.add(second);
        ManagerOrderActivity queue = queue(staffHome(), 2);
        // Row 1 is the appointment, and on it the add-project button takes the order instead of
        // adding a project.
        WorkingActivity work = open(queue, 1);
        assertTrue(screen(work).contains("预约订单"));
        assertEquals("接 单", ((TextView) work.findViewById(R.id.btn_add_project)).getText().toString());

        // A cancelled scan toasts 取消 and leaves the order untaken.
        scan(work, R.id.btn_add_project, null);
        assertEquals("取消", toast());
        // Trying to complete the order before it has been taken must end in the refusal toast.
        tap(work.findViewById(R.id.btn_confirm));
        confirm();
        waitUntil("the refusal", () -> toast().equals("请先扫码接单"));

        scan(work, R.id.btn_add_project, o.verify_code);
        waitUntil("the order taken", () -> toast().equals("接单成功，开始服务"));
        tap(work.findViewById(R.id.btn_confirm));
        confirm();
        waitUntil("the completion", work::isFinishing);
        assertEquals("服务已完成", toast());
        assertEquals(2, o.order_status);
        // Completion sends both item ids as order_info_ids=701,702, where 701 is the item the
        // store's data already held.
        assertTrue(server().log().toString().contains("order_info_ids=701,702"));
    }

    // ---- usher ----

    @Test
    public void usherAssignsOneStaffPerTypeToAWristband() {
        UsherWorkActivity usher = usher();
        RecyclerView staff = usher.findViewById(R.id.lv_shop);
        // Row 1 is chosen under the first type, then chooseType switches to the fourth type and
        // row 2 is chosen there, so the count shows 2.
        clickRow(staff, 1);
        chooseType(usher, 3);
        clickRow(staff, 2);
        assertEquals("2", ((TextView) usher.findViewById(R.id.tv_strips)).getText().toString());

        // Saving asks for a wristband number in an input dialog, where 9 is typed and accepted.
        tap(usher.findViewById(R.id.tv_save));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class)).setText("9");
        tap(((android.support.v7.app.AlertDialog) input).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the assignment", () -> toast().equals("分配成功：张伟 2号、李娜 3号"));
        // The log holds the assignment as JSON with one entry per type: type 1 with staff 1, and
        // type 4 with staff 2.
        assertTrue(server().log().toString().contains("order_info=[{\"type_id\":1,\"service_people\":1},{\"type_id\":4,\"service_people\":2}]"));
        int assigned = 0;
        // Each assigned staff member adds a queue entry for wristband 9, so two entries are
        // expected.
        for (Store.QueueEntry q : server().store().queue) if (q.line_num == 9) assigned++;
        assertEquals(2, assigned);
    }

    // ---- rules and error paths ----

    @Test
    public void usherKeepsOneStaffPerTypeAndTheListRemovesThem() throws Exception {
        UsherWorkActivity usher = usher();
        RecyclerView staff = usher.findViewById(R.id.lv_shop);
        TextView strips = usher.findViewById(R.id.tv_strips);
        clickRow(staff, 1);
        // A second staff member picked under the same type replaces the first one, so the count
        // stays at 1.
        clickRow(staff, 2);
        assertEquals("1", strips.getText().toString());
        chooseType(usher, 3);
        // Under the fourth type, row 1 is picked again, and the count becomes 2.
        clickRow(staff, 1);
        assertEquals("2", strips.getText().toString());
        // each staff member shows under the type chosen for them, in the list and in the selection
        String first = typeName(usher, 0), fourth = typeName(usher, 3);
        // Each name is prefixed with its type name and two spaces, and row 1 now shows the fourth
        // type.
        assertTrue(((TextView) staff.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_employee_name)).getText().toString().startsWith(fourth + "  "));

        // ll_card opens the selection popup, which is read by reflection through field().
        tap(usher.findViewById(R.id.ll_card));
        View cart = ((android.widget.PopupWindow) field(usher, UsherWorkActivity.class, "cartsPopupWindowView")).getContentView();
        ListView chosen = cart.findViewById(R.id.lv_list);
        // The popup lists both choices in the order they were made: the first type, then the
        // fourth.
        assertEquals(2, chosen.getAdapter().getCount());
        assertTrue(((TextView) chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.tv_employee_name)).getText().toString().startsWith(first + "  "));
        assertTrue(((TextView) chosen.getAdapter().getView(1, null, chosen).findViewById(R.id.tv_employee_name)).getText().toString().startsWith(fourth + "  "));
        // Removing the first entry drops the count to 1.
        tap(chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.iv_remove));
        assertEquals("1", strips.getText().toString());
        // the random entry in a recycled row of a staff member, and a staff member in the random entry's row
        chooseType(usher, 1);
        clickRow(staff, 0);
        android.widget.ListAdapter rows = chosen.getAdapter();
        // Passing an already inflated row as convertView checks that getView resets what it
        // reuses. Row 1 drawn into row 0's view must hide the remove button and clear the number.
        View reused = rows.getView(1, rows.getView(0, null, chosen), chosen);
        assertEquals(View.GONE, reused.findViewById(R.id.iv_remove).getVisibility());
        assertEquals("", ((TextView) reused.findViewById(R.id.tv_employee_num)).getText().toString());
        // The reverse case, row 0 drawn into row 1's view, must show the status view again.
        reused = rows.getView(0, rows.getView(1, null, chosen), chosen);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_employee_status).getVisibility());
        // tv_del clears the whole selection, so the count returns to 0.
        tap(cart.findViewById(R.id.tv_del));
        assertEquals("0", strips.getText().toString());
        tap(usher.findViewById(R.id.tv_save));
        // Saving with nothing selected is refused before any call, so fenpei is never requested.
        assertEquals("没有可分配的服务人员", toast());
        assertEquals(0, count(server(), "fenpei"));
    }

    @Test
    public void roleThreeOpensTheOrderPageFromTodaysOrders() {
        ManagerMainActivity home = staffHome();
        tap(home.findViewById(R.id.tv_nums));
        assertEquals(ManagerOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- rules and error paths ----

    @Test
    public void staffCallsWithoutAStaffTokenAreRefused() {
        // The home is built directly, without any login, so both tokens are empty when it starts.
        ManagerMainActivity home = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        waitUntil("the answer", () -> server().log().toString().contains("manager_index"));
        // The logged call shows both tokens empty and the server answering with code 1000005.
        assertTrue(server().log().toString().contains("manager_index {employee_token=, user_token=} -> 1000005"));
        assertEquals(0, ((ListView) home.findViewById(R.id.lv_list)).getAdapter().getCount());
        tap(home.findViewById(R.id.iv_recommend_code));
        assertEquals("请先登录员工账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRefreshesEndTheirIndicator() {
        // All three screens are opened while the server is still running.
        ManagerMainActivity home = staffHome();
        tap(home.findViewById(R.id.btn_staff_open_card_record));
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ManagerOrderActivity queue = queue(home, 2);
        // Their first loads must finish before the server stops, so that only the pull-downs below
        // can fail.
        waitForAnswers();
        server().stop();
        for (Activity screen : new Activity[] {home, cards, queue}) {
            // Each pull-down must fail and end its indicator with the 刷新失败 text.
            drag(screen, R.id.srl_refresh, 900);
            waitUntil("the failure on " + screen, () -> find(screen.getWindow().getDecorView(), "刷新失败") != null);
        }
    }

    // ---- helpers ----

    /** ButterKnife ignores a click until the main looper has run once after the last one; start each test clean. */
    @Before
    public void enableClicks() throws Exception {
        // The flag is static, so it is set with a null target. Tests share it, which is why it is
        // reset before each test.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A user's tap: the click, then the main looper runs as it would before the next one. */
    private static void tap(View view) {
        // performClick runs the click at once. The idle then runs whatever the click posted to the
        // main looper, including ButterKnife re-enabling clicks.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the staff account in, then runs the start: privacy, GPS off, auto-login, the staff choice. */
    private ManagerMainActivity staffHome() {
        // signIn stores an account first, so the start screen can take the stored login.
        signIn(STAFF, PASSWORD);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off so that the start flow raises its GPS prompt, which is declined below.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The first dialog is the privacy prompt, accepted through tv_ok.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        shadowOf(Looper.getMainLooper()).idle();
        // The latest AlertDialog is the GPS prompt, and its negative button skips location.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        // The staff choice arrives as a BottomSheetDialog, and its option is found by text.
        waitUntil("the staff choice", () -> ShadowDialog.getLatestDialog() instanceof android.support.design.widget.BottomSheetDialog);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "以员工身份登录"));
        ManagerMainActivity home = Robolectric.buildActivity(ManagerMainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // The home is returned only once the notices have loaded, so tests can count rows right
        // away.
        waitUntil("the notices", () -> ((ListView) home.findViewById(R.id.lv_list)).getAdapter().getCount() > 0);
        return home;
    }

    /** The staff login with an employee number, to the staff home. */
    private ManagerMainActivity staffLogin(String employeeNo) {
        // The login is built without the launcher intent and goes straight to the home with the
        // shared password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(employeeNo);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.bt_save));
        waitUntil("the staff home", () -> shadowOf(login).peekNextStartedActivity() != null);
        // The staff home is built from the intent the login started.
        return Robolectric.buildActivity(ManagerMainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The receptionist (A005, role 2) signs in with the staff login and opens the usher page from 今日订单. */
    private UsherWorkActivity usher() {
        ManagerMainActivity home = staffLogin("A005");
        // Because A005 has role 2, tv_nums opens the usher page rather than the order queue.
        tap(home.findViewById(R.id.tv_nums));
        UsherWorkActivity usher = Robolectric.buildActivity(UsherWorkActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView staff = usher.findViewById(R.id.lv_shop);
        // The usher page must list three staff rows before any test acts on it.
        waitUntil("the staff", () -> staff.getAdapter().getItemCount() == 3);
        System.out.println(screen(usher));
        return usher;
    }

    private void chooseType(UsherWorkActivity usher, int row) {
        ListView types = usher.findViewById(R.id.ll_type);
        // The type's id is read before the click so the wait can confirm the staff list has
        // switched: its first row's getPid must equal that id.
        int type = ((com.prinenex.baoduhui.adapter.home.GoodsTypeAdapter) types.getAdapter()).getItem(row).getId();
        types.performItemClick(types.getChildAt(row), row, 0);
        RecyclerView staff = usher.findViewById(R.id.lv_shop);
        waitUntil("the type's staff", () -> ((com.prinenex.baoduhui.adapter.EmployeeAdapter) staff.getAdapter()).getItem(0).getPid() == type);
    }

    private static String typeName(UsherWorkActivity usher, int row) {
        ListView types = usher.findViewById(R.id.ll_type);
        // The name is read from the same adapter that chooseType uses, so the two helpers agree on
        // the row order.
        return ((com.prinenex.baoduhui.adapter.home.GoodsTypeAdapter) types.getAdapter()).getItem(row).getType_name();
    }

    /** The order queue from 今日订单, with this many customers listed. */
    private ManagerOrderActivity queue(ManagerMainActivity home, int listed) {
        // The tap on tv_num starts ManagerOrderActivity, which is built here from the started
        // intent.
        tap(home.findViewById(R.id.tv_num));
        ManagerOrderActivity queue = Robolectric.buildActivity(ManagerOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = queue.findViewById(R.id.lv_list);
        waitUntil("the queue", () -> list.getAdapter().getCount() == listed);
        // The wait on number 0 makes sure the header has loaded before any call is made.
        waitUntil("the number", () -> ((TextView) queue.findViewById(R.id.tv_no)).getText().toString().equals("当前排号 0"));
        return queue;
    }

    private WorkingActivity open(ManagerOrderActivity queue, int row) {
        ListView list = queue.findViewById(R.id.lv_list);
        // layout gives the ListView its children, so getChildAt(row) returns a view rather than
        // null.
        layout(queue);
        list.performItemClick(list.getChildAt(row), row, 0);
        WorkingActivity work = Robolectric.buildActivity(WorkingActivity.class, shadowOf(queue).getNextStartedActivity()).setup().get();
        System.out.println(screen(work));
        return work;
    }

    private void addProject(WorkingActivity work, int spec) {
        // The add button opens an AlertDialog holding a RecyclerView of specs. The row is clicked,
        // and the dialog's negative button then adds the chosen spec.
        tap(work.findViewById(R.id.btn_add_project));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView specs = (RecyclerView) find(dialog.getWindow().getDecorView(), RecyclerView.class);
        clickRow(specs, spec);
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The extra idle lets the new row reach the work order's list before the caller counts it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void swipeDelete(Activity activity, RecyclerView rows, int row) throws Exception {
        // The window is laid out first so the row has a view holder to swipe.
        layout(activity);
        ((com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) rows).smoothOpenRightMenu(row, 1);
        // smoothOpenRightMenu animates, so the looper runs for one second to let the menu open
        // fully.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View item = rows.findViewHolderForAdapterPosition(row).itemView;
        // computeScroll is called by hand so the row takes its scrolled position before its views
        // are searched.
        item.computeScroll();
        View delete = find(item, "删除");
        // The click listener sits on the parent of the 删除 text, so that parent is the view tapped.
        tap((View) delete.getParent());
    }

    /** Starts the scan with the view, then hands back what the zxing scanner returns (null: cancelled). */
    private void scan(Activity activity, int button, String contents) {
        tap(activity.findViewById(button));
        // The scanner intent keeps its request code, so receiveResult can deliver the answer to
        // that same request.
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The extras use the zxing scanner's SCAN_RESULT and SCAN_RESULT_FORMAT keys. A null
        // contents sends no data together with RESULT_CANCELED.
        Intent result = contents == null ? null : new Intent("com.google.zxing.client.android.SCAN")
                .putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(activity).receiveResult(scanner, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    private void pickDate(LeaveAddActivity add, int field, int year, int month, int day) throws Exception {
        tap(add.findViewById(field));
        Dialog calendar = ShadowDialog.getLatestDialog();
        CalendarView view = calendar.findViewById(R.id.cv_time);
        // The listener is read from the CalendarView's delegate by reflection and called directly,
        // as a user's tap on a day would call it.
        Object delegate = field(view, CalendarView.class, "mDelegate");
        CalendarView.OnDateChangeListener listener = (CalendarView.OnDateChangeListener) field(delegate, delegate.getClass(), "mOnDateChangeListener");
        listener.onSelectedDayChange(view, year, month, day);
        // OK then applies the day the listener recorded.
        tap(calendar.findViewById(R.id.btn_ok));
    }

    private static Object field(Object target, Class<?> type, String name) throws Exception {
        // The search starts at the given class and climbs through each superclass, so a field
        // declared on a parent is also found.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        // The exception is thrown only after every class up to Object has been searched.
        throw new NoSuchFieldException(name);
    }

    private static void clickRow(RecyclerView list, int row) {
        // The list is measured and laid out at 1080 by 1920 so that view holders exist. Without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a support AlertDialog, otherwise the cast throws.
        tap(((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        // The extra idle runs anything the button's handler posted to the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, Object what) {
        // A String matches a TextView with exactly that text, and a Class matches any instance of
        // it. The search is depth first, checking each parent before its children.
        if (what instanceof String ? root instanceof TextView && what.equals(((TextView) root).getText().toString())
                : ((Class<?>) what).isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        // null means no view in the tree matched.
        return null;
    }

    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Before any toast the shadow gives null, so it becomes "" and the equals and startsWith
        // calls inside waits never throw.
        return text == null ? "" : text;
    }

    private static Store.Order order(int id) {
        for (Store.Order o : server().store().orders) if (o.id == id) return o;
        // An id missing from the store fails the test with that id in the message.
        throw new AssertionError("no order " + id);
    }

    private static int count(server.BackendServer s, String endpoint) {
        int n = 0;
        // The trailing space stops an endpoint from matching a longer name that starts with it.
        for (String line : s.log()) if (line.contains("/api/" + endpoint + " ")) n++;
        return n;
    }

}
