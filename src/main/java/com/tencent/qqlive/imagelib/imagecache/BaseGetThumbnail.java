package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;

/**
 * A source of thumbnails: returns the bitmap at once when it has it, else loads it and reports
 * through the listener.
 */
public abstract class BaseGetThumbnail {

    public abstract Bitmap getThumbnail(String url, ImageCacheRequestListener listener);
}
