/*
 * Shows one plain text row per city entry in a list widget, with each row displaying that entry's
 * name. Each row is inflated once and then reused through a holder kept in the view's tag. Every
 * row is sized to 80% of the screen width and 48 dp high, whatever the layout file says.
 * setDataBeans only swaps the list reference and notifies no observers, so the caller has to
 * trigger a refresh afterwards.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.CityBean;
import com.prinenex.baoduhui.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAdapter extends BaseAdapter {

    private Context context;
    private List<CityBean.DataBean> dataBeans;
    private LayoutInflater inflater;

    public void setDataBeans(List<CityBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public CitySelectAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public CityBean.DataBean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_city_select, viewGroup, false);
            // This replaces the layout params from inflation with fixed ones; on a 1080 px wide
            // screen the row becomes (int)(1080 * 0.8) = 864 px wide.
            view.setLayoutParams(new ViewGroup
                    .LayoutParams((int) (DisplayUtil.getScreenWidth(context) * 0.8), dpTopx(context, 48)));
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvName.setText(dataBeans.get(i).getName());

        return view;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating; for
     * example 48 dp at density 2.75 gives 48 * 2.75 + 0.5 = 132.5, which becomes 132.
     */
    public static int dpTopx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5F);
    }


    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            // The cast requires the root of the inflated row to be the TextView itself.
            tvName = (TextView) view;
        }
    }
}
