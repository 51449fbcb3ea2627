/*
 * Lists the goods of an order being confirmed, one row per ComfirOrderBean, showing name,
 * quantity, cover and a price picked by the user level. The level is read from shared preferences
 * once, in the constructor. The list starts empty and is replaced whole by setCarGoodsBean.
 * onClick sends taps to the CallBack using the row position held in the view tag, and setIsall
 * sets a mode flag and refreshes.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.ComfirOrderBean;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCarAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = "OrderCarAdapter";
    private Context context;
    private List<ComfirOrderBean> carGoodsBean;
    /**
     * The constructor overwrites this with the stored "level" preference, defaulting to "-1", so
     * getView never sees this initial "0" unless the preference holds it.
     */
    private String level = "0";
    private CallBack callBack;
    private List<String> carId;
    private int type = 2;

    public List<String> getCarId() {
        return carId;
    }

    private boolean isall = true;

    public void setIsall(boolean isall) {
        this.isall = isall;
        type = isall == true ? 0 : 1;
        notifyDataSetChanged();

    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Keeps the caller's list itself, so the caller's later edits show up at the next refresh;
     * call notifyDataSetChanged after setting, since this does not.
     */
    public void setCarGoodsBean(List<ComfirOrderBean> carGoodsBean) {
        this.carGoodsBean = carGoodsBean;
    }

    public OrderCarAdapter(Context context) {
        this.context = context;
        carId = new ArrayList<>();
        carGoodsBean = new ArrayList<>();
        level = SharedPreferencesUtils.getParam(context, "level", "-1").toString();
    }

    @Override
    public int getCount() {
        return carGoodsBean.size();
    }

    @Override
    public ComfirOrderBean getItem(int i) {
        return carGoodsBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the row root's own layout params are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_car_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ComfirOrderBean comfirOrderBean = carGoodsBean.get(i);
        // level "0" shows goods_price1, any other level shows goods_price
        if (level.equals("0")) {
            holder.tvPrice.setText("" + comfirOrderBean.getGoods_price1());
        } else {
            holder.tvPrice.setText("" + comfirOrderBean.getGoods_price());
        }
        holder.tvDesc.setText(comfirOrderBean.getGoods_name());

        holder.tvNum.setText("x" + comfirOrderBean.getGoods_num());

        Log.i(TAG, "getView: "+comfirOrderBean.toString());
        CommonUtils.LoadImage(context, holder.ivImg, comfirOrderBean.getCover_id(), 0);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Any view routed here must carry its row position in its tag, or parsing throws. The
        // minus button goes to clickJian and the plus button to clickAdd with that position, while
        // the checkbox only refreshes the list.
        int i = Integer.parseInt(view.getTag().toString());
        switch (view.getId()) {
            case R.id.iv_jian:
                callBack.clickJian(i);
                break;
            case R.id.iv_add:
                callBack.clickAdd(i);
                break;
            case R.id.cb_car:
                CheckBox checkBox = (CheckBox) view;
                notifyDataSetChanged();
                break;
        }
    }

    public interface CallBack {
        void clickJian(int position);

        void clickAdd(int position);
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
