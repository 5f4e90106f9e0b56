/*
 * Adapter that makes cancellation and failure no-ops, so subclasses implement only
 * requestCompleted.
 */
package com.tencent.vectorlayout.imagelib.imagecache;

public abstract class ImageLoadFinishListener implements ImageCacheRequestListener {

    @Override
    public void requestCancelled(String url) {

    }

    @Override
    public void requestFailed(String url) {

    }
}
