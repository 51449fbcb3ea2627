/*
 * Adds a face-registered member to a VIP card. The user picks or takes a photo through a popup,
 * and takeSuccess stores its path in fileUrl and shows it. The save button runs addVipMember,
 * which validates the form and posts the member record. Only when that reply has code 0 does
 * addFace upload the same photo with the form fields. The loading dialog opened in addVipMember
 * stays up across both requests and is closed by whichever step ends the chain.
 */
package com.prinenex.baoduhui.ui.user;

import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.jph.takephoto.model.TResult;
import com.prinenex.baoduhui.MyApplication;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.BaseTakeActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.TitleBuilder;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.SelectPicPopupWindow;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberRegisterAddActivity extends BaseTakeActivity {

    EditText evName;
    EditText evPhone;
    ImageView ivAdd;
    SwitchCompat switchChild;
    private SelectPicPopupWindow menuWindow;
    private int vip_id;
    /**
     * Local path of the chosen photo. It stays null until takeSuccess runs, and addVipMember
     * refuses to submit while it is null.
     */
    private String fileUrl;
    private String face_token = "";
    EditText edtIdCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_register_add;
    }

    @Override
    public void initView() {
        // vip_id defaults to 0 when the launcher sent no extra, and it is sent as-is in both
        // requests.
        vip_id = getIntent().getIntExtra("vip_id", 0);

        switchChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the label changes here. The checked state itself is read at submit time to
                // set is_child and to waive the phone check.
                switchChild.setText(isChecked ? "儿童" : "成人");
            }
        });

    }

    @Override
    public void initData() {
        new TitleBuilder(this).setTitleText("添加人脸").setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shared handler for the photo view and the save button, both wired by the binding class. Any
     * other id falls through and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                showImage();
                break;
            case R.id.bt_save:
                addVipMember();
                break;
        }
    }

    private void showImage() {
        // Any button in the popup dismisses it first. Only the two photo buttons then start a
        // pick, and both ask for a 960 by 960 result.
        menuWindow = new SelectPicPopupWindow(MemberRegisterAddActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_pick_photo:
                        CommonUtils.takeFromDocuments(getTakePhoto(), 960, 960);
                        break;
                    case R.id.btn_take_photo:
                        CommonUtils.takeFromCapture(getTakePhoto(), 960, 960);
                        break;
                    default:
                        break;
                }
            }
        });
        menuWindow.showAtLocation((View) findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Log.i(TAG, "takeFail: " + msg);

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.i(TAG, "takeSuccess: " + result.getImages().size());
        // Only the path from result.getImage() is kept, so a later successful pick overwrites
        // fileUrl and the preview.
        fileUrl = result.getImage().getOriginalPath();
        Log.i(TAG, "showImg: " + fileUrl);
        CommonUtils.LoadImage(MemberRegisterAddActivity.this, ivAdd, new File(fileUrl), 0);

    }

    /**
     * Sends the file to the face_reg endpoint with the tokens, group "vip" and the current
     * lat/lng. On a code-0 reply, face_token is read from data.face_token.
     */
    private void upload(File file) {
        showLoadingNow();

        Map<String, String> map = new HashMap<>();
        map.put("access_token", CommonUtils.getAccessToken(MyApplication.getContext()));
        map.put("employee_token", CommonUtils.getPersonnelToken(MyApplication.getContext()));
        CommonUtils.getLat(MyApplication.getContext());
        CommonUtils.getLng(MyApplication.getContext());
        map.put("group", "vip");
        map.put("lat", CommonUtils.getLat(this));
        map.put("lng", CommonUtils.getLng(this));
        map.put("user_token", CommonUtils.getToken(MemberRegisterAddActivity.this));
        map.put("access_token", CommonUtils.getAccessToken(MemberRegisterAddActivity.this));
        HttpUtils.uploadImage(map, UrlCommon.face_reg, file, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int code) {
                dismissDiaLog();
                toastLong("" + result.optString("msg"), 0);
                if (result.optInt("code") == 0) {
                    face_token = result.optJSONObject("data").optString("face_token");
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong("上传失败", 0);
            }
        });
    }

    /**
     * Checks run in order: photo, name, phone (not for a child). The first failure shows its message and returns
     * before the loading dialog opens. The ID card is sent even when empty.
     */
    private void addVipMember() {
        if (fileUrl == null) {
            toastLong("请先添加人脸", 0);
            return;
        }
        if (evName.getText().length() == 0) {
            toastLong("请输入姓名", 0);
            return;
        }
        // Phone is optional when the child switch is on. In that case the empty phone is still
        // sent, as an empty string.
        if (!switchChild.isChecked() && evPhone.getText().length() == 0) {
            toastLong("请输入联系电话(若是儿童请切换儿童选项)", 0);
            return;
        }
        showLoadingNow();
        Map<String, String> map = new HashMap<>();
        map.put("name", evName.getText().toString());
        map.put("phone", evPhone.getText().toString());
        // uid and pid both take the current user id.
        map.put("uid", CommonUtils.getUserId(MemberRegisterAddActivity.this));
        map.put("pid", CommonUtils.getUserId(MemberRegisterAddActivity.this));
        map.put("vip_id", String.valueOf(vip_id));
        map.put("is_child", switchChild.isChecked() ? "1" : "0");
        map.put("id_card", edtIdCard.getText().toString());
        // On a code-0 reply the dialog is left open, because addFace continues with the upload and
        // closes it. On any other code, or on a transport error, it is closed here.
        HttpUtils.postHttp(map, UrlCommon.addVipMember, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int code) {
                if (result.optInt("code") == 0) {
                    addFace();
                } else {
                    toastLong(result.optString("msg"), 0);
                    dismissDiaLog();
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong(error, 0);
                dismissDiaLog();
            }
        });
    }

    /**
     * Uploads the photo at fileUrl with the same form fields plus location and tokens. fileUrl is
     * non-null here because addVipMember checked it before the first request. Only a code-0 reply
     * closes the screen. Otherwise the server's message is shown, and pressing save again posts
     * the member record again before retrying the upload.
     */
    private void addFace() {

        Map<String, String> params = new HashMap<>();
        params.put("name", evName.getText().toString());
        params.put("phone", evPhone.getText().toString());
        params.put("vip_id", vip_id + "");
        params.put("is_child", switchChild.isChecked() ? "1" : "0");
        params.put("lat", CommonUtils.getLat(this));
        params.put("lng", CommonUtils.getLng(this));
        params.put("user_token", CommonUtils.getToken(this));
        params.put("access_token", CommonUtils.getAccessToken(this));
        HttpUtils.uploadImage(params, UrlCommon.addFace, new File(fileUrl), new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int code) {
                dismissDiaLog();
                toastLong(result.optString("msg"), 0);
                if (result.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void errorHttp(String error) {
                toastLong(error, 0);
                dismissDiaLog();
            }
        });
    }
}
