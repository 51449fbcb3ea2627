/*
 * Drives launch, privacy consent, login, registration, password reset, logout and silent re-login
 * through real activities under Robolectric, against the server that AppTestCase's server()
 * exposes. Each test arranges state with helpers such as savedAccount and gps. It then clicks
 * views by id through tap, which idles the main looper after each click, and waits for
 * asynchronous answers with waitUntil. A started screen is read from its launcher's shadow and
 * built from that Intent, so a flow moves one activity at a time. Results are checked in toasts,
 * the CommonUtils preferences and the server's store and request log.
 */
package com.prinenex.baoduhui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.MyApplication;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.LoginActivity;
import com.prinenex.baoduhui.ui.ResetPasswordActivity;
import com.prinenex.baoduhui.ui.StartActivity;
import com.prinenex.baoduhui.ui.WebViewActivity;
import com.prinenex.baoduhui.ui.manager.ManagerMainActivity;
import com.prinenex.baoduhui.ui.user.RegiterActivity;
import com.prinenex.baoduhui.ui.user.UserInfoActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Start, login and account, run as a user reaches them. */
public class AccountJobsTest extends AppTestCase {

    /**
     * Every CommonUtils and SharedPreferencesUtils read and write in these tests goes through this
     * application context, so the assertions see the same preferences the activities wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- privacy dialog ----

    @Test
    public void privacyDialogOpensBothPagesAndComesBackUntilAccepted() {
        // The controller is kept so this first launch can be paused, stopped and destroyed before
        // a second launch is built.
        ActivityController<StartActivity> launch = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = launch.get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        tap(privacy, R.id.tv_xieyi);
        // The dialog stays usable after its first link starts a page, since the next tap on the
        // same dialog starts another page.
        Intent page = shadowOf(start).getNextStartedActivity();
        assertEquals(server().baseUrl() + "privacy.html", page.getStringExtra("url"));
        tap(privacy, R.id.tv_xieyi2);
        assertEquals(server().baseUrl() + "terms_of_use.html", shadowOf(start).getNextStartedActivity().getStringExtra("url"));
        // The first captured Intent is built into a WebViewActivity to show that the url it
        // carries loads real page content.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertTrue(screen(web).contains("协议"));

        // refusing ends the app; the dialog returns on the next launch
        tap(privacy, R.id.tv_close);
        assertTrue(start.isFinishing());
        launch.pause().stop().destroy();
        // Refusing writes no isFirst key; only the tv_ok tap further down creates it, and that is
        // what separates a refused launch from an accepted one.
        assertFalse(SharedPreferencesUtils.hasKey(app, "isFirst"));
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        // The new launch shows a different dialog object, so this checks that a fresh privacy
        // dialog is shown rather than the old one still open.
        assertTrue(again != privacy && again.isShowing());
        // While the dialog is up, nothing has been started on the application.
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(again, R.id.tv_ok);
        assertTrue(SharedPreferencesUtils.hasKey(app, "isFirst"));
    }

    // ---- launch ----

    @Test
    public void savedStaffAccountLogsInAfterDeniedLocationAndOpensStaffHome() {
        // savedAccount also sets isFirst to false, so this launch goes past the privacy dialog and
        // logs in with the saved phone and password.
        savedAccount(STAFF, PASSWORD);
        gps(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The denied permission is answered through the real callback. The toast asks for the
        // permission, but a latitude is still stored, so the login goes ahead without a device
        // fix.
        answerPermission(start, PackageManager.PERMISSION_DENIED);
        assertEquals("请开启定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals("31.136267", CommonUtils.getLat(app));

        // A staff account is answered with a role menu. It cannot be cancelled, so the flow only
        // continues once a role is picked.
        Dialog menu = waitForDialogWith("以员工身份登录");
        assertFalse(shadowOf(menu).isCancelable());
        click(menu, "以员工身份登录");
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ManagerMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // The staff choice stores the user session (user id 2, whose token the server maps back to
        // user 2) and also a separate personnel token.
        assertEquals("2", CommonUtils.getUserId(app));
        assertEquals(2, (int) server().store().user_tokens.get(CommonUtils.getToken(app)));
        assertFalse(CommonUtils.getPersonnelToken(app).isEmpty());
        ManagerMainActivity staff = Robolectric.buildActivity(ManagerMainActivity.class, next).setup().get();
        assertTrue(screen(staff).contains("员工中心"));
    }

    // ---- login ----

    @Test
    public void loginFromHomeChecksItsFieldsAndOpensHome() {
        LoginActivity login = loginFromHome();
        // The fields are checked in order: an empty account is refused before the password is
        // looked at, and the third attempt is the first to reach the server.
        type(login, R.id.et_phone, "");
        tap(login, R.id.btn_save);
        assertEquals("请输入账户", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, CUSTOMER);
        tap(login, R.id.btn_save);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_ver, "654321");
        tap(login, R.id.btn_save);
        // The refusal comes back asynchronously, so the test waits for the toast and then checks
        // that no user id was saved.
        waitUntil("the wrong password", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", CommonUtils.getUserId(app));

        type(login, R.id.et_ver, PASSWORD);
        tap(login, R.id.btn_save);
        waitUntil("the home screen", login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home starts as a new task with the back stack cleared, so the login is not left behind
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("1", CommonUtils.getUserId(app));
        assertEquals(PASSWORD, CommonUtils.getPassword(app));
        assertEquals("小美", CommonUtils.getUserInfo(app).getNickname());
        assertEquals(1, (int) server().store().user_tokens.get(CommonUtils.getToken(app)));
    }

    // ---- browse without logging in ----

    @Test
    public void browseWithoutLoggingInClosesTheLogin() {
        LoginActivity login = loginFromHome();
        // Browsing as a guest finishes the login at once. The server log confirms that no login
        // request was made.
        tap(login, R.id.tv_to_look_look);
        assertTrue(login.isFinishing());
        assertEquals("", CommonUtils.getUserId(app));
        assertFalse(server().log().toString().contains("/api/login"));
    }

    // ---- register ----

    @Test
    public void registerWithTheSmsCode() {
        // The referral field et_code is filled with the CUSTOMER phone; the server stores it as
        // the new user's top_phone, as asserted after the registration.
        RegiterActivity reg = open(loginFromHome(), R.id.btn_register, RegiterActivity.class);
        type(reg, R.id.et_phone, "13700000001");
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_password_config, "abc123");
        type(reg, R.id.et_code, CUSTOMER);
        // With the agreement box unchecked, the save is refused before any request is made.
        tap(reg, R.id.ibtn_save);
        assertEquals("请认真阅读协议后同意并勾选", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        // The confirmation differs from the password. After the looper idles, the log holds no
        // /api/reg call, so the mismatch is caught on the device.
        type(reg, R.id.et_password_config, "abc124");
        tap(reg, R.id.ibtn_save);
        idle();
        assertFalse(server().log().toString().contains("/api/reg"));

        tap(reg, R.id.tv_xieyi);
        assertEquals(server().baseUrl() + "privacy.html", shadowOf(reg).getNextStartedActivity().getStringExtra("url"));
        type(reg, R.id.et_password_config, "abc123");
        // sms taps btn_ver and returns the code the server logged for this phone. The button's
        // label then turns into the countdown text checked next.
        String code = sms(reg, "13700000001");
        assertEquals("60s后重新获取", ((TextView) reg.findViewById(R.id.btn_ver)).getText().toString());
        // The code typed is any six-digit value other than the one sent; picking one of two fixed
        // values ensures the server sees a mismatch.
        type(reg, R.id.et_ver, code.equals("111111") ? "222222" : "111111");
        tap(reg, R.id.ibtn_save);
        waitUntil("the wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        type(reg, R.id.et_ver, code);
        tap(reg, R.id.ibtn_save);
        waitUntil("the registration", reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The stored user holds exactly the password and referrer phone the screen sent.
        Store.User user = server().store().userByPhone("13700000001");
        assertEquals("abc123", user.password);
        assertEquals(CUSTOMER, user.top_phone);

        // a second account, referred by the first, then signs in
        RegiterActivity second = open(loginFromHome(), R.id.btn_register, RegiterActivity.class);
        type(second, R.id.et_phone, "13700000002");
        type(second, R.id.et_password, "xyz789");
        type(second, R.id.et_password_config, "xyz789");
        type(second, R.id.et_code, "13700000001");
        ((CheckBox) second.findViewById(R.id.cb_agree)).setChecked(true);
        // The second account gets its own fresh code, read from the log lines for its phone.
        type(second, R.id.et_ver, sms(second, "13700000002"));
        tap(second, R.id.ibtn_save);
        waitUntil("the second registration", second::isFinishing);
        assertEquals("13700000001", server().store().userByPhone("13700000002").top_phone);
        // Signing in with the second account's credentials saves its phone, which shows that the
        // new account can log in.
        signIn("13700000002", "xyz789");
        assertEquals("13700000002", CommonUtils.getPhone(app));
    }

    // ---- reset the password ----

    @Test
    public void resetThePasswordChecksEachFieldInOrder() {
        ResetPasswordActivity reset = open(loginFromHome(), R.id.btn_reset, ResetPasswordActivity.class);
        // Each row gives the toast expected on the next save, then a field id name and the value
        // to type before the following save. Worked through: an empty phone, then an empty
        // password, then an empty confirmation, then an empty code. The last row expects the
        // mismatch message because new456 and new457 differ, and it types nothing.
        String[][] steps = {{"请输入您的注册手机号", "et_phone", CUSTOMER}, {"请输入新密码", "et_password", "new456"},
                {"再次输入新密码", "et_password_config", "new457"}, {"请输入验证码", "et_ver", "000000"}, {"两次密码不一致", null, null}};
        for (String[] step : steps) {
            tap(reset, R.id.ibtn_save);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            if (step[1] != null) {
                // The field id is resolved from its resource name at run time, which lets the
                // table hold plain strings instead of R.id constants.
                type(reset, reset.getResources().getIdentifier(step[1], "id", reset.getPackageName()), step[2]);
            }
        }
        // Fixing the confirmation and typing the code just sent lets the fifth save pass and reach
        // the server.
        type(reset, R.id.et_password_config, "new456");
        type(reset, R.id.et_ver, sms(reset, CUSTOMER));
        tap(reset, R.id.ibtn_save);
        waitUntil("the reset", reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new456", server().store().userByPhone(CUSTOMER).password);

        // signed in, the screen fills in the account's phone
        signIn(STAFF, PASSWORD);
        // Built with no extras while the staff account is signed in, the screen fills et_phone
        // from the saved phone, as the assert shows.
        ResetPasswordActivity staff = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        assertEquals(STAFF, ((EditText) staff.findViewById(R.id.et_phone)).getText().toString());
        type(staff, R.id.et_password, "staff9");
        type(staff, R.id.et_password_config, "staff9");
        type(staff, R.id.et_ver, sms(staff, STAFF));
        tap(staff, R.id.ibtn_save);
        waitUntil("the second reset", staff::isFinishing);
        // Signing in again with the new password proves that the reset reached the server's store.
        signIn(STAFF, "staff9");
        assertEquals("2", CommonUtils.getUserId(app));
    }

    // ---- log out ----

    @Test
    public void logOutFromTheProfileClearsTheAccount() {
        signIn(STAFF, PASSWORD);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When a user is signed in, tv_label_5 opens the profile. When signed out, the same tile
        // shows the login prompt checked at the end of this test.
        UserInfoActivity info = open(home, R.id.tv_label_5, UserInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_name);
        // The profile is filled by an asynchronous request, so the test waits for the staff user's
        // name before reading other views.
        waitUntil("the profile", () -> "张伟".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_employee).getVisibility());
        tap(info, R.id.btn_out);
        assertTrue(info.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Joining the four saved values lets one assert show that all of them are now empty.
        assertEquals("", CommonUtils.getUserId(app) + CommonUtils.getPhone(app) + CommonUtils.getPassword(app) + CommonUtils.getToken(app));
        // The cached user info is reset too, so the employee flag shown before the logout is gone.
        assertFalse(CommonUtils.getUserInfo(app).isIs_employee());

        // the profile now asks for a login again
        tap(home, R.id.tv_label_5);
        assertEquals("请登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // ---- silent re-login ----

    @Test
    public void expiredSessionOnHomeLogsInAgainSilently() {
        savedAccount(CUSTOMER, PASSWORD);
        // A token the server does not know makes the home screen's first request fail. The test
        // then waits until the saved token is one the server has issued, which means a fresh login
        // was made with the saved phone and password.
        CommonUtils.setToken(app, "expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the new session", () -> server().store().user_tokens.containsKey(CommonUtils.getToken(app)));
        assertEquals("1", CommonUtils.getUserId(app));
        assertTrue(server().log().toString().contains("-> 1000005"));

        // without a saved phone it only drops the token
        server().store().user_tokens.clear();
        CommonUtils.setPhone(app, "");
        // The log size is taken before the second launch, so only the calls made after it are
        // searched for a login.
        int calls = server().log().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the expired answer", () -> CommonUtils.getToken(app).isEmpty());
        // An extra idle lets any follow-up request be sent and logged before the log is searched.
        idle();
        assertFalse(server().log().subList(calls, server().log().size()).toString().contains("/api/login"));
    }

    // ---- rules and branches ----

    @Test
    public void eachAnswerOfTheLocationClientEndsInTheLogin() {
        savedAccount(CUSTOMER, PASSWORD);
        gps(true);
        // With the permission granted and GPS on, the start screen goes straight to its location
        // client, whose listener located feeds directly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Error code 0 in the saved city stores the fix's latitude (31.47 as a string). The
        // customer is then logged in and sent home.
        located("绵阳市", 0);
        assertEquals("31.47", CommonUtils.getLat(app));
        assertEquals("1", CommonUtils.getUserId(app));
        // a fix in another city is kept in memory only
        located("成都市", 0);
        assertEquals("成都市", MyApplication.getContext().city);
        // The latitude is cleared first, so the next assert shows that the failing fix writes
        // nothing.
        CommonUtils.setLat(app, "");
        // A non-zero error code stores no position, yet the launch still logs in and opens home.
        located("绵阳市", 12);
        assertEquals("", CommonUtils.getLat(app));
        // The three located calls each made exactly one login, which shows that every location
        // answer leads to a login.
        assertEquals(3, count("/api/login"));
    }

    @Test
    public void wrongSavedPasswordAfterTheGpsSettingsOpensHomeAsGuestAndStartRetries() {
        // A wrong saved password with a stale user id: the failed login is expected to clear both
        // the id and the token.
        savedAccount(CUSTOMER, "000000");
        CommonUtils.setUserId(app, "1");
        // With GPS off, the start screen first shows a dialog whose positive button opens the
        // location source settings for a result.
        gps(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Coming back from the settings cancelled still continues the launch and stores a
        // latitude.
        shadowOf(start).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitUntil("the home screen", start::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals("31.400761", CommonUtils.getLat(app));
        assertEquals("", CommonUtils.getUserId(app) + CommonUtils.getToken(app));
        // After a failed login, tv_start on the still-built start screen tries again, which shows
        // up as a second /api/login call.
        tap(start, R.id.tv_start);
        waitUntil("the second login", () -> count("/api/login") == 2);
    }

    @Test
    public void staffLoginFromHomeCanChooseTheCustomerHome() {
        LoginActivity login = loginFromHome();
        type(login, R.id.et_phone, STAFF);
        type(login, R.id.et_ver, PASSWORD);
        tap(login, R.id.btn_save);
        // The same role menu appears when a staff account logs in from the home screen's login.
        Dialog menu = waitForDialogWith("以用户身份登录");
        assertFalse(shadowOf(menu).isCancelable());
        click(menu, "以用户身份登录");
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Even with the customer role chosen, the personnel token is saved and is known to the
        // server. The personnel id is that of the employee linked to user 2.
        assertTrue(server().store().employee_tokens.containsKey(CommonUtils.getPersonnelToken(app)));
        assertEquals(String.valueOf(server().store().employeeOfUser(2).id), CommonUtils.getPersonnelId(app));
    }

    @Test
    public void expiredSessionWithAChangedPasswordLeavesAGuest() {
        savedAccount(CUSTOMER, PASSWORD);
        CommonUtils.setUserId(app, "1");
        CommonUtils.setToken(app, "expired");
        // Changing the password on the server after it was saved makes the silent re-login fail.
        server().store().userByPhone(CUSTOMER).password = "changed";
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the refused login", () -> CommonUtils.getUserId(app).isEmpty());
        // The failed re-login leaves the app as a guest. The log shows the server refused the
        // login as a wrong password.
        assertTrue(server().log().toString().contains("-> 1 密码错误"));
    }

    @Test
    public void refusedSmsAndResetShowTheServerMessageAndKeepTheScreen() {
        RegiterActivity reg = Robolectric.buildActivity(RegiterActivity.class).setup().get();
        // The phone is too short. The test waits for the refusal toast, and the button stays
        // enabled, so no countdown was started.
        type(reg, R.id.et_phone, "1370000");
        tap(reg, R.id.btn_ver);
        waitUntil("the refused SMS", () -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reg.findViewById(R.id.btn_ver).isEnabled());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // This phone has no account in the store, so the reset is refused and the screen stays
        // open for another try.
        type(reset, R.id.et_phone, "13700000009");
        type(reset, R.id.et_password, "abc123");
        type(reset, R.id.et_password_config, "abc123");
        type(reset, R.id.et_ver, "123456");
        tap(reset, R.id.ibtn_save);
        waitUntil("the refused reset", () -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }

    // ---- helpers ----

    /** A launch with saved credentials whose location client answers with this fix; a customer goes straight home. */
    private void located(String city, int error) {
        // Setup starts the location client. The test then hands the listener a fix itself instead
        // of waiting for a provider.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(error);
        fix.setCity(city);
        fix.setLatitude(31.47);
        fix.setLongitude(104.68);
        // mLocationListener is reachable from the test. Calling it runs the same code a real
        // location answer would.
        start.mLocationListener.onLocationChanged(fix);
        waitUntil("the home screen", start::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts the log lines that contain the call followed by a space. For example, "/api/login "
     * matches that request but not a longer path that begins with /api/login.
     */
    private static int count(String call) {
        int n = 0;
        for (String line : server().log()) {
            if (line.contains(call + " ")) {
                n++;
            }
        }
        return n;
    }

    /** The home screen as a guest: the profile tile asks for a login, whose OK opens LoginActivity. */
    private LoginActivity loginFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As a guest, the profile tile shows the login prompt instead of opening the profile.
        tap(home, R.id.tv_label_5);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请登录", shadowOf(ask).getMessage().toString());
        // The looper idles after OK so that the click's startActivity has run before the next
        // Intent is read.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return start(home, LoginActivity.class);
    }

    private <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        // The looper idles so that the click's startActivity has run before start reads it.
        from.findViewById(viewId).performClick();
        idle();
        return start(from, type);
    }

    private <T extends Activity> T start(Activity from, Class<T> type) {
        // start checks that the next started Intent targets the given class, then builds and sets
        // up that activity from the Intent. It fails if nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Asks for the SMS code with btn_ver and reads it from the stand-in's log, as the SMS would bring it. */
    private String sms(Activity screen, String phone) {
        View button = screen.findViewById(R.id.btn_ver);
        button.performClick();
        // The button is disabled once the request is answered, which marks the code as sent.
        waitUntil("the SMS", () -> !button.isEnabled());
        assertEquals("验证码发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        String code = null;
        for (String line : server().log()) {
            // The last matching line wins, so a second request for the same phone returns the
            // newest code. The code is the final six characters of the line, and null is returned
            // if no line matches.
            if (line.startsWith("短信验证码 " + phone + ": ")) {
                code = line.substring(line.length() - 6);
            }
        }
        return code;
    }

    private void savedAccount(String phone, String password) {
        // Setting isFirst to false skips the privacy dialog on launch; the saved phone and
        // password are what the start screen logs in with.
        SharedPreferencesUtils.putBean(app, "isFirst", false);
        CommonUtils.setPhone(app, phone);
        CommonUtils.setPassword(app, password);
    }

    private void gps(boolean on) {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The shadow makes the GPS provider report enabled or disabled, which the start screen
        // checks before asking for settings.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Answers StartActivity's location permission request as the system would. */
    private static void answerPermission(Activity activity, int result) {
        // This replays the last permission request with one result for its single permission, as
        // the system callback would.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    private static Dialog waitForDialogWith(String text) {
        // The role menu appears only after the login answer, so this waits until the newest dialog
        // holds a TextView with exactly this text.
        waitUntil(text, () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, String text) {
        // If no view has the text, find returns null and this click throws.
        find(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

    private static View find(View view, String text) {
        // A depth-first search: the first TextView in child order whose text equals the given text
        // exactly is returned, otherwise null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A click, then the main looper runs: ButterKnife takes the next click only once its re-enabling post has run. */
    private static void tap(Object screen, int id) {
        (screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id)).performClick();
        // Dialogs and activities are both searched by id. The looper idle lets ButterKnife's
        // re-enabling post run, so the next click on the same view is not dropped.
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void idle() {
        // Runs every task posted to the main looper, including the request callbacks that
        // waitUntil is not watching.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
