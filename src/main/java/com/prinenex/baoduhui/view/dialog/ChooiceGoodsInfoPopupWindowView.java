/*
 * Full-screen popup used from a goods list to pick a model and quantity, then hand the chosen
 * model bean to DismissClick.addCarts. setData loads the goods and resets the selection to the
 * first model. Grid taps move position and call initData, which resets that model's count to 1 and
 * refreshes its name, price and image. The quantity lives in the selected bean's cart count, which
 * onClick reads first and writes back last. Close, save and every other dismissal reach
 * DismissClick.disimss, so a DismissClick must be set before the popup is used or dismissed.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.GoodsInfoAdapter;
import com.prinenex.baoduhui.bean.GoodsListBean;
import com.prinenex.baoduhui.bean.GoodsListInfoBean;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择规格界面
 * </pre>
 */
public class ChooiceGoodsInfoPopupWindowView extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private View mMenuView;
    TextView tv_title, tv_goods_info_name, tv_price, tv_num;
    GridView gvModel;
    private ImageView iv_img;
    private GoodsInfoAdapter adapter;
    private DismissClick dismissClick;
    private List<GoodsListInfoBean> goodsInfoBean;
    /**
     * Cover image of the goods as a whole, so the same picture stays up whichever model is picked.
     */
    private String imgUrl;
    /**
     * Index of the selected model in goodsInfoBean.
     */
    private int position = 0;
    private boolean isActivity;

    public ChooiceGoodsInfoPopupWindowView(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_goods_info, null);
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
        mMenuView.findViewById(R.id.iv_close).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_save).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_add).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_jian).setOnClickListener(this);
        gvModel = mMenuView.findViewById(R.id.gv_model);
        gvModel.setAdapter(adapter);
        gvModel.setOnItemClickListener(this);
    }

    private void init() {
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        update();
        // Every dismissal, including an outside tap (outside touches are enabled above), reports
        // to the caller.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissClick.disimss();
            }
        });

    }

    public void setData(GoodsListBean.DataBeanX.DataBean data) {
        tv_title.setText(data.getGoods_name());
        isActivity = data.getActivity_id() > 0;
        imgUrl = data.getCover_img();
        this.goodsInfoBean = data.getGoodsInfo();
        // A reused popup starts each goods again at its first model.
        position = 0;
        adapter.setMposition(0);
        adapter.setDataBeans(goodsInfoBean);
        adapter.notifyDataSetChanged();
        initData(0);
    }

    public void setDismissClick(DismissClick dismissClick) {
        this.dismissClick = dismissClick;
    }

    public int getCartCount(int position) {
        return goodsInfoBean.get(position).getCart_nun();
    }

    @Override
    public void onClick(View v) {
        int num = getCartCount(position);
        switch (v.getId()) {
            case R.id.iv_close:
                // Close does not call dismiss() itself; the popup closes only if the caller's
                // disimss handler closes it.
                dismissClick.disimss();
                break;
            case R.id.tv_jian:
                // Minus never goes below 1.
                if (num > 1) {
                    num -= 1;
                }
                break;
            case R.id.tv_add:
                num += 1;
                break;
            case R.id.tv_save:
                // Passes the bean itself, whose cart count already holds the chosen quantity from
                // the last plus or minus.
                dismissClick.addCarts(goodsInfoBean.get(position));
                dismissClick.disimss();
                break;
        }
        tv_num.setText(num + "");
        goodsInfoBean.get(position).setCart_nun(num);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setMposition(position);
        adapter.notifyDataSetChanged();
        this.position = position;
        initData(position);

    }

    private void initData(int position) {
        GoodsListInfoBean infoBean = goodsInfoBean.get(position);
        tv_goods_info_name.setText("已选规格:" + infoBean.getGoods_model());
        if (isActivity) {
            tv_price.setText("￥:" + infoBean.getActivity_price());
        } else {
            // VIP price for VIP users only, as the list's total charges it
            tv_price.setText("￥:" + (CommonUtils.getUserInfo(context).isVip() ? infoBean.getVip_price() : infoBean.getPrice()));
        }
        // Each model switch restarts the quantity at 1 and writes that into the bean too, so
        // returning to a model shows 1 again.
        infoBean.setCart_nun(1);
        tv_num.setText("1");
        CommonUtils.LoadImage(context, iv_img, imgUrl, 0);
    }

    public interface DismissClick {
        void addCarts(GoodsListInfoBean infoBean);

        void disimss();
    }
}
