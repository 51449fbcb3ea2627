/*
 * Shows a list of stores fetched from the server and lets the user pick one. Picking a store saves
 * its latitude, longitude and name through CommonUtils, sets RESULT_OK and closes the screen, so
 * the caller reads the choice from those stored values and not from a result intent. The response
 * callback in initData fills the adapter that initView creates, so initView has to run before the
 * response arrives.
 */
package com.prinenex.baoduhui.ui.shop;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.ShopInfoAdapter;
import com.prinenex.baoduhui.bean.ShopInfoBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import org.json.JSONObject;

public class ShopInfoActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {
    /**
     * Package-private so ShopInfoActivity_ViewBinding can assign it from the layout.
     */
    ListView llList;

    private ShopInfoAdapter shopInfoAdapter;
    private ShopInfoBean shopInfoBean;

    @Override
    public void initView() {
        setTitle("选择店铺");
        shopInfoAdapter = new ShopInfoAdapter(this);
        llList.setAdapter(shopInfoAdapter);
        llList.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The store list is requested with no parameters; the reply is parsed as a whole into
        // ShopInfoBean.
        HttpUtils.postHttp(null, UrlCommon.getStoreList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int id) {
                shopInfoBean = new Gson().fromJson(jsonObject.toString(),
                        ShopInfoBean.class);
                // With a null bean or null data the adapter keeps its previous rows; the notify
                // below still runs in both cases.
                if (shopInfoBean != null && shopInfoBean.getData() != null) {
                    shopInfoAdapter.setDataBeans(shopInfoBean.getData());
                }
                shopInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void errorHttp(String error) {
                toastLong(error);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current rows, which are the last data set in the
        // success callback.
        ShopInfoBean.DataBean item = shopInfoAdapter.getItem(position);
        String lat = item.getLat();
        String lng = item.getLng();
        CommonUtils.setLat(this, lat);
        CommonUtils.setLng(this, lng);
        CommonUtils.setStoreName(this, item.getStore_name());
        // No data intent is attached; the caller gets only the result code.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info;
    }
}
