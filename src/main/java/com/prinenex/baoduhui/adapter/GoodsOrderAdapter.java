/*
 * Shows orders as one flat multi-type list. Each order becomes a header row of type 0, one row of
 * type 1 for each goods line, and a footer row of type 2 with the total, the status and up to two
 * action buttons. setNewOrders and addData take whole orders and flatten them through flatData, so
 * mData holds the three kinds of row interleaved. findParentNode maps a row back to its order's
 * footer, which holds the order object itself. Taps on the footer buttons arrive through the base
 * adapter's child-click listener.
 */
package com.prinenex.baoduhui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.OrderListBean;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoodsOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public GoodsOrderAdapter() {
        super(new ArrayList<>());

        // The base class picks a layout from the item type each entity reports. convert casts rows
        // by these same types, so type 1 rows have to be goods lines and type 2 rows orders.
        addItemType(0, R.layout.item_goods_order_one);
        addItemType(1, R.layout.item_goods_order_two);
        addItemType(2, R.layout.item_goods_order_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            // Header rows carry no data and get no binding.
            case 0:

                break;
            case 1:
                displayTwo(helper, (OrderListBean.OrderInfoBean) item);
                break;
            case 2:
                displayThree(helper, (OrderListBean.DataBean) item);
                break;
            default:
                break;
        }
    }

    private void displayTwo(BaseViewHolder helper, OrderListBean.OrderInfoBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_spec, "规格：" + item.getGoods_model())
                .setText(R.id.tv_goods_num, "共" + item.getGoods_num() + "件商品");
        GlideHelper.loadNetPicture(item.getCover_id_text(), ((ImageView) helper.getView(R.id.iv_icon)));
    }

    /**
     * An unpaid order (pay_status 0) always shows both buttons, set to pay and cancel, whatever
     * its order_status. A paid order switches on order_status 0 to 3. For status 1, an address_id
     * of -1 shows only a single pickup-code button; any other address shows confirm-receipt and
     * view-logistics. For an order_status outside 0 to 3, neither the status text nor the buttons
     * are changed.
     */
    private void displayThree(BaseViewHolder helper, OrderListBean.DataBean item) {
        helper.setText(R.id.tv_order_total_cost, "￥" + item.getTotal_price());
        helper.setText(R.id.tv_order_total_cost_label, "需付款：");

        AppCompatTextView status = helper.getView(R.id.tv_order_status);
        AppCompatTextView action1 = helper.getView(R.id.tv_goods_order_action1);
        AppCompatTextView action2 = helper.getView(R.id.tv_goods_order_action2);

        if (item.getPay_status() == 0) {
            action1.setVisibility(View.VISIBLE);
            action2.setVisibility(View.VISIBLE);

            action1.setText("付款");
            action2.setText("取消");
            status.setText("待付款");
        } else {
            switch (item.getOrder_status()) {
                case 0:
                    // INVISIBLE keeps the second button's space in the layout, while GONE removes
                    // the first one entirely.
                    action1.setVisibility(View.GONE);
                    action2.setVisibility(View.INVISIBLE);
                    status.setText("待发货");
                    break;
                case 1:

                    if (item.getAddress_id() == -1) {
                        action1.setVisibility(View.VISIBLE);
                        action2.setVisibility(View.GONE);
                        action1.setText("取货码");
                    }
                    else {
                        action1.setVisibility(View.VISIBLE);
                        action2.setVisibility(View.VISIBLE);
                        action1.setText("确认收货");
                        action2.setText("查看物流");
                    }
                    status.setText("待收货");
                    break;
                case 2:
                    action1.setVisibility(View.VISIBLE);
                    action2.setVisibility(View.INVISIBLE);
                    action1.setText("评价");
                    status.setText("待评价");
                    break;
                case 3:
                    action1.setVisibility(View.GONE);
                    action2.setVisibility(View.INVISIBLE);
                    status.setText("已完成");
                    break;
                default:
                    break;
            }
        }
        // Both buttons are registered on every bind. Their taps reach the child-click listener
        // with this footer row's position.
        helper.addOnClickListener(R.id.tv_goods_order_action1, R.id.tv_goods_order_action2);
    }

    /**
     * The empty view is enabled only when there are no orders. The orders are then expanded into
     * rows before the adapter's data is replaced.
     */
    public void setNewOrders(@Nullable Collection<? extends MultiItemEntity> data) {
        isUseEmpty(data == null || data.isEmpty());
        setNewData(flatData(data));
    }

    /**
     * Appended pages go through the same flattening as the first page, so callers always pass
     * orders, not rows.
     */
    @Override
    public void addData(@NonNull Collection<? extends MultiItemEntity> newData) {
        super.addData(flatData(newData));
    }

    /**
     * Expands each order into a placeholder, then its goods lines in order, then the order itself.
     * For example, two orders with 2 and 1 goods lines give 7 rows: P, g, g, O1, P, g, O2. Every
     * element has to be an OrderListBean.DataBean or the cast throws, and iterating a null
     * getOrder_info throws a NullPointerException.
     */
    private List<MultiItemEntity> flatData(@Nullable Collection<? extends MultiItemEntity> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<MultiItemEntity> list = new ArrayList<>();
        for (MultiItemEntity item : data) {
            OrderListBean.DataBean order = (OrderListBean.DataBean) item;
            list.add(new OrderListBean.Placeholder());
            for (OrderListBean.OrderInfoBean orderInfo : order.getOrder_info()) {
                list.add(orderInfo);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Scans forward from position to the first order row, which is the footer of the group that
     * contains position. Using the 7 rows from flatData, positions 1 and 2 give 3, and positions 4
     * and 5 give 6. Position 0 returns -1 at once, and so does a start past the last order row.
     */
    public int findParentNode(int position) {
        if (position == 0) {
            return -1;
        }
        for (int i = position; i < mData.size(); i++) {
            if (mData.get(i) instanceof OrderListBean.DataBean) {
                return i;
            }
        }
        return -1;
    }

}
