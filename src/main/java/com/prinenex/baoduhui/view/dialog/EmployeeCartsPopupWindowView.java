/*
 * Full-screen popup that lists the employees chosen so far through EmployeeCartPopAdapter and lets
 * the user remove one or all of them. The list passed to the constructor is kept by reference, so
 * removals change the caller's list. Each change calls DismissClick.totalPrice so the caller can
 * recompute the sum and show it with setTotal. Save and close only dismiss the popup.
 * setDismissClick must be called before a row is removed or delete is tapped.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.EmployeeCartPopAdapter;
import com.prinenex.baoduhui.bean.employee.EmployeeBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * <pre>
 *     desc   :员工购物车
 * </pre>
 */
public class EmployeeCartsPopupWindowView extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    TextView tv_del, tv_total;
    ListView listView;
    private EmployeeCartPopAdapter adapter;
    /**
     * The same reference the constructor receives and hands to the adapter, so the caller sees
     * every removal.
     */
    private List<EmployeeBean> cartListBeans;
    private DismissClick dismissClick;


    public void setDismissClick(DismissClick dismissClick) {
        this.dismissClick = dismissClick;
    }

    public EmployeeCartsPopupWindowView(Activity context, List<EmployeeBean> cartListBeans) {
        super(context);
        this.cartListBeans = cartListBeans;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_carts_list, null);
        adapter = new EmployeeCartPopAdapter(context, cartListBeans);
        tv_del = mMenuView.findViewById(R.id.tv_del);
        tv_total = mMenuView.findViewById(R.id.tv_total);
        mMenuView.findViewById(R.id.tv_save).setOnClickListener(this);
        mMenuView.findViewById(R.id.iv_close).setOnClickListener(this);
        tv_del.setOnClickListener(this);
        listView = mMenuView.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
        init();
        initCallBack();

    }

    //    初始化对话框样式
    private void init() {
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Outside taps do not close the popup; only save and close do.
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        update();
    }


    public void setTotal(BigDecimal bigDecimal) {
        tv_total.setText("合计:" + bigDecimal);
    }

    private void initCallBack() {
        adapter.setCallBack(new EmployeeCartPopAdapter.CallBack() {
            @Override
            public void clickJian(int position) {
                // Minus removes the employee at once; there is no quantity to step down.
                cartListBeans.remove(position);
                dismissClick.totalPrice();
                // The total is recomputed before the rows redraw without the removed entry.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void clickAdd(int position) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save || v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_del) {
            // Clears the shared list in place, so the caller's list is empty as well when it
            // recomputes the total.
            cartListBeans.clear();
            adapter.notifyDataSetChanged();
            dismissClick.totalPrice();
        }
    }

    public interface DismissClick {
        void totalPrice();
    }
}
