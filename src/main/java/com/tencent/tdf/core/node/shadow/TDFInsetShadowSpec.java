/*
 * Litho mount spec for the inset shadow: each mount content is a new TDFShadowDrawable, which gets
 * the shadowData prop on mount.
 */
package com.tencent.tdf.core.node.shadow;

import android.content.Context;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;

/**
 * Inset box-shadow layer: a drawable that fills its host and paints the shadow inside the edges.
 */
@MountSpec(isPureRender = true)
class TDFInsetShadowSpec {

    @OnCreateMountContent
    static TDFShadowDrawable onCreateMountContent(Context c) {
        return new TDFShadowDrawable();
    }

    @OnMount
    static void onMount(ComponentContext c, TDFShadowDrawable drawable, @Prop TDFShadowData shadowData) {
        drawable.setShadowData(shadowData);
    }

    @OnUnmount
    static void onUnmount(ComponentContext c, TDFShadowDrawable drawable) {
        // Clearing the data on unmount keeps a pooled drawable from showing the previous node's
        // shadow when it is reused.
        drawable.setShadowData(null);
    }
}
