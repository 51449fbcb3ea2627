/*
 * Shows a paged list of service orders filtered by order status, payment status and block, and
 * routes taps on each order to its details, payment, comment or cancel flow. refresh stores the
 * filters, and setUpView wires the adapter before its own first loadData. loadData posts the
 * filters with the current page, then replaces the adapter's rows when page is 1 and appends them
 * otherwise. Load-more requests advance page, while a later refresh and a successful cancel reset
 * it to 1. Before opening the comment screen, onItemChildClick copies the order's goods into the
 * static CommonConstant.orderDetilsBean list.
 */
package com.prinenex.baoduhui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.ServiceOrderAdapter;
import com.prinenex.baoduhui.bean.OrderDetilsBean;
import com.prinenex.baoduhui.bean.OrderListBean;
import com.prinenex.baoduhui.ui.shop.CommentListActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.ui.user.ServiceOrderDetailsActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.VerifyCodePopupWindowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>des:订单列表</p>
 */
public class ServiceOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private ServiceOrderAdapter orderAdapter;
    RecyclerView rvList;

    /**
     * page is the 1-based page to request next. A status of -2 means no order or pay status filter
     * is sent, while block_id is always sent.
     */
    private int page, status, block_id;
    private boolean noPay;
    private boolean isFirst = true;
    private VerifyCodePopupWindowView verifyCodePopupWindowView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_list;
    }

    public static ServiceOrderFragment newInstance() {
        Bundle args = new Bundle();
        ServiceOrderFragment fragment = new ServiceOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores new filters and restarts at page 1. The first call only records them and clears
     * isFirst without a request; every later call reloads at once. For example, refresh(2, false,
     * 7) then requests order_status 2, pay_status 0, block_id 7 and page 1.
     */
    public void refresh(int status, boolean noPay, int block_id) {
        this.status = status;
        this.noPay = noPay;
        this.block_id = block_id;
        page = 1;
        if (!isFirst) {
            loadData();
        } else {
            isFirst = false;
        }
    }

    @Override
    protected void setUpView() {
        orderAdapter = new ServiceOrderAdapter();
        // Shown in place of rows whenever the adapter holds no orders.
        orderAdapter.setEmptyView(CommonUtils.getEmptyView(getContext(), 0, "您还没有订单哦~", "", null));

        orderAdapter.setOnItemChildClickListener(this);
        // Attached to rvList, so scrolling to the end of the list calls onLoadMoreRequested.
        orderAdapter.setOnLoadMoreListener(this, rvList);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is mapped through findParentNode so that the order itself
                // is looked up; when no order comes back, the tap opens nothing.
                OrderListBean.DataBean item = (OrderListBean.DataBean) orderAdapter.getItem(orderAdapter.findParentNode(position));
                if (item == null) return;
                Intent intent = new Intent(getContext(), ServiceOrderDetailsActivity.class);
                intent.putExtra("order_id", item.getOrder_id());
                startActivity(intent);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(orderAdapter);
        // Page is set to 1 before the first load, so the initial request always asks for the first
        // page.
        page = 1;
        loadData();
    }

    private void loadData() {
        showLoadingNow();
        Map map = new HashMap();
        // Status -2 leaves out both order_status and pay_status, so only block_id and page reach
        // the server. Any other status also sends pay_status "1" when noPay is set and "0"
        // otherwise.
        if (status != -2) {
            map.put("order_status", status + "");
            if (noPay) {
                map.put("pay_status", "1");
            } else {
                map.put("pay_status", "0");
            }
        }
        map.put("block_id", block_id + "");
        map.put("page", page + "");
        HttpUtils.postHttp(map, UrlCommon.myOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                // Code 0 is success; any other code marks load-more as failed and leaves the
                // current rows untouched.
                if (jsonObject.optInt("code") == 0) {
                    OrderListBean orderListBean = new Gson().fromJson(String.valueOf(jsonObject), OrderListBean.class);
                    List<OrderListBean.DataBean> dataBeans = orderListBean.getData().getData();
                    if (dataBeans != null) {
                        // Page 1 replaces all rows, so a refresh or cancel drops earlier pages;
                        // later pages are appended. A null list leaves the rows as they were, but
                        // the load-more state below is still updated.
                        if (page == 1) {
                            orderAdapter.setNewOrders(dataBeans);
                        } else {
                            orderAdapter.addData(dataBeans);
                        }
                    }
                    // Reaching last_page ends load-more. With last_page 3, pages 1 and 2 call
                    // loadMoreComplete, and page 3 calls loadMoreEnd, so no further requests are
                    // made.
                    if (page == orderListBean.getData().getLast_page()) {
                        orderAdapter.loadMoreEnd();
                    } else {
                        orderAdapter.loadMoreComplete();
                    }
                } else {
                    orderAdapter.loadMoreFail();
                }
                // Called after both code branches, so the indicator shown at the start of loadData
                // closes either way.
                hideLoading();
            }

            @Override
            public void errorHttp(String string) {
                hideLoading();
                orderAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is advanced before loadData, so the reply is treated as a later page and appended
        // rather than replacing the list.
        page++;
        loadData();
    }

    /**
     * 订单提示
     */
    private void showDetela(final String order_no) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("订单");
        builder.setMessage("确定删除订单吗？");
        // Confirming passes order_no to setCancelOrder, which posts it to the cancel endpoint; the
        // negative button has no listener and only closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setCancelOrder(order_no);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * Replaces the shared static list in CommonConstant with one entry per order item. info must not
     * be null. The name takes the form "name(model)" and order_no holds the item id.
     */
    private void addCommentList(List<OrderListBean.OrderInfoBean> info) {
        // Cleared first so that goods from a previously opened order do not stay in the shared
        // list.
        CommonConstant.orderDetilsBean.clear();
        for (int i = 0; i < info.size(); i++) {
            OrderDetilsBean orderDetilsBean = new OrderDetilsBean();
            orderDetilsBean.setCover_id(info.get(i).getCover_id_text());
            orderDetilsBean.setNum(info.get(i).getGoods_num() + "");
            orderDetilsBean.setOrder_no("" + info.get(i).getId());
            orderDetilsBean.setName(info.get(i).getGoods_name() + "(" + info.get(i).getGoods_model() + ")");
            CommonConstant.orderDetilsBean.add(orderDetilsBean);
        }
    }

    /**
     * 取消订单
     */
    private void setCancelOrder(String order_no) {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        HttpUtils.postHttp(params, UrlCommon.cancelOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                // The server's msg is shown whatever the code. Only code 0 reloads page 1, so the
                // list reflects the cancelled order, and a network error shows nothing.
                toastLong(jsonObject.optString("msg"));
                if (jsonObject.optInt("code") == 0) {
                    page = 1;
                    loadData();
                }
            }

            @Override
            public void errorHttp(String string) {
            }
        });
    }


    /**
     * Opens a VerifyCodePopupWindowView for the given QR code URL, centred over the activity's
     * R.id.main view. The window is dimmed to 0.5 alpha while it is open, and the dismiss listener
     * restores it to 1.
     */
    private void showPopup(String codeUrl) {
        // 创建PopupWindow对象
        verifyCodePopupWindowView = new VerifyCodePopupWindowView(getActivity());
        verifyCodePopupWindowView.setQRCodeUrl(codeUrl);
        // 设置背景颜色变暗
        CommonUtils.setBackgroundAlpha(getActivity(), 0.5f);
        verifyCodePopupWindowView.showAtLocation((View) getActivity().findViewById(R.id.main), Gravity.CENTER, 0, 0);
        verifyCodePopupWindowView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderListBean.DataBean item = (OrderListBean.DataBean) orderAdapter.getItem(orderAdapter.findParentNode(position));
        if (item == null) return;
        // For action1, a paid order (pay_status non-zero) opens the comment list, and the break
        // inside that branch skips the status switch. An unpaid order with status 0 opens its
        // details, and status 2 opens payment with the total price, order number, block id as a
        // string, buy type and is_service true. Any other status does nothing.
        switch (view.getId()) {
            case R.id.tv_goods_order_action1:
                if (item.getPay_status() != 0) {
                    Intent intent = new Intent(getContext(), CommentListActivity.class);
                    intent.putExtra("order_no", item.getOrder_no());
                    // Runs before startActivity, so the shared list already holds this order's
                    // goods when the comment screen is launched.
                    addCommentList(item.getOrder_info());
                    startActivity(intent);
                    break;
                }
                switch (item.getOrder_status()) {
                    case 0:
                        Intent intent = new Intent(getContext(), ServiceOrderDetailsActivity.class);
                        intent.putExtra("order_id", item.getOrder_id());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent pIntent = new Intent(getContext(), PayOrderActivity.class);
                        pIntent.putExtra("goods_price", item.getTotal_price());
                        pIntent.putExtra("order_no", item.getOrder_no());
                        pIntent.putExtra("block_id", String.valueOf(block_id));
                        pIntent.putExtra("buy_type", item.getBuy_type());
                        pIntent.putExtra("is_service", true);
                        startActivity(pIntent);
                        break;
                }

                break;
            case R.id.tv_goods_order_action2://删除订单
                // The delete action only reacts to orders with status 0; taps on any other status
                // are ignored.
                if (item.getOrder_status() == 0) {
                    showDetela(item.getOrder_no());
                }
                break;
        }
    }

}
