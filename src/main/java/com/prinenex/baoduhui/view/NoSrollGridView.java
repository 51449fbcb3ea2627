/*
 * Grid view that measures to the full height of its items instead of scrolling. It exposes
 * isOnMeasure so other code can tell when a measure pass is under way.
 */
package com.prinenex.baoduhui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoSrollGridView extends GridView {

    public NoSrollGridView(Context context) {
        super(context);
    }

    public NoSrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // 是否处于测量阶段（onMeasure 后、onLayout 前）
    public boolean isOnMeasure;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set on each measure and cleared only in onLayout, so it stays true across repeated
        // measures until layout runs.
        isOnMeasure = true;
        // The large AT_MOST height lets every row be measured, shifted to fit the MeasureSpec size
        // bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
