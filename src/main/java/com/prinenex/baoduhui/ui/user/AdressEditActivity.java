/*
 * Edits one stored address, reusing the add form's layout. The address passed as the adressInfo
 * extra fills the fields and supplies the address ID and three location IDs sent back on save. It
 * loads the province list and, for a passed address, the city and region lists of its stored
 * province and city, so those levels can change without re-picking the level above. The dialog
 * callback rewrites the IDs and the names in the held bean. The click handlers check those names
 * to decide whether a level may open. save posts to setAddress like the add screen, plus
 * address_id.
 */
package com.prinenex.baoduhui.ui.user;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.AdressBean;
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

public class AdressEditActivity extends BaseActivity {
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
     * After initAdress this is never null, which lets onClick read it without a check.
     */
    private AdressBean.DataBean bean;
    private CityBean countybean;
    private CityBean cityBean;
    private SelectCityDialog dialog;
    /**
     * This stays empty without the extra and is sent as address_id either way.
     */
    private String address_id = "";
    /**
     * Location IDs sent on save. They are set from the extra, replaced by dialog picks, and nulled
     * for the levels below a new pick.
     */
    private String province_id;
    private String city_id;
    private String region_id;
    private CityBean regionBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adress_add;
    }

    @Override
    public void initView() {
        // The dialog and its callback exist before initData, so initAdress and the lists can rely
        // on them.
        dialog = new SelectCityDialog(this, R.style.city_dialog).setTitle("选择省");
        setOnitemClick();
    }

    @Override
    public void initData() {
        setTitle("修改资料");
        getcounty();
        initAdress();
    }

    private void initAdress() {
        bean = (AdressBean.DataBean) getIntent().getSerializableExtra("adressInfo");
        // Without the extra, every field stays blank and the three IDs stay null. An empty bean
        // then holds the names picked in the dialog.
        if (bean == null) {
            bean = new AdressBean.DataBean();
            return;
        }
        // The "" + prefix turns each getter's value into text, for example 12 into "12".
        address_id = "" + bean.getId();
        etCountry.setText(bean.getProvince());
        province_id = "" + bean.getProvince_id();
        etCity.setText(bean.getCity());
        city_id = "" + bean.getCity_id();
        etXian.setText(bean.getRegion());
        region_id = "" + bean.getRegion_id();
        etAdress.setText(bean.getAddress());
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getPhone());
        // Loading both lists now lets the city or region picker open at once for the stored
        // province and city.
        getcity(province_id);
        getRegion(city_id);
    }

    @OnClick({R.id.btn_save, R.id.et_city, R.id.et_country, R.id.et_xian})
    public void onClick(View view) {
        Log.i(TAG, "onClick: "+bean.toString());
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.et_city:
                // This reads the province name held in bean, set from the extra or by a level-0
                // pick.
                if (TextUtils.isEmpty(bean.getProvince())) {
                    toastLong("请选选择省份", 0);
                    break;
                }
                // city list may not have arrived yet
                if (cityBean == null) {
                    break;
                }
                // The title set after show is the chosen province name.
                dialog.setData(cityBean.getData(), 1);
                dialog.show();
                dialog.setTitles(bean.getProvince());
                break;
            case R.id.et_country:
                // The list is offered only once it has arrived with data; otherwise the dialog
                // opens without setData.
                if (countybean != null && countybean.getData() != null) {
                    dialog.setData(countybean.getData(), 0);
                }
                dialog.show();
                dialog.setTitles("选择省");
                break;
            case R.id.et_xian:
                // A new province sets the city name to "", so this prompt shows until a city is
                // picked.
                if (TextUtils.isEmpty(bean.getCity())) {
                    toastLong("请选选择城市", 0);
                    break;
                }
                // region list may not have arrived yet
                if (regionBean == null) {
                    break;
                }
                dialog.setData(regionBean.getData(), 2);
                dialog.show();
                dialog.setTitles(bean.getCity());
                break;
        }
    }
    /**
     * All three location IDs are always put, even when a pick has nulled them; HashMap accepts
     * null values.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);
        map.put("access_token", getAccessToken());
        map.put("user_token", getToken());
        map.put("name", tvName.getText().toString());
        map.put("phone", tvPhone.getText().toString());
        map.put("address", etAdress.getText().toString());
        map.put("is_default","1");
        // These are the stored IDs unless a pick in the dialog has replaced or cleared them.
        map.put("province_id", province_id);
        map.put("city_id", city_id);
        map.put("region_id", region_id);
        showDiaLog("正在提交数据");
        HttpUtils.postHttp(map, UrlCommon.setAddress, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                dismissDiaLog();
                if (result.optInt("code") == 0) {
                    toastLong("地址添加成功", 0);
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
     * The reply fills cityBean. Until it arrives, the et_city click returns without opening the
     * dialog.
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
     * The reply fills regionBean. Until it arrives, the et_xian click returns without opening the
     * dialog.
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
     * Inside result(), "bean" is the item picked in the dialog. AdressEditActivity.this.bean is
     * the address being edited. Picking a level clears every deeper choice and its ID, and the
     * next level's list until its answer arrives.
     */
    private void setOnitemClick() {
        dialog.setResult(new SelectCityDialog.ResultBack() {
            @Override
            public void result(CityBean.DataBean bean, int level) {
                Log.i(TAG, "result: " + bean.toString());
                if (level == 0) {
                    etCountry.setText(bean.getName());
                    province_id = bean.getId();
                    AdressEditActivity.this.bean.setProvince(bean.getName());
                    cityBean = null;
                    getcity(province_id);
                    AdressEditActivity.this.bean.setCity("");
                    AdressEditActivity.this.bean.setRegion("");
                    city_id = null;
                    region_id = null;
                    etCity.setText("");
                    etXian.setText("");
                } else if (level == 1) {
                    city_id = bean.getId();
                    etCity.setText(bean.getName());
                    AdressEditActivity.this.bean.setCity(bean.getName());
                    regionBean = null;
                    getRegion(city_id);
                    AdressEditActivity.this.bean.setRegion("");
                    region_id = null;
                    etXian.setText("");
                } else {
                    region_id=bean.getId();
                    AdressEditActivity.this.bean.setRegion(bean.getName());
                    etXian.setText(bean.getName());
                }
                // The next click's show opens the dismissed dialog again.
                dialog.dismiss();
            }
        });
    }
}
