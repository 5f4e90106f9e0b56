package com.tencent.vectorlayout.vlcomponent.list;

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
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import java.util.List;

/**
 * A list cell: a flex row or column of its children that hands its clicks and visibility to the
 * node's event callback. The list reads spanSize and isFullSpan to place it in the grid.
 * <p>
 * @prop-optional alignContent com.facebook.yoga.YogaAlign 
 * @prop-optional alignItems com.facebook.yoga.YogaAlign 
 * @prop-optional children java.util.List<com.facebook.litho.Component.Builder<?>> 
 * @prop-optional eventCallback com.tencent.vectorlayout.core.event.VLLithoEventCallback 
 * @prop-optional flexDirection com.facebook.yoga.YogaFlexDirection 
 * @prop-optional isFullSpan boolean 
 * @prop-optional justifyContent com.facebook.yoga.YogaJustify 
 * @prop-optional spanSize int 
 * @prop-optional wrap com.facebook.yoga.YogaWrap 
 *
 * @see com.tencent.vectorlayout.vlcomponent.list.VLListCellSpec
 */
@Generated
public final class VLListCell extends SpecGeneratedComponent {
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
      type = 3
  )
  boolean isFullSpan;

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
      type = 3
  )
  int spanSize = VLListCellSpec.spanSize;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  YogaWrap wrap;

  private VLListCell() {
    super("VLListCell");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    Component _result;
    _result = VLListCellSpec.onCreateLayout(
      c,
      children,
      flexDirection,
      alignContent,
      alignItems,
      justifyContent,
      wrap,
      spanSize,
      isFullSpan,
      eventCallback);
    return _result;
  }

  private void onClick(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLListCell _ref = (VLListCell) _abstract;
    VLListCellSpec.onClick(
      c,
      callback);
  }

  private void onVisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLListCell _ref = (VLListCell) _abstract;
    VLListCellSpec.onVisible(
      c,
      callback);
  }

  private void onInvisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLListCell _ref = (VLListCell) _abstract;
    VLListCellSpec.onInvisible(
      c,
      callback);
  }

  public static EventHandler<ClickEvent> onClick(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLListCell.class, "VLListCell", c, -1351902487, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<VisibleEvent> onVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLListCell.class, "VLListCell", c, 1803022739, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLListCell.class, "VLListCell", c, -1932591986, new Object[] {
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
    VLListCell instance = new VLListCell();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    VLListCell mVLListCell;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        VLListCell vLListCellRef) {
      super(context, defStyleAttr, defStyleRes, vLListCellRef);
      mVLListCell = vLListCellRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mVLListCell = (VLListCell) component;
    }

    @PropSetter(
        value = "alignContent",
        required = false
    )
    public Builder alignContent(YogaAlign alignContent) {
      this.mVLListCell.alignContent = alignContent;
      return this;
    }

    @PropSetter(
        value = "alignItems",
        required = false
    )
    public Builder alignItems(YogaAlign alignItems) {
      this.mVLListCell.alignItems = alignItems;
      return this;
    }

    @PropSetter(
        value = "children",
        required = false
    )
    public Builder children(List<Component.Builder<?>> children) {
      this.mVLListCell.children = children;
      return this;
    }

    @PropSetter(
        value = "eventCallback",
        required = false
    )
    public Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLListCell.eventCallback = eventCallback;
      return this;
    }

    @PropSetter(
        value = "flexDirection",
        required = false
    )
    public Builder flexDirection(YogaFlexDirection flexDirection) {
      this.mVLListCell.flexDirection = flexDirection;
      return this;
    }

    @PropSetter(
        value = "isFullSpan",
        required = false
    )
    public Builder isFullSpan(boolean isFullSpan) {
      this.mVLListCell.isFullSpan = isFullSpan;
      return this;
    }

    @PropSetter(
        value = "justifyContent",
        required = false
    )
    public Builder justifyContent(YogaJustify justifyContent) {
      this.mVLListCell.justifyContent = justifyContent;
      return this;
    }

    @PropSetter(
        value = "spanSize",
        required = false
    )
    public Builder spanSize(int spanSize) {
      this.mVLListCell.spanSize = spanSize;
      return this;
    }

    @PropSetter(
        value = "wrap",
        required = false
    )
    public Builder wrap(YogaWrap wrap) {
      this.mVLListCell.wrap = wrap;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public VLListCell build() {
      return mVLListCell;
    }
  }
}
