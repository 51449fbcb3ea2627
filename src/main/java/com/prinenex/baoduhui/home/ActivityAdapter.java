/*
 * Feeds a list of home-screen activities, one row per activity with its image and name. The list
 * starts empty, so the row count is 0 before data arrives. setBeans swaps in a new list by
 * reference, and rows are reused through a ViewHolder kept in each row's tag.
 */
package com.prinenex.baoduhui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.beans.IndexBeans;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动列表：活动图片和名称
 */
public class ActivityAdapter extends BaseAdapter {

    private Context context;
    private List<IndexBeans.DataBean.ActivityListBean> beans;

    public ActivityAdapter(Context context) {
        this.context = context;
        // Empty rather than null, so getCount returns 0 before the first setBeans.
        this.beans = new ArrayList<>();
    }

    /**
     * Replaces the list; the caller calls notifyDataSetChanged.
     */
    public void setBeans(List<IndexBeans.DataBean.ActivityListBean> beans) {
        // Keeps the caller's list itself, and it must not be null because getCount calls size() on
        // it.
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public IndexBeans.DataBean.ActivityListBean getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not stay stable across setBeans.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and searched for its children; a recycled row brings its
        // holder back through the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_activity, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IndexBeans.DataBean.ActivityListBean bean = beans.get(i);
        CommonUtils.LoadImage(context, holder.ivImg, bean.getActivity_img(), 0);
        // Name is set on every bind, so a recycled row never keeps the previous activity's text.
        holder.tvName.setText(bean.getActivity_name());
        return view;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ViewHolder(View view) {
            ivImg = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_activity_name);
        }
    }
}
