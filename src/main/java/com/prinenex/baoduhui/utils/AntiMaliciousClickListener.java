/*
 * Click listener base that forwards a click to onViewClick only when at least time_diff
 * milliseconds have passed since the previous click; the default gap is 1500 ms.
 */
package com.prinenex.baoduhui.utils;

import android.view.View;

/**
 * 防恶意点击
 */
public abstract class AntiMaliciousClickListener implements View.OnClickListener {
    private long time_diff;
    private long firstClickTime;

    public AntiMaliciousClickListener(long TIME_DIFF) {
        this.time_diff = TIME_DIFF;
    }

    public AntiMaliciousClickListener() {
        this(1500);
    }


    @Override
    public void onClick(View v) {
        if (firstClickTime == 0) {
            firstClickTime = System.currentTimeMillis();
            onViewClick(v);
        } else {
            long seconed_time = System.currentTimeMillis();
            if (seconed_time - firstClickTime >= time_diff) {
                onViewClick(v);
            }
            // Updated even for dropped clicks, so with the 1500 default, taps every 1000 ms after
            // the first are all dropped.
            firstClickTime = seconed_time;
        }
    }

    public abstract void onViewClick(View view);

}
