/*
 * Reuses every step of MountableNativeComponentSpec: mount content, measuring, mounting and
 * unmounting each forward with unchanged arguments. Both components therefore share one wrapper
 * type, one sizing rule and the same creator-keyed view pool; only the annotation adds
 * hasChildLithoViews.
 */
package com.tencent.vectorlayout.vlcomponent.custom;

import android.content.Context;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Size;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMeasure;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;
import com.tencent.tdf.core.node.custom.TDFNativeViewWrapper;

@MountSpec(hasChildLithoViews = true, isPureRender = true)
public class MountableNativeContainerSpec {
    @OnCreateMountContent
    public static TDFNativeViewWrapper onCreateMountContent(Context context) {
        // Returns the same wrapper type, so the casts in MountableNativeContainer's onMount and
        // onUnmount hold.
        return MountableNativeComponentSpec.onCreateMountContent(context);
    }

    @OnMeasure
    public static void onMeasure(
            ComponentContext c, ComponentLayout layout, int widthSpec, int heightSpec, Size size,
            @Prop(optional = true) int measuredWidth, @Prop(optional = true) int measuredHeight,
            @Prop ITDFCustomViewCreator creator)
    {
        // Size still comes only from the props, clamped to at least 1 in each direction.
        MountableNativeComponentSpec.onMeasure(c, layout, widthSpec, heightSpec, size, measuredWidth, measuredHeight, creator);
    }

    @OnMount
    public static void onMount(
            ComponentContext c, TDFNativeViewWrapper container, @Prop ITDFCustomViewCreator creator)
    {
        // Tag checks, reuse of the existing child and pool recycling all follow the shared
        // onMount.
        MountableNativeComponentSpec.onMount(c, container, creator);
    }

    @OnUnmount
    public static void onUnmount(
            ComponentContext c, TDFNativeViewWrapper container, @Prop ITDFCustomViewCreator creator)
    {
        MountableNativeComponentSpec.onUnmount(c, container, creator);
    }
}
