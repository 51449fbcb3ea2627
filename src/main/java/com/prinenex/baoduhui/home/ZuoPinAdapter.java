/*
 * Reuses the works card adapter unchanged, under its own name, for the home screen's list of
 * works.
 */
package com.prinenex.baoduhui.home;

import android.content.Context;

/**
 * 首页优秀作品（两列瀑布流）：卡片与“我的作品”相同，数据来自 index 的 short_video_list。
 */
public class ZuoPinAdapter extends MyZuoPinAdapter {

    public ZuoPinAdapter(Context context) {
        super(context);
    }
}
