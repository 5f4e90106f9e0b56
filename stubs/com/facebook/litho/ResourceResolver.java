/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** Resolves resource ids and attributes against the component's context. */
public class ResourceResolver {

  @Nullable private final ComponentContext mComponentContext;

  public ResourceResolver(@Nullable ComponentContext c) {
    mComponentContext = c;
  }

  private Context context() {
    return mComponentContext.getAndroidContext();
  }

  private Resources resources() {
    return context().getResources();
  }

  public int dipsToPixels(float dips) {
    float scale = resources().getDisplayMetrics().density;
    return Math.round(dips * scale);
  }

  public int sipsToPixels(float sips) {
    float scale = resources().getDisplayMetrics().scaledDensity;
    return Math.round(sips * scale);
  }

  /**
   * Every call here reads the Resources again, while real Litho's ResourceResolver keeps resolved
   * values in a resource cache.
   */
  public String resolveStringRes(int resId) {
    return resId != 0 ? resources().getString(resId) : null;
  }

  public int resolveIntRes(int resId) {
    return resId != 0 ? resources().getInteger(resId) : 0;
  }

  public boolean resolveBoolRes(int resId) {
    return resId != 0 && resources().getBoolean(resId);
  }

  public int resolveColorRes(int resId) {
    return resId != 0 ? ContextCompat.getColor(context(), resId) : 0;
  }

  public int resolveDimenSizeRes(int resId) {
    return resId != 0 ? resources().getDimensionPixelSize(resId) : 0;
  }

  public int resolveDimenOffsetRes(int resId) {
    return resId != 0 ? resources().getDimensionPixelOffset(resId) : 0;
  }

  public float resolveFloatRes(int resId) {
    if (resId == 0) {
      return 0;
    }
    TypedValue value = new TypedValue();
    resources().getValue(resId, value, true);
    return value.getFloat();
  }

  @Nullable
  public Drawable resolveDrawableRes(int resId) {
    return resId != 0 ? ContextCompat.getDrawable(context(), resId) : null;
  }

  private TypedArray attr(int attrResId) {
    return context().obtainStyledAttributes(new int[] {attrResId});
  }

  public int resolveIntAttr(int attrResId, int defResId) {
    TypedArray a = attr(attrResId);
    try {
      return a.getInt(0, resolveIntRes(defResId));
    } finally {
      a.recycle();
    }
  }

  public int resolveDimenSizeAttr(int attrResId, int defResId) {
    TypedArray a = attr(attrResId);
    try {
      return a.getDimensionPixelSize(0, resolveDimenSizeRes(defResId));
    } finally {
      a.recycle();
    }
  }

  public int resolveDimenOffsetAttr(int attrResId, int defResId) {
    TypedArray a = attr(attrResId);
    try {
      return a.getDimensionPixelOffset(0, resolveDimenOffsetRes(defResId));
    } finally {
      a.recycle();
    }
  }

  public int resolveColorAttr(int attrResId, int defResId) {
    TypedArray a = attr(attrResId);
    try {
      return a.getColor(0, resolveColorRes(defResId));
    } finally {
      a.recycle();
    }
  }

  public boolean resolveBoolAttr(int attrResId, int defResId) {
    TypedArray a = attr(attrResId);
    try {
      return a.getBoolean(0, resolveBoolRes(defResId));
    } finally {
      a.recycle();
    }
  }

  public float resolveFloatAttr(int attrResId, int defResId) {
    TypedArray a = attr(attrResId);
    try {
      return a.getFloat(0, resolveFloatRes(defResId));
    } finally {
      a.recycle();
    }
  }

  @Nullable
  public String resolveStringAttr(int attrResId, int defResId) {
    TypedArray a = attr(attrResId);
    try {
      String s = a.getString(0);
      return s != null ? s : resolveStringRes(defResId);
    } finally {
      a.recycle();
    }
  }
}
