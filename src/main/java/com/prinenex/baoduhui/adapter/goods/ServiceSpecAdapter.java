/*
 * Keeps a single chosen row in a list of GoodsListInfoBean items, showing each item's goods model
 * with only the chosen row's title enabled. choose and clearChoose refresh just the affected rows,
 * and setNewData keeps the choice within the new list. getChooseItem returns the chosen item, or
 * null when nothing is chosen.
 */
package com.prinenex.baoduhui.adapter.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.GoodsListInfoBean;

import java.util.List;

public class ServiceSpecAdapter extends BaseQuickAdapter
        <GoodsListInfoBean, BaseViewHolder> {

    /**
     * This becomes -1 when the data is set empty or clearChoose is called, and the first item
     * again when a later list is not empty.
     */
    private int choosePosition = 0;  //默认选中第一个

    public ServiceSpecAdapter(){
        super(R.layout.item_service_items);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListInfoBean item) {
        // The enabled state carries the selection: only the row whose adapter position equals
        // choosePosition is enabled.
        helper.setEnabled(R.id.tv_title, choosePosition == helper.getAdapterPosition())
                .setText(R.id.tv_title, item.getGoods_model());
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
        // The old row is refreshed too, so it redraws as unchosen. For example, with
        // choosePosition 1 and position 3, rows 1 and 3 both rebind.
        refreshNotifyItemChanged(this.choosePosition);
        //改变 position 位置的Item显示
        refreshNotifyItemChanged(position);
        this.choosePosition = position;
    }

    /**
     * 清除选中
     */
    public void clearChoose(){
        if(choosePosition < 0) {
            return;
        }
        int oldPosition = choosePosition;
        // The field is set before the refresh so the rebound row sees -1 and draws disabled.
        choosePosition = -1;
        refreshNotifyItemChanged(oldPosition);
    }

    @Override
    public void setNewData(List<GoodsListInfoBean> data) {
        super.setNewData(data);
        if(data == null || data.size() == 0){
            choosePosition = -1;
        } else if (choosePosition < 0) {
            choosePosition = 0;
        }
    }

    public GoodsListInfoBean getChooseItem() {
        if(choosePosition < 0) return null;
        return getItem(choosePosition);
    }
}
