/*
 * RecyclerView version of the type-name list: each row shows a type name, the row at positionX is
 * orange with white text, and the rest are grey. When a click listener is present at bind time,
 * tapping a row hands that entry's id to the listener, then moves the highlight to the tapped row
 * and rebinds the whole list. setDatabeans swaps the list without a refresh, and
 * setOnItemClickListener affects only rows bound after it is called.
 */
package com.prinenex.baoduhui.adapter.video;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.video.TypeListBean;

import java.util.ArrayList;
import java.util.List;

public class labelAdapter extends RecyclerView.Adapter<labelAdapter.DataViewHolder> {

    private static final String TAG = "LableAdapter";
    private List<TypeListBean.DataBean> databeans = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    /**
     * Highlighted row index, starting at 0 so the first row is selected before any tap.
     */
    private int positionX = 0;

    public void setDatabeans(List<TypeListBean.DataBean> databeans) {
        this.databeans = databeans;
    }

    public interface ItemClickListener {
        void onItemClick(int typeId);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lable, null);
        return new DataViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final DataViewHolder dataViewHolder, final int i) {
        // Both colours are set in both branches because a recycled holder would otherwise keep the
        // previous position's look.
        if (positionX == i){
            dataViewHolder.tv_title.setBackgroundColor(Color.parseColor("#FFB82F"));
            dataViewHolder.tv_title.setTextColor(Color.parseColor("#ffffff"));
        }else{
            dataViewHolder.tv_title.setBackgroundColor(Color.parseColor("#EEEEEE"));
            dataViewHolder.tv_title.setTextColor(Color.parseColor("#808080"));
        }

        // The id and the position i are captured now, at bind time, and used later by the click
        // handler.
        final int typeId = databeans.get(i).getId();
        // With no listener set, no click handler is attached on this bind, so a row bound before
        // setOnItemClickListener stays unclickable until it is bound again.
        if (null != mItemClickListener) {
            dataViewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(typeId);
                    // Example: with row 0 highlighted, a tap on row 2 sends
                    // databeans.get(2).getId() to the listener, sets positionX to 2, and the full
                    // refresh repaints row 0 grey and row 2 orange.
                    positionX = i;
                    notifyDataSetChanged();
                }
            });
        }

        dataViewHolder.tv_title.setText(databeans.get(i).getType_name());

    }

    /**
     * @function 根据集合长度返回所有的item的数量
     */
    @Override
    public int getItemCount() {
        return databeans.size();
    }

    /**
     * @function 初始化各个View的实例
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public DataViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }

    }


}
