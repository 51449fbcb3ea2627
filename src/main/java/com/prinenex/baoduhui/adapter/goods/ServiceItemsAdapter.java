package com.prinenex.baoduhui.adapter.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.employee.ServiceEmployeeBean;

import java.util.List;

public class ServiceItemsAdapter extends BaseQuickAdapter
        <ServiceEmployeeBean.DataBean, BaseViewHolder> {

    /**
     * This is compared with adapter positions. It becomes -1 when the data is set empty, and the
     * first item again when a later list is not.
     */
    private int choosePosition = 0;  //默认选中第一个

     public ServiceItemsAdapter(){
         super(R.layout.item_service_items);
     }

    @Override
    protected void convert(BaseViewHolder holder, ServiceEmployeeBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getGoods_name());
        // Only the chosen row's title is marked selected. Every other bind clears the flag, so
        // recycled rows don't keep it.
        holder.getView(R.id.tv_title).setSelected(choosePosition == holder.getAdapterPosition());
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
        // Both rows are rebound on a later layout pass, after choosePosition has been updated
        // below. So the old row repaints as unselected and the new one as selected.
        refreshNotifyItemChanged(this.choosePosition);
        //改变 position 位置的Item显示
        refreshNotifyItemChanged(position);
        this.choosePosition = position;
    }

    @Override
    public void setNewData(List<ServiceEmployeeBean.DataBean> data) {
        super.setNewData(data);
        if(data == null || data.size() == 0){
            choosePosition = -1;
        } else if (choosePosition < 0) {
            choosePosition = 0;
        }
    }

    /**
     * This returns null when nothing is chosen.
     */
    public ServiceEmployeeBean.DataBean getChooseItem() {
         if(choosePosition < 0) return null;
        return getItem(choosePosition);
    }
}
