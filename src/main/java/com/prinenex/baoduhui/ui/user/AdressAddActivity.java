/*
 * Form for a new delivery address. Name, phone and street are typed, while province, city and
 * region are chosen in turn from one SelectCityDialog fed by three server lists. The province list
 * loads in initData. Picking a province requests its cities, and picking a city requests its
 * regions; each reply lands in a field the matching click handler reads. save sends the chosen IDs
 * and the text to setAddress, always marked as default. Levels 0, 1 and 2 link dialog data to the
 * province, city and region steps.
 */
package com.prinenex.baoduhui.ui.user;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.CityBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.SelectCityDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class AdressAddActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_adress)
    EditText etAdress;
    @BindView(R.id.et_country)
    TextView etCountry;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.et_xian)
    TextView etXian;
    /**
     * Each level has a chosen item (the Data fields) and the list it was chosen from. A list stays
     * null until its request answers with code 0.
     */
    private CityBean.DataBean countybeanData;
    private CityBean countybean;
    private CityBean.DataBean cityBeanData;
    private CityBean cityBean;
    private CityBean.DataBean regionBeanData;
    private CityBean regionBean;
    /**
     * One dialog serves all three levels. The level passed to setData comes back in the result
     * callback, which is how a pick is routed.
     */
    private SelectCityDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adress_add;
    }

    @Override
    public void initView() {
        setTitle("添加地址");
        dialog = new SelectCityDialog(this, R.style.city_dialog).setTitle("选择省");
        // The result callback is set here, before any click can open the dialog.
        setOnitemClick();
    }

    @Override
    public void initData() {
        // Only provinces load up front; cities and regions depend on a pick.
        getcounty();

    }


    @OnClick({R.id.btn_save, R.id.et_city, R.id.et_country, R.id.et_xian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
            // A city can be picked only once a province is chosen and its city list has arrived.
            // Either gap shows the same province prompt and leaves the dialog closed.
            case R.id.et_city:
                if (countybeanData != null) {
                    dialog.setTitles(countybeanData.getName());
                    if (cityBean == null || cityBean.getData()==null) {
                        toastLong("请选选择省份", 0);
                        break;
                    }
                } else {
                    toastLong("请选选择省份", 0);
                    break;
                }

                dialog.setData(cityBean.getData(), 1);
                dialog.show();
                break;
            // setData is skipped while the province list has not arrived, but the dialog still
            // opens.
            case R.id.et_country:
                if (countybeanData != null) {
                    dialog.setTitles("选择省");
                }
                if (countybean != null) {
                    dialog.setData(countybean.getData(), 0);
                }
                dialog.show();
                break;
            // Same gate as the city case, one level down: a chosen city and its region list are
            // both needed.
            case R.id.et_xian:
                if (cityBeanData != null) {
                    dialog.setTitles(cityBeanData.getName());
                    if(regionBean==null||regionBean.getData()==null){
                        toastLong("请选选择城市", 0);
                        break;
                    }
                }else {
                    toastLong("请选选择城市", 0);
                    break;
                }

                dialog.setData(regionBean.getData(), 2);
                dialog.show();
                break;
        }
    }

    /**
     * The text fields are sent as typed, even when empty. Location IDs are added only for levels
     * already chosen, so a partly chosen address goes out without the missing keys.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", getAccessToken());
        map.put("user_token", getToken());
        map.put("name", tvName.getText().toString());
        map.put("phone", tvPhone.getText().toString());
        map.put("address", etAdress.getText().toString());
        // Every new address is sent as the default.
        map.put("is_default", "1");
        if (countybeanData != null) {
            map.put("province_id", countybeanData.getId());
        }
        if (cityBeanData != null) {
            map.put("city_id", cityBeanData.getId());
        }
        if (regionBeanData != null) {
            map.put("region_id", regionBeanData.getId());
        }
        showDiaLog("正在提交数据");
        HttpUtils.postHttp(map, UrlCommon.setAddress, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                dismissDiaLog();
                if (result.optInt("code") == 0) {
                    toastLong("地址添加成功", 0);
                    // Finishing returns to the list, whose onResume reloads and shows the new
                    // entry.
                    finish();
                } else {
                    toastLong(result.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
            }
        });
    }

    /**
     * A non-zero code shows msg and leaves countybean unchanged; a transport error changes
     * nothing.
     */
    private void getcounty() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", getToken());
        HttpUtils.postHttp(map, UrlCommon.getProvinceAll, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                if (result.optInt("code") == 0) {
                    Gson gson = new Gson();
                    countybean = gson.fromJson(String.valueOf(result), CityBean.class);
                } else {
                    toastLong(result.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {

            }
        });

    }

    /**
     * The reply fills cityBean, which the et_city click reads. The level-0 pick clears it before
     * calling here, so that click shows the province prompt until the reply arrives.
     */
    private void getcity(String countyid) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", getToken());
        map.put("province_id", countyid);
        HttpUtils.postHttp(map, UrlCommon.getCityByProvince, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                if (result.optInt("code") == 0) {
                    Gson gson = new Gson();
                    cityBean = gson.fromJson(String.valueOf(result), CityBean.class);
                } else {
                    toastLong(result.optString("msg"), 0);
                }

            }

            @Override
            public void errorHttp(String error) {

            }
        });

    }

    /**
     * Works like getcity one level down: regionBean is cleared by the level-1 pick and refilled
     * here.
     */
    private void getRegion(String city) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", getToken());
        map.put("city_id", city);
        HttpUtils.postHttp(map, UrlCommon.getRegionByCity, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                if (result.optInt("code") == 0) {
                    Gson gson = new Gson();
                    regionBean = gson.fromJson(String.valueOf(result), CityBean.class);
                } else {
                    toastLong(result.optString("msg"), 0);
                }
            }

            @Override
            public void errorHttp(String error) {
            }
        });

    }

    /**
     * Picking a level clears every deeper choice and its text, and the next level's list until its
     * answer arrives. This stops a city or region left over from another province from being
     * offered or saved. It also requests the next level's list.
     */
    private void setOnitemClick() {
        dialog.setResult(new SelectCityDialog.ResultBack() {
            @Override
            public void result(CityBean.DataBean bean, int level) {
                Log.i(TAG, "result: " + bean.toString());
                if (level == 0) {
                    countybeanData = bean;
                    cityBean = null;
                    getcity(bean.getId());
                    etCountry.setText(bean.getName());
                    cityBeanData = null;
                    regionBeanData=null;
                    etCity.setText("");
                    etXian.setText("");

                } else if (level == 1) {
                    cityBeanData = bean;
                    regionBean = null;
                    getRegion(bean.getId());
                    etCity.setText(bean.getName());
                    regionBeanData=null;
                    etXian.setText("");
                } else {
                    regionBeanData=bean;
                    etXian.setText(bean.getName());
                }
                // hide keeps the dialog for the next level; onDestroy dismisses it.
                dialog.hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here releases the dialog's window with the activity.
        dialog.dismiss();
    }
}
