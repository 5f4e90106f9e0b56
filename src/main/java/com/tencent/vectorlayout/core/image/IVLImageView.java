/*
 * Contract for a view that shows an image URL with a placeholder and display options, reports
 * results through a callback, or takes a ready bitmap with options.
 */
package com.tencent.vectorlayout.core.image;

import android.graphics.Bitmap;

public interface IVLImageView {

  void updateImageView(String imageUrl, String placeHolderUrl, ImageConfig imageConfig);

  void setImageViewCallback(IVLImageViewCallback callback);

  void setFilterBitmap(Bitmap bitmap, ImageConfig imageConfig);
}
