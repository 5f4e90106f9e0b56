/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.view.View;

/** Width/height specs, encoded as Android's MeasureSpec. */
public class SizeSpec {
  public static final int UNSPECIFIED = View.MeasureSpec.UNSPECIFIED;
  public static final int EXACTLY = View.MeasureSpec.EXACTLY;
  public static final int AT_MOST = View.MeasureSpec.AT_MOST;

  public static int makeSizeSpec(int size, int mode) {
    return View.MeasureSpec.makeMeasureSpec(size, mode);
  }

  public static int getMode(int sizeSpec) {
    return View.MeasureSpec.getMode(sizeSpec);
  }

  public static int getSize(int sizeSpec) {
    return View.MeasureSpec.getSize(sizeSpec);
  }

  public static String toString(int sizeSpec) {
    return View.MeasureSpec.toString(sizeSpec);
  }
}
