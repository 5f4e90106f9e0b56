/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.graphics.Rect;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the root component that a {@link LithoView} shows. The stand-in lays nothing out: it keeps
 * the root, and tells the tree's hosting-view listeners when a view takes or drops the tree.
 */
public class ComponentTree {

  private final ComponentContext mContext;
  @Nullable private volatile Component mRoot;
  private final boolean mIncrementalMountEnabled;
  @Nullable private LithoView mLithoView;
  private boolean mReleased;
  private int mWidthSpec = SizeSpec.makeSizeSpec(0, SizeSpec.UNSPECIFIED);
  private int mHeightSpec = SizeSpec.makeSizeSpec(0, SizeSpec.UNSPECIFIED);

  protected ComponentTree(Builder builder) {
    mContext = new ComponentContext(builder.context);
    mContext.setComponentTree(this);
    mRoot = builder.root;
    mIncrementalMountEnabled = builder.incrementalMount;
  }

  public static Builder create(ComponentContext context) {
    return new Builder(context);
  }

  public static Builder create(ComponentContext context, @Nullable Component root) {
    return new Builder(context).withRoot(root);
  }

  public static Builder create(ComponentContext context, Component.Builder<?> root) {
    return create(context, root.build());
  }

  public ComponentContext getContext() {
    return mContext;
  }

  @Nullable
  public Component getRoot() {
    return mRoot;
  }

  public boolean isIncrementalMountEnabled() {
    return mIncrementalMountEnabled;
  }

  @Nullable
  public LithoView getLithoView() {
    return mLithoView;
  }

  public boolean isReleased() {
    return mReleased;
  }

  public void setRoot(@Nullable Component root) {
    Component old = mRoot;
    mRoot = root;
    if (mLithoView != null && old != root) {
      notifyCleared(old);
      notifyMounted(root, mLithoView);
    }
  }

  /**
   * In this stub the root is swapped at once on the calling thread through setRoot, while real
   * Litho computes the new root's layout asynchronously on a background thread.
   */
  public void setRootAsync(@Nullable Component root) {
    setRoot(root);
  }

  public void setRootAndSizeSpec(@Nullable Component root, int widthSpec, int heightSpec) {
    mWidthSpec = widthSpec;
    mHeightSpec = heightSpec;
    setRoot(root);
  }

  /**
   * Synchronous here as well, where real Litho lays the new root out with the given specs on a
   * background thread.
   */
  public void setRootAndSizeSpecAsync(@Nullable Component root, int widthSpec, int heightSpec) {
    setRootAndSizeSpec(root, widthSpec, heightSpec);
  }

  public void setSizeSpec(int widthSpec, int heightSpec) {
    mWidthSpec = widthSpec;
    mHeightSpec = heightSpec;
  }

  /** The width spec last set, or UNSPECIFIED. */
  public int getWidthSpec() {
    return mWidthSpec;
  }

  public int getHeightSpec() {
    return mHeightSpec;
  }

  /** The bounds of the component with the handle, relative to the hosting view: none is laid out. */
  public <T> Rect getBoundsByHandle(@Nullable Handle handle, @Nullable T extra) {
    return new Rect();
  }

  public void release() {
    mReleased = true;
    if (mLithoView != null) {
      mLithoView.setComponentTree(null);
    }
    mRoot = null;
  }

  void attachToView(@Nullable LithoView view) {
    if (mLithoView == view) {
      return;
    }
    if (mLithoView != null) {
      notifyCleared(mRoot);
    }
    mLithoView = view;
    if (view != null) {
      notifyMounted(mRoot, view);
    }
  }

  private void notifyMounted(@Nullable Component root, LithoView view) {
    for (OnTreeHostingViewMountListener l : listeners(root)) {
      l.onLithoViewMounted(view);
    }
  }

  private void notifyCleared(@Nullable Component root) {
    for (OnTreeHostingViewMountListener l : listeners(root)) {
      l.onLithoViewCleared();
    }
  }

  /** The hosting-view listeners set on the root and on the components of its containers. */
  private static List<OnTreeHostingViewMountListener> listeners(@Nullable Component root) {
    List<OnTreeHostingViewMountListener> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(@Nullable Component c, List<OnTreeHostingViewMountListener> out) {
    if (c == null) {
      return;
    }
    Object l = c.getCommonProp("treeHostingViewMountListener");
    if (l instanceof OnTreeHostingViewMountListener) {
      out.add((OnTreeHostingViewMountListener) l);
    }
    List<Component> children = null;
    if (c instanceof Row) {
      children = ((Row) c).getChildren();
    } else if (c instanceof Column) {
      children = ((Column) c).getChildren();
    }
    if (children != null) {
      for (Component child : children) {
        collect(child, out);
      }
    }
  }

  /** Builds a {@link ComponentTree}. */
  public static class Builder {
    final ComponentContext context;
    @Nullable Component root;
    boolean incrementalMount = true;

    protected Builder(ComponentContext context) {
      this.context = context;
    }

    public Builder withRoot(@Nullable Component root) {
      this.root = root;
      return this;
    }

    public Builder incrementalMount(boolean enabled) {
      this.incrementalMount = enabled;
      return this;
    }

    public ComponentTree build() {
      return new ComponentTree(this);
    }
  }
}
