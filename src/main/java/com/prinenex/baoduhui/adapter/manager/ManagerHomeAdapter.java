/*
 * Binds staff notices into list rows showing each notice's title and time. The adapter owns its
 * list and only ever adds to it: a reload is clearData, then setDataBean, then
 * notifyDataSetChanged from the host. Calling setDataBean twice without clearing in between shows
 * every notice twice.
 */
package com.prinenex.baoduhui.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.manager.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工首页的通知（会议）列表：标题和时间，点开看详情
 */
public class ManagerHomeAdapter extends BaseAdapter {

    private Context context;
    private List<NoticeBean.DataBean.NoticeListBean> dataBeans;

    public ManagerHomeAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    /**
     * Empties the same list object in place rather than replacing it.
     */
    public void clearData() {
        dataBeans.clear();
    }

    /**
     * Adds the notices to the list; clearData empties it before each load.
     */
    public void setDataBean(List<NoticeBean.DataBean.NoticeListBean> dataBeans) {
        // Elements are copied in with addAll; a null list throws a NullPointerException.
        this.dataBeans.addAll(dataBeans);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public NoticeBean.DataBean.NoticeListBean getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.row_manager_home, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NoticeBean.DataBean.NoticeListBean bean = dataBeans.get(i);
        holder.tvTitle.setText(bean.getNotice_title());
        // notice_time is shown exactly as the bean supplies it; unlike the card and leave lists,
        // no date formatting happens here.
        holder.tvTime.setText(bean.getNotice_time());
        return view;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_notice_title);
            tvTime = view.findViewById(R.id.tv_notice_time);
        }
    }
}
