// Stand-in for youth banner's ImageLoaderInterface: makes a page's view and shows an image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    /**
     * May return null: the banner then uses a plain ImageView.
     */
    T createImageView(Context context);
}
