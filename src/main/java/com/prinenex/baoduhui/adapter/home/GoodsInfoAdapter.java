/*
 * Shows goods models as a grid of cells and marks the cell at index mposition with white text on
 * orange, while every other cell is grey. The selection is only an index: setMposition changes it
 * without redrawing, so the host must call notifyDataSetChanged for the highlight to move. Because
 * setDataBeans keeps the caller's list and does not touch mposition, the index survives a list
 * change. With mposition 0 and three models, cell 0 is highlighted and cells 1 and 2 are grey; an
 * index outside 0..2 leaves all three grey.
 */
package com.prinenex.baoduhui.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.GoodsListInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格（型号）网格，mposition 位置的规格高亮
 */
public class GoodsInfoAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsListInfoBean> dataBeans;
    /**
     * 选中的规格，默认第一个
     */
    private int mposition = 0;

    public GoodsInfoAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    /**
     * Keeps the caller's list; the caller calls notifyDataSetChanged.
     */
    public void setDataBeans(List<GoodsListInfoBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public int getMposition() {
        return mposition;
    }

    /**
     * No bounds check is made; a value such as -1 or one past the end leaves every cell
     * unhighlighted on the next redraw.
     */
    public void setMposition(int mposition) {
        this.mposition = mposition;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public GoodsListInfoBean getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The index doubles as the id, so ids are not stable when the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_goods_info, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvModel.setText(dataBeans.get(i).getGoods_model());
        // Both colours are set on every bind so a recycled cell drops its old highlight.
        if (i == mposition) {
            // The colour strings are fixed, so Color.parseColor cannot fail here, though it parses
            // them again on every bind.
            holder.tvModel.setBackgroundColor(Color.parseColor("#FFB82F"));
            holder.tvModel.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tvModel.setBackgroundColor(Color.parseColor("#EEEEEE"));
            holder.tvModel.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    static class ViewHolder {
        TextView tvModel;

        ViewHolder(View view) {
            tvModel = view.findViewById(R.id.tv_goods_model);
        }
    }
}
