/*
 * Shows a list of VIP members passed in by the launching intent and lets the user go on to add
 * one. initView picks the title from the "vip_type" extra. initData reads vip_id, is_child and the
 * member list from extras and hands the list to the recycler view through VipMemberAdapter.
 * onClick forwards vip_id and is_child to MemberRegisterAddActivity. rvList is filled by the
 * binding class before it is used here.
 */
package com.prinenex.baoduhui.ui.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.VipMemberAdapter;
import com.prinenex.baoduhui.ui.BaseActivity;

import java.util.ArrayList;

public class MemberRegisterActivity extends BaseActivity {

    private int vip_id;
    private int is_child;
    private int vipType;
    RecyclerView rvList;
    private VipMemberAdapter memberAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_member_register;
    }

    @Override
    public void initView() {
        vipType = getIntent().getIntExtra("vip_type", 0);
        // Types 3 and 6 share one title. Any other value, including the default 0 when the extra
        // is missing, gets the fallback title.
        switch (vipType) {
            case 1:
                setTitle("成人卡");
                break;
            case 2:
                setTitle("儿童卡");
                break;
            case 3:
            case 6:
                setTitle("亲子卡");
                break;
            case 7:
                setTitle("儿童单次卡");
                break;
            case 8:
                setTitle("成人单次卡");
                break;
            default:
                setTitle("我的贵宾");
                break;
        }

    }


    @Override
    public void initData() {
        vip_id = getIntent().getIntExtra("vip_id", 0);
        is_child = getIntent().getIntExtra("is_child", 0);
        ArrayList vipMemberData = (ArrayList) getIntent().getSerializableExtra("VipMemberData");
        memberAdapter = new VipMemberAdapter(vipMemberData);
        rvList.setAdapter(memberAdapter);
    }

    public void onClick() {
        Intent intent = new Intent(this, MemberRegisterAddActivity.class);
        intent.putExtra("vip_id", vip_id);
        intent.putExtra("is_child", is_child);
        startActivity(intent);
    }
}
