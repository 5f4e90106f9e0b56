/*
 * Wraps a native view supplied by an ITDFCustomViewCreator as a Litho component that mounts a
 * view, with every lifecycle callback forwarded to MountableNativeComponentSpec. Callers get a
 * Builder from create, set the required creator and the optional measured width and height, and
 * call build. The props then travel on the component instance into onMeasure, onMount and
 * onUnmount. Litho uses isEquivalentProps, which compares these three props, to decide whether an
 * existing component counts as unchanged. The mount content is a TDFNativeViewWrapper, and Litho
 * pools up to three of them for this type.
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

public final class MountableNativeComponent extends SpecGeneratedComponent {
    /**
     * Required creator prop; it makes and pools the hosted view and also receives the measure
     * specs, so measuring, mounting and unmounting all go through it.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    public ITDFCustomViewCreator creator;
    /**
     * Optional height in pixels reported from onMeasure; left at the int default 0, it is raised
     * to 1 there.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int measuredHeight;
    /**
     * Optional width in pixels, handled the same way as measuredHeight, so 0 or a negative value
     * becomes 1.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int measuredWidth;

    private MountableNativeComponent() {
        super("MountableNativeComponent");
    }

    /**
     * Shortcut for create with no default style attribute or resource.
     */
    public static MountableNativeComponent.Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    @Override
    public Component.MountType getMountType() {
        return Component.MountType.VIEW;
    }

    @Override
    public Object onCreateMountContent(Context context) {
        return MountableNativeComponentSpec.onCreateMountContent(context);
    }

    @Override
    public void onMeasure(ComponentContext c, ComponentLayout layout, int widthSpec, int heightSpec, Size size,
            InterStagePropsContainer interStagePropsContainer) {
        // Props are passed as plain arguments in the order the spec method declares them: width
        // before height, creator last.
        MountableNativeComponentSpec.onMeasure(c, layout, widthSpec, heightSpec, size, measuredWidth, measuredHeight, creator);
    }

    @Override
    public void onMount(ComponentContext c, Object content, InterStagePropsContainer interStagePropsContainer) {
        // The cast holds because onCreateMountContent returns a TDFNativeViewWrapper.
        MountableNativeComponentSpec.onMount(c, (TDFNativeViewWrapper) content, creator);
    }

    @Override
    public void onUnmount(ComponentContext c, Object content, InterStagePropsContainer interStagePropsContainer) {
        MountableNativeComponentSpec.onUnmount(c, (TDFNativeViewWrapper) content, creator);
    }

    public static MountableNativeComponent.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        MountableNativeComponent.Builder builder = new MountableNativeComponent.Builder(c, defStyleAttr, defStyleRes, new MountableNativeComponent());
        return builder;
    }

    /**
     * Equal only when the other object has exactly this class (not a subclass), the creators match
     * by equals (null matching null) and both measured sizes match; shouldCompareCommonProps is
     * ignored. For example, two instances with the same creator and height 40 but widths 100 and
     * 120 are not equivalent.
     */
    @Override
    public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class<?> otherClass = other.getClass();
            if (MountableNativeComponent.class == otherClass) {
                MountableNativeComponent otherComponent = (MountableNativeComponent) other;
                ITDFCustomViewCreator creator = this.creator;
                if (creator != null ? !creator.equals(otherComponent.creator) : otherComponent.creator != null) {
                    return false;
                }
                if (measuredHeight != otherComponent.measuredHeight) {
                    return false;
                }
                return measuredWidth == otherComponent.measuredWidth;
            }
        }
        return false;
    }

    @Override
    public boolean canMeasure() {
        return true;
    }

    /**
     * Mount content is not created ahead of time; it is made only when mounting needs it.
     */
    @Override
    public boolean canPreallocate() {
        return false;
    }

    @Override
    public boolean isPureRender() {
        return true;
    }

    /**
     * Litho keeps up to three unused TDFNativeViewWrapper instances of this type for reuse.
     */
    @Override
    public int poolSize() {
        return 3;
    }

    public static final class Builder extends Component.Builder<MountableNativeComponent.Builder> {
        public ComponentContext mContext;
        public MountableNativeComponent mMountableNativeComponent;
        /**
         * Index 0 of mRequired tracks creator, matching its position in this name array, which
         * checkArgs uses to name a missing prop.
         */
        private final String[] REQUIRED_PROPS_NAMES = {"creator"};
        private final int REQUIRED_PROPS_COUNT;
        private final BitSet mRequired;
        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, MountableNativeComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            REQUIRED_PROPS_COUNT = 1;
            mRequired = new BitSet(1);
            this.mMountableNativeComponent = component;
            this.mContext = context;
            mRequired.clear();
        }

        @PropSetter(required = true, value = "creator")
        @RequiredProp("creator")
        public MountableNativeComponent.Builder creator(ITDFCustomViewCreator creator) {
            mMountableNativeComponent.creator = creator;
            // Marks creator as provided so that build passes its check.
            mRequired.set(0);
            return this;
        }

        @PropSetter(required = false, value = "measuredHeight")
        public MountableNativeComponent.Builder measuredHeight(int measuredHeight) {
            mMountableNativeComponent.measuredHeight = measuredHeight;
            return this;
        }

        @PropSetter(required = false, value = "measuredWidth")
        public MountableNativeComponent.Builder measuredWidth(int measuredWidth) {
            mMountableNativeComponent.measuredWidth = measuredWidth;
            return this;
        }

        /**
         * Lets the base builder swap in another instance; later setters then write to that
         * instance.
         */
        @Override
        public void setComponent(Component component) {
            mMountableNativeComponent = (MountableNativeComponent) component;
        }

        @Override
        public MountableNativeComponent build() {
            // Fails when the creator setter was never called, so a built component has had its
            // required prop assigned, even if the value passed was null.
            Component.Builder.checkArgs(1, mRequired, REQUIRED_PROPS_NAMES);
            return mMountableNativeComponent;
        }

        @Override
        public MountableNativeComponent.Builder getThis() {
            return this;
        }
    }
}
