/*
 * Multi-type list adapter that shows each service order as a flat run of rows: a Placeholder, one
 * row per service entry, then the order itself as the footer with the total and action buttons.
 * setNewOrders and addData take orders and flatten them with flatData before handing them to the
 * base adapter. convert dispatches on view type: type 1 rows must be OrderInfoBean and type 2 rows
 * DataBean, or its casts fail. findParentNode maps a row position back to the index of its order's
 * footer.
 */
package com.prinenex.baoduhui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.OrderListBean.DataBean;
import com.prinenex.baoduhui.bean.OrderListBean.OrderInfoBean;
import com.prinenex.baoduhui.bean.OrderListBean.Placeholder;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//服务类型2级嵌套
public class ServiceOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ServiceOrderAdapter() {
        super(new ArrayList<MultiItemEntity>());
        // View types 0, 1 and 2 select three layouts; convert binds no data for type 0.
        addItemType(0, R.layout.item_goods_order_one);
        addItemType(1, R.layout.item_goods_order_two);
        addItemType(2, R.layout.item_goods_order_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                displayTwo(helper, (OrderInfoBean) item);
                break;
            case 2:
                displayThree(helper, (DataBean) item);
                break;
        }
    }

    // 展示2级Item
    private void displayTwo(BaseViewHolder helper, OrderInfoBean item) {
        //显示文字
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_spec, "规格：" + item.getGoods_model())
                .setText(R.id.tv_waiter_name, "服务员：" + item.getEmployee().getEmployee_name())
                .setText(R.id.tv_goods_num, item.getDo_time_text())
                .setGone(R.id.iv_call, !TextUtils.isEmpty(item.getEmployee_phone()))
                .addOnClickListener(R.id.iv_call);
        // The cover is loaded as a network picture into iv_icon; just above, the call icon is
        // shown only when the entry has an employee phone, and otherwise set to GONE.
        GlideHelper.loadNetPicture(item.getCover_id_text(), (ImageView) helper.getView(R.id.iv_icon));
    }

    // 展示订单底部Item
    private void displayThree(BaseViewHolder helper, DataBean item) {
        //显示文字
        helper.setText(R.id.tv_order_total_cost, "￥" + item.getTotal_price())
                .setText(R.id.tv_order_total_cost_label, "需付款：");
        AppCompatTextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        AppCompatTextView tvAction1 = helper.getView(R.id.tv_goods_order_action1);
        AppCompatTextView tvAction2 = helper.getView(R.id.tv_goods_order_action2);
        // A non-zero pay status wins over the order status: it shows only 去评价 with the label 待评价.
        // Otherwise order status 0 gives 服务码 and 取消 with 待服务; 1 hides both actions with 服务中; 2
        // shows 付款 with 待付款. For any other code no view is set here, so the views keep what the
        // layout or an earlier bind set.
        if (item.getPay_status() != 0) {
            tvAction1.setVisibility(View.VISIBLE);
            tvAction2.setVisibility(View.INVISIBLE);
            tvAction1.setText("去评价");
            tvOrderStatus.setText("待评价");
        }else {
            switch (item.getOrder_status()) {
                case 0: //未接单
                    tvAction1.setVisibility(View.VISIBLE);
                    tvAction2.setVisibility(View.VISIBLE);
                    tvAction1.setText("服务码");
                    tvAction2.setText("取消");
                    tvOrderStatus.setText("待服务");
                    break;
                case 1: //服务中
                    tvAction1.setVisibility(View.GONE);
                    tvAction2.setVisibility(View.INVISIBLE);
                    tvOrderStatus.setText("服务中");
                    break;
                case 2: //待付款
                    tvAction1.setVisibility(View.VISIBLE);
                    tvAction2.setVisibility(View.INVISIBLE);
                    tvAction1.setText("付款");
                    tvOrderStatus.setText("待付款");
                    break;
            }
        }
        // Both action ids are registered on every bind, even when one is hidden, so the
        // child-click listener sees them whenever they are visible.
        helper.addOnClickListener(R.id.tv_goods_order_action1, R.id.tv_goods_order_action2);
    }

    /**
     * 设置新数据
     * 对数据进行扁平化处理
     *
     * @param data
     */
    public void setNewOrders(Collection<? extends MultiItemEntity> data) {
        // Turns on the base adapter's empty view only when no orders are given.
        isUseEmpty(data == null || data.isEmpty());
        super.setNewData(flatData(data));
    }


    @Override
    public void addData(@NonNull Collection<? extends MultiItemEntity> newData) {
        // Callers pass DataBean orders; they are flattened the same way as in setNewOrders.
        super.addData(flatData(newData));
    }

    /**
     * 解析数据 如果分支则展开
     * 并生成占位数据
     * 2级嵌套时调用 此方法
     * 如果多级嵌套此方法不适用
     *
     * @param data
     * @return
     */
    private List<MultiItemEntity> flatData(Collection<? extends MultiItemEntity> data) {
        // A null collection flattens to an empty list, so setNewOrders(null) clears the rows.
        if (data == null) {
            return new ArrayList<>();
        }
        List<MultiItemEntity> temp = new ArrayList<>();
        for (MultiItemEntity item : data) {
            // Every item must be a DataBean, or this cast throws. Example: an order with two
            // services becomes four rows: Placeholder, service 1, service 2, then the order.
            DataBean order = (DataBean) item;
            temp.add(new Placeholder());
            for (OrderInfoBean service : order.getOrder_info()) {
                temp.add(service);
            }
            temp.add(item);
        }
        return temp;
    }

    /**
     * Scans forward from position to the first DataBean, which is the footer of the order holding
     * that row. Example: with rows [P, s1, s2, D1, P, s3, D2], position 5 gives 6 and position 3
     * gives 3. Position 0 always gives -1, as does a position with no DataBean at or after it.
     */
    public int findParentNode(int position) {
        if (position == 0) {
            return -1;
        }
        int index = -1;
        for (int i = position; i < mData.size(); i++) {
            if (mData.get(i) instanceof DataBean) {
                index = i;
                break;
            }
        }
        return index;
    }
}
