/*
 * Carries the same props, builder and lifecycle forwarding as MountableNativeComponent, but routes
 * them through MountableNativeContainerSpec, which hands each call straight on to
 * MountableNativeComponentSpec. Sizing and view pooling therefore behave identically. The one
 * behavioral difference is that hasChildLithoViews returns true, telling Litho the hosted native
 * view may contain nested LithoViews that need their own mount handling. Instances are built with
 * create, and the required creator must be set before build. isEquivalentProps compares the
 * creator and both sizes to decide whether a new instance counts as unchanged.
 */
package com.tencent.vectorlayout.vlcomponent.custom;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.Size;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;
import com.tencent.tdf.core.node.custom.TDFNativeViewWrapper;

import java.util.BitSet;

public final class MountableNativeContainer extends SpecGeneratedComponent {
    /**
     * The creator that makes, pools and measures the hosted native view; isEquivalentProps
     * compares it by equals.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    public ITDFCustomViewCreator creator;
    /**
     * Optional fixed height in pixels; onMeasure reports max(value, 1), so the default 0 gives 1.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int measuredHeight;
    /**
     * Optional fixed width in pixels, clamped the same way as the height.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int measuredWidth;

    private MountableNativeContainer() {
        super("MountableNativeContainer");
    }

    /**
     * Uses zero for both the default style attribute and the default style resource.
     */
    public static MountableNativeContainer.Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    @Override
    public Component.MountType getMountType() {
        return Component.MountType.VIEW;
    }

    @Override
    public Object onCreateMountContent(Context context) {
        return MountableNativeContainerSpec.onCreateMountContent(context);
    }

    @Override
    public void onMeasure(ComponentContext c, ComponentLayout layout, int widthSpec, int heightSpec, Size size,
            InterStagePropsContainer interStagePropsContainer) {
        // Arguments follow the spec's parameter order: width, then height, then creator.
        MountableNativeContainerSpec.onMeasure(c, layout, widthSpec, heightSpec, size, measuredWidth, measuredHeight, creator);
    }

    @Override
    public void onMount(ComponentContext c, Object content, InterStagePropsContainer interStagePropsContainer) {
        // The content is a TDFNativeViewWrapper because that is what onCreateMountContent returns.
        MountableNativeContainerSpec.onMount(c, (TDFNativeViewWrapper) content, creator);
    }

    @Override
    public void onUnmount(ComponentContext c, Object content, InterStagePropsContainer interStagePropsContainer) {
        MountableNativeContainerSpec.onUnmount(c, (TDFNativeViewWrapper) content, creator);
    }

    public static MountableNativeContainer.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        MountableNativeContainer.Builder builder = new MountableNativeContainer.Builder(c, defStyleAttr, defStyleRes, new MountableNativeContainer());
        return builder;
    }

    /**
     * Returns true only for another MountableNativeContainer, never for a
     * MountableNativeComponent, with an equal creator (both null counts as equal) and the same
     * height and width; shouldCompareCommonProps is not consulted.
     */
    @Override
    public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class<?> otherClass = other.getClass();
            if (MountableNativeContainer.class == otherClass) {
                MountableNativeContainer container = (MountableNativeContainer) other;
                ITDFCustomViewCreator creator = this.creator;
                if (creator != null ? !creator.equals(container.creator) : container.creator != null) {
                    return false;
                }
                if (measuredHeight != container.measuredHeight) {
                    return false;
                }
                return measuredWidth == container.measuredWidth;
            }
        }
        return false;
    }

    @Override
    public boolean canMeasure() {
        return true;
    }

    @Override
    public boolean canPreallocate() {
        return false;
    }

    /**
     * This override is what separates this type from MountableNativeComponent, which does not
     * declare nested LithoViews.
     */
    @Override
    public boolean hasChildLithoViews() {
        return true;
    }

    @Override
    public boolean isPureRender() {
        return true;
    }

    /**
     * Up to three idle wrappers of this type are kept for reuse.
     */
    @Override
    public int poolSize() {
        return 3;
    }

    public static final class Builder extends Component.Builder<MountableNativeContainer.Builder> {
        public ComponentContext mContext;
        public MountableNativeContainer mMountableNativeContainer;
        /**
         * Bit 0 of mRequired stands for creator, the only required prop.
         */
        private final String[] REQUIRED_PROPS_NAMES = {"creator"};
        private final int REQUIRED_PROPS_COUNT;
        private final BitSet mRequired;
        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, MountableNativeContainer component) {
            super(context, defStyleAttr, defStyleRes, component);
            REQUIRED_PROPS_COUNT = 1;
            mRequired = new BitSet(1);
            this.mMountableNativeContainer = component;
            this.mContext = context;
            mRequired.clear();
        }

        @PropSetter(required = true, value = "creator")
        @RequiredProp("creator")
        public MountableNativeContainer.Builder creator(ITDFCustomViewCreator creator) {
            mMountableNativeContainer.creator = creator;
            // Sets the bit that build checks.
            mRequired.set(0);
            return this;
        }

        @PropSetter(required = false, value = "measuredHeight")
        public MountableNativeContainer.Builder measuredHeight(int measuredHeight) {
            mMountableNativeContainer.measuredHeight = measuredHeight;
            return this;
        }

        @PropSetter(required = false, value = "measuredWidth")
        public MountableNativeContainer.Builder measuredWidth(int measuredWidth) {
            mMountableNativeContainer.measuredWidth = measuredWidth;
            return this;
        }

        /**
         * Redirects later setters and build to the given instance.
         */
        @Override
        public void setComponent(Component component) {
            mMountableNativeContainer = (MountableNativeContainer) component;
        }

        @Override
        public MountableNativeContainer build() {
            // checkArgs fails, naming creator, if the creator setter was never called.
            Component.Builder.checkArgs(1, mRequired, REQUIRED_PROPS_NAMES);
            return mMountableNativeContainer;
        }

        @Override
        public MountableNativeContainer.Builder getThis() {
            return this;
        }
    }
}
