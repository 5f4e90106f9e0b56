/*
 * Callback for an image load that hands back a bitmap on success or signals failure.
 */
package com.tencent.vectorlayout.core.image;

import android.graphics.Bitmap;

public interface IVLImageGetListener {
  void onSucc(Bitmap bitmap);

  void onFail();
}
