package com.tencent.qqlive.imagelib.imagecache;

/**
 * Callbacks of one image request: the result, or the url when it failed or was cancelled.
 */
public interface ImageCacheRequestListener {

    void requestCompleted(RequestResult result);

    void requestCancelled(String url);

    void requestFailed(String url);
}
