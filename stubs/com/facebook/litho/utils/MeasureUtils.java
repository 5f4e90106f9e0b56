/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.utils;

import com.facebook.litho.Size;
import com.facebook.litho.SizeSpec;

/** Measures a box against width and height specs. */
public final class MeasureUtils {

  private MeasureUtils() {}

  /** The largest size of the given aspect ratio (width / height) that the specs allow. */
  public static void measureWithAspectRatio(int widthSpec, int heightSpec, float aspectRatio, Size outputSize) {
    int widthMode = SizeSpec.getMode(widthSpec);
    int widthSize = SizeSpec.getSize(widthSpec);
    int heightMode = SizeSpec.getMode(heightSpec);
    int heightSize = SizeSpec.getSize(heightSpec);
    if (aspectRatio <= 0
        || (widthMode == SizeSpec.UNSPECIFIED && heightMode == SizeSpec.UNSPECIFIED)) {
      outputSize.width = widthMode == SizeSpec.UNSPECIFIED ? 0 : widthSize;
      outputSize.height = heightMode == SizeSpec.UNSPECIFIED ? 0 : heightSize;
      return;
    }
    if (widthMode == SizeSpec.EXACTLY && heightMode == SizeSpec.EXACTLY) {
      outputSize.width = widthSize;
      outputSize.height = heightSize;
      return;
    }
    if (widthMode == SizeSpec.EXACTLY) {
      outputSize.width = widthSize;
      int h = (int) Math.ceil(widthSize / aspectRatio);
      outputSize.height = heightMode == SizeSpec.AT_MOST ? Math.min(h, heightSize) : h;
      return;
    }
    if (heightMode == SizeSpec.EXACTLY) {
      outputSize.height = heightSize;
      int w = (int) Math.ceil(heightSize * aspectRatio);
      outputSize.width = widthMode == SizeSpec.AT_MOST ? Math.min(w, widthSize) : w;
      return;
    }
    // At least one side is AT_MOST and none is EXACTLY.
    int w = widthMode == SizeSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
    int hFromW = w == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.ceil(w / aspectRatio);
    int h = heightMode == SizeSpec.UNSPECIFIED ? hFromW : Math.min(heightSize, hFromW);
    outputSize.height = h;
    outputSize.width = Math.min(w, (int) Math.ceil(h * aspectRatio));
  }
}
