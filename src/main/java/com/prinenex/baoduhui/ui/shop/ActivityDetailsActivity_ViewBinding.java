/*
 * Binds ActivityDetailsActivity's WebView (wv_web) and RecyclerView (rv_list) from a view tree,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that tree.
 */
package com.prinenex.baoduhui.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class ActivityDetailsActivity_ViewBinding implements Unbinder {
    private ActivityDetailsActivity target;

    public ActivityDetailsActivity_ViewBinding(ActivityDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityDetailsActivity_ViewBinding(ActivityDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is absent or the view has another
        // type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityDetailsActivity target = this.target;
        // A second unbind throws, so each instance can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.rvList = null;
    }
}
