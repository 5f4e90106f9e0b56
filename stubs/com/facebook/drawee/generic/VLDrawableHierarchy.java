/* small working replacement for VLDrawableHierarchy, the maker's addition to Fresco's drawee hierarchy */
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

/**
 * A GenericDraweeHierarchy that can be built from a builder by code outside this package and that
 * keeps the actual image drawable it was last given, so a view can reuse it while the next image
 * loads.
 */
public class VLDrawableHierarchy extends GenericDraweeHierarchy {

  private Drawable mActualImageDrawable;

  public VLDrawableHierarchy(GenericDraweeHierarchyBuilder builder) {
    super(builder);
  }

  @Override
  public void setImage(Drawable drawable, float progress, boolean immediate) {
    super.setImage(drawable, progress, immediate);
    mActualImageDrawable = drawable;
  }

  @Override
  public void reset() {
    super.reset();
    mActualImageDrawable = null;
  }

  /** Shows drawable as the actual image, as a finished load does. */
  public void setActualImage(Drawable drawable, float progress, boolean immediate) {
    setImage(drawable, progress, immediate);
  }

  /** The actual image drawable last set, or null after a reset or before any image. */
  public Drawable getActualImageDrawable() {
    return mActualImageDrawable;
  }
}
