/*
 * Runs a first launch from StartActivity with the GPS provider switched off, accepting the privacy
 * dialog and answering the location alert with its negative button. It then follows the intent
 * StartActivity starts to MainActivity, waits for the home list to fill and prints each screen's
 * text. The server's request log must then contain the index call.
 */
package com.prinenex.baoduhui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.prinenex.baoduhui.AppTestCase;
import com.prinenex.baoduhui.MainActivity;
import com.prinenex.baoduhui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as README's launch command runs it: first run, privacy dialog accepted, GPS off and 取消,
 * then the home screen with the stand-in's data. Prints each screen it reaches.
 */
public class StartAppTest extends AppTestCase {

    @Test
    public void firstRunReachesHomeWithItsData() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS off is what makes StartActivity raise the location alert checked below.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The privacy dialog is the latest dialog right after setup; its ok button must be clicked
        // before anything else happens.
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println(screen(start));
        privacy.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要打开位置获取权限", shadowOf(gps).getTitle().toString());
        // The negative button declines the location settings, which lets start-up continue to the
        // next screen.
        gps.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The next screen starts asynchronously, so the test peeks until an intent appears, then
        // consumes it.
        waitUntil("the next screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView activities = main.findViewById(R.id.lv_huodong);
        waitUntil("the home data", () -> activities.getAdapter().getCount() > 0);
        System.out.println(screen(main));
        assertTrue(server().log().toString().contains("index"));
    }
}
