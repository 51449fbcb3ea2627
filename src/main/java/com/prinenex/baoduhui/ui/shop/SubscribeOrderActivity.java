/*
 * Lets the user book a service with one employee. It loads that employee's service items from the
 * server, shows the specs of the tapped item, offers seven upcoming dates, and passes the choice
 * on to NewConfirmOrderActivity. The employee id from the launching Intent drives the request and
 * is copied into the order. State is shared through the chosen entries of the two adapters and the
 * do_time field. Item and spec taps update the adapters and then call choose() to refresh the
 * summary, date taps set do_time, and the save button reads all three to build a single-entry
 * cart.
 */
package com.prinenex.baoduhui.ui.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.goods.DateAdapter;
import com.prinenex.baoduhui.adapter.goods.ServiceItemsAdapter;
import com.prinenex.baoduhui.adapter.goods.ServiceSpecAdapter;
import com.prinenex.baoduhui.bean.GoodsListInfoBean;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.bean.UserInfoVipBean;
import com.prinenex.baoduhui.bean.employee.ServiceEmployeeBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubscribeOrderActivity extends BaseActivity {
    @BindView(R.id.iv_service_image)
    ImageView ivServiceImage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_choose_service_item)
    TextView tvChooseServiceItem;
    @BindView(R.id.tv_tel)
    TextView tvPhone;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    @BindView(R.id.gv_day)
    GridView gvDay;
    @BindView(R.id.list_date)
    RecyclerView listDates;
    @BindView(R.id.rv_service_items)
    RecyclerView rvServiceItems;
    @BindView(R.id.rv_service_spec)
    RecyclerView rvServiceSpec;
    private List<String> dates;
    private DateAdapter dateAdapter;
    /**
     * Date string sent with the order; it starts as the first date (offset 0) and changes only
     * when a date is tapped.
     */
    private String do_time;
    private ServiceSpecAdapter specsAdapter;
    private ServiceItemsAdapter itemsAdapter;
    /**
     * Employee whose services are listed; it is 0 when the launching Intent has no employee_id
     * extra, and it is still sent to the server as "0".
     */
    private int employee_id;
    private ServiceEmployeeBean serviceEmployeeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_order;
    }

    @Override
    public void initView() {
        setTitle("服务预约");
        dates = new ArrayList<String>();
        employee_id = getIntent().getIntExtra("employee_id", 0);
        tvPhone.setText("联系方式：" + CommonUtils.getPhone(this));
        dateAdapter = new DateAdapter();
        specsAdapter = new ServiceSpecAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Wrapping lets the spec chips flow onto extra rows instead of one long line.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        specsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Mark the spec first so that choose() reads the new selection when it rebuilds
                // the price and label.
                specsAdapter.choose(i);
                choose();
            }
        });

        rvServiceSpec.setLayoutManager(flexboxLayoutManager);
        rvServiceSpec.setAdapter(specsAdapter);


        itemsAdapter = new ServiceItemsAdapter();
        itemsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                itemsAdapter.choose(i);
                // Picking an item swaps the spec list to that item's goods_info before the summary
                // is redrawn.
                specsAdapter.setNewData(itemsAdapter.getItem(i).getGoods_info());
                choose();
            }
        });
        FlexboxLayoutManager itemsLayoutManager = new FlexboxLayoutManager(this);

        rvServiceItems.setLayoutManager(itemsLayoutManager);
        rvServiceItems.setAdapter(itemsAdapter);
        ServiceByEmployee();
    }

    @Override
    public void initData() {
        //设置横向显示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // This manager is the one attached to the date list, so the dates scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listDates.setLayoutManager(manager);
        listDates.setAdapter(dateAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateAdapter.setClick(new DateAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a date overrides the default picked in initDate().
                do_time = dateAdapter.getItem(position);
            }
        });
        // Relies on initView() having already created dateAdapter and dates.
        initDate();
    }

    private void initDate() {
        // Offsets 0 to 6 give a week of dates from CommonUtils.getFetureDate; the entry for i = 0
        // becomes the default do_time.
        for (int i = 0; i < 7; i++) {
            dates.add(CommonUtils.getFetureDate(i));
        }
        dateAdapter.setDataTimes(dates);
        do_time = dateAdapter.getItem(0);
    }

    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The order needs a chosen item and spec.
                if (itemsAdapter.getChooseItem() == null || specsAdapter.getChooseItem() == null) {
                    toastLong("请选择服务项目");
                    return;
                }
                ArrayList<TypeGoodsCartListBean> list = new ArrayList<>();
                list.add(typeGoodsCartListBean());
                Intent intent = new Intent();
                // Copy the incoming extras first so the puts below override any key of the same
                // name, while other extras such as employee_id pass through.
                intent.putExtras(getIntent());
                intent.setClass(this, NewConfirmOrderActivity.class);
                intent.putExtra("cartListBeans", list);
                intent.putExtra("do_time", do_time);
                intent.putExtra("is_service", true);
                // Sent as a string, e.g. employee_id 12 becomes "12".
                intent.putExtra("cash_employee", employee_id + "");
                GoodsListInfoBean chooseItem = specsAdapter.getChooseItem();
                // The total is one unit of the chosen spec: VIP users get vip_price and others get
                // price, which matches the vip_price stored in the cart entry.
                intent.putExtra("totalPrice", CommonUtils.getUserInfo(this).isVip() ? chooseItem.getVip_price() : chooseItem.getPrice());
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the single cart line for the booking. Callers must first check that both an item and
     * a spec are chosen, as onClick does, because chooseItem and the item name are dereferenced
     * without checks.
     */
    private TypeGoodsCartListBean typeGoodsCartListBean() {
        GoodsListInfoBean chooseItem = specsAdapter.getChooseItem();
        UserInfoVipBean.DataBean userInfo = CommonUtils.getUserInfo(this);
        TypeGoodsCartListBean typeGoodsCartListBean = new TypeGoodsCartListBean();
        typeGoodsCartListBean.setIs_service(1);
        typeGoodsCartListBean.setServicePersonalId(employee_id + "");
        typeGoodsCartListBean.setDa_time(do_time);
        typeGoodsCartListBean.setCover_id(chooseItem.getModel_cover_img());
        typeGoodsCartListBean.setGoods_num(1);
        typeGoodsCartListBean.setGoods_id(String.valueOf(chooseItem.getGoods_id()));
        typeGoodsCartListBean.setGoods_name(itemsAdapter.getChooseItem().getGoods_name());
        typeGoodsCartListBean.setModel_name(chooseItem.getGoods_model());
        // vip_price here holds what this user pays, VIP or not, while old_price keeps the regular
        // price.
        typeGoodsCartListBean.setVip_price(userInfo.isVip() ? chooseItem.getVip_price() : chooseItem.getPrice());
        typeGoodsCartListBean.setOld_price(chooseItem.getPrice());
        typeGoodsCartListBean.setGoods_model_id(String.valueOf(chooseItem.getId()));
        return typeGoodsCartListBean;
    }


    /**
     * Fetches the employee's service items and preloads the specs of the first item. The loading
     * indicator is hidden on both success and error, and a non-zero code leaves the lists as they
     * were.
     */
    private void ServiceByEmployee() {
        showLoadingNow();
        Map<String, String> map = new HashMap<>();
        map.put("employee_id", employee_id + "");
        HttpUtils.postHttp(map, UrlCommon.getServiceByEmployee, new HttpUtils.HttpCallBack() {

            @Override
            public void successHttp(JSONObject object, int id) {
                hideLoading();
                if (object.optInt("code") == 0) {
                    // The whole response is parsed, so ServiceEmployeeBean must mirror the
                    // top-level JSON with its data array.
                    serviceEmployeeBean = new Gson().fromJson(object.toString(), ServiceEmployeeBean.class);
                    if (serviceEmployeeBean != null && serviceEmployeeBean.getData() != null) {
                        itemsAdapter.setNewData(serviceEmployeeBean.getData());
                        if (!serviceEmployeeBean.getData().isEmpty()) {
                            ServiceEmployeeBean.DataBean dataBean = serviceEmployeeBean.getData().get(0);
                            if (dataBean != null) {
                                // Shows the first item's specs up front, matching the first entry
                                // of itemsAdapter.
                                specsAdapter.setNewData(dataBean.getGoods_info());
                                choose();
                            }
                        }
                    }

                }
            }

            @Override
            public void errorHttp(String error) {
                hideLoading();
            }

        });
    }

    /**
     * Refreshes the price, VIP price, image and the "已选：" label from the current item and spec
     * selections. For example, item "A" with spec model "B" gives "已选：A-B". An item alone gives
     * "已选：A" with a blank price. A spec without an item updates the price and image but leaves the
     * label as "已选：".
     */
    private void choose() {
        ServiceEmployeeBean.DataBean item = itemsAdapter.getChooseItem();
        GoodsListInfoBean spec = specsAdapter.getChooseItem();
        StringBuilder builder = new StringBuilder();
        if (item != null) {
            // An item has no price of its own: the price comes from its spec below.
            tvPrice.setText("");
            builder.append(item.getGoods_name());
        }
        if (spec != null) {
            tvPrice.setText("￥" + spec.getPrice());
            tvVipPrice.setText("贵宾价￥" + spec.getVip_price());
            GlideHelper.loadNetCirclePicture(spec.getModel_cover_img(), ivServiceImage);
            builder.append(item == null ? "" : "-" + spec.getGoods_model());
        }
        tvChooseServiceItem.setText("已选：" + builder.toString());
    }
}
