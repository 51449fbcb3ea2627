/*
 * Feeds a list-style view with one row per type entry, each showing the entry's type name. The row
 * whose index equals positionX is drawn with an orange background and white text, and every other
 * row is grey. getView reuses recycled rows through a ViewHolder kept in the view's tag, and
 * ButterKnife fills that holder's text view.
 */
package com.prinenex.baoduhui.adapter.video;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.video.TypeListBean;

import java.util.ArrayList;
import java.util.List;

public class LableAdapter extends BaseAdapter {

    private Context context;
    private List<TypeListBean.DataBean> databeans;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * selection is made. A value outside 0..count-1 matches no row and leaves every row grey.
     */
    private int positionX = 0;

    public LableAdapter(Context context) {
        this.context = context;
        databeans = new ArrayList<>();
    }

    /**
     * Keeps the given list object itself and does not call notifyDataSetChanged, so the caller
     * must refresh the view after swapping data; passing null makes getCount throw.
     */
    public void setDatabeans(List<TypeListBean.DataBean> databeans) {
        this.databeans = databeans;
    }

    /**
     * Redraws every visible row so the old highlight is cleared and the new one painted in the
     * same pass.
     */
    public void setPositionX(int positionX) {
        this.positionX = positionX;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return databeans.size();
    }

    @Override
    public TypeListBean.DataBean getItem(int i) {
        return databeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated and its holder built only when no recycled view is passed in;
        // otherwise the holder stored in the tag is reused, which skips the view lookup.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_lable, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvName.setText(databeans.get(i).getType_name());

        // Both branches set both colours because a recycled row keeps whatever colours it had for
        // its previous position.
        if (positionX == i){
            viewHolder.tvName.setBackgroundColor(Color.parseColor("#FFB82F"));
            viewHolder.tvName.setTextColor(Color.parseColor("#ffffff"));
        }else{
            viewHolder.tvName.setBackgroundColor(Color.parseColor("#EEEEEE"));
            viewHolder.tvName.setTextColor(Color.parseColor("#808080"));
        }

        return view;
    }

    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
