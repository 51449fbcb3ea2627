/*
 * Binds the employee rows of a recycler list, drawing each entry one of two ways. An entry with id
 * -1 is a placeholder for random assignment: it gets a fixed icon and description, an empty number
 * and a hidden status. Every other entry shows its name, number, a status based on the queue and
 * its avatar.
 */
package com.prinenex.baoduhui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.employee.EmployeeBean;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

public class EmployeeAdapter extends BaseQuickAdapter<EmployeeBean, BaseViewHolder> {

    public EmployeeAdapter() {
        super(R.layout.item_employee_info, null);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, EmployeeBean item) {
        // Id -1 marks the random-assignment choice, and the early return also skips the avatar
        // network load.
        if (item.getId() == -1) {
            viewHolder.setImageResource(R.id.iv_employee_avatar, R.mipmap.hair_check)
                    .setText(R.id.tv_employee_name, item.getpName() + "  " + "随机")
                    .setText(R.id.tv_desc, "系统随机分配服务人员")
                    .setText(R.id.tv_employee_num, "")
                    .setGone(R.id.tv_employee_status, true)
            ;
            return;
        }
        viewHolder.setText(R.id.tv_employee_name, item.getpName() + "  " + item.getEmployee_name())
                .setText(R.id.tv_employee_num, "编号：" + item.getEmployee_no())
                .setText(R.id.tv_employee_status, item.getQueue_no() == 0 ? "空闲" : "忙碌")
                .setText(R.id.tv_desc, "目前还有" + item.getQueue_no() + "位排队")
        ;

        viewHolder.getView(R.id.tv_employee_status).setSelected(item.getQueue_no() != 0);

        GlideHelper.loadNetPicture(item.getHead_img_text(),(ImageView) viewHolder.getView(R.id.iv_employee_avatar));
    }
}
