/*
 * Litho component for a native custom view. create() makes a fresh instance and a Builder, whose
 * setters fill its four prop fields, and build() hands that same instance to Litho. The static
 * onClick, onVisible and onInvisible make event handlers that carry the context and callback as
 * params under fixed ids. When an event fires, dispatchOnEventImpl matches the id and passes the
 * stored params to the matching spec method.
 */
package com.tencent.vectorlayout.vlcomponent.custom;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;

import java.util.BitSet;

/**
 * Litho component of VLNativeComponentSpec: the Builder stores the props, which are passed by
 * position to VLNativeComponentSpec.onCreateLayout.
 */
public final class VLNativeComponent extends SpecGeneratedComponent {
  /**
   * Required; build() fails if it was never set.
   */
  @Prop(resType = ResType.NONE, optional = false)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public ITDFCustomViewCreator creator;

  /**
   * Optional; stays 0 when not set and is passed on as is to MountableNativeComponent.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int measuredWidth;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int measuredHeight;

  /**
   * Optional; when null the spec attaches no click or visibility handlers.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public VLLithoEventCallback eventCallback;

  private VLNativeComponent() {
    super("VLNativeComponent");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    // The argument order must match the spec's parameters: creator, measuredWidth, measuredHeight,
    // eventCallback.
    return VLNativeComponentSpec.onCreateLayout(c, creator, measuredWidth, measuredHeight, eventCallback);
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    // Each case id is the one passed to newEventHandler below; params hold {c, callback}.
    switch (eventHandler.id) {
      case -1351902487: {
        onClick(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0],
            (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case 1803022739: {
        onVisible(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0],
            (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case -1932591986: {
        onInvisible(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0],
            (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      // Error events carry the context in params[0] and the ErrorEvent itself in eventState, and
      // go to Litho's dispatchErrorEvent.
      case -1048037474: {
        dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
        return null;
      }
      // Any other id is ignored and gives null.
      default:
        return null;
    }
  }

  /**
   * The handler only stores c and callback; they are read back from params when the click is
   * dispatched, so the callback used is the one given when the layout was built.
   */
  public static EventHandler<ClickEvent> onClick(ComponentContext c, VLLithoEventCallback callback) {
    return Component.newEventHandler(VLNativeComponent.class, "VLNativeComponent", c, -1351902487,
        new Object[]{c, callback});
  }

  public static EventHandler<VisibleEvent> onVisible(ComponentContext c, VLLithoEventCallback callback) {
    return Component.newEventHandler(VLNativeComponent.class, "VLNativeComponent", c, 1803022739,
        new Object[]{c, callback});
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c, VLLithoEventCallback callback) {
    return Component.newEventHandler(VLNativeComponent.class, "VLNativeComponent", c, -1932591986,
        new Object[]{c, callback});
  }

  /**
   * hasEventDispatcher is not used; the call goes straight to the spec with the stored params.
   */
  private void onClick(HasEventDispatcher hasEventDispatcher, ComponentContext c, VLLithoEventCallback callback) {
    VLNativeComponentSpec.onClick(c, callback);
  }

  private void onVisible(HasEventDispatcher hasEventDispatcher, ComponentContext c, VLLithoEventCallback callback) {
    VLNativeComponentSpec.onVisible(c, callback);
  }

  private void onInvisible(HasEventDispatcher hasEventDispatcher, ComponentContext c,
      VLLithoEventCallback callback) {
    VLNativeComponentSpec.onInvisible(c, callback);
  }

  /**
   * Uses 0 for both the default style attribute and the default style resource.
   */
  public static VLNativeComponent.Builder create(ComponentContext c) {
    return create(c, 0, 0);
  }

  public static VLNativeComponent.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
    return new VLNativeComponent.Builder(c, defStyleAttr, defStyleRes, new VLNativeComponent());
  }

  /**
   * Setters write straight into mVLNativeComponent; build() checks that creator was set.
   */
  public static final class Builder extends Component.Builder<VLNativeComponent.Builder> {
    /**
     * Names line up with the bits of mRequired by position, so creator is bit 0.
     */
    private final String[] REQUIRED_PROPS_NAMES = new String[] {"creator"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    public VLNativeComponent mVLNativeComponent;

    public ComponentContext mContext;

    private Builder(ComponentContext c, int defStyleAttr, int defStyleRes, VLNativeComponent component) {
      super(c, defStyleAttr, defStyleRes, component);
      mVLNativeComponent = component;
      mContext = c;
      // Each builder starts with no required prop marked as set.
      mRequired.clear();
    }

    /**
     * Later setters write into whatever component is set here.
     */
    @Override
    protected void setComponent(Component component) {
      mVLNativeComponent = (VLNativeComponent) component;
    }

    @PropSetter(required = true, value = "creator")
    @RequiredProp("creator")
    public VLNativeComponent.Builder creator(ITDFCustomViewCreator creator) {
      this.mVLNativeComponent.creator = creator;
      // Marks creator as given, which build() checks.
      mRequired.set(0);
      return this;
    }

    @PropSetter(required = false, value = "measuredWidth")
    public VLNativeComponent.Builder measuredWidth(int measuredWidth) {
      this.mVLNativeComponent.measuredWidth = measuredWidth;
      return this;
    }

    @PropSetter(required = false, value = "measuredHeight")
    public VLNativeComponent.Builder measuredHeight(int measuredHeight) {
      this.mVLNativeComponent.measuredHeight = measuredHeight;
      return this;
    }

    @PropSetter(required = false, value = "eventCallback")
    public VLNativeComponent.Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLNativeComponent.eventCallback = eventCallback;
      return this;
    }

    @Override
    public VLNativeComponent.Builder getThis() {
      return this;
    }

    @Override
    public VLNativeComponent build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      // Returns the same object the setters wrote into, not a copy, so building twice yields one
      // instance.
      return mVLNativeComponent;
    }
  }
}
