/*
 * Image loader for a banner: it creates a square AppCompatImageView sized from the screen width
 * and loads each banner entry into it as a network picture through GlideHelper. Every path handed
 * over must be a String, or the cast in displayImage throws.
 */
package com.prinenex.baoduhui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;

import com.prinenex.baoduhui.utils.DisplayUtil;
import com.prinenex.baoduhui.utils.glide.GlideHelper;
import com.youth.banner.loader.ImageLoaderInterface;

// 轮播图片加载
public class QRCodeLoader implements ImageLoaderInterface<AppCompatImageView> {
    @Override
    public void displayImage(Context context, Object path, AppCompatImageView imageView) {
        GlideHelper.loadNetPicture((String) path, imageView);
    }

    @Override
    public AppCompatImageView createImageView(Context context) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The side is 60% of the screen width, truncated to an int; for example a width of 1080 px
        // gives a 648 x 648 view.
        params.width = (int) (DisplayUtil.getScreenWidth(context)*0.6);
        params.height = params.width;
        imageView.setLayoutParams(params);
        return imageView;
    }
}
