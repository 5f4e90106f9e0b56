/*
 * Carries a bitmap, its URL and a from-memory-cache flag to requestCompleted. The fields are
 * public and mutable, and the getters simply return them.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;

public class RequestResult {
    public Bitmap mBitmap;//逻辑层使用的图片
    public String mUrl;//图片URL
    /**
     * True when the bitmap came from a memory lookup rather than a completed load.
     */
    public boolean isCache;

    public RequestResult(Bitmap bitmap, String url, boolean isCache) {
        mBitmap = bitmap;
        mUrl = url;
        this.isCache = isCache;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * 用于标识bitmap是否是从缓存里获取的
     *
     * @return true 如果bitmap是从cache里获取的
     */
    public boolean isCache() {
        return isCache;
    }
}
