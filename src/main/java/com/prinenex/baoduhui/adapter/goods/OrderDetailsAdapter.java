/*
 * Shows the lines of an order in a BaseAdapter-backed list, one item_order_details row each, with
 * name, price, count, cover image and QR image. getView reuses rows through a ViewHolder stored as
 * the view tag, so each row's view lookups run once. Tapping a row's QR image posts that row's
 * order id to the nowSortPosition URL. The returned data field is then shown in a toast.
 */
package com.prinenex.baoduhui.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.OrderDetailsBean;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderDetailsAdapter extends BaseAdapter {


    private static final String TAG = "ComfirCartsAdapter";
    private List<OrderDetailsBean.OrderListBean> dataBeans;
    private Context context;

    /**
     * Only the list reference is replaced and nothing is notified here, so when the list redraws
     * depends on the caller.
     */
    public void setDataBeans(List<OrderDetailsBean.OrderListBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public OrderDetailsAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public OrderDetailsBean.OrderListBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // A new row gets a holder, bound once, that is kept as its tag, while a recycled row
            // reuses its tag. Because of that, the setters below must overwrite every view that
            // varies by position.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(dataBeans.get(position).getGoods_name());
        holder.tvPrice.setText("￥" + dataBeans.get(position).getGoods_price());
        holder.tvNum.setText("x" + dataBeans.get(position).getGoods_num());
        CommonUtils.LoadImage(context, holder.ivIcon, dataBeans.get(position).getCover_id_text(), 0);
        CommonUtils.LoadImage(context, holder.ivErWeiMa, dataBeans.get(position).getQr_code(), 0);
        // The order id is captured on each bind. Rebinding a recycled row installs a new listener
        // carrying the new row's id.
        String order_info_id = ""+dataBeans.get(position).getOrder_id();
        holder.ivErWeiMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowSortPosition(order_info_id);
            }
        });
        return convertView;
    }


    /**
    *查询当前排号
     */
    private void nowSortPosition(String id){

        Map<String, String> map = new HashMap<>();
        map.put("order_info_id",id);
        // order_info_id is sent as the only parameter. On success the toast puts the
        // current-position label in front of the response's data string.
        HttpUtils.postHttp(map, UrlCommon.nowSortPosition, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                Toast.makeText(context,"当前排号:"+jsonObject.optString("data"),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void errorHttp(String error) {

            }
        });

    }



    /**
     * Its fields are injected by the generated OrderDetailsAdapter$ViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_erweima)
        ImageView ivErWeiMa;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
