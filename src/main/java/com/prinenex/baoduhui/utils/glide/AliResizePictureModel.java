/*
 * Turns a stored image address into an OSS image-processing URL resized to the size Glide asks
 * for, with optional fixed mode, enlargement limit and quality. Each call rebuilds from the
 * original address, appending options in a set order, and the setters change what later calls
 * build.
 */
package com.prinenex.baoduhui.utils.glide;

/**
 * 阿里云对图片缩放处理
 */
public class AliResizePictureModel implements IPictureModel {

    private String pictureUrl;
    private boolean isFixed;
    private int limit = 1;
    private boolean quality;

    public AliResizePictureModel(String pictureUrl, boolean isFixed, int limit, boolean quality) {
        this.pictureUrl = pictureUrl;
        this.isFixed = isFixed;
        this.limit = limit;
        this.quality = quality;
    }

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

        pictureUrl += "?x-oss-process=image/resize";//阿里云图片处理
        if (isFixed) {
            pictureUrl += ",m_fixed";//图片处理
        }
        // For 300x200 with isFixed true, limit 0 and quality off, this builds
        // resize,m_fixed,w_300,h_200,limit_0/format,png after the address.
        pictureUrl += ",w_" + width + ",h_" + height;//阿里云图片处理
        if (limit == 0) {//取0用于放大图片限制
            pictureUrl += ",limit_0";
        }
        if (quality) {
            pictureUrl += "/quality,q_70";//图片质量
        }

        pictureUrl += "/format,png";

        return pictureUrl;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setFixed(boolean aFixed) {
        isFixed = aFixed;
    }
}
