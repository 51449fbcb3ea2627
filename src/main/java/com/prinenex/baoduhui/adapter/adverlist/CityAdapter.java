/*
 * Lists the districts of a city; each row has the district name and a select-all CheckBox. A box
 * shows ticked when the adapter-wide ischeck flag is set or when that district's type is 1. A tap
 * is only passed on: the box goes to MyClickListener with its row index as its tag, and any data
 * change or notifyDataSetChanged comes from the caller.
 */
package com.prinenex.baoduhui.adapter.adverlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.CityShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市下的区，每行一个“全选”勾选框（type 1 时勾上）
 */
public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<CityShopBean.DataBean> dataBeans;
    /**
     * 为 true 时所有行都显示为全选
     */
    private boolean ischeck = false;
    private MyClickListener click;

    public CityAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<CityShopBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    /**
     * Takes effect at the next bind, so follow it with notifyDataSetChanged.
     */
    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setClick(MyClickListener click) {
        this.click = click;
    }

    /**
     * v is the row's "全选" CheckBox, its tag is the row index.
     */
    public interface MyClickListener {
        void clickListener(View v);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public CityShopBean.DataBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_city, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityShopBean.DataBean bean = dataBeans.get(position);
        holder.tvName.setText(bean.getName());
        // E.g. ischeck false with type 2 shows unticked; ischeck true ticks every row whatever its
        // type.
        holder.cbAll.setChecked(ischeck || bean.getType() == 1);
        // Re-tagged on each bind so a recycled box reports its current row.
        holder.cbAll.setTag(position);
        // A new listener replaces the old one on each bind; the CheckBox flips its own checked
        // state on tap before this listener runs, whatever the flag and type say.
        holder.cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.clickListener(v);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        CheckBox cbAll;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            cbAll = (CheckBox) view.findViewById(R.id.cb_all);
        }
    }
}
