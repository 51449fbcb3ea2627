/*
 * Binds each selected service item of a work order into a RecyclerView row through
 * BaseQuickAdapter. BaseQuickAdapter inflates row_choose_service_project and calls convert once
 * per row, using the list given at construction.
 */
package com.prinenex.baoduhui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.ManagerOrderBean;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.List;

/**
 * 工单里已选的服务项目（可侧滑删除）
 */
public class ChooseServiceProjectAdapter extends BaseQuickAdapter<ManagerOrderBean.DetailBean, BaseViewHolder> {

    public ChooseServiceProjectAdapter(List<ManagerOrderBean.DetailBean> data) {
        super(R.layout.row_choose_service_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerOrderBean.DetailBean item) {
        // Spec and price get fixed prefixes, e.g. model "M" shows as "规格：M" and price 12 shows as
        // "￥12".
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_spec, "规格：" + item.getGoods_model())
                .setText(R.id.tv_goods_cost, "￥" + item.getGoods_price());
        GlideHelper.loadNetPicture(item.getImageUrl(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
