/*
 * Holds the props of a scroll component and passes them, in a fixed order, to
 * VLScrollSpec.onCreateLayout when Litho lays it out. The onInvisible and onTraverseVisible
 * factories build event handlers that carry a numeric id and a {context, callback} pair. When
 * Litho dispatches an event, dispatchOnEventImpl matches the id and forwards the call to the
 * VLScrollSpec method of the same name. Error events go to Component.dispatchErrorEvent instead.
 */
package com.tencent.vectorlayout.vlcomponent.scrollview;

import androidx.core.widget.NestedScrollView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.TraverseVisibleEvent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.widget.LithoHorizontalScrollView;
import com.facebook.litho.widget.ScrollEventsController;
import com.facebook.litho.widget.ScrollStateListener;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;

import java.util.List;

/**
 * Litho component of VLScrollSpec: the Builder stores the props, which are passed by position to
 * VLScrollSpec.onCreateLayout. Unset props keep the spec's @PropDefault values.
 */
public final class VLScroll extends SpecGeneratedComponent {
  /**
   * scrollbarEnabled has no initializer, so it is false unless the builder sets it.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public boolean scrollbarEnabled;

  /**
   * Listener and controller props are null when not set.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public ScrollStateListener scrollStateListener;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public LithoHorizontalScrollView.OnScrollChangeListener horizontalListener;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public NestedScrollView.OnScrollChangeListener verticalListener;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public ScrollEventsController eventsController;

  /**
   * The setter assigns the caller's list itself to this field, so later changes to that list are
   * seen here.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 5)
  public List<Component.Builder<?>> children;

  /**
   * yogaJustify has no spec default, so it stays null unless set.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public YogaJustify yogaJustify;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public YogaAlign yogaAlign = VLScrollSpec.yogaAlign;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public YogaFlexDirection flexDirection = VLScrollSpec.flexDirection;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public YogaDirection direction = VLScrollSpec.direction;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public boolean clipChildren = VLScrollSpec.clipChildren;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public VLLithoEventCallback eventCallback;

  /**
   * The constructor is private, so instances come only from create, which pairs each one with its
   * Builder.
   */
  private VLScroll() {
    super("VLScroll");
  }

  @Override
  public Component onCreateLayout(ComponentContext c) {
    // Arguments follow the parameter order of VLScrollSpec.onCreateLayout.
    return VLScrollSpec.onCreateLayout(c, scrollbarEnabled, scrollStateListener, horizontalListener,
        verticalListener, eventsController, children, yogaJustify, yogaAlign, flexDirection, direction,
        clipChildren, eventCallback);
  }

  @Override
  public Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    // Each case id is the one passed to newEventHandler below; params hold {c, callback}.
    switch (eventHandler.id) {
      // Invisible event: params[0] and params[1] are the context and callback captured by
      // onInvisible(c, callback).
      case -1932591986: {
        onInvisible(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0],
            (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      // Traverse-visible event: the toggle flag comes from the event object, while the context and
      // callback come from the handler's params.
      case 2133651137: {
        TraverseVisibleEvent event = (TraverseVisibleEvent) eventState;
        onTraverseVisible(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0],
            event.toggleVisible, (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      // Error events go to Litho's default error dispatch with the handler's context.
      case -1048037474: {
        Component.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
        break;
      }
    }
    // Unknown ids and the error case both end here; no handler in this class returns a value.
    return null;
  }

  public static VLScroll.Builder create(ComponentContext context) {
    // Passing zero for both style arguments means no default style attribute and no style
    // resource.
    return create(context, 0, 0);
  }

  public static VLScroll.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    // Each builder gets a fresh VLScroll, so two builders never share props.
    return new VLScroll.Builder(context, defStyleAttr, defStyleRes, new VLScroll());
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c, VLLithoEventCallback callback) {
    // This id must equal the invisible case in dispatchOnEventImpl. If one changes without the
    // other, invisible events no longer reach the spec.
    return Component.newEventHandler(VLScroll.class, "VLScroll", c, -1932591986, new Object[]{c, callback});
  }

  public static EventHandler<TraverseVisibleEvent> onTraverseVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    // The same pairing applies to the traverse-visible case.
    return Component.newEventHandler(VLScroll.class, "VLScroll", c, 2133651137, new Object[]{c, callback});
  }

  /**
   * The dispatcher argument is not used; the call goes straight to the spec.
   */
  private void onInvisible(HasEventDispatcher hasEventDispatcher, ComponentContext c,
      VLLithoEventCallback callback) {
    VLScrollSpec.onInvisible(c, callback);
  }

  private void onTraverseVisible(HasEventDispatcher hasEventDispatcher, ComponentContext c,
      boolean traversable, VLLithoEventCallback callback) {
    VLScrollSpec.onTraverseVisible(c, traversable, callback);
  }

  /**
   * Setters write straight into mVLScroll, and build() returns that same object.
   */
  public static final class Builder extends Component.Builder<VLScroll.Builder> {
    /**
     * The component that every setter writes into; it is replaced when Litho calls setComponent.
     */
    public VLScroll mVLScroll;

    public ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, VLScroll component) {
      super(context, defStyleAttr, defStyleRes, component);
      this.mVLScroll = component;
      // Keeps the context given at creation.
      mContext = context;
    }

    @Override
    public void setComponent(Component component) {
      // After Litho swaps the target component here, later setters write into the new component.
      mVLScroll = (VLScroll) component;
    }

    @PropSetter(required = false, value = "scrollbarEnabled")
    public VLScroll.Builder scrollbarEnabled(boolean scrollbarEnabled) {
      this.mVLScroll.scrollbarEnabled = scrollbarEnabled;
      return this;
    }

    @PropSetter(required = false, value = "scrollStateListener")
    public VLScroll.Builder scrollStateListener(ScrollStateListener scrollStateListener) {
      this.mVLScroll.scrollStateListener = scrollStateListener;
      return this;
    }

    @PropSetter(required = false, value = "horizontalListener")
    public VLScroll.Builder horizontalListener(LithoHorizontalScrollView.OnScrollChangeListener horizontalListener) {
      this.mVLScroll.horizontalListener = horizontalListener;
      return this;
    }

    @PropSetter(required = false, value = "verticalListener")
    public VLScroll.Builder verticalListener(NestedScrollView.OnScrollChangeListener verticalListener) {
      this.mVLScroll.verticalListener = verticalListener;
      return this;
    }

    @PropSetter(required = false, value = "eventsController")
    public VLScroll.Builder eventsController(ScrollEventsController eventsController) {
      this.mVLScroll.eventsController = eventsController;
      return this;
    }

    @PropSetter(required = false, value = "children")
    public VLScroll.Builder children(List<Component.Builder<?>> children) {
      this.mVLScroll.children = children;
      return this;
    }

    @PropSetter(required = false, value = "yogaJustify")
    public VLScroll.Builder yogaJustify(YogaJustify yogaJustify) {
      this.mVLScroll.yogaJustify = yogaJustify;
      return this;
    }

    @PropSetter(required = false, value = "yogaAlign")
    public VLScroll.Builder yogaAlign(YogaAlign yogaAlign) {
      this.mVLScroll.yogaAlign = yogaAlign;
      return this;
    }

    @PropSetter(required = false, value = "flexDirection")
    public VLScroll.Builder flexDirection(YogaFlexDirection flexDirection) {
      this.mVLScroll.flexDirection = flexDirection;
      return this;
    }

    @PropSetter(required = false, value = "direction")
    public VLScroll.Builder direction(YogaDirection direction) {
      this.mVLScroll.direction = direction;
      return this;
    }

    /**
     * Overrides the base builder's clipChildren so the value is stored as this component's prop
     * and reaches the spec's clipChildren parameter.
     */
    @Override
    @PropSetter(required = false, value = "clipChildren")
    public VLScroll.Builder clipChildren(boolean clipChildren) {
      this.mVLScroll.clipChildren = clipChildren;
      return this;
    }

    @PropSetter(required = false, value = "eventCallback")
    public VLScroll.Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLScroll.eventCallback = eventCallback;
      return this;
    }

    @Override
    public VLScroll.Builder getThis() {
      return this;
    }

    @Override
    public VLScroll build() {
      // No copy is made, so setting props on this builder after build still changes the built
      // component.
      return mVLScroll;
    }
  }
}
