/*
 * Lists service types by name, marking the row at mposition with white text on orange and drawing
 * the rest grey. Unlike setMposition, setDataBeans calls notifyDataSetChanged itself, so a new
 * list redraws at once, while a change of selection needs a separate notify from the host. The
 * selected index is kept when the list is swapped; if the new list has fewer than mposition + 1
 * entries, no row is highlighted.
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
import com.prinenex.baoduhui.bean.TypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务类型列表（迎宾分配），mposition 位置的类型高亮
 */
public class GoodsTypeAdapter extends BaseAdapter {

    private Context context;
    private List<TypeListBean.DataBean> dataBeans;
    /**
     * 当前类型，默认第一个（与 UsherWorkActivity 首次加载的类型一致）
     */
    private int mposition = 0;

    public GoodsTypeAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    /**
     * The host does not notify after setting the list, so this redraws it.
     */
    public void setDataBeans(List<TypeListBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        // Since the redraw is started here, this must be called on the main thread like any other
        // notifyDataSetChanged call.
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; the previously selected row stays highlighted until something
     * triggers a redraw.
     */
    public void setMposition(int mposition) {
        this.mposition = mposition;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public TypeListBean.DataBean getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.row_goods_type, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvTypeName.setText(dataBeans.get(i).getType_name());
        // Both branches set the background and the text colour, so a recycled row never carries
        // over another row's highlight.
        if (i == mposition) {
            holder.tvTypeName.setBackgroundColor(Color.parseColor("#FFB82F"));
            holder.tvTypeName.setTextColor(Color.parseColor("#ffffff"));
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
