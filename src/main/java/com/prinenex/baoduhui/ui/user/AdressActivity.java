/*
 * Shows the user's saved addresses. When started with choice_address set, a tapped row is handed
 * back to the caller. The list is fetched from myAddressList on each onResume, so an address added
 * in AdressAddActivity shows up when the user comes back. getAdress writes into the adapter made
 * in initView, so that adapter must exist before the first resume.
 */
package com.prinenex.baoduhui.ui.user;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.AdressAdapter;
import com.prinenex.baoduhui.bean.AdressBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class AdressActivity extends BaseActivity {
    @BindView(R.id.lv_adress)
    ListView lvAdress;
    private AdressAdapter adressAdapter;
    private AdressBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adress;
    }

    @Override
    public void initView() {
        setTitle("我的收货地址");
        // This is false when the caller sets no extra; the adapter receives it unchanged.
        boolean choice_address=getIntent().getBooleanExtra("choice_address",false);
        adressAdapter = new AdressAdapter(this,choice_address);
        lvAdress.setAdapter(adressAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not just once, is what picks up changes made on the add
        // screen.
        getAdress();
    }

    @Override
    public void initData() {
        // The position comes from the adapter, so getItem maps it back to the same row; the caller
        // gets it as addressData with RESULT_OK.
        adressAdapter.setCallBack(position -> {
            Intent  intent = new Intent();
            intent.putExtra("addressData",adressAdapter.getItem(position));
            setResult(RESULT_OK,intent);
            finish();
        });
    }


    @OnClick(R.id.btn_add)
    public void onClick() {
        startActivity(new Intent(this, AdressAddActivity.class));

    }

    /**
     * The request carries both tokens. On code 0, the whole reply is parsed into AdressBean and
     * its data list replaces the adapter's rows. Any other code shows the server's msg and keeps
     * the old rows. A null data list also keeps them. On a transport error, only the loading
     * dialog is closed.
     */
    private void getAdress() {
        showDiaLog("正在获取数据");
        Map<String, String> map = new HashMap<>();
        map.put("access_token", getAccessToken());
        map.put("user_token",getToken());
        HttpUtils.postHttp(map, UrlCommon.myAddressList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                dismissDiaLog();
                if (result.optInt("code") == 0) {
                    Gson gson=new Gson();
                    bean = gson.fromJson(String.valueOf(result),AdressBean.class);
                    if(bean!=null &&bean.getData()!=null){
                    adressAdapter.setDataBeans(bean.getData());
                    adressAdapter.notifyDataSetChanged();
                    }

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
}
