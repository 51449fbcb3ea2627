/*
 * Finds the five shipping views of ComfirHarvestOrderActivity by id in a view tree and assigns
 * them to its fields; the one-argument constructor uses the window's decor view. unbind nulls
 * those fields and throws IllegalStateException if the bindings were already cleared, so each
 * instance can be unbound once.
 */
package com.prinenex.baoduhui.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class ComfirHarvestOrderActivity_ViewBinding implements Unbinder {
    private ComfirHarvestOrderActivity target;

    public ComfirHarvestOrderActivity_ViewBinding(ComfirHarvestOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ComfirHarvestOrderActivity_ViewBinding(ComfirHarvestOrderActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the tree or the view has a
        // different type.
        target.tvYundan = Utils.findRequiredViewAsType(source, R.id.tv_yundan, "field 'tvYundan'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", ListView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ComfirHarvestOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYundan = null;
        target.tvType = null;
        target.tvPhone = null;
        target.llItem = null;
        target.ivIcon = null;
    }
}
