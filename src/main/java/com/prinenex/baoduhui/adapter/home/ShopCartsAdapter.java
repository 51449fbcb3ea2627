/*
 * Binds shopping cart lines into rows showing a picture, name, model, unit price and quantity,
 * together with minus and plus buttons. The adapter itself never edits the cart: the buttons only
 * pass the row position to CallBack, so any change to quantities and any redraw is left to whoever
 * implements it. The price shown comes from getPrice, which on each bind chooses among the
 * activity price, the member price and the original price. The member check reads the logged-in
 * user's VIP flag through CommonUtils.
 */
package com.prinenex.baoduhui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表：商品、规格、价格、数量，带减/加按钮
 */
public class ShopCartsAdapter extends BaseAdapter {

    private Context context;
    private List<TypeGoodsCartListBean> cartListBeans;
    /**
     * This may stay null; both click handlers check it, so the buttons do nothing until
     * setCallBack is called.
     */
    private CallBack callBack;

    public ShopCartsAdapter(Context context) {
        this.context = context;
        this.cartListBeans = new ArrayList<>();
    }

    /**
     * Keeps the caller's list, which the host changes in place.
     */
    public void setCartListBeans(List<TypeGoodsCartListBean> cartListBeans) {
        this.cartListBeans = cartListBeans;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return cartListBeans.size();
    }

    @Override
    public TypeGoodsCartListBean getItem(int i) {
        return cartListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so it shifts whenever a line is removed from the cart.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_shop_carts, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TypeGoodsCartListBean bean = cartListBeans.get(i);
        // The picture is reloaded on every bind, so a recycled row shows this line's goods and not
        // its previous one.
        CommonUtils.LoadImage(context, holder.ivImg, bean.getCover_id(), 0);
        holder.tvName.setText(bean.getGoods_name());
        holder.tvModel.setText("规格：" + bean.getModel_name());
        holder.tvPrice.setText("￥" + getPrice(bean));
        // The concatenation turns the count into text, so an int count is not taken by setText as
        // a string resource id.
        holder.tvNum.setText(bean.getGoods_num() + "");
        // The position of this bind goes to the host, which changes the list and redraws it.
        holder.tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New listeners replace the old ones on every bind, so the captured i always
                // matches the row currently shown, even after recycling.
                if (callBack != null) {
                    callBack.clickJian(i);
                }
            }
        });
        // Follows the same pattern as the minus button, reporting the position through clickAdd
        // instead.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickAdd(i);
                }
            }
        });
        return view;
    }

    /**
     * 活动价优先，其次会员价，否则原价
     */
    private String getPrice(TypeGoodsCartListBean bean) {
        // Order matters: an activity item shows its activity price even for a VIP user. When the
        // activity flag is off, a VIP user sees the vip price and any other user sees the old
        // price.
        if (bean.isActivity()) {
            return bean.getActivity_price();
        }
        // The user info is fetched on every bind of a row without an activity price; the adapter
        // keeps no cached copy of it.
        if (CommonUtils.getUserInfo(context).isVip()) {
            return bean.getVip_price();
        }
        return bean.getOld_price();
    }

    /**
     * Implemented by the host; both methods receive the adapter position of the row whose button
     * was tapped.
     */
    public interface CallBack {
        void clickJian(int position);

        void clickAdd(int position);
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvModel;
        TextView tvPrice;
        TextView tvJian;
        TextView tvNum;
        TextView tvAdd;

        ViewHolder(View view) {
            ivImg = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_goods_name);
            tvModel = view.findViewById(R.id.tv_model_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvJian = view.findViewById(R.id.tv_jian);
            tvNum = view.findViewById(R.id.tv_num);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
