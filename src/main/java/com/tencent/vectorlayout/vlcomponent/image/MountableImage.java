package com.tencent.vectorlayout.vlcomponent.image;

import android.content.Context;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.Size;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;

/**
 * Mounts a VLImageView, hands it the url, placeholder, blur, tint and image config, and sizes
 * itself from the loaded image's aspect ratio when the layout leaves a side open.
 * <p>
 * @prop-optional blurRadius int 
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
 *
 * @see com.tencent.vectorlayout.vlcomponent.image.MountableImageSpec
 */
@Generated
public final class MountableImage extends SpecGeneratedComponent {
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
      type = 0
  )
  float focusPointX;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @Comparable(
      type = 0
  )
  float focusPointY;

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

  private MountableImage() {
    super("MountableImage");
  }

  @Override
  public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    MountableImage mountableImageRef = (MountableImage) other;
    if (blurRadius != mountableImageRef.blurRadius) {
      return false;
    }
    if (Float.compare(focusPointX, mountableImageRef.focusPointX) != 0) {
      return false;
    }
    if (Float.compare(focusPointY, mountableImageRef.focusPointY) != 0) {
      return false;
    }
    if (imageHeight != mountableImageRef.imageHeight) {
      return false;
    }
    if (imageLoadListener != null ? !imageLoadListener.equals(mountableImageRef.imageLoadListener) : mountableImageRef.imageLoadListener != null) {
      return false;
    }
    if (imageWidth != mountableImageRef.imageWidth) {
      return false;
    }
    if (imgUrl != null ? !imgUrl.equals(mountableImageRef.imgUrl) : mountableImageRef.imgUrl != null) {
      return false;
    }
    if (placeholderImageUrl != null ? !placeholderImageUrl.equals(mountableImageRef.placeholderImageUrl) : mountableImageRef.placeholderImageUrl != null) {
      return false;
    }
    if (scaleTypeInt != mountableImageRef.scaleTypeInt) {
      return false;
    }
    if (shapeInt != mountableImageRef.shapeInt) {
      return false;
    }
    if (tintColor != mountableImageRef.tintColor) {
      return false;
    }
    return true;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    Object _result;
    _result = (Object) MountableImageSpec.onCreateMountContent(
      c);
    return _result;
  }

  @Override
  protected void onMeasure(ComponentContext c, ComponentLayout layout, int widthSpec,
      int heightSpec, Size size, InterStagePropsContainer _5) {
    MountableImageSpec.onMeasure(
      c,
      layout,
      widthSpec,
      heightSpec,
      size,
      imageWidth,
      imageHeight,
      imageLoadListener);
  }

  @Override
  protected boolean canMeasure() {
    return true;
  }

  @Override
  protected void onMount(ComponentContext c, Object imageView, InterStagePropsContainer _2) {
    MountableImageSpec.onMount(
      c,
      (VLImageView) imageView,
      imgUrl,
      placeholderImageUrl,
      imageLoadListener,
      blurRadius,
      tintColor,
      scaleTypeInt,
      shapeInt,
      focusPointX,
      focusPointY);
  }

  @Override
  protected void onUnmount(ComponentContext c, Object imageView, InterStagePropsContainer _2) {
    MountableImageSpec.onUnmount(
      c,
      (VLImageView) imageView);
  }

  @Override
  public Component.MountType getMountType() {
    return Component.MountType.VIEW;
  }

  @Override
  protected int poolSize() {
    return 3;
  }

  @Override
  protected boolean canPreallocate() {
    return false;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    MountableImage instance = new MountableImage();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    MountableImage mMountableImage;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        MountableImage mountableImageRef) {
      super(context, defStyleAttr, defStyleRes, mountableImageRef);
      mMountableImage = mountableImageRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mMountableImage = (MountableImage) component;
    }

    @PropSetter(
        value = "blurRadius",
        required = false
    )
    public Builder blurRadius(int blurRadius) {
      this.mMountableImage.blurRadius = blurRadius;
      return this;
    }

    @PropSetter(
        value = "focusPointX",
        required = false
    )
    public Builder focusPointX(float focusPointX) {
      this.mMountableImage.focusPointX = focusPointX;
      return this;
    }

    @PropSetter(
        value = "focusPointY",
        required = false
    )
    public Builder focusPointY(float focusPointY) {
      this.mMountableImage.focusPointY = focusPointY;
      return this;
    }

    @PropSetter(
        value = "imageHeight",
        required = false
    )
    public Builder imageHeight(int imageHeight) {
      this.mMountableImage.imageHeight = imageHeight;
      return this;
    }

    @PropSetter(
        value = "imageLoadListener",
        required = false
    )
    public Builder imageLoadListener(VLImageView.ImageLoadListener imageLoadListener) {
      this.mMountableImage.imageLoadListener = imageLoadListener;
      return this;
    }

    @PropSetter(
        value = "imageWidth",
        required = false
    )
    public Builder imageWidth(int imageWidth) {
      this.mMountableImage.imageWidth = imageWidth;
      return this;
    }

    @PropSetter(
        value = "imgUrl",
        required = false
    )
    public Builder imgUrl(String imgUrl) {
      this.mMountableImage.imgUrl = imgUrl;
      return this;
    }

    @PropSetter(
        value = "placeholderImageUrl",
        required = false
    )
    public Builder placeholderImageUrl(String placeholderImageUrl) {
      this.mMountableImage.placeholderImageUrl = placeholderImageUrl;
      return this;
    }

    @PropSetter(
        value = "scaleTypeInt",
        required = false
    )
    public Builder scaleTypeInt(int scaleTypeInt) {
      this.mMountableImage.scaleTypeInt = scaleTypeInt;
      return this;
    }

    @PropSetter(
        value = "shapeInt",
        required = false
    )
    public Builder shapeInt(int shapeInt) {
      this.mMountableImage.shapeInt = shapeInt;
      return this;
    }

    @PropSetter(
        value = "tintColor",
        required = false
    )
    public Builder tintColor(int tintColor) {
      this.mMountableImage.tintColor = tintColor;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public MountableImage build() {
      return mMountableImage;
    }
  }
}
