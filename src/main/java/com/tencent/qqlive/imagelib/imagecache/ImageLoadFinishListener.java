package com.tencent.qqlive.imagelib.imagecache;

/**
 * A request listener that only wants the result; cancellation and failure are ignored.
 */
public abstract class ImageLoadFinishListener implements ImageCacheRequestListener {

    @Override
    public void requestCancelled(String url) {
    }

    @Override
    public void requestFailed(String url) {
    }
}
