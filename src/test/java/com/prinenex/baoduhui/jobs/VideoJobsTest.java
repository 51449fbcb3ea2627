/*
 * Drives the app's work-publishing, work-viewing and course screens end to end under Robolectric,
 * with every HTTP call answered by the backend that AppTestCase exposes through server(); tests
 * read and edit its store and check its request log. Each test builds activities with Robolectric.
 * It follows a screen change by popping the started intent with next(), which checks the target
 * class and builds that activity from the same intent so its extras arrive. Answers that come back
 * asynchronously are awaited with waitUntil. The tap, item and touch helpers idle the main looper
 * so posted work has run before the next assertion. settle runs after each test so click state
 * does not carry over.
 */
package com.prinenex.baoduhui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.VideoInfoAdapter;
import com.prinenex.baoduhui.ui.ShotActivity;
import com.prinenex.baoduhui.ui.ShotReleaseActivity;
import com.prinenex.baoduhui.ui.shop.HairStyleActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.ui.user.MyVideoActivity;
import com.prinenex.baoduhui.ui.user.UserInfoActivity;
import com.prinenex.baoduhui.ui.video.MyVideoListActivity;
import com.prinenex.baoduhui.ui.video.VideoDetailsActivity;
import com.prinenex.baoduhui.ui.video.VideoListActivity;
import com.prinenex.baoduhui.ui.video.ZuopinActivity;

import cn.jzvd.JzvdStd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/** Videos and courses, from the home screen against the stand-in. */
public class VideoJobsTest extends AppTestCase {

    /**
     * Granted by the camera and gallery tests before the tap so the app opens its screen at once
     * instead of asking; deniedCameraStartsNothing grants none of them and so reaches the
     * permission request.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // ---- publish a work ----

    @Test
    public void shootPhotoThenRecordVideo() {
        signIn(CUSTOMER, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // Registers camera 0 with the camera shadow; without it Camera.getCameraInfo fails and the
        // shutter only shows the error toast, as cameraThatWontOpenSaysSo checks.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        MainActivity main = home();

        ShotActivity shot = openCamera(main);
        View take = shot.findViewById(R.id.button_take);
        // A DOWN followed at once by an UP, with only a looper idle between them, is a short
        // press, which the assertions below show takes a photo rather than recording.
        touch(take, MotionEvent.ACTION_DOWN);
        touch(take, MotionEvent.ACTION_UP);
        assertEquals("拍摄完成", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes the intent, so the second round below sees only what the
        // second ShotActivity starts.
        Intent photo = shadowOf(shot).getNextStartedActivity();
        assertEquals(ShotReleaseActivity.class.getName(), photo.getComponent().getClassName());
        // The default passed here is true, so this passes only if is_mp4 is present and false.
        assertFalse(photo.getBooleanExtra("is_mp4", true));
        // The saved photo must exist and have content, not just a path.
        assertTrue(new File(photo.getStringExtra("videoPath")).length() > 0);
        assertTrue(shot.isFinishing());

        shot = openCamera(main);
        take = shot.findViewById(R.id.button_take);
        touch(take, MotionEvent.ACTION_DOWN);
        // a long press; Robolectric runs the 15 s progress ring through at once, so recording stops at its cap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowToast.showedToast("开始录制"));
        touch(take, MotionEvent.ACTION_UP);
        // Drains the work posted when the press ends, so the stop-recording toast and the release
        // intent exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录制结束", ShadowToast.getTextOfLatestToast());
        Intent video = shadowOf(shot).getNextStartedActivity();
        // Default false here, so is_mp4 must be present and true for a recording.
        assertTrue(video.getBooleanExtra("is_mp4", false));
        assertTrue(video.getStringExtra("videoPath").endsWith(".mp4"));
    }

    /**
     * Nothing is granted in this test, so the take-photo option raises a runtime request, which is
     * then answered with every permission denied.
     */
    @Test
    public void deniedCameraStartsNothing() {
        signIn(CUSTOMER, PASSWORD);
        MainActivity main = home();
        tapText(main, "发布作品");
        popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        int[] denied = new int[asked.requestedPermissions.length];
        // -1 is PackageManager.PERMISSION_DENIED, one entry for each requested permission.
        Arrays.fill(denied, -1);
        // The request is made from a fragment tagged "PermissionUtil", so the result goes to that
        // fragment directly rather than through the activity.
        Fragment asker = main.getSupportFragmentManager().findFragmentByTag("PermissionUtil");
        asker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The only started intent is the system's permission-request action recorded when the
        // request was made; after the denial nothing else starts, so no camera screen opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pickTwoGalleryVideos() {
        signIn(CUSTOMER, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        MainActivity main = home();
        String first = null;
        // first holds the previous pick's path: null on pass "a", so the inequality check is
        // trivially true there; on pass "b" it must differ from a's path.
        for (String name : new String[]{"a", "b"}) {
            Intent release = pickVideo(main, name);
            assertEquals(ShotReleaseActivity.class.getName(), release.getComponent().getClassName());
            assertTrue(release.getBooleanExtra("is_mp4", false));
            String path = release.getStringExtra("videoPath");
            // The path must come from the inserted row: it lies under /Movies/, starts with the
            // row's name, ends in .mp4 and is not the previous pick.
            assertTrue(path.contains("/Movies/" + name) && path.endsWith(".mp4") && !path.equals(first));
            first = path;
        }
        // backing out of the gallery gives no data: nothing opens
        tapText(main, "发布作品");
        popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // A canceled result with null data: the assertion below requires the app to start no
        // screen.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void publishVideoAndPhoto() throws IOException {
        signIn(CUSTOMER, PASSWORD);
        // Counting first makes the "+2" check below independent of how many works the store starts
        // with.
        int before = server().store().works.size();
        publish(clip("c.mp4"), true, "新剪的发型");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // an empty description is allowed; the photo is written after its screen opens (see publish)
        publish(null, false, "");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Store.Work> works = server().store().works;
        assertEquals(before + 2, works.size());
        // The photo was published second yet is at index 0 and the video at index 1, so these
        // asserts require the newest work to be stored first.
        assertEquals("img", works.get(0).type);
        assertEquals("", works.get(0).describe);
        assertEquals("video", works.get(1).type);
        assertEquals("新剪的发型", works.get(1).describe);
        // The video must be stored under uid 1, the account CUSTOMER signs in to.
        assertEquals(1, works.get(1).uid);
    }

    // ---- works ----

    @Test
    public void viewLikeShareAndBook() {
        // STAFF's first work is an image, which is why the video player is expected to be hidden.
        signIn(STAFF, PASSWORD);
        MyVideoActivity mine = myWorks();
        ZuopinActivity work = openWork(mine, 0);
        assertTrue(screen(work).contains("秋冬流行的法式慵懒卷"));
        assertEquals(View.GONE, work.findViewById(R.id.jz_video).getVisibility());
        tap(work.findViewById(R.id.iv_praise));
        // The like is answered asynchronously, so the test waits for any toast before reading its
        // text.
        waitUntil("the like", () -> ShadowToast.getLatestToast() != null);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The count must rise on screen and in the store's work 1, to 13.
        assertEquals("13", ((TextView) work.findViewById(R.id.tv_praise)).getText().toString());
        assertEquals(13, server().store().work(1).zan);
        // Clears the first toast so the next waitUntil waits for a new answer instead of seeing
        // the old one.
        ShadowToast.reset();
        tap(work.findViewById(R.id.iv_praise));
        waitUntil("the second like", () -> ShadowToast.getLatestToast() != null);
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        // The second like is refused and the stored count stays at 13.
        assertEquals(13, server().store().work(1).zan);
        tap(work.findViewById(R.id.iv_weixin)); // WeChat is not installed: the SDK declines quietly
        // Booking opens HairStyleActivity with short_video_id 1, the id of the work on screen.
        tap(work.findViewById(R.id.bt_appoint));
        Intent book = shadowOf(work).getNextStartedActivity();
        assertEquals(HairStyleActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("short_video_id", 0));

        // Switching to the video tab refetches the list; the wait ends when the first item's type
        // is video.
        tap(mine.findViewById(R.id.rb_video));
        waitUntil("the videos", () -> works(mine).getItem(0).getType().equals("video"));
        ZuopinActivity video = openWork(mine, 0);
        // A video work shows the player, unlike the image work above.
        assertEquals(View.VISIBLE, video.findViewById(R.id.jz_video).getVisibility());
        assertTrue(screen(video).contains("男士渐变油头剪裁全过程"));
    }

    @Test
    public void myWorksByType() {
        signIn(STAFF, PASSWORD);
        // Adds a second image work with uid 2; the count of 2 on the image tab only holds if uid 2
        // is STAFF's account.
        Store.Work second = new Store.Work();
        second.id = 90;
        second.uid = 2;
        second.type = "img";
        second.img_url = "static/works/w3.png";
        second.describe = "第二张图片作品";
        server().store().works.add(second);
        MyVideoActivity mine = myWorks();
        assertEquals(2, works(mine).getItemCount());
        assertTrue(screen(mine).contains("第二张图片作品"));
        tap(mine.findViewById(R.id.rb_video));
        // The video tab must narrow the grid to the single video work.
        waitUntil("the videos", () -> works(mine).getItemCount() == 1);
        assertTrue(screen(mine).contains("男士渐变油头剪裁全过程"));
        // The request log must show the list fetched with type=video.
        assertTrue(server().log().toString().contains("myShortVideo {type=video"));
    }

    // ---- courses ----

    @Test
    public void scheduleAndTomorrow() {
        // No sign-in here: the course screen loads without a session.
        MainActivity main = courses();
        ListView hot = main.findViewById(R.id.lv_list);
        assertEquals(3, hot.getAdapter().getCount());
        String shown = screen(main);
        assertTrue(shown.contains("本周课程表"));
        // The schedule is checked by the order of two titles on screen and by the absence of a
        // third.
        assertTrue(shown.indexOf("日常编发造型") < shown.indexOf("男士渐变剪发入门"));
        assertFalse(shown.contains("染发色彩搭配"));
        // Opens tomorrow's lesson popup; its title and a start time ending in 20:00 are checked,
        // then the close button must dismiss it.
        tap(main.findViewById(R.id.tv_tomory));
        PopupWindow tomorrow = popup();
        assertTrue(tomorrow.isShowing());
        assertEquals("秋冬发色趋势解析", ((TextView) tomorrow.getContentView().findViewById(R.id.subject_name)).getText());
        assertTrue(((TextView) tomorrow.getContentView().findViewById(R.id.start_time_text)).getText().toString().endsWith("20:00"));
        tap(tomorrow.getContentView().findViewById(R.id.iv_close));
        assertFalse(tomorrow.isShowing());
        // Without a session the my-videos entry shows a login dialog and starts no screen.
        tap(main.findViewById(R.id.tv_my_video));
        assertEquals("请登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Row 1 of the hot list must open the course with video_id "1".
        item(hot, 1);
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("video_id"));
    }

    @Test
    public void coursesByCategory() {
        MainActivity main = courses();
        tap(main.findViewById(R.id.tv_curse));
        // tv_curse must open VideoListActivity, which is built from that intent.
        VideoListActivity list = next(main, VideoListActivity.class);
        ListView courses = list.findViewById(R.id.lv_list);
        waitUntil("the courses", () -> courses.getAdapter().getCount() > 0);
        String shown = screen(list);
        assertTrue(shown.contains("剪发技术") && shown.contains("烫染技术") && shown.contains("造型设计"));
        assertTrue(shown.contains("男士渐变剪发入门"));
        ListView labels = list.findViewById(R.id.hv_title_lable);
        // Selecting label index 1 switches the category; the wait ends when the list holds that
        // category's 2 courses.
        item(labels, 1);
        waitUntil("the second category", () -> courses.getAdapter().getCount() == 2);
        shown = screen(list);
        assertTrue(shown.contains("烫发药水与卷杠技巧") && shown.contains("染发色彩搭配"));
        assertFalse(shown.contains("男士渐变剪发入门"));
        // Row 1 in this category opens details for video_id "4".
        item(courses, 1);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("video_id"));
        // 我的课程 needs a login
        tapText(list, "我的课程");
        assertEquals("请登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void myCourses() {
        signIn(CUSTOMER, PASSWORD);
        // Each buy opens the course and presses its buy button, leaving an unpaid order in the
        // store.
        buy("1");
        buy("2");
        // Every order with buy_type 1 is marked paid, so both bought courses count as owned; other
        // orders are left as they are.
        for (Store.Order o : server().store().orders) {
            if (o.buy_type == 1) {
                o.pay_status = 1; // paid by the test: the billing stand-ins answer unpaid
            }
        }
        MainActivity main = courses();
        tap(main.findViewById(R.id.tv_my_video));
        MyVideoListActivity mine = next(main, MyVideoListActivity.class);
        ListView list = mine.findViewById(R.id.lv_list);
        waitUntil("my courses", () -> list.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the rows out
        String shown = screen(mine);
        assertTrue(shown.contains("我的课程") && shown.contains("男士渐变剪发入门") && shown.contains("烫发药水与卷杠技巧"));
        item(list, 0);
        // Tapping a row in my courses must start no screen.
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void courseDetailsFirstClipAndBuy() {
        signIn(CUSTOMER, PASSWORD);
        MainActivity main = courses();
        item(main.findViewById(R.id.lv_list), 1);
        VideoDetailsActivity details = loaded(next(main, VideoDetailsActivity.class));
        String shown = screen(details);
        assertTrue(shown.contains("男士渐变剪发入门") && shown.contains("购买课程"));
        VideoInfoAdapter clips = (VideoInfoAdapter) ((ListView) details.findViewById(R.id.lv_video)).getAdapter();
        // The course has 3 clips; the third's title is checked.
        assertEquals(3, clips.getCount());
        assertEquals("第3节 修饰与造型", clips.getItem(2).getTitle());
        // the first clip is in the player
        assertTrue(server().log().toString().contains("getPlayUrl {user_token=" + token() + ", video_info_id=11}"));
        JzvdStd player = details.findViewById(R.id.videoplayer);
        // The player receives its source asynchronously, so the test waits for jzDataSource before
        // reading the URL.
        waitUntil("the clip in the player", () -> player.jzDataSource != null);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("static/course/c1_1.mp4"));
        tap(details.findViewById(R.id.btn_save));
        // The order is created over HTTP before the pay screen starts, so this peeks without
        // consuming until an intent appears.
        waitUntil("the order", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the course price 99.00 and the order_no of the newest store order,
        // which must be for course 1 and unpaid.
        assertEquals("99.00", pay.getStringExtra("goods_price"));
        Store.Order order = server().store().orders.get(server().store().orders.size() - 1);
        assertEquals(pay.getStringExtra("order_no"), order.order_no);
        assertEquals(1, order.video_id);
        assertEquals(0, order.pay_status);
    }

    // ---- rules and branches ----

    @Test
    public void noTomorrowLessonSaysSo() {
        // With no subjects stored, tomorrow has no lesson and the tap only shows a toast.
        server().store().subjects.clear();
        MainActivity main = courses();
        tap(main.findViewById(R.id.tv_tomory));
        assertEquals("明日暂无课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtAndFreeCoursesHideTheBuyButton() {
        signIn(CUSTOMER, PASSWORD);
        // After course 2 is bought and marked paid, its buy button is hidden; course 3 hides it
        // with no order at all, and course 4 still shows it.
        buy("2");
        server().store().orders.get(server().store().orders.size() - 1).pay_status = 1;
        assertEquals(View.GONE, details("2").findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, details("3").findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.VISIBLE, details("4").findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void courseWithoutIdCloses() {
        // Built with no video_id extra, the details screen must finish itself.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class).setup().get();
        assertTrue(details.isFinishing());
    }

    @Test
    public void workWithoutStylistHasNoBooking() {
        signIn(CUSTOMER, PASSWORD);
        // CUSTOMER's first work has no stylist, so the booking button must be gone.
        ZuopinActivity work = openWork(myWorks(), 0);
        assertTrue(screen(work).contains("今天新做的发型，开心"));
        assertEquals(View.GONE, work.findViewById(R.id.bt_appoint).getVisibility());
    }

    @Test
    public void tappingTheVideoPreviewPlaysIt() throws IOException {
        ShotReleaseActivity release = release(clip("v.mp4"), true);
        tap(release.findViewById(R.id.vv_img));
        Intent play = shadowOf(release).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("com.prinenex.baoduhui.fileprovider", play.getData().getAuthority());
    }

    @Test
    public void cameraThatWontOpenSaysSo() {
        signIn(CUSTOMER, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        ShotActivity shot = openCamera(home()); // no camera added: Camera.getCameraInfo fails
        View take = shot.findViewById(R.id.button_take);
        touch(take, MotionEvent.ACTION_DOWN);
        touch(take, MotionEvent.ACTION_UP);
        // With no camera the shutter only shows the error toast: no screen starts and ShotActivity
        // stays open.
        assertEquals("相机未打开", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shot).getNextStartedActivity());
        assertFalse(shot.isFinishing());
    }

    // ---- helpers ----

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView activities = main.findViewById(R.id.lv_huodong);
        // the home data first: an unpaid order opens its own popup then
        waitUntil("the home data", () -> activities.getAdapter().getCount() > 0);
        return main;
    }

    /**
     * Consumes the next started intent, fails unless it targets type, and sets up that activity
     * from the intent so extras such as video_id reach onCreate.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @After
    public void settle() {
        // lets ButterKnife's debouncer re-enable clicks before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text (the views bound by android:onClick have no id). */
    private static void tapText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the last match in the decor view's traversal order; with no match, get(-1) throws.
        tap(found.get(found.size() - 1));
    }

    private static void item(ListView list, int position) {
        // Builds a fresh row view from the adapter and passes position as both position and id, so
        // a click listener that reads either gets the same number; idling then runs what the click
        // posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String token() {
        return com.prinenex.baoduhui.utils.CommonUtils.getToken(RuntimeEnvironment.getApplication());
    }

    /** 课程 on the home screen: the course schedule (SourceFragment) with its hot courses loaded. */
    private static MainActivity courses() {
        MainActivity main = home();
        // tv_label_8 switches the home screen to the course tab.
        main.findViewById(R.id.tv_label_8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView hot = main.findViewById(R.id.lv_list);
        // Done only when the hot list has rows and the tomorrowSubject request has been logged,
        // since the tomorrow popup relies on that answer.
        waitUntil("the hot courses", () -> hot.getAdapter().getCount() > 0 && server().log().toString().contains("tomorrowSubject"));
        waitForAnswers();
        return main;
    }

    private static VideoDetailsActivity details(String videoId) {
        // Opens the details screen directly with the video_id extra that the hot list and category
        // list pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("video_id", videoId);
        return loaded(Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get());
    }

    private static VideoDetailsActivity loaded(VideoDetailsActivity details) {
        String videoId = details.getIntent().getStringExtra("video_id");
        waitUntil("the course", () -> ((ListView) details.findViewById(R.id.lv_video)).getAdapter().getCount() > 0);
        // A substring match on the log: for course "1" the logged video_info_id=11 contains
        // "video_info_id=1".
        waitUntil("the first clip", () -> server().log().toString().contains("video_info_id=" + videoId));
        // A short clock advance so work posted after the answers, such as the player setup, has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return details;
    }

    /** 购买课程 on a course's page: the payment screen it opens. */
    private static Intent buy(String videoId) {
        VideoDetailsActivity details = details(videoId);
        tap(details.findViewById(R.id.btn_save));
        // Peeks until the order answer starts the pay screen, then consumes and returns that
        // intent.
        waitUntil("the order", () -> shadowOf(details).peekNextStartedActivity() != null);
        return shadowOf(details).getNextStartedActivity();
    }

    private static com.prinenex.baoduhui.home.MyZuoPinAdapter works(MyVideoActivity mine) {
        return (com.prinenex.baoduhui.home.MyZuoPinAdapter) ((android.support.v7.widget.RecyclerView)
                mine.findViewById(R.id.gv_zuopin)).getAdapter();
    }

    private static PopupWindow popup() {
        // The most recent popup shown anywhere in the app, such as the publish menu or tomorrow's
        // lesson.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, at point (5,5) inside the view with no meta keys;
        // the idle then runs whatever the touch posted, including long-press timers that are due.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 发布作品 → 拍摄 → the camera screen, with its surface up (Robolectric never creates one by itself). */
    private static ShotActivity openCamera(MainActivity main) {
        tapText(main, "发布作品");
        popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
        ShotActivity shot = next(main, ShotActivity.class);
        SurfaceView surface = shot.findViewById(R.id.surfaceView);
        // Calls surfaceCreated on each callback registered on the fake holder, which is what lets
        // ShotActivity set up its camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return shot;
    }

    /** 发布作品 → 从相册选择 → the gallery answers with one video row; returns the screen it opens. */
    private static Intent pickVideo(MainActivity main, String name) {
        tapText(main, "发布作品");
        popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // The gallery pick is started for a result with request code 15, checked here before the
        // intent is consumed.
        assertEquals(15, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name + ".mp4");
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        row.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/");
        // The inserted row's URI is returned as the pick's data, so the app resolves its path from
        // this row.
        Uri uri = main.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return shadowOf(main).getNextStartedActivity();
    }

    private static File clip(String name) throws IOException {
        // where ShotActivity saves its shots
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Fixed bytes so the file is non-empty for any check on its length.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file;
    }

    /**
     * Opens 发布 as ShotActivity/MainActivity do and publishes. A photo (file == null) is written only after the
     * screen opened: its preview (ImageView.setImageURI) needs --add-opens java.base/java.io under this JDK.
     */
    private static void publish(File file, boolean mp4, String describe) throws IOException {
        // clip("p.png") is called only to find the save directory; the photo file it makes is
        // deleted right away and rewritten once the screen is open.
        File path = file != null ? file : new File(clip("p.png").getParentFile(), "p.png");
        if (file == null) {
            path.delete();
        }
        ShotReleaseActivity release = release(path, mp4);
        if (file == null) {
            clip("p.png");
        }
        ((EditText) release.findViewById(R.id.desc)).setText(describe);
        // Clears older toasts so the caller's check sees this publish's answer.
        ShadowToast.reset();
        release.findViewById(R.id.bt_save).performClick();
        // The screen finishes once the publish answer arrives, which is what the callers wait for.
        waitUntil("the publishing", release::isFinishing);
    }

    private static ShotReleaseActivity release(File file, boolean mp4) {
        // The same two extras ShotActivity puts on its release intent: the file path and whether
        // it is a video.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotReleaseActivity.class)
                .putExtra("videoPath", file.getPath()).putExtra("is_mp4", mp4);
        return Robolectric.buildActivity(ShotReleaseActivity.class, intent).setup().get();
    }

    private static MyVideoActivity myWorks() {
        MainActivity main = home();
        // tv_label_5 opens UserInfoActivity, whose tv_movie opens MyVideoActivity; the wait ends
        // once the grid has items.
        main.findViewById(R.id.tv_label_5).performClick();
        UserInfoActivity user = next(main, UserInfoActivity.class);
        user.findViewById(R.id.tv_movie).performClick();
        MyVideoActivity mine = next(user, MyVideoActivity.class);
        android.support.v7.widget.RecyclerView grid = mine.findViewById(R.id.gv_zuopin);
        waitUntil("my works", () -> grid.getAdapter().getItemCount() > 0);
        return mine;
    }

    private static ZuopinActivity openWork(MyVideoActivity mine, int position) {
        android.support.v7.widget.RecyclerView grid = mine.findViewById(R.id.gv_zuopin);
        // A fixed measure and layout make the RecyclerView create its view holders; without a
        // layout findViewHolderForAdapterPosition has none to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(mine, ZuopinActivity.class);
    }
}
