/*
 * Shows one manager order and lets staff build and submit the list of service items for it. The
 * order arrives as an intent extra, and its line_num picks the mode: nonzero means a store order,
 * zero means an appointment. For store orders, the add button opens a flexbox dialog filled from
 * the employee's service list. The picked item joins the swipe-to-delete list, and confirming
 * posts that list to referOrder. For appointment orders, the same button starts a barcode scan
 * that calls speedGetOrder, and confirming sends the order's own detail ids to completeOrder.
 * orderBean, both adapters and the single reused dialog are the state these paths share.
 */
package com.prinenex.baoduhui.ui.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kongzue.dialog.v2.SelectDialog;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.ChooseServiceProjectAdapter;
import com.prinenex.baoduhui.adapter.manager.ManagerOrderSpecAdapter;
import com.prinenex.baoduhui.bean.ManagerOrderBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.DisplayUtil;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.GlideHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 工单页面
 */
public class WorkingActivity extends BaseActivity {

    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_service_project)
    TextView tvServiceProject;
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rvList;
    @BindView(R.id.btn_add_project)
    Button btnAddProject;
    /**
     * Read-only order passed in through the intent; every mode check below tests its line_num
     * against zero.
     */
    private ManagerOrderBean orderBean;
    private ChooseServiceProjectAdapter chooseAdapter;
    private ManagerOrderSpecAdapter specsAdapter;
    /**
     * Built on the first add tap and only re-shown afterwards, so customView is placed in a dialog
     * just once; Android refuses to add a view that already has a parent to a second container.
     */
    private Dialog selectDialog;
    /**
     * Flexbox list of the employee's service items, used as the body of selectDialog; its items
     * wrap onto new rows as they fill the width.
     */
    private RecyclerView customView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_working;
    }

    @Override
    public void initView() {
        // Must be present, since the following lines dereference it without a null check.
        orderBean = (ManagerOrderBean) getIntent().getSerializableExtra("data");

        // Inflated with no parent because the dialog attaches it later.
        customView = (RecyclerView) getLayoutInflater().inflate(R.layout.layout_list, null);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        customView.setLayoutManager(manager);

        specsAdapter = new ManagerOrderSpecAdapter();
        // A tap passes its position to the adapter's choose; addProject later reads the selection
        // back through getChooseItem.
        specsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                specsAdapter.choose(position);
            }
        });
        customView.setAdapter(specsAdapter);

        // The selected-items list starts out holding the order's own detail items.
        chooseAdapter = new ChooseServiceProjectAdapter(orderBean.getDetail());
        // Every row gets a single right-side delete item, full height and 80dp wide.
        rvList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem closeItem = new SwipeMenuItem(WorkingActivity.this);
                closeItem.setText("删除")
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(DisplayUtil.dpTopx(WorkingActivity.this, 80))
                        .setTextColorResource(R.color.colorwhite)
                        .setBackgroundColorResource(android.R.color.holo_red_light);
                swipeRightMenu.addMenuItem(closeItem);
            }
        });
        rvList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the swiped row first; the item is removed only if the confirm dialog's
                // button is pressed.
                menuBridge.closeMenu();
                deletePosition(menuBridge.getAdapterPosition());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(chooseAdapter);

        // Example: line_num 12 with a phone shows two lines, the wristband number and then the
        // phone. line_num 0 shows only the phone and relabels the add button, which then starts a
        // scan instead of opening the dialog.
        if (orderBean.getLine_num() != 0) {
            tvUsername.setText("门店订单");
            String info = "手环号：" + orderBean.getLine_num();
            if (!TextUtils.isEmpty(orderBean.getPhone())) {
                info += "\n手机号：" + orderBean.getPhone();
            }
            tvNumber.setText(info);
        } else {
            tvUsername.setText("预约订单");
            tvNumber.setText("手机号：" + orderBean.getPhone());
            btnAddProject.setText("接 单");
        }

        GlideHelper.loadNetCirclePicture(orderBean.getCover_id_text(), ivUserAvatar);
    }

    @Override
    public void initData() {
        // Fills specsAdapter so the add dialog has items to pick from.
        serviceByEmployee();
    }

    @OnClick({R.id.btn_add_project, R.id.iv_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_project:
                if (orderBean.getLine_num() == 0) {//预约订单开始服务
                    //开始扫码接单
                    new IntentIntegrator(this).initiateScan();
                    return;
                }

                // Later taps re-show the same dialog; clearChoose runs only before the first
                // build, so the previous selection is still marked on re-show.
                if (selectDialog != null) {
                    selectDialog.show();
                    return;
                }
                specsAdapter.clearChoose();
                selectDialog = new AlertDialog.Builder(WorkingActivity.this)
                        .setTitle("添加服务项目")
                        .setView(customView)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Dismissed before adding; if nothing was picked, addProject
                                // returns without changes.
                                selectDialog.dismiss();
                                addProject();
                            }
                        })
                        .show();
                break;
            case R.id.btn_confirm:
                // Nothing is sent while the selected list is empty; otherwise a confirm dialog
                // gates submit.
                if (chooseAdapter.getItemCount() == 0) {
                    toastLong("当前没有选择任何服务");
                    return;
                }

                SelectDialog.show(this, "提交当前所选项目", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        submit();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Null contents means the scan ended without a code, so only a cancel toast is
                // shown.
                if (result.getContents() == null) {
                    Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                } else {
                    speedGetOrder(result.getContents());
                }
            }
        }
    }

    /**
     * Appends the dialog's chosen item unless one with the same id is already listed. Example:
     * with ids 3 and 5 listed, choosing 5 only shows a toast, while choosing 7 appends it.
     */
    private void addProject() {
        ManagerOrderBean.DetailBean chooseItem = specsAdapter.getChooseItem();
        if (chooseItem == null) return;
        boolean canAdd = true;
        for (ManagerOrderBean.DetailBean item : chooseAdapter.getData()) {
            if (item.getId() == chooseItem.getId()) {
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            chooseAdapter.addData(specsAdapter.getChooseItem());
        } else {
            toastLong("已经选择了此项目");
        }
    }

    /**
     * 删除一项商品
     *
     * @param position
     */
    private void deletePosition(int position) {
        // The position is captured now, so confirming removes whatever row sits at that index when
        // the button is pressed.
        SelectDialog.show(this, "删除服务项目", null, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                chooseAdapter.remove(position);
            }
        });
    }


    /**
     * 扫码快速接单
     *
     * @param content
     */
    private void speedGetOrder(String content) {
        // The scanned text is sent as-is as the verify code. The server's message is shown, or the
        // error of a failed request.
        Map<String, String> map = new HashMap<>();
        map.put("verify_code", content);
        HttpUtils.postHttps(map, UrlCommon.speedGetOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int resoultCode) {
                toastLong(result.optString("msg"), 0);
            }

            @Override
            public void errorHttp(String data) {
                toastLong(data, 0);
            }
        });
    }

    /**
     * 提交完成
     */
    private void submit() {
        // Appointment orders take the completeOrder path and never build the JSON below.
        if (orderBean.getLine_num() == 0) {//预约订单服务提交
            submitAppointment();
            return;
        }

        // The loading indicator stays up until either callback hides it.
        showLoadingNow();

        // One JSON object per selected item, each with quantity 1 and the current employee as the
        // service person; the whole array is sent as a single string field.
        JsonArray order_info = new JsonArray();
        for (ManagerOrderBean.DetailBean detailBean : chooseAdapter.getData()) {
            JsonObject info = new JsonObject();
            info.addProperty("goods_id", detailBean.getId());
            info.addProperty("goods_num", "1");
            info.addProperty("goods_model_id", detailBean.getGoods_model_id());
            info.addProperty("service_people", CommonUtils.getPersonnelId(this));//员工id
            info.addProperty("do_time", "");
            info.addProperty("buy_type", "3");
            order_info.add(info);
        }

        Map<String, String> params = new Hashtable<>();
        // Only store orders reach here, so this always sends line_num as text, e.g. 12 becomes
        // "12".
        params.put("query_num", orderBean.getLine_num() == 0 ? orderBean.getPhone() : String.valueOf(orderBean.getLine_num()));//门店订单传递line_num预约订单传递phone字段
        params.put("order_info", order_info.toString());

        // A response code of 0 closes the page; any other code shows the server message and keeps
        // the list for another try.
        HttpUtils.postHttps(params, UrlCommon.referOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int resoultCode) {
                hideLoading();
                toastLong(result.optString("msg"));
                if (result.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void errorHttp(String data) {
                toastLong("错误");
                hideLoading();
            }
        });
    }

    /**
     * 预约订单提交
     */
    private void submitAppointment() {
        showLoadingNow();
        Map<String, String> params = new Hashtable<>();
        // Joins the detail ids of the order itself, not the adapter's list. Ids 3, 5 and 8 give
        // "3,5,8", one id gives "3" with no comma, and an empty detail list gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (int i = 0, size = orderBean.getDetail().size(); i < size; i++) {
            ids.append(orderBean.getDetail().get(i).getId());
            if (i != size - 1) {
                ids.append(",");
            }
        }
        params.put("order_info_ids", ids.toString());//订单内的所有id，
        HttpUtils.postHttps(params, UrlCommon.completeOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int resoultCode) {
                hideLoading();
                toastLong(result.optString("msg"));
                if (result.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void errorHttp(String data) {
                toastLong("错误");
                hideLoading();
            }
        });
    }

    /**
     * 获取服务项目列表
     */
    private void serviceByEmployee() {
        // employee_id decides which service items the server returns.
        showLoadingNow();
        Map<String, String> map = new HashMap<>();
        map.put("employee_id", CommonUtils.getPersonnelId(this));
        HttpUtils.postHttps(map, UrlCommon.getGoodsListByType, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int resoultCode) {
                hideLoading();
                // On code 0, data is parsed as a JSON list of DetailBean; a null parse leaves the
                // dialog's list as it was.
                if (result.optInt("code") == 0) {
                    Type type = new TypeToken<List<ManagerOrderBean.DetailBean>>() {
                    }.getType();
                    List<ManagerOrderBean.DetailBean> list = new Gson().fromJson(result.optString("data"), type);
                    if (list != null) {
                        specsAdapter.setNewData(list);
                    }
                } else {
                    toastLong(result.optString("msg"));
                }
            }

            @Override
            public void errorHttp(String data) {
                // The loading indicator is hidden on failure too, so the page never stays blocked.
                toastLong("数据获取失败！");
                hideLoading();
            }
        });
    }
}
