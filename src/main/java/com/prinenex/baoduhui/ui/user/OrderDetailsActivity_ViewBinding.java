/*
 * ButterKnife binding for OrderDetailsActivity: the constructor finds the title, address fields,
 * list, code image and price in the given view and assigns them to the activity. It also wires the
 * cancel and pay buttons to the activity's onClick. unbind nulls every field and detaches both
 * listeners, and it throws if called twice.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    private View ivPayCancelView;
    private View ivPayView;

    /**
     * Uses the window's decor view, so the activity's layout must already be set.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        target.tvAdressDesc = Utils.findRequiredViewAsType(source, R.id.tv_adress_desc, "field 'tvAdressDesc'", TextView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The cancel and pay views are found as plain views first and kept for unbind, then cast
        // to TextView. castView throws if the layout gives them another type.
        view = Utils.findRequiredView(source, R.id.iv_pay_cancel, "field 'ivPayCancel' and method 'onClick'");
        target.ivPayCancel = Utils.castView(view, R.id.iv_pay_cancel, "field 'ivPayCancel'", TextView.class);
        ivPayCancelView = view;
        // Debounced, so a repeat tap before the main thread re-enables clicks is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay, "field 'ivPay' and method 'onClick'");
        target.ivPay = Utils.castView(view, R.id.iv_pay, "field 'ivPay'", TextView.class);
        ivPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at once instead of touching a
        // released activity.
        this.target = null;

        target.tvTitle = null;
        target.tvAdress = null;
        target.tvAdressDesc = null;
        target.lvList = null;
        target.ivCode = null;
        target.tvPrice = null;
        target.ivPayCancel = null;
        target.ivPay = null;

        ivPayCancelView.setOnClickListener(null);
        ivPayCancelView = null;
        ivPayView.setOnClickListener(null);
        ivPayView = null;
    }
}
