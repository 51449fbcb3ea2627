/*
 * Shows leave requests as rows with the requester, position, store, date range, reason and review
 * status. Pages accumulate in the adapter's own list: setDataBeans appends, dataClean empties, so
 * a reload calls dataClean first, and neither method redraws. getView copes with a missing
 * employee or store by showing empty text. It turns is_pass into both a status label and an icon
 * through two CommonUtils helpers, so the label and the icon always come from the same value.
 */
package com.prinenex.baoduhui.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.manager.LeaveBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假记录：请假人、职位、门店、起止日期、事由和审核状态
 */
public class LeaveAdapter extends BaseAdapter {

    private Context context;
    private List<LeaveBean.DataBeanX.DataBean> dataBeans;

    public LeaveAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    /**
     * Clears in place, so the adapter keeps using the ArrayList it created in the constructor.
     */
    public void dataClean() {
        dataBeans.clear();
    }

    /**
     * Appends a page; dataClean empties the list before page 1.
     */
    public void setDataBeans(List<LeaveBean.DataBeanX.DataBean> dataBeans) {
        // addAll copies the page's elements into the adapter's list; a null page throws a
        // NullPointerException.
        this.dataBeans.addAll(dataBeans);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public LeaveBean.DataBeanX.DataBean getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.row_leave, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LeaveBean.DataBeanX.DataBean bean = dataBeans.get(i);
        // Employee and store are optional, as in LeaveListActivity.
        String name = "";
        String position = "";
        String store = "";
        // With no employee all three fields stay empty; with an employee but no store, the name
        // and position show and the store stays empty.
        if (bean.getEmployee() != null) {
            name = bean.getEmployee().getEmployee_name();
            position = bean.getEmployee().getPosition_name();
            if (bean.getEmployee().getStore() != null) {
                store = bean.getEmployee().getStore().getStore_name();
            }
        }
        // Every field is set on each bind, so the empty defaults also wipe out text left in a
        // recycled row by an earlier request.
        holder.tvName.setText(name);
        holder.tvPosition.setText(position);
        holder.tvStore.setText(store);
        // The start and end are formatted separately and joined with a hyphen, giving the prefix
        // followed by start-end.
        holder.tvTime.setText("请假时间：" + CommonUtils.longStrToStr(bean.getApply_start_time())
                + "-" + CommonUtils.longStrToStr(bean.getApply_end_time()));
        holder.tvReason.setText("请假事由：" + bean.getApply_reason());
        // The same is_pass value feeds both the text and the icon below, keeping the two in step.
        holder.tvStatus.setText(CommonUtils.isPass(bean.getIs_pass()));
        holder.ivStatus.setImageResource(CommonUtils.isPassSourId(bean.getIs_pass()));
        return view;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvPosition;
        TextView tvStore;
        TextView tvTime;
        TextView tvReason;
        TextView tvStatus;
        ImageView ivStatus;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvPosition = view.findViewById(R.id.tv_position);
            tvStore = view.findViewById(R.id.tv_store);
            tvTime = view.findViewById(R.id.tv_time);
            tvReason = view.findViewById(R.id.tv_reason);
            tvStatus = view.findViewById(R.id.tv_status);
            ivStatus = view.findViewById(R.id.iv_status);
        }
    }
}
