/*
 * Lists the ordered goods waiting for a review; each row has a cover image, the product name and
 * its quantity. The list given to setDataBeans is used as is, and getView binds each
 * OrderDetilsBean by index into a recycled ViewHolder.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.OrderDetilsBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价的订单商品（CommonConstant.orderDetilsBean）
 */
public class CommentOrderAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetilsBean> dataBeans;

    public CommentOrderAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged afterwards.
     */
    public void setDataBeans(List<OrderDetilsBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        // Zero until setDataBeans hands over a non-empty list.
        return dataBeans.size();
    }

    @Override
    public OrderDetilsBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.row_comment_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetilsBean bean = dataBeans.get(position);
        holder.tvName.setText(bean.getName());
        // The quantity gets an x prefix, e.g. 2 shows as "x2".
        holder.tvNum.setText("x" + bean.getNum());
        // The bean's cover_id goes to CommonUtils.LoadImage together with R.mipmap.error; it runs
        // on every bind, so recycled rows change picture.
        CommonUtils.LoadImage(context, holder.ivImg, bean.getCover_id(), R.mipmap.error);
        return convertView;
    }

    /**
     * Built once per inflated row and kept as the row's tag.
     */
    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvNum;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
