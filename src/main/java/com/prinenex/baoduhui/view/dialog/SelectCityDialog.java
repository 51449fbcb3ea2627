/*
 * A centered list dialog that lets the user pick one city entry from an adapter-backed list and
 * hands that entry to a caller callback. The adapter is made in the constructor, so setData can
 * fill it before onCreate runs. onCreate then sizes the window, inflates the layout and attaches
 * the adapter and the item listener. A tap reads the entry at that position and passes it, with
 * the type given to setData, to the ResultBack set through setResult.
 */
package com.prinenex.baoduhui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.CitySelectAdapter;
import com.prinenex.baoduhui.bean.CityBean;
import com.prinenex.baoduhui.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCityDialog extends AppCompatDialog{

    /**
     * Caller-chosen tag stored by setData and returned unchanged with each pick, so one callback
     * can tell which list was shown.
     */
    private int type = 0;

    private Context context;

    private ListView lvCity;

    private CitySelectAdapter adapter;

    /**
     * Holds the most recently tapped entry as well as sending it to the callback.
     */
    private CityBean.DataBean dataBean; // 选中的对象

    private TextView tvTitle;

    private String title;

    private ResultBack resultBack;


    public SelectCityDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        adapter = new CitySelectAdapter(context);

    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_city);

        // set window params
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The window width is 80% of the screen width, truncated to an int; a 1080-pixel-wide
        // screen gives 864.
        lp.width = (int) (DisplayUtil.getScreenWidth(context) * 0.80);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // set default params
        w.setAttributes(lp);
        // set default properties
        setCanceledOnTouchOutside(false);

        // Views exist only from here on, so anything touching tvTitle or lvCity needs onCreate to
        // have run.
        initView();
    }

    private void initView(){
        tvTitle = (TextView) findViewById(R.id.tv_title);

        lvCity = (ListView) findViewById(R.id.lv_city);
        lvCity.setAdapter(adapter);
        setItemONClick();
    }

    public SelectCityDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Writes straight to the title view, so it works only after onCreate has run initView; null or
     * empty text leaves the current title in place.
     */
    public void setTitles(String title) {
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

    public void setData(List<CityBean.DataBean> list,int type){
        this.type = type;
        // A null list is replaced by an empty one, so the adapter is never given null.
        adapter.setDataBeans(list == null ? new ArrayList<CityBean.DataBean>() : list);
        adapter.notifyDataSetChanged();
    }

    private void setItemONClick(){
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dataBean = adapter.getItem(position);
                resultBack.result(dataBean,type);
            }
        });
    }

    public void setResult(ResultBack result){
        this.resultBack =  result;
    }

    public interface ResultBack{
        void result(CityBean.DataBean dataBean,int type);
    }
}
