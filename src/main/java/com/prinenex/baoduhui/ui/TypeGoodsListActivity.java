/*
 * Lists the goods of one category, fetched from goodsList, and runs a per-category cart kept in
 * the shared CommonConstant.cartListBeans. initView reads the extras and empties the cart, and
 * initData loads the list. refreshCart redraws the bottom count and total after each add and on
 * resume, on a returning intent and from the cart popup. Tapping a row opens the details screen;
 * the row button opens the spec popup, whose add action either merges into the cart or, for a
 * service, hands a one-item cart to the booking screen. Settling needs a non-empty cart and a
 * login, and it sends a copy of the cart to the order screen.
 */
package com.prinenex.baoduhui.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.GoodsListBean;
import com.prinenex.baoduhui.bean.GoodsListInfoBean;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.ui.shop.NewConfirmOrderActivity;
import com.prinenex.baoduhui.ui.shop.ShopDetailsActivivty;
import com.prinenex.baoduhui.ui.shop.SubscribeActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.GlideHelper;
import com.prinenex.baoduhui.view.dialog.CartsPopupWindowView;
import com.prinenex.baoduhui.view.dialog.ChooiceGoodsInfoPopupWindowView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分类商品列表（美发、美食、健身、足疗、丽人、商城）。
 * extras：block_id 分类，header_img 顶部图片，is_service 是否服务分类，title 标题。
 * 选规格加入购物车（CommonConstant.cartListBeans），服务项目先去预约页选日期和服务人员，
 * 预约页加入购物车后带 FLAG_ACTIVITY_CLEAR_TOP|SINGLE_TOP 回到本页，onNewIntent/onResume 刷新购物车。
 */
public class TypeGoodsListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * refreshCart writes to this and tvTotal without a null check, so both must be assigned before
     * the first refreshCart.
     */
    private TextView tvCart;
    private TextView tvTotal;
    private GoodsAdapter adapter;
    /**
     * Category id from the extras; sent to goodsList and passed on to the details, booking and
     * order screens.
     */
    private String blockId;
    /**
     * Category-wide flag, only forwarded to the order screen; per-item service handling uses each
     * item's own flag.
     */
    private boolean isService;
    /**
     * 选规格弹框
     */
    private ChooiceGoodsInfoPopupWindowView goodsInfoPopupWindowView;
    /**
     * 购物车弹框
     */
    private CartsPopupWindowView cartsPopupWindowView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_type_goods_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        blockId = intent.getStringExtra("block_id");
        isService = intent.getBooleanExtra("is_service", false);
        setTitle(intent.getStringExtra("title"));
        ImageView ivHeader = findViewById(R.id.iv_header);
        // A missing header_img gives 0, which leaves the header without an image.
        ivHeader.setImageResource(intent.getIntExtra("header_img", 0));
        ListView lvList = findViewById(R.id.lv_list);
        // The empty view shows until goods arrive, and it stays when the category has none.
        lvList.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new GoodsAdapter(this);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);
        tvCart = findViewById(R.id.tv_cart);
        tvTotal = findViewById(R.id.tv_total);
        tvCart.setOnClickListener(this);
        findViewById(R.id.tv_settle).setOnClickListener(this);
        // 购物车按分类结算：进入一个分类时清空
        CommonConstant.cartListBeans.clear();
    }

    @Override
    public void initData() {
        getGoodsList();
    }

    /**
     * Reached when the booking screen brings this page back. setIntent is not called, so getIntent
     * and the fields read in initView keep the first launch's values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 预约页带回来的 extras 里没有标题等，仍用原来的
        refreshCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts from the shared list each time the screen returns, so changes made to
        // CommonConstant.cartListBeans elsewhere show up.
        refreshCart();
    }

    private void getGoodsList() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("block_id", blockId);
        HttpUtils.postHttp(params, UrlCommon.goodsList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject json, int id) {
                // Both callbacks dismiss the loading indicator, so it closes on success, on a
                // server error and on a network failure alike.
                dismissLoading();
                // Code 0 means success; any other code shows the server's msg as a toast.
                if (json.optInt("code") == 0) {
                    // Parses the whole reply again with Gson instead of reading fields from the
                    // JSONObject.
                    GoodsListBean bean = new Gson().fromJson(json.toString(), GoodsListBean.class);
                    // On success with no data the adapter keeps its current list, so the empty
                    // view stays if the list was empty.
                    if (bean.getData() != null && bean.getData().getData() != null) {
                        adapter.setDataBeans(bean.getData().getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    toastLong(json.optString("msg"));
                }
            }

            @Override
            public void errorHttp(String error) {
                dismissLoading();
                toastLong(error);
            }
        });
    }

    /**
     * 商品详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added to the list, so the position is the adapter index itself.
        GoodsListBean.DataBeanX.DataBean item = adapter.getItem(position);
        Intent intent = new Intent(this, ShopDetailsActivivty.class);
        // The numeric id is sent as a string under goodsId.
        intent.putExtra("goodsId", String.valueOf(item.getId()));
        intent.putExtra("is_service", item.isIs_service());
        intent.putExtra("block_id", blockId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only these three ids are handled; any other view is ignored.
        switch (v.getId()) {
            case R.id.tv_choose:
                // The row button carries its position in its tag, set in getView, and unboxing it
                // picks the item.
                showGoodsInfo(adapter.getItem((Integer) v.getTag()));
                break;
            case R.id.tv_cart:
                showCarts();
                break;
            case R.id.tv_settle:
                settle();
                break;
        }
    }

    /**
     * 选规格和数量
     */
    private void showGoodsInfo(final GoodsListBean.DataBeanX.DataBean item) {
        // Without specs there is nothing to pick, so the popup is never shown.
        if (item.getGoodsInfo() == null || item.getGoodsInfo().isEmpty()) {
            toastLong("该商品暂无规格");
            return;
        }
        // Created once and reused for every item.
        if (goodsInfoPopupWindowView == null) {
            goodsInfoPopupWindowView = new ChooiceGoodsInfoPopupWindowView(this);
        }
        // The callback is replaced on every call, so addCarts acts on the item tapped last.
        goodsInfoPopupWindowView.setDismissClick(new ChooiceGoodsInfoPopupWindowView.DismissClick() {
            @Override
            public void addCarts(GoodsListInfoBean infoBean) {
                addCart(item, infoBean);
            }

            @Override
            public void disimss() {
                goodsInfoPopupWindowView.dismiss();
                CommonUtils.setBackgroundAlpha(TypeGoodsListActivity.this, 1f);
            }
        });
        goodsInfoPopupWindowView.setData(item);
        // Dims the window to half opacity; the disimss callback restores it to 1.
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        goodsInfoPopupWindowView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 商品直接加入购物车（同一规格数量累加）；服务项目去预约页选日期和服务人员，由预约页加入购物车
     */
    private void addCart(GoodsListBean.DataBeanX.DataBean item, GoodsListInfoBean infoBean) {
        TypeGoodsCartListBean cartListBean = new TypeGoodsCartListBean();
        cartListBean.setGoods_id(String.valueOf(item.getId()));
        cartListBean.setGoods_name(item.getGoods_name());
        cartListBean.setCover_id(item.getCover_img());
        cartListBean.setModel_name(infoBean.getGoods_model());
        cartListBean.setGoods_model_id(String.valueOf(infoBean.getId()));
        // An activity_id above 0 marks the item as in a promotion, which makes getPrice use the
        // activity price.
        cartListBean.setActivity(item.getActivity_id() > 0);
        cartListBean.setActivity_price(infoBean.getActivity_price());
        cartListBean.setVip_price(infoBean.getVip_price());
        cartListBean.setOld_price(infoBean.getPrice());
        // The quantity is taken from the spec's getCart_nun value.
        cartListBean.setGoods_num(infoBean.getCart_nun());
        if (item.isIs_service()) {
            List<TypeGoodsCartListBean> beans = new ArrayList<>();
            beans.add(cartListBean);
            Intent intent = new Intent(this, SubscribeActivity.class);
            // Sends a new one-item list rather than the shared cart, so nothing is added here for
            // a service.
            intent.putExtra("cartListBeans", (Serializable) beans);
            // Total is unit price times quantity: an activity price of 29.90 with 2 items gives
            // 59.80. Unlike getTotal, this value is not rounded to two places.
            intent.putExtra("totalPrice", getPrice(cartListBean).multiply(BigDecimal.valueOf(cartListBean.getGoods_num())).toString());
            intent.putExtra("block_id", blockId);
            startActivity(intent);
            return;
        }
        // Lines merge on spec id: an existing line with the same goods_model_id goes from 2 to 3
        // on adding 1, instead of gaining a second line.
        for (TypeGoodsCartListBean bean : CommonConstant.cartListBeans) {
            if (cartListBean.getGoods_model_id().equals(bean.getGoods_model_id())) {
                bean.setGoods_num(bean.getGoods_num() + cartListBean.getGoods_num());
                toastLong("加入购物车成功");
                refreshCart();
                return;
            }
        }
        // No line had this spec, so it is added as a new one.
        CommonConstant.cartListBeans.add(cartListBean);
        toastLong("加入购物车成功");
        refreshCart();
    }

    /**
     * 单价：活动价优先，其次会员用贵宾价，否则原价
     */
    private BigDecimal getPrice(TypeGoodsCartListBean bean) {
        // Each branch parses a string price, so that string must hold a plain decimal such as
        // 19.90; null or other text throws.
        if (bean.isActivity()) {
            return new BigDecimal(bean.getActivity_price());
        }
        // VIP status is read from the stored user info on every call, so a change of user between
        // refreshes changes the prices.
        if (CommonUtils.getUserInfo(this).isVip()) {
            return new BigDecimal(bean.getVip_price());
        }
        return new BigDecimal(bean.getOld_price());
    }

    /**
     * Sums unit price times quantity over the shared cart and rounds half up to two places: 9.995
     * becomes 10.00, and an empty cart gives 0.00.
     */
    private BigDecimal getTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (TypeGoodsCartListBean bean : CommonConstant.cartListBeans) {
            total = total.add(getPrice(bean).multiply(BigDecimal.valueOf(bean.getGoods_num())));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 刷新底部的购物车件数和合计
     */
    private void refreshCart() {
        // Counts units, not lines: lines of 2 and 3 show 购物车(5).
        int count = 0;
        for (TypeGoodsCartListBean bean : CommonConstant.cartListBeans) {
            count += bean.getGoods_num();
        }
        BigDecimal total = getTotal();
        tvCart.setText("购物车(" + count + ")");
        // The total already has two decimal places, so it prints as, for example, 合计:￥12.50.
        tvTotal.setText("合计:￥" + total);
        // Keeps an open cart popup's total in step; before the popup is first shown it is null and
        // is skipped.
        if (cartsPopupWindowView != null) {
            cartsPopupWindowView.setTotal(total);
        }
    }

    private void showCarts() {
        // Created lazily, once, so its listeners are registered only at creation.
        if (cartsPopupWindowView == null) {
            cartsPopupWindowView = new CartsPopupWindowView(this);
            cartsPopupWindowView.setDismissClick(new CartsPopupWindowView.DismissClick() {
                @Override
                public void totalPrice() {
                    // The popup calls this when its contents change, so the bottom bar follows.
                    refreshCart();
                }
            });
            cartsPopupWindowView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the dim and refreshes the bar on any dismissal, not only on a
                    // button press.
                    CommonUtils.setBackgroundAlpha(TypeGoodsListActivity.this, 1f);
                    refreshCart();
                }
            });
        }
        // The shared list and a freshly computed total are handed over on each show.
        cartsPopupWindowView.setCartListBeans(CommonConstant.cartListBeans);
        cartsPopupWindowView.setTotal(getTotal());
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        cartsPopupWindowView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 去结算：确认订单页
     */
    private void settle() {
        // The empty-cart check comes first, so an empty cart never prompts a login.
        if (CommonConstant.cartListBeans.isEmpty()) {
            toastLong("购物车还没有商品");
            return;
        }
        if (!getIsLogin()) {
            showLoginDialog();
            return;
        }
        // Copies into an ArrayList, which picks the Serializable putExtra overload; later adds or
        // removals on the shared list do not change the copy.
        ArrayList<TypeGoodsCartListBean> beans = new ArrayList<>(CommonConstant.cartListBeans);
        Intent intent = new Intent(this, NewConfirmOrderActivity.class);
        intent.putExtra("cartListBeans", beans);
        intent.putExtra("totalPrice", getTotal().toString());
        // The category-wide flag, not a per-item one.
        intent.putExtra("is_service", isService);
        intent.putExtra("block_id", blockId);
        startActivity(intent);
    }

    /**
     * 商品列表
     */
    private class GoodsAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        /**
         * Empty at first, so getCount works before the reply; setDataBeans swaps in the parsed
         * list by reference.
         */
        private List<GoodsListBean.DataBeanX.DataBean> dataBeans = new ArrayList<>();

        GoodsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        void setDataBeans(List<GoodsListBean.DataBeanX.DataBean> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @Override
        public int getCount() {
            return dataBeans.size();
        }

        @Override
        public GoodsListBean.DataBeanX.DataBean getItem(int position) {
            return dataBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.type_goods_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GoodsListBean.DataBeanX.DataBean item = getItem(position);
            holder.tvName.setText(item.getGoods_name());
            // 显示第一个规格的价格
            String price = "";
            // With no specs the price stays blank.
            if (item.getGoodsInfo() != null && !item.getGoodsInfo().isEmpty()) {
                GoodsListInfoBean info = item.getGoodsInfo().get(0);
                // Only the first spec's price is shown: an item with activity_id 3 and a
                // first-spec activity price of 19.9 shows ￥19.9; without a promotion the VIP price
                // is shown.
                price = "￥" + (item.getActivity_id() > 0 ? info.getActivity_price() : info.getVip_price());
            }
            holder.tvPrice.setText(price);
            // Service items show a booking label and the others a spec label; both go through
            // onClick to showGoodsInfo.
            holder.tvChoose.setText(item.isIs_service() ? "预约" : "选规格");
            // The tag is reset on every bind because rows are recycled and must report their
            // current position.
            holder.tvChoose.setTag(position);
            // The activity handles every row button itself and tells the rows apart by tag.
            holder.tvChoose.setOnClickListener(TypeGoodsListActivity.this);
            GlideHelper.loadNetPicture(item.getCover_img(), holder.ivCover);
            return convertView;
        }
    }

    /**
     * Holds a row's views so recycled rows skip findViewById; it is stored in the row's tag.
     */
    private static class ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvPrice;
        TextView tvChoose;

        ViewHolder(View view) {
            ivCover = view.findViewById(R.id.iv_cover);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvChoose = view.findViewById(R.id.tv_choose);
        }
    }
}
