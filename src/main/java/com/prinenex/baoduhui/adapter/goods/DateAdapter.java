/*
 * Shows booking dates in a RecyclerView, one text cell per string, with exactly one cell
 * highlighted. The highlighted index lives in mPosition, which starts at 0 and moves when a cell
 * is tapped. A tap redraws all cells and then reports the index to ItemClickListener, whose owner
 * can read the date back with getItem. setDataTimes swaps the list and redraws but leaves
 * mPosition as it was.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.baoduhui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约日期（横向），选中的一格高亮
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DataViewHolder> {

    private ItemClickListener clickListener;
    /**
     * 选中的位置，默认第一天
     */
    private int mPosition = 0;

    /**
     * Starts empty, so getItemCount is 0 before setDataTimes.
     */
    private List<String> dataTimes = new ArrayList<>();

    public void setClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list is kept as given, and the whole list is redrawn.
     */
    public void setDataTimes(List<String> dataTimes) {
        this.dataTimes = dataTimes;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the current list.
     */
    public String getItem(int position) {
        return dataTimes.get(position);
    }

    @Override
    public int getItemCount() {
        return dataTimes.size();
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_date, parent, false);
        return new DataViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, final int position) {
        holder.tvDate.setText(dataTimes.get(position));
        // 两种状态都要设置，复用的 item 才不会留着旧的样式
        if (mPosition == position) {
            holder.tvDate.setTextColor(Color.parseColor("#ffffff"));
            holder.ll_item.setBackgroundColor(Color.parseColor("#FFB82F"));
        } else {
            holder.tvDate.setTextColor(Color.parseColor("#2D2D2D"));
            holder.ll_item.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        // The listener captures this bind's position; setting a new listener on each bind keeps it
        // current after recycling.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. with cell 0 highlighted, tapping cell 3 sets mPosition to 3; the full
                // redraw un-highlights 0 and highlights 3, and then the listener gets 3.
                mPosition = position;
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private LinearLayout ll_item;

        public DataViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
