/*
 * Shows past search terms, one TextView per row holding the name of each SearchHistory entry.
 * setDataBeans replaces the list by reference, so later changes to the caller's list appear after
 * notifyDataSetChanged. Rows are recycled with the same tag-held ViewHolder pattern as the other
 * list adapters here.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，每行一个搜索词
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<SearchHistory> dataBeans;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<SearchHistory> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public SearchHistory getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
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
            // Inflated with attachToRoot false, so the ListView attaches the row itself and the
            // parent's layout params still apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_search_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(dataBeans.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
