// Stand-in for azhon appupdate's ScreenUtil: the screen width in pixels.
package com.azhon.appupdate.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
