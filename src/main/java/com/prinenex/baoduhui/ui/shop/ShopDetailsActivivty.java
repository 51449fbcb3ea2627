/*
 * Shows one product's detail screen. initView reads the goodsId, buy_now and is_service extras and
 * sets up the action button and WebView. initData sends three requests, for product info, the
 * first comment and the service staff. The product response fills goodsBean, and loadData renders
 * prices, sales and title for a chosen spec index, fills the spec grid once and writes the detail
 * images into the WebView. Tapping the action button after a login check opens a spec popup, whose
 * confirm callback calls addTypeCar once per unit, appending to the shared static cart list before
 * the screen closes.
 */
package com.prinenex.baoduhui.ui.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.GoodsInfoAdapter;
import com.prinenex.baoduhui.bean.GoodsBean;
import com.prinenex.baoduhui.bean.GoodsListInfoBean;
import com.prinenex.baoduhui.bean.ServicePeopleBean;
import com.prinenex.baoduhui.bean.TypeGoodsCartListBean;
import com.prinenex.baoduhui.bean.goods.CommentGoodsBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.AliResizePictureModel;
import com.prinenex.baoduhui.utils.glide.GlideHelper;
import com.prinenex.baoduhui.view.dialog.ChoiceGoodsDetailsPopupWindowView;
import com.prinenex.baoduhui.view.dialog.ServicePeoplePopupWindowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopDetailsActivivty extends BaseActivity implements AdapterView.OnItemClickListener {
    ImageView ivImg;
    TextView tvOldPrice;
    TextView tvPrice;
    TextView tvShopTitle;
    TextView tvShopDesc;
    TextView tvShopSale;
    GridView gvList;
    TextView tvComment;
    TextView tvCommentAll;
    TextView tvEmployee;
    TextView tvGoCart;
    WebView webView;
    ImageView ivScroTop;
    /**
     * Product id from the "goodsId" extra; when it is null initView closes the screen, otherwise
     * it is sent as goods_id in all three requests.
     */
    String goodsId;

    ImageView iv_evaluator_avatar;
    TextView tv_evaluator_name;
    TextView tv_evaluator_tim;
    TextView tv_evaluator_content;
    View ll_evaluator_title;
    View fl_evaluator_info;
    View tv_evaluator_empty_status;  // 没得评价之后的 显示的空状态

    /**
     * Backs the spec grid with goods_info; its selected position (getMposition) decides which spec
     * getGoodsCar and addTypeCar read.
     */
    private GoodsInfoAdapter adapter;
    /**
     * 规格弹框
     */
    private ChoiceGoodsDetailsPopupWindowView choiceGoodsDetailsPopupWindowView;
    /**
     * 服务的人弹框
     */
    private ServicePeoplePopupWindowView servicePeoplePopupWindowView;
    /**
     * Parsed product response; null until the goodsInfo request succeeds with code 0, and goCar
     * refuses to open the spec popup while it is null.
     */
    private GoodsBean goodsBean;
    /**
     * Id of the spec last rendered by loadData; stays 0 until a non-empty goods_info is shown.
     */
    private int goods_model_id = 0;
    /**
     * Staff list from getServicePeople; stays null if that request fails or returns a non-zero
     * code, and showPopup then opens without setting data.
     */
    private ServicePeopleBean servicePeopleBean;
    /**
     * URL of the first photo, set by loadData only on its one-time first pass.
     */
    private String imageUrl = "";
    private WindowManager.LayoutParams layoutParams;
    private boolean buy_now = false;//是否立即购买
    private boolean is_service = false;//是否为服务 true 为服务
    /**
     * True until loadData has filled the grid and cover image at position 0; onPause sets it back
     * to true, so the next loadData(0) fills them again.
     */
    private boolean isFrist = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mei_shop_details;
    }

    @Override
    public void initView() {
        setHeaderHeight();
        layoutParams = getWindow().getAttributes();
        // The loading dialog is closed by each request callback, or directly below when goodsId is
        // missing.
        showLoadingNow();
        goodsId = getIntent().getStringExtra("goodsId");
        buy_now = getIntent().getBooleanExtra("buy_now", false);
        is_service = getIntent().getBooleanExtra("is_service", false);
        // With no product id nothing can be requested, so the screen shows a delisted-product
        // message and closes.
        if (goodsId == null) {
            dismissDiaLog();
            toastLong("当前商品已下架，请重新选择", 0);
            finish();
            return;
        }
        adapter = new GoodsInfoAdapter(this);
        gvList.setAdapter(adapter);
        gvList.setOnItemClickListener(this);

        // Service items get the booking style and label; goods get the add-to-cart ones.
        if (!is_service) {
            tvGoCart.setBackgroundResource(R.drawable.btn_card);
            tvGoCart.setText("加入购物车");
        } else {
            tvGoCart.setBackgroundResource(R.drawable.btn_card_order);
            tvGoCart.setText("预约");
        }
        // Buy-now keeps its own label over the cart or booking one.
        if (buy_now) {
            tvGoCart.setText("立即下单");
        }
        // JavaScript must stay enabled, because getHtml appends a script that does the full-width
        // image layout.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Zoom is off and text zoom is pinned at 100 so system font scaling does not change the
        // detail layout.
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(100);

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Re-arms the one-time grid and cover fill in loadData.
        isFrist = true;
    }

    @Override
    public void initData() {
        // Product info, the comment preview and the staff list are requested separately; each
        // callback dismisses the loading dialog.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", getAccessToken());
        params.put("employee_token", getToken());
        params.put("goods_id", goodsId);
        if (goodsId == null) return;
        HttpUtils.postHttp(params, UrlCommon.goodsInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int id) {
                dismissDiaLog();
                // Code 0 means success; on any other code the server's msg is shown and goodsBean
                // keeps its earlier value.
                if (object.optInt("code") == 0) {
                    goodsBean = new Gson().fromJson(String.valueOf(object), GoodsBean.class);
                    // Renders the first spec; with isFrist still true this also fills the grid and
                    // the cover image.
                    loadData(0);
                    adapter.notifyDataSetChanged();
                } else {
                    toastLong(object.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
            }
        });
        getEvaluatorInfo();
        // 服务人员列表，供 tv_employee 的弹框使用
        getServicePeople();
    }

    /**
     * Fetches the staff for this product into servicePeopleBean; on failure only the loading
     * dialog is closed.
     */
    private void getServicePeople() {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        HttpUtils.postHttp(params, UrlCommon.servicePeopleList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int id) {
                dismissDiaLog();
                if (object.optInt("code") == 0) {
                    servicePeopleBean = new Gson().fromJson(object.toString(), ServicePeopleBean.class);
                }
            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
            }
        });
    }

    /**
     * 请求商品评价信息
     */
    private void getEvaluatorInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // Page 1 with list_rows 1 asks for a single comment, the one shown in the preview block.
        params.put("page", "1");
        params.put("list_rows", "1");
        HttpUtils.postHttp(params, UrlCommon.commentList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int id) {
                dismissDiaLog();
                if (object.optInt("code") == 0) {
                    CommentGoodsBean goodBean = new Gson().fromJson(object.toString(), CommentGoodsBean.class);
                    displayEvaluatorInfo(goodBean);
                } else {
                    toastLong(object.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
            }
        });
    }

    /**
     * Shows the first returned comment's nickname, time and content, or the empty-state view when
     * the list is empty. Any exception while reading, such as null data or a null list, falls back
     * to the same empty state.
     */
    private void displayEvaluatorInfo(CommentGoodsBean goodBeanArgment) {
        try {
            List<CommentGoodsBean.DataBeanX.DataBean> listEvaluators = goodBeanArgment.getData().getData();
            if (listEvaluators.size() == 0) {
                ll_evaluator_title.setVisibility(View.GONE);
                fl_evaluator_info.setVisibility(View.GONE);
                tv_evaluator_empty_status.setVisibility(View.VISIBLE);
            } else {
                ll_evaluator_title.setVisibility(View.VISIBLE);
                fl_evaluator_info.setVisibility(View.VISIBLE);
                tv_evaluator_empty_status.setVisibility(View.GONE);

                CommentGoodsBean.DataBeanX.DataBean evaluatorBean = listEvaluators.get(0);
                tv_evaluator_name.setText(evaluatorBean.getNickname());
                tv_evaluator_tim.setText(evaluatorBean.getCreate_time());
                tv_evaluator_content.setText(evaluatorBean.getContent());
            }
        } catch (Exception e) {
            ll_evaluator_title.setVisibility(View.GONE);
            fl_evaluator_info.setVisibility(View.GONE);
            tv_evaluator_empty_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders the product with the spec at position in goods_info. Sales and prices are set only
     * when goods_info is non-empty; the activity price replaces the VIP price when activity_id is
     * above 0, and the original price is struck through. Example: activity_id 3 with
     * activity_price 59 shows 活动价￥59; activity_id 0 with vip_price 79 shows 贵宾价￥79.
     */
    private void loadData(int position) {
        if (goodsBean == null || goodsBean.getData() == null) return;
        GoodsBean.DataBean dataBean = goodsBean.getData();
        if (dataBean.getGoods_info() != null && dataBean.getGoods_info().size() > 0) {
            tvShopSale.setText("销量  " + dataBean.getSales());
            GoodsListInfoBean goodsListInfoBean = dataBean.getGoods_info().get(position);
            if (dataBean.getActivity_id() > 0)
                tvPrice.setText("活动价￥" + goodsListInfoBean.getActivity_price());
            else
                tvPrice.setText("贵宾价￥" + goodsListInfoBean.getVip_price());
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.setText("原价￥" + goodsListInfoBean.getPrice());
            goods_model_id = goodsListInfoBean.getId();
        }
        tvComment.setText("评价(" + dataBean.getRate_count() + ")");
        tvShopTitle.setText(dataBean.getGoods_name());
        tvShopDesc.setText(dataBean.getGoods_describe());
        // Grid data and the cover image are set only on the first call at position 0, so spec taps
        // do not reload them.
        if (position == 0 && isFrist) {
            isFrist = false;
            adapter.setDataBeans(dataBean.getGoods_info());
            adapter.notifyDataSetChanged();
            if (dataBean.getPhotos() != null && dataBean.getPhotos().size() > 0) {
                imageUrl = dataBean.getPhotos().get(0);
                GlideHelper.loadNetPicture(imageUrl, ivImg, new AliResizePictureModel(imageUrl, true, 0, false));
            }
        }
        // The detail HTML is rebuilt and reloaded on every call, including each spec tap.
        webView.loadDataWithBaseURL(null, getHtml(), "text/html", "utf-8", null);
    }

    /**
     * Wraps each goods_content URL in its own paragraph with one img tag, in list order. It then
     * appends a script that sets every paragraph and image to 100% width and clears the paragraph
     * padding and margin and the body margin, so the images run edge to edge. Returns an empty
     * string when goods_content is null. Example: two URLs give two paragraph-wrapped images
     * followed by the one script.
     */
    private String getHtml() {
        if (goodsBean.getData().getGoods_content() == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (GoodsBean.DataBean.GoodsContentBean goodsContentBean : goodsBean.getData().getGoods_content()) {
            String html = "<p><img src=\"" + goodsContentBean.getUrl() + "\"></p>";
            stringBuilder.append(html);
        }
        stringBuilder.append("<script>\n    " +
                "var list = document.querySelectorAll(\"p\");\n    " +
                "list.forEach(function(item){\n        " +
                "item.style.width = \"100%\"\n        " +
                "item.style.padding=\"0\"\n        " +
                "item.style.margin=\"0\"\n    })\n    " +
                "var list = document.querySelectorAll(\"img\");\n    " +
                "list.forEach(function(item){\n        " +
                "item.style.width = \"100%\"\n    })\n    " +
                "var body = document.querySelector(\"body\")\n    " +
                "body.style.margin=\"0\"\n" +
                "</script>");
        return stringBuilder.toString();
    }

    /**
     * Receives the clicks routed from the binding class and dispatches by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment_all:
                // Passes on all of this screen's extras, plus goods_id, to the comment list
                // screen.
                Intent intent = new Intent();
                intent.putExtras(getIntent());
                intent.setClass(this, CommentGoodsListActivity.class);
                intent.putExtra("goods_id", goodsId);
                startActivity(intent);
                break;
            case R.id.tv_employee:
                showPopup();
                break;
            case R.id.tv_gocarts:
                // When the user is not logged in, showLoginDialog() runs and no popup opens.
                if (!getIsLogin()) {
                    showLoginDialog();
                    return;
                }
                // Services open the spec popup in service mode; goods open it in cart mode.
                if (!is_service)
                    goCar(false);
                else
                    goCar(true);
                break;
        }
    }


    /**
     * Creates the staff popup once, with block_id from the extras or "1" by default. It refreshes
     * the popup's data on every open once the staff list has arrived. The window is dimmed to 0.5
     * alpha while the popup shows and restored to 1 when it is dismissed.
     */
    private void showPopup() {
        if (servicePeoplePopupWindowView == null) {
            String blockId = "1";
            if (getIntent().hasExtra("block_id"))
                blockId = getIntent().getStringExtra("block_id");
            servicePeoplePopupWindowView = new ServicePeoplePopupWindowView(this, blockId);
        }
        if (servicePeopleBean != null && servicePeopleBean.getData() != null) {
            servicePeoplePopupWindowView.setdataBeans(servicePeopleBean.getData());
        }
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        servicePeoplePopupWindowView.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        servicePeoplePopupWindowView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(ShopDetailsActivivty.this, 1f);
            }
        });
    }

    /**
     * cartListBeans is a shared static list. Buy-now empties it first, so only this item remains.
     * An entry with the same spec (goods_model_id) has goods_num raised by 1; otherwise a new
     * entry with quantity 1 is added.
     */
    private void addTypeCar() {
        if (buy_now)//立即购买清空购物车
            CommonConstant.cartListBeans.clear();
        // An empty list skips the search and takes the new entry directly.
        if (CommonConstant.cartListBeans.size() > 0) {
            int goodP = -1;
            for (int i = 0; i < CommonConstant.cartListBeans.size(); i++) {
                // Compares the adapter's selected spec id, as a string, with each entry's
                // goods_model_id; the first match wins.
                if (TextUtils.equals(String.valueOf(adapter.getItem(adapter.getMposition()).getId()), CommonConstant.cartListBeans.get(i).getGoods_model_id())) {
                    goodP = i;
                    break;
                }
            }

            if (goodP == -1) {
                // 添加
                CommonConstant.cartListBeans.add(getGoodsCar());
            } else {
                // 跟新
                TypeGoodsCartListBean bean = CommonConstant.cartListBeans.get(goodP);
                bean.setGoods_num(bean.getGoods_num() + 1);
                CommonConstant.cartListBeans.set(goodP, bean);
            }
        } else {
            CommonConstant.cartListBeans.add(getGoodsCar());
        }
    }

    /**
     * Builds a quantity-1 cart entry from the product and the adapter's selected spec. The
     * activity flag is true when activity_id is above 0, the same rule loadData uses for choosing
     * the price.
     */
    private TypeGoodsCartListBean getGoodsCar() {
        TypeGoodsCartListBean typeGoodsCartListBean = new TypeGoodsCartListBean();
        GoodsBean.DataBean dataBean = goodsBean.getData();
        typeGoodsCartListBean.setCover_id(dataBean.getCover_img());
        typeGoodsCartListBean.setGoods_num(1);
        typeGoodsCartListBean.setGoods_id(String.valueOf(dataBean.getId()));
        typeGoodsCartListBean.setGoods_name(dataBean.getGoods_name());
        GoodsListInfoBean goodsListInfoBean = adapter.getItem(adapter.getMposition());
        typeGoodsCartListBean.setActivity_price(goodsListInfoBean.getActivity_price());
        typeGoodsCartListBean.setActivity(dataBean.getActivity_id() > 0);
        typeGoodsCartListBean.setOld_price(goodsListInfoBean.getPrice());
        typeGoodsCartListBean.setModel_name(goodsListInfoBean.getGoods_model());
        typeGoodsCartListBean.setVip_price(goodsListInfoBean.getVip_price());
        typeGoodsCartListBean.setGoods_model_id(String.valueOf(goodsListInfoBean.getId()));
        return typeGoodsCartListBean;
    }

    /**
     * 添加进购物车
     *
     * @param isService 是否为服务
     */
    private void goCar(boolean isService) {
        // The product must be loaded before the spec popup can show.
        if (goodsBean == null) {
            toastLong("数据错误!");
            return;
        }
        // The spec popup is created once, with block_id defaulting to "1". Buy-now mode, data and
        // service mode are set again on every open, so later taps see the current values.
        if (choiceGoodsDetailsPopupWindowView == null) {
            String block_id = "1";
            if (getIntent().hasExtra("block_id"))
                block_id = getIntent().getStringExtra("block_id");
            choiceGoodsDetailsPopupWindowView = new ChoiceGoodsDetailsPopupWindowView(this, block_id);
        }
        choiceGoodsDetailsPopupWindowView.setBuyNow(buy_now);
        choiceGoodsDetailsPopupWindowView.setData(goodsBean.getData());
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        choiceGoodsDetailsPopupWindowView.setIs_service(isService);
        choiceGoodsDetailsPopupWindowView.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, -1, -1);
        choiceGoodsDetailsPopupWindowView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(ShopDetailsActivivty.this, 1f);
            }
        });
        // Confirming in the popup adds the spec and quantity chosen there (the popup passes its
        // model position and count) to the cart and closes this screen.
        choiceGoodsDetailsPopupWindowView.setDismissClick(new ChoiceGoodsDetailsPopupWindowView.DismissClick() {
            @Override
            public void addCarts(int modelPosition, int num) {
                adapter.setMposition(modelPosition);
                // Each unit is one addTypeCar call. Example: without buy-now, num 3 on a spec not
                // yet in the cart adds an entry with quantity 1, and the next two calls raise its
                // goods_num to 3.
                for (int i = 0; i < num; i++) addTypeCar();
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setMposition(position);
        loadData(position);
        adapter.notifyDataSetChanged();
    }
}
