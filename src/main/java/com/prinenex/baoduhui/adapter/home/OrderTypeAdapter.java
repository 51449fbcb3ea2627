/*
 * Lists a fixed set of six business blocks by name and marks the selected one with orange text on
 * white, while the rest stay grey. The constructor builds the list itself and picks the selection
 * by matching blockId against each block's id, and no setter replaces the data. setMposition can
 * later move the highlight, but leaves the redraw to the host. A blockId that matches no block
 * leaves mposition at -1, so nothing is highlighted.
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
import com.prinenex.baoduhui.bean.goods.BlockTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单类型（业务板块）列表：首页的六个板块，固定不变，构造时选中 blockId 对应的板块
 */
public class OrderTypeAdapter extends BaseAdapter {

    private Context context;
    private List<BlockTypeBean> dataBeans;
    /**
     * Selected row; -1 when blockId is not one of the blocks.
     */
    private int mposition = -1;

    /**
     * The block list is created here, so it exists before the selection is looked up below.
     */
    public OrderTypeAdapter(Context context, int blockId) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
        // 与首页入口相同的板块
        dataBeans.add(new BlockTypeBean(1, "美发", true));
        dataBeans.add(new BlockTypeBean(19, "美食", false));
        dataBeans.add(new BlockTypeBean(17, "健身", false));
        dataBeans.add(new BlockTypeBean(3, "足疗", true));
        dataBeans.add(new BlockTypeBean(16, "丽人", true));
        dataBeans.add(new BlockTypeBean(18, "商城", false));
        // Scans the whole list without breaking early; the six ids are distinct, so at most one
        // index matches. For blockId 3 the match is index 3, the fourth block, giving mposition 3;
        // for blockId 2 nothing matches and mposition stays -1.
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getBlock_id() == blockId) {
                mposition = i;
            }
        }
    }

    /**
     * Any int is accepted; a value outside 0..5 highlights no row on the next redraw.
     */
    public void setMposition(int mposition) {
        this.mposition = mposition;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public BlockTypeBean getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_order_type, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvTypeName.setText(dataBeans.get(i).getBlock_name());
        // The selected row gets a white background with orange text; both colours are set on every
        // bind, so a recycled row loses an old highlight.
        if (i == mposition) {
            holder.tvTypeName.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvTypeName.setTextColor(Color.parseColor("#FFB82F"));
        } else {
            holder.tvTypeName.setBackgroundColor(Color.parseColor("#EEEEEE"));
            holder.tvTypeName.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    static class ViewHolder {
        TextView tvTypeName;

        ViewHolder(View view) {
            tvTypeName = view.findViewById(R.id.tv_type_name);
        }
    }
}
