/*
 * Registers with Glide a loader that turns IPictureModel objects into image input streams, so such
 * models can be passed straight to a Glide load. Glide's annotation processing builds the
 * generated API from this @GlideModule class.
 */
package com.prinenex.baoduhui.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * 应用的 Glide 模块（由它生成 GlideApp），注册 IPictureModel 的加载器
 */
@GlideModule
public final class BaoduhuiGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append places this loader after the loaders Glide already has for the same model and
        // data types.
        registry.append(IPictureModel.class, InputStream.class, new CustomGlideUrlLoader.Factory());
    }

    /**
     * 不读取 AndroidManifest 里的旧式 GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips the manifest scan, so any module declared there is ignored.
        return false;
    }
}
