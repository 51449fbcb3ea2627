/*
 * Binds online course entries into list rows showing a cover image, the course name, a description
 * and a price prefixed by the yuan sign. The host replaces the whole list through setDataBean and
 * then redraws. getView reuses recycled rows through a ViewHolder kept as the view tag, and loads
 * the cover again on every bind.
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
import com.prinenex.baoduhui.bean.VideoBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网课列表：封面、课程名、简介和价格
 */
public class HotCourceAdapter extends BaseAdapter {

    private Context context;
    private List<VideoBean.DataBeanX.DataBean> dataBeans;

    public HotCourceAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    /**
     * Replaces the list; the caller calls notifyDataSetChanged.
     */
    public void setDataBean(List<VideoBean.DataBeanX.DataBean> dataBeans) {
        // The list is kept by reference, so later changes the caller makes to it appear after the
        // next notifyDataSetChanged.
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public VideoBean.DataBeanX.DataBean getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The index doubles as the id, so ids change whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_hot_cource, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VideoBean.DataBeanX.DataBean bean = dataBeans.get(i);
        // The cover is reloaded on every bind, so a recycled row shows this course's image rather
        // than the one from its previous position.
        CommonUtils.LoadImage(context, holder.ivCover, bean.getCover_img(), 0);
        holder.tvName.setText(bean.getVideo_name());
        holder.tvDesc.setText(bean.getVideo_desc());
        // The price is concatenated after the ￥ sign without any formatting here, so a value that
        // prints as 99.00 shows as ￥99.00.
        holder.tvPrice.setText("￥" + bean.getPrice());
        return view;
    }

    static class ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvDesc;
        TextView tvPrice;

        ViewHolder(View view) {
            ivCover = view.findViewById(R.id.iv_cover);
            tvName = view.findViewById(R.id.tv_video_name);
            tvDesc = view.findViewById(R.id.tv_video_desc);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
