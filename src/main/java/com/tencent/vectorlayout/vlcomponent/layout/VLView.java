package com.tencent.vectorlayout.vlcomponent.layout;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.Transition;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc;
import java.util.List;

/**
 * The view container of a card: a flex row or column of its children (the inset shadow first)
 * that hands its clicks and visibility to the node's event callback.
 * <p>
 * @prop-optional alignContent com.facebook.yoga.YogaAlign 
 * @prop-optional alignItems com.facebook.yoga.YogaAlign 
 * @prop-optional children java.util.List<com.facebook.litho.Component.Builder<?>> 
 * @prop-optional eventCallback com.tencent.vectorlayout.core.event.VLLithoEventCallback 
 * @prop-optional flexDirection com.facebook.yoga.YogaFlexDirection 
 * @prop-optional insetShadow com.facebook.litho.Component 
 * @prop-optional justifyContent com.facebook.yoga.YogaJustify 
 * @prop-optional transitionDesc com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc 
 * @prop-optional wrap com.facebook.yoga.YogaWrap 
 *
 * @see com.tencent.vectorlayout.vlcomponent.layout.VLViewSpec
 */
@Generated
public final class VLView extends SpecGeneratedComponent {
  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  YogaAlign alignContent;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  YogaAlign alignItems;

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
  YogaFlexDirection flexDirection;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 10
  )
  Component insetShadow;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  YogaJustify justifyContent;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  VLTransitionDesc transitionDesc;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  YogaWrap wrap;

  private VLView() {
    super("VLView");
  }

  @Override
  public VLView makeShallowCopy() {
    VLView component = (VLView) super.makeShallowCopy();
    component.insetShadow = component.insetShadow != null ? component.insetShadow.makeShallowCopy() : null;
    return component;
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    Component _result;
    _result = VLViewSpec.onCreateLayout(
      c,
      children,
      insetShadow,
      flexDirection,
      alignContent,
      alignItems,
      justifyContent,
      wrap,
      transitionDesc,
      eventCallback);
    return _result;
  }

  @Override
  protected Transition onCreateTransition(ComponentContext c) {
    Transition _result;
    _result = VLViewSpec.onCreateTransition(
      c,
      transitionDesc);
    return _result;
  }

  private void onClick(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLView _ref = (VLView) _abstract;
    VLViewSpec.onClick(
      c,
      callback);
  }

  private void onVisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLView _ref = (VLView) _abstract;
    VLViewSpec.onVisible(
      c,
      callback);
  }

  private void onInvisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLView _ref = (VLView) _abstract;
    VLViewSpec.onInvisible(
      c,
      callback);
  }

  public static EventHandler<ClickEvent> onClick(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLView.class, "VLView", c, -1351902487, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<VisibleEvent> onVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLView.class, "VLView", c, 1803022739, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLView.class, "VLView", c, -1932591986, new Object[] {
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
    VLView instance = new VLView();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    VLView mVLView;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, VLView vLViewRef) {
      super(context, defStyleAttr, defStyleRes, vLViewRef);
      mVLView = vLViewRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mVLView = (VLView) component;
    }

    @PropSetter(
        value = "alignContent",
        required = false
    )
    public Builder alignContent(YogaAlign alignContent) {
      this.mVLView.alignContent = alignContent;
      return this;
    }

    @PropSetter(
        value = "alignItems",
        required = false
    )
    public Builder alignItems(YogaAlign alignItems) {
      this.mVLView.alignItems = alignItems;
      return this;
    }

    @PropSetter(
        value = "children",
        required = false
    )
    public Builder children(List<Component.Builder<?>> children) {
      this.mVLView.children = children;
      return this;
    }

    @PropSetter(
        value = "eventCallback",
        required = false
    )
    public Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLView.eventCallback = eventCallback;
      return this;
    }

    @PropSetter(
        value = "flexDirection",
        required = false
    )
    public Builder flexDirection(YogaFlexDirection flexDirection) {
      this.mVLView.flexDirection = flexDirection;
      return this;
    }

    @PropSetter(
        value = "insetShadow",
        required = false
    )
    public Builder insetShadow(Component insetShadow) {
      this.mVLView.insetShadow = insetShadow == null ? null : insetShadow.makeShallowCopy();
      return this;
    }

    @PropSetter(
        value = "insetShadow",
        required = false
    )
    public Builder insetShadow(Component.Builder<?> insetShadowBuilder) {
      this.mVLView.insetShadow = insetShadowBuilder == null ? null : insetShadowBuilder.build();
      return this;
    }

    @PropSetter(
        value = "justifyContent",
        required = false
    )
    public Builder justifyContent(YogaJustify justifyContent) {
      this.mVLView.justifyContent = justifyContent;
      return this;
    }

    @PropSetter(
        value = "transitionDesc",
        required = false
    )
    public Builder transitionDesc(VLTransitionDesc transitionDesc) {
      this.mVLView.transitionDesc = transitionDesc;
      return this;
    }

    @PropSetter(
        value = "wrap",
        required = false
    )
    public Builder wrap(YogaWrap wrap) {
      this.mVLView.wrap = wrap;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public VLView build() {
      return mVLView;
    }
  }
}
