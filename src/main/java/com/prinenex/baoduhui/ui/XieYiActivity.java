/*
 * Shows the about screen: a fixed layout whose title is set in initView, with nothing loaded in
 * initData.
 */
package com.prinenex.baoduhui.ui;

import android.widget.ImageView;

import butterknife.BindView;

import com.prinenex.baoduhui.R;

/**
 * 关于我们
 */
public class XieYiActivity extends BaseActivity {
    @BindView(R.id.iv_xieyi)
    ImageView ivXieyi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xieyi;
    }

    @Override
    public void initView() {
        setTitle("关于我们");
    }

    @Override
    public void initData() {

    }
}
