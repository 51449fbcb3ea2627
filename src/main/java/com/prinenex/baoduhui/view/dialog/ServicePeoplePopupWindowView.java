/*
 * A full-screen popup for choosing one staff entry from a grid and saving its id as the cash
 * employee. setdataBeans fills the grid adapter and shows the first entry's name and phone. A grid
 * tap marks that position in the adapter and shows that entry instead. initData records the shown
 * entry's id in cash_employee. The save button writes that value through ShareUtilsBean before
 * dismissing, while cancel dismisses without saving.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.ServicePeopleAdapter;
import com.prinenex.baoduhui.bean.ServicePeopleBean;
import com.prinenex.baoduhui.bean.shareBean.ShareUtilsBean;

import java.util.ArrayList;
import java.util.List;

public class ServicePeoplePopupWindowView extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener{
    private static final String TAG = "ServicePeoplePopupWindowView";
    private View mMenuView;
    private ServicePeopleAdapter adapter;
    private Context context;
    private GridView gv_list;
    private TextView tv_phone,tv_name;
    private List<ServicePeopleBean.DataBean> dataBeans;
    /**
     * Id of the entry currently shown, as text. It stays "0" until a non-empty list has been set,
     * and that is what save then stores.
     */
    private String cash_employee = "0";
    private String blockId = "1";

    public ServicePeoplePopupWindowView(Activity context, String blockId) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_service_people, null);
        adapter = new ServicePeopleAdapter(context);
        tv_name = (TextView) mMenuView.findViewById(R.id.tv_name);
        tv_phone = (TextView) mMenuView.findViewById(R.id.tv_phone);

        mMenuView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_save).setOnClickListener(this);
        gv_list = (GridView) mMenuView.findViewById(R.id.gv_list);
        gv_list.setAdapter(adapter);
        gv_list.setOnItemClickListener(this);
        dataBeans = new ArrayList<>();
        init();
    }

    private void init(){
        this.setContentView(this.mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.update();
    }

    public void setdataBeans(List<ServicePeopleBean.DataBean> dataBeans){
        // The same list is kept here and given to the adapter, so grid positions index straight
        // into it.
        this.dataBeans = dataBeans;
        adapter.setDataBeans(dataBeans);
        adapter.notifyDataSetChanged();
        // The first entry is shown at once, so saving without a tap stores its id.
        initData(0);

    }
    @Override
    public void onClick(View v) {
        if (R.id.tv_cancel == v.getId()){
            dismiss();
        }else if (R.id.tv_save == v.getId()){
            ShareUtilsBean.setCashEmployee(context,cash_employee);
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // setPositionX marks the tapped cell in the adapter, and the redraw that follows shows the
        // change.
        adapter.setPositionX(position);
        adapter.notifyDataSetChanged();
        initData(position);
    }

    private void initData(int i){
        // Null or empty data leaves the name, phone and cash_employee unchanged.
        if (dataBeans == null || dataBeans.size() == 0){
            return;
        }
        tv_name.setText(dataBeans.get(i).getEmployee_name());
        tv_phone.setText(dataBeans.get(i).getPhone());
        // The id is turned into text by string concatenation, so an id of 17 becomes "17".
        cash_employee = dataBeans.get(i).getId()+"";
    }


}
