/*
 * Lists search results as a ListView adapter; each row shows an image, a name and a price taken
 * from the entry at that index. Entries come from setDataBeans, which swaps in the caller's list;
 * until then the list is empty and no rows show. Rows are recycled through a ViewHolder stored as
 * the view's tag, so getView inflates row_search only when no view is offered for reuse.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.SearchBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果（商品/服务）
 */
public class SearchAdapter extends BaseAdapter {

    private Context context;
    private List<SearchBean.DataBean> dataBeans;

    public SearchAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<SearchBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public SearchBean.DataBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index doubles as the id, so ids change whenever the list order or content changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchBean.DataBean bean = dataBeans.get(position);
        holder.tvName.setText(bean.getGoods_name());
        holder.tvPrice.setText("￥" + bean.getPrice());
        // Loaded on every bind, so a recycled row gets the image of its new entry; R.mipmap.error
        // is passed as the last argument together with the cover URL.
        CommonUtils.LoadImage(context, holder.ivImg, bean.getCover_img(), R.mipmap.error);
        return convertView;
    }

    /**
     * Caches the three child views so findViewById runs once per inflated row, not on every bind.
     */
    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
