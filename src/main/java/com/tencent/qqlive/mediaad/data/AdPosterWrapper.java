package com.tencent.qqlive.mediaad.data;

import android.graphics.Bitmap;

/**
 * One poster of an image ad: its url, how long (ms) it is shown, the loaded bitmap and whether
 * it was loaded ahead of being shown.
 */
public class AdPosterWrapper {
    public String imageUrl;
    public long duration;
    public Bitmap bitmap;
    public boolean isPreload;

    public AdPosterWrapper(String imageUrl, long duration) {
        this.imageUrl = imageUrl;
        this.duration = duration;
    }
}
