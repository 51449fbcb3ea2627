/*
 * Captures a photo or video for posting. initView creates CameraUtils on the surface view and
 * prepares the app's movies directory. A tap on the capture button takes a PNG there. A long press
 * starts recording under a name fixed when the screen was created, and releasing the press or the
 * button's onFinish stops it. Either result goes to startRelease, which opens ShotReleaseActivity
 * with the file path and the isMp4 flag and then closes this screen, guarded by isGo. onStop stops
 * the camera and onDestroy destroys it.
 */
package com.prinenex.baoduhui.ui;

import android.content.Intent;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.utils.CameraUtils;
import com.prinenex.baoduhui.view.TakePhotoButton;

import java.io.File;

public class ShotActivity extends BaseActivity {

    private static final String TAG = "ShotActivity";
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.normal_btn)
    TakePhotoButton normalbtn;
    @BindView(R.id.button_take)
    TakePhotoButton buttontake;
    private CameraUtils cameraUtils;
    /**
     * Base file name for the recording, set once in initView; onFinish adds the .mp4 suffix.
     */
    private String name;
    int x = 0;
    private File pathFile;
    /**
     * Set by the tap or long-press handler before capture, then sent as is_mp4 so the next screen
     * knows which kind of file it gets.
     */
    private boolean isMp4=false;
    /**
     * Set after the first hand-off. Later calls to startRelease, such as onFinish after
     * onLongClickUp, then do nothing.
     */
    private boolean isGo=false;

    @OnClick(value = {R.id.btn_paizhao,
            R.id.btn, R.id.camera, R.id.change})
    public void onClick(View v) {
        // Only the change id has a case here, which switches cameras.
        switch (v.getId()) {
            case R.id.change:
                cameraUtils.changeCamera();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shot;
    }

    @Override
    public void initView() {
        cameraUtils = new CameraUtils();
        cameraUtils.create(surfaceView, this);
        // Files go in the app-specific movies directory, which is created if missing.
        pathFile =getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        name = "Video_" + System.currentTimeMillis();
        buttontake.setOnProgressTouchListener(new TakePhotoButton.OnProgressTouchListener() {
            @Override
            public void onClick(TakePhotoButton normalRecordView) {
                isMp4=false;
                // The timestamp keeps photo names apart, for example "name_" plus the current
                // milliseconds plus ".png".
                final String photoName = "name_" + System.currentTimeMillis() + ".png";
                cameraUtils.takePicture(pathFile.getPath(), photoName, new CameraUtils.PickCall() {
                    @Override
                    public void sucess() {
                        // The full path is rebuilt from the directory and photo name because the
                        // success callback carries no path.
                        File file=new File(pathFile,photoName);
                        String path=file.getPath();
                        Toast.makeText(ShotActivity.this, "拍摄完成", Toast.LENGTH_SHORT).show();
                        startRelease(path);
                    }

                    @Override
                    public void error(String msg) {
                        Toast.makeText(ShotActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onLongClick(TakePhotoButton normalRecordView) {
                isMp4=true;
                Toast.makeText(ShotActivity.this, "开始录制", Toast.LENGTH_SHORT).show();
                buttontake.start();
                cameraUtils.startRecord(pathFile.getPath(), name);

            }

            @Override
            public void onLongClickUp(TakePhotoButton normalRecordView) {
                // Releasing the long press ends recording the same way as the button's own
                // onFinish.
                onFinish();
            }

            @Override
            public void onFinish() {
                cameraUtils.stop();
                // Builds the recording path as directory/name.mp4 from the same directory and name
                // that were passed to startRecord.
                startRelease(pathFile.getPath()+"/"+name+".mp4");
                Toast.makeText(ShotActivity.this, "录制结束", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // stop runs whenever the screen leaves view; destroy runs only when the activity itself
        // ends.
        cameraUtils.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraUtils.destroy();
    }

    private void startRelease(String file){
        // Returns early once a hand-off has happened, so only the first result opens the release
        // screen.
        if (isGo){
            return;
        }
        Intent intent=new Intent(this,ShotReleaseActivity.class);
        intent.putExtra("videoPath",file);
        intent.putExtra("is_mp4",isMp4);
        startActivity(intent);
        isGo=true;
        finish();
    }
}
