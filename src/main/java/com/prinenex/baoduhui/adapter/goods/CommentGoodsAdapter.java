/*
 * Shows product reviews page by page; each row has the reviewer's round avatar, nickname, time,
 * score, text and a strip of photo thumbnails. Unlike the other list adapters here, setDataBeans
 * appends to the adapter's own list. Paging therefore adds pages in order, and cleanData empties
 * the list before a fresh load; both need notifyDataSetChanged afterwards.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.goods.CommentGoodsBean;
import com.prinenex.baoduhui.utils.DisplayUtil;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表。setDataBeans 追加一页，cleanData 清空。
 */
public class CommentGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<CommentGoodsBean.DataBeanX.DataBean> dataBeans;

    public CommentGoodsAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * Clears the adapter's own list, not any list passed in earlier, because pages are copied into
     * it.
     */
    public void cleanData() {
        dataBeans.clear();
    }

    /**
     * Appends the page; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<CommentGoodsBean.DataBeanX.DataBean> dataBeans) {
        // addAll copies the entries, so the caller may reuse its page list; passing null throws
        // NullPointerException.
        this.dataBeans.addAll(dataBeans);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public CommentGoodsBean.DataBeanX.DataBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.row_comment_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentGoodsBean.DataBeanX.DataBean bean = dataBeans.get(position);
        holder.tvName.setText(bean.getNickname());
        holder.tvTime.setText(bean.getCreate_time());
        // E.g. score 5 shows as "评分：5".
        holder.tvScore.setText("评分：" + bean.getScore());
        holder.tvContent.setText(bean.getContent());
        GlideHelper.loadNetCirclePicture(bean.getHead_img_url(), holder.ivHead);
        // 晒图：每张一个小图，复用的行先清掉旧图
        holder.llPhotos.removeAllViews();
        // A null photo list leaves the strip empty, and so does an empty one.
        if (bean.getPhotos() != null) {
            // The side and gap are converted from 60 and 4 dp through DisplayUtil.dpTopx once per
            // bind and shared by all photos of the row.
            int size = DisplayUtil.dpTopx(context, 60);
            int margin = DisplayUtil.dpTopx(context, 4);
            for (String url : bean.getPhotos()) {
                // New ImageViews are made on each bind. The earlier removeAllViews stops a
                // recycled row from piling up thumbnails, e.g. a row reused for a 2-photo review
                // after a 3-photo one shows 2.
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = margin;
                // CENTER_CROP fills the square without distortion and cuts off the overflow.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.llPhotos.addView(imageView, params);
                GlideHelper.loadNetPicture(url, imageView);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvScore;
        TextView tvContent;
        LinearLayout llPhotos;

        ViewHolder(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            llPhotos = (LinearLayout) view.findViewById(R.id.ll_photos);
        }
    }
}
