package com.prinenex.baoduhui.adapter.manager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.ManagerOrderBean;

import java.util.List;

/**
 * 员工可提供的服务项目（添加服务项目弹窗），单选
 */
public class ManagerOrderSpecAdapter extends BaseQuickAdapter
        <ManagerOrderBean.DetailBean, BaseViewHolder> {

    /**
     * This becomes -1 when the data is set empty or clearChoose is called.
     */
    private int choosePosition = 0;  //默认选中第一个

    public ManagerOrderSpecAdapter() {
        super(R.layout.row_manager_order_spec);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerOrderBean.DetailBean item) {
        // Only the chosen row's title is enabled; every bind sets the flag either way.
        helper.setEnabled(R.id.tv_title, choosePosition == helper.getAdapterPosition())
                .setText(R.id.tv_title, item.getGoods_name() + "(" + item.getGoods_model() + ")");
    }

    /**
     * 选中 position 位置的项目
     *
     * @param position
     */
    public void choose(int position) {
        if (this.choosePosition == position) {
            return;
        }
        if (position < 0) {
            return;
        }
        refreshNotifyItemChanged(this.choosePosition);
        refreshNotifyItemChanged(position);
        this.choosePosition = position;
    }

    /**
     * 清除选中
     */
    public void clearChoose() {
        if (choosePosition < 0) {
            return;
        }
        int oldPosition = choosePosition;
        choosePosition = -1;
        refreshNotifyItemChanged(oldPosition);
    }

    @Override
    public void setNewData(List<ManagerOrderBean.DetailBean> data) {
        super.setNewData(data);
        if (data == null || data.size() == 0) {
            choosePosition = -1;
        }
    }

    /**
     * This returns null when nothing is chosen, after clearChoose or empty data.
     */
    public ManagerOrderBean.DetailBean getChooseItem() {
        if (choosePosition < 0) return null;
        return getItem(choosePosition);
    }
}
