/*
 * Gives a view a rounded-rectangle background whose fill and border share one color, converting
 * corner radius and border width from dp to pixels through DisplayUtil.
 */
package com.prinenex.baoduhui.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * View 样式工具
 */
public class ViewsUtils {

    /**
     * 给 View 设置圆角背景：radius 圆角（dp），strokeWidth 边框宽（dp），color 填充和边框颜色
     */
    public static void setShare(View view, int radius, int strokeWidth, int color) {
        // A new drawable is made on every call, so no two views share one background instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DisplayUtil.dpTopx(view.getContext(), radius));
        drawable.setStroke(DisplayUtil.dpTopx(view.getContext(), strokeWidth), color);
        drawable.setColor(color);
        view.setBackground(drawable);
    }
}
