/*
 * Feeds an expandable list with orders: each group is one order and its children are that order's
 * goods lines from getOrder_info(). getGroupView turns pay and order status into a numeric type
 * through OrderStatus, and showStatus uses that type to set the status text, the action label and
 * button visibility. getChildView shows a goods line's name, model, quantity and rounded line
 * total. Taps on a group's two buttons come back through onClick, which reads the group index from
 * the button tag and passes it to the CallBack, so setCallBack must run before any tap.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.MyOrderBean;
import com.prinenex.baoduhui.ui.user.OrderDetailsActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.OrderStatus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class OrderByTypeAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private static final String TAG = "OrderByTypeAdapter";
    private Context context;
    private LayoutInflater inflater;
    private CallBack callBack;
    /**
     * Owned by the adapter and never replaced: setData only appends and cleanData only empties, so
     * callers cannot swap the list out from under the view.
     */
    private List<MyOrderBean.DataBeanX.DataBean> dataBeans;
    public OrderByTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataBeans=new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return dataBeans.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Any failure reading the goods list, such as a null getOrder_info() or an index out of
        // range, counts as zero children. A group without goods then shows no rows instead of
        // crashing.
        try {
            return dataBeans.get(i).getOrder_info().size();
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public MyOrderBean.DataBeanX.DataBean getGroup(int i) {
        return dataBeans.get(i);
    }

    @Override
    public MyOrderBean.DataBeanX.DataBean.OrderInfoBean getChild(int i, int i1) {
        return dataBeans.get(i).getOrder_info().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ParentViewHolder holder;
        // Rows are recycled: a layout is inflated only when the list offers no old view, and the
        // holder rides in the view tag so later binds skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_full, viewGroup, false);
            holder = new ParentViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ParentViewHolder) view.getTag();
        }
        MyOrderBean.DataBeanX.DataBean bean = getGroup(i);

        // Listeners and tags are set again on every bind, because a recycled row may last have
        // shown another group; the tag carries group position i for onClick.
        holder.ivPay.setOnClickListener(this);
        holder.ivPay.setTag(i);
        holder.ivPayCancel.setOnClickListener(this);
        holder.ivPayCancel.setTag(i);

        int type = OrderStatus.getOrderStatus(bean.getPay_status(), bean.getOrder_status());
        // For example, type -1 replaces the server text with "未付款" and shows both the cancel
        // button and the "去付款" action.
        showStatus(holder, bean.getOrder_status_text(), type);

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_order, viewGroup, false);
            holder = new ChildViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        MyOrderBean.DataBeanX.DataBean.OrderInfoBean orderInfoBean = getChild(i, i1);
        holder.tvTitle.setText(orderInfoBean.getGoods_name()+"("+orderInfoBean.getGoods_model()+")");

        // Line total is quantity times unit price, worked in BigDecimal and then rounded half-up
        // to two places, so a product of 2.345 is shown as 2.35.
        BigDecimal bigDecimal = new BigDecimal(orderInfoBean.getGoods_num()).multiply(new BigDecimal(orderInfoBean.getGoods_price()));

        holder.tvPrice.setText("￥:" + bigDecimal.setScale(2, RoundingMode.HALF_UP));
        holder.tvNum.setText("购买数量x" + orderInfoBean.getGoods_num());

        CommonUtils.LoadImage(context, holder.ivImg, orderInfoBean.getCover_id_text(), R.mipmap.error);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The tag set in getGroupView holds the group position; parsing its string form turns it
        // back into that index.
        int i = Integer.parseInt(view.getTag().toString());
        Log.i(TAG, "onClick: " + i);

        // Both buttons report the same group index: cancel passes false and the action button
        // passes true, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.iv_pay_cancel:
                callBack.gopay(i, false);
                break;
            case R.id.iv_pay:
                callBack.gopay(i, true);
                break;
            default:
                break;
        }
    }

    static class ParentViewHolder {
        @BindView(R.id.ll_list)
        ListView llList;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_pay_cancel)
        TextView ivPayCancel;
        @BindView(R.id.iv_pay)
        TextView ivPay;

        ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    static class ChildViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Each case starts from cancel visible and action hidden with an empty label. Types -1, 1 and
     * 2 swap the server status for fixed text, while 0, 3 and any other type keep it. Only -1
     * leaves cancel visible. Type 3 hides both buttons, and an unlisted type shows the action
     * button with an empty label.
     */
    private void showStatus(final ParentViewHolder holder, String status, int type) {

        int cancel = View.VISIBLE;
        int pay = View.INVISIBLE;
        String paystring = "";
        switch (type) {
            case -1:
                status = "未付款";
                paystring = "去付款";
                pay = View.VISIBLE;
                break;
            case 0:
                paystring = "提醒发货";
                cancel = View.INVISIBLE;
                pay = View.VISIBLE;
                break;
            case 1:
                status = "未收货";
                paystring = "确认收获";
                cancel = View.INVISIBLE;
                pay = View.VISIBLE;
                break;
            case 2:
                status = "未评价";
                paystring = "去评价";
                cancel = View.INVISIBLE;
                pay = View.VISIBLE;
                break;
            case 3:
                cancel = View.INVISIBLE;
                break;
            default:
                cancel = View.INVISIBLE;
                pay = View.VISIBLE;
                break;
        }

        holder.tvOrderStatus.setText(status);

        holder.ivPayCancel.setVisibility(cancel);
        holder.ivPay.setVisibility(pay);
        holder.ivPay.setText(paystring);
        // A fresh listener is set on the inner list at each bind. It takes the group index from
        // that list's own tag, so the tag must hold the group position before a tap. It then sends
        // the tapped goods line's order_id, as a string extra "order_id", to OrderDetailsActivity.
        holder.llList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int group = Integer.parseInt(adapterView.getTag().toString());
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                int id = dataBeans.get(group).getOrder_info().get(i).getOrder_id();
                Log.i(getClass().getSimpleName(), "onItemClick: "+id+",i="+i);
                intent.putExtra("order_id",id+"");
                context.startActivity(intent);
            }
        });
    }
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void gopay(int i, boolean power);
    }

    /**
     * Appends rather than replaces, so pages of orders can accumulate; call cleanData before a
     * fresh load, and notifyDataSetChanged afterwards, since neither method refreshes the list.
     */
    public void setData(List<MyOrderBean.DataBeanX.DataBean> dataBeans) {
        this.dataBeans.addAll(dataBeans);
    }


    //清空
    public void cleanData() {
        this.dataBeans.clear();
    }

}
