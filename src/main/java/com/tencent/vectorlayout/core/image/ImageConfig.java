/*
 * Immutable set of image display options, made through a fluent Builder: scale type, shape type,
 * corner radius and two focus values. build copies the builder's current fields into a new
 * ImageConfig, so changing the builder afterwards does not alter configs already built. No setter
 * checks the range of its value.
 */
package com.tencent.vectorlayout.core.image;

import android.widget.ImageView;

public class ImageConfig {

  /**
   * Scale type is kept as the ordinal of ImageView.ScaleType, not as the enum itself.
   */
  private int mScaleType;
  private int mShapeType;
  private float mCornerRadius;
  private float mFocusX;
  private float mFocusY;

  public float getCornerRadius() {
    return mCornerRadius;
  }

  public float getFocusX() {
    return mFocusX;
  }

  public float getFocusY() {
    return mFocusY;
  }

  public int getScaleType() {
    return mScaleType;
  }

  public int getShapeType() {
    return mShapeType;
  }

  @Override
  public String toString() {
    return "ImageConfig{" +
        "mScaleType=" + mScaleType +
        ", mShapeType=" + mShapeType +
        ", mCornerRadius=" + mCornerRadius +
        ", mFocusX=" + mFocusX +
        ", mFocusY=" + mFocusY +
        '}';
  }

  /**
   * Private, so an instance can only be made through Builder.build.
   */
  private ImageConfig(Builder builder) {
    mScaleType = builder.mScaleType;
    mShapeType = builder.mShapeType;
    mCornerRadius = builder.mCornerRadius;
    mFocusX = builder.mFocusX;
    mFocusY = builder.mFocusY;
  }

  public static final class Builder {

    private int mScaleType;
    private int mShapeType;
    private float mCornerRadius;
    private float mFocusX;
    private float mFocusY;

    public Builder() {
      // These defaults apply to any field that is not set before build, so new Builder().build()
      // gives CENTER_CROP, shape 0, radius 12.0 and both focus values 0.5.
      mScaleType = ImageView.ScaleType.CENTER_CROP.ordinal();
      mShapeType = 0;
      mCornerRadius = 12.0f;
      mFocusX = 0.5f;
      mFocusY = 0.5f;
    }

    public Builder scaleType(int scaleType) {
      mScaleType = scaleType;
      return this;
    }

    public Builder shapeType(int shapeType) {
      mShapeType = shapeType;
      return this;
    }

    public Builder cornerRadius(float cornerRadius) {
      mCornerRadius = cornerRadius;
      return this;
    }

    public Builder focusX(float focusX) {
      mFocusX = focusX;
      return this;
    }

    public Builder focusY(float focusY) {
      mFocusY = focusY;
      return this;
    }

    public ImageConfig build() {
      return new ImageConfig(this);
    }
  }
}
