/*
 * Pairs a decoded bitmap with the URL it was loaded from, for delivery through ImageCallback.
 */
package com.tencent.qqlive.share.image;

import android.graphics.Bitmap;

public class BitmapResult {
    public Bitmap bitmap;
    public String url;

    public BitmapResult(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

}
