/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import androidx.recyclerview.widget.RecyclerView;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import java.util.ArrayList;
import java.util.List;

/** Holds the items of a list, one {@link ComponentTreeHolder} each; it lays none of them out. */
public class RecyclerBinder implements Binder<RecyclerView> {

  private final ComponentContext mContext;
  private final List<ComponentTreeHolder> mHolders = new ArrayList<>();
  private RecyclerView mMountedView;

  /**
   * The builder is ignored here; Litho's RecyclerBinder takes its layout info and other settings
   * from it.
   */
  RecyclerBinder(Builder builder, ComponentContext c) {
    mContext = c;
  }

  public ComponentContext getComponentContext() {
    return mContext;
  }

  public void insertItemAt(int position, Component component) {
    insertItemAt(position, ComponentRenderInfo.create().component(component).build());
  }

  public void insertItemAt(int position, RenderInfo renderInfo) {
    mHolders.add(position, new ComponentTreeHolder(renderInfo));
  }

  public void updateItemAt(int position, Component component) {
    updateItemAt(position, ComponentRenderInfo.create().component(component).build());
  }

  public void updateItemAt(int position, RenderInfo renderInfo) {
    mHolders.get(position).setRenderInfo(renderInfo);
  }

  public void removeItemAt(int position) {
    mHolders.remove(position);
  }

  public void moveItem(int fromPosition, int toPosition) {
    mHolders.add(toPosition, mHolders.remove(fromPosition));
  }

  public int getItemCount() {
    return mHolders.size();
  }

  public RenderInfo getRenderInfoAt(int position) {
    return mHolders.get(position).getRenderInfo();
  }

  public ComponentTreeHolder getComponentTreeHolderAt(int position) {
    return mHolders.get(position);
  }

  @Override
  public void mount(RecyclerView view) {
    // Only records the view; Litho's mount also gives the view its layout manager and adapter.
    mMountedView = view;
  }

  @Override
  public void unmount(RecyclerView view) {
    if (mMountedView == view) {
      mMountedView = null;
    }
  }

  @Override
  public void bind(RecyclerView view) {}

  @Override
  public void unbind(RecyclerView view) {}

  /** Builds a {@link RecyclerBinder}. */
  public static class Builder {
    public RecyclerBinder build(ComponentContext c) {
      return new RecyclerBinder(this, c);
    }
  }
}
