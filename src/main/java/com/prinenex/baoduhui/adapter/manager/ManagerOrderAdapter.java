/*
 * Lists customers waiting for service, each row showing an avatar, a wristband number or an
 * appointment label, a phone number and the chosen service items. The host replaces the whole list
 * and redraws it. getView builds the items text fresh on every bind, one item per line, so a
 * recycled row never keeps the previous customer's items.
 */
package com.prinenex.baoduhui.adapter.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.ManagerOrderBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待服务的顾客列表：手环号（0 为预约订单）、手机号、头像和所选服务项目
 */
public class ManagerOrderAdapter extends BaseAdapter {

    private Context context;
    private List<ManagerOrderBean> dataBeans;

    public ManagerOrderAdapter(Context context) {
        this.context = context;
        this.dataBeans = new ArrayList<>();
    }

    /**
     * Replaces the list; the caller calls notifyDataSetChanged.
     */
    public void setDataBeans(List<ManagerOrderBean> dataBeans) {
        // The list is kept by reference, so later changes by the caller appear after the next
        // redraw.
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public ManagerOrderBean getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.row_manager_order, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ManagerOrderBean bean = dataBeans.get(i);
        // The avatar is reloaded on every bind, replacing whatever image a recycled row showed.
        CommonUtils.LoadImage(context, holder.ivUser, bean.getCover_id_text(), 0);
        // line_num 0 marks an appointment order, known by the phone only.
        if (bean.getLine_num() != 0) {
            // Any non-zero value, negative ones included, is shown as a wristband number.
            holder.tvLineNum.setText("手环号：" + bean.getLine_num());
        } else {
            holder.tvLineNum.setText("预约订单");
        }
        holder.tvPhone.setText("手机号：" + bean.getPhone());
        // 服务项目：名称(规格)，一行一项
        StringBuilder items = new StringBuilder();
        // getDetail is iterated directly, so it must not be null; an empty detail list leaves the
        // items text empty.
        for (ManagerOrderBean.DetailBean detailBean : bean.getDetail()) {
            // The separator goes before every item except the first, so there is no trailing
            // newline; an item wash with model long followed by massage with no model gives two
            // lines, wash(long) and massage.
            if (items.length() > 0) {
                items.append("\n");
            }
            items.append(detailBean.getGoods_name());
            // TextUtils.isEmpty treats null and empty alike, so an item without a model shows only
            // its name, with no empty brackets.
            if (!TextUtils.isEmpty(detailBean.getGoods_model())) {
                items.append("(").append(detailBean.getGoods_model()).append(")");
            }
        }
        holder.tvItems.setText(items.toString());
        return view;
    }

    static class ViewHolder {
        ImageView ivUser;
        TextView tvLineNum;
        TextView tvPhone;
        TextView tvItems;

        ViewHolder(View view) {
            ivUser = view.findViewById(R.id.iv_user);
            tvLineNum = view.findViewById(R.id.tv_line_num);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvItems = view.findViewById(R.id.tv_items);
        }
    }
}
