/*
 * Reports the result of setting an image (its width, height, whether it came from cache, and the
 * bitmap) or reports an error.
 */
package com.tencent.vectorlayout.core.image;

import android.graphics.Bitmap;

public interface IVLImageViewCallback {
  void onSetImage(int width, int height, boolean isFromCache, Bitmap bitmap);

  void onError();
}
