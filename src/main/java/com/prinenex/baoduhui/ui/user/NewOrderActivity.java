/*
 * Shows the user's orders in one of two fragments, a service-order list or a goods-order list,
 * filtered by an order-type list and a row of status tabs. initView reads the status, block id and
 * service flag from the Intent, checks the matching tab and labels the tabs. The shared fields
 * status, nopay, block_id and isService then drive refresh, which shows the right fragment and
 * passes it three of those values. Tab changes write the fields through onCheckView and onClick,
 * and picking a type in the list switches block_id and isService. onResume reloads with whatever
 * values are current.
 */
package com.prinenex.baoduhui.ui.user;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.OrderTypeAdapter;
import com.prinenex.baoduhui.bean.goods.BlockTypeBean;
import com.prinenex.baoduhui.fragment.GoodsOrderFragment;
import com.prinenex.baoduhui.fragment.ServiceOrderFragment;
import com.prinenex.baoduhui.ui.BaseActivity;

public class NewOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView lvList;
    RadioGroup groupOrderStatus;
    RadioButton rbTab2, rbTab3, rbTab4;

    /**
     * Status code sent to the fragments; -2 goes with rb_tab1, and rb_tab2 to rb_tab6 map to -1
     * through 3.
     */
    private int status = -2;
    /**
     * Sent with status to the fragments; the tab handlers set it true for every tab except
     * rb_tab2, which sets it false.
     */
    private boolean nopay = false;
    /**
     * Id of the selected order type; it stays 1 unless the Intent or a list click supplies
     * another.
     */
    private int block_id = 1;
    /**
     * Chooses which fragment refresh shows and how ServiceText labels the tabs; it follows the
     * last type chosen.
     */
    private boolean isService;
    private OrderTypeAdapter orderTypeAdapter;

    private GoodsOrderFragment goodsOrderFragment;
    private ServiceOrderFragment serviceOrderFragment;

    @Override
    public void initView() {
        Intent intent = getIntent();
        status = intent.getIntExtra("order_status", -2);
        // block_id arrives as a String extra, so a value that is not a whole number makes parseInt
        // throw NumberFormatException.
        if (intent.hasExtra("block_id")) {
           block_id = Integer.parseInt(intent.getStringExtra("block_id"));
        }
        // Without this extra the screen starts on service orders.
        isService = intent.getBooleanExtra("is_service", true);
        setTitle("我的订单");
        orderTypeAdapter = new OrderTypeAdapter(this, block_id);
        lvList.setAdapter(orderTypeAdapter);
        lvList.setOnItemClickListener(this);
        groupOrderStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onCheckView(checkedId);
            }
        });
        // Goes through onCheckView, so nopay matches the initial tab.
        orderStatusCheck();
        // 设置服务和商品
        ServiceText(isService);
    }


    /**
     * Checks the tab for the starting status, so status 0 checks rb_tab3, which fires onCheckView.
     * Status 3, or any value outside -2 to 2, checks no tab and leaves status as passed.
     */
    private void orderStatusCheck() {
        switch (status) {
            case -2:
                groupOrderStatus.check(R.id.rb_tab1);
                break;
            case -1:
                groupOrderStatus.check(R.id.rb_tab2);
                break;
            case 0:
                groupOrderStatus.check(R.id.rb_tab3);
                break;
            case 1:
                groupOrderStatus.check(R.id.rb_tab4);
                break;
            case 2:
                groupOrderStatus.check(R.id.rb_tab5);
                break;
            default:
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order;
    }

    /**
     * Refreshes on every resume, so coming back to the screen reloads the list with the current
     * tab and type. onCheckView only updates fields, so loading happens here or in onClick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh(isService);
    }

    /**
     * Maps the checked tab id to a status and nopay without reloading. An unknown id keeps the old
     * status but still sets nopay true.
     */
    public void onCheckView(int checkedId) {
        nopay = true;
        switch (checkedId) {
            case R.id.rb_tab1:
                status = -2;
                break;
            case R.id.rb_tab2:
                status = -1;
                nopay = false;
                break;
            case R.id.rb_tab3:   //服务中，待发货
                status = 0;
                break;
            case R.id.rb_tab4:
                status = 1;
                break;
            case R.id.rb_tab5:
                status = 2;
                break;
            case R.id.rb_tab6:
                status = 3;
                break;
            default:
        }
    }

    /**
     * Uses the same mapping as onCheckView, then reloads the visible fragment. The binding sends
     * every tab's click here, so a tap writes the fields twice with equal values.
     */
    public void onClick(View view) {
        nopay = true;
        switch (view.getId()) {
            case R.id.rb_tab1:
                status = -2;
                break;
            case R.id.rb_tab2:
                status = -1;
                nopay = false;
                break;
            case R.id.rb_tab3:   //服务中，待发货
                status = 0;
                break;
            case R.id.rb_tab4:
                status = 1;
                break;
            case R.id.rb_tab5:
                status = 2;
                break;
            case R.id.rb_tab6:
                status = 3;
                break;
            default:
        }
        refresh(isService);
    }

    /*刷新fragment*/
    private void refresh(boolean isService) {
        // Only one fragment is shown in fl_content, because the other is hidden in the same
        // transaction. A new fragment gets its refresh values before it is added; an existing one
        // is shown if hidden and then refreshed. The transaction is committed only in the add or
        // show step.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isService) {
            if (goodsOrderFragment != null) {
                transaction.hide(goodsOrderFragment);
            }
            if (serviceOrderFragment == null) {
                serviceOrderFragment = ServiceOrderFragment.newInstance();
                serviceOrderFragment.refresh(status, nopay, block_id);
                transaction.add(R.id.fl_content, serviceOrderFragment).commit();
            } else {
                if (!serviceOrderFragment.isVisible()) {
                    transaction.show(serviceOrderFragment).commit();
                }
                serviceOrderFragment.refresh(status, nopay, block_id);
            }
        } else {
            if (serviceOrderFragment != null) {
                transaction.hide(serviceOrderFragment);
            }
            if (goodsOrderFragment == null) {
                goodsOrderFragment = GoodsOrderFragment.newInstance();
                goodsOrderFragment.refresh(status, nopay, block_id);
                transaction.add(R.id.fl_content, goodsOrderFragment).commit();
            } else {
                if (!goodsOrderFragment.isVisible()) {
                    transaction.show(goodsOrderFragment).commit();
                }
                goodsOrderFragment.refresh(status, nopay, block_id);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped row in the adapter, then takes its block id and service flag.
        // ServiceText runs before refresh, so isService is already updated for later taps and
        // resumes.
        orderTypeAdapter.setMposition(position);
        BlockTypeBean blockTypeBean = orderTypeAdapter.getItem(position);
        block_id = blockTypeBean.getBlock_id();
        ServiceText(blockTypeBean.isIs_service());
        refresh(blockTypeBean.isIs_service());
        orderTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the flag and relabels tabs 2 to 4: service types get service-stage labels, and goods
     * types get payment, shipping and receiving labels. Tabs 1, 5 and 6 keep their labels.
     */
    private void ServiceText(boolean isService) {
        this.isService = isService;
        if (isService) {
            rbTab2.setText("待服务");
            rbTab3.setText("服务中");
            rbTab4.setText("待付款");
        } else {
            rbTab2.setText("待付款");
            rbTab3.setText("待发货");
            rbTab4.setText("待收货");
        }
    }
}
