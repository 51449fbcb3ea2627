/*
 * Shows the order confirmation screen for the cart lines passed in the starting intent, lets the
 * user choose in-store pickup or delivery, prices the order on the server and submits it. initView
 * reads the extras and sets which rows show from isService and the global
 * CommonConstant.RECEIVE_TYPE. initData then either prices at once or first loads the default
 * address, and that request's reply does the pricing. The fields choseReceiveType and addressData
 * are shared by the toggles, the address picker result and both request paths, which use them to
 * choose the address_id sent, with "-1" meaning no delivery address. A successful goods order
 * moves on to PayOrderActivity carrying totalAmount from the latest price reply, while a service
 * order goes straight to the order list.
 */
package com.prinenex.baoduhui.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.ConfirmOrderGoodsAdapter;
import com.prinenex.baoduhui.bean.AdressBean;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.bean.shareBean.ShareUtilsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.user.AdressActivity;
import com.prinenex.baoduhui.ui.user.NewOrderActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.IconTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.itv_left)
    IconTextView itvLeft;
    @BindView(R.id.itv_right)
    IconTextView itvRight;
    @BindView(R.id.tv_sign_receive_type)
    TextView tvSignReceiveType;
    @BindView(R.id.layout_delivery_address)
    View layoutDeliveryAddress;
    @BindView(R.id.tv_consignee_info)
    TextView tvConsigneeInfo;
    @BindView(R.id.tv_delivery_address)
    TextView tvAddress;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.layout_goods_carriage)
    View layoutGoodsCarriage;
    @BindView(R.id.tv_goods_carriage)
    TextView tvGoodsCarriage;
    @BindView(R.id.tv_goods_total_amount)
    TextView tvGoodsTotalAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Cart lines from the "cartListBeans" extra; the adapter shows them and getOrderInfo joins
     * them into order_info for every price and submit request.
     */
    private List<TypeGoodsCartListBean> cartListBeans;
    private String orderId;
    /**
     * True for a service order: the delivery choice is hidden, pricing sends buy_type 3 and the
     * confirm button submits through confirmServiceOrder.
     */
    private boolean isService;
    /**
     * Optional "do_time" extra, sent with a service order only when it is non-empty.
     */
    private String doTime;
    /**
     * Price string from the last countOrderPrice reply with code 0; it is null until one arrives
     * and is passed on as goods_price to the payment screen.
     */
    private String totalAmount;
    private String cashEmployee;

    private AdressBean.DataBean addressData;//默认地址
    /**
     * Starts at pickup, which matches itvLeft being selected in initData; the toggle handlers
     * return early when the chosen option is tapped again, so a repeat tap sends no price request.
     */
    private int choseReceiveType = 0;//0为到店取货，1为配送

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_confirm_order;
    }

    @Override
    public void initView() {
        setTitle("确认订单");
        Intent intent = getIntent();
        cartListBeans = (List<TypeGoodsCartListBean>) intent.getSerializableExtra("cartListBeans");
        orderId = intent.getStringExtra("order_id");
        isService = intent.getBooleanExtra("is_service", false);
        doTime = intent.getStringExtra("do_time");
        cashEmployee = intent.getStringExtra("cash_employee");
        // The adapter gets the same list that getOrderInfo later reads.
        rvList.setAdapter(new ConfirmOrderGoodsAdapter(cartListBeans));
        // One condition, a service order or a pickup-only store, drives all five visibility lines:
        // both toggles, the address row and the carriage row hide, and the fixed receive-type
        // label shows instead.
        itvLeft.setVisibility(isService || CommonConstant.RECEIVE_TYPE == 1 ? View.GONE : View.VISIBLE);
        itvRight.setVisibility(isService || CommonConstant.RECEIVE_TYPE == 1 ? View.GONE : View.VISIBLE);
        tvSignReceiveType.setVisibility(isService || CommonConstant.RECEIVE_TYPE == 1 ? View.VISIBLE : View.GONE);
        layoutDeliveryAddress.setVisibility(isService || CommonConstant.RECEIVE_TYPE == 1 ? View.GONE : View.VISIBLE);
        layoutGoodsCarriage.setVisibility(isService || CommonConstant.RECEIVE_TYPE == 1 ? View.GONE : View.VISIBLE);
        // When both hold, the service label wins over the pickup-only label.
        if (isService) {
            tvSignReceiveType.setText("服务订单");
            btnConfirm.setText("确认订单");
        } else if (CommonConstant.RECEIVE_TYPE == 1) {
            tvSignReceiveType.setText("到店自提");
            ivArrowRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        if (isService || CommonConstant.RECEIVE_TYPE == 1) {//服务订单或仅限到店自提
            calculateAmount();
        } else {
            getAddress();//获取默认收货地址
            // Pickup is preselected to match choseReceiveType 0, so the price request made from
            // getAddress's reply sends address_id -1; the fetched address is only used after a
            // switch to delivery.
            itvLeft.setSelected(true);
            tvConsigneeInfo.setText("到店自提");
            ivArrowRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the address picker opened from the address row. The picked address
        // replaces the default and is used by the next submit; the price is asked again for it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            addressData = (AdressBean.DataBean) data.getSerializableExtra("addressData");
            tvConsigneeInfo.setText(addressData.getName() + "  " + addressData.getPhone());
            // Province, city, region and street are joined with no separator here, while
            // displayAddress puts two spaces before the street.
            tvAddress.setText(addressData.getProvince() + addressData.getCity() + addressData.getRegion() + addressData.getAddress());
            calculateAmount();
        }
    }

    @OnClick({R.id.iv_back, R.id.layout_delivery_address,
            R.id.itv_left, R.id.itv_right, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.itv_left://到店自提
                // Tapping the option that is already chosen returns before any view change or
                // price request.
                if (choseReceiveType == 0) return;
                choseReceiveType = 0;
                itvLeft.setSelected(true);
                itvRight.setSelected(false);
                ivArrowRight.setVisibility(View.GONE);
                tvConsigneeInfo.setText("到店自提");
                // Only the address text is cleared; addressData is kept, so switching back to
                // delivery shows the same address again.
                tvAddress.setText("");
                calculateAmount();
                break;
            case R.id.itv_right://配送
                if (choseReceiveType == 1) return;
                choseReceiveType = 1;
                itvLeft.setSelected(false);
                itvRight.setSelected(true);
                ivArrowRight.setVisibility(View.VISIBLE);
                displayAddress();
                // Without an address there is no postage to ask for; the submit asks for one.
                if (addressData != null) calculateAmount();
                break;
            case R.id.layout_delivery_address://选择收货地址
                // The row opens the picker only while delivery is chosen; request code 1 is what
                // onActivityResult checks for.
                if (choseReceiveType != 1) return;
                Intent intent = new Intent(NewConfirmOrderActivity.this, AdressActivity.class);
                intent.putExtra("choice_address", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_confirm://提交订单
                if (isService) {
                    confirmServiceOrder();
                } else {
                    // The address check applies only when the store allows delivery and delivery
                    // is chosen; in that case no order is sent without an address.
                    if (CommonConstant.RECEIVE_TYPE != 1 && choseReceiveType == 1 && addressData == null) {
                        toastLong("暂无收获地址，请先添加地址");
                        return;
                    }
                    confirmGoodsOrder();
                }
                break;
        }
    }


    /**
     * 获取默认收货地址
     */
    private void getAddress() {
        // Posts an empty parameter map; the first entry of the returned list becomes addressData,
        // and a null or empty list leaves it as it was.
        HttpUtils.postHttp(new HashMap<String, String>(), UrlCommon.myAddressList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int type) {
                if (json.optInt("code") == 0) {
                    AdressBean bean = new Gson().fromJson(json.toString(), AdressBean.class);
                    if (bean != null && bean.getData() != null && !bean.getData().isEmpty())
                        addressData = bean.getData().get(0);
                    // Pricing runs whenever the code is 0, whether or not an address came back,
                    // since pickup needs none.
                    calculateAmount();
                } else {
                    toastLong(json.optString("msg"));
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong(error);
            }
        });
    }

    /**
     * 显示默认收获地址
     */
    private void displayAddress() {
        // With no address only the consignee line changes to a placeholder; the address line is
        // left as it was, which is empty after a pickup tap.
        if (addressData == null) {
            tvConsigneeInfo.setText("暂无默认地址");
            return;
        }
        tvConsigneeInfo.setText(addressData.getName() + "  " + addressData.getPhone());
        tvAddress.setText(addressData.getProvince() + addressData.getCity() + addressData.getRegion() + "  " + addressData.getAddress());
    }

    /**
     * 计算订单金额
     */
    private void calculateAmount() {
        // Picks address_id by the same rule as confirmGoodsOrder: the chosen address id only for
        // delivery in a store that allows it, else -1. buy_type is 0 for goods and 3 for services;
        // for example, goods with pickup chosen send address_id -1 and buy_type 0.
        Map<String, String> params = new HashMap<>();
        params.put("order_info", getOrderInfo());
        if (!isService) {
            params.put("address_id", CommonConstant.RECEIVE_TYPE != 1 && choseReceiveType != 0 ? String.valueOf(addressData.getId()) : "-1");
            params.put("buy_type", "0");
        } else {
            params.put("buy_type", "3");
        }
        HttpUtils.postHttp(params, UrlCommon.countOrderPrice, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int what) {
                if (json.optInt("code") == 0) {
                    // The reply's data string is used as is for both the goods total and the grand
                    // total, and carriage is always shown as the fixed text ￥0.00.
                    totalAmount = json.optString("data");
                    tvGoodsTotalAmount.setText("￥" + totalAmount);
                    tvGoodsCarriage.setText("￥0.00");
                    tvTotalAmount.setText("￥" + totalAmount);
                } else {
                    toastLong(json.optString("msg"));
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong("错误");
            }
        });
    }

    /**
     * 商品订单
     */
    private void confirmGoodsOrder() {
        // Submits the goods order; address_id is -1 when the store is pickup-only or pickup is
        // chosen, otherwise the id of addressData, which onClick has checked is set.
        Map<String, String> params = new HashMap<>();
        params.put("order_info", getOrderInfo());
        if (CommonConstant.RECEIVE_TYPE == 1) {
            params.put("address_id", "-1");
        } else if (choseReceiveType == 0) {
            params.put("address_id", "-1");
        } else {
            params.put("address_id", String.valueOf(addressData.getId()));
        }
        params.put("buy_type", "0");
        // The progress dialog is dismissed in both the success and the error callback.
        showDiaLog("正在提交");
        HttpUtils.postHttp(params, UrlCommon.payGoodsOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int what) {
                dismissDiaLog();
                if (json.optInt("code") == 0) {
                    // On success the cash-employee setting is reset to "0" and the global cart is
                    // cleared before leaving this screen.
                    ShareUtilsBean.setCashEmployee(NewConfirmOrderActivity.this, "0");
                    CommonConstant.cartListBeans.clear();
                    Intent intent = new Intent();
                    // The starting extras are copied forward, then order_no from the reply's data
                    // object and the last totalAmount are added for PayOrderActivity, which reads
                    // both.
                    intent.putExtras(getIntent());
                    intent.setClass(NewConfirmOrderActivity.this, PayOrderActivity.class);
                    intent.putExtra("order_no", json.optJSONObject("data").optString("order_no"));
                    intent.putExtra("goods_price", totalAmount);
                    intent.putExtra("is_service", isService);
                    startActivity(intent);
                    // finish removes this screen, so going back from payment does not return to
                    // the submitted confirmation.
                    finish();
                } else {
                    toastLong(json.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
                toastLong(error);
            }
        });
    }

    /**
     * 服务订单
     */
    private void confirmServiceOrder() {
        // Service orders send only order_info and the optional do_time; no address_id or buy_type
        // is added.
        Map<String, String> params = new HashMap<>();
        params.put("order_info", getOrderInfo());
        if (!TextUtils.isEmpty(doTime))
            params.put("do_time", doTime);
        // The loading dialog shows at once, so a second tap cannot submit the order again.
        showLoadingNow();
        HttpUtils.postHttp(params, UrlCommon.payOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int what) {
                // Closes the loading dialog opened by showLoadingNow; the error callback does the
                // same.
                dismissDiaLog();
                if (json.optInt("code") == 0) {
                    ShareUtilsBean.setCashEmployee(NewConfirmOrderActivity.this, "0");
                    CommonConstant.cartListBeans.clear();
                    Intent intent = new Intent();
                    intent.putExtras(getIntent());
                    // On success a service order skips payment and opens the order list with
                    // order_status -1 (its 待服务 tab).
                    intent.setClass(NewConfirmOrderActivity.this, NewOrderActivity.class);
                    String order_no = json.optJSONObject("data").optString("order_no");
                    intent.putExtra("order_status", -1);
                    startActivity(intent);
                    finish();
                } else {
                    toastLong(json.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
                toastLong(error);
            }
        });
    }

    /**
     * 商品参数
     */
    private String getOrderInfo() {
        // Concatenates each cart line's OrderInfo() with no separator; an empty list gives an
        // empty string.
        StringBuilder orderInfo = new StringBuilder();
        for (int i = 0; i < cartListBeans.size(); i++) {
            TypeGoodsCartListBean bean = cartListBeans.get(i);
            orderInfo.append(bean.OrderInfo());
        }
        return orderInfo.toString();
    }
}
