/*
 * Full-screen popup that lists cart items through ShopCartsAdapter and lets the user change
 * quantities or empty the cart. The caller hands in its list through setCartListBeans, and minus,
 * plus and delete change that list in place. Each change then calls DismissClick.totalPrice so the
 * caller can recompute the sum and pass it back through setTotal. Save and close only dismiss the
 * popup. setCartListBeans and setDismissClick must both be called before any row button or delete
 * is used.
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
import com.prinenex.baoduhui.adapter.home.ShopCartsAdapter;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * <pre>
 *     desc   : 购物车弹窗界面
 * </pre>
 */
public class CartsPopupWindowView extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "CartsPopupWindowView";
    private View mMenuView;
    TextView tv_del, tv_total;
    ListView listView;
    private ShopCartsAdapter adapter;
    /**
     * Keeps the caller's list reference, so removals and quantity changes made here also change
     * the caller's list.
     */
    private List<TypeGoodsCartListBean> cartListBeans;
    private DismissClick dismissClick;


    public void setDismissClick(DismissClick dismissClick) {
        this.dismissClick = dismissClick;
    }

    public CartsPopupWindowView(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_carts_list, null);
        adapter = new ShopCartsAdapter(context);
        tv_del = mMenuView.findViewById(R.id.tv_del);
        tv_total = mMenuView.findViewById(R.id.tv_total);
        mMenuView.findViewById(R.id.tv_save).setOnClickListener(this);
        mMenuView.findViewById(R.id.iv_close).setOnClickListener(this);
        tv_del.setOnClickListener(this);
        listView = mMenuView.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
        init();
        // Hooks up the adapter's plus and minus buttons; their handlers read cartListBeans, which
        // stays null until setCartListBeans is called.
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

    public void setCartListBeans(List<TypeGoodsCartListBean> cartListBeans) {
        this.cartListBeans = cartListBeans;
        adapter.setCartListBeans(cartListBeans);
        adapter.notifyDataSetChanged();
    }

    public void setTotal(BigDecimal bigDecimal) {
        // Shows the amount as the caller gives it, through BigDecimal's toString, so a value of
        // 12.50 keeps both decimals.
        tv_total.setText("合计:" + bigDecimal);
    }

    private void initCallBack() {
        adapter.setCallBack(new ShopCartsAdapter.CallBack() {
            @Override
            public void clickJian(int position) {
                // Minus at quantity 1 removes the row instead of leaving a 0; at quantity 3 it
                // leaves 2.
                if (cartListBeans.get(position).getGoods_num() == 1) {
                    cartListBeans.remove(position);
                } else {
                    cartListBeans.get(position).setGoods_num(cartListBeans.get(position).getGoods_num() - 1);
                }

                // The caller recomputes the total from the changed list before the rows redraw.
                dismissClick.totalPrice();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void clickAdd(int position) {
                cartListBeans.get(position).setGoods_num(cartListBeans.get(position).getGoods_num() + 1);
                dismissClick.totalPrice();
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save || v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_del) {
            // Empties the caller's list in place rather than swapping in a new one, so the caller
            // sees an empty cart when it recomputes the total.
            cartListBeans.clear();
            adapter.notifyDataSetChanged();
            dismissClick.totalPrice();
        }
    }

    public interface DismissClick {
        void totalPrice();
    }
}
