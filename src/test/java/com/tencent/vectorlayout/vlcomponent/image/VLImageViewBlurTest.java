/*
 * Feeds a 9 by 9 bitmap holding one white pixel through VLImageView with blur radius 2, as if the
 * loader had just delivered it. It then checks the listener calls and the blurred bitmap handed
 * back to the loader view. LoaderView stands in for the loader's image view and keeps only the
 * bitmap given to setFilterBitmap.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.tencent.vectorlayout.core.image.IVLImageView;
import com.tencent.vectorlayout.core.image.IVLImageViewCallback;
import com.tencent.vectorlayout.core.image.ImageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VLImageViewBlurTest {

  /** The loader's image view as the image component sees it: it records the bitmap pushed back. */
  static class LoaderView extends View implements IVLImageView {
    /**
     * The last bitmap pushed through setFilterBitmap; it stays null until a filtered result
     * arrives.
     */
    Bitmap filtered;
    LoaderView(Context c) { super(c); }
    @Override public void updateImageView(String url, String placeHolder, ImageConfig config) {}
    @Override public void setImageViewCallback(IVLImageViewCallback callback) {}
    @Override public void setFilterBitmap(Bitmap bitmap, ImageConfig config) { filtered = bitmap; }
  }

  /** A loaded image with a blur radius set reports its size and load, and is shown blurred. */
  @Test
  public void loadedImageIsBlurredAndReported() {
    Context context = RuntimeEnvironment.getApplication();
    LoaderView loader = new LoaderView(context);
    VLImageView imageView = new VLImageView(context, loader);
    // Slot 0 holds width times height on a good load or -1 on failure; slots 1 and 2 hold the
    // reported width and height.
    final int[] reported = new int[3];
    imageView.setImageLoadListener(new VLImageView.ImageLoadListener() {
      @Override public void onSetMeasureSpec(int widthSpec, int heightSpec) {}
      @Override public void onImageLoad(View v, boolean ok, int w, int h) { reported[0] = ok ? w * h : -1; }
      @Override public void onImageSizeChanged(int w, int h) { reported[1] = w; reported[2] = h; }
    });
    // The radius is set before the load, so the image is blurred when it arrives.
    imageView.setBlurRadius(2);
    imageView.updateImageView("http://example.invalid/a.png", null, new ImageConfig.Builder().build());

    Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.BLACK);
    bitmap.setPixel(4, 4, Color.WHITE);
    // Hands in the bitmap the way the loader would, with its 9 by 9 size, which should lead to
    // onImageLoad, onImageSizeChanged and the blurred bitmap.
    imageView.onSetImage(9, 9, false, bitmap);

    // 9 * 9 = 81 shows a successful load reported with the full size.
    assertEquals(81, reported[0]);
    assertEquals(9, reported[1]);
    assertEquals(9, reported[2]);
    assertNotNull(loader.filtered);
    // The white dot is spread over its neighbours by the triangle weights (3 * 3) / (3 * 3) ^ 2.
    assertEquals(255 * 9 / 81, Color.red(loader.filtered.getPixel(4, 4)));
    // The pixel to the right of the dot receives part of its weight.
    assertTrue(Color.red(loader.filtered.getPixel(5, 4)) > 0);
    // The corner lies 4 pixels from the dot on each axis, beyond radius 2, so it stays black and
    // fully opaque.
    assertEquals(0, Color.red(loader.filtered.getPixel(0, 0)));
    assertEquals(255, Color.alpha(loader.filtered.getPixel(0, 0)));
  }
}
