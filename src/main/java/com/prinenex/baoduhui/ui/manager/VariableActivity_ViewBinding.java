/*
 * Binds VariableActivity's five text views by id from the window's decor view, failing at bind
 * time if any id is missing. No click listeners are attached. unbind nulls the fields and throws
 * if it is called twice.
 */
package com.prinenex.baoduhui.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class VariableActivity_ViewBinding implements Unbinder {
    private VariableActivity target;

    @UiThread
    public VariableActivity_ViewBinding(VariableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VariableActivity_ViewBinding(VariableActivity target, View source) {
        this.target = target;

        // The tvTitle field is bound to id tv_titles.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VariableActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvAdress = null;
        target.tvDepartment = null;
        target.tvCon = null;
    }
}
