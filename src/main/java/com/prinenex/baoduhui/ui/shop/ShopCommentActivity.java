/*
 * Lets the user rate and review one item of an order, then queues the review for later submission.
 * initComment fills the header from the shared CommonConstant.orderDetilsBean list at the index
 * passed as "position". The star bar keeps score current, and a chosen photo is uploaded at once
 * so its server id can go with the review. Pressing save builds a CommentBean from the text,
 * score, order number and optional photo id, adds it to the static
 * CommentListActivity.commentBeans list and closes the screen. The image upload is the only
 * request sent here.
 */
package com.prinenex.baoduhui.ui.shop;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cb.ratingbar.CBRatingBar;
import com.jph.takephoto.model.TResult;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.bean.loadBean.CommentBean;
import com.prinenex.baoduhui.ui.BaseTakeActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.TitleBuilder;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.dialog.SelectPicPopupWindow;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShopCommentActivity extends BaseTakeActivity {

    CBRatingBar ratingBar;
    LinearLayout baseTitle;
    TextView tvShopName;
    TextView tvNum;
    EditText etDesc;
    GridView gvList;
    ImageView ivImg;

    private SelectPicPopupWindow menuWindow;
    /**
     * Starts at "5" and is replaced by twice the touched star count.
     */
    private String score = "5";
    /**
     * Order number of the item, copied from the shared list in initComment and saved as the
     * comment's order_info_id.
     */
    private String Order_info_id;
    /**
     * Server id of the uploaded photo; stays null until an upload succeeds.
     */
    private String imageId;
    ImageView ivCoverId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_comment;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("商品评价")
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    public void initData() {
        initSore();
        initComment();
    }

    private void initSore() {
        ratingBar.setStarSize(60)
                .setStarCount(5)
                .setStarSpace(30)
                .setShowStroke(true)
                .setStarStrokeColor(Color.parseColor("#FFFFFF"))
                .setStarStrokeWidth(5)
                .setStarFillColor(Color.parseColor("#FFFFFF"))
                .setStarCoverColor(Color.parseColor("#00ff00"))
                .setStarMaxProgress(5 * 24)
                .setStarProgress(5 * 10)
                .setUseGradient(true)
                .setStartColor(Color.parseColor("#FFB82F"))
                .setEndColor(Color.parseColor("#FFB82F"))
                .setCanTouch(true)
                .setOnStarTouchListener(new CBRatingBar.OnStarTouchListener() {
                    @Override
                    public void onStarTouch(int count) {
                        // Doubles the star count: touching the third star gives "6" and the fifth
                        // gives "10".
                        score = count * 2 + "";
                    }
                });
    }

    private void initComment() {
        int position = getIntent().getIntExtra("position", 0);
        // With an empty shared list the labels stay unset and Order_info_id stays null, so a later
        // save stores a null order_info_id.
        if(CommonConstant.orderDetilsBean.size()==0){
            return;
        }
        tvShopName.setText(CommonConstant.orderDetilsBean.get(position).getName());
        tvNum.setText(CommonConstant.orderDetilsBean.get(position).getNum());
        Order_info_id = CommonConstant.orderDetilsBean.get(position).getOrder_no();
        CommonUtils.LoadImage(this,ivCoverId,CommonConstant.orderDetilsBean.get(position).getCover_id(),R.mipmap.error);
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
        // The same original file is both uploaded and shown, so the preview appears before the
        // upload result is known.
        String newImage = result.getImage().getOriginalPath();
        Log.i(TAG, "showImg: " + newImage);
        File file = new File(newImage);
        upload(file);
        Glide.with(this).load(file).into(ivImg);
    }

    private void upload(File file) {
        showLoading();
        final Map<String, String> map = new HashMap<>();

        // Apart from the file, the upload request carries only the access token.
        map.put("access_token", CommonUtils.getToken(this));
        HttpUtils.uploadImage(map, UrlCommon.uploadImg, file, new HttpUtils.HttpCallBack() {


            @Override
            public void successHttp(JSONObject json, int callId) {
                dismissDiaLog();
                toastLong("上传成功", 0);
                // The returned id is kept for save. A failed upload does not clear it, so an id
                // from an earlier successful upload stays in place.
                imageId = json.optString("id");
            }

            @Override
            public void errorHttp(String errorMsg) {
                dismissDiaLog();
                toastLong("上传失败", 0);
            }
        });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
                // Shows the photo-source popup at the bottom centre of the main layout.
                menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_save:
                // save only adds the bean to the shared list, so finishing right after it waits
                // for no request.
                save();
                finish();
                break;
        }
    }

    private void save() {
        CommentBean bean = new CommentBean();
        bean.setContent(etDesc.getText().toString());
        bean.setScore(score);
        bean.setOrder_info_id(Order_info_id);
        // Photos are attached only when an upload has returned a non-empty id; a review saved
        // before the upload finishes carries none.
        if(imageId!=null&&imageId.length()>0){
            bean.setPhotos(imageId);
        }
        CommentListActivity.commentBeans.add(bean);
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed for either choice; the photo comes back through takeSuccess,
            // takeFail or takeCancel.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    CommonUtils.takeFromCapture(getTakePhoto());
                    break;
                case R.id.btn_pick_photo:
                    CommonUtils.takeFromDocuments(getTakePhoto());
                    break;
            }
        }
    };
}
