/*
 * Lists the stores of one district; each row has a name, a count followed by 台, and a CheckBox.
 * What the boxes show depends on one adapter-wide mode: setType(1) ticks all, setType(2) clears
 * all, and 0 shows each store's own ischeck flag. Tapping a box puts the adapter back into mode 0
 * and passes the box to MyClickListener; the box's tag holds its row index, so the caller can find
 * the store.
 */
package com.prinenex.baoduhui.adapter;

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
 * 一个区里的门店，每行一个勾选框。
 * type 1 全选，2 全不选，0 按每家店自己的 ischeck。
 */
public class ShopNameAdapter extends BaseAdapter {

    private Context context;
    private List<CityShopBean.DataBean.BarbershopListBean> dataBeans;
    /**
     * Any mode value other than 1 and 2 behaves like 0.
     */
    private int type = 0;
    private MyClickListener click;

    public ShopNameAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<CityShopBean.DataBean.BarbershopListBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClick(MyClickListener click) {
        this.click = click;
    }

    /**
     * v is the row's CheckBox, its tag is the row index.
     */
    public interface MyClickListener {
        void clickListener(View v);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public CityShopBean.DataBean.BarbershopListBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.row_shop_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityShopBean.DataBean.BarbershopListBean bean = dataBeans.get(position);
        holder.tvName.setText(bean.getStore_name());
        // E.g. a product count of 3 shows as "3台".
        holder.tvCount.setText(bean.getProduct_count() + "台");
        // The mode overrides the store's flag only for display and never changes ischeck here,
        // e.g. in mode 1 a store with ischeck false still shows ticked.
        if (type == 1) {
            holder.cbCheck.setChecked(true);
        } else if (type == 2) {
            holder.cbCheck.setChecked(false);
        } else {
            holder.cbCheck.setChecked(bean.getIscheck());
        }
        // The tag is refreshed on every bind, so after recycling it holds the row's current index,
        // not the one the row was inflated for.
        holder.cbCheck.setTag(position);
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 单独勾选过后，各行按自己的 ischeck 显示
                type = 0;
                // Resetting the mode does not redraw; other rows keep their all-or-none look until
                // the next notifyDataSetChanged.
                if (click != null) {
                    click.clickListener(v);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvCount;
        CheckBox cbCheck;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
        }
    }
}
