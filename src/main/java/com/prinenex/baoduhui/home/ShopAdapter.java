/*
 * Feeds a grid of discounted home-screen items, each cell showing a cover, a name, the activity
 * price and the regular price struck through. setBeans replaces the list by reference, and cells
 * are reused through a ViewHolder kept in the view tag.
 */
package com.prinenex.baoduhui.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.beans.IndexBeans;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页特价商品网格：封面、名称、活动价和原价
 */
public class ShopAdapter extends BaseAdapter {

    private Context context;
    private List<IndexBeans.DataBean.ActivityShopListBean> beans;

    public ShopAdapter(Context context) {
        this.context = context;
        // Starts empty, so getCount is 0 before data arrives.
        this.beans = new ArrayList<>();
    }

    /**
     * Replaces the list; the caller calls notifyDataSetChanged.
     */
    public void setBeans(List<IndexBeans.DataBean.ActivityShopListBean> beans) {
        // Must not be null, because getCount calls size() on it.
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public IndexBeans.DataBean.ActivityShopListBean getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_shop, viewGroup, false);
            // The strike-through flag is set only when the cell is created; recycled cells keep
            // their paint, so it is not repeated on each bind.
            holder = new ViewHolder(view);
            // 原价划线
            holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IndexBeans.DataBean.ActivityShopListBean bean = beans.get(i);
        CommonUtils.LoadImage(context, holder.ivImg, bean.getCover_img(), 0);
        holder.tvName.setText(bean.getGoods_name());
        // Prices are appended to the yuan sign with no formatting, so an activity price of 9.9
        // shows as ￥9.9.
        holder.tvPrice.setText("￥" + bean.getActivity_price());
        holder.tvOldPrice.setText("￥" + bean.getPrice());
        return view;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvPrice;
        TextView tvOldPrice;

        ViewHolder(View view) {
            ivImg = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_goods_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvOldPrice = view.findViewById(R.id.tv_old_price);
        }
    }
}
