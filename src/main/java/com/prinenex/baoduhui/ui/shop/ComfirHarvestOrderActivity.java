/*
 * Shows the shipping details for one order. initView reads order_no and creates the
 * HavestOrderAdapter. initData posts that number as order_id to the express-info endpoint. On code
 * 0 the whole body is parsed into bean, and fillData copies the tracking number, carrier name,
 * phone and logo into the views and hands the tracking list to the adapter.
 */
package com.prinenex.baoduhui.ui.shop;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.goods.HavestOrderAdapter;
import com.prinenex.baoduhui.bean.HarvestBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ComfirHarvestOrderActivity extends BaseActivity {

    TextView tvYundan;
    TextView tvType;
    TextView tvPhone;
    ListView llItem;
    ImageView ivIcon;

  /**
   * Replaced in initView by the order_no extra.
   */
  private String orderNo = "";
    /**
     * Carrier phone from the last response, kept after it is shown.
     */
    private String phone = "";
    private HavestOrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confir_havest;
    }

    private HarvestBean bean;

    @Override
    public void initView() {

        setTitle("物流信息");
        orderNo = getIntent().getStringExtra("order_no");
        // A missing or empty order number returns early.
        if (orderNo == null || orderNo.length() == 0) {
            return;
        }

        adapter = new HavestOrderAdapter(this);

    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id",orderNo );
        HttpUtils.postHttp(map, UrlCommon.geExpressInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject value, int code) {
                if (value.optInt("code") == 0) {
                    bean = new Gson().fromJson(value.toString(), HarvestBean.class);
                    fillData();
                } else {
                    toastLong(value.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String value) {
                dismissDiaLog();
            }
        });
    }

    private void fillData() {
        // Nothing is shown unless both the bean and its data object exist.
        if (bean == null || bean.getData() == null){
            return;
        }
        tvYundan.setText("运单号:" + bean.getData().getNo());
        tvType.setText("快递:" + bean.getData().getName());
        phone = bean.getData().getPhone();
        tvPhone.setText("电话:" + phone);
        llItem.setAdapter(adapter);
        String logo = bean.getData().getLogo();
        // Loads the carrier logo URL into ivIcon, with R.mipmap.error given as the fallback image.
        CommonUtils.LoadImage(this,ivIcon,logo,R.mipmap.error);
        // Without a list the adapter keeps what it already had, and notifyDataSetChanged still
        // redraws it.
        if (bean.getData().getList() != null) {
            adapter.setDataBeans(bean.getData().getList());
        }
        adapter.notifyDataSetChanged();
    }


}
