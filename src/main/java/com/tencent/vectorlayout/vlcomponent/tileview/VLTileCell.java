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
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import java.util.List;

/**
 * A tile cell: a flex row or column of its children that hands its clicks and visibility to the
 * node's event callback. The tile view reads mainLengthFraction, crossLength, lineBreak and
 * optional to place it.
 * <p>
 * @prop-optional alignContent com.facebook.yoga.YogaAlign 
 * @prop-optional alignItems com.facebook.yoga.YogaAlign 
 * @prop-optional children java.util.List<com.facebook.litho.Component.Builder<?>> 
 * @prop-optional crossLength int 
 * @prop-optional eventCallback com.tencent.vectorlayout.core.event.VLLithoEventCallback 
 * @prop-optional flexDirection com.facebook.yoga.YogaFlexDirection 
 * @prop-optional justifyContent com.facebook.yoga.YogaJustify 
 * @prop-optional lineBreak boolean 
 * @prop-optional mainLengthFraction com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction 
 * @prop-optional optional boolean 
 * @prop-optional wrap com.facebook.yoga.YogaWrap 
 *
 * @see com.tencent.vectorlayout.vlcomponent.tileview.VLTileCellSpec
 */
@Generated
public final class VLTileCell extends SpecGeneratedComponent {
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
      type = 3
  )
  int crossLength = VLTileCellSpec.crossLength;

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
  boolean lineBreak;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  Fraction mainLengthFraction;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  boolean optional;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  YogaWrap wrap;

  private VLTileCell() {
    super("VLTileCell");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    Component _result;
    _result = VLTileCellSpec.onCreateLayout(
      c,
      children,
      flexDirection,
      alignContent,
      alignItems,
      justifyContent,
      wrap,
      mainLengthFraction,
      crossLength,
      lineBreak,
      optional,
      eventCallback);
    return _result;
  }

  private void onClick(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLTileCell _ref = (VLTileCell) _abstract;
    VLTileCellSpec.onClick(
      c,
      callback);
  }

  private void onVisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLTileCell _ref = (VLTileCell) _abstract;
    VLTileCellSpec.onVisible(
      c,
      callback);
  }

  private void onInvisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLTileCell _ref = (VLTileCell) _abstract;
    VLTileCellSpec.onInvisible(
      c,
      callback);
  }

  public static EventHandler<ClickEvent> onClick(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLTileCell.class, "VLTileCell", c, -1351902487, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<VisibleEvent> onVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLTileCell.class, "VLTileCell", c, 1803022739, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLTileCell.class, "VLTileCell", c, -1932591986, new Object[] {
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
    VLTileCell instance = new VLTileCell();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    VLTileCell mVLTileCell;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        VLTileCell vLTileCellRef) {
      super(context, defStyleAttr, defStyleRes, vLTileCellRef);
      mVLTileCell = vLTileCellRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mVLTileCell = (VLTileCell) component;
    }

    @PropSetter(
        value = "alignContent",
        required = false
    )
    public Builder alignContent(YogaAlign alignContent) {
      this.mVLTileCell.alignContent = alignContent;
      return this;
    }

    @PropSetter(
        value = "alignItems",
        required = false
    )
    public Builder alignItems(YogaAlign alignItems) {
      this.mVLTileCell.alignItems = alignItems;
      return this;
    }

    @PropSetter(
        value = "children",
        required = false
    )
    public Builder children(List<Component.Builder<?>> children) {
      this.mVLTileCell.children = children;
      return this;
    }

    @PropSetter(
        value = "crossLength",
        required = false
    )
    public Builder crossLength(int crossLength) {
      this.mVLTileCell.crossLength = crossLength;
      return this;
    }

    @PropSetter(
        value = "eventCallback",
        required = false
    )
    public Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLTileCell.eventCallback = eventCallback;
      return this;
    }

    @PropSetter(
        value = "flexDirection",
        required = false
    )
    public Builder flexDirection(YogaFlexDirection flexDirection) {
      this.mVLTileCell.flexDirection = flexDirection;
      return this;
    }

    @PropSetter(
        value = "justifyContent",
        required = false
    )
    public Builder justifyContent(YogaJustify justifyContent) {
      this.mVLTileCell.justifyContent = justifyContent;
      return this;
    }

    @PropSetter(
        value = "lineBreak",
        required = false
    )
    public Builder lineBreak(boolean lineBreak) {
      this.mVLTileCell.lineBreak = lineBreak;
      return this;
    }

    @PropSetter(
        value = "mainLengthFraction",
        required = false
    )
    public Builder mainLengthFraction(Fraction mainLengthFraction) {
      this.mVLTileCell.mainLengthFraction = mainLengthFraction;
      return this;
    }

    @PropSetter(
        value = "optional",
        required = false
    )
    public Builder optional(boolean optional) {
      this.mVLTileCell.optional = optional;
      return this;
    }

    @PropSetter(
        value = "wrap",
        required = false
    )
    public Builder wrap(YogaWrap wrap) {
      this.mVLTileCell.wrap = wrap;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public VLTileCell build() {
      return mVLTileCell;
    }
  }
}
