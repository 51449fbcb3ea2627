/*
 * Plugs the picture models into Glide: for each request Glide passes the target size to getUrl,
 * the model turns it into a URL, and the base loader fetches that URL as a stream through the
 * GlideUrl loader the factory supplies.
 */
package com.prinenex.baoduhui.utils.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Loads an IPictureModel through the URL it builds for the requested size
 */
public class CustomGlideUrlLoader extends BaseGlideUrlLoader<IPictureModel> {

    public static class Factory implements ModelLoaderFactory<IPictureModel, InputStream> {
        /**
         * One cache per factory, shared by every loader it builds, holding up to 500 built
         * GlideUrls so the same model and size need not be rebuilt.
         */
        private final ModelCache<IPictureModel, GlideUrl> modelCache = new ModelCache<>(500);

        @Override
        public ModelLoader<IPictureModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new CustomGlideUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() {
        }
    }

    protected CustomGlideUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader, ModelCache<IPictureModel, GlideUrl> modelCache) {
        super(urlLoader, modelCache);
    }

    @Override
    protected String getUrl(IPictureModel model, int width, int height, Options options) {
        return model.buildPictureUrl(width, height);
    }

    @Override
    public boolean handles(IPictureModel model) {
        // Accepts every model; the model alone decides whether its URL gets processing options.
        return true;
    }

}
