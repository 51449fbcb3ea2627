/*
 * Drives the address, profile, VIP card and member screens through Robolectric the way a user
 * reaches them, with each test signing in against a local server whose store and request log the
 * assertions inspect. Screens start from MainActivity or from the intent the previous screen
 * started: tap clicks and drains the main looper, next builds the started activity, answered waits
 * for a logged endpoint call, and pick chooses a row in the city dialog. Server answers arrive
 * asynchronously, so each step that depends on one waits with waitUntil or answered before it
 * asserts.
 */
package com.prinenex.baoduhui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.AdressBean;
import com.prinenex.baoduhui.ui.manager.ManagerMainActivity;
import com.prinenex.baoduhui.ui.shop.CardListActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.ui.user.AdressActivity;
import com.prinenex.baoduhui.ui.user.AdressAddActivity;
import com.prinenex.baoduhui.ui.user.AdressEditActivity;
import com.prinenex.baoduhui.ui.user.MemberListActivity;
import com.prinenex.baoduhui.ui.user.MemberRegisterActivity;
import com.prinenex.baoduhui.ui.user.MemberRegisterAddActivity;
import com.prinenex.baoduhui.ui.user.NewOrderActivity;
import com.prinenex.baoduhui.ui.user.UserInfoActivity;
import com.prinenex.baoduhui.ui.user.UserInfoUpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.Store;

/**
 * Addresses, profile and VIP cards, run as a user reaches them, against the stand-in. The photo jobs
 * run with native graphics: under the legacy shadows ImageView.setImageURI fails on any file.
 */
public class ProfileJobsTest extends AppTestCase {

    // ---- addresses ----

    @Test
    public void listsTheAddressesAndPicksOne() {
        // Seeding a second row for uid 1 before sign-in makes the list load two addresses, and row
        // 1 is this added one.
        secondAddress();
        signIn(CUSTOMER, PASSWORD);
        AdressActivity list = addresses(user()).get();
        ListView rows = list.findViewById(R.id.lv_adress);
        String shown = screen(list);
        assertTrue(shown, shown.contains("四川省绵阳市涪城区  临园路东段58号3栋2单元")
                && shown.contains("阿明  13800001111"));
        // not in choice mode: tapping a row hands nothing back
        rows.getAdapter().getView(1, null, rows).performClick();
        // Without the choice_address extra, a row click neither finishes the list nor sets a
        // result.
        assertFalse(list.isFinishing());
        // as NewConfirmOrderActivity opens it
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AdressActivity.class).putExtra("choice_address", true);
        // Built from an intent carrying choice_address=true, the same screen finishes with
        // RESULT_OK and puts the tapped row's bean under addressData.
        AdressActivity choice = Robolectric.buildActivity(AdressActivity.class, pick).setup().get();
        ListView choices = choice.findViewById(R.id.lv_adress);
        // This screen loads its list by itself, so the adapter fills only after the server
        // answers: two rows are the seeded one plus secondAddress.
        waitUntil("the addresses", () -> choices.getAdapter().getCount() == 2);
        choices.getAdapter().getView(1, null, choices).performClick();
        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        AdressBean.DataBean picked = (AdressBean.DataBean) shadowOf(choice).getResultIntent().getSerializableExtra("addressData");
        assertEquals("阿明", picked.getName());
    }

    @Test
    public void addsAnAddress() throws Exception {
        signIn(CUSTOMER, PASSWORD);
        ActivityController<AdressActivity> listScreen = addresses(user());
        AdressActivity list = listScreen.get();
        // The add button only starts AdressAddActivity; next builds it from that intent.
        tap(list, R.id.btn_add);
        AdressAddActivity add = next(list, AdressAddActivity.class);
        tap(add, R.id.et_city);
        // With no province chosen the city field refuses with a toast, and with no city the
        // district field refuses too.
        assertEquals("请选选择省份", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.et_xian);
        assertEquals("请选选择城市", ShadowToast.getTextOfLatestToast());
        // pick needs rows in the dialog, so the province list request must be answered before the
        // picker opens; the later waits do the same for each level.
        answered("getProvinceAll", 1);
        tap(add, R.id.et_country);
        pick("四川省");
        answered("getCityByProvince", 1);
        tap(add, R.id.et_city);
        pick("成都市");
        answered("getRegionByCity", 1);
        tap(add, R.id.et_xian);
        pick("武侯区");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13800001111");
        ((EditText) add.findViewById(R.id.et_adress)).setText("科华北路1号");
        // the name is not checked here: the server's message
        tap(add, R.id.btn_save);
        // The save goes out without a name and the refusal is the server's toast, so it is awaited
        // rather than read at once.
        waitUntil("the answer", () -> "请填写收货人姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.tv_name)).setText("阿明");
        tap(add, R.id.btn_save);
        waitUntil("the save", add::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        // Index 0 is the customer's seeded address, so the new one lands at index 1; the expected
        // ids are the ones the server's region data gives for the picked rows.
        Store.Address saved = server().store().addresses.get(1);
        assertEquals("阿明 11/113 科华北路1号 1", saved.name + " " + saved.city_id + "/" + saved.region_id + " "
                + saved.address + " " + saved.is_default);
        // The list shows the new row only after a pause and resume, which the two-row wait below
        // confirms.
        listScreen.pause().resume();
        ListView rows = list.findViewById(R.id.lv_adress);
        waitUntil("the new list", () -> rows.getAdapter().getCount() == 2);
        assertTrue(screen(list).contains("四川省成都市武侯区  科华北路1号"));
    }

    @Test
    public void anotherProvinceOffersNoneOfTheFirstOnesCities() throws Exception {
        signIn(CUSTOMER, PASSWORD);
        AdressActivity list = addresses(user()).get();
        tap(list, R.id.btn_add);
        AdressAddActivity add = next(list, AdressAddActivity.class);
        answered("getProvinceAll", 1);
        tap(add, R.id.et_country);
        pick("四川省");
        answered("getCityByProvince", 1);
        // With the server stopped, picking a second province sends a city request that gets no
        // answer.
        server().stop();   // 云南省's cities don't come
        tap(add, R.id.et_country);
        pick("云南省");
        // waitForAnswers lets the failed request settle before the city field is tapped, so its
        // toast reflects the state after switching.
        waitForAnswers();
        tap(add, R.id.et_city);
        // The city field reports that no province is chosen, so the first province's selection did
        // not carry over to the second.
        assertEquals("请选选择省份", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsAnAddress() throws Exception {
        secondAddress();
        signIn(CUSTOMER, PASSWORD);
        AdressActivity list = addresses(user()).get();
        ListView rows = list.findViewById(R.id.lv_adress);
        // Row 0 is the seeded address; its edit link, not the row itself, opens AdressEditActivity
        // with that address.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_edit).performClick();
        AdressEditActivity edit = next(list, AdressEditActivity.class);
        String shown = screen(edit);
        assertTrue(shown, shown.contains("修改资料") && shown.contains("绵阳市") && shown.contains("临园路东段58号3栋2单元"));
        // The edit screen requests the saved city's regions when it opens.
        answered("getRegionByCity", 1);
        tap(edit, R.id.et_country);
        pick("云南省");
        // Two city requests: one before the pick and one for 云南省; after it the city field is
        // cleared.
        answered("getCityByProvince", 2);
        assertEquals("", text(edit, R.id.et_city));
        // saved now, it sends none of 四川省's city and region (without a name the server refuses it)
        ((EditText) edit.findViewById(R.id.tv_name)).setText("");
        // Blanking the name makes the server refuse the save, so the request can be read from the
        // log without the store changing.
        tap(edit, R.id.btn_save);
        answered("setAddress", 1);
        String sent = server().log().stream().filter(l -> l.contains("/api/setAddress ")).findFirst().get();
        // The logged setAddress request shows city_id and region_id sent empty after the province
        // change.
        assertTrue(sent, sent.contains("city_id=, ") && sent.contains("region_id=, "));
        tap(edit, R.id.et_xian);
        assertEquals("请选选择城市", ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.et_city);
        pick("昆明市");
        // This second region request is the one for 昆明市; the first came when the screen opened.
        answered("getRegionByCity", 2);
        tap(edit, R.id.et_xian);
        pick("盘龙区");
        ((EditText) edit.findViewById(R.id.tv_name)).setText("小美美");
        tap(edit, R.id.btn_save);
        waitUntil("the save", edit::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        Store.Address a = server().store().addresses.get(0);
        // Index 0 is the edited address; 2/21/212 are the server's ids for the picked province,
        // city and district.
        assertEquals("小美美 2/21/212", a.name + " " + a.province_id + "/" + a.city_id + "/" + a.region_id);
        // The count staying at 2 shows that editing updated the row in place instead of adding
        // one.
        assertEquals(2, server().store().addresses.size());
    }

    @Test
    public void editOpenedWithoutAnAddressSavesANewOne() throws Exception {
        signIn(CUSTOMER, PASSWORD);
        // With no address in the intent, the edit screen starts blank and its save adds a new row.
        AdressEditActivity edit = Robolectric.buildActivity(AdressEditActivity.class).setup().get();
        tap(edit, R.id.et_city);
        assertEquals("请选选择省份", ShadowToast.getTextOfLatestToast());
        answered("getProvinceAll", 1);
        tap(edit, R.id.et_country);
        pick("四川省");
        ((EditText) edit.findViewById(R.id.tv_name)).setText("阿明");
        ((EditText) edit.findViewById(R.id.tv_phone)).setText("13800001111");
        ((EditText) edit.findViewById(R.id.et_adress)).setText("科华北路1号");
        tap(edit, R.id.btn_save);
        waitUntil("the save", edit::isFinishing);
        // Only a province was picked, so the new row at index 1 carries province_id 1.
        assertEquals("阿明 1", server().store().addresses.get(1).name + " " + server().store().addresses.get(1).province_id);
    }

    // ---- profile ----

    @Test
    public void showsTheProfileAndItsMenu() {
        // A guest main screen: the profile tab starts nothing and shows an alert instead.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(guest, R.id.tv_label_5);
        assertEquals(null, shadowOf(guest).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        signIn(CUSTOMER, PASSWORD);
        UserInfoActivity user = user();
        AdapterView<?> works = user.findViewById(R.id.gv_list);
        // The works grid fills from its own request, so the screen text is read only after it
        // holds one item.
        waitUntil("the works", () -> works.getAdapter().getCount() == 1);
        String shown = screen(user);
        assertTrue(shown, shown.contains("小美") && shown.contains("积分：260") && shown.contains("今天新做的发型，开心"));
        // A customer sees the member card icon and not the employee entry.
        assertEquals(View.VISIBLE, user.findViewById(R.id.iv_member_card).getVisibility());
        assertEquals(View.GONE, user.findViewById(R.id.tv_employee).getVisibility());
        tap(user, R.id.tv_no_send);
        Intent orders = shadowOf(user).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), orders.getComponent().getClassName());
        // -9 as the default tells a missing extra apart from the expected order_status 0.
        assertEquals(0, orders.getIntExtra("order_status", -9));
        assertEquals("18", orders.getStringExtra("block_id"));
        tap(user, R.id.tv_update_userinfo);
        assertEquals(UserInfoUpdateActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editsAvatarNicknameSexAndBirthday() throws Exception {
        signIn(CUSTOMER, PASSWORD);
        UserInfoActivity user = user();
        tap(user, R.id.tv_update_userinfo);
        UserInfoUpdateActivity update = next(user, UserInfoUpdateActivity.class);
        // The birthday field shows the server's stored value once the screen opens.
        assertEquals("1995-06-18", text(update, R.id.tv_time));
        // no client check: an empty nickname gets the server's message and the form stays
        ((EditText) update.findViewById(R.id.et_name)).setText("");
        tap(update, R.id.btn_save);
        waitUntil("the answer", () -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        // choosePhoto hands back a generated picture; the app uploads it and the upload toast is
        // awaited.
        choosePhoto(update, R.id.iv_photo);
        waitUntil("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) update.findViewById(R.id.et_name)).setText("美美");
        // Choosing rb_nan is stored on the server as sex 1, as asserted below.
        tap(update, R.id.rb_nan);
        tap(update, R.id.tv_time);
        // The date picker is a dialog, so its DatePicker and confirm button are found by walking
        // the dialog's decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months count from 0, so month 0 with day 2 of 1996 gives 1996-01-02.
        find(picker, DatePicker.class, null).updateDate(1996, 0, 2);
        find(picker, TextView.class, "确定").performClick();
        assertEquals("1996-01-02", text(update, R.id.tv_time));
        tap(update, R.id.btn_save);
        waitUntil("the save", update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Store.User u = server().store().userByPhone(CUSTOMER);
        assertEquals("美美 1 1996-01-02", u.nickname + " " + u.sex + " " + u.birthday);
        // The uploaded photo's stored path, not the local file, ends up as the avatar.
        assertTrue(u.head_img, u.head_img.startsWith("upload/picture/"));
    }

    @Test
    public void leavingTheEditScreenAtOnceShowsNoLoaderOnIt() {
        signIn(CUSTOMER, PASSWORD);
        UserInfoActivity user = user();
        tap(user, R.id.tv_update_userinfo);
        ActivityController<UserInfoUpdateActivity> update =
                Robolectric.buildActivity(UserInfoUpdateActivity.class, shadowOf(user).getNextStartedActivity()).setup();
        // Dialogs shown so far are counted first, since earlier screens may already have shown
        // some.
        int dialogs = ShadowDialog.getShownDialogs().size();
        update.get().findViewById(R.id.btn_save).performClick();
        // Finishing and destroying the screen before the request returns must add no loader
        // dialog, so the count must not change.
        update.get().finish();   // back before the loader shows
        update.pause().stop().destroy();
        waitForAnswers();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    // ---- VIP cards and members ----

    @Test
    public void buysAVipCardThatStaysUnpaid() {
        signIn(CUSTOMER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tv_qingzika entry on the main screen opens the card list.
        tap(main, R.id.tv_qingzika);
        CardListActivity cards = next(main, CardListActivity.class);
        TabLayout tabs = cards.findViewById(R.id.tab_card_list);
        // Tabs come from the server's card list, so the test waits for all four.
        waitUntil("the cards", () -> tabs.getTabCount() == 4);
        // Selecting the third tab shows that card's price.
        tabs.getTabAt(2).select();
        assertEquals("￥1980.00", text(cards, R.id.tv_card_price));
        tap(cards, R.id.bt_save);
        Dialog buy = ShadowDialog.getLatestDialog();
        tap(buy, R.id.btn_confirm);
        // Confirming before ticking the agreement box is refused with a toast and no request.
        assertEquals("请认真阅读贵宾协议细则并点击方框同意遵守细则", ShadowToast.getTextOfLatestToast());
        ((CheckBox) buy.findViewById(R.id.cb_is_agree)).setChecked(true);
        ((EditText) buy.findViewById(R.id.edt_id_card)).setText("510703199001011234");
        tap(buy, R.id.btn_confirm);
        waitUntil("the order", cards::isFinishing);
        PayOrderActivity pay = next(cards, PayOrderActivity.class);
        // The chosen tab's buy_type and the typed ID number reach PayOrderActivity as string
        // extras.
        assertEquals("2 510703199001011234", pay.getIntent().getStringExtra("buy_type") + " " + pay.getIntent().getStringExtra("id_card"));
        assertEquals("￥:1980.00", text(pay, R.id.tv_price));
        tap(pay, R.id.bt_save);
        // Payment is refused by the billing answer's toast, so the order stays unpaid.
        waitUntil("the billing answer", () -> "微信支付不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        List<Store.Order> orders = server().store().orders;
        // The last order in the store is the one this purchase created.
        Store.Order order = orders.get(orders.size() - 1);
        assertEquals("2 1980.00 0", order.buy_type + " " + order.total_price + " " + order.pay_status);
    }

    @Test
    public void showsACardsMembers() {
        // secondMember adds a child to card 1, so the list shows two members.
        secondMember();
        signIn(CUSTOMER, PASSWORD);
        MemberRegisterActivity members = members(user());
        RecyclerView rows = members.findViewById(R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        String shown = screen(members);
        assertTrue(shown, shown.contains("亲子卡") && shown.contains("小宝") && shown.contains("儿童"));
        tap(members, R.id.btn_add_member);
        Intent add = shadowOf(members).getNextStartedActivity();
        assertEquals(MemberRegisterAddActivity.class.getName(), add.getComponent().getClassName());
        // The add screen gets the card's vip_id, 1 here.
        assertEquals(1, add.getIntExtra("vip_id", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsAMemberWithAFacePhoto() throws Exception {
        signIn(CUSTOMER, PASSWORD);
        MemberRegisterActivity members = members(user());
        tap(members, R.id.btn_add_member);
        MemberRegisterAddActivity add = next(members, MemberRegisterAddActivity.class);
        // Saving before a face photo is chosen is refused locally.
        tap(add, R.id.bt_save);
        assertEquals("请先添加人脸", ShadowToast.getTextOfLatestToast());
        choosePhoto(add, R.id.iv_add);
        ((EditText) add.findViewById(R.id.ev_name)).setText("小宝");
        ((EditText) add.findViewById(R.id.ev_phone)).setText("13800002222");
        // The child switch is stored as is_child 1.
        tap(add, R.id.switch_child);
        tap(add, R.id.bt_save);
        waitUntil("the member", add::isFinishing);
        assertEquals("人脸录入成功", ShadowToast.getTextOfLatestToast());
        // Index 1 because the seeded member sits at index 0.
        Store.Member m = server().store().members.get(1);
        assertEquals("1 小宝 13800002222 1", m.vip_id + " " + m.name + " " + m.phone + " " + m.is_child);
        assertTrue(m.face_img, m.face_img.startsWith("upload/picture/"));
    }

    @Test
    public void membersByCardTypeOpensTheAddScreen() {
        signIn(CUSTOMER, PASSWORD);
        // card_id 2 shows the include_2 layout and hides include_1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MemberListActivity.class).putExtra("card_id", 2);
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.include_2).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.include_1).getVisibility());
        tap(list, R.id.tv_add);
        MemberRegisterAddActivity add = next(list, MemberRegisterAddActivity.class);
        assertTrue(screen(add).contains("添加人脸"));
    }

    // ---- rules and error paths ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberChecksRunInOrderAndTheCardLimitHolds() throws Exception {
        // secondMember fills card 1 to two members before this test adds a third.
        secondMember();
        signIn(CUSTOMER, PASSWORD);
        MemberRegisterActivity members = members(user());
        tap(members, R.id.btn_add_member);
        MemberRegisterAddActivity add = next(members, MemberRegisterAddActivity.class);
        choosePhoto(add, R.id.iv_add);
        tap(add, R.id.bt_save);
        // The checks run in order: name first, then phone, then the server's limit.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ev_name)).setText("小贝");
        tap(add, R.id.bt_save);
        // A phone is required unless the child switch is on.
        assertEquals("请输入联系电话(若是儿童请切换儿童选项)", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ev_phone)).setText("13800003333");
        tap(add, R.id.bt_save);
        waitUntil("the answer", () -> "该会员卡最多登记2人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The limit refusal comes before any addFace request, and the store still holds two
        // members.
        assertFalse(server().log().toString().contains("addFace"));
        assertEquals(2, server().store().members.size());
    }

    @Test
    public void anExpiredLoginClosesTheProfileAndKeepsTheAddressListEmpty() throws Exception {
        signIn(CUSTOMER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the main screen's own index call keeps it from failing once the tokens are
        // cleared.
        answered("index", 1);
        // With no stored tokens, the next authenticated request is answered as an expired login.
        server().store().user_tokens.clear();
        tap(main, R.id.tv_label_5);
        UserInfoActivity user = next(main, UserInfoActivity.class);
        waitUntil("the answer", user::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Resetting toasts keeps the next wait from matching the previous message.
        ShadowToast.reset();
        AdressActivity list = Robolectric.buildActivity(AdressActivity.class).setup().get();
        waitUntil("the answer", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the expired-login answer the address list stays empty.
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_adress)).getAdapter().getCount());
    }

    @Test
    public void staffSeeTheEmployeeEntryAndNoMemberCard() {
        signIn(STAFF, PASSWORD);
        UserInfoActivity user = user();
        assertEquals(View.VISIBLE, user.findViewById(R.id.tv_employee).getVisibility());
        // For staff the member card is INVISIBLE, not GONE, while the employee entry is shown.
        assertEquals(View.INVISIBLE, user.findViewById(R.id.iv_member_card).getVisibility());
        tap(user, R.id.tv_employee);
        assertEquals(ManagerMainActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardListWithoutCardsSaysSoAndBuyingNeedsALogin() {
        // Removing every kind-3 card leaves the list opened by tv_ertongs with nothing to show.
        server().store().cards.removeIf(c -> c.kind == 3);
        // No sign-in in this test, so buying meets the login alert.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_ertongs);
        CardListActivity cards = next(main, CardListActivity.class);
        waitUntil("the answer", () -> "暂无会员卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((TabLayout) cards.findViewById(R.id.tab_card_list)).getTabCount());
        tap(cards, R.id.bt_save);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No payGoodsOrder request is logged, so the alert came before any order.
        assertTrue(server().log().toString(), !server().log().toString().contains("payGoodsOrder"));
    }

    // ---- helpers ----

    /** Clicks a view and lets the main looper run (ButterKnife ignores a second click until then). */
    private static void tap(Object where, int id) {
        // where must be an Activity or a Dialog; anything else fails the cast.
        View view = where instanceof Activity ? ((Activity) where).findViewById(id) : ((Dialog) where).findViewById(id);
        view.performClick();
        // Idling runs the posted work the click queued before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserInfoActivity user() {
        // Opens the profile from a new main screen through its profile tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_label_5);
        UserInfoActivity user = next(main, UserInfoActivity.class);
        // A non-empty name shows the profile's server answer has been applied.
        waitUntil("the profile", () -> text(user, R.id.tv_name).length() > 0);
        return user;
    }

    private static ActivityController<AdressActivity> addresses(UserInfoActivity user) {
        // The address screen is built from the intent the profile started, so the controller can
        // later be paused and resumed.
        tap(user, R.id.tv_address);
        ActivityController<AdressActivity> screen = Robolectric.buildActivity(AdressActivity.class,
                shadowOf(user).getNextStartedActivity()).setup();
        ListView rows = screen.get().findViewById(R.id.lv_adress);
        // The expected count comes from the store's uid-1 rows, so the wait matches whatever a
        // test seeded.
        int count = (int) server().store().addresses.stream().filter(a -> a.uid == 1).count();
        waitUntil("the addresses", () -> rows.getAdapter().getCount() == count);
        return screen;
    }

    private static MemberRegisterActivity members(UserInfoActivity user) {
        // The member card icon opens the member list.
        tap(user, R.id.iv_member_card);
        return next(user, MemberRegisterActivity.class);
    }

    private static void secondAddress() {
        // id 2 and uid 1 place this row among the signed-in customer's addresses, after the seeded
        // one.
        Store.Address a = new Store.Address();
        a.id = 2;
        a.uid = 1;
        a.name = "阿明";
        a.phone = "13800001111";
        a.province_id = 1;
        a.city_id = 11;
        a.region_id = 113;
        a.address = "科华北路1号";
        server().store().addresses.add(a);
    }

    private static void secondMember() {
        // A child row with empty phone, ID card and face, on vip card 1.
        Store.Member m = new Store.Member();
        m.id = 2;
        m.vip_id = 1;
        m.uid = 1;
        m.name = "小宝";
        m.phone = "";
        m.is_child = 1;
        m.id_card = "";
        m.face_img = "";
        server().store().members.add(m);
    }

    /** Waits for the stand-in's n-th answer to an endpoint and for the app to take it in. */
    private static void answered(String endpoint, int calls) throws InterruptedException {
        // Counts logged calls to the endpoint, so calls=2 waits for the second one; the trailing
        // space keeps a prefix from matching a longer name.
        waitUntil(endpoint, () -> server().log().stream().filter(l -> l.contains("/api/" + endpoint + " ")).count() >= calls);
        // The log entry can appear before the app handles the reply; the pause and idle let the
        // reply's callbacks run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a SelectCityDialog row by its name. */
    private static void pick(String name) {
        // Rows are built from the adapter, and the first TextView in each holds the name compared.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_city);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) find(list.getAdapter().getView(i, null, list), TextView.class, null)).getText().toString())) {
                // performItemClick with position and id both i fires the dialog's item listener
                // without a real view.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing name fails the test instead of leaving the dialog open.
        throw new AssertionError("no " + name + " in the list");
    }

    /** The photo popup's 从相册选择, answered with a picture file as the picker's result. */
    private static void choosePhoto(Activity screen, int id) throws Exception {
        // Tapping the view opens the photo popup; its pick button starts the picker for a result.
        tap(screen, id);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        // The file sits in the app's cache dir so the result URI points at a readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 320x240 bitmap written as PNG gives the app a real image to decode and upload.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is paired with the intent the screen started, so it reaches the matching
        // request code.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, Class<V> type, String text) {
        // Depth-first search: a non-null text is only usable when type is a TextView kind, because
        // of the cast.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // null when no view in the tree matches.
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes one intent off the started-activity queue, so two calls need two starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        // Fails if the started screen is another class, before building it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView or a subclass, such as EditText.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
