/*
 * Pages through an order's items, one page per OrderListBean, each showing the goods name as a
 * title and a QR image loaded from getQr_code() through GlideHelper. Page views are cached by
 * position in a SparseArray and reused when the pager asks for that position again. destroyItem
 * only detaches a view, so the cache keeps every page built. The square image size is worked out
 * once, on the first instantiateItem, from screen width.
 */
package com.prinenex.baoduhui.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.OrderDetailsBean;
import com.prinenex.baoduhui.utils.DisplayUtil;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.List;

/**
 * Describe: 订单详情
 */
public class OrderDetailsQRCodePageAdapter extends PagerAdapter {
    private SparseArray<View> mViewList;
    private List<OrderDetailsBean.OrderListBean> data;
    private int imageSize;

    public OrderDetailsQRCodePageAdapter(List<OrderDetailsBean.OrderListBean> data) {
        this.data = data;
        mViewList = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    private LayoutInflater inflater;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A null inflater marks the first call, so the inflater and the image size are both set up
        // only once.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());

            // Screen width minus twice the pixel size of 15 dp, then 46.4% of that. If the width
            // is 1080 and the padding comes back as 45, (1080 - 90) × 0.464 = 459.36, which is
            // cast down to 459.
            imageSize = DisplayUtil.getScreenWidth(container.getContext()) - DisplayUtil.dpTopx(container.getContext(), 15) * 2;  //计算图片大小
            imageSize = (int)(imageSize*0.464);
        }

        View view = mViewList.get(position);//先在集合中取一下
        if (view == null) {
            //没有就重新加载布局
            view = inflater.inflate(R.layout.item_qrcode, container, false);
            mViewList.put(position, view);
        }
        // A failure while binding, or in addView, is only printed and the view is still returned,
        // even though it may not be in the container.
        try {
            TextView tv_title =view.findViewById(R.id.tv_title);
            ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
            OrderDetailsBean.OrderListBean orderListBean = data.get(position);
            tv_title.setText("<-----     "+ orderListBean.getGoods_name()+"      ----->");
            // The cast requires iv_qrcode to sit directly in a ConstraintLayout; the image is then
            // forced square at imageSize.
            ConstraintLayout.LayoutParams laParams = (ConstraintLayout.LayoutParams) iv_qrcode.getLayoutParams();
            laParams.width = imageSize;
            laParams.height = imageSize;
            GlideHelper.loadNetPicture(orderListBean.getQr_code(), iv_qrcode);

            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view for this position but leaves it in the cache, so returning to
        // the page re-adds the same view.
        container.removeView(mViewList.get(position));
    }


}
