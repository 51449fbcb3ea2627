/*
 * Shows the members registered on a VIP card, one RecyclerView row each. It uses BaseQuickAdapter
 * with row_vip_member and the list given at construction.
 */
package com.prinenex.baoduhui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.UserInfoVipBean;

import java.util.List;

/**
 * 贵宾卡已登记的成员
 */
public class VipMemberAdapter extends BaseQuickAdapter<UserInfoVipBean.DataBean.VipInfoBean.MemberBean, BaseViewHolder> {

    public VipMemberAdapter(List<UserInfoVipBean.DataBean.VipInfoBean.MemberBean> data) {
        super(R.layout.row_vip_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoVipBean.DataBean.VipInfoBean.MemberBean item) {
        // Only is_child equal to 1 shows 儿童; any other value, including 0, shows 成人.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_type, item.getIs_child() == 1 ? "儿童" : "成人")
                .setText(R.id.tv_phone, item.getPhone());
    }
}
