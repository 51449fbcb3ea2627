/*
 * Lists the goods lines of an order in a list widget, with one reused row per line showing title,
 * quantity, line total and cover image. The holder is bound from annotations and cached in the
 * row's tag. setData only replaces the list reference and notifies no observers, so a refresh has
 * to follow it.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.MyOrderBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrderBean.DataBeanX.DataBean.OrderInfoBean> dataBeans;

    public void setData(List<MyOrderBean.DataBeanX.DataBean.OrderInfoBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public OrderAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public MyOrderBean.DataBeanX.DataBean.OrderInfoBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Because the parent is null, the layout params of the XML root are not applied to the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title is the goods name followed by its model in parentheses.
        viewHolder.tvTitle.setText(dataBeans.get(position).getGoods_name()+"(" + dataBeans.get(position).getGoods_model()+")");
        // The line total is quantity times unit price in BigDecimal, rounded half-up to two
        // decimals. For example, 3 × 19.995 = 59.985, which shows as 59.99, with no floating-point
        // drift.
        BigDecimal quantity = new BigDecimal(dataBeans.get(position).getGoods_num());
        BigDecimal unitPrice = new BigDecimal(dataBeans.get(position).getGoods_price());
        BigDecimal multiply = quantity.multiply(unitPrice);
        viewHolder.tvPrice.setText("￥:"+multiply.setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvNum.setText("购买数量x" + dataBeans.get(position).getGoods_num());

        CommonUtils.LoadImage(context,viewHolder.ivImg,dataBeans.get(position).getCover_id_text(),R.mipmap.error);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View vie) {
            ButterKnife.bind(this, vie);
        }
    }
}
