/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import androidx.core.widget.NestedScrollView;

/** A vertical scroll around one child (the fork form, with its scroll listeners and controller); nothing is mounted. */
public final class VerticalScroll extends Component {

  Component childComponent;
  boolean nestedScrollingEnabled;
  boolean scrollbarEnabled = true;
  boolean incrementalMountEnabled;
  NestedScrollView.OnScrollChangeListener onScrollChangeListener;
  ScrollStateListener scrollStateListener;
  ScrollEventsController eventsController;

  private VerticalScroll() {
    super("VerticalScroll");
  }

  public Component getChildComponent() {
    return childComponent;
  }

  public boolean isNestedScrollingEnabled() {
    return nestedScrollingEnabled;
  }

  public boolean isScrollbarEnabled() {
    return scrollbarEnabled;
  }

  public boolean isIncrementalMountEnabled() {
    return incrementalMountEnabled;
  }

  public NestedScrollView.OnScrollChangeListener getOnScrollChangeListener() {
    return onScrollChangeListener;
  }

  public ScrollStateListener getScrollStateListener() {
    return scrollStateListener;
  }

  public ScrollEventsController getEventsController() {
    return eventsController;
  }

  public static Builder create(ComponentContext c) {
    return create(c, 0, 0);
  }

  public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
    return new Builder(c, defStyleAttr, defStyleRes, new VerticalScroll());
  }

  /** Builds a {@link VerticalScroll}. */
  public static final class Builder extends Component.Builder<Builder> {
    VerticalScroll mComponent;

    Builder(ComponentContext c, int defStyleAttr, int defStyleRes, VerticalScroll component) {
      super(c, defStyleAttr, defStyleRes, component);
      mComponent = component;
    }

    @Override
    protected void setComponent(Component component) {
      mComponent = (VerticalScroll) component;
    }

    public Builder childComponent(Component childComponent) {
      mComponent.childComponent = childComponent;
      return this;
    }

    public Builder nestedScrollingEnabled(boolean nestedScrollingEnabled) {
      mComponent.nestedScrollingEnabled = nestedScrollingEnabled;
      return this;
    }

    public Builder scrollbarEnabled(boolean scrollbarEnabled) {
      mComponent.scrollbarEnabled = scrollbarEnabled;
      return this;
    }

    public Builder incrementalMountEnabled(boolean incrementalMountEnabled) {
      mComponent.incrementalMountEnabled = incrementalMountEnabled;
      return this;
    }

    public Builder onScrollChangeListener(NestedScrollView.OnScrollChangeListener onScrollChangeListener) {
      mComponent.onScrollChangeListener = onScrollChangeListener;
      return this;
    }

    public Builder scrollStateListener(ScrollStateListener scrollStateListener) {
      mComponent.scrollStateListener = scrollStateListener;
      return this;
    }

    public Builder eventsController(ScrollEventsController eventsController) {
      mComponent.eventsController = eventsController;
      return this;
    }

    public Builder childComponent(Component.Builder<?> childComponentBuilder) {
      return childComponent(childComponentBuilder == null ? null : childComponentBuilder.build());
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public VerticalScroll build() {
      // Returns the instance with no check, unlike Litho's generated builder, which throws
      // IllegalStateException when the required childComponent prop was never set.
      return mComponent;
    }
  }
}
