/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * The view that shows a {@link ComponentTree}. The stand-in renders nothing of the tree: it keeps
 * the tree, and lays out the views added to it over its whole area.
 */
public class LithoView extends ViewGroup {

  @Nullable private ComponentTree mComponentTree;
  private final ComponentContext mComponentContext;

  public LithoView(Context context) {
    this(context, (AttributeSet) null);
  }

  public LithoView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mComponentContext = new ComponentContext(context);
  }

  public LithoView(ComponentContext context) {
    this(context.getAndroidContext());
  }

  public static LithoView create(Context context, Component component) {
    return create(new ComponentContext(context), component);
  }

  public static LithoView create(ComponentContext context, Component component) {
    LithoView view = new LithoView(context);
    view.setComponentTree(ComponentTree.create(context, component).build());
    return view;
  }

  public ComponentContext getComponentContext() {
    return mComponentContext;
  }

  @Nullable
  public ComponentTree getComponentTree() {
    return mComponentTree;
  }

  public void setComponentTree(@Nullable ComponentTree componentTree) {
    if (mComponentTree == componentTree) {
      return;
    }
    ComponentTree old = mComponentTree;
    mComponentTree = componentTree;
    if (old != null) {
      old.attachToView(null);
    }
    if (componentTree != null) {
      if (componentTree.getLithoView() != null && componentTree.getLithoView() != this) {
        componentTree.getLithoView().setComponentTree(null);
      }
      componentTree.attachToView(this);
    }
    requestLayout();
  }

  public void setComponent(@Nullable Component component) {
    if (mComponentTree == null) {
      setComponentTree(ComponentTree.create(mComponentContext, component).build());
    } else {
      mComponentTree.setRoot(component);
    }
  }

  /**
   * Runs synchronously here, exactly as setComponent does, while real Litho computes the new
   * component's layout on a background thread.
   */
  public void setComponentAsync(@Nullable Component component) {
    setComponent(component);
  }

  /** Visible bounds changed: nothing is mounted incrementally, so there is nothing to update. */
  public void notifyVisibleBoundsChanged() {}

  public void unmountAllItems() {
    removeAllViews();
  }

  public void release() {
    setComponentTree(null);
    removeAllViews();
  }

  /**
   * The stub takes the default size from the measure specs and stretches every child to it, while
   * a real LithoView measures itself from the laid-out component tree.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.measure(
          MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).layout(0, 0, r - l, b - t);
    }
  }
}
