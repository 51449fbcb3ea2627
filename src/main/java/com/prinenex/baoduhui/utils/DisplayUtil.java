/*
 * Reads screen width and converts dp to px from display metrics.
 */
package com.prinenex.baoduhui.utils;

import android.content.Context;

/**
 * 屏幕尺寸和单位换算
 */
public class DisplayUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpTopx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }
}
