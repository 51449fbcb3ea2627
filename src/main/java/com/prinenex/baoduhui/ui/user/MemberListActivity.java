/*
 * Shows one of five prepared card sections, chosen by an Intent extra, under the title "我的成员".
 * onClick opens the member registration screen.
 */
package com.prinenex.baoduhui.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.BaseActivity;

public class MemberListActivity extends BaseActivity {
    ListView lvList;
    private int card_id;//0-4
    private int[] cardIds = {R.id.include_1, R.id.include_2, R.id.include_3, R.id.include_4, R.id.include_5};
    View include_1, include_2,include_3,include_4,include_5;
    @Override
    public int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    public void initView() {
        setTitle("我的成员");
        // The extra is 1-based and defaults to 1, so it is shifted to an index into cardIds.
        // Values 1 to 5 map to indexes 0 to 4, and any other value indexes outside the array and
        // throws.
        card_id = getIntent().getIntExtra("card_id",1) - 1;
        findViewById(cardIds[card_id]).setVisibility(View.VISIBLE);
                
    }

    @Override
    public void initData() {
    }

    public void onClick() {
        startActivity(new Intent(this, MemberRegisterAddActivity.class));
    }

    /**
     * 加载(刷新)数据
     */
    private void loadData() {

    }
}
