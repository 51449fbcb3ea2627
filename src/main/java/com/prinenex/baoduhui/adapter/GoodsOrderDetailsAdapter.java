/*
 * Binds the goods lines of one order's detail screen, styled by is_service. A service line
 * (is_service 1) adds the employee's name to the goods name, shows a waiter label and shows
 * do_time_text where the quantity would go. It also reveals a call button whose taps reach the
 * child-click listener. Any other line clears the waiter label, shows the quantity prefixed with
 * "x" and hides the call button. Both kinds show the spec, price and cover image.
 */
package com.prinenex.baoduhui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.OrderDetailsBean;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

public class GoodsOrderDetailsAdapter extends BaseQuickAdapter<OrderDetailsBean.OrderListBean, BaseViewHolder> {

    public GoodsOrderDetailsAdapter() {
        super(com.prinenex.baoduhui.R.layout.item_goods_order_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.OrderListBean item) {
        if (item.getIs_service() == 1) {
            helper.setText(com.prinenex.baoduhui.R.id.tv_goods_name, item.getGoods_name() + (item.getIs_service() == 1 ? "-" + item.getEmployee().getEmployee_name() : ""))
                    .setText(com.prinenex.baoduhui.R.id.tv_waiter_name, "服务员：" + item.getEmployee().getEmployee_name())
                    .setText(com.prinenex.baoduhui.R.id.tv_goods_spec, "规格：" + item.getGoods_model())
                    .setText(com.prinenex.baoduhui.R.id.tv_goods_cost, "￥" + item.getGoods_price())
                    .setText(com.prinenex.baoduhui.R.id.tv_goods_num, item.getDo_time_text())
                    .setVisible(R.id.iv_call, true)
                    .addOnClickListener(R.id.iv_call);

        } else {
            // Every field written in the service branch is written here too, because a recycled
            // row may have shown a service line before.
            helper.setText(com.prinenex.baoduhui.R.id.tv_goods_name, item.getGoods_name())
                    .setText(com.prinenex.baoduhui.R.id.tv_waiter_name, "")
                    .setText(com.prinenex.baoduhui.R.id.tv_goods_spec, "规格：" + item.getGoods_model())
                    .setText(com.prinenex.baoduhui.R.id.tv_goods_num, "x" + item.getGoods_num())
                    .setText(com.prinenex.baoduhui.R.id.tv_goods_cost, "￥" + item.getGoods_price())
                    .setVisible(R.id.iv_call, false);
        }
        // The cover image loads for both kinds of line, after the branch.
        GlideHelper.loadNetPicture(item.getCover_id_text(), ((ImageView) helper.getView(com.prinenex.baoduhui.R.id.iv_icon)));
    }

}
