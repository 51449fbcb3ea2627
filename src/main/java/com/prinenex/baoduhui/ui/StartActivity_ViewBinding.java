/*
 * Connects StartActivity's background image and start text to its fields with ButterKnife.
 * Debounced taps on the start text go to the activity's no-argument onClick. unbind clears both
 * fields and the listener and may be called only once.
 */
package com.prinenex.baoduhui.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    private View tvStartView;

    public StartActivity_ViewBinding(StartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        View view;
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        tvStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because StartActivity.onClick takes no
                // argument.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvStart = null;

        tvStartView.setOnClickListener(null);
        tvStartView = null;
    }
}
