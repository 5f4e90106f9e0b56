/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.widget;

/** Settings of the binder behind a list. */
public class RecyclerBinderConfiguration {
  private final float mRangeRatio;

  RecyclerBinderConfiguration(float rangeRatio) {
    mRangeRatio = rangeRatio;
  }

  public float getRangeRatio() {
    return mRangeRatio;
  }

  public static Builder create() {
    return new Builder();
  }

  /** Builds a {@link RecyclerBinderConfiguration}. */
  public static class Builder {
    private float mRangeRatio = 4f;

    public Builder rangeRatio(float rangeRatio) {
      mRangeRatio = rangeRatio;
      return this;
    }

    public RecyclerBinderConfiguration build() {
      return new RecyclerBinderConfiguration(mRangeRatio);
    }
  }
}
