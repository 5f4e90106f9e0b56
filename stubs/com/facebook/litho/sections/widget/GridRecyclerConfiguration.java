/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import com.facebook.litho.widget.GridLayoutInfo;
import com.facebook.litho.widget.LayoutInfo;

/** A grid list's configuration. */
public class GridRecyclerConfiguration implements RecyclerConfiguration {
  private final int mOrientation;
  private final boolean mReverseLayout;
  private final int mNumColumns;
  @Nullable private final GridLayoutInfoFactory mGridLayoutInfoFactory;
  private final RecyclerBinderConfiguration mRecyclerBinderConfiguration;

  GridRecyclerConfiguration(Builder b) {
    mOrientation = b.orientation;
    mReverseLayout = b.reverseLayout;
    mNumColumns = b.numColumns;
    mGridLayoutInfoFactory = b.gridLayoutInfoFactory;
    mRecyclerBinderConfiguration = b.recyclerBinderConfiguration;
  }

  public static Builder create() {
    return new Builder();
  }

  public int getNumColumns() {
    return mNumColumns;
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
    if (mGridLayoutInfoFactory != null) {
      return mGridLayoutInfoFactory.createGridLayoutInfo(
          context, mNumColumns, mOrientation, mReverseLayout, false);
    }
    return new GridLayoutInfo(new GridLayoutManager(context, mNumColumns, mOrientation, mReverseLayout));
  }

  /** Builds a {@link GridRecyclerConfiguration}. */
  public static class Builder {
    int orientation = OrientationHelper.VERTICAL;
    boolean reverseLayout;
    int numColumns = 2;
    @Nullable GridLayoutInfoFactory gridLayoutInfoFactory;
    RecyclerBinderConfiguration recyclerBinderConfiguration = RecyclerBinderConfiguration.create().build();

    public Builder orientation(int orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder reverseLayout(boolean reverseLayout) {
      this.reverseLayout = reverseLayout;
      return this;
    }

    public Builder numColumns(int numColumns) {
      this.numColumns = numColumns;
      return this;
    }

    public Builder gridLayoutInfoFactory(@Nullable GridLayoutInfoFactory factory) {
      this.gridLayoutInfoFactory = factory;
      return this;
    }

    public Builder recyclerBinderConfiguration(RecyclerBinderConfiguration configuration) {
      this.recyclerBinderConfiguration = configuration;
      return this;
    }

    public GridRecyclerConfiguration build() {
      return new GridRecyclerConfiguration(this);
    }
  }
}
