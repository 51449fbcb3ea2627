package com.prinenex.baoduhui.home;

import android.content.Context;

/**
 * 首页优秀作品（两列瀑布流）：卡片与“我的作品”相同。MainActivity 从不填充列表，网格保持为空。
 */
public class ZuoPinAdapter extends MyZuoPinAdapter {

    public ZuoPinAdapter(Context context) {
        super(context);
    }
}
