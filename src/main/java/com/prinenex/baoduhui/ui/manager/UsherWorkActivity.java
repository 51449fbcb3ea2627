/*
 * Runs the usher assignment screen: it loads service types into the left list, loads the employees
 * of the chosen type into the right list, and collects a selection that holds at most one employee
 * per type. initData starts the chain: getType picks the first type and then calls getEmployee,
 * and each later tap on a type sets currentTypeId and pname before reloading. Tapping an employee
 * goes through updateCartGoods into employeeBeans, and tvStrips shows the selection count. The
 * save button asks for a wristband number and posts it with the selection encoded by getOrderInfo.
 * The popup shows the same employeeBeans list and refreshes the count through its callback.
 */
package com.prinenex.baoduhui.ui.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.InputDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.EmployeeAdapter;
import com.prinenex.baoduhui.adapter.home.GoodsTypeAdapter;
import com.prinenex.baoduhui.bean.TypeListBean;
import com.prinenex.baoduhui.bean.employee.EmployeeBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.EmployeeCartsPopupWindowView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UsherWorkActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned by UsherWorkActivity_ViewBinding from the layout; unbind sets them back to null.
     */
    TextView tvTitle;
    TextView tvStrips;
    ListView llType;
    RecyclerView lvShop;
    SmartRefreshLayout srlRefresh;
    TextView tvTotal;
    TextView tvSave;
    private GoodsTypeAdapter goodsTypeAdapter;
    private TypeListBean typeListBean;
    /**
     * The selection, not the displayed list, which lives in employeeAdapter; save, getOrderInfo
     * and the popup all read this list.
     */
    private List<EmployeeBean> employeeBeans;
    private EmployeeAdapter employeeAdapter;
    /**
     * finishLoadingData reads this: page 1 ends a pull-to-refresh, any other value ends a
     * load-more.
     */
    private int page = 1;
    /**
     * Stays 0 until getType finds a type; it is sent as type_id and compared against each selected
     * employee's pid.
     */
    private int currentTypeId = 0;
    /**
     * Type name stamped onto loaded employees, set with currentTypeId: first by getType, then by
     * each choice in the type list.
     */
    private String pname;
    private EmployeeCartsPopupWindowView cartsPopupWindowView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usher_work;
    }

    @Override
    public void initView() {
        // Created here so the save check and updateCartGoods never see a null list.
        employeeBeans = new ArrayList<>();
        goodsTypeAdapter = new GoodsTypeAdapter(this);
        llType.setAdapter(goodsTypeAdapter);
        llType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TypeListBean.DataBean dataBean = goodsTypeAdapter.getItem(position);
                // The highlight position is set and redrawn before the reload, and currentTypeId
                // and pname must be set before getEmployee, which reads them.
                goodsTypeAdapter.setMposition(position);
                goodsTypeAdapter.notifyDataSetChanged();
                currentTypeId = dataBean.getId();
                pname = dataBean.getType_name();
                getEmployee();
            }
        });
        // A tap on an employee only changes the selection; it opens nothing.
        employeeAdapter = new EmployeeAdapter();
        employeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmployeeBean item = employeeAdapter.getItem(position);
                updateCartGoods(item);
            }
        });
        lvShop.setAdapter(employeeAdapter);
    }

    @Override
    public void initData() {
        getType();

    }

    /**
     * Any response whose code is nonzero is ignored, and network errors are dropped silently, so
     * the lists stay empty.
     */
    private void getType() {
        HttpUtils.postHttps(null, UrlCommon.goods_get_type_list, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int id) {
                int code = jsonObject.optInt("code");
                if (code != 0) return;
                typeListBean = new Gson().fromJson(jsonObject.toString(), TypeListBean.class);
                if (typeListBean != null) {
                    List<TypeListBean.DataBean> data = typeListBean.getData();
                    if (data != null) {
                        goodsTypeAdapter.setDataBeans(data);
                        // With an empty list, currentTypeId keeps its old value, so on first load
                        // getEmployee asks for type_id "0".
                        if (data.size() > 0) {
                            TypeListBean.DataBean dataBean = data.get(0);
                            currentTypeId = dataBean.getId();
                            pname = dataBean.getType_name();
                        }
                        getEmployee();
                    }
                }
            }

            @Override
            public void errorHttp(String error) {

            }
        });
    }

    /**
     * Loads the employees of currentTypeId and replaces the right list with them; a nonzero code
     * or a null parse leaves the old list shown.
     */
    private void getEmployee() {//goods_get_employee_list
        Map<String, String> params = new HashMap<>();
        params.put("type_id", String.valueOf(currentTypeId));
        // Copied before the request so a response is stamped with the type it was asked for, even
        // if the user picks another type before it arrives.
        final int typeId = currentTypeId;
        final String typeName = pname;
        HttpUtils.postHttps(params, UrlCommon.goods_get_employee_list, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int id) {
                int code = jsonObject.optInt("code");
                if (code != 0) return;
                Type listType = new TypeToken<List<EmployeeBean>>() {
                }.getType();
                // The "data" field is read as a string and parsed as a JSON array of employees.
                List<EmployeeBean> employees = new Gson().fromJson(jsonObject.optString("data"), listType);
                if (employees != null) {
                    for (EmployeeBean employee : employees) {
                        // pid and pName are the type this request asked for.
                        employee.setPid(typeId);
                        employee.setpName(typeName);
                    }
                    employeeAdapter.setNewData(employees);
                }
            }

            @Override
            public void errorHttp(String error) {

            }
        });
    }

    /**
     * The null check covers calls made after unbind has cleared the bound views.
     */
    private void finishLoadingData(boolean isSuc) {
        if (srlRefresh == null) return;
        if (page == 1) {
            srlRefresh.finishRefresh(isSuc);
        } else {
            srlRefresh.finishLoadmore(isSuc);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Reached through the binding's debounced listeners for the title, save and card views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.tv_save:
                // An empty selection shows a toast and opens no dialog.
                if (employeeBeans.size() == 0) {
                    toastLong("没有可分配的服务人员", 0);
                    return;
                }
                InputDialog.show(UsherWorkActivity.this, "请输入用户手环号码", "",
                        new InputDialogOkButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                upload(inputText);
                            }
                        });

                break;
            case R.id.ll_card:
                showPopup();
                break;
        }
    }

    /**
     * The server's msg is shown whatever the response code; request errors show nothing.
     */
    private void upload(String lineNum) {
        // A Hashtable throws on a null value, so the body needs non-null values.
        Map<String, String> paramsBody = new Hashtable<>();
        paramsBody.put("line_num", lineNum);
        // buy_type is always sent as "3".
        paramsBody.put("buy_type", "3");
        paramsBody.put("order_info", getOrderInfo());
        HttpUtils.postHttps(paramsBody, UrlCommon.fenpei, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int id) {
                toastLong(jsonObject.optString("msg"));
            }

            @Override
            public void errorHttp(String error) {

            }
        });
    }

    /**
     * Builds one object per selected employee, in selection order; for example, two picks give
     * [{"type_id":…,"service_people":…},{…}], and an empty selection gives "[]".
     */
    private String getOrderInfo() {
        JsonArray jsonArray = new JsonArray();
        for (EmployeeBean employee : employeeBeans) {
            JsonObject object = new JsonObject();
            object.addProperty("type_id", employee.getType_id());
            object.addProperty("service_people", employee.getId());
            jsonArray.add(object);
        }
        return jsonArray.toString();
    }

    // Keeps one employee per type: the first entry of the current type is replaced, otherwise the employee is added.
    private void updateCartGoods(EmployeeBean employee) {
        if (employeeBeans.size() != 0) {
            boolean noneOfType = true;
            int index = 0;
            // index counts the entries before the first one whose pid matches the current type,
            // and the loop stops at that entry.
            for (EmployeeBean chosen : employeeBeans) {
                if (currentTypeId != chosen.getPid()) {
                    index++;
                    continue;
                }
                // Picking the employee already chosen for this type changes nothing and leaves the
                // count as it is.
                if (chosen.getId() == employee.getId()) {
                    return;
                } else {
                    noneOfType = false;
                    break;
                }
            }
            // noneOfType stays true only when no entry has the current type, so the employee is appended.
            if (noneOfType) {
                employeeBeans.add(employee);
            } else {
                // With selection [A(type 1), B(type 2)] and type 2 current, tapping C gives index
                // 1, so the selection becomes [A, C] and the count stays 2.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                employeeBeans.set(index, employee);
            }
        } else {
            employeeBeans.add(employee);
        }
        // Updated after both the add and the replace; the early return above skips it.
        tvStrips.setText(employeeBeans.size() + "");
    }

    /**
     * Builds a new popup on each open, passing it employeeBeans, and dims the window to half alpha
     * while the popup is shown.
     */
    private void showPopup() {

        cartsPopupWindowView = new EmployeeCartsPopupWindowView(this, employeeBeans);
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        cartsPopupWindowView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity whether the popup closes itself or is closed from outside.
                CommonUtils.setBackgroundAlpha(UsherWorkActivity.this, 1f);
                cartsPopupWindowView.dismiss();

            }
        });
        cartsPopupWindowView.setDismissClick(new EmployeeCartsPopupWindowView.DismissClick() {
            @Override
            public void totalPrice() {
                // The callback only redraws the count from employeeBeans.
                tvStrips.setText(employeeBeans.size() + "");
            }
        });
        cartsPopupWindowView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}
