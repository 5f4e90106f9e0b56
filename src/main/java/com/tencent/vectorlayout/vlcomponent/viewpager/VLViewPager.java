package com.tencent.vectorlayout.vlcomponent.viewpager;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;
import com.facebook.yoga.YogaDirection;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import java.util.List;

/**
 * The pager component of a card: one page per child, wrapping MountableViewPager and handing its
 * clicks and visibility to the node's event callback.
 * <p>
 * @prop-optional autoPlay boolean 
 * @prop-optional children java.util.List<com.facebook.litho.Component.Builder<?>> 
 * @prop-optional circular boolean 
 * @prop-optional direction com.facebook.yoga.YogaDirection 
 * @prop-optional eventCallback com.tencent.vectorlayout.core.event.VLLithoEventCallback 
 * @prop-optional eventsController com.tencent.vectorlayout.vlcomponent.viewpager.ViewPagerEventsController 
 * @prop-optional interval int 
 * @prop-optional nextMargin int 
 * @prop-optional pageChangeListener com.tencent.vectorlayout.vlcomponent.viewpager.OnPageChangeListener 
 * @prop-optional pageGap int 
 * @prop-optional previousMargin int 
 * @prop-optional scrollEnable boolean 
 *
 * @see com.tencent.vectorlayout.vlcomponent.viewpager.VLViewPagerSpec
 */
@Generated
public final class VLViewPager extends SpecGeneratedComponent {
  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  boolean autoPlay;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 5
  )
  List<Component.Builder<?>> children;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  boolean circular;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  YogaDirection direction;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  VLLithoEventCallback eventCallback;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  ViewPagerEventsController eventsController;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int interval;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int nextMargin;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  OnPageChangeListener pageChangeListener;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int pageGap;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int previousMargin;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  boolean scrollEnable = VLViewPagerSpec.scrollEnable;

  private VLViewPager() {
    super("VLViewPager");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    Component _result;
    _result = VLViewPagerSpec.onCreateLayout(
      c,
      children,
      circular,
      autoPlay,
      interval,
      previousMargin,
      nextMargin,
      pageGap,
      direction,
      scrollEnable,
      pageChangeListener,
      eventsController,
      eventCallback);
    return _result;
  }

  private void onClick(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLViewPager _ref = (VLViewPager) _abstract;
    VLViewPagerSpec.onClick(
      c,
      callback);
  }

  private void onVisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLViewPager _ref = (VLViewPager) _abstract;
    VLViewPagerSpec.onVisible(
      c,
      callback);
  }

  private void onInvisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLViewPager _ref = (VLViewPager) _abstract;
    VLViewPagerSpec.onInvisible(
      c,
      callback);
  }

  public static EventHandler<ClickEvent> onClick(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLViewPager.class, "VLViewPager", c, -1351902487, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<VisibleEvent> onVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLViewPager.class, "VLViewPager", c, 1803022739, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLViewPager.class, "VLViewPager", c, -1932591986, new Object[] {
          c,
          callback,
        });
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    int id = eventHandler.id;
    switch (id) {
      case -1351902487: {
        ClickEvent _event = (ClickEvent) eventState;
        onClick(
              eventHandler.mHasEventDispatcher,
              (ComponentContext) eventHandler.params[0],
              (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case 1803022739: {
        VisibleEvent _event = (VisibleEvent) eventState;
        onVisible(
              eventHandler.mHasEventDispatcher,
              (ComponentContext) eventHandler.params[0],
              (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case -1932591986: {
        InvisibleEvent _event = (InvisibleEvent) eventState;
        onInvisible(
              eventHandler.mHasEventDispatcher,
              (ComponentContext) eventHandler.params[0],
              (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case -1048037474: {
        dispatchErrorEvent((com.facebook.litho.ComponentContext) eventHandler.params[0], (com.facebook.litho.ErrorEvent) eventState);
        return null;
      }
      default:
          return null;
    }
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    VLViewPager instance = new VLViewPager();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    VLViewPager mVLViewPager;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        VLViewPager vLViewPagerRef) {
      super(context, defStyleAttr, defStyleRes, vLViewPagerRef);
      mVLViewPager = vLViewPagerRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mVLViewPager = (VLViewPager) component;
    }

    @PropSetter(
        value = "autoPlay",
        required = false
    )
    public Builder autoPlay(boolean autoPlay) {
      this.mVLViewPager.autoPlay = autoPlay;
      return this;
    }

    @PropSetter(
        value = "children",
        required = false
    )
    public Builder children(List<Component.Builder<?>> children) {
      this.mVLViewPager.children = children;
      return this;
    }

    @PropSetter(
        value = "circular",
        required = false
    )
    public Builder circular(boolean circular) {
      this.mVLViewPager.circular = circular;
      return this;
    }

    @PropSetter(
        value = "direction",
        required = false
    )
    public Builder direction(YogaDirection direction) {
      this.mVLViewPager.direction = direction;
      return this;
    }

    @PropSetter(
        value = "eventCallback",
        required = false
    )
    public Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLViewPager.eventCallback = eventCallback;
      return this;
    }

    @PropSetter(
        value = "eventsController",
        required = false
    )
    public Builder eventsController(ViewPagerEventsController eventsController) {
      this.mVLViewPager.eventsController = eventsController;
      return this;
    }

    @PropSetter(
        value = "interval",
        required = false
    )
    public Builder interval(int interval) {
      this.mVLViewPager.interval = interval;
      return this;
    }

    @PropSetter(
        value = "nextMargin",
        required = false
    )
    public Builder nextMargin(int nextMargin) {
      this.mVLViewPager.nextMargin = nextMargin;
      return this;
    }

    @PropSetter(
        value = "pageChangeListener",
        required = false
    )
    public Builder pageChangeListener(OnPageChangeListener pageChangeListener) {
      this.mVLViewPager.pageChangeListener = pageChangeListener;
      return this;
    }

    @PropSetter(
        value = "pageGap",
        required = false
    )
    public Builder pageGap(int pageGap) {
      this.mVLViewPager.pageGap = pageGap;
      return this;
    }

    @PropSetter(
        value = "previousMargin",
        required = false
    )
    public Builder previousMargin(int previousMargin) {
      this.mVLViewPager.previousMargin = previousMargin;
      return this;
    }

    @PropSetter(
        value = "scrollEnable",
        required = false
    )
    public Builder scrollEnable(boolean scrollEnable) {
      this.mVLViewPager.scrollEnable = scrollEnable;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public VLViewPager build() {
      return mVLViewPager;
    }
  }
}
