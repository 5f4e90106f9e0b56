/*
 * Fetches a bitmap for a path through the shared ImageCacheManager thumbnail cache and returns
 * getThumbnail's direct result. It also adapts the cache's three-callback listener onto the
 * simpler success/fail listener. Completion passes the result's bitmap to onSucc, while
 * cancellation and failure both go to onFail, so callers cannot tell those two apart.
 */
package com.tencent.vectorlayout.impl;

import android.graphics.Bitmap;

import com.tencent.vectorlayout.core.image.IVLImageGetListener;
import com.tencent.vectorlayout.core.image.IVLImageGetter;
import com.tencent.vectorlayout.imagelib.imagecache.ImageCacheManager;
import com.tencent.vectorlayout.imagelib.imagecache.ImageCacheRequestListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;

public class VLImageGetter implements IVLImageGetter {

  @Override
  public Bitmap getBitmap(String path, final IVLImageGetListener listener) {
    return ImageCacheManager.getInstance().getThumbnail(path,
      new ImageCacheRequestListener() {
        @Override
        public void requestCancelled(String obj) {
          listener.onFail();
        }

        @Override
        public void requestCompleted(RequestResult result) {
          listener.onSucc(result.getBitmap());
        }

        @Override
        public void requestFailed(String obj) {
          listener.onFail();
        }
      });
  }
}
