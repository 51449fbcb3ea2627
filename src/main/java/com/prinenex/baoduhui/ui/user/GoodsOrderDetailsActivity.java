/*
 * Shows one product order fetched from the server and offers the actions that fit its state.
 * initView reads order_id and sizes the QR pager. initData posts the id, and the reply is parsed
 * and turned by format into a GoodsOrderDetailsBean, which is also kept in orderData. display then
 * fills the views and labels the two action buttons. onClick branches on the same pay status,
 * status and receive type as display, so each button's meaning matches its label: pay, cancel,
 * confirm receipt, show the pickup QR popup, view logistics, or comment.
 */
package com.prinenex.baoduhui.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.GoodsOrderDetailsAdapter;
import com.prinenex.baoduhui.adapter.OrderDetailsQRCodePageAdapter;
import com.prinenex.baoduhui.bean.GoodsOrderDetailsBean;
import com.prinenex.baoduhui.bean.OrderDetailsBean;
import com.prinenex.baoduhui.bean.OrderDetilsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.shop.ComfirHarvestOrderActivity;
import com.prinenex.baoduhui.ui.shop.CommentListActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.DisplayUtil;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.VerifyCodePopupWindowView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsOrderDetailsActivity extends BaseActivity {
    ImageView ivGoodsStatus;
    TextView tvGoodsStatus;
    ImageView ivGoodsLogisticsIcon;
    TextView tvLogisticsNodeContent;
    TextView tvLogisticsNodeTime;
    TextView tvConsigneeInfo;
    TextView tvDeliveryAddress;
    RecyclerView rvList;
    View layoutGoodsCarriage;
    TextView tvGoodsCarriage;
    TextView tvGoodsPreferentialAmount;
    TextView tvGoodsTotalAmount;
    View layoutAction;
    TextView tvOrderAction1;
    TextView tvOrderAction2;

    Space space1;
    Space space2;
    ViewPager viewPager;
    View layoutLogisticsRecord;
    private VerifyCodePopupWindowView verifyCodePopupWindowView;
    /**
     * Set only by format after a successful load. onClick reads it without a check, so the action
     * buttons rely on the order having loaded first.
     */
    private GoodsOrderDetailsBean orderData;
    private GoodsOrderDetailsAdapter goodsAdapter;
    private String order_id;
    /**
     * Computed once in initView and applied in display when the pickup QR pager is shown.
     */
    private int viewPagerHeight;//viewpager的高度

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order_details;
    }

    @Override
    public void initView() {
        setHeaderHeight();//设置头部状态栏高度
        order_id = getIntent().getStringExtra("order_id");
        // With no id nothing else is initialised, including the adapter that display later uses.
        if (TextUtils.isEmpty(order_id)) return;
        goodsAdapter = new GoodsOrderDetailsAdapter();
        rvList.setAdapter(goodsAdapter);

        // Full screen width minus twice the 15 dp side margin, scaled by 0.58. For example, with a
        // 1080 px width and dpTopx giving 45 for 15: (1080 − 90) × 0.58 = 574.2, which the int
        // cast truncates to 574.
        viewPagerHeight = (int) ((DisplayUtil.getScreenWidth(this) - (DisplayUtil.dpTopx(GoodsOrderDetailsActivity.this, 15) * 2)) * 0.58);
    }

    @Override
    public void initData() {
        //订单详情
        getOrderDetails();
    }

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_goods_order_action1:
                // Pay status 0 takes priority over status, so an unpaid order always goes to
                // payment whatever its status.
                if (orderData.getPayStatus() == 0) {//0 未付款,去付款
                    //付款
                    intent = new Intent(this, PayOrderActivity.class);
                    // The payment screen receives the total and the order number, with is_service
                    // false marking this as a goods order.
                    intent.putExtra("goods_price", orderData.getTotalAmount());
                    intent.putExtra("order_no", orderData.getOrderNo());
                    intent.putExtra("is_service", false);
                    startActivity(intent);
                } else {
                    switch (orderData.getStatus()) {
                        case 0://已付款,防止没这种情况,留着
                            break;
                        case 1://已发货
                            if (orderData.getReceiveType() == 1) {//0 自取 1 送货
                                //确认收货
                                confirmOrder(orderData.getOrderNo());
                            } else {//弹出二维码
                                // For pickup orders the QR popup is built from the order number,
                                // not from the per-item qr_code values collected in format.
                                showPopup(orderData.getOrderNo());
                            }
                            break;
                        case 2://去评价
                            //去评价 跳至CommentListActivity{OrderDetilsBean(orderDetilsBean)}
                            intent = new Intent(this, CommentListActivity.class);
                            intent.putExtra("order_no", orderData.getOrderNo());
                            // The shared list is filled before startActivity, so it already holds
                            // this order's items when the comment screen is launched.
                            addCommentList(orderData.getGoods());
                            startActivity(intent);
                            break;
                    }
                }
                break;
            case R.id.tv_goods_order_action2:
                if (orderData.getPayStatus() == 0) {//0 未付款,取消订单
                    // Only asks for confirmation; the cancel request is sent from the dialog's
                    // positive button.
                    showDetela(orderData.getOrderNo());
                } else {
                    // A paid order in any status other than 1, or with pickup delivery, makes this
                    // button do nothing.
                    if (orderData.getStatus() == 1) {
                        if (orderData.getReceiveType() == 1) {//0 自取 1 送货
                            //查看物流
                            intent = new Intent(this, ComfirHarvestOrderActivity.class);
                            intent.putExtra("order_no", orderData.getOrderNo());
                            startActivity(intent);
                        }
                    }
                }

                break;
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetails() {
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a null id into the text "null" instead of a
        // null map value.
        map.put("order_id", order_id + "");
        HttpUtils.postHttp(map, UrlCommon.myOrderInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int code) {
                OrderDetailsBean orderDetailsBean = new Gson().fromJson(json.toString(), OrderDetailsBean.class);
                // Code 0 means success. Any other code shows the server's message and leaves the
                // screen unfilled.
                if (orderDetailsBean.getCode() == 0) {
                    display(format(orderDetailsBean.getData()));
                } else {
                    toastLong(orderDetailsBean.getMsg());
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong(error);
            }
        });
    }

    /**
     * 页面展示
     */
    private void display(GoodsOrderDetailsBean bean) {
        // format returns null when data or the order list is missing, and in that case the views
        // keep their layout defaults.
        if (bean == null) return;
        if (bean.getReceiveType() == 1) {//1 送货,显示地址信息
            tvConsigneeInfo.setText(bean.getConsigneeName() + "  " + bean.getConsigneePhone());
            tvDeliveryAddress.setText(bean.getDeliveryAddress());
        } else {
            if (bean.getPayStatus() != 0) {//0 未付款
                // The pager appears only for a paid pickup order in status 1; in every other case
                // it keeps its layout visibility.
                if (bean.getStatus() == 1 ) {//1 已发货,待自提时显示二维码
                    viewPager.setVisibility(View.VISIBLE);
                    // The height is set on the existing layout params before the adapter is
                    // attached, so the first layout already uses viewPagerHeight.
                    viewPager.getLayoutParams().height = viewPagerHeight;
                    viewPager.setAdapter(new OrderDetailsQRCodePageAdapter(bean.getGoods()));
                }
            }
            layoutGoodsCarriage.setVisibility(View.GONE);
            tvConsigneeInfo.setText("到店自提");
            tvDeliveryAddress.setText("到店自提");
        }

        goodsAdapter.setNewData(bean.getGoods());
        tvGoodsCarriage.setText("￥" + bean.getCarriageAmount());
        tvGoodsTotalAmount.setText("￥" + bean.getTotalAmount());

        // Buttons are only ever made visible here, never hidden one by one. A state that shows
        // fewer buttons depends on the layout's starting visibility or on layoutAction being
        // hidden.
        if (bean.getPayStatus() == 0) {//0 未付款
            tvOrderAction1.setVisibility(View.VISIBLE);
            tvOrderAction2.setVisibility(View.VISIBLE);
            tvOrderAction1.setText("去付款");
            tvOrderAction2.setText("取消订单");
            ivGoodsStatus.setImageResource(R.mipmap.pic_goods_wait_pay);
            tvGoodsStatus.setText("等待付款");
        } else {//订单状态： 0已付款 1已发货 2已完成
            switch (bean.getStatus()) {
                case 0://已付款,防止没这种情况,留着
                    layoutAction.setVisibility(View.GONE);
                    ivGoodsStatus.setImageResource(R.mipmap.pic_goods_already_pay);
                    tvGoodsStatus.setText("已付款");
                    break;
                // For delivery orders both buttons are offered. For pickup only the status
                // changes, and the QR code is shown by the pager set up above.
                case 1://已发货 order_status == 1 && receive_type == 1
                    if (bean.getReceiveType() == 1) {
                        ivGoodsStatus.setImageResource(R.mipmap.pic_goods_delivered);
                        tvGoodsStatus.setText("已发货");
                        tvOrderAction1.setVisibility(View.VISIBLE);
                        tvOrderAction2.setVisibility(View.VISIBLE);
                        tvOrderAction1.setText("确认收货");
                        tvOrderAction2.setText("查看物流");
                    } else {
                        ivGoodsStatus.setImageResource(R.mipmap.pic_wait_pick_up);
                        tvGoodsStatus.setText("等待自提");
                    }
                    break;
                case 2://去评价
                    ivGoodsStatus.setImageResource(R.mipmap.pic_goods_order_complete);
                    tvGoodsStatus.setText("订单已完成");
                    tvOrderAction1.setVisibility(View.VISIBLE);
                    tvOrderAction1.setText("去评价");
                    break;
                // An unknown status hides the whole action row, so no onClick branch can be
                // reached for it.
                default://隐藏操作按钮,避免出错
                    layoutAction.setVisibility(View.GONE);
                    ivGoodsStatus.setImageResource(R.mipmap.pic_goods_order_complete);
                    break;
            }
        }
    }

    /**
     * 信息转成需要的格式
     */
    private GoodsOrderDetailsBean format(OrderDetailsBean.DataBean dataBean) {
        // Null data or a null order list yields null, which display ignores. An empty list is not
        // caught here and fails at get(0).
        if (dataBean == null || dataBean.getOrder_list() == null) return null;

        orderData = new GoodsOrderDetailsBean();
        orderData.setOrderId(order_id);
        OrderDetailsBean.AddressBean addressData = dataBean.getAddress();
        // A missing address is the only signal for pickup: receive type 0 means pickup and 1 means
        // delivery, and onClick and display both branch on it.
        if (addressData == null) {//地址为空,就是选择到店自提
            orderData.setReceiveType(0);
        } else {
            orderData.setReceiveType(1);
            orderData.setConsigneeName(addressData.getName());
            orderData.setConsigneePhone(addressData.getPhone());
            // The province, city and region texts are joined with no separator.
            orderData.setDeliveryAddress(addressData.getProvince_id_text() + addressData.getCity_id_text() + addressData.getRegion_id_text());
        }

        BigDecimal carriageAmount = BigDecimal.ZERO;

        // Order number, postage, status, pay status and total all come from the first entry; later
        // entries only add goods rows and QR codes.
        OrderDetailsBean.OrderListBean orderListBean = dataBean.getOrder_list().get(0);
        orderData.setOrderNo(orderListBean.getOrder_no());
        orderData.setCarriageAmount(orderListBean.getTotal_postage());
        // The discount is fixed at "0" and is never read back by display.
        orderData.setPreferentialAmount("0");
        orderData.setStatus(orderListBean.getOrder_status());
        orderData.setPayStatus(orderListBean.getPay_status());

        orderData.setGoods(dataBean.getOrder_list());

        List<String> qrCodeList = new ArrayList<>();
        // One QR code per order entry, in list order; a null qr_code is added as null.
        for (OrderDetailsBean.OrderListBean orderItem : dataBean.getOrder_list()) {
            qrCodeList.add(orderItem.getQr_code());
        }
        orderData.setQrCodeList(qrCodeList);

        orderData.setTotalAmount(dataBean.getOrder_list().get(0).getTotal_price());
        return orderData;
    }

    //订单删除
    private void showDetela(final String order_no) {
        // Shown for unpaid orders. Confirming calls setCancelOrder, and the negative button only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);// 创建对话框构建器
        builder.setTitle("订单");// 设置标题
        builder.setMessage("确定删除订单吗？");// 设置内容
        //添加一个确定按钮
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setCancelOrder(order_no);
                    }
                });
        // 添加一个取消按钮
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();// 使用构建器直接显示出对话框来
    }


    /**
     * 添加评价列表,CommonConstant.orderDetilsBean
     */
    private void addCommentList(List<OrderDetailsBean.OrderListBean> list) {
        // The static list is cleared first so items from an earlier order do not carry over. It is
        // then refilled in the same order as the goods.
        CommonConstant.orderDetilsBean.clear();
        for (int i = 0; i < list.size(); i++) {
            OrderDetilsBean orderDetilsBean = new OrderDetilsBean();
            orderDetilsBean.setCover_id(list.get(i).getCover_id_text());
            orderDetilsBean.setNum(list.get(i).getGoods_num() + "");
            // The item's numeric id is stored in the order_no field, not the order number.
            orderDetilsBean.setOrder_no(list.get(i).getId() + "");
            // Each name is built as goods name plus model in brackets, for example "Cup(Blue)".
            orderDetilsBean.setName(list.get(i).getGoods_name() + "(" + list.get(i).getGoods_model() + ")");
            CommonConstant.orderDetilsBean.add(orderDetilsBean);
        }
    }


    /**
     * 订单取消
     */
    private void setCancelOrder(final String order_no) {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        HttpUtils.postHttp(map, UrlCommon.cancelOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int code) {
                // The server message is shown whatever the outcome, and the screen closes only
                // when code is 0.
                toastLong(json.optString("msg"));
                if (json.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong(error);
            }
        });
    }


    /**
     * 确认收货
     */
    private void confirmOrder(String order_no) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        HttpUtils.postHttp(map, UrlCommon.confirmOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int code) {
                // The loading indicator is hidden on both the success and the error path. The
                // screen closes only on code 0.
                hideLoading();
                if (json.optInt("code") == 0) {
                    finish();
                }
                // The toast is still issued after finish(), so the server message is also shown
                // when the screen closes.
                toastLong(json.optString("msg"));

            }

            @Override
            public void errorHttp(String error) {
                // A transport error only hides the loading indicator, with no message shown.
                hideLoading();
            }
        });
    }


    /**
     * 弹出验证码
     */
    private void showPopup(String orderNo) {
        verifyCodePopupWindowView = new VerifyCodePopupWindowView(this);
        // The order number itself is passed as the QR content.
        verifyCodePopupWindowView.setQRCodeUrl(orderNo);
        //设置背景颜色变暗
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        // The popup is anchored to the view with id main and centred in it.
        View parent = findViewById(R.id.main);
        verifyCodePopupWindowView.showAtLocation(parent, Gravity.CENTER, 0, 0);
        verifyCodePopupWindowView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景颜色变亮
                CommonUtils.setBackgroundAlpha(GoodsOrderDetailsActivity.this, 1f);
            }
        });
    }


}
