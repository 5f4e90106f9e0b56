/*
 * Draws the image kind of mark label into one corner of a view's canvas and returns the rectangle
 * it covered. draw picks a path from the label's image string: empty yields only a computed
 * rectangle, a numeric string is read as a drawable resource id, and anything else is looked up in
 * BitmapLoader's cache. A cache miss requests a load and draws nothing; the load callback
 * invalidates the view so a later draw finds the bitmap. The size comes from targetSize, set
 * before each draw, and the corner from the label id.
 */
package com.tencent.videolite.android.business.framework.ui.uvmark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.image.BitmapLoader;

public class MarkLabelDrawer {

  /**
   * One paint shared by all instances, with bitmap filtering and anti-aliasing for scaled images.
   */
  private static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

  protected View view;
  /**
   * These rectangles are reused across calls, so a returned Rect is overwritten by the next draw;
   * copy it to keep it.
   */
  private Rect sourceRect;
  private Rect targetRect;
  private Rect fixedRect;
  private int targetSize;

  private BitmapLoader.LoadCallback loadListener = new BitmapLoader.LoadCallback() {

    @Override
    public void onLoaded(Bitmap bitmap, String imageurl) {
      if(view != null) {
        view.postInvalidate();
      }
    }

    @Override
    public void onFailed(String imageurl) {
    }

    @Override
    public void onCancelled(String imageurl) {
    }
  };

  public MarkLabelDrawer(View view) {
    this.view = view;
  }

  public void setTargetSize(int size) {
    targetSize = size;
  }

  /**
   * 绘制的接口对外暴露的方法，根据传入的label的【图片地址】，选择不同的渲染绘制的策略
   * @param canvas 画布
   * @param label 待渲染的角标（数据结构）
   * @param viewWidth 画布大小
   * @param viewHeight 画布大小
   * @return 角标的绘制影响区域（占画布的位置/位图绘制的位置信息）
   */
  public Rect draw(Canvas canvas, UvMarkLabel label, int viewWidth, int viewHeight) throws Exception {

    // 图片地址为空处理
    if (TextUtils.isEmpty(label.getImageUrl())) {
      return drawBlank(canvas, label, viewWidth, viewHeight);
    }

    // 图片地址；本地绘制
    if (StringUtils.isNumeric(label.getImageUrl())) {
      return drawDrawable(canvas, label, viewWidth, viewHeight);
    } else {
      // 网络位图绘制
      return drawBitmap(canvas, label, viewWidth, viewHeight);
    }
  }

  private Rect drawBlank(Canvas canvas, UvMarkLabel label, int viewWidth, int viewHeight) throws Exception {
    Rect bounds = computeFixedRect(viewWidth, viewHeight, label.getId());

    // Nothing is drawn between save and restore; only the computed bounds go back to the caller.
    canvas.save();
    canvas.clipRect(bounds);
    // blank drawing
    canvas.restore();

    return bounds;
  }

  private Rect drawDrawable(Canvas canvas, UvMarkLabel data, int viewWidth, int viewHeight) throws Exception {
    Drawable d = AndroidUtils.getResources().getDrawable(StringUtils.toInt(data.getImageUrl()));

    if (d != null) {
      d.setFilterBitmap(true);

      Rect dstRect = computeDrawableRect(d, viewWidth, viewHeight, data.getId());
      d.setBounds(dstRect);
      d.draw(canvas);

      return dstRect;
    }

    return null;
  }

  private Rect drawBitmap(Canvas canvas, UvMarkLabel data, int viewWidth, int viewHeight) throws Exception {
    Bitmap bmp = loadBitmap(data.getImageUrl());

    // A null bitmap means it is not in the cache yet, so null is returned and nothing is drawn
    // this frame.
    if (bmp != null) {
      Rect srcRect = getSourceRect(bmp);
      Rect dstRect = computeBitmapRect(bmp, viewWidth, viewHeight, data.getId());
      canvas.drawBitmap(bmp, srcRect, dstRect, paint);

      return dstRect;
    }

    return null;
  }

  protected Bitmap loadBitmap(String url) {
    String image = StringUtils.isNumeric(url) ? "res:///" + url : url;
    Bitmap bitmap = BitmapLoader.getCachedBitmap(Uri.parse(image));

    if (bitmap == null) {
      // On a miss a load is requested with loadListener, which invalidates the view when the
      // bitmap arrives; this call still returns null.
      BitmapLoader.load(image, loadListener);
    }

    return bitmap;
  }

  protected Rect getSourceRect(Bitmap bmp) {
    if (sourceRect == null) {
      sourceRect = new Rect();
    }

    sourceRect.set(0, 0, bmp.getWidth(), bmp.getHeight());

    return sourceRect;
  }

  private Rect computeDrawableRect(Drawable d, int viewWidth, int viewHeight, int style) throws Exception {
    int srcWidth = d.getIntrinsicWidth();
    int srcHeight = d.getIntrinsicHeight();

    return computeScaledRect(viewWidth, viewHeight, style, srcWidth, srcHeight);
  }

  private Rect computeBitmapRect(Bitmap bitmap, int viewWidth, int viewHeight, int style) throws Exception {
    int srcWidth = bitmap.getWidth();
    int srcHeight = bitmap.getHeight();

    return computeScaledRect(viewWidth, viewHeight, style, srcWidth, srcHeight);
  }

  /**
   *
   * @param viewWidth 画布宽
   * @param viewHeight 画布高
   * @param style 角标位置id
   * @param srcWidth 角标原始宽
   * @param srcHeight 角标原始高
   */
  private Rect computeScaledRect(int viewWidth, int viewHeight, int style, int srcWidth,
      int srcHeight) throws Exception {
    if (targetRect == null) {
      targetRect = new Rect();
    }

    // 原始角标图片的高不能是0
    if (srcHeight == 0) {
      // 如果是0，返回默认矩形
      return UvMarkDimens.scratchRect;
    }

    int targetWidth;
    // A negative targetSize falls back to the source height, keeping the label's own size;
    // otherwise the height is targetSize and the width follows the aspect ratio. Example:
    // targetSize 40 with a 120x60 source gives height 40 and width 40*120/60 = 80.
    int targetHeight = pickSize(targetSize, srcHeight);

    // Multiplying before dividing keeps precision under integer math; 30*50/70 rounds down to 21.
    targetWidth = targetHeight * srcWidth / srcHeight;

    placeRect(targetRect, viewWidth, viewHeight, targetWidth, targetHeight, style);

    return targetRect;
  }

  private Rect computeFixedRect(int viewWidth, int viewHeight, int style) throws Exception {
    if (fixedRect == null) {
      fixedRect = new Rect();
    }

    // A blank label gets a square of targetSize; a zero or negative size returns
    // UvMarkDimens.scratchRect instead.
    if(targetSize > 0) {
      placeRect(fixedRect, viewWidth, viewHeight, targetSize, targetSize, style);
    } else {
      return UvMarkDimens.scratchRect;
    }

    return fixedRect;
  }

  /**
   *
   * @param rect
   * @param viewWidth 画布宽
   * @param viewHeight 画布高
   * @param width 角标宽
   * @param height 角标高
   * @param style 角标位置id
   */
  private void placeRect(Rect rect, int viewWidth, int viewHeight, int width, int height,
      int style) throws Exception {
    // The label id selects the corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
    // Example: a 300x200 view with an 80x40 label and id 3 gives (220, 160, 300, 200). Any other
    // id throws.
    switch (style) {
      case 0:
        rect.set(0, 0, width, height);
        break;
      case 1:
        rect.set(viewWidth - width, 0, viewWidth, height);
        break;
      case 2:
        rect.set(0, viewHeight - height, width, viewHeight);
        break;
      case 3:
        rect.set((viewWidth - width), (viewHeight - height), viewWidth, viewHeight);
        break;
      default:
        throw new Exception("Un-support, style = DrawBitmap, position = " + style);
    }
  }

  private int pickSize(int targetSize, int defaultSize) {
    // Any negative value counts as unset, so the renderer's -2 default selects the source size;
    // zero is kept as a real size.
    return targetSize < 0 ? defaultSize : targetSize;
  }
}
