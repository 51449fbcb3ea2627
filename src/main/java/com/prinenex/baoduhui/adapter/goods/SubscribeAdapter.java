/*
 * Lists ServicePeopleBean entries in a RecyclerView behind one extra leading row at position 0.
 * The row count is the data size plus one, and row p shows dataBeans.get(p - 1). mPosition holds
 * the chosen row; onBindViewHolder draws row 0 through the llItem0 group and every other row
 * through llItem, each with a check or default background. Both groups carry their position as a
 * tag and share this adapter's onClick, which records the choice, tells the ItemClickListener and
 * rebinds all rows.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.ServicePeopleBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *预约发型师
 */

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.DataViewHolder>
        implements View.OnClickListener {

    private static final String TAG="SubscribeAdapter";

    private List<ServicePeopleBean.DataBean> dataBeans=new ArrayList<>();

    private Context context;

    /**
     * Row 0, the leading row, stays chosen until a click changes it.
     */
    private int mPosition=0;


    private ItemClickListener mItemClickListener;
    public void setDataBeans(List<ServicePeopleBean.DataBean> dataBeans){
        this.dataBeans=dataBeans;
    }

    public void setOnItemClickListener(ItemClickListener anItemClickListener) {
        mItemClickListener = anItemClickListener;
    }
    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // On the chosen row, row 0 shows llItem0 with the check background, enabled views and
        // accent text colour. Any other chosen row shows llItem instead.
        if(position == mPosition){
            Log.i(TAG, "onBindViewHolder: i=="+position);
            if (position==0 && mPosition == 0){
                holder.llItem.setVisibility(View.GONE);
                holder.llItem0.setVisibility(View.VISIBLE);
                holder.llItem0.setBackgroundResource(R.drawable.round_hair_item_check);
                holder.ivImg0.setEnabled(true);
                holder.tvTitle0.setEnabled(true);
                holder.tvTitle0.setTextColor(Color.parseColor("#FFB82F"));
            }else {
                holder.llItem.setVisibility(View.VISIBLE);
                holder.llItem0.setVisibility(View.GONE);

            }

            holder.llItem.setBackgroundResource(R.drawable.round_hair_item_check);


        }else{
            // Unchosen rows show llItem with the default background. Row 0 is the exception: it
            // switches back to llItem0 with the default background, a disabled image and a grey
            // title.
            holder.llItem0.setVisibility(View.GONE);
            holder.llItem.setVisibility(View.VISIBLE);
            holder.llItem.setBackgroundResource(R.drawable.round_hair_item_default);
            if (position == 0){
                holder.ivImg0.setEnabled(false);
                holder.tvTitle0.setTextColor(Color.parseColor("#ff808080"));
                holder.llItem0.setVisibility(View.VISIBLE);
                holder.llItem.setVisibility(View.GONE);
                holder.llItem0.setBackgroundResource(R.drawable.round_hair_item_default);

            }

        }
        // Person data fills only the rows after the leading one. For example, with three people,
        // row 3 shows dataBeans.get(2).
        if (position >0){
            ServicePeopleBean.DataBean dataBean=dataBeans.get(position-1);
            holder.tvName.setText(dataBean.getEmployee_no());
            boolean status;
            // An is_free of 0 disables the status view and sets one label; any other value enables
            // it and sets the other.
            if (dataBean.getIs_free()==0){
                status=false;
            }else {
                status=true;
            }
            holder.tvStatus.setEnabled(status);
            if (status){
                holder.tvStatus.setText("空闲");
            }else {
                holder.tvStatus.setText("忙碌");
            }
            holder.tvScore.setText(dataBean.getScore());

            CommonUtils.LoadImage(context,holder.ivUserImg,dataBean.getHead_img_text(),0);
        }
        // The tags hold the adapter position that onClick parses back. They are set on both groups
        // because either one may be the visible group.
        holder.llItem.setTag(position);
        holder.llItem0.setTag(position);
        holder.llItem.setOnClickListener(this);
        holder.llItem0.setOnClickListener(this);
    }

    /**
     * This takes an adapter position, so position must be at least 1; getItem(1) is the first
     * person.
     */
    public ServicePeopleBean.DataBean getItem(int position){
        return dataBeans.get(position-1);
    }
    @Override
    public int getItemCount() {
        return dataBeans.size()+1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SubscribeAdapter.DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context kept here is the one onBindViewHolder later passes to image loading, so it
        // is set before any bind runs.
        context=parent.getContext();
        View v= LayoutInflater.from(context).inflate(R.layout.item_subscribe,null);

        return new DataViewHolder(v);
    }


    public static class DataViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_user_img)
        ImageView ivUserImg;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_score)
        TextView tvScore;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.ll_item)
        LinearLayout llItem;

        @BindView(R.id.iv_img0)
        ImageView ivImg0;

        @BindView(R.id.tv_title0)
        TextView tvTitle0;

        @BindView(R.id.ll_item0)
        LinearLayout llItem0;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);



        }
    }

    @Override
    public void onClick(View v) {
        // The tag is read back as text and parsed. After the choice is recorded,
        // notifyDataSetChanged rebinds every row so the old and new chosen rows repaint.
        int p=Integer.parseInt(v.getTag().toString());
        mPosition = p;
        mItemClickListener.onItemClick(p);
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        public void onItemClick(int p);
    }
}
