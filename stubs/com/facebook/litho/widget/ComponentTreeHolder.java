/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentTree;

/** One item of a {@link RecyclerBinder}: its render info, its tree and its measured size. */
public class ComponentTreeHolder {
  private RenderInfo mRenderInfo;
  private ComponentTree mComponentTree;
  private int mMeasuredWidth;
  private int mMeasuredHeight;

  ComponentTreeHolder(RenderInfo renderInfo) {
    mRenderInfo = renderInfo;
  }

  public RenderInfo getRenderInfo() {
    return mRenderInfo;
  }

  void setRenderInfo(RenderInfo renderInfo) {
    mRenderInfo = renderInfo;
    if (mComponentTree != null) {
      mComponentTree.setRoot(renderInfo.getComponent());
    }
  }

  public ComponentTree getOrCreateComponentTree(ComponentContext c) {
    if (mComponentTree == null) {
      mComponentTree = ComponentTree.create(c, mRenderInfo.getComponent()).build();
    }
    return mComponentTree;
  }

  public ComponentTree getComponentTree() {
    return mComponentTree;
  }

  public int getMeasuredWidth() {
    return mMeasuredWidth;
  }

  public int getMeasuredHeight() {
    return mMeasuredHeight;
  }

  /** Records the size a layout pass gave the item. */
  void setMeasuredHeight(int height) {
    mMeasuredHeight = height;
  }

  void setMeasuredWidth(int width) {
    mMeasuredWidth = width;
  }
}
