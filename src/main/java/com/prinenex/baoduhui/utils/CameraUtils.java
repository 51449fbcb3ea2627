/*
 * Drives android.hardware.Camera for preview, photos and MP4 recording on a SurfaceView. create
 * registers a surface callback, so the camera opens when the surface appears and is released when
 * it goes. The camera, recorder, holder and rotation fields are shared state read by every public
 * method. Photos and videos are turned upright with the rotation computed in openCamera, and
 * front-camera photos are mirrored to match the preview. After destroy, openCamera does nothing
 * because activity is null.
 */
package com.prinenex.baoduhui.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照和录像（ShotActivity）：相机预览显示在 SurfaceView 上
 */
public class CameraUtils {
    private static final String TAG = "CameraUtils";

    private Activity activity;
    private SurfaceHolder holder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * True only between a successful mediaRecorder.start and stop; it blocks camera switching and
     * a second startRecord.
     */
    private boolean isRecording = false;
    /**
     * 当前使用的摄像头（后置 / 前置）
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * 照片和视频转正需要旋转的角度
     */
    private int rotation = 0;

    /**
     * Opening waits for surfaceCreated because the preview needs a live surface; on
     * surfaceDestroyed recording stops before the camera is released, since the recorder uses that
     * camera.
     */
    private final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            stop();
            releaseCamera();
        }
    };

    /**
     * Surface 创建后打开摄像头并开始预览，销毁时释放
     */
    public void create(SurfaceView surfaceView, Activity activity) {
        // Only stores the activity and holder; until the surface exists the camera is null, so
        // takePicture reports an error and startRecord returns.
        this.activity = activity;
        holder = surfaceView.getHolder();
        holder.addCallback(callback);
    }

    /**
     * 前后摄像头切换（录像中不切换）
     */
    public void changeCamera() {
        if (isRecording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        // The facing is flipped before reopening so openCamera picks the other camera and
        // recomputes rotation for it.
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }

    /**
     * 拍照，按预览方向旋转后保存为 dirPath/fileName（PNG）
     */
    public void takePicture(final String dirPath, final String fileName, final PickCall pickCall) {
        if (camera == null) {
            pickCall.error("相机未打开");
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                try {
                    savePicture(data, new File(dirPath, fileName));
                    pickCall.sucess();
                } catch (IOException e) {
                    Log.e(TAG, "takePicture", e);
                    pickCall.error("保存照片失败");
                }
                // The camera stops previewing after a capture, so preview is restarted whether or
                // not saving succeeded.
                cam.startPreview();
            }
        });
    }

    private void savePicture(byte[] data, File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // An undecodable image becomes an IOException so takePicture reports the same save error.
        if (bitmap == null) {
            throw new IOException("decode failed");
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 前置摄像头保存成和预览一样的镜像
            matrix.postScale(-1, 1);
        }
        // Rotation is applied before mirroring; with rotation 90 a 4000x3000 frame is saved as
        // 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value has no effect.
            rotated.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * 开始录像，写到 dirPath/baseName.mp4
     */
    public void startRecord(String dirPath, String baseName) {
        if (camera == null || isRecording) {
            return;
        }
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder can take the camera only after unlock; releaseRecorder locks it back,
            // on failure too.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            // Calls keep MediaRecorder's required order: sources, profile, output file and preview
            // surface, then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            int cameraId = findCameraId(cameraFacing);
            // 480p is used when the camera supports it; otherwise the highest profile is used.
            int quality = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_HIGH;
            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, quality));
            mediaRecorder.setOutputFile(dirPath + "/" + baseName + ".mp4");
            mediaRecorder.setPreviewDisplay(holder.getSurface());
            mediaRecorder.setOrientationHint(rotation);
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord", e);
            releaseRecorder();
        }
    }

    /**
     * 停止录像；没有在录像时什么也不做
     */
    public void stop() {
        if (!isRecording) {
            return;
        }
        // Cleared before stop, so even if stop throws, the state is not-recording and the recorder
        // is still released.
        isRecording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录制时间太短时没有有效数据
            Log.e(TAG, "stop", e);
        }
        releaseRecorder();
    }

    public void destroy() {
        stop();
        releaseCamera();
        if (holder != null) {
            holder.removeCallback(callback);
        }
        activity = null;
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private void openCamera() {
        // Skips when a camera is already open or after destroy has cleared activity.
        if (camera != null || activity == null) {
            return;
        }
        int cameraId = findCameraId(cameraFacing);
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // Back camera with orientation 90: screen rotation 0 gives rotation 90; screen
            // rotation 90 gives (90 - 90 + 360) % 360 = 0.
            int degrees = getScreenDegrees();
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera with orientation 270 at screen rotation 0: rotation 270, display
                // orientation (360 - 270) % 360 = 90.
                rotation = (info.orientation + degrees) % 360;
                // 前置预览是镜像的
                camera.setDisplayOrientation((360 - rotation) % 360);
            } else {
                rotation = (info.orientation - degrees + 360) % 360;
                camera.setDisplayOrientation(rotation);
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "openCamera", e);
            // Any failure leaves camera null, so later takePicture reports the camera as not open.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera with the wanted facing, or 0 when none matches.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private int getScreenDegrees() {
        // Turns the display rotation constant into degrees for openCamera; needs activity to be
        // set.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public interface PickCall {
        void sucess();

        void error(String msg);
    }
}
