/*
 * Factory that builds a new VLTXImageView for each requested context, so no view is shared between
 * callers.
 */
package com.tencent.vectorlayout.impl;

import android.content.Context;

import com.tencent.vectorlayout.core.image.IVLImageView;
import com.tencent.vectorlayout.core.image.IVLImageViewGetter;

public class VLImageViewGetter implements IVLImageViewGetter {

  @Override
  public IVLImageView createImageView(Context context) {
    return new VLTXImageView(context);
  }
}
