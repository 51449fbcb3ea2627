/*
 * A model that returns an image URL for a requested pixel width and height.
 */
package com.prinenex.baoduhui.utils.glide;

/**
 * 图片模型：按目标尺寸生成图片地址（CustomGlideUrlLoader 使用）
 */
public interface IPictureModel {
    String buildPictureUrl(int width, int height);
}
