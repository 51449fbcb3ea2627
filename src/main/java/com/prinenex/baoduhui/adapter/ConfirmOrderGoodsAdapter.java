/*
 * Binds each cart line on an order-confirmation list: the goods name, a spec label, the quantity
 * prefixed with "x", the cover image and a price string. getPrice chooses which price is shown,
 * and it reads the logged-in user's VIP flag again on every bind.
 */
package com.prinenex.baoduhui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.List;

public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<TypeGoodsCartListBean, BaseViewHolder> {


    public ConfirmOrderGoodsAdapter(List<TypeGoodsCartListBean> list) {
        super(R.layout.item_goods_order_two, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeGoodsCartListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_spec, "规格：" + item.getModel_name())
                .setText(R.id.tv_goods_num, "x" + item.getGoods_num());
        GlideHelper.loadNetPicture(item.getCover_id(), (ImageView) helper.getView(R.id.iv_icon));

        helper.setText(R.id.tv_goods_cost, "￥" + getPrice(item));
    }

    /**
     * An activity item always shows its activity price, whether or not the user is VIP. A
     * non-activity item shows vip_price to VIP users and old_price to everyone else, so a non-VIP
     * user sees old_price. The chosen string is shown exactly as stored, after the currency sign.
     */
    private String getPrice(TypeGoodsCartListBean item) {

        if (item.isActivity()) {
            //活动
            return item.getActivity_price();
        } else {
            //非活动
            if (CommonUtils.getUserInfo(mContext).isVip()) {
                //vip
                return item.getVip_price();
            } else {
                //非vip
                return item.getOld_price();
            }
        }
    }
}
