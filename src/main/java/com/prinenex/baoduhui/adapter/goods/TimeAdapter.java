/*
 * Shows a list of time strings as selectable item_date rows in a RecyclerView. mPosition marks the
 * chosen row and starts at 0. A click on a row's date text updates it, rebinds all rows and
 * notifies the ItemClickListener given to setClick. getItem returns the chosen row's string.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.utils.ViewsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *预约时间
 */

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.DataViewHolder>
implements View.OnClickListener{
    private ItemClickListener clickListener;
    private static final String TAG="TimeAdapter";
    /**
     * This is an index into dataTimes, so getItem needs a non-empty list. For example, with three
     * times and no click yet, getItem returns the first one.
     */
    private int mPosition = 0;

    private Calendar cal=java.util.Calendar.getInstance();

    private List<String> dataTimes=new ArrayList<>();
    public void setClick(ItemClickListener clickListener){
        this.clickListener=clickListener;
    }

    /**
     * Replaces the list and rebinds all rows at once, while leaving mPosition unchanged.
     */
    public void setDataTimes(List<String> dataTimes){
        this.dataTimes=dataTimes;

        notifyDataSetChanged();
    }
    public static interface ItemClickListener{
        public void onItemClick(int position);
    }
    @Override
    public void onBindViewHolder(final DataViewHolder holder, final int position) {

        Log.i(TAG, "onBindViewHolder: ");
        holder.tvDate.setText(dataTimes.get(position));
        // The click keeps the position from this bind, and a full rebind then repaints the old and
        // new selection colours; the listener given to setClick is told of the choice.
        holder.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });

        // Text colour is the only selection cue set here: white on the chosen row and dark
        // elsewhere. Since rows are recycled, both branches have to set it.
        if(mPosition == position){
            //这里是对选中item的样式设置,这里是纯代码,主要是用于Shape的效果
            holder.tvDate.setTextColor(Color.parseColor("#ffffff"));
        }else{
            //未选中时的样式设置
            holder.tvDate.setTextColor(Color.parseColor("#2D2D2D"));
        }
        // Every row gets this same call with the same arguments, whether or not it is chosen.
        ViewsUtils.setShare(holder.tvDate,10,1, Color.parseColor("#FFB82F"));

        holder.ll_item.setOnClickListener(this);
        holder.ll_item.setOnClickListener(this);

    }

    public String getItem(){
        return dataTimes.get(mPosition);
    }
    @Override
    public int getItemCount() {
        // One row per string, with no extra rows.
        return dataTimes.size();
    }

    @Override
    public TimeAdapter.DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.i(TAG, "onCreateViewHolder: ");
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date,null);


        return new DataViewHolder(v);
    }

    @Override
    public void onClick(View v) {

    }


    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private LinearLayout ll_item;

        /**
         * The views are found by id once per holder and reused on every bind.
         */
        public DataViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "DataViewHolder: ");

            tvDate=(TextView)itemView.findViewById(R.id.tv_date);
            ll_item=(LinearLayout)itemView.findViewById(R.id.ll_item);


        }
    }
}
