/*
 * Binds promotion goods into rows through BaseQuickAdapter with row_activity_goods. The
 * constructor passes no list, so data is supplied later.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.ActivityGoodsBean;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

/**
 * 活动详情下的活动商品：活动价，原价划线
 */
public class ActivityGoodsAdapter extends BaseQuickAdapter<ActivityGoodsBean.DataBean, BaseViewHolder> {

    public ActivityGoodsAdapter() {
        super(R.layout.row_activity_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityGoodsBean.DataBean item) {
        // The activity price and the original price get separate prefixes, e.g. 59 shows as
        // "活动价￥59".
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_price, "活动价￥" + item.getActivity_price())
                .setText(R.id.tv_old_price, "原价￥" + item.getPrice());
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // Crosses out the original price, e.g. price 99 reads "原价￥99" with a line through it.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        GlideHelper.loadNetPicture(item.getCover_img(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
