/*
 * Adapter for a list of service orders: each row has a nested goods list, a status label and a pay
 * button. The nested OrderAdapter is created once per inflated row and refilled on every getView.
 * pay_status chooses between two display modes. When true, the button text comes from payStatus
 * and the label from getOrderStatus. When false, order status 0 shows 取消, and any other status
 * shows 去付款 with the label 未付款. Button clicks pass the row position to CallBack.gopay or
 * CallBack.setCancel.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.MyOrderBean;
import com.prinenex.baoduhui.view.NoSrocllListView;

import java.util.ArrayList;
import java.util.List;

//我的订单--全部ListView适配器
public class OrderFullServiceAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Holds the same string as OrderFullAdapter's tag, so log lines from both adapters appear
     * under one tag.
     */
    private static final String TAG = "OrderFullAdapter";
    /**
     * Read in getView, so a change through setPay_status shows only after the rows are bound
     * again.
     */
    private boolean pay_status = true;
    private List<MyOrderBean.DataBeanX.DataBean> dataBeans;
    private Context context;

    public OrderFullServiceAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    public void setPay_status(boolean pay_status) {
        this.pay_status = pay_status;
    }

    public void setData(List<MyOrderBean.DataBeanX.DataBean> dataBeans) {
        // Appends without notifying the list; use cleanData first to replace the orders.
        this.dataBeans.addAll(dataBeans);
    }

    public void cleanData() {
        this.dataBeans.clear();
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * gopay receives the row position of a pay-button click and setCancel that of a cancel-button
     * click.
     */
    public interface CallBack {
        void gopay(int i);

        void setCancel(int i);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public MyOrderBean.DataBeanX.DataBean getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_full, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

            // Created only for a newly inflated row; later binds of a recycled row reuse it
            // through getAdapter.
            OrderAdapter adapter = new OrderAdapter(context);
            holder.llList.setAdapter(adapter);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The inner goods list is filled on every bind, so a recycled row shows its own order.
        OrderAdapter adapter = (OrderAdapter) holder.llList.getAdapter();
        adapter.setData(dataBeans.get(i).getOrder_info());
        // Needed so the inner list redraws with the goods of the order now bound to this row.
        adapter.notifyDataSetChanged();

        Log.i(TAG, "getView: i:" + i + ",count:" + adapter.getCount());

        // The cancel button is hidden on every bind; GONE also frees its layout space. The pay
        // button is shown again, as a recycled row may have hidden it.
        holder.ivPayCancel.setVisibility(View.GONE);
        holder.ivPay.setVisibility(View.VISIBLE);
        holder.ivPay.setOnClickListener(this);
        holder.ivPay.setTag(i);
        holder.ivPayCancel.setOnClickListener(this);
        holder.ivPayCancel.setTag(i);

        Log.i(TAG, "getView: "+pay_status);
        if (pay_status) {
            holder.tvOrderStatus.setText(dataBeans.get(i).getOrder_status_text());
            holder.ivPay.setText(payStatus(dataBeans.get(i).getOrder_status()));
            // An address_id of -1 hides the pay button; the VISIBLE reset above shows it again
            // when the row is reused for another order.
            if (dataBeans.get(i).getAddress_id() == -1) {
                holder.ivPay.setVisibility(View.GONE);
            }
            // This overwrites the label set a few lines up, so in this mode the server's text is
            // never shown. Example: status 2 gives the label 待评价 and the button 去评价; status 0
            // gives 未接单 and the button text "0"; status 5 gives "5" for both.
            holder.tvOrderStatus.setText(getOrderStatus(dataBeans.get(i).getOrder_status()));
        } else {
            holder.tvOrderStatus.setText(dataBeans.get(i).getOrder_status_text());
            if (dataBeans.get(i).getOrder_status() == 0) {
                holder.ivPay.setText("取消");
            } else {
                holder.ivPay.setText("去付款");
                holder.tvOrderStatus.setText("未付款");
            }
        }
        return view;
    }

    /**
     * Maps 0, 1 and 2 to labels; any other code is returned as its own digits.
     */
    private String getOrderStatus(int status) {
        String orderStatus = status + "";
        switch (status) {
            case 0:
                orderStatus = "未接单";
                break;
            case 1:
                orderStatus = "服务中";
                break;
            case 2:
                orderStatus = "待评价";
                break;
        }

        return orderStatus;
    }

    /**
     * Maps 1 to 查看物流 and 2 to 去评价; any other code, for example 0, comes back as its digits, "0".
     */
    private String payStatus(int status) {
        String orderStatus = status + "";
        switch (status) {
            case 1:
                orderStatus = "查看物流";
                break;
            case 2:
                orderStatus = "去评价";
                break;
        }

        return orderStatus;
    }


    @Override
    public void onClick(View view) {
        // The tag is the Integer row position set in getView.
        int position = Integer.parseInt(view.getTag().toString());
        Log.i(TAG, "onClick: " + position);
        switch (view.getId()) {
            case R.id.iv_pay_cancel:
                callBack.setCancel(position);
                break;
            case R.id.iv_pay:
                callBack.gopay(position);
                break;
        }
    }

    static class ViewHolder {
        @BindView(R.id.ll_list)
        NoSrocllListView llList;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_pay_cancel)
        TextView ivPayCancel;
        @BindView(R.id.iv_pay)
        TextView ivPay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
