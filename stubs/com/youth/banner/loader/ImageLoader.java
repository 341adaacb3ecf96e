/*
 * Stand-in for com.youth.banner.loader.ImageLoader of the 1.4 "banner" library (not served by any
 * registry; the served 2.x has no such class). Written from this app's loaders: the Banner asks it
 * for each page's ImageView and then to show one image (a url, a resource id, ...) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at {@code path} (whatever the app handed to Banner.setImages) in the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; unless overridden, an ImageView that crops its image to fill it. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
