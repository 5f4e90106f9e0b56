/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.widget;

import androidx.recyclerview.widget.RecyclerView;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.sections.Section;
import com.facebook.litho.widget.PullToRefreshEventsController;

/**
 * A list of the items a section makes (the fork's props: header, footer, pull-to-refresh). The
 * stand-in keeps the props; it mounts no RecyclerView.
 */
public final class RecyclerCollectionComponent extends Component {

  boolean disablePTR;
  /**
   * Left null unless set; in Litho, an unset recyclerConfiguration falls back to a default
   * vertical list configuration.
   */
  RecyclerConfiguration recyclerConfiguration;
  boolean clipToPadding = true;
  int leftPaddingPx;
  int rightPaddingPx;
  int topPaddingPx;
  int bottomPaddingPx;
  RecyclerView.ItemDecoration itemDecoration;
  Section section;
  RecyclerView.OnScrollListener onScrollListener;
  RecyclerView.OnChildAttachStateChangeListener childAttachStateListener;
  RecyclerCollectionEventsController eventsController;
  boolean nestedScrollingEnabled = true;
  boolean hasHeader;
  boolean hasFooter;
  PullToRefreshEventsController pullToRefreshEventsController;

  private RecyclerCollectionComponent() {
    super("RecyclerCollectionComponent");
  }

  public boolean isDisablePTR() {
    return disablePTR;
  }

  public RecyclerConfiguration getRecyclerConfiguration() {
    return recyclerConfiguration;
  }

  public boolean isClipToPadding() {
    return clipToPadding;
  }

  public int getLeftPaddingPx() {
    return leftPaddingPx;
  }

  public int getRightPaddingPx() {
    return rightPaddingPx;
  }

  public int getTopPaddingPx() {
    return topPaddingPx;
  }

  public int getBottomPaddingPx() {
    return bottomPaddingPx;
  }

  public RecyclerView.ItemDecoration getItemDecoration() {
    return itemDecoration;
  }

  public Section getSection() {
    return section;
  }

  public RecyclerView.OnScrollListener getOnScrollListener() {
    return onScrollListener;
  }

  public RecyclerView.OnChildAttachStateChangeListener getChildAttachStateListener() {
    return childAttachStateListener;
  }

  public RecyclerCollectionEventsController getEventsController() {
    return eventsController;
  }

  public boolean isNestedScrollingEnabled() {
    return nestedScrollingEnabled;
  }

  public boolean isHasHeader() {
    return hasHeader;
  }

  public boolean isHasFooter() {
    return hasFooter;
  }

  public PullToRefreshEventsController getPullToRefreshEventsController() {
    return pullToRefreshEventsController;
  }

  public static Builder create(ComponentContext c) {
    return create(c, 0, 0);
  }

  public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
    return new Builder(c, defStyleAttr, defStyleRes, new RecyclerCollectionComponent());
  }

  /** Builds a {@link RecyclerCollectionComponent}. */
  public static final class Builder extends Component.Builder<Builder> {
    RecyclerCollectionComponent mComponent;

    Builder(ComponentContext c, int defStyleAttr, int defStyleRes, RecyclerCollectionComponent component) {
      super(c, defStyleAttr, defStyleRes, component);
      mComponent = component;
    }

    @Override
    protected void setComponent(Component component) {
      mComponent = (RecyclerCollectionComponent) component;
    }

    public Builder disablePTR(boolean disablePTR) {
      mComponent.disablePTR = disablePTR;
      return this;
    }

    public Builder recyclerConfiguration(RecyclerConfiguration recyclerConfiguration) {
      mComponent.recyclerConfiguration = recyclerConfiguration;
      return this;
    }

    public Builder clipToPadding(boolean clipToPadding) {
      mComponent.clipToPadding = clipToPadding;
      return this;
    }

    public Builder leftPaddingPx(int leftPaddingPx) {
      mComponent.leftPaddingPx = leftPaddingPx;
      return this;
    }

    public Builder rightPaddingPx(int rightPaddingPx) {
      mComponent.rightPaddingPx = rightPaddingPx;
      return this;
    }

    public Builder topPaddingPx(int topPaddingPx) {
      mComponent.topPaddingPx = topPaddingPx;
      return this;
    }

    public Builder bottomPaddingPx(int bottomPaddingPx) {
      mComponent.bottomPaddingPx = bottomPaddingPx;
      return this;
    }

    public Builder itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
      mComponent.itemDecoration = itemDecoration;
      return this;
    }

    public Builder section(Section section) {
      mComponent.section = section;
      return this;
    }

    public Builder onScrollListener(RecyclerView.OnScrollListener onScrollListener) {
      mComponent.onScrollListener = onScrollListener;
      return this;
    }

    public Builder childAttachStateListener(RecyclerView.OnChildAttachStateChangeListener childAttachStateListener) {
      mComponent.childAttachStateListener = childAttachStateListener;
      return this;
    }

    public Builder eventsController(RecyclerCollectionEventsController eventsController) {
      mComponent.eventsController = eventsController;
      return this;
    }

    public Builder nestedScrollingEnabled(boolean nestedScrollingEnabled) {
      mComponent.nestedScrollingEnabled = nestedScrollingEnabled;
      return this;
    }

    public Builder hasHeader(boolean hasHeader) {
      mComponent.hasHeader = hasHeader;
      return this;
    }

    public Builder hasFooter(boolean hasFooter) {
      mComponent.hasFooter = hasFooter;
      return this;
    }

    public Builder pullToRefreshEventsController(PullToRefreshEventsController pullToRefreshEventsController) {
      mComponent.pullToRefreshEventsController = pullToRefreshEventsController;
      return this;
    }

    public Builder section(Section.Builder<?> sectionBuilder) {
      return section(sectionBuilder == null ? null : sectionBuilder.build());
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public RecyclerCollectionComponent build() {
      // Returns the component as built, with no check that required props were set; Litho's
      // generated builder throws an IllegalStateException when a required prop such as section is
      // missing.
      return mComponent;
    }
  }
}
