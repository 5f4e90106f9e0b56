package com.tencent.tdf.core.node.shadow;

import android.content.Context;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import java.util.BitSet;

/**
 * Inset box-shadow layer: a drawable that fills its host and paints the shadow inside the edges.
 * <p>
 * @prop-required shadowData com.tencent.tdf.core.node.shadow.TDFShadowData 
 *
 * @see com.tencent.tdf.core.node.shadow.TDFInsetShadowSpec
 */
@Generated
public final class TDFInsetShadow extends SpecGeneratedComponent {
  @Prop(
      resType = ResType.NONE,
      optional = false
  )
  @Comparable(
      type = 13
  )
  TDFShadowData shadowData;

  private TDFInsetShadow() {
    super("TDFInsetShadow");
  }

  @Override
  public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    TDFInsetShadow tDFInsetShadowRef = (TDFInsetShadow) other;
    if (shadowData != null ? !shadowData.equals(tDFInsetShadowRef.shadowData) : tDFInsetShadowRef.shadowData != null) {
      return false;
    }
    return true;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    Object _result;
    _result = (Object) TDFInsetShadowSpec.onCreateMountContent(
      c);
    return _result;
  }

  @Override
  protected void onMount(ComponentContext c, Object drawable, InterStagePropsContainer _2) {
    TDFInsetShadowSpec.onMount(
      c,
      (TDFShadowDrawable) drawable,
      shadowData);
  }

  @Override
  protected void onUnmount(ComponentContext c, Object drawable, InterStagePropsContainer _2) {
    TDFInsetShadowSpec.onUnmount(
      c,
      (TDFShadowDrawable) drawable);
  }

  @Override
  public Component.MountType getMountType() {
    return Component.MountType.DRAWABLE;
  }

  @Override
  protected int poolSize() {
    return 3;
  }

  @Override
  protected boolean canPreallocate() {
    return false;
  }

  @Override
  public boolean isPureRender() {
    return true;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    TDFInsetShadow instance = new TDFInsetShadow();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    TDFInsetShadow mTDFInsetShadow;

    ComponentContext mContext;

    private final String[] REQUIRED_PROPS_NAMES = new String[] {"shadowData"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TDFInsetShadow tDFInsetShadowRef) {
      super(context, defStyleAttr, defStyleRes, tDFInsetShadowRef);
      mTDFInsetShadow = tDFInsetShadowRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTDFInsetShadow = (TDFInsetShadow) component;
    }

    @PropSetter(
        value = "shadowData",
        required = true
    )
    @RequiredProp("shadowData")
    public Builder shadowData(TDFShadowData shadowData) {
      this.mTDFInsetShadow.shadowData = shadowData;
      mRequired.set(0);
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public TDFInsetShadow build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mTDFInsetShadow;
    }
  }
}
