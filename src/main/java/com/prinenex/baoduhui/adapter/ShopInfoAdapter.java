/*
 * Lists stores so the user can pick one, each row showing a store's name above its address. The
 * data list starts empty and is swapped by setDataBeans. getCount, getItem and getView all read
 * that same list, so a caller finds the tapped store with getItem on the clicked position.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.ShopInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表（选择店铺）
 */
public class ShopInfoAdapter extends BaseAdapter {

    private Context context;
    private List<ShopInfoBean.DataBean> dataBeans;

    public ShopInfoAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<ShopInfoBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public ShopInfoBean.DataBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so it is tied to list order, not to the store.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView costs an inflate; a reused row already carries its ViewHolder as
        // its tag.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_shop_info, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopInfoBean.DataBean bean = dataBeans.get(position);
        holder.tvName.setText(bean.getStore_name());
        // Both texts are set on every bind, so a recycled row never keeps the previous store's
        // values.
        holder.tvAddress.setText(bean.getAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvAddress;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
        }
    }
}
