/*
 * Collects a leave request and posts it to postApply. onClick dispatches on the view id. Both time
 * fields share one CalenerDialog created in initData, and each tap installs a new listener, so the
 * picked date goes into the field that was tapped. save converts the two displayed dates with
 * CommonUtils.dateToStamp, sends them with the reason, and shows the server's msg when a reply
 * arrives.
 */
package com.prinenex.baoduhui.ui.manager;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.CalenerDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LeaveAddActivity extends BaseActivity {
    EditText etName;
    TextView etStartTime;
    TextView etEndTime;
    EditText etCon;

    private CalenerDialog calenerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_add;
    }

    @Override
    public void initView() {
        setTitle("请假申请");
    }

    @Override
    public void initData() {
        calenerDialog = new CalenerDialog(this);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_start_time:
                calenerDialog.show();
                // Replaces the listener left by an earlier end-time tap, so the chosen date is
                // written to etStartTime, not etEndTime.
                calenerDialog.setOnSelectedListener(new CalenerDialog.OnSelectedListener() {
                    @Override
                    public void getData(String data) {
                        etStartTime.setText(data);
                        Log.i(TAG, "getData: " + data);

                    }
                });
                break;
            case R.id.et_end_time:
                calenerDialog.show();
                calenerDialog.setOnSelectedListener(new CalenerDialog.OnSelectedListener() {
                    @Override
                    public void getData(String data) {
                        etEndTime.setText(data);
                        Log.i(TAG, "getData: " + data);
                    }
                });
                break;
            case R.id.bt_save:
                save();

                break;
        }
    }

    private void save() {
        showDiaLog("正在申请");
        Map<String, String> map = new HashMap<>();
        map.put("apply_type", "1");
        String startTime = etStartTime.getText().toString().trim();
        String endTime = etEndTime.getText().toString().trim();
        // The visible field text is what gets converted, so the date format the dialog writes must
        // be one that dateToStamp can parse.
        map.put("apply_start_time", CommonUtils.dateToStamp(startTime));
        map.put("apply_end_time", CommonUtils.dateToStamp(endTime));
        // The reason is sent untrimmed, unlike the two times.
        map.put("apply_reason", etCon.getText().toString());
        HttpUtils.postHttps(map, UrlCommon.postApply, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject data, int even) {
                dismissDiaLog();
                // The msg is shown whatever code came back, and the screen stays open either way.
                toastLong(data.optString("msg"),0);


            }


            @Override
            public void errorHttp(String s) {
                // A transport error only closes the progress dialog and shows no message.
                dismissDiaLog();
            }
        });
    }
}
