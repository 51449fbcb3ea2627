/*
 * Lets the user pay an existing order with WeChat Pay or Alipay. initData reads order_no and the
 * goods_price text from the intent; the pay button picks pay_type from the radio buttons and posts
 * order_no and pay_type to the rePay endpoint. The reply's data then goes to the matching payment
 * SDK through EasyPay: for WeChat as a JSON object mapped to WXPayParam, for Alipay as an order
 * string. On payment success both paths open PaySuccessActivity with the original extras plus
 * order_no and pay_type and close this screen; failure and cancel show a toast.
 */
package com.prinenex.baoduhui.ui.shop;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.WXPayParam;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayOrderActivity extends BaseActivity {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;

    private String order_no;
    /**
     * Set again on every pay tap and read in the reply callback to choose the payment path.
     */
    private String pay_type = "1";//1.微信 2.支付宝

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initView() {

        setTitle("支付订单");
    }

    @Override
    public void initData() {
        order_no = getIntent().getStringExtra("order_no");
        // Without an order number the price label is left as laid out.
        if (order_no == null) return;
        tvPrice.setText("￥:"+getIntent().getStringExtra("goods_price"));
    }

    @OnClick(R.id.bt_save)
    public void onClick() {
        // Only the Alipay button is checked; anything else, including neither being checked, means
        // WeChat ("1").
        if (rbZfb.isChecked()) {
            pay_type = "2";
        } else {
            pay_type = "1";
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        params.put("pay_type", pay_type);//支付方式
        HttpUtils.postHttp(params, UrlCommon.rePay, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int what) {
                if (json.optInt("code") == 0) {
                    // The branch follows the same pay_type that was sent with the request.
                    if ("1".equals(pay_type)) {//微信支付
                        wxPay(json);
                    } else if ("2".equals(pay_type)) {//支付宝支付
                        zfbPay(json.optString("data"));
                    }
                } else {
                    toastLong(json.optString("msg"));
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong("支付失败！");
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(JSONObject json) {
        // A reply without a data object returns without starting payment or showing anything.
        if (json == null) return;
        JSONObject data = json.optJSONObject("data");
        if (data == null) return;
        WXPayParam payParam = new Gson().fromJson(data.toString(), WXPayParam.class);
        doWXPay(payParam);
    }
    /**
     * Copies the fields of WXPayParam one to one into the SDK's info object; the package value is
     * read through getPackageX.
     */
    private void doWXPay(WXPayParam payParam) {
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setTimestamp(payParam.getTimestamp());
        wxPayInfoImpli.setSign(payParam.getSign());
        wxPayInfoImpli.setPrepayId(payParam.getPrepayid());
        wxPayInfoImpli.setPartnerid(payParam.getPartnerid());
        wxPayInfoImpli.setAppid(payParam.getAppid());
        wxPayInfoImpli.setNonceStr(payParam.getNoncestr());
        wxPayInfoImpli.setPackageValue(payParam.getPackageX());

        // EasyPay calls back once with success, with failure plus the SDK's code and message, or
        // with cancel.
        EasyPay.pay(wxPay, this, wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                Intent intent = new Intent();
                intent.putExtras(getIntent());
                intent.setClass(PayOrderActivity.this, PaySuccessActivity.class);
                intent.putExtra("order_no", order_no);
                intent.putExtra("pay_type", pay_type);
                startActivity(intent);
                finish();
            }
            @Override
            public void failed(int i, String s) {
                Toast.makeText(PayOrderActivity.this.getApplication(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancel() {
                Toast.makeText(PayOrderActivity.this.getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The data string from the reply is passed unchanged as the Alipay order info.
     */
    private void zfbPay(String order) {
        AliPay zfbPay = new AliPay();
        AlipayInfoImpli alipayInfo = new AlipayInfoImpli();
        alipayInfo.setOrderInfo(order);
        EasyPay.pay(zfbPay, this, alipayInfo, new IPayCallback() {
            @Override
            public void success() {
                Intent intent = new Intent();
                intent.putExtras(getIntent());
                intent.setClass(PayOrderActivity.this, PaySuccessActivity.class);
                intent.putExtra("order_no", order_no);
                intent.putExtra("pay_type", pay_type);
                startActivity(intent);
                finish();
            }
            @Override
            public void failed(int i, String s) {
                Toast.makeText(PayOrderActivity.this.getApplication(), s, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void cancel() {
                Toast.makeText(PayOrderActivity.this.getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
