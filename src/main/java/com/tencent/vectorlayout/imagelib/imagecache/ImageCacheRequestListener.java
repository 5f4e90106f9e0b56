/*
 * Callback contract for a single thumbnail request. One of these three methods reports how the
 * request ended.
 */
package com.tencent.vectorlayout.imagelib.imagecache;

import com.tencent.qqlive.imagelib.imagecache.RequestResult;

public interface ImageCacheRequestListener {

    public void requestCompleted(RequestResult result);

    public void requestCancelled(String url);

    public void requestFailed(String url);
}
