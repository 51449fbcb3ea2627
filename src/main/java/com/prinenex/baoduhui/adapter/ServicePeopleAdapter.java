/*
 * List adapter for service staff names with one highlighted row. positionX is the highlighted
 * index, drawn with the color e6c2c2 while every other row gets cbcbcb. setDataBeans replaces the
 * list reference and setPositionX moves the highlight; neither notifies the list, so callers must
 * call notifyDataSetChanged afterwards.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.ServicePeopleBean;

import java.util.ArrayList;
import java.util.List;

//  服务人员列表
public class ServicePeopleAdapter extends BaseAdapter {

    private Context context;
    private List<ServicePeopleBean.DataBean> dataBeans;
    /**
     * Starts at 0, so the first row is highlighted until it is changed; a value outside 0 to
     * count-1 highlights no row.
     */
    private int positionX = 0;

    public ServicePeopleAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    public void setDataBeans(List<ServicePeopleBean.DataBean> dataBeans) {
        // Stores the given list itself; passing null makes getCount throw.
        this.dataBeans = dataBeans;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }


    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public ServicePeopleBean.DataBean getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_service_people, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The color is set on every bind, so a recycled row loses an old highlight.
        String sColor = "cbcbcb";
        if (i == positionX) {
            sColor = "e6c2c2";
        }
        // A "#" plus six hex digits parses as an opaque RGB color.
        holder.tvName.setBackgroundColor(Color.parseColor("#"+sColor));
        holder.tvName.setText(dataBeans.get(i).getEmployee_name());
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
