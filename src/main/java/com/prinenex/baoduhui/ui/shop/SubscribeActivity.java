/*
 * Booking screen for a service item. The launching intent supplies the cart items and total price;
 * the first item's price and name are shown along with the user's phone, the service staff for
 * that item is loaded, and the next seven dates are offered. The chosen staff id, date and count
 * are written into that first item. From there it is either appended to the shared
 * CommonConstant.cartListBeans list before returning to TypeGoodsListActivity, or, for a logged-in
 * user, passed on to NewConfirmOrderActivity. The adapters are created only when the intent
 * carries items, and initData relies on them existing.
 */
package com.prinenex.baoduhui.ui.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.goods.DateAdapter;
import com.prinenex.baoduhui.adapter.goods.SubscribeAdapter;
import com.prinenex.baoduhui.adapter.goods.TimeAdapter;
import com.prinenex.baoduhui.bean.ServicePeopleBean;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.TypeGoodsListActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//預約界面
public class SubscribeActivity extends BaseActivity {

    /**
     *     list_times：時間列表，
     * •    goods_id传具体的项目id
     * •    cash_employee  所选择的服务人员的id传过去
     */

    ImageView ivBack;
    /**
     * The view fields are package-private so SubscribeActivity_ViewBinding can assign them.
     */
    TextView tvTitle;
    TextView tvAddCar;
    ImageView ivRight;
    LinearLayout baseTitle;
    TextView tvName;
    TextView tvTips;
    TextView tvPeoples;
    TextView tvNum;
    TextView tvPhone;
    TextView tvPrice;
    GridView gvDay;
    RecyclerView listTimes;
    RecyclerView listDates;

    RecyclerView gvHairStyle;
    View viewSave;

    /**
     * Quantity shown in tvNum; tv_jian never takes it below 1.
     */
    private int count = 1;
    private TimeAdapter timeAdapter;
    private DateAdapter dateAdapter;
    private List<String> dates;
    private SubscribeAdapter adapter;
    private TypeGoodsCartListBean cartListBean;
    private List<TypeGoodsCartListBean> cartListBeans;
    private String totalPrice;
    /**
     * Set only by a staff tap: "0" for the first slot, otherwise the staff item's id; stays null
     * until a tap.
     */
    private String cash_employee;
    /**
     * Date string sent with the booking; initDate sets it to the first generated date, and a date
     * tap replaces it.
     */
    private String do_time;
    private ServicePeopleBean servicePeopleBean;


    @Override
    public void initView() {

        Intent intent = getIntent();
        setTitle("服务");
        dates = new ArrayList<>();
        // The extra is cast without a check to a list of TypeGoodsCartListBean.
        cartListBeans = (List<TypeGoodsCartListBean>) intent.getSerializableExtra("cartListBeans");
        totalPrice = intent.getStringExtra("totalPrice");
        // With no items nothing is shown, and the adapters and cartListBean stay unset.
        if (cartListBeans == null || cartListBeans.size() == 0) {

        } else {
            // On buy_now only the save path is left visible.
            if (intent.getBooleanExtra("buy_now", false)) {
                //如果是立即购买，那么就只能立即付款
                tvAddCar.setVisibility(View.GONE);
            }
            cartListBean = cartListBeans.get(0);
            // Price order: the activity price wins, then the VIP price for a VIP user, else the
            // old price; e.g. a non-activity item for a VIP user shows "￥" plus getVip_price().
            if (cartListBean.isActivity()) {
                tvPrice.setText("￥" + cartListBean.getActivity_price());
            } else {
                if (CommonUtils.getUserInfo(this).isVip()) {
                    tvPrice.setText("￥" + cartListBean.getVip_price());

                } else {
                    tvPrice.setText("￥" + cartListBean.getOld_price());

                }
            }
            tvName.setText(cartListBean.getGoods_name());
            tvPhone.setText(CommonUtils.getPhone(this));
            adapter = new SubscribeAdapter();
            dateAdapter = new DateAdapter();
            timeAdapter = new TimeAdapter();
            // The staff request starts here, so the staff adapter must already exist.
            getList();
        }
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gvHairStyle.setLayoutManager(manager);//设置横向滚动
        gvHairStyle.setAdapter(adapter);
        adapter.setOnItemClickListener(new SubscribeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The first slot sends "0" in place of an id taken from the data.
                if (position == 0) {
                    cash_employee = "0";
                } else {
                    cash_employee = adapter.getItem(position).getId();
                }
            }
        });
        LinearLayoutManager datemanager = new LinearLayoutManager(this);
        datemanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listDates.setLayoutManager(datemanager);//设置横向滚动
        listDates.setAdapter(dateAdapter);


        LinearLayoutManager timemanager = new LinearLayoutManager(this);
        timemanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listTimes.setLayoutManager(timemanager);//设置横向滚动
        listTimes.setAdapter(timeAdapter);

        // Only date taps update do_time; timeAdapter is attached without a click listener here.
        dateAdapter.setClick(new DateAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                do_time = dateAdapter.getItem(position);
            }
        });

        initDate();
    }

    private void initDate() {
        // Seven entries, from getFetureDate(0) to getFetureDate(6).
        for (int i = 0; i < 7; i++) {
            dates.add(CommonUtils.getFetureDate(i));
        }
        dateAdapter.setDataTimes(dates);
        // Defaulting to the first date means a booking without a date tap still carries a date.
        do_time = dateAdapter.getItem(0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe;
    }


    public void onClick(View v) {
        // The count is stored before the switch changes it, so a +/- tap reaches the bean only on
        // the next click; e.g. count 1, tap tv_add: the bean gets 1, count becomes 2 and tvNum
        // shows 2.
        cartListBean.setGoods_num(count);
        switch (v.getId()) {

            case R.id.tv_add:
                count++;
                break;
            case R.id.tv_jian:
                if (count > 1) {
                    count--;
                }
                break;
            case R.id.tv_add_car:
                cartListBean.setDa_time(do_time);
                cartListBean.setIs_service(1);
                cartListBean.setServicePersonalId(cash_employee);
                // The same bean object goes into the shared cart list, so later edits to
                // cartListBean also change that entry.
                CommonConstant.cartListBeans.add(cartListBean);
                toastLong("加入购物车成功", 0);
                Intent intent = new Intent();
                intent.putExtras(getIntent());
                intent.setClass(this, TypeGoodsListActivity.class);
                // With CLEAR_TOP and SINGLE_TOP an existing TypeGoodsListActivity is brought
                // forward and the activities above it are closed, instead of a new copy being
                // started.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.tv_save:
                // When the user is not logged in, the method returns before tvNum is refreshed.
                if (!getIsLogin()) {
                    showLoginDialog();
                    return;
                } else {
                    cartListBean.setDa_time(do_time);
                    cartListBean.setIs_service(1);
                    cartListBean.setServicePersonalId(cash_employee);
                    // Writes the edited first item back at index 0 before the whole list is sent
                    // on.
                    cartListBeans.set(0, cartListBean);
                    Intent intent1 = new Intent();
                    intent1.putExtras(getIntent());
                    intent1.setClass(this, NewConfirmOrderActivity.class);
                    intent1.putExtra("cartListBeans", (Serializable) cartListBeans);
                    // If the intent had no totalPrice, this concatenation sends the text "null".
                    intent1.putExtra("totalPrice", totalPrice + "");
                    intent1.putExtra("cash_employee", cash_employee);
                    intent1.putExtra("is_service", true);//是否为服务项目
                    intent1.putExtra("do_time", do_time);
                    startActivity(intent1);
                    // Finishing here means going back from the confirm screen skips this booking
                    // screen.
                    finish();
                }
                break;
            default:
                break;
        }
        // Every path that reaches this line refreshes the shown quantity.
        tvNum.setText(count + "");
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Staff are requested only for the first cart item's goods_id.
        map.put("goods_id", cartListBeans.get(0).getGoods_id());
        HttpUtils.postHttp(map, UrlCommon.servicePeopleList, new HttpUtils.HttpCallBack() {

            @Override
            public void successHttp(JSONObject jsonObject, int id) {
                dismissDiaLog();
                // Code 0 counts as success; any other code only shows the server's msg and leaves
                // both buttons enabled.
                if (jsonObject.optInt("code") == 0) {
                    servicePeopleBean = new Gson().fromJson(jsonObject.toString(), ServicePeopleBean.class);
                    // An empty staff list disables add-to-cart and save, because no staff member
                    // can be chosen.
                    if (servicePeopleBean != null && servicePeopleBean.getData() != null && servicePeopleBean.getData().size() > 0) {
                        adapter.setDataBeans(servicePeopleBean.getData());
                    } else {
                        toastLong("此项目暂无服务师", 0);
                        tvAddCar.setEnabled(false);
                        viewSave.setEnabled(false);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    toastLong(jsonObject.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong(error, 0);
                // Without the service staff, both ways forward are disabled.
                tvAddCar.setEnabled(false);
                viewSave.setEnabled(false);
            }
        });
    }
}
