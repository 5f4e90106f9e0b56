package com.tencent.vectorlayout.vlcomponent.tileview;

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
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import java.util.List;

/**
 * Tile view: lays its tile cells out left to right in lines, itemSpace apart. A cell is
 * mainLengthFraction of the line wide (n cells of 1/n and their gaps fill a line exactly) and
 * crossLength high (-1: its content's height). A cell that does not fit in the rest of the line,
 * allowing lineError pixels of overflow, or that asks for lineBreak, starts a new line; an
 * optional cell that does not fit is left out instead.
 * <p>
 * @prop-optional children java.util.List<com.tencent.vectorlayout.vlcomponent.tileview.VLTileCell.Builder> 
 * @prop-optional eventCallback com.tencent.vectorlayout.core.event.VLLithoEventCallback 
 * @prop-optional itemSpace int 
 * @prop-optional lineError int 
 *
 * @see com.tencent.vectorlayout.vlcomponent.tileview.VLTileViewSpec
 */
@Generated
public final class VLTileView extends SpecGeneratedComponent {
  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 5
  )
  List<VLTileCell.Builder> children;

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
      type = 3
  )
  int itemSpace;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int lineError;

  private VLTileView() {
    super("VLTileView");
  }

  @Override
  protected Component onCreateLayoutWithSizeSpec(ComponentContext c, int widthSpec,
      int heightSpec) {
    Component _result;
    _result = VLTileViewSpec.onCreateLayoutWithSizeSpec(
      c,
      widthSpec,
      heightSpec,
      children,
      itemSpace,
      lineError,
      eventCallback);
    return _result;
  }

  @Override
  protected boolean canMeasure() {
    return true;
  }

  private void onClick(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLTileView _ref = (VLTileView) _abstract;
    VLTileViewSpec.onClick(
      c,
      callback);
  }

  private void onVisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLTileView _ref = (VLTileView) _abstract;
    VLTileViewSpec.onVisible(
      c,
      callback);
  }

  private void onInvisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLTileView _ref = (VLTileView) _abstract;
    VLTileViewSpec.onInvisible(
      c,
      callback);
  }

  public static EventHandler<ClickEvent> onClick(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLTileView.class, "VLTileView", c, -1351902487, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<VisibleEvent> onVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLTileView.class, "VLTileView", c, 1803022739, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLTileView.class, "VLTileView", c, -1932591986, new Object[] {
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
    VLTileView instance = new VLTileView();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    VLTileView mVLTileView;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        VLTileView vLTileViewRef) {
      super(context, defStyleAttr, defStyleRes, vLTileViewRef);
      mVLTileView = vLTileViewRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mVLTileView = (VLTileView) component;
    }

    @PropSetter(
        value = "children",
        required = false
    )
    public Builder children(List<VLTileCell.Builder> children) {
      this.mVLTileView.children = children;
      return this;
    }

    @PropSetter(
        value = "eventCallback",
        required = false
    )
    public Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLTileView.eventCallback = eventCallback;
      return this;
    }

    @PropSetter(
        value = "itemSpace",
        required = false
    )
    public Builder itemSpace(int itemSpace) {
      this.mVLTileView.itemSpace = itemSpace;
      return this;
    }

    @PropSetter(
        value = "lineError",
        required = false
    )
    public Builder lineError(int lineError) {
      this.mVLTileView.lineError = lineError;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public VLTileView build() {
      return mVLTileView;
    }
  }
}
