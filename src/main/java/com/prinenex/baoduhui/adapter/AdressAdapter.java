/*
 * Shows saved delivery addresses, one row per entry, with name and phone on one line and the full
 * address on the next. setDataBeans replaces the list, and getView reads it by position both for
 * display and for clicks. Tapping a row's edit label starts AdressEditActivity with that entry as
 * the extra "adressInfo". When the adapter was built in choice mode, tapping the whole row passes
 * the row index to the registered CallBack.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.AdressBean;
import com.prinenex.baoduhui.ui.user.AdressEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表。选择模式下点一行把该行交给 CallBack；每行的“编辑”打开 AdressEditActivity。
 */
public class AdressAdapter extends BaseAdapter {

    private Context context;
    /**
     * Fixed at construction; rows react to a tap on the whole row only when this is true.
     */
    private boolean choiceAddress;
    private List<AdressBean.DataBean> dataBeans;
    private CallBack callBack;

    public AdressAdapter(Context context, boolean choiceAddress) {
        this.context = context;
        this.choiceAddress = choiceAddress;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<AdressBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * Receives the row index, not the entry; getItem(position) turns it into the entry.
         */
        void onChoice(int position);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public AdressBean.DataBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_adress, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdressBean.DataBean bean = dataBeans.get(position);
        holder.tvName.setText(bean.getName() + "  " + bean.getPhone());
        // Province, city and region are joined with no separator, then two spaces come before the
        // street address, e.g. "P", "C", "R", "X" shows as "PCR  X".
        holder.tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getRegion() + "  " + bean.getAddress());

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdressEditActivity.class);
                // The entry is read from the list at click time; putExtra accepts an object only
                // as Serializable or Parcelable, so the bean type is one of those.
                intent.putExtra("adressInfo", dataBeans.get(position));
                context.startActivity(intent);
            }
        });
        // 只有选择地址时，点整行才回传
        if (choiceAddress) {
            // Set on every bind, so a recycled row reports its current position rather than the
            // one it was created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onChoice(position);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvEdit;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        }
    }
}
