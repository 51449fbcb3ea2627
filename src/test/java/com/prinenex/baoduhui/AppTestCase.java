package com.prinenex.baoduhui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenex.baoduhui.ui.LoginActivity;
import com.prinenex.baoduhui.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: a fresh seed for each test, always on the
 * port that UrlCommon was given when it first loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** Seeded accounts: a customer, and a customer account that is also staff. */
    protected static final String CUSTOMER = "13800000000";
    protected static final String STAFF = "13900000001";
    protected static final String PASSWORD = "123456";
    private static BackendServer server;

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps its roots in a static cache; each Robolectric test has its own storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("baoduhui.base_ip", server.baseUrl());
        } else {
            int port = server.getPort();
            server.stop();
            server = BackendServer.start(port);
        }
    }

    /**
     * ButterKnife turns clicks off for one main-looper turn after each click: run that turn before Robolectric
     * drops the looper's queue, or the next test's clicks are dead. Pending frames of this test's screens run too.
     */
    @After
    public void runMainLooper() {
        // Answers still on their way belong to this test: let them arrive before the next one starts.
        waitForAnswers();
    }

    /** Waits until HttpUtils has no call left in flight and its answers have reached the screens. */
    protected static void waitForAnswers() {
        ThreadPoolExecutor http;
        try {
            Field executor = HttpUtils.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            http = (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil("HttpUtils' last answers", () -> http.getActiveCount() == 0 && http.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static BackendServer server() {
        return server;
    }

    /** Signs in through ui.LoginActivity as the login dialog opens it (code 1002: it finishes once signed in). */
    protected static LoginActivity signIn(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("code", 1002);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_ver)).setText(password);
        login.findViewById(R.id.btn_save).performClick();
        waitUntil("the login", login::isFinishing);
        return login;
    }

    /** Runs the main looper (where HttpUtils delivers its answers) until the condition holds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lays the activity's window out at 1080 x 1920, as a phone screen would. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Screens show LoadingDialog until their answer has been handled. */
    protected static boolean loading() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof com.prinenex.baoduhui.view.LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** A finger drag down (positive) or up (negative) across a SmartRefreshLayout. */
    protected static void drag(Activity activity, int id, int dy) {
        layout(activity);
        View v = activity.findViewById(id);
        float x = v.getWidth() / 2f;
        float y = dy > 0 ? 10 : v.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The texts an activity shows, one visible TextView a line. */
    protected static String screen(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
