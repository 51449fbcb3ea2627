package com.prinenex.baoduhui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.VideoInfoBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页优秀作品（两列瀑布流）：缩略图、描述和点赞数
 */
public class ZuoPinAdapter extends RecyclerView.Adapter<ZuoPinAdapter.DataViewHolder> {

    private Context context;
    /**
     * MainActivity never fills this list, so the grid stays empty.
     */
    private List<VideoInfoBean> beans;
    private OnItemClickListener mListener;

    public ZuoPinAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public VideoInfoBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_zuo_pin, parent, false);
        return new DataViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, int position) {
        VideoInfoBean bean = beans.get(position);
        // An image work shows itself; a video shows its cover.
        if ("img".equals(bean.getType())) {
            CommonUtils.LoadImage(context, holder.ivImg, bean.getImg_url(), 0);
            holder.tvType.setVisibility(View.GONE);
        } else {
            CommonUtils.LoadImage(context, holder.ivImg, bean.getCover_img(), 0);
            holder.tvType.setVisibility(View.VISIBLE);
        }
        holder.tvDesc.setText(bean.getDescribe());
        holder.tvZan.setText("赞 " + bean.getZan());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvType;
        TextView tvDesc;
        TextView tvZan;

        public DataViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvType = itemView.findViewById(R.id.tv_type);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvZan = itemView.findViewById(R.id.tv_zan);
        }
    }
}
