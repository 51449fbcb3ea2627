/*
 * Feeds an AdapterView with delivery tracking records, one row each, showing the record's context
 * text and its time. The list starts empty, so getCount returns 0 until setDataBeans hands over a
 * list. getView inflates row_havest_order only when no recycled cell is offered, and keeps the two
 * TextViews in a ViewHolder stored as the view's tag, so later binds only set text.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.HarvestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流跟踪记录：时间 + 内容
 */
public class HavestOrderAdapter extends BaseAdapter {

    private Context context;
    private List<HarvestBean.DataBean.ListBean> dataBeans;

    public HavestOrderAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<HarvestBean.DataBean.ListBean> dataBeans) {
        // A null argument is stored as is, so the next getCount call would throw a
        // NullPointerException.
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public HarvestBean.DataBean.ListBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled cell is available; otherwise the tag set below
        // already holds that cell's ViewHolder, which avoids repeated findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_havest_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is expected to lie in 0..getCount()-1, as the AdapterView passes it.
        HarvestBean.DataBean.ListBean bean = dataBeans.get(position);
        holder.tvContext.setText(bean.getContext());
        holder.tvTime.setText(bean.getTime());
        return convertView;
    }

    static class ViewHolder {
        TextView tvContext;
        TextView tvTime;

        ViewHolder(View view) {
            tvContext = (TextView) view.findViewById(R.id.tv_context);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
