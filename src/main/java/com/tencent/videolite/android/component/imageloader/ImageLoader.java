package com.tencent.videolite.android.component.imageloader;

import android.widget.ImageView;

/**
 * Entry point of image loading: each load hands out a new {@link ImageLoadRequest} from the
 * configured factory (the image pipeline's, once it is set up), bound to the view and address.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageLoadRequest load(ImageView view, String url) {
        return ImageLoadRequest.create().load(view, url);
    }

    public ImageLoadRequest load(ImageView view, String url, ImageView.ScaleType scaleType) {
        return ImageLoadRequest.create().load(view, url, scaleType);
    }
}
