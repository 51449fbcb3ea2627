/*
 * Lets a user pick one membership card of a given kind and start buying it. initView reads
 * card_type and title from the intent, registers the activity as the tab listener and sets the
 * header image. initData posts that kind to the vipList endpoint and turns each returned
 * CardListBean into a tab. Selecting a tab copies its id and price into card_id and price, which
 * onClick and then order read. order creates the order on the server and passes its number, the
 * price and the entered ID card to PayOrderActivity.
 */
package com.prinenex.baoduhui.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.azhon.appupdate.utils.ScreenUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.listener.DialogLifeCycleListener;
import com.kongzue.dialog.v2.CustomDialog;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.CardListBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.WebViewActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CardListActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener {


    /**
     * These views are assigned by CardListActivity_ViewBinding, and taps on btSave are routed to
     * onClick.
     */
    ImageView ivRight;
    Button btSave;
    TextView tvCardName;
    TextView tvCardPrice;


    @Override
    public int getLayoutId() {
        return R.layout.activity_card_list;
    }


    private List<CardListBean> cardListBean;
    /**
     * Id of the card on the selected tab; it stays 0 until a tab is selected and is sent as both
     * goods_id and goods_model_id in order.
     */
    private int card_id;
    /**
     * vip_price of the selected tab, passed unchanged to PayOrderActivity as goods_price.
     */
    private String price;

    @Override
    public void initView() {
        // Defaults to 1 when the extra is missing; the same value picks the header image and is
        // sent as kind in initData.
        cardType = getIntent().getIntExtra("card_type", 1);
        setTitle(getIntent().getStringExtra("title"));
        // Registered before any tab exists, so the selection of the first tab reaches
        // onTabSelected.
        tabCardList.addOnTabSelectedListener(this);
        changeImg(cardType);

    }

    /**
     * Adds one tab per card in list order, with the card itself as the tag so onTabSelected can
     * read it back. The first card is selected, so it fills the name, price and description before
     * any tap.
     */
    private void initTabLayout(List<CardListBean> cardListBean) {
        int size = cardListBean.size();
        for (int i = 0; i < size; i++) {
            CardListBean card = cardListBean.get(i);
            TabLayout.Tab tab = tabCardList.newTab().setText(card.getLevel_name()).setTag(card);
            if (i == 0) {
                tab.select();
            }
            tabCardList.addTab(tab);
        }
    }

    /**
     * Maps card_type 1, 2 and 3 to their header images; any other value leaves typeImg at 0, and
     * setBackgroundResource(0) clears the background.
     */
    private void changeImg(int catType) {
        int typeImg = 0;
        switch (catType) {
            case 1:
                typeImg = R.mipmap.pic_annual_card;
                break;
            case 2:
                typeImg = R.mipmap.pic_monthly_card;
                break;
            case 3:
                typeImg = R.mipmap.pic_single_card;
        }

        ivRight.setBackgroundResource(typeImg);
    }

    TextView tvDesc;
    TabLayout tabCardList;

    /**
     * Kind of card shown, taken from the card_type extra.
     */
    private int cardType;

    @Override
    public void initData() {
        // Both callback paths below call dismissDiaLog to close this loading indicator.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("kind", String.valueOf(cardType));
        HttpUtils.postHttp(map, UrlCommon.vipList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject value, int code) {

                try {
                    Type listType = new TypeToken<List<CardListBean>>() {
                    }.getType();
                    // Only the data field is parsed, as a JSON array of cards; a missing or empty
                    // array gets the same toast as a parse failure.
                    cardListBean = new Gson().fromJson(value.optString("data"), listType);
                    if (cardListBean != null && cardListBean.size() > 0) {
                        initTabLayout(cardListBean);
                    } else {
                        CardListActivity.this.toastLong("暂无会员卡");
                    }

                } catch (Exception e) {
                    CardListActivity.this.toastLong("暂无会员卡");
                }
                dismissDiaLog();
            }

            @Override
            public void errorHttp(String value) {
                CardListActivity.this.toastLong("错误");
                dismissDiaLog();
            }
        });
    }

    /**
     * Runs on the save button and needs both a login and a selected card before it opens the
     * purchase dialog.
     */
    public void onClick() {
        if (!getIsLogin()) {
            showLoginDialog();
            return;
        }
        // Until a tab has been selected, card_id is 0 and price is null: there is no card to buy.
        if (card_id == 0) {
            toastLong("暂无会员卡");
            return;
        }

        CustomDialog dialog = CustomDialog.build(this, R.layout.dialog_buy_card, (dialog1, v) -> {
            // Worked size: on a screen 1080 pixels wide, the content view is 864 by 1080, which is
            // 80% of the width wide and as tall as the screen is wide.
            int customTvWidth = ScreenUtil.getWith(this);
            v.setLayoutParams(new ViewGroup.LayoutParams((int) (customTvWidth * 0.8), customTvWidth));
            // Opens the agreement page from upload_ip in WebViewActivity and leaves the dialog
            // open.
            v.findViewById(R.id.tv_agree).setOnClickListener(view -> {
                Intent intent = new Intent(CardListActivity.this, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("url", UrlCommon.upload_ip + "vip_agreement.html");
                startActivity(intent);
            });
            v.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
                CheckBox cbIsAgree = v.findViewById(R.id.cb_is_agree);
                // The order is placed only after the agreement box is ticked; otherwise a toast
                // asks for it and the dialog stays open.
                if (!cbIsAgree.isChecked()){
                    toastLong("请认真阅读贵宾协议细则并点击方框同意遵守细则");
                    return;
                }
                EditText edtIdCard = v.findViewById(R.id.edt_id_card);
                // The trimmed ID card text, which may be empty, is carried through order to
                // PayOrderActivity.
                order(edtIdCard.getText().toString().trim());
            });
            v.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                dialog1.doDismiss();
            });

        });
        dialog.setDialogLifeCycleListener(new DialogLifeCycleListener() {
            @Override
            public void onShow(Dialog dialog) {

            }

            @Override
            public void onCreate(Dialog dialog) {
                //dialog尺寸设置
                Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                // Takes the dialog window's own attributes with the display width.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = d.getWidth(); //设置宽度
                dialog.getWindow().setAttributes(lp);
            }

            @Override
            public void onDismiss() {

            }

        });
        dialog.showDialog();
    }

    /**
     * Posts a one-item purchase of the selected card; the server's response supplies the order
     * number used for payment.
     */
    private void order(String idCard) {

        showLoadingNow();
        // All values are strings; for card_id 7, order_info becomes "goods_id:7,goods_model_id:7,
        // goods_num:1".
        Map map = new HashMap<>();
        map.put("buy_type", "2");
        map.put("goods_num", "1");
        map.put("address_id", "0");
        map.put("order_info", "goods_id:" + card_id + ",goods_model_id:" + card_id + ", goods_num:1");
        HttpUtils.postHttp(map, UrlCommon.payGoodsOrder, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject value, int code) {
                dismissDiaLog();
                // On code 0 the order number is read from data.order_no, and this screen is
                // finished once payment has been started.
                if (value.optInt("code") == 0) {
                    Intent intent = new Intent(CardListActivity.this, PayOrderActivity.class);
                    intent.putExtra("order_no", value.optJSONObject("data").optString("order_no"));
                    intent.putExtra("goods_price", price);
                    intent.putExtra("buy_type", "2");
                    intent.putExtra("id_card", idCard);
                    startActivity(intent);
                    finish();
                } else {
                    toastLong(value.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String value) {
                // A network failure only closes the loading indicator and shows no message.
                dismissDiaLog();
            }
        });

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the CardListBean set in initTabLayout; the price text gets a ￥ prefix, so
        // vip_price 99 shows as ￥99.
        CardListBean tag = (CardListBean) tab.getTag();
        card_id = tag.getId();
        price = tag.getVip_price();
        tvCardName.setText(tag.getLevel_name());
        tvCardPrice.setText("￥" + tag.getVip_price());
        tvDesc.setText(tag.getDesc());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
