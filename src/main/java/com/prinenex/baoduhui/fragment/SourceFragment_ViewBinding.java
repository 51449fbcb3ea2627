/*
 * Binds SourceFragment's list, back icon and title fields to their views in the given root. Clicks
 * on tv_curse, tv_my_video and tv_tomory are routed to target.onClick, which switches on the
 * clicked view's id. Each click view is kept in a field so that unbind can detach its listener and
 * drop the reference.
 */
package com.prinenex.baoduhui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.view.NoSrocllListView;

/**
 * @ClassName SourceFragment_ViewBinding
 */
public class SourceFragment_ViewBinding implements Unbinder {
    private SourceFragment target;

    private View tvCurseView;
    private View tvMyVideoView;
    private View tvTomoryView;

    public SourceFragment_ViewBinding(final SourceFragment target, View source) {
        this.target = target;

        // Each lookup fails if its view is missing from the root or has a different type, so the
        // layout must contain all three ids.
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", NoSrocllListView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_curse, "method 'onClick'");
        tvCurseView = view;
        // DebouncingOnClickListener ignores a repeated tap that arrives before the previous click
        // has finished dispatching, so a fast double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_video, "method 'onClick'");
        tvMyVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tomory, "method 'onClick'");
        tvTomoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SourceFragment target = this.target;
        // unbind may run only once, because a second call finds target null and throws. Fields are
        // nulled and listeners removed because each listener holds the fragment through its
        // captured target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvList = null;
        target.ivBack = null;
        target.tvTitle = null;
        tvCurseView.setOnClickListener(null);
        tvCurseView = null;
        tvMyVideoView.setOnClickListener(null);
        tvMyVideoView = null;
        tvTomoryView.setOnClickListener(null);
        tvTomoryView = null;
    }
}
