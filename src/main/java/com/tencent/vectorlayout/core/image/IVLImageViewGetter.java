/*
 * Factory that creates an image view for a given Android context.
 */
package com.tencent.vectorlayout.core.image;

import android.content.Context;

public interface IVLImageViewGetter {
  IVLImageView createImageView(Context context);
}
