/*
 * A wrap-content popup that shows a QR code in one ImageView, either loaded from a URL through
 * GlideHelper or drawn locally with ZXing. showQRCodeLocal builds an invitation address from
 * UrlCommon.upload_ip and a number. It passes that address to createQRcodeImage, which encodes it
 * as a 200 by 200 black-and-white bitmap. Touches outside the window do not close it.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.Hashtable;

public class VerifyCodePopupWindowView extends PopupWindow{
    private View mMenuView;
    private Context context;
    private WindowManager.LayoutParams layoutParams;
    ImageView iv_img;

    public VerifyCodePopupWindowView(Activity context) {
        super(context);
        this.context = context;

        layoutParams =  context.getWindow().getAttributes();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_verify_code, null);

        iv_img = (ImageView) mMenuView.findViewById(R.id.iv_img);

        init();
    }

    private void init(){
        this.setContentView(this.mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
    }

    public void setQRCodeUrl(String url){
        GlideHelper.loadNetPicture(url,iv_img);
    }

    public void showQRCodeLocal(String num){
        // The number is appended as-is as the num query value of a fixed page under
        // UrlCommon.upload_ip.
        createQRcodeImage(UrlCommon.upload_ip+"Invitation_register.html?num="+num);
    }


    public void createQRcodeImage(String content) {
        try {
            // Null or empty content leaves the image view unchanged.
            if (content != null && !"".equals(content)
                    && content.length() >= 1) {
                Hashtable<EncodeHintType, String> hst = new Hashtable<>();
                // UTF-8 is requested so that non-ASCII content is encoded as multibyte text.
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                QRCodeWriter qrCodeWriter = new QRCodeWriter();
                BitMatrix bm = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 200, 200, hst);
                // One ARGB int per pixel in row-major order: pixel (x, y) sits at y * 200 + x, so
                // x = 3, y = 2 is index 403.
                int[] intPixels = new int[200 * 200];
                //下面这里按照二维码的算法，逐个生成二维码的图片，
                //两个for循环是图片横列扫描的结果
                for (int y = 0; y < 200; y++) {
                    for (int x = 0; x < 200; x++) {
                        // A set module in the matrix becomes black and an unset one becomes white.
                        if (bm.get(x, y)) {
                            intPixels[y * 200 + x] = Color.BLACK;
                        } else {
                            intPixels[y * 200 + x] = Color.WHITE;
                        }
                    }
                }
                // The bitmap size must match the 200 by 200 matrix and the row stride of 200 used
                // to fill the pixel array.
                Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                //设置图片颜色数组
                bitmap.setPixels(intPixels, 0, 200, 0, 0, 200, 200);
                //显示到一个ImageView上面
                iv_img.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            // An encoding failure is only printed, and the previous image stays in place.
            e.printStackTrace();
        }
    }
}
