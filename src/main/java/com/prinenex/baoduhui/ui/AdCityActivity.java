/*
 * Shows one city's shops from the list AdTextActivity has loaded and lets the user tick them one
 * at a time. The city's title and index arrive as intent extras. initData reads that city from the
 * shared static AdTextActivity.cityShopBean, gives its shops and selection type to the adapter,
 * and writes each checkbox change straight back into that shared data. No result is set;
 * AdTextActivity's onActivityResult re-reads the ticks when this screen closes.
 */
package com.prinenex.baoduhui.ui;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.ShopNameAdapter;
import com.prinenex.baoduhui.bean.CityShopBean;

public class AdCityActivity extends BaseActivity {


    ListView lvShop;
    String title;
    ShopNameAdapter adapter;
    private int position;
    private CityShopBean.DataBean dataBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_city;
    }


    @Override
    public void initView() {
        title = getIntent().getStringExtra("city_title");
        // Defaults to the first city, index 0, when the extra is absent.
        position = getIntent().getIntExtra("city_id", 0);
        setTitle(title);
    }

    @Override
    public void initData() {
        adapter = new ShopNameAdapter(this);
        lvShop.setAdapter(adapter);
        dataBeans = AdTextActivity.cityShopBean.getData().get(position);
        adapter.setDataBeans(dataBeans.getBarbershop_list());
        adapter.setType(dataBeans.getType());
        adapter.notifyDataSetChanged();
        adapter.setClick(new ShopNameAdapter.MyClickListener() {
            @Override
            public void clickListener(View v) {
                // The tag is used as the shop's index in this city's barbershop list.
                int tag = Integer.parseInt(v.getTag().toString());
                CheckBox checkBox = (CheckBox) v;
                CityShopBean.DataBean.BarbershopListBean barbershopListBean = AdTextActivity.cityShopBean.getData().get(position).getBarbershop_list().get(tag);
                barbershopListBean.setIscheck(checkBox.isChecked());
                Log.i(TAG, checkBox.isChecked() + "clickListener: " + barbershopListBean.getIscheck() + "," + dataBeans.getType());
            }
        });

    }

}
