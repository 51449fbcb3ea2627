/*
 * Shows membership card openings as rows with the member's nickname, phone number, card level and
 * opening date. Unlike the adapters that swap in the caller's list, this one owns its list and
 * grows it page by page: setDataBeans appends with addAll, and clearData empties it. A refresh
 * therefore has to call clearData before adding the first page, or the old rows stay. Neither
 * method redraws, so notifyDataSetChanged is left to the host.
 */
package com.prinenex.baoduhui.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.manager.VipApplyBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开卡记录：会员、手机号、卡种和开卡日期
 */
public class CardAdapter extends BaseAdapter {

    private Context context;
    private List<VipApplyBean.DataBeanX.DataBean> dataBeans;

    public CardAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    /**
     * Clears in place rather than replacing the list, so the adapter keeps using the single
     * ArrayList created in the constructor.
     */
    public void clearData() {
        dataBeans.clear();
    }

    /**
     * Appends a page; clearData empties the list before page 1.
     */
    public void setDataBeans(List<VipApplyBean.DataBeanX.DataBean> dataBeans) {
        // addAll copies the elements into the adapter's own list, so later changes to the caller's
        // page list do not reach it; a null page throws a NullPointerException.
        this.dataBeans.addAll(dataBeans);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public VipApplyBean.DataBeanX.DataBean getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The index doubles as the id, so ids shift whenever the list is cleared and reloaded.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_card, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VipApplyBean.DataBeanX.DataBean bean = dataBeans.get(i);
        holder.tvName.setText(bean.getNickname());
        holder.tvPhone.setText("手机号：" + bean.getPhone());
        holder.tvLevel.setText(bean.getLevel_name());
        // create_time is turned into display text by CommonUtils.longStrToStr, so the date format
        // shown is whatever that helper produces.
        holder.tvTime.setText("开卡日期：" + CommonUtils.longStrToStr(bean.getCreate_time()));
        return view;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvLevel;
        TextView tvTime;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvLevel = view.findViewById(R.id.tv_level);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
