/*
 * Fetches a bitmap for a URL and takes a listener that reports success or failure.
 */
package com.tencent.vectorlayout.core.image;

import android.graphics.Bitmap;

public interface IVLImageGetter {
  Bitmap getBitmap(String url, IVLImageGetListener listener);
}
