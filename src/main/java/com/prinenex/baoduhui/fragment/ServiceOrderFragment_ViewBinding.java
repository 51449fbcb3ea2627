/*
 * Connects ServiceOrderFragment's rvList to the R.id.rv_list view inside the given root, and
 * clears it again on unbind. findRequiredViewAsType fails when that view is missing or is not a
 * RecyclerView. unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.prinenex.baoduhui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

/**
 * @ClassName ServiceOrderFragment_ViewBinding
 */
public class ServiceOrderFragment_ViewBinding implements Unbinder {
    private ServiceOrderFragment target;

    public ServiceOrderFragment_ViewBinding(ServiceOrderFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
