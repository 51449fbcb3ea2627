/*
 * Finds the title bar's back icon and title text in an activity once, then offers chained setters
 * for the title text and the back icon's click listener.
 */
package com.prinenex.baoduhui.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;

/**
 * 标题栏（layout_title：iv_back、tv_title）
 */
public class TitleBuilder {
    private TextView tvTitle;
    private ImageView ivBack;

    /**
     * Must run after setContentView with a layout that contains tv_title and iv_back; otherwise
     * both lookups return null and either setter throws NullPointerException.
     */
    public TitleBuilder(Activity context) {
        tvTitle = context.findViewById(R.id.tv_title);
        ivBack = context.findViewById(R.id.iv_back);
    }

    public TitleBuilder setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    public TitleBuilder setLeftIcoListening(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        return this;
    }
}
