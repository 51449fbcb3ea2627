// Stand-in for TakePhoto's TakePhotoImpl: takes a picture with the system camera (ACTION_IMAGE_CAPTURE)
// or picks one (ACTION_PICK / ACTION_GET_CONTENT, copied to a file in the app's storage), then
// crops and compresses it in code and reports the file through the TakeResultListener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_CAPTURE = 0x1f01;
    private static final int RC_GALLERY = 0x1f02;
    private static final int RC_DOCUMENTS = 0x1f03;

    private static final String KEY_OUT_PATH = "takephoto_out_path";
    private static final String KEY_CROP = "takephoto_crop";
    private static final String KEY_COMPRESS = "takephoto_compress";

    private final Activity activity;
    private final TakeResultListener listener;
    /** The file the picture is written to (capture, or documents with crop); null for the gallery. */
    private String outPath;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outPath = savedInstanceState.getString(KEY_OUT_PATH);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_OUT_PATH, outPath);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putSerializable(KEY_COMPRESS, compressConfig);
    }

    /**
     * showCompressDialog is accepted; compressing is quick here and shows no progress dialog.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        outPath = outPutUri.getPath();
        cropOptions = null;
        capture(outPutUri);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outPath = outPutUri.getPath();
        cropOptions = options;
        capture(outPutUri);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        outPath = outPutUri.getPath();
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        start(intent, RC_DOCUMENTS);
    }

    @Override
    public void onPickFromGallery() {
        outPath = null;
        cropOptions = null;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, RC_GALLERY);
    }

    private void capture(Uri outPutUri) {
        File file = new File(outPutUri.getPath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareableUri(file, outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, RC_CAPTURE);
    }

    // The camera app can't write to a file:// Uri from Android 7 on, so it gets a FileProvider Uri
    // (authority <package>.fileprovider) when the app declares one.
    private Uri shareableUri(File file, Uri fileUri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return fileUri;
        }
        try {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return fileUri;
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可以处理此操作的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY && requestCode != RC_DOCUMENTS) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File file;
        if (requestCode == RC_CAPTURE) {
            file = outPath == null ? null : new File(outPath);
            if (file == null || !file.exists() || file.length() == 0) {
                listener.takeFail(TResult.of(null), "没有获取到照片");
                return;
            }
        } else {
            Uri source = data == null ? null : data.getData();
            if (source == null) {
                listener.takeFail(TResult.of(null), "没有获取到图片");
                return;
            }
            // Gallery and document picks are copied to a file under the app's storage, and that
            // copy's path is reported. The library reports the picked image's own resolved file
            // path.
            file = requestCode == RC_DOCUMENTS && outPath != null ? new File(outPath) : newPictureFile();
            try {
                copy(source, file);
            } catch (IOException e) {
                listener.takeFail(TResult.of(null), "图片读取失败：" + e.getMessage());
                return;
            }
        }
        if (cropOptions != null) {
            crop(file, cropOptions);
        }
        TImage image = TImage.of(file.getPath());
        if (compressConfig != null) {
            image.setCompressPath(compress(file, compressConfig));
        }
        listener.takeSuccess(TResult.of(image));
    }

    private File newPictureFile() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private void copy(Uri source, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * There is no crop screen here (neither the system's nor an own one): the image is cut to the
     * centre at the requested aspect ratio and scaled to the output size. An image that can't be
     * decoded is handed back uncropped.
     */
    private void crop(File file, CropOptions options) {
        Bitmap source = BitmapFactory.decodeFile(file.getPath());
        if (source == null) {
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (options.getAspectX() > 0 && options.getAspectY() > 0) {
            if ((long) width * options.getAspectY() > (long) height * options.getAspectX()) {
                cropWidth = (int) ((long) height * options.getAspectX() / options.getAspectY());
            } else {
                cropHeight = (int) ((long) width * options.getAspectY() / options.getAspectX());
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        if (options.getOutputX() > 0 && options.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, options.getOutputX(), options.getOutputY(), true);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // The file keeps whatever was written; the caller still gets its path.
        }
    }

    /**
     * Writes a JPEG copy, lowering the quality until it fits in maxSize bytes (or quality 10 is
     * reached). Returns the copy's path, or the original's if the image can't be decoded.
     */
    private String compress(File file, CompressConfig config) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return file.getPath();
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File dir = new File(activity.getCacheDir(), "takephoto_compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, file.getName());
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                bytes.writeTo(out);
            } finally {
                out.close();
            }
            return target.getPath();
        } catch (IOException e) {
            return file.getPath();
        }
    }
}
