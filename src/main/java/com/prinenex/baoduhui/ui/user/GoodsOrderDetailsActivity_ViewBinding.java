/*
 * Connects the order-details layout to GoodsOrderDetailsActivity using ButterKnife. The
 * constructor assigns nineteen activity fields and routes four views to the activity's onClick
 * through DebouncingOnClickListener: the logistics row, both action buttons and the back icon. The
 * activity's later logic assumes these fields are already set. unbind nulls the same fields and
 * detaches the four listeners, and a second unbind throws.
 */
package com.prinenex.baoduhui.ui.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class GoodsOrderDetailsActivity_ViewBinding implements Unbinder {
    private GoodsOrderDetailsActivity target;

    /**
     * These hold the four views given click listeners, so unbind can remove the listeners. The
     * back icon's view is the only one kept just for this, since the activity has no field for it.
     */
    private View view2131231081;
    private View view2131231426;
    private View view2131231427;
    private View view2131231029;

    public GoodsOrderDetailsActivity_ViewBinding(GoodsOrderDetailsActivity target) {
        // Uses the decor view as the root, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsOrderDetailsActivity_ViewBinding(final GoodsOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or has the wrong type, so a layout
        // change that drops one of these ids fails here at bind time.
        target.ivGoodsStatus = Utils.findRequiredViewAsType(source, R.id.iv_goods_status, "field 'ivGoodsStatus'", ImageView.class);
        target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
        // The logistics row is both a field and a click source, and its clicks reach the same
        // onClick as the buttons.
        view = Utils.findRequiredView(source, R.id.layout_logistics_record, "field 'layoutLogisticsRecord' and method 'onClick'");
        target.layoutLogisticsRecord = view;
        view2131231081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivGoodsLogisticsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_logistics_icon, "field 'ivGoodsLogisticsIcon'", ImageView.class);
        target.tvLogisticsNodeContent = Utils.findRequiredViewAsType(source, R.id.tv_logistics_node_content, "field 'tvLogisticsNodeContent'", TextView.class);
        target.tvLogisticsNodeTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_node_time, "field 'tvLogisticsNodeTime'", TextView.class);
        target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Bound as a plain View with no cast, since the activity only toggles its visibility.
        target.layoutGoodsCarriage = Utils.findRequiredView(source, R.id.layout_goods_carriage, "field 'layoutGoodsCarriage'");
        target.tvGoodsCarriage = Utils.findRequiredViewAsType(source, R.id.tv_goods_carriage, "field 'tvGoodsCarriage'", TextView.class);
        target.tvGoodsPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_preferential_amount, "field 'tvGoodsPreferentialAmount'", TextView.class);
        target.tvGoodsTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_amount, "field 'tvGoodsTotalAmount'", TextView.class);
        target.layoutAction = Utils.findRequiredView(source, R.id.layout_order_action, "field 'layoutAction'");
        // Both action buttons share onClick, and the activity tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_goods_order_action1, "field 'tvOrderAction1' and method 'onClick'");
        target.tvOrderAction1 = Utils.castView(view, R.id.tv_goods_order_action1, "field 'tvOrderAction1'", TextView.class);
        view2131231426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_order_action2, "field 'tvOrderAction2' and method 'onClick'");
        target.tvOrderAction2 = Utils.castView(view, R.id.tv_goods_order_action2, "field 'tvOrderAction2'", TextView.class);
        view2131231427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.space1 = Utils.findRequiredViewAsType(source, R.id.space1, "field 'space1'", Space.class);
        target.space2 = Utils.findRequiredViewAsType(source, R.id.space2, "field 'space2'", Space.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The back icon is only wired for clicks; onClick's iv_back case finishes the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131231029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsOrderDetailsActivity target = this.target;
        // The target is cleared before the fields, so a repeated unbind fails at this check rather
        // than on a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoodsStatus = null;
        target.tvGoodsStatus = null;
        target.layoutLogisticsRecord = null;
        target.ivGoodsLogisticsIcon = null;
        target.tvLogisticsNodeContent = null;
        target.tvLogisticsNodeTime = null;
        target.tvConsigneeInfo = null;
        target.tvDeliveryAddress = null;
        target.rvList = null;
        target.layoutGoodsCarriage = null;
        target.tvGoodsCarriage = null;
        target.tvGoodsPreferentialAmount = null;
        target.tvGoodsTotalAmount = null;
        target.layoutAction = null;
        target.tvOrderAction1 = null;
        target.tvOrderAction2 = null;
        target.space1 = null;
        target.space2 = null;
        target.viewPager = null;

        // Removing each listener drops the anonymous listener's reference to the activity, which
        // would otherwise stay reachable through the views.
        view2131231081.setOnClickListener(null);
        view2131231081 = null;
        view2131231426.setOnClickListener(null);
        view2131231426 = null;
        view2131231427.setOnClickListener(null);
        view2131231427 = null;
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
    }
}
