/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

/** A horizontal scroll around one child (the fork form, with its scroll listeners and controller); nothing is mounted. */
public final class HorizontalScroll extends Component {

  Component contentProps;
  boolean scrollbarEnabled = true;
  boolean incrementalMountEnabled;
  LithoHorizontalScrollView.OnScrollChangeListener onScrollChangeListener;
  ScrollStateListener scrollStateListener;
  ScrollEventsController eventsController;

  private HorizontalScroll() {
    super("HorizontalScroll");
  }

  public Component getContentProps() {
    return contentProps;
  }

  public boolean isScrollbarEnabled() {
    return scrollbarEnabled;
  }

  public boolean isIncrementalMountEnabled() {
    return incrementalMountEnabled;
  }

  public LithoHorizontalScrollView.OnScrollChangeListener getOnScrollChangeListener() {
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
    return new Builder(c, defStyleAttr, defStyleRes, new HorizontalScroll());
  }

  /** Builds a {@link HorizontalScroll}. */
  public static final class Builder extends Component.Builder<Builder> {
    HorizontalScroll mComponent;

    Builder(ComponentContext c, int defStyleAttr, int defStyleRes, HorizontalScroll component) {
      super(c, defStyleAttr, defStyleRes, component);
      mComponent = component;
    }

    @Override
    protected void setComponent(Component component) {
      mComponent = (HorizontalScroll) component;
    }

    public Builder contentProps(Component contentProps) {
      mComponent.contentProps = contentProps;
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

    public Builder onScrollChangeListener(LithoHorizontalScrollView.OnScrollChangeListener onScrollChangeListener) {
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

    public Builder contentProps(Component.Builder<?> contentPropsBuilder) {
      return contentProps(contentPropsBuilder == null ? null : contentPropsBuilder.build());
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public HorizontalScroll build() {
      // Returns the component with no required-prop check, so contentProps may be null; Litho's
      // generated builder throws an IllegalStateException when a required prop such as
      // contentProps is missing.
      return mComponent;
    }
  }
}
