/*
 * Connects UsherWorkActivity to its layout: it looks up seven views by id into the activity's
 * fields and attaches debounced click listeners to the title, save and card views, all forwarding
 * to onClick. unbind reverses this by clearing the fields and removing the listeners, and a second
 * unbind throws.
 */
package com.prinenex.baoduhui.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinenex.baoduhui.R;

public class UsherWorkActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; null once unbind has run.
     */
    private UsherWorkActivity target;

    /**
     * Held so unbind can remove their click listeners.
     */
    private View viewTvSave;
    private View viewTvTitle;
    private View viewLlCard;

    @UiThread
    public UsherWorkActivity_ViewBinding(UsherWorkActivity target) {
        // Uses the window's decor view as the root, so every id below must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsherWorkActivity_ViewBinding(final UsherWorkActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so a layout without tv_title fails at bind
        // time.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewTvTitle = view;
        // Debouncing drops rapid repeat clicks, so one tap on back or save gives one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStrips = Utils.findRequiredViewAsType(source, R.id.tv_strips, "field 'tvStrips'", TextView.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", ListView.class);
        target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_card is bound for its click only and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.ll_card, "method 'onClick'");
        viewLlCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UsherWorkActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvStrips = null;
        target.llType = null;
        target.lvShop = null;
        target.srlRefresh = null;
        target.tvTotal = null;
        target.tvSave = null;

        // Listeners are removed so these views no longer hold the activity after unbind.
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewLlCard.setOnClickListener(null);
        viewLlCard = null;
    }
}
