/*
 * Lists the lessons of a course in order; each row has a numbered title and the lesson's duration.
 * It keeps the list handed to setDataBeans and draws rows from it by index through a recycled
 * ViewHolder.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.VideoDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情里的课时列表：标题 + 时长
 */
public class VideoInfoAdapter extends BaseAdapter {

    private Context context;
    private List<VideoDetailsBean.DataBean.VideoInfoListBean> dataBeans;

    public VideoInfoAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<VideoDetailsBean.DataBean.VideoInfoListBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        // An empty list, the state before setDataBeans, gives zero rows.
        return dataBeans.size();
    }

    @Override
    public VideoDetailsBean.DataBean.VideoInfoListBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.row_video_info, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoDetailsBean.DataBean.VideoInfoListBean bean = dataBeans.get(position);
        // Numbering starts at 1 and follows list order, not the lesson data, e.g. position 0 with
        // title "Intro" shows "1. Intro".
        holder.tvTitle.setText((position + 1) + ". " + bean.getTitle());
        holder.tvDuration.setText(bean.getDuration());
        return convertView;
    }

    /**
     * Holds the title and duration views so that each bind only has to set text.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvDuration;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }
}
