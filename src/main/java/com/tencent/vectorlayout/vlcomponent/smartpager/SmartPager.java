package com.tencent.vectorlayout.vlcomponent.smartpager;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;
import com.facebook.yoga.YogaDirection;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.viewpager.OnPageChangeListener;
import com.tencent.vectorlayout.vlcomponent.viewpager.VLViewPager;

import java.util.List;

/**
 * The smart pager component: a VLViewPager of the children that starts at initialPageIndex (the
 * events controller takes the initial page before the pager first mounts).
 */
@Generated
public final class SmartPager extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = true)
  List<Component.Builder<?>> children;

  @Prop(resType = ResType.NONE, optional = true)
  YogaDirection direction;

  @Prop(resType = ResType.NONE, optional = true)
  int initialPageIndex;

  @Prop(resType = ResType.NONE, optional = true)
  boolean autoPlay;

  @Prop(resType = ResType.NONE, optional = true)
  int interval;

  @Prop(resType = ResType.NONE, optional = true)
  boolean circular;

  @Prop(resType = ResType.NONE, optional = true)
  int pageGap;

  @Prop(resType = ResType.NONE, optional = true)
  boolean scrollEnable = true;

  @Prop(resType = ResType.NONE, optional = true)
  int previousMargin;

  @Prop(resType = ResType.NONE, optional = true)
  int nextMargin;

  @Prop(resType = ResType.NONE, optional = true)
  OnPageChangeListener pageChangeListener;

  @Prop(resType = ResType.NONE, optional = true)
  SmartPagerEventsController eventsController;

  @Prop(resType = ResType.NONE, optional = true)
  VLLithoEventCallback eventCallback;

  private SmartPager() {
    super("SmartPager");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    if (eventsController != null) {
      eventsController.applyInitialPage(initialPageIndex);
    }
    return VLViewPager.create(c)
        .children(children)
        .direction(direction)
        .autoPlay(autoPlay)
        .interval(interval)
        .circular(circular)
        .pageGap(pageGap)
        .scrollEnable(scrollEnable)
        .previousMargin(previousMargin)
        .nextMargin(nextMargin)
        .pageChangeListener(pageChangeListener)
        .eventsController(eventsController)
        .eventCallback(eventCallback)
        .build();
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    return new Builder(context, defStyleAttr, defStyleRes, new SmartPager());
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    SmartPager mSmartPager;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, SmartPager smartPagerRef) {
      super(context, defStyleAttr, defStyleRes, smartPagerRef);
      mSmartPager = smartPagerRef;
    }

    @Override
    protected void setComponent(Component component) {
      mSmartPager = (SmartPager) component;
    }

    @PropSetter(value = "children", required = false)
    public Builder children(List<Component.Builder<?>> children) {
      this.mSmartPager.children = children;
      return this;
    }

    @PropSetter(value = "direction", required = false)
    public Builder direction(YogaDirection direction) {
      this.mSmartPager.direction = direction;
      return this;
    }

    @PropSetter(value = "initialPageIndex", required = false)
    public Builder initialPageIndex(int initialPageIndex) {
      this.mSmartPager.initialPageIndex = initialPageIndex;
      return this;
    }

    @PropSetter(value = "autoPlay", required = false)
    public Builder autoPlay(boolean autoPlay) {
      this.mSmartPager.autoPlay = autoPlay;
      return this;
    }

    @PropSetter(value = "interval", required = false)
    public Builder interval(int interval) {
      this.mSmartPager.interval = interval;
      return this;
    }

    @PropSetter(value = "circular", required = false)
    public Builder circular(boolean circular) {
      this.mSmartPager.circular = circular;
      return this;
    }

    @PropSetter(value = "pageGap", required = false)
    public Builder pageGap(int pageGap) {
      this.mSmartPager.pageGap = pageGap;
      return this;
    }

    @PropSetter(value = "scrollEnable", required = false)
    public Builder scrollEnable(boolean scrollEnable) {
      this.mSmartPager.scrollEnable = scrollEnable;
      return this;
    }

    @PropSetter(value = "previousMargin", required = false)
    public Builder previousMargin(int previousMargin) {
      this.mSmartPager.previousMargin = previousMargin;
      return this;
    }

    @PropSetter(value = "nextMargin", required = false)
    public Builder nextMargin(int nextMargin) {
      this.mSmartPager.nextMargin = nextMargin;
      return this;
    }

    @PropSetter(value = "pageChangeListener", required = false)
    public Builder pageChangeListener(OnPageChangeListener pageChangeListener) {
      this.mSmartPager.pageChangeListener = pageChangeListener;
      return this;
    }

    @PropSetter(value = "eventsController", required = false)
    public Builder eventsController(SmartPagerEventsController eventsController) {
      this.mSmartPager.eventsController = eventsController;
      return this;
    }

    @PropSetter(value = "eventCallback", required = false)
    public Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mSmartPager.eventCallback = eventCallback;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public SmartPager build() {
      return mSmartPager;
    }
  }
}
