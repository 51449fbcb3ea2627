/*
 * Loads one order's details by the id from the Intent and shows its delivery address and order
 * lines. initView sets up the list adapter, and initData posts order_id to the order-info
 * endpoint. The success callback parses the whole reply with Gson into orderDetailsBean, which
 * initViewData then reads for the address.
 */
package com.prinenex.baoduhui.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.goods.OrderDetailsAdapter;
import com.prinenex.baoduhui.bean.OrderDetailsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {

    TextView tvTitle, tvAdress, tvAdressDesc;
    ListView lvList;
    ImageView ivCode;
    TextView ivPayCancel, ivPay, tvPrice;

    private OrderDetailsAdapter adapter;
    private String order_id;
    private OrderDetailsBean orderDetailsBean;

    @Override
    public void initView() {
        setHeaderPadding(true);
        order_id = getIntent().getStringExtra("order_id");
        // With an empty or missing id the method returns early and the adapter is not created.
        if (TextUtils.isEmpty(order_id))
            return;
        adapter = new OrderDetailsAdapter(this);
        lvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getOrderDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    public void onClick(View view) {
        view.getId();
    }

    private void getOrderDetails() {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null id into the text "null".
        params.put("order_id", "" + order_id);
        HttpUtils.postHttp(params, UrlCommon.myOrderInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int flag) {
                // Only code 0 is handled; other codes and network errors leave the screen
                // unchanged.
                if (jsonObject.optInt("code") == 0) {
                    Gson gson = new Gson();
                    orderDetailsBean = gson.fromJson(jsonObject.toString(), OrderDetailsBean.class);
                    // The address and rows are filled only when the reply has data and an order
                    // list.
                    if (orderDetailsBean.getData() != null && orderDetailsBean.getData().getOrder_list() != null) {
                        initViewData();
                        adapter.setDataBeans(orderDetailsBean.getData().getOrder_list());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void errorHttp(String errorMsg) {

            }
        });
    }

    private void initViewData() {
        // The address is shown only when its id is 0 or more, and its place line is written as
        // province-city-region.
        if (orderDetailsBean.getData().getAddress() != null && orderDetailsBean.getData().getAddress().getId() >= 0) {
            tvAdress.setText(orderDetailsBean.getData().getAddress().getName());
            tvAdressDesc.setText(orderDetailsBean.getData().getAddress().getProvince_id_text() + "-" +
                    orderDetailsBean.getData().getAddress().getCity_id_text() + "-" +
                    orderDetailsBean.getData().getAddress().getRegion_id_text());
        }
    }
}
