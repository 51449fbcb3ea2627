package com.prinenex.baoduhui.utils.glide;

/**
 * 阿里云对图片裁剪处理
 */
public class AliCropPictureModel implements IPictureModel {

    private String pictureUrl;
    private boolean isCircle;
    private boolean quality;
    private int limit;
    private boolean isFixed;
    private int roundRadius;


    public AliCropPictureModel(String pictureUrl, int limit, boolean quality) {
        this(pictureUrl, false, limit, quality);
    }

    public AliCropPictureModel(String pictureUrl, boolean isCircle, int limit, boolean quality) {
        this(pictureUrl, isCircle, limit, quality, 0, false);
    }

    public AliCropPictureModel(String pictureUrl, boolean isCircle, int limit, boolean quality, int roundRadius) {
        this(pictureUrl, isCircle, limit, quality, roundRadius, false);
    }

    public AliCropPictureModel(String pictureUrl, boolean isCircle, int limit, boolean quality, int roundRadius, boolean isFixed) {
        this.pictureUrl = pictureUrl;
        this.isCircle = isCircle;
        this.limit = limit;
        this.quality = quality;
        this.roundRadius = roundRadius;
        this.isFixed = isFixed;
    }

    /**
     * Non-OSS URLs and paths ending in "ico" come back unchanged. Any other URL gets one
     * x-oss-process chain that always ends in /format,png.
     */
    @Override
    public String buildPictureUrl(int width, int height) {
        String pictureUrl = this.pictureUrl;//每次从原图地址拼接，不改字段
        //非阿里云图片及ICO格式的图片不走图片处理
        if (!GlideHelper.isAliPicture(pictureUrl)) {
            return pictureUrl;
        }
        if (pictureUrl.endsWith("ico")) {
            return pictureUrl;
        }
        if (isCircle) {
            // A circle uses half the shorter side for both size and radius, and puts limit_0 on its resize.
            // For example, 200x100 gives s_50 and r_50.
            if (width > height) {  //根据高度
                pictureUrl += String.format("?x-oss-process=image/resize,s_%d%s/circle,r_%d", height / 2, limit == 0 ? ",limit_0" : "", height / 2);//阿里云图片处理
            } else {  //根据宽度
                pictureUrl += String.format("?x-oss-process=image/resize,s_%d%s/circle,r_%d", width / 2, limit == 0 ? ",limit_0" : "", width / 2);//阿里云图片处理
            }
        } else {
            if (!isFixed) {
                pictureUrl += "?x-oss-process=image/resize,w_" + width + ",h_" + height + ",m_fill";
            } else {
                pictureUrl += "?x-oss-process=image/resize,w_" + width + ",h_" + height + ",m_fixed";
            }
        }

        // Only exactly 0 adds limit_0 (a circle has it on its resize above). Any other value adds no limit option.
        if (limit == 0 && !isCircle) {//取0用于放大图片限制
            pictureUrl += ",limit_0";
        }

        // Rounded corners apply only to non-circle images with a positive radius.
        if (!isCircle && roundRadius > 0) {
            pictureUrl += "/rounded-corners,r_" + roundRadius;
        }

        if (quality) {
            pictureUrl += "/quality,q_70";//图片质量
        }

        pictureUrl += "/format,png";

        return pictureUrl;
    }

}
