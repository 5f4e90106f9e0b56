package com.tencent.vectorlayout.vlcomponent.image;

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
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc;

/**
 * The image component of a card: wraps MountableImage and hands its clicks and visibility to the
 * node's event callback.
 * <p>
 * @prop-optional blurRadius int 
 * @prop-optional eventCallback com.tencent.vectorlayout.core.event.VLLithoEventCallback 
 * @prop-optional focusPointX float 
 * @prop-optional focusPointY float 
 * @prop-optional imageHeight int 
 * @prop-optional imageLoadListener com.tencent.vectorlayout.vlcomponent.image.VLImageView.ImageLoadListener 
 * @prop-optional imageWidth int 
 * @prop-optional imgUrl java.lang.String 
 * @prop-optional placeholderImageUrl java.lang.String 
 * @prop-optional scaleTypeInt int 
 * @prop-optional shapeInt int 
 * @prop-optional tintColor int 
 * @prop-optional transitionDesc com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc 
 *
 * @see com.tencent.vectorlayout.vlcomponent.image.VLImageSpec
 */
@Generated
public final class VLImage extends SpecGeneratedComponent {
  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int blurRadius;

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
      type = 0
  )
  float focusPointX = VLImageSpec.focusPointX;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 0
  )
  float focusPointY = VLImageSpec.focusPointY;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int imageHeight;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  VLImageView.ImageLoadListener imageLoadListener;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int imageWidth;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  String imgUrl;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  String placeholderImageUrl;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int scaleTypeInt;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int shapeInt;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 3
  )
  int tintColor;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 13
  )
  VLTransitionDesc transitionDesc;

  private VLImage() {
    super("VLImage");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    Component _result;
    _result = VLImageSpec.onCreateLayout(
      c,
      imgUrl,
      placeholderImageUrl,
      imageWidth,
      imageHeight,
      imageLoadListener,
      blurRadius,
      tintColor,
      scaleTypeInt,
      shapeInt,
      focusPointX,
      focusPointY,
      transitionDesc,
      eventCallback);
    return _result;
  }

  @Override
  protected Transition onCreateTransition(ComponentContext c) {
    Transition _result;
    _result = VLImageSpec.onCreateTransition(
      c,
      transitionDesc);
    return _result;
  }

  private void onClick(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLImage _ref = (VLImage) _abstract;
    VLImageSpec.onClick(
      c,
      callback);
  }

  private void onVisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLImage _ref = (VLImage) _abstract;
    VLImageSpec.onVisible(
      c,
      callback);
  }

  private void onInvisible(HasEventDispatcher _abstract, ComponentContext c,
      VLLithoEventCallback callback) {
    VLImage _ref = (VLImage) _abstract;
    VLImageSpec.onInvisible(
      c,
      callback);
  }

  public static EventHandler<ClickEvent> onClick(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLImage.class, "VLImage", c, -1351902487, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<VisibleEvent> onVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLImage.class, "VLImage", c, 1803022739, new Object[] {
          c,
          callback,
        });
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c,
      VLLithoEventCallback callback) {
    return newEventHandler(VLImage.class, "VLImage", c, -1932591986, new Object[] {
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
    VLImage instance = new VLImage();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    VLImage mVLImage;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        VLImage vLImageRef) {
      super(context, defStyleAttr, defStyleRes, vLImageRef);
      mVLImage = vLImageRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mVLImage = (VLImage) component;
    }

    @PropSetter(
        value = "blurRadius",
        required = false
    )
    public Builder blurRadius(int blurRadius) {
      this.mVLImage.blurRadius = blurRadius;
      return this;
    }

    @PropSetter(
        value = "eventCallback",
        required = false
    )
    public Builder eventCallback(VLLithoEventCallback eventCallback) {
      this.mVLImage.eventCallback = eventCallback;
      return this;
    }

    @PropSetter(
        value = "focusPointX",
        required = false
    )
    public Builder focusPointX(float focusPointX) {
      this.mVLImage.focusPointX = focusPointX;
      return this;
    }

    @PropSetter(
        value = "focusPointY",
        required = false
    )
    public Builder focusPointY(float focusPointY) {
      this.mVLImage.focusPointY = focusPointY;
      return this;
    }

    @PropSetter(
        value = "imageHeight",
        required = false
    )
    public Builder imageHeight(int imageHeight) {
      this.mVLImage.imageHeight = imageHeight;
      return this;
    }

    @PropSetter(
        value = "imageLoadListener",
        required = false
    )
    public Builder imageLoadListener(VLImageView.ImageLoadListener imageLoadListener) {
      this.mVLImage.imageLoadListener = imageLoadListener;
      return this;
    }

    @PropSetter(
        value = "imageWidth",
        required = false
    )
    public Builder imageWidth(int imageWidth) {
      this.mVLImage.imageWidth = imageWidth;
      return this;
    }

    @PropSetter(
        value = "imgUrl",
        required = false
    )
    public Builder imgUrl(String imgUrl) {
      this.mVLImage.imgUrl = imgUrl;
      return this;
    }

    @PropSetter(
        value = "placeholderImageUrl",
        required = false
    )
    public Builder placeholderImageUrl(String placeholderImageUrl) {
      this.mVLImage.placeholderImageUrl = placeholderImageUrl;
      return this;
    }

    @PropSetter(
        value = "scaleTypeInt",
        required = false
    )
    public Builder scaleTypeInt(int scaleTypeInt) {
      this.mVLImage.scaleTypeInt = scaleTypeInt;
      return this;
    }

    @PropSetter(
        value = "shapeInt",
        required = false
    )
    public Builder shapeInt(int shapeInt) {
      this.mVLImage.shapeInt = shapeInt;
      return this;
    }

    @PropSetter(
        value = "tintColor",
        required = false
    )
    public Builder tintColor(int tintColor) {
      this.mVLImage.tintColor = tintColor;
      return this;
    }

    @PropSetter(
        value = "transitionDesc",
        required = false
    )
    public Builder transitionDesc(VLTransitionDesc transitionDesc) {
      this.mVLImage.transitionDesc = transitionDesc;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public VLImage build() {
      return mVLImage;
    }
  }
}
