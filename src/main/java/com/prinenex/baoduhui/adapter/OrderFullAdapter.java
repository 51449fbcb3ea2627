/*
 * Adapter for the "all orders" list: each row shows one order with a nested ListView of its goods,
 * a status label and two buttons. setData appends orders and cleanData empties the list. getView
 * builds the nested adapter, writes the row position into the tags of the inner list and both
 * buttons, and maps pay and order status to a type code and then to texts through showStatus.
 * Button clicks go through onClick to CallBack.gopay with that position, while a tap on an inner
 * goods item opens OrderDetailsActivity for that entry's order id.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.MyOrderBean;
import com.prinenex.baoduhui.ui.user.OrderDetailsActivity;
import com.prinenex.baoduhui.utils.OrderStatus;

import java.util.ArrayList;
import java.util.List;

//我的订单--全部ListView适配器
public class OrderFullAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<MyOrderBean.DataBeanX.DataBean> dataBeans;
    private boolean pay_status = true;
    /**
     * Set to true in the constructor and in setData, and never cleared in this class, so getView
     * builds a fresh inner OrderAdapter on every bind.
     */
    private boolean isChildRefresh;
    private static final String TAG = "OrderFullAdapter";


    public OrderFullAdapter(Context context) {
        this.context = context;
        isChildRefresh = true;
        this.dataBeans = new ArrayList<>();
    }

    public void setPay_status(boolean pay_status) {
        this.pay_status = pay_status;
    }

    public void setData(List<MyOrderBean.DataBeanX.DataBean> dataBeans) {
        // Appends rather than replaces, and does not notify the list; call cleanData first to
        // replace the data, and notifyDataSetChanged afterwards.
        this.dataBeans.addAll(dataBeans);
        isChildRefresh = true;
    }

    public void cleanData() {
        this.dataBeans.clear();
    }

    /**
     * Must be set through setCallBack before any button is clicked, because onClick calls it
     * directly.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * i is the outer row position; b is true for the pay button and false for the cancel
         * button.
         */
        void gopay(int i, boolean b);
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        OrderFullAdapter.ViewHolder holder;
        if (view == null) {
            Log.i(TAG, "getView: ==null");
            view = LayoutInflater.from(context).inflate(R.layout.item_order_full, null);
            holder = new OrderFullAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            Log.i(TAG, "getView: !=null");
            holder = (OrderFullAdapter.ViewHolder) view.getTag();
        }
        // Because isChildRefresh stays true, this runs on every bind, so a recycled row is given
        // the goods of its current order and not those of an earlier one.
        if (isChildRefresh) {
            OrderAdapter adapter = new OrderAdapter(context);
            adapter.setData(dataBeans.get(i).getOrder_info());
            holder.llList.setAdapter(adapter);
        }
        // The inner list keeps the outer row position in its tag so the item click listener in
        // showStatus can find the parent order.
        holder.llList.setTag(i);
        // This adapter handles both buttons; the Integer tag set next to each listener is how
        // onClick knows the row.
        holder.ivPay.setOnClickListener(this);
        holder.ivPay.setTag(i);
        holder.ivPayCancel.setOnClickListener(this);
        holder.ivPayCancel.setTag(i);

        // The pay status and the order status are combined into one type code, which showStatus
        // turns into texts and button visibility.
        int type = OrderStatus.getOrderStatus(dataBeans.get(i).getPay_status(),dataBeans.get(i).getOrder_status());
        showStatus(holder,dataBeans.get(i).getOrder_status_text(),type);
        return view;
    }

    /**
     * Starts from defaults (the server's status text, an empty pay text, cancel visible, pay
     * invisible), and each case overrides some of them. Example: type -1 shows 未付款 with both
     * buttons visible and the pay button reading 去付款; type 0 keeps the server text and shows only
     * 提醒发货; type 3 hides both buttons; any unlisted type shows only the pay button, with empty
     * text.
     */
    private void showStatus(OrderFullAdapter.ViewHolder holder,String tips,int type) {
        //  渲染页面
        String strTips = tips;
        String payText = "";
        int cancelVisi = View.VISIBLE;
        int payVisi = View.INVISIBLE;
        switch (type) {
            case -1://未付款
                strTips = "未付款";
                payText = "去付款";
                payVisi = View.VISIBLE;
                break;
            case 0://提醒发货
                payVisi = View.VISIBLE;
                cancelVisi = View.INVISIBLE;
                payText = "提醒发货";
               break;
            case 1://确认收获
                payVisi = View.VISIBLE;
                cancelVisi = View.INVISIBLE;
                strTips = "未收货";
                payText = "确认收获";
                break;
            case 2://去评价
                payVisi = View.VISIBLE;
                cancelVisi = View.INVISIBLE;
                strTips = "未评价";
                payText = "去评价";
                break;
            case 3://完成
                cancelVisi = View.INVISIBLE;
                break;
            default:
                payVisi = View.VISIBLE;
                cancelVisi = View.INVISIBLE;
                break;
        }

        holder.tvOrderStatus.setText(strTips);
        holder.ivPayCancel.setVisibility(cancelVisi);
        holder.ivPay.setVisibility(payVisi);
        holder.ivPay.setText(payText);

        // The listener is replaced on each bind. The tapped inner position i indexes getOrder_info
        // of outer order j, and the order id goes out as the String extra "order_id".
        holder.llList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tag is the Integer set in getView, so toString followed by parseInt gives
                // back the outer row position.
                int j = Integer.parseInt(adapterView.getTag().toString());
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                int orderId = dataBeans.get(j).getOrder_info().get(i).getOrder_id();
                Log.i(TAG, "onItemClick: "+orderId+",i="+i);
                intent.putExtra("order_id",orderId+"");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The tag holds the Integer row position set in getView; clicks on views with other ids
        // fall through the switch and are ignored.
        int position = Integer.parseInt(view.getTag().toString());
        Log.i(TAG, "onClick: " + position);
        switch (view.getId()) {
            case R.id.iv_pay_cancel:
                callBack.gopay(position, false);
                break;
            case R.id.iv_pay:
                callBack.gopay(position, true);
                break;
        }
    }

    /**
     * Its fields are filled by the generated ViewHolder_ViewBinding; the Unbinder returned by bind
     * is not kept, so the bindings stay for as long as the row view lives.
     */
    static class ViewHolder {
        @BindView(R.id.ll_list)
        ListView llList;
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
