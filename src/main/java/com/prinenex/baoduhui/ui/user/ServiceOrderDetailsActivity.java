/*
 * Shows one service order. initView reads the order id from the launching intent and prepares the
 * goods list, then initData posts that id to the order-info endpoint. format flattens the reply
 * into the orderData field, and display then fills the status header, amounts, QR pager and action
 * buttons. format must run before display, because display reads status and pay status from
 * orderData rather than from its argument. Click handling reads the same orderData to choose
 * between commenting, showing a verification popup, paying or cancelling, so those actions depend
 * on a completed load. Phone calls go through a CALL_PHONE permission request that then opens the
 * dialer.
 */
package com.prinenex.baoduhui.ui.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.GoodsOrderDetailsAdapter;
import com.prinenex.baoduhui.adapter.OrderDetailsQRCodePageAdapter;
import com.prinenex.baoduhui.bean.GoodsOrderDetailsBean;
import com.prinenex.baoduhui.bean.OrderDetailsBean;
import com.prinenex.baoduhui.bean.OrderDetilsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.shop.CommentListActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.DisplayUtil;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.permission.PermissionListener;
import com.prinenex.baoduhui.utils.permission.PermissionUtil;
import com.prinenex.baoduhui.view.dialog.VerifyCodePopupWindowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uses the activity_goods_order_details layout and hides that layout's delivery address and
 * carriage rows in initView.
 */
public class ServiceOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_goods_status)
    ImageView ivGoodsStatus;
    @BindView(R.id.tv_goods_status)
    TextView tvGoodsStatus;
    @BindView(R.id.layout_logistics_record)
    View layoutLogisticsRecord;
    @BindView(R.id.iv_goods_logistics_icon)
    ImageView ivGoodsLogisticsIcon;
    @BindView(R.id.tv_logistics_node_content)
    TextView tvLogisticsNodeContent;
    @BindView(R.id.tv_logistics_node_time)
    TextView tvLogisticsNodeTime;
    @BindView(R.id.layout_delivery_address)
    View layoutDeliveryAddress;
    @BindView(R.id.tv_consignee_info)
    TextView tvConsigneeInfo;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.layout_goods_carriage)
    View layoutGoodsCarriage;
    @BindView(R.id.tv_goods_carriage)
    TextView tvGoodsCarriage;
    @BindView(R.id.tv_goods_preferential_amount)
    TextView tvGoodsPreferentialAmount;
    @BindView(R.id.tv_goods_total_amount)
    TextView tvGoodsTotalAmount;
    @BindView(R.id.layout_order_action)
    View layoutAction;
    @BindView(R.id.tv_goods_order_action1)
    TextView tvOrderAction1;
    @BindView(R.id.tv_goods_order_action2)
    TextView tvOrderAction2;
    @BindView(R.id.space1)
    Space space1;
    @BindView(R.id.space2)
    Space space2;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_call_phone)
    View tvCallPhone;
    /**
     * Set by format from the reply and read by display and onClick. It stays null until a reply
     * with a non-empty order list arrives.
     */
    private GoodsOrderDetailsBean orderData; //订单详情
    /**
     * Created only when order_id is non-empty. Each row's child click dials the employee_phone of
     * the item at that position.
     */
    private GoodsOrderDetailsAdapter goodsAdapter;
    private String order_id;
    /**
     * Replaced on every showPopup call, so only the latest popup is held.
     */
    private VerifyCodePopupWindowView verifyCodePopupWindowView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order_details;
    }

    @Override
    public void initView() {
        setHeaderHeight();
        // The id comes from the "order_id" intent extra. With an empty id the method returns
        // before the call button, adapter and row visibility are set, so the views keep their
        // layout defaults.
        order_id = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(order_id)) {
            return;
        }
        tvCallPhone.setVisibility(View.VISIBLE);
        goodsAdapter = new GoodsOrderDetailsAdapter();
        // position is the adapter position of the clicked row, so getItem(position) gives that
        // row's order entry.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            call(goodsAdapter.getItem(position).getEmployee_phone());
        });
        rvList.setAdapter(goodsAdapter);
        layoutDeliveryAddress.setVisibility(View.GONE);
        layoutGoodsCarriage.setVisibility(View.GONE);
    }


    /**
     * Requests CALL_PHONE through PermissionUtil. On grant an ACTION_DIAL intent opens the dialer
     * with a tel: URI built from the number. On denial a long toast appears, and a rationale
     * request does nothing.
     */
    private void call(String employee_phone) {
        PermissionUtil permissionUtil = new PermissionUtil(this);
        permissionUtil.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // 将拨打的号码赋予电话拨打界面;
                dialIntent.setData(Uri.parse("tel:" + employee_phone));
                startActivity(dialIntent);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                toastLong("没有权限");
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {
            }
        });
    }

    @Override
    public void initData() {
        // Starts the single details request once the views are set up.
        getOrderDetails();
    }

    @OnClick({R.id.iv_back, R.id.tv_call_phone, R.id.tv_goods_order_action1, R.id.tv_goods_order_action2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call_phone:
                call("01000000000");
                break;
            // With a nonzero payStatus, the first button opens the comment list for this order
            // number whatever the status. Otherwise status 0 shows the verification popup, 1 does
            // nothing, and 2 opens payment.
            case R.id.tv_goods_order_action1:
                //0等待服务；1服务中；2待付款
                if (orderData.getPayStatus() != 0) {
                    Intent intent = new Intent(this, CommentListActivity.class);
                    intent.putExtra("order_no", orderData.getOrderNo());
                    // The shared comment list is refilled from the order items before the comment
                    // screen is started.
                    addCommentList(orderData.getGoods());
                    startActivity(intent);//去评论
                } else {
                    switch (orderData.getStatus()) {
                        case 0:
                            showPopup(orderData.getOrderNo());
                            break;
                        case 1:
                            break;
                        case 2:
                            // Payment receives the total amount, the order number and is_service
                            // true.
                            Intent intent = new Intent(this, PayOrderActivity.class);
                            intent.putExtra("goods_price", orderData.getTotalAmount());
                            intent.putExtra("order_no", orderData.getOrderNo());
                            intent.putExtra("is_service", true);
                            startActivity(intent); //去付款
                            break;
                    }
                }
                break;
            case R.id.tv_goods_order_action2:
                // The second button acts only in status 0, where display made it the visible
                // cancel button. It asks for confirmation before cancelling.
                if (orderData.getStatus() == 0) {
                    showDetela(orderData.getOrderNo());
                }
                break;
        }
    }


    /**
     * 获取订单详情
     */
    private void getOrderDetails() {
        // The loading indicator is hidden on every callback path, whether success, server error
        // code or transport error.
        showLoadingNow();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id + "");
        HttpUtils.postHttp(map, UrlCommon.myOrderInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int key) {
                // The whole reply is parsed with Gson into OrderDetailsBean. Code 0 counts as
                // success; any other code toasts the server's msg.
                OrderDetailsBean orderDetailsBean = new Gson().fromJson(jsonObject.toString(), OrderDetailsBean.class);
                if (orderDetailsBean.getCode() == 0) {
                    // format returns null for missing or empty order data, and display then
                    // returns without touching any view.
                    display(format(orderDetailsBean.getData()));
                } else {
                    toastLong(orderDetailsBean.getMsg());
                }
                hideLoading();
            }

            @Override
            public void errorHttp(String msg) {
                toastLong(msg);
                hideLoading();
            }
        });
    }

    /**
     * Goods and amounts come from the argument, while the status branches read orderData. format
     * has just set orderData to this same object.
     */
    private void display(GoodsOrderDetailsBean detailsBean) {
        if (detailsBean == null) {
            return;
        }
        goodsAdapter.setNewData(detailsBean.getGoods());
        tvGoodsCarriage.setText("￥" + detailsBean.getCarriageAmount());
        tvGoodsTotalAmount.setText("￥" + detailsBean.getTotalAmount());
        // The QR pager appears for status 0, 1 or 2, whatever payStatus is.
        if (orderData.getStatus() == 0 || orderData.getStatus() == 1 || orderData.getStatus() == 2) {
            viewPager.setAdapter(new OrderDetailsQRCodePageAdapter(detailsBean.getGoods()));
            viewPager.setVisibility(View.VISIBLE);
            // Height is the screen width minus twice dpTopx(15), times 0.58, truncated to int. For
            // example, width 1080 with dpTopx 45 gives (1080 - 90) * 0.58 = 574.2, stored as 574.
            viewPager.getLayoutParams().height = (int) ((DisplayUtil.getScreenWidth(this) - DisplayUtil.dpTopx(this, 15) * 2) * 0.58);
        }
        // A nonzero payStatus takes precedence over status: button one becomes the comment action
        // and the header shows the awaiting-comment state.
        if (orderData.getPayStatus() != 0) {
            tvOrderAction1.setVisibility(View.VISIBLE);
            tvOrderAction1.setText("去评价");
            tvGoodsStatus.setText("待评价");
            ivGoodsStatus.setImageResource(R.mipmap.pic_goods_order_complete);
        } else {
            //0等待服务；1服务中；2待付款
            switch (orderData.getStatus()) {
                case 0:
                    tvOrderAction2.setVisibility(View.VISIBLE);
                    tvOrderAction2.setText("取消");
                    tvGoodsStatus.setText("等待服务");
                    ivGoodsStatus.setImageResource(R.mipmap.pic_wait_service);
                    break;
                case 1:
                    layoutAction.setVisibility(View.GONE);
                    tvGoodsStatus.setText("服务中");
                    ivGoodsStatus.setImageResource(R.mipmap.pic_wait_service);
                    break;
                case 2:
                    tvOrderAction1.setVisibility(View.VISIBLE);
                    tvOrderAction1.setText("去付款");
                    tvGoodsStatus.setText("待付款");
                    ivGoodsStatus.setImageResource(R.mipmap.pic_goods_wait_pay);
                    break;
                // Any status outside 0 to 2 hides the action bar and shows the complete image,
                // leaving the status text unchanged.
                default:
                    layoutAction.setVisibility(View.GONE);
                    ivGoodsStatus.setImageResource(R.mipmap.pic_goods_order_complete);
                    break;
            }
        }
    }

    /**
     * 格式化数据
     */
    private GoodsOrderDetailsBean format(OrderDetailsBean.DataBean data) {
        // Null data, a null list or an empty list returns null and leaves orderData as it was.
        if (data == null || data.getOrder_list() == null || data.getOrder_list().isEmpty()) {
            return null;
        }

        orderData = new GoodsOrderDetailsBean();
        orderData.setOrderId(order_id);
        // Order number, postage, both statuses and the total price all come from the first list
        // entry. Every entry becomes a goods row and adds its QR code in list order, so a
        // two-entry list gives two rows and two QR codes.
        OrderDetailsBean.OrderListBean firstOrder = data.getOrder_list().get(0);
        orderData.setOrderNo(firstOrder.getOrder_no());
        orderData.setCarriageAmount(firstOrder.getTotal_postage());
        // The preferential amount is fixed at "0" and is never read from the reply.
        orderData.setPreferentialAmount("0");
        orderData.setStatus(firstOrder.getOrder_status());
        orderData.setPayStatus(firstOrder.getPay_status());
        orderData.setGoods(data.getOrder_list());
        List<String> list = new ArrayList<>();
        for (OrderDetailsBean.OrderListBean orderListBean : data.getOrder_list()) {
            list.add(orderListBean.getQr_code());
        }
        orderData.setQrCodeList(list);
        orderData.setTotalAmount(data.getOrder_list().get(0).getTotal_price());
        return orderData;
    }


    /**
     * 确定是否删除订单
     */
    private void showDetela(String order_no) {
        // The positive button cancels through setCancelOrder. The negative button has a null
        // listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("订单");
        builder.setMessage("确定删除订单吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                setCancelOrder(order_no); //取消订单
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 添加评论数据
     */
    private void addCommentList(List<OrderDetailsBean.OrderListBean> goods) {
        // CommonConstant.orderDetilsBean is a list shared through the class. It is cleared first
        // so entries from an earlier order do not remain.
        CommonConstant.orderDetilsBean.clear();
        for (int i = 0; i < goods.size(); i++) {
            OrderDetilsBean orderDetilsBean = new OrderDetilsBean();
            orderDetilsBean.setCover_id(goods.get(i).getCover_id_text());
            orderDetilsBean.setNum(goods.get(i).getGoods_num() + "");
            // The order_no field receives the item id converted to text, not the order number.
            orderDetilsBean.setOrder_no(goods.get(i).getId() + "");
            // The name is built as name(model). For example, goods_name "A" and goods_model "B"
            // give "A(B)".
            orderDetilsBean.setName(goods.get(i).getGoods_name() + "(" + goods.get(i).getGoods_model() + ")");
            CommonConstant.orderDetilsBean.add(orderDetilsBean);
        }
    }


    /**
     * 取消订单
     */
    private void setCancelOrder(String order_no) {
        // Only the order number is sent to the cancel endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        HttpUtils.postHttp(map, UrlCommon.cancelOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int key) {
                // The server msg is toasted for every response. The screen closes only on code 0,
                // and errorHttp shows the error.
                toastLong(jsonObject.optString("msg"));
                if (jsonObject.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void errorHttp(String msg) {
                toastLong(msg);
            }
        });
    }

    /**
     * 显示验证码弹窗
     */
    private void showPopup(String url) {
        // Each call builds a new popup, given the order number as its QR code value. It dims the
        // window to alpha 0.5 and centers the popup on the R.id.main view, and dismissing the
        // popup restores alpha 1.0.
        verifyCodePopupWindowView = new VerifyCodePopupWindowView(this);
        verifyCodePopupWindowView.setQRCodeUrl(url);
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        verifyCodePopupWindowView.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        verifyCodePopupWindowView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(ServiceOrderDetailsActivity.this, 1.0f);
            }
        });
    }

}
