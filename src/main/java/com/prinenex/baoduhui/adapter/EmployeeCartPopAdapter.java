/*
 * Lists the employees chosen in a cart popup, with one reused row per entry, and passes remove
 * taps on to a CallBack supplied by the caller. getView binds each row through a holder kept in
 * its tag. For each real employee it stores the row position in the remove button's tag and
 * registers this adapter as that button's click listener. onClick reads the position back from the
 * tag and calls the callback directly, so setCallBack has to run before a remove button can be
 * tapped.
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
import com.prinenex.baoduhui.bean.employee.EmployeeBean;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class EmployeeCartPopAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<EmployeeBean> dataBeans;

    private CallBack callBack;

    /**
     * Callbacks receive a row position: clickJian fires for the remove button and clickAdd for a
     * view whose id is tv_add.
     */
    public interface CallBack {
        void clickJian(int position);

        void clickAdd(int position);
    }

    public EmployeeCartPopAdapter(Context context, List<EmployeeBean> dataBeans) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, so outside changes appear once notifyDataSetChanged is called.
        this.dataBeans = dataBeans == null ? new ArrayList<>() : dataBeans;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public EmployeeBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Because the parent is null, the layout params of the XML root are not applied to the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_employee_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        EmployeeBean bean = dataBeans.get(position);

        // The random entry (id -1) hides the remove button and clears the number, so a recycled
        // row shows nothing of the employee it held before.
        if (bean.getId() == -1) {
            viewHolder.ivIcon.setImageResource(R.mipmap.hair_check);
            viewHolder.tvTitle.setText(bean.getpName() + "  " + "随机");
            viewHolder.tvStatus.setVisibility(View.INVISIBLE);
            viewHolder.tvGuige.setText("系统随机分配服务人员");
            viewHolder.ivRemove.setVisibility(View.GONE);
            viewHolder.tvNum.setText("");
            return convertView;
        }
        // Rows are recycled, so the remove button and status hidden for the random entry have to
        // be shown again for a real employee.
        viewHolder.ivRemove.setVisibility(View.VISIBLE);
        viewHolder.tvStatus.setVisibility(View.VISIBLE);
        // The position is stored again on every bind, because a recycled button may still carry
        // the position of its previous row.
        viewHolder.ivRemove.setTag(position);
        viewHolder.ivRemove.setOnClickListener(this);
        viewHolder.tvTitle.setText(bean.getpName() + "  " + bean.getEmployee_name());
        viewHolder.tvNum.setText("编号：" + bean.getEmployee_no());
        viewHolder.tvGuige.setText("目前还有" + bean.getQueue_no() + "位排队");
        viewHolder.tvStatus.setText(bean.getQueue_no() == 0 ? "空闲" : "忙碌");
        viewHolder.tvStatus.setSelected(bean.getQueue_no() != 0);

        GlideHelper.loadNetPicture(bean.getHead_img_text(), viewHolder.ivIcon);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position set in getView, and parsing its string form recovers it; tag
        // 3 becomes "3", which becomes 3.
        int position = Integer.parseInt(view.getTag().toString());
        // The id of the tapped view decides which callback receives the position.
        if (view.getId() == R.id.tv_add) {
            callBack.clickAdd(position);
        } else if (view.getId() == R.id.iv_remove) {
            callBack.clickJian(position);
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_employee_avatar)
        ImageView ivIcon;
        @BindView(R.id.iv_remove)
        ImageView ivRemove;
        @BindView(R.id.tv_employee_name)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvGuige;
        @BindView(R.id.tv_employee_status)
        TextView tvStatus;
        @BindView(R.id.tv_employee_num)
        TextView tvNum;

        ViewHolder(View vie) {
            ButterKnife.bind(this, vie);
        }
    }
}
