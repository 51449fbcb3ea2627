/*
 * Lets the user edit their profile (nickname, sex, birthday and head image) and save it to the
 * server. On open, the fields are filled from values stored locally through CommonUtils. Tapping
 * the photo opens a popup to take or pick an image, and a successful take uploads it at once. The
 * upload's returned id and path are kept in imageId and imgUrl until Save posts the whole form.
 * The sex and imageId fields are shared between click handling, the upload callback and the save
 * request. A successful save writes the new values back to local storage and closes the screen.
 */
package com.prinenex.baoduhui.ui.user;

import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jph.takephoto.model.TResult;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.ui.BaseTakeActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.DateTimeHelper;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.TitleBuilder;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.SelectPicPopupWindow;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoUpdateActivity extends BaseTakeActivity {


    ImageView ivPhoto;
    EditText etName;
    TextView tvTime;
    EditText etHone;
    RadioButton rbNan;
    RadioButton rbNv;

    /**
     * Sex code: "1" is set by rb_nan and "2" by rb_nv. initUserInfo replaces this default with the
     * stored value, and any value other than "1" or "2" leaves both buttons unchecked but is still
     * sent on save.
     */
    private String sex = "0";
    /**
     * Stays null until an upload succeeds. userEdit sends head_img_id, and saves the head image
     * URL locally, only when this is non-null.
     */
    private String imageId;
    /**
     * Server-side path of the last upload. On a successful save it is appended to upload_ip +
     * "/upload/picture/".
     */
    private String imgUrl = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_update;
    }

    @Override
    public void initView() {


    }

    /**
     * The date picker must be built here, because the tv_time click calls show() on
     * mStartDatePickerView and would fail with a NullPointerException if it were still null.
     */
    @Override
    public void initData() {
        setTitle();
        initUserInfo();
        initStartTimePicker();
    }

    private void initUserInfo() {
        etName.setText(CommonUtils.getNickName(this));
        etHone.setText(CommonUtils.getPhone(this));
        CommonUtils.LoadImage(this, ivPhoto, CommonUtils.getHeadImg(this), R.mipmap.user_info_photo);
        sex = CommonUtils.getSex(this);
        if (sex.equals("1")) {
            rbNan.setChecked(true);
        } else if (sex.equals("2")) {
            rbNv.setChecked(true);
        }

        tvTime.setText(CommonUtils.getBirthday(this));
    }

    private void setTitle() {
        new TitleBuilder(this)
                .setTitleText("修改资料")
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Held in a field so the click listener created inside showImage can dismiss the same window.
     */
    private SelectPicPopupWindow menuWindow;

    private void showImage() {
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before either capture starts, whichever button was
                // pressed.
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        // Both camera and document picking request a 240 by 240 image from the
                        // take-photo helper.
                        int width = 240;
                        int height = 240;
                        CommonUtils.takeFromCapture(getTakePhoto(), width, height);
                        break;
                    case R.id.btn_pick_photo:
                        width = 240;
                        height = 240;
                        CommonUtils.takeFromDocuments(getTakePhoto(), width, height);
                        break;
                    default:
                        break;
                }
            }
        });
        // The popup is anchored at the bottom centre of the R.id.main root view.
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String path = CommonConstant.getTakeImagePath();
        Log.i(TAG, "showImg: " + path);
        upload(new File(path));

    }

    /**
     * Sends only the access token with the file. The uploaded image is not applied to the profile
     * until Save succeeds with the stored imageId.
     */
    private void upload(File file) {

        showLoadingNow();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", CommonUtils.getAccessToken(this));
        HttpUtils.uploadImage(map, UrlCommon.uploadImg, file, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int type) {
                dismissDiaLog();
                toastLong("上传成功", Toast.LENGTH_SHORT);
                imageId = object.optJSONObject("data").optString("id");
                imgUrl = object.optJSONObject("data").optString("path");

                // The preview shows the local file at the take path rather than the server copy.
                ivPhoto.setImageURI(Uri.fromFile(new File(CommonConstant.getTakeImagePath())));
                CommonUtils.LoadImage(UserInfoUpdateActivity.this, ivPhoto, new File(CommonConstant.getTakeImagePath()), R.mipmap.user_info_photo);

            }

            @Override
            public void errorHttp(String error) {
                dismissDiaLog();
                toastLong("上传失败", Toast.LENGTH_SHORT);
            }
        });
    }


    private TimePickerView mStartDatePickerView;

    /**
     * Collects the current form state at the moment Save is pressed. The nickname is sent
     * untrimmed and the birthday trimmed.
     */
    private void userEdit() {

        showLoadingNow();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", CommonUtils.getAccessToken(this));
        map.put("user_token", CommonUtils.getToken(this));
        map.put("nickname", etName.getText().toString());
        map.put("sex", sex);
        map.put("birthday", tvTime.getText().toString().trim());
        // Without a successful upload in this session, no head_img_id is sent, and the server
        // request leaves the image out.
        if (imageId != null) {
            map.put("head_img_id", imageId);
        }

        HttpUtils.postHttp(map, UrlCommon.UpdateUserInfo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject object, int type) {
                dismissDiaLog();
                toastLong(object.optString("msg"), Toast.LENGTH_SHORT);
                // Only code 0 saves nickname, birthday, sex and an uploaded head image locally and
                // closes. Other codes just show the server message. The phone number is never
                // sent or saved.
                if (object.optInt("code") == 0) {
                    if (imageId != null) {
                        // For example, if imgUrl is "x/y.jpg", the stored URL becomes upload_ip +
                        // "/upload/picture/x/y.jpg".
                        CommonUtils.setHeadImg(UserInfoUpdateActivity.this, UrlCommon.upload_ip + "/upload/picture/" + imgUrl);
                    }
                    CommonUtils.setNickName(UserInfoUpdateActivity.this, etName.getText().toString());
                    CommonUtils.setBirthday(UserInfoUpdateActivity.this, tvTime.getText().toString());
                    CommonUtils.setSex(UserInfoUpdateActivity.this, sex);
                    finish();
                }
            }

            @Override
            public void errorHttp(String error) {
                // On a network error the error is shown and the screen stays open with the edits
                // intact.
                dismissDiaLog();
                toastLong(error, Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Receives clicks on the five views wired by the binding class. The radio buttons update sex
     * immediately, so the last one tapped is what Save sends.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                showImage();
                break;
            case R.id.tv_time:
                mStartDatePickerView.show();
                break;
            case R.id.rb_nan:
                sex = "1";
                break;
            case R.id.rb_nv:
                sex = "2";
                break;
            case R.id.btn_save:
                userEdit();
                break;
        }
    }

    /**
     * The selectable range runs from a fixed start date parsed here to the current moment. If
     * parsing fails, startDate keeps the current time and the range collapses to today.
     */
    private void initStartTimePicker() {//选择时间
        //控制时间范围
        Calendar currentCal = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeHelper.parseStringToDate("1970-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //结束时间
        Calendar endDate = Calendar.getInstance();

        mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date startTime, View v) {
                // The chosen date is written as zero-padded year-month-day text, which userEdit
                // later sends as birthday.
                tvTime.setText(DateTimeHelper.formatToString(startTime,
                        "yyyy-MM-dd"));
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.main))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText("开始日期")
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setRangDate(startDate, endDate)
                .setDate(currentCal)
                .build();
    }


}
