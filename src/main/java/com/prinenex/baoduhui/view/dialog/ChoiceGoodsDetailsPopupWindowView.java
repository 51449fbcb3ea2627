/*
 * Full-screen popup on the goods details screen for picking a model from a grid, setting a
 * quantity, and either adding to the cart or ordering at once. setData loads the goods and shows
 * the first model; grid taps change modelPosition, and initData then refreshes the name, price,
 * count and image. Each model's quantity is kept in its bean's cart count, which onClick reads
 * first and writes back last, so every model keeps its own count across switches. Save hands the
 * model index and quantity to DismissClick. The order button builds a one-item list and opens
 * either order confirmation or the subscribe screen, passing the total price.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.GoodsInfoAdapter;
import com.prinenex.baoduhui.bean.GoodsBean;
import com.prinenex.baoduhui.bean.GoodsListInfoBean;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.ui.shop.NewConfirmOrderActivity;
import com.prinenex.baoduhui.ui.shop.ShopDetailsActivivty;
import com.prinenex.baoduhui.ui.shop.SubscribeActivity;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   :选择规格弹出窗口详情
 * </pre>
 */
public class ChoiceGoodsDetailsPopupWindowView extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View mMenuView;
    TextView tv_title, tv_goods_info_name, tv_price, tv_num;
    GridView gvModel;
    private ImageView iv_img;
    private TextView tv_jian, tv_add, tv_save;
    TextView tv_order;
    private String goodsName;
    /**
     * When true, the order button opens SubscribeActivity instead of NewConfirmOrderActivity.
     */
    private boolean is_service = false;
    /**
     * Stays at "1" unless the two-argument constructor sets it; it is sent along as the block_id
     * extra when ordering.
     */
    private String block_id = "1";
    private boolean isActivity = false;
    /**
     * Hides the add-to-cart button, and is passed on only to the subscribe screen.
     */
    private boolean buyNow = false;
    private GoodsInfoAdapter adapter;
    /**
     * Index into goodsInfoBean of the model now selected; it is set by grid taps.
     */
    private int modelPosition = 0;
    private Context context;
    private List<GoodsListInfoBean> goodsInfoBean;
    private DismissClick dismissClick;


    public ChoiceGoodsDetailsPopupWindowView(ShopDetailsActivivty context, String block_id) {
        // The one-argument constructor inflates and wires every view first, so block_id is stored
        // only after setup.
        this(context);
        this.block_id = block_id;
    }

    public void setIs_service(boolean is_service) {
        this.is_service = is_service;
        if (tv_order != null)
            if (is_service) {
                tv_jian.setVisibility(View.INVISIBLE);
                tv_add.setVisibility(View.INVISIBLE);
                tv_save.setVisibility(View.INVISIBLE);
                tv_order.setText("  确定  ");
            }
    }

    public void setBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
        if (tv_save != null)
            tv_save.setVisibility(buyNow ? View.GONE : View.VISIBLE);
    }


    public ChoiceGoodsDetailsPopupWindowView(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_goods_details, null);
        adapter = new GoodsInfoAdapter(context);
        goodsInfoBean = new ArrayList<>();
        initView();
        init();

    }

    private void initView() {
        tv_title = mMenuView.findViewById(R.id.tv_title);
        tv_goods_info_name = mMenuView.findViewById(R.id.tv_goods_info_name);
        tv_price = mMenuView.findViewById(R.id.tv_price);
        tv_num = mMenuView.findViewById(R.id.tv_num);
        iv_img = mMenuView.findViewById(R.id.iv_img);
        iv_img = mMenuView.findViewById(R.id.iv_img);
        tv_jian = mMenuView.findViewById(R.id.tv_jian);
        tv_add = mMenuView.findViewById(R.id.tv_add);
        tv_save = mMenuView.findViewById(R.id.tv_save);
        mMenuView.findViewById(R.id.iv_close).setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_jian.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_order = mMenuView.findViewById(R.id.tv_order);
        tv_order.setOnClickListener(this);
        gvModel = mMenuView.findViewById(R.id.gv_model);
        gvModel.setVisibility(View.VISIBLE);
        gvModel.setAdapter(adapter);
        gvModel.setOnItemClickListener(this);
    }

    private void init() {
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        update();


    }

    public void setData(GoodsBean.DataBean dataBean) {
        // An activity id above 0 marks the goods as being on promotion, and from then on the
        // activity price is used for display and ordering.
        isActivity = dataBean.getActivity_id() > 0;
        goodsName = dataBean.getGoods_name();
        // Replaces the empty list made in the constructor; the grid and every position lookup read
        // this list.
        goodsInfoBean = dataBean.getGoods_info();
        tv_title.setText(goodsName);
        adapter.setDataBeans(goodsInfoBean);
        adapter.notifyDataSetChanged();
        // Shows the first model, so the goods must have at least one model.
        initData(0);
    }


    private int getCouns() {
        // Reads the quantity back from the shown text; Integer.parseInt throws if that text is not
        // a whole number.
        return Integer.parseInt(tv_num.getText().toString().trim());
    }

    public void setDismissClick(DismissClick dismissClick) {
        this.dismissClick = dismissClick;
    }

    public int getCartCount(int position) {
        return goodsInfoBean.get(position).getCart_nun();
    }

    @Override
    public void onClick(View v) {
        // Starts from the stored count of the selected model; each branch that does not return
        // writes num back to the label and the bean at the end.
        int num = getCartCount(modelPosition);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_jian:
                // Minus stops at 1: from 2 it gives 1, and at 1 it stays 1.
                if (num > 1) {
                    num -= 1;
                }
                break;
            case R.id.tv_add:

                num += 1;
                break;
            case R.id.tv_save:
                // The caller receives an index and a count, not a bean, and looks up the model
                // itself; setDismissClick must have been called.
                dismissClick.addCarts(modelPosition, num);
                Toast.makeText(context, "加入购物车成功", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.tv_order:
                // Ordering needs a logged-in user; without a user id it shows a toast and returns
                // before num is written back.
                if (TextUtils.isEmpty(CommonUtils.getUserId(context))) {
                    Toast.makeText(context, "请登录！", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent();
                List<TypeGoodsCartListBean> beans = new ArrayList<>();
                beans.add(cartListBean(modelPosition));
                if (!is_service) {
                    intent.setClass(context, NewConfirmOrderActivity.class);
                    // The total is the unit price times the current count, for example 19.90 × 3 =
                    // 59.70, sent as a string.
                    intent.putExtra("totalPrice", getPrice(modelPosition).multiply(BigDecimal.valueOf(num)).toString());
                    intent.putExtra("is_service", false);
                } else {
                    intent.setClass(context, SubscribeActivity.class);
                    intent.putExtra("totalPrice", getPrice(modelPosition).multiply(BigDecimal.valueOf(num)).toString());
                    intent.putExtra("buy_now", buyNow);
                }
                intent.putExtra("block_id", block_id);
                // The cast picks the Serializable overload of putExtra; ArrayList is Serializable.
                intent.putExtra("cartListBeans", (Serializable) beans);
                context.startActivity(intent);
                dismiss();
                break;
        }
        tv_num.setText(num + "");
        goodsInfoBean.get(modelPosition).setCart_nun(num);
    }

    private BigDecimal getPrice(int modelPosition) {
        GoodsListInfoBean bean = goodsInfoBean.get(modelPosition);
        // A null model entry is priced at zero.
        if (bean == null) {
            return BigDecimal.ZERO;
        }
        // The activity price wins over the VIP price; VIP users pay the VIP price only when the
        // goods are not on promotion.
        if (isActivity) {
            return new BigDecimal(bean.getActivity_price());
        } else {
            if (CommonUtils.getUserInfo(context).isVip()) {
                return new BigDecimal(bean.getVip_price());
            } else {
                return new BigDecimal(bean.getPrice());
            }

        }
    }


    private TypeGoodsCartListBean cartListBean(int modelPosition) {
        TypeGoodsCartListBean cartListBean = new TypeGoodsCartListBean();
        GoodsListInfoBean infoBean = goodsInfoBean.get(modelPosition);
        cartListBean.setCover_id(infoBean.getModel_cover_img());
        // The quantity comes from the shown text, which onClick and initData keep equal to the
        // selected model's stored count.
        cartListBean.setGoods_num(getCouns());
        cartListBean.setGoods_id(String.valueOf(infoBean.getGoods_id()));
        cartListBean.setGoods_name(goodsName);
        cartListBean.setActivity(isActivity);
        cartListBean.setActivity_price(infoBean.getActivity_price());
        cartListBean.setVip_price(infoBean.getVip_price());
        cartListBean.setOld_price(infoBean.getPrice());
        cartListBean.setModel_name(infoBean.getGoods_model());
        // The goods id and the model id go into the cart item as separate strings; the model id is
        // the spec bean's own id.
        cartListBean.setGoods_model_id(String.valueOf(infoBean.getId()));
        return cartListBean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tells the adapter which item is selected before the grid redraws.
        adapter.setMposition(position);
        adapter.notifyDataSetChanged();
        this.modelPosition = position;
        initData(position);

    }

    private void initData(int position) {
        GoodsListInfoBean infoBean = goodsInfoBean.get(position);
        tv_goods_info_name.setText("已选规格:" + infoBean.getGoods_model());
        if (isActivity) {
            tv_price.setText("￥:" + infoBean.getActivity_price());
        } else {
            // Outside an activity, the label shows the price charged: VIP price for VIP users only.
            tv_price.setText("￥:" + getPrice(position));
        }
        // Shows the count stored for this model, so returning to a model brings back its earlier
        // quantity.
        tv_num.setText(getCartCount(position) + "");

        String imgUrl = infoBean.getModel_cover_img();
        CommonUtils.LoadImage(context, iv_img, imgUrl, 0);
    }

    /**
     * The caller gets the selected model's index and the chosen quantity.
     */
    public interface DismissClick {
        void addCarts(int modelPosition, int num);
    }
}
