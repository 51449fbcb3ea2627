/*
 * Lets a logged-in user pick a city, choose the shops that will show an advert, enter the text and
 * number of days, then submit and pay through Alipay. Picking a city posts it to the server and
 * stores the reply in the static cityShopBean, which AdCityActivity also reads and edits. The
 * static counts map holds the chosen shops' ids with their product counts and drives the totals
 * and the price. Per-shop edits made in AdCityActivity are folded back in onActivityResult through
 * chooce. save sends the ids and starts payment on a worker thread, whose result returns to
 * mHandler.
 */
package com.prinenex.baoduhui.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.adverlist.CityAdapter;
import com.prinenex.baoduhui.bean.CityShopBean;
import com.prinenex.baoduhui.utils.CityJson;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.PayResult;
import com.prinenex.baoduhui.utils.SharedPreferencesUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdTextActivity extends BaseActivity {

    /**
     * Stays null until a city load succeeds. AdCityActivity indexes getData() with the position it
     * is given.
     */
    public static CityShopBean cityShopBean;
    String lat = "1";
    String lng = "1";
    int page = 0;
    /**
     * Maps each selected shop id to its product count. Its size is the number of shops shown, and
     * countping sums its values for the total and the price.
     */
    public static Map<String, Integer> counts;
    TextView tvAdress;
    ListView lvShop;
    EditText etCon;
    TextView tvCount;
    CheckBox rbId;
    TextView tvJisuan;
    TextView tvPrice;
    EditText etTime;
    TextView tvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    private CityAdapter adapter;

    @Override
    public void initView() {
        setTitle("我要打广告");
        lat = SharedPreferencesUtils.getParam(this, "lat", "").toString();
        lng = SharedPreferencesUtils.getParam(this, "lng", "").toString();
        counts = new HashMap<>();
    }

    @Override
    public void initData() {
        adapter = new CityAdapter(this);
        lvShop.setAdapter(adapter);
        // A city row's checkbox selects or clears all of its shops: checked gives type 1,
        // unchecked type 2. The tag is the city's index in getData().
        adapter.setClick(new CityAdapter.MyClickListener() {
            @Override
            public void clickListener(View v) {
                int tag = Integer.parseInt(v.getTag().toString());
                CheckBox checkBox = (CheckBox) v;
                int type = 2;
                if (checkBox.isChecked()) {
                    //全部选择
                    type = 1;
                }
                cityShopBean.getData().get(tag).setType(type);
                forShopName(tag, type);
                Log.i(TAG, "clickListener: " + checkBox.isChecked() + "," + cityShopBean.getData().get(tag).getType());
            }
        });

        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AdTextActivity.this, AdCityActivity.class);
                // Kept so that chooce knows which city was edited when AdCityActivity returns.
                position = i;
                intent.putExtra("city_title", adapter.getItem(i).getName());
                intent.putExtra("city_id", position);
                startActivityForResult(intent, 0);
            }
        });
        etTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int time = 0;
                try {
                    // Example: shops with counts 2, 3 and 5 give countping() 10, and 4 days give
                    // 10 * (4 * 1.8) = 72, shown as 72.00. If the field does not parse, both price
                    // labels keep their previous text.
                    time = Integer.parseInt(etTime.getText().toString());

                    tvJisuan.setText("价格统计:" + countping() + "*1.8元/天*" + time);
                    double price = countping() * (time * 1.8);
                    tvPrice.setText(String.format("%.2f", price));
                } catch (Exception e) {
                    Log.e(TAG, "forShopName: " + e.getMessage());
                }

                // The parsed day count, or 0 when the field does not parse.
                tvTime.setText(time + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Applies a city's type to its shops. Type 1 ticks every shop and adds it to counts, type 2
     * unticks each shop and removes it, and type 0 follows each shop's own tick. The totals and
     * price are then recomputed from the whole counts map, not just from this city.
     */
    private void forShopName(int tag, int type) {
        List<CityShopBean.DataBean.BarbershopListBean> barbershop_list = cityShopBean.getData().get(tag).getBarbershop_list();
        for (int i = 0; i < barbershop_list.size(); i++) {
            if (type == 1) {
                barbershop_list.get(i).setIscheck(true);
                //putIn
                counts.put(barbershop_list.get(i).getId(), barbershop_list.get(i).getProduct_count());

            } else if (type == 2) {
                barbershop_list.get(i).setIscheck(false);
                //putout
                counts.remove(barbershop_list.get(i).getId());

            } else if (type == 0) {
                if (barbershop_list.get(i).getIscheck()) {
                    //putIn
                    counts.put(barbershop_list.get(i).getId(), barbershop_list.get(i).getProduct_count());
                } else {
                    //putout
                    counts.remove(barbershop_list.get(i).getId());
                }
            }
        }
        adapter.notifyDataSetChanged();
        int size = counts.size();
        tvCount.setText("已选择" + size + "家   共" + countping() + "台");

        // Unlike the text watcher, a day field that does not parse counts as 0 days here, so the
        // price shows 0.00.
        int time = 0;
        try {
            time = Integer.parseInt(etTime.getText().toString());
        } catch (Exception e) {
            Log.e(TAG, "forShopName: " + e.getMessage());
        }
        tvJisuan.setText("价格统计:" + countping() + "*1.8元/天*" + time);
        double price = countping() * (time * 1.8);
        tvPrice.setText(String.format("%.2f", price));
    }

    private int position = 0;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_adress:
                chiooce();
                break;
            case R.id.btn_save:
                // Saving needs a non-empty stored user id; without one, the login prompt is shown
                // instead.
                if (!getIsLogin()) {
                    showLoginDialog();
                    return;
                }
                save();
                break;
        }
    }

    /**
     * Choosing a city shows its name, resets the count label and reloads that city's shops.
     */
    private void chiooce() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择一个城市");
        builder.setItems(CityJson.getcity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvAdress.setText(CityJson.getcity()[i]);
                tvCount.setText("0家");
                // The previous city's shops are no longer shown, so they leave the selection.
                counts.clear();

                barbershopList();
            }
        });
        builder.show();
    }

    /**
     * On code 0 the reply replaces cityShopBean wholesale, so ticks and types from an earlier load
     * are lost. A non-zero code leaves the list as it was. The loading dialog is dismissed on
     * success and on error.
     */
    private void barbershopList() {
        adapter.setIscheck(false);
        showDiaLog("正在加载中");
        Map<String, String> map = new HashMap();
        map.put("access_token", CommonUtils.getToken(this));
        map.put("city", tvAdress.getText().toString());
        HttpUtils.postHttp(map, UrlCommon.getDownRegion, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject obj, int id) {
                Gson gson = new Gson();
                dismissDiaLog();
                if (obj.optInt("code") == 0) {
                    cityShopBean = gson.fromJson(String.valueOf(obj), CityShopBean.class);
                    if (cityShopBean != null && cityShopBean.getData() != null) {
                        adapter.setDataBeans(cityShopBean.getData());
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void errorHttp(String str) {
                dismissDiaLog();
            }
        });
    }

    /**
     * Sends the advert text, the raw day field and one barbershop[i] entry per selected shop. On
     * code 0 the reply's data string becomes the Alipay order info. The server's msg is toasted
     * whatever the code, unless it is empty.
     */
    private void save() {
        CommonUtils.showDiaLog(this, "正在提交");
        Map<String, String> map = new HashMap();
        map.put("access_token", CommonUtils.getToken(this));
        map.put("content", etCon.getText().toString());
        map.put("day", etTime.getText().toString());
        shopIds(map);
        HttpUtils.postHttp(map, UrlCommon.advertAdd, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject obj, int id) {
                toastLong(obj.optString("msg"), 0);
                CommonUtils.dismissDiaLog();
                if (obj.optInt("code") == 0) {
                    zfbPay(obj.optString("data"));
                }
            }

            @Override
            public void errorHttp(String str) {
                CommonUtils.dismissDiaLog();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cityShopBean is set here, because a city row had to be opened to reach AdCityActivity.
        chooce();
        int size = counts.size();
        adapter.notifyDataSetChanged();
        tvCount.setText("已选择" + size + "家   共" + countping() + "台,");

    }

    /**
     * Turns counts into indexed fields: ids a and b give barbershop[0]=a and barbershop[1]=b. The
     * order follows HashMap iteration, not the order of selection.
     */
    private void shopIds(Map<String, String> map) {
        List<String> sIds = new ArrayList<>();
        for (String key : counts.keySet()) {
            sIds.add(key);
        }
        Log.i(TAG, "shopIds: " + sIds.toString());
        for (int i = 0; i < sIds.size(); i++) {
            map.put("barbershop[" + i + "]", sIds.get(i));

        }
    }

    private int countping() {
        int count = 0;
        for (Integer value : counts.values()) {
            count += value;
        }
        return count;
    }

    /**
     * Classifies the city at position by its ticked shops. With 4 shops, none ticked gives type 2,
     * all 4 give type 1, and 2 give type 0. An empty list has a count of 0 and gets type 2.
     */
    private void chooce() {
        int count = 0;
        List<CityShopBean.DataBean.BarbershopListBean> barbershop_list = cityShopBean.getData().get(position).getBarbershop_list();
        for (int i = 0; i < barbershop_list.size(); i++) {
            if (barbershop_list.get(i).getIscheck()) {
                count++;
            }
        }
        if (count == 0) {
            cityShopBean.getData().get(position).setType(2);
        } else if (count == barbershop_list.size()) {
            cityShopBean.getData().get(position).setType(1);
        } else {
            cityShopBean.getData().get(position).setType(0);
        }
        forShopName();
    }

    /**
     * Reapplies every city's type, so counts again matches the ticks. Totals are rewritten after
     * each city, and the last pass leaves the final values.
     */
    private void forShopName() {
        for (int i = 0; i < cityShopBean.getData().size(); i++) {
            int type = cityShopBean.getData().get(i).getType();
            forShopName(i, type);

        }
    }


    // 支付宝业务相关
    private void zfbPay(final String orderInfo) {
        Log.i(TAG, "zfbPay: " + orderInfo);
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and passes its
        // result map to mHandler as message 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AdTextActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付
    private Handler mHandler = new Handler() {
        // Runs on the main thread that built the activity, so it can show toasts. It acts only on
        // what == 1.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    Log.i(TAG, "handleMessage: " + payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        toastLong("支付成功", 0);

                    } else {
                        toastLong("支付失败", 0);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

}
