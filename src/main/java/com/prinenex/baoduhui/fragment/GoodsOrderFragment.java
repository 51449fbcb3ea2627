/*
 * Shows a paged list of goods orders filtered by status, payment flag and block id, and turns row
 * buttons into payment, receipt, comment and delete flows. setUpView builds the adapter and loads
 * page 1; refresh swaps the filters and reloads, and onLoadMoreRequested fetches the next page.
 * loadData is the single fetch path: it posts the filters and page number, then replaces or
 * extends the adapter data depending on the page, and marks load-more as ended, complete or
 * failed. The page, the filters and isFirst are shared state read by every request, so the filters
 * must be set before loadData runs. A successful cancel or receipt confirmation resets the page to
 * 1 so the list reloads from the top.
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
import com.prinenex.baoduhui.adapter.GoodsOrderAdapter;
import com.prinenex.baoduhui.bean.OrderDetilsBean;
import com.prinenex.baoduhui.bean.OrderListBean;
import com.prinenex.baoduhui.ui.shop.ComfirHarvestOrderActivity;
import com.prinenex.baoduhui.ui.shop.CommentListActivity;
import com.prinenex.baoduhui.ui.shop.PayOrderActivity;
import com.prinenex.baoduhui.ui.user.GoodsOrderDetailsActivity;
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

public class GoodsOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned by GoodsOrderFragment_ViewBinding during ButterKnife.bind in onCreateView, before
     * setUpView reads it.
     */
    RecyclerView rvList;

    /**
     * The 1-based number of the last requested page; loadData also uses it to decide between
     * replacing and appending data.
     */
    private int page;
    private GoodsOrderAdapter orderAdapter;
    /**
     * The value -2 means no status filter, and loadData then omits both order_status and
     * pay_status.
     */
    private int status;
    /**
     * Read only when status is not -2: true sends pay_status 1 and false sends 0.
     */
    private boolean noPay;
    private int block_id;
    /**
     * True until the first refresh call, which then stores the filters without loading; later
     * calls reload.
     */
    private boolean isFirst = true;

    /**
     * The arguments bundle is empty, so filters arrive later through refresh, not through
     * arguments.
     */
    public static GoodsOrderFragment newInstance() {
        Bundle args = new Bundle();
        GoodsOrderFragment fragment = new GoodsOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_list;
    }

    /**
     * 刷新列表，首次调用时只记录筛选条件
     */
    public void refresh(int status, boolean noPay, int block_id) {
        this.status = status;
        this.noPay = noPay;
        this.block_id = block_id;
        // Resetting to 1 makes the next response replace the list through setNewOrders instead of
        // appending.
        page = 1;
        if (!isFirst) {
            loadData();
        } else {
            isFirst = false;
        }
    }

    @Override
    protected void setUpView() {
        orderAdapter = new GoodsOrderAdapter();
        orderAdapter.setEmptyView(CommonUtils.getEmptyView(getContext(), 0, "您还没有订单哦~", "", null));
        // Tapping any row opens the details of its enclosing order. findParentNode maps the tapped
        // row position to the order item before it is cast to DataBean.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.DataBean orderListBean = (OrderListBean.DataBean) orderAdapter.getItem(orderAdapter.findParentNode(position));
                Intent intent = new Intent(getContext(), GoodsOrderDetailsActivity.class);
                intent.putExtra("order_id", orderListBean.getOrder_id());
                startActivity(intent);
            }
        });
        orderAdapter.setOnItemChildClickListener(this);
        // Registers this fragment for load-more; the adapter calls onLoadMoreRequested when the
        // list reaches its end.
        orderAdapter.setOnLoadMoreListener(this, rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(orderAdapter);
        // Starts at page 1 so the first response replaces the adapter data.
        page = 1;
        loadData();
    }

    private void loadData() {
        // Uses the 0L overload; every outcome of the request below calls hideLoading.
        showLoadingNow();
        Map<String, String> map = new HashMap<>();
        // Example: status 1, noPay false, block_id 3 and page 2 send order_status=1, pay_status=0,
        // block_id=3 and page=2. With status -2, only block_id and page are sent.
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
            public void successHttp(JSONObject object, int id) {
                // Only code 0 is parsed. Any other code marks load-more as failed, steps a later
                // page back so a retry asks for it again, and leaves the shown list untouched.
                if (object.optInt("code") == 0) {
                    // The whole JSON object is turned back into a string and parsed by Gson into
                    // OrderListBean.
                    OrderListBean orderListBean = new Gson().fromJson(String.valueOf(object), OrderListBean.class);
                    List<OrderListBean.DataBean> list = orderListBean.getData().getData();
                    // A null list leaves the shown data as it is, but the load-more state below is
                    // still updated.
                    if (list != null) {
                        if (page == 1) {
                            orderAdapter.setNewOrders(list);
                        } else {
                            orderAdapter.addData(list);
                        }
                    }
                    // Ends load-more when the page just shown is the last page: page 3 with
                    // last_page 3 ends it, while page 2 with last_page 3 leaves it open.
                    if (page == orderListBean.getData().getLast_page()) {
                        orderAdapter.loadMoreEnd();
                    } else {
                        orderAdapter.loadMoreComplete();
                    }
                } else {
                    orderAdapter.loadMoreFail();
                    if (page > 1) page--;
                }
                hideLoading();
            }

            @Override
            public void errorHttp(String error) {
                orderAdapter.loadMoreFail();
                if (page > 1) page--;
                hideLoading();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; a failed request steps it back.
        page++;
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child buttons sit on rows inside an order, so the position is first mapped to its parent
        // order; a null item stops here.
        OrderListBean.DataBean orderListBean = (OrderListBean.DataBean) orderAdapter.getItem(orderAdapter.findParentNode(position));
        if (orderListBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_goods_order_action1:
                // For an unpaid order (pay_status 0), the first button opens payment with the
                // total price, order number, block id and buy type, and is_service set to false.
                if (orderListBean.getPay_status() == 0) {
                    Intent intent = new Intent(getContext(), PayOrderActivity.class);
                    intent.putExtra("goods_price", orderListBean.getTotal_price());
                    intent.putExtra("order_no", orderListBean.getOrder_no());
                    intent.putExtra("block_id", String.valueOf(block_id));
                    intent.putExtra("buy_type", orderListBean.getBuy_type());
                    intent.putExtra("is_service", false);
                    startActivity(intent);
                } else {
                    switch (orderListBean.getOrder_status()) {
                        case 1://收货
                            // An address_id of -1 sends the order to the service order details
                            // screen instead of confirming receipt here.
                            if (orderListBean.getAddress_id() == -1) {
                                startActivity(new Intent(getContext(), ServiceOrderDetailsActivity.class).putExtra("order_id", orderListBean.getOrder_id()));
                            } else {
                                confirmOrder(orderListBean.getOrder_no());
                            }
                            break;
                        case 2://评论
                            Intent intent = new Intent(getContext(), CommentListActivity.class);
                            intent.putExtra("order_no", orderListBean.getOrder_no());
                            // Only order_no goes into the intent; the goods lines are placed in
                            // the shared CommonConstant.orderDetilsBean list before the activity
                            // starts.
                            addCommentList(orderListBean.getOrder_info());
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.tv_goods_order_action2:
                // The second button asks to confirm deletion of an unpaid order. For a paid order
                // in status 1 with an address_id other than -1, it opens
                // ComfirHarvestOrderActivity; any other state does nothing.
                if (orderListBean.getPay_status() == 0) {
                    showDetela(orderListBean.getOrder_no());
                } else {
                    if (orderListBean.getOrder_status() == 1 && orderListBean.getAddress_id() != -1) {
                        Intent intent = new Intent(getContext(), ComfirHarvestOrderActivity.class);
                        intent.putExtra("order_no", orderListBean.getOrder_no());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Asks for confirmation only: the cancel request runs only on the positive button, and the
     * negative button just closes the dialog.
     */
    private void showDetela(final String order_no) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("订单");
        builder.setMessage("确定删除订单吗？");

        //设置正面按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setCancelOrder(order_no);
            }
        });
        //设置反面按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    private void addCommentList(List<OrderListBean.OrderInfoBean> info) {
        // Cleared first so entries from a previously opened order do not remain in the shared
        // list.
        CommonConstant.orderDetilsBean.clear();
        for (int i = 0; i < info.size(); i++) {
            OrderDetilsBean detilsBean = new OrderDetilsBean();
            detilsBean.setCover_id(info.get(i).getCover_id_text());
            detilsBean.setNum(info.get(i).getGoods_num() + "");
            // The item's id, not the order number, is stored in the order_no field.
            detilsBean.setOrder_no(info.get(i).getId() + "");
            // The name shows the model in parentheses: goods_name Soap and goods_model 500ml give
            // "Soap(500ml)".
            detilsBean.setName(info.get(i).getGoods_name() + "(" + info.get(i).getGoods_model() + ")");
            CommonConstant.orderDetilsBean.add(detilsBean);
        }
    }

    private void setCancelOrder(String order_no) {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        HttpUtils.postHttp(map, UrlCommon.cancelOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int id) {
                // The server message is shown whatever the code; only code 0 reloads the list from
                // page 1.
                toastLong(object.optString("msg"));
                if (object.optInt("code") == 0) {
                    page = 1;
                    loadData();
                }
            }

            @Override
            public void errorHttp(String error) {

            }
        });
    }

    private void confirmOrder(String order_no) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        HttpUtils.postHttp(map, UrlCommon.confirmOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int id) {
                // Loading is hidden before the code is checked, because a successful reload shows
                // its own loading dialog again.
                hideLoading();
                if (object.optInt("code") == 0) {
                    page = 1;
                    loadData();
                }
                // The toast comes after the reload has been issued, for success and failure alike.
                toastLong(object.optString("msg"));
            }

            @Override
            public void errorHttp(String error) {
                hideLoading();
            }
        });
    }

    private VerifyCodePopupWindowView verifyCodePopupWindowView;

    private void showPopup(String createQRCodeUrl) {
        verifyCodePopupWindowView = new VerifyCodePopupWindowView(getActivity());
        verifyCodePopupWindowView.setQRCodeUrl(createQRCodeUrl);
        // Dims the activity to half opacity while the popup is open; the dismiss listener below
        // restores full opacity.
        CommonUtils.setBackgroundAlpha(getActivity(), 0.5f);//0.0-1.0
        // Anchored on the activity's R.id.main view, so the hosting activity must contain a view
        // with that id.
        verifyCodePopupWindowView.showAtLocation((View) getActivity().findViewById(R.id.main), Gravity.CENTER, 0, 0);//显示PopupWindow
        verifyCodePopupWindowView.setOnDismissListener(new PopupWindow.OnDismissListener() {// 这里是关闭屏幕的阴影效果set回来
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }
}
