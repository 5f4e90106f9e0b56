/*
 * Image view that adapts ImageConfig and URLs onto TXImageView. convertImageConfig turns the
 * config into shape, corner radius, scale type and focus point. setHierarchy installs a single
 * VLDrawableHierarchy subclass that reports image, placeholder and error events to the registered
 * callback. When a placeholder URL is given, updateImageView first fetches the placeholder through
 * ImageCacheManager and then loads the main URL with it as the default drawable.
 * mLastPlaceholderRequestListener ties each placeholder response to the latest update, so stale
 * responses are dropped.
 */
package com.tencent.vectorlayout.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.VLDrawableHierarchy;
import com.tencent.vectorlayout.core.image.IVLImageView;
import com.tencent.vectorlayout.core.image.IVLImageViewCallback;
import com.tencent.vectorlayout.core.image.ImageConfig;
import com.tencent.vectorlayout.imagelib.imagecache.ImageCacheManager;
import com.tencent.vectorlayout.imagelib.imagecache.ImageCacheRequestListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.vectorlayout.imagelib.view.TXImageView;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

public class VLTXImageView extends TXImageView implements IVLImageView {
  /**
   * Receives image size, bitmap and error events from the hierarchy; it may be null, and each hook
   * checks for that before calling it.
   */
  private IVLImageViewCallback mImageViewCallback;
  /**
   * Created once in setHierarchy and reused afterwards; setFilterBitmap and the old-image reuse in
   * updateImageView read it.
   */
  private VLDrawableHierarchy mDrawableHierarchy;
  private int mTintColor;
  /**
   * Identity of the most recent placeholder request; a response carrying any other listener is
   * ignored.
   */
  private ImageCacheRequestListener mLastPlaceholderRequestListener;

  public VLTXImageView(Context context) {
    super(context);
    // A zero fade makes new images replace old ones without an animation.
    setFadeDuration(0);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // setClipToOutline exists only from API 21, so it is guarded; disabling it stops the outline
      // from clipping drawing.
      setClipToOutline(false);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Exceptions thrown while drawing are printed and swallowed, so a failing draw does not
    // propagate out of onDraw.
    try {
      super.onDraw(canvas);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // Reloads the current URL and params only on a real resize; the first layout, where the old
    // sizes are 0, is skipped.
    if (oldWidth > 0 && oldHeight > 0) {
      updateImageView(getImageUrlString(), getUIParams(), true);
    }
  }

  /**
   * Maps the config's numeric scale type to a Fresco ScaleType, e.g. 2 gives CENTER_CROP; 6 and
   * any unlisted value fall to FIT_XY.
   */
  private ScalingUtils.ScaleType convertScaleTye(ImageConfig imageConfig) {
    ScalingUtils.ScaleType imageScaleType;
    switch (imageConfig.getScaleType()) {
      case 1:
        imageScaleType = ScalingUtils.ScaleType.FOCUS_CROP;
        break;
      case 2:
        imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        break;
      case 3:
        imageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
        break;
      case 4:
        imageScaleType = ScalingUtils.ScaleType.CENTER;
        break;
      case 5:
        imageScaleType = ScalingUtils.ScaleType.FIT_CENTER;
        break;
      case 7:
        imageScaleType = ScalingUtils.ScaleType.FIT_START;
        break;
      case 8:
        imageScaleType = ScalingUtils.ScaleType.FIT_END;
        break;
      default:
        imageScaleType = ScalingUtils.ScaleType.FIT_XY;
        break;
    }
    return imageScaleType;
  }

  @Override
  public void setFilterBitmap(Bitmap bitmap, ImageConfig config) {
    // Does nothing for a null bitmap or before the hierarchy exists; otherwise it sets the actual
    // image directly instead of loading it from a URL.
    if (bitmap != null && mDrawableHierarchy != null) {
      mDrawableHierarchy.setActualImage(new BitmapDrawable(bitmap), 0, true);
    }
  }

  @Override
  public void setImageViewCallback(IVLImageViewCallback callback) {
    mImageViewCallback = callback;
  }

  /**
   * Applies shape and corner radius to this view as a side effect and returns only the load
   * params; a null config leaves the shape unchanged and returns default params.
   */
  private TXUIParams convertImageConfig(ImageConfig imageConfig) {
    TXUIParams uiParams = new TXUIParams();
    if (imageConfig != null) {
      setImageShape(getTXImageShape(imageConfig));
      setCornersRadius(imageConfig.getCornerRadius());

      uiParams.imageScaleType = convertScaleTye(imageConfig);
      // A focus point is set only for FOCUS_CROP, which is the only scale type here that reads it.
      if (uiParams.imageScaleType == ScalingUtils.ScaleType.FOCUS_CROP) {
        uiParams.mFocusPoint = new PointF(imageConfig.getFocusX(), imageConfig.getFocusY());
      }
    }
    return uiParams;
  }

  @NonNull
  private TXImageShape getTXImageShape(ImageConfig imageConfig) {
    switch (imageConfig.getShapeType()) {
      case 1:
        return TXImageShape.Circle;
      case 2:
        return TXImageShape.ROUND_CORNER;
      default:
        return TXImageShape.Default;
    }
  }

  @Override
  public void updateImageView(String imageUrl, TXUIParams uiParams) {
    // Exceptions from the superclass load are logged with the URL and swallowed rather than thrown
    // to the caller.
    try {
      super.updateImageView(imageUrl, uiParams);
    } catch (Exception e) {
      VLLogger.e("TXImageView", "imageUrl = " + imageUrl, e);
    }
  }

  @Override
  public void setHierarchy(GenericDraweeHierarchy hierarchy) {
    // The hierarchy passed in is ignored: the first call builds the custom hierarchy, and every
    // call installs that same instance.
    if (mDrawableHierarchy == null) {
      final GenericDraweeHierarchyBuilder mGdhBuilder = new GenericDraweeHierarchyBuilder(getResources());
      mDrawableHierarchy = new VLDrawableHierarchy(mGdhBuilder) {
        @Override
        public void setImage(Drawable drawable, float alpha, boolean immediate) {
          super.setImage(drawable, alpha, immediate);
          if (mImageViewCallback != null) {
            // getCurrent unwraps container drawables to the one actually shown; a bitmap is
            // reported only for a BitmapDrawable, otherwise null, and false marks this as the real
            // image.
            Drawable cur = drawable.getCurrent();
            Bitmap bitmap = null;
            if (cur instanceof BitmapDrawable) {
              bitmap = ((BitmapDrawable) cur).getBitmap();
            }
            mImageViewCallback.onSetImage(cur.getIntrinsicWidth(), cur.getIntrinsicHeight(), false, bitmap);
          }
        }

        @Override
        public void setPlaceholderImage(Drawable drawable) {
          super.setPlaceholderImage(drawable);
          if (mImageViewCallback != null) {
            Drawable cur = drawable.getCurrent();
            // true marks the event as a placeholder, so no bitmap is passed.
            mImageViewCallback.onSetImage(cur.getIntrinsicWidth(), cur.getIntrinsicHeight(), true, null);
          }
        }

        @Override
        public void setFailure(Throwable throwable) {
          super.setFailure(throwable);
          if (mImageViewCallback != null) {
            // Failure and retry both report onError, so the callback cannot distinguish them.
            mImageViewCallback.onError();
          }
        }

        @Override
        public void setRetry(Throwable throwable) {
          super.setRetry(throwable);
          if (mImageViewCallback != null) {
            mImageViewCallback.onError();
          }
        }
      };
    }
    super.setHierarchy(mDrawableHierarchy);
  }

  @Override
  public void updateImageView(final String imageUrl, final String placeholderUrl, final ImageConfig imageConfig) {
    // Clearing the field first invalidates any placeholder request still pending, so its late
    // response cannot overwrite this update.
    mLastPlaceholderRequestListener = null;
    // With both URLs empty, the image is cleared and nothing is loaded.
    if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderUrl)) {
      setImageDrawable(null);
      return;
    }

    final TXUIParams uiParams = convertImageConfig(imageConfig);

    // 如果当前有旧的bitmap则复用
    if (!TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderUrl)) {
      // With only a main URL, the current actual image becomes the default drawable, so the old
      // image stays visible while the new one loads. If there is none, an empty BitmapDrawable is
      // used; e.g. imageUrl "a" with an empty placeholder takes this path, while a non-empty
      // placeholder skips it.
      if (getDrawable() != null) {
        Drawable drawable = mDrawableHierarchy.getActualImageDrawable();
        if (drawable != null) {
          uiParams.defaultDrawable = drawable;
        }
      }
      if (uiParams.defaultDrawable == null) {
        uiParams.defaultDrawable = new BitmapDrawable();
      }
    }

    // 有占位图时先请求占位图，再加载图片
    if (TextUtils.isEmpty(placeholderUrl)) {
      updateImageView(imageUrl, uiParams);
    } else {
      // Every outcome goes on to load the main image. Only success sets the placeholder bitmap as
      // default; cancel and failure load without it.
      mLastPlaceholderRequestListener = new ImageCacheRequestListener() {
        @Override
        public void requestCompleted(RequestResult result) {
          uiParams.defaultDrawable = new BitmapDrawable(result.getBitmap());
          updateImageViewForPlaceholderRequested(this, imageUrl, uiParams);
        }

        @Override
        public void requestCancelled(String obj) {
          updateImageViewForPlaceholderRequested(this, imageUrl, uiParams);
        }

        @Override
        public void requestFailed(String obj) {
          updateImageViewForPlaceholderRequested(this, imageUrl, uiParams);
        }
      };
      // The request runs even when imageUrl is empty, in which case the main load then gets an
      // empty URL.
      ImageCacheManager.getInstance().getThumbnail(placeholderUrl, mLastPlaceholderRequestListener);
    }
  }

  private void updateImageViewForPlaceholderRequested(final ImageCacheRequestListener listener, final String imageUrl, final TXUIParams uiParams) {
    // listener必须一直是我最后一次请求的listener才能继续执行updateImageView，否则直接吞掉这次请求
    if (Looper.getMainLooper() == Looper.myLooper()) {
      if (listener == mLastPlaceholderRequestListener) {
        // Clearing the field means the matched request cannot trigger the load a second time.
        mLastPlaceholderRequestListener = null;
        updateImageView(imageUrl, uiParams);
      }
    } else {
      VLThreadManager.getInstance().postMain(new Runnable() {
        @Override
        public void run() {
          updateImageViewForPlaceholderRequested(listener, imageUrl, uiParams);
        }
      });
    }
  }
}
