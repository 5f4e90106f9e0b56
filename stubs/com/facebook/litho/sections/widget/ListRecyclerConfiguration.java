/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import com.facebook.litho.widget.LayoutInfo;
import com.facebook.litho.widget.LinearLayoutInfo;

/** A linear list's configuration. */
public class ListRecyclerConfiguration implements RecyclerConfiguration {
  private final int mOrientation;
  private final boolean mReverseLayout;
  @Nullable private final LinearLayoutInfoFactory mLinearLayoutInfoFactory;
  private final RecyclerBinderConfiguration mRecyclerBinderConfiguration;

  ListRecyclerConfiguration(Builder b) {
    mOrientation = b.orientation;
    mReverseLayout = b.reverseLayout;
    mLinearLayoutInfoFactory = b.linearLayoutInfoFactory;
    mRecyclerBinderConfiguration = b.recyclerBinderConfiguration;
  }

  public static Builder create() {
    return new Builder();
  }

  @Override
  public int getOrientation() {
    return mOrientation;
  }

  @Override
  public boolean getReverseLayout() {
    return mReverseLayout;
  }

  @Override
  public RecyclerBinderConfiguration getRecyclerBinderConfiguration() {
    return mRecyclerBinderConfiguration;
  }

  @Override
  public LayoutInfo getLayoutInfo(Context context) {
    if (mLinearLayoutInfoFactory != null) {
      return mLinearLayoutInfoFactory.createLinearLayoutInfo(context, mOrientation, mReverseLayout, false);
    }
    return new LinearLayoutInfo(new LinearLayoutManager(context, mOrientation, mReverseLayout));
  }

  /** Builds a {@link ListRecyclerConfiguration}. */
  public static class Builder {
    int orientation = OrientationHelper.VERTICAL;
    boolean reverseLayout;
    @Nullable LinearLayoutInfoFactory linearLayoutInfoFactory;
    RecyclerBinderConfiguration recyclerBinderConfiguration = RecyclerBinderConfiguration.create().build();

    public Builder orientation(int orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder reverseLayout(boolean reverseLayout) {
      this.reverseLayout = reverseLayout;
      return this;
    }

    public Builder linearLayoutInfoFactory(@Nullable LinearLayoutInfoFactory factory) {
      this.linearLayoutInfoFactory = factory;
      return this;
    }

    public Builder recyclerBinderConfiguration(RecyclerBinderConfiguration configuration) {
      this.recyclerBinderConfiguration = configuration;
      return this;
    }

    public ListRecyclerConfiguration build() {
      return new ListRecyclerConfiguration(this);
    }
  }
}
