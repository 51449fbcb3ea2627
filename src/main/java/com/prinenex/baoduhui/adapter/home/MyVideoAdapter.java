/*
 * Binds a user's works, which are either images or videos, into grid cells with a thumbnail, a
 * description and a video marker. The type string decides the thumbnail source: a type equal to
 * img loads img_url and hides the marker, while any other value, null included, loads cover_img
 * and shows the marker. The host replaces the list with setDatabeans and redraws; cells are
 * recycled through a ViewHolder kept as the view tag.
 */
package com.prinenex.baoduhui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.VideoInfoBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品网格（图片或视频）：缩略图和描述，视频带“视频”标记
 */
public class MyVideoAdapter extends BaseAdapter {

    private Context context;
    private List<VideoInfoBean> databeans;

    public MyVideoAdapter(Context context) {
        this.context = context;
        this.databeans = new ArrayList<>();
    }

    /**
     * Replaces the list; the caller calls notifyDataSetChanged.
     */
    public void setDatabeans(List<VideoInfoBean> databeans) {
        // The list is kept by reference, so changes the caller makes to it later show up on the
        // next redraw.
        this.databeans = databeans;
    }

    @Override
    public int getCount() {
        return databeans.size();
    }

    @Override
    public VideoInfoBean getItem(int i) {
        return databeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_my_video, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VideoInfoBean bean = databeans.get(i);
        // An image work shows itself; a video shows its cover.
        if ("img".equals(bean.getType())) {
            CommonUtils.LoadImage(context, holder.ivImg, bean.getImg_url(), 0);
            // The marker's visibility is set in both branches, because a recycled cell may have
            // last shown the other kind of work.
            holder.tvType.setVisibility(View.GONE);
        } else {
            // A null or unknown type lands here, because equals is called on the literal rather
            // than on the bean's value, so no exception is thrown.
            CommonUtils.LoadImage(context, holder.ivImg, bean.getCover_img(), 0);
            holder.tvType.setVisibility(View.VISIBLE);
        }
        // The description is set on every bind, replacing whatever text a recycled cell held.
        holder.tvDesc.setText(bean.getDescribe());
        return view;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvType;
        TextView tvDesc;

        ViewHolder(View view) {
            ivImg = view.findViewById(R.id.iv_img);
            tvType = view.findViewById(R.id.tv_type);
            tvDesc = view.findViewById(R.id.tv_desc);
        }
    }
}
