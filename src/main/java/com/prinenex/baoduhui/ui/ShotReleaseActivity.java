/*
 * Lets the user publish a recorded video or a photo with a text description. The file path and a
 * video-or-photo flag arrive as intent extras. They are read once in initView and decide both the
 * preview and which upload runs. Publishing is two requests in a row: the file is uploaded, then
 * the id from the response's data object is posted with the description. The loading dialog stays
 * up across both requests and is closed by whichever step ends the chain.
 */
package com.prinenex.baoduhui.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShotReleaseActivity extends BaseActivity {

    private static final String TAG = "ShotReleaseActivity";
    ImageView ivImg;


    EditText desc;

    private String videoUrl;
    /**
     * Chooses between the video path and the photo path in every branch below. It defaults to
     * false, so a missing extra is treated as a photo.
     */
    private boolean is_mp4;

    @Override
    public void initView() {
        setTitle("发布");
        videoUrl = getIntent().getStringExtra("videoPath");
        is_mp4 = getIntent().getBooleanExtra("is_mp4", false);
        Log.i(TAG, "initView: " + videoUrl);
        if (videoUrl == null) return;
        Log.i(TAG, "initView: " + videoUrl + ",is_MP4:" + is_mp4);
        File file = new File(videoUrl.trim());

        // A video preview goes through CommonUtils.LoadImage with the File and a 0 argument; a
        // photo is shown straight from a file Uri.
        if (is_mp4) {
            CommonUtils.LoadImage(this, ivImg, file, 0);
        } else {
            Uri uri = Uri.fromFile(file);
            ivImg.setImageURI(uri);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shot_release;
    }

    @Override
    public void initData() {

    }

    public void onClick(View view) {
        // Without a "videoPath" extra there is nothing to upload or show.
        if (videoUrl == null) return;
        switch (view.getId()) {
            case R.id.bt_save:

                if (is_mp4) {
                    save();
                } else {
                    saveImg();
                }


                break;
            case R.id.vv_img:
                // Tapping the preview plays videos; a photo opens full-screen.
                if (is_mp4) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    File videoFile = new File(videoUrl.trim());
                    // ACTION_VIEW hands the file to another app, so it is given a Uri from
                    // CommonUtils.getUriForFile plus the read-permission flag.
                    Uri videoUri = CommonUtils.getUriForFile(this, videoFile);
                    intent.setDataAndType(videoUri, "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ImageBrowseActivity.class);
                    intent.putExtra("image_url", videoUrl.trim());
                    intent.putExtra("loadpath", true);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Uploads the video. On code 0 it chains into releaseVideo with data.id and leaves the loading
     * dialog open, because releaseVideo closes it when the publish request ends. A non-zero code
     * shows the server message and closes the dialog; a transport error only closes it.
     */
    private void save() {
        showLoadingNow();
        HttpUtils.uploadVideo(null, UrlCommon.uploadVideo, new File(videoUrl),
                new HttpUtils.HttpCallBack() {
                    @Override
                    public void successHttp(JSONObject job, int taskId) {
                        if (job.optInt("code") == 0) {
                            releaseVideo(job.optJSONObject("data").optString("id"));
                        } else {
                            toastLong(job.optString("msg"));
                            dismissDiaLog();
                        }
                    }

                    @Override
                    public void errorHttp(String msg) {
                        dismissDiaLog();
                    }
                });
    }

    /**
     * Second step for both upload paths: the description is sent with the uploaded id, as video_id
     * when is_mp4 is set and as img_id otherwise. On code 0 it shows a toast and finishes the
     * activity; otherwise the user stays here with the message shown. The dialog is dismissed in
     * every outcome.
     */
    private void releaseVideo(String uploadedId) {
        Map<String, String> params = new HashMap<>();
        params.put("describe", desc.getText().toString());
        if (is_mp4) {
            params.put("video_id", uploadedId);
        } else {
            params.put("img_id", uploadedId);
        }
        HttpUtils.postHttp(params, UrlCommon.insertShortVideo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject job, int taskId) {
                if (job.optInt("code") == 0) {
                    toastLong("发布成功");
                    finish();
                } else {
                    toastLong(job.optString("msg"));
                }
                dismissDiaLog();
            }

            @Override
            public void errorHttp(String msg) {
                dismissDiaLog();
            }
        });
    }

    /**
     * Same sequence as save, but the file goes to the image-upload endpoint. releaseVideo then
     * stores the returned id as img_id because is_mp4 is false here.
     */
    private void saveImg() {
        showLoadingNow();
        HttpUtils.uploadImage(null, UrlCommon.uploadImg, new File(videoUrl),
                new HttpUtils.HttpCallBack() {
                    @Override
                    public void successHttp(JSONObject job, int taskId) {
                        if (job.optInt("code") == 0) {
                            releaseVideo(job.optJSONObject("data").optString("id"));
                        } else {
                            toastLong(job.optString("msg"));
                            dismissDiaLog();
                        }
                    }

                    @Override
                    public void errorHttp(String msg) {
                        dismissDiaLog();
                    }
                });
    }
}
