/*
 * Static entry points that wrap an address in an AliCropPictureModel and hand it to Glide, plus
 * helpers that test whether an address looks like an OSS host and pick a file extension from it.
 * The models call isAliPicture before adding any processing options, so only matching addresses
 * are rewritten.
 */
package com.prinenex.baoduhui.utils.glide;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prinenex.baoduhui.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Glide工具
 */
public class GlideHelper {

    /**
     * Matched with find, so it can hit anywhere in the address: text containing oss and, later,
     * com counts.
     */
    private static final String ALI_IMAGE_PATTERN = "oss.*.com";

    /**
     * Extensions are checked as substrings of this string, so png passes and gif does not.
     */
    private static final String IMAGE_FORMAT_ARRAY = "jpg-png-jpeg-ico";

    private static final Pattern aliUrlPattern = Pattern.compile(ALI_IMAGE_PATTERN);


    public static void loadNetPicture(String url, ImageView imageView) {
        loadNetPicture(url, imageView, null);
    }


    public static void loadNetPicture(String url, ImageView imageView, IPictureModel pictureModel) {
        if (null == pictureModel) {
            // No circle, limit 1 so no limit_0, and no quality option: a plain m_fill resize to
            // the view size.
            pictureModel = new AliCropPictureModel(url, false, 1, false);
        }
        GlideApp.with(imageView.getContext())
                .load(pictureModel)
                .into(imageView);
    }


    public static void loadNetCirclePicture(String url, ImageView imageView) {
        IPictureModel pictureModel = new AliCropPictureModel(url, true, 1, false);
        GlideApp.with(imageView.getContext())
                .load(pictureModel)
                .placeholder(R.drawable.placeholder_image)
                .error(R.mipmap.error)
                .into(imageView);
    }


    public static void loadNetRoundPicture(String url, ImageView imageView, int roundRadius) {
        // Quality on adds q_70, and a positive radius adds rounded-corners after the resize.
        IPictureModel pictureModel = new AliCropPictureModel(url, false, 1, true, roundRadius);
        GlideApp.with(imageView.getContext())
                .load(pictureModel)
                .placeholder(R.drawable.placeholder_image)
                .error(R.mipmap.error)
                .into(imageView);
    }


    //判断是否阿里图片服务器，用于图片后缀的添加
    static boolean isAliPicture(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Matcher matcher = aliUrlPattern.matcher(url);
        return matcher.find();
    }

    public static String imageFormat(String url, String ossPath) {
        int location = url.lastIndexOf(".");
        // No dot, or only a leading dot, gives an empty result rather than a path.
        if (location <= 0) {
            return "";
        }
        String imageFormat = url.substring(location + 1);
        if (IMAGE_FORMAT_ARRAY.contains(imageFormat)) {
            return ossPath + "." + imageFormat;
        } else {
            // Unknown extensions fall back to jpg; photo.gif with path a/b gives a/b.jpg.
            return ossPath + ".jpg";
        }
    }

    public static String getImageFormat(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int location = url.lastIndexOf(".");
        if (location <= 0) {
            return "";
        }
        String imageFormat = url.substring(location + 1);
        if (IMAGE_FORMAT_ARRAY.contains(imageFormat)) {
            return imageFormat;
        } else {
            return "";
        }
    }

}
