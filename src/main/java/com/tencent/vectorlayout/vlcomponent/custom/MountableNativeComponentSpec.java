/*
 * Measures and mounts both native-view components. onMeasure reports a fixed size and hands the
 * layout specs to the creator. onMount puts a single view from the creator into a
 * TDFNativeViewWrapper, and onUnmount takes it back out. The wrapper's tag records the class of
 * the creator whose view it holds, and that class is also the key into the creator's view pool. As
 * a result, views are reused across mounts only between creators of the same class.
 */
package com.tencent.vectorlayout.vlcomponent.custom;

import android.content.Context;
import android.view.View;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Size;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMeasure;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;
import com.tencent.tdf.core.node.custom.TDFNativeViewWrapper;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

@MountSpec(isPureRender = true)
public class MountableNativeComponentSpec {
    @OnCreateMountContent
    public static TDFNativeViewWrapper onCreateMountContent(Context context) {
        return new TDFNativeViewWrapper(context);
    }

    @OnMeasure
    public static void onMeasure(
            ComponentContext c,
            ComponentLayout layout,
            int widthSpec,
            int heightSpec,
            Size size,
            @Prop(optional = true) int measuredWidth,
            @Prop(optional = true) int measuredHeight,
            @Prop ITDFCustomViewCreator creator
    ) {
        // The specs are only forwarded to the creator; the reported size comes from the props
        // alone.
        creator.setMeasureSpec(widthSpec, heightSpec);

        // Clamps to at least 1: a width of 0 becomes 1, while 250 stays 250.
        int sizeWidth = Math.max(measuredWidth, 1);
        int sizeHeight = Math.max(measuredHeight, 1);

        // never report a size below 1px
        size.width = sizeWidth;
        size.height = sizeHeight;
    }

    @OnMount
    public static void onMount(ComponentContext c, TDFNativeViewWrapper container, @Prop ITDFCustomViewCreator creator) {
        // Bound before any view work so the wrapper refers to the current creator even when its
        // existing view is reused.
        container.setCustomNode(creator);

        final ITDFNativeRenderViewPool nativeRenderViewPool = creator.getNativeRenderViewPool();

        // The pool key and the tag are the creator's class, not the hosted view's class.
        final Class<?> viewClass = creator.getClass();
        final Class<?> mountedViewClass = (Class<?>) container.getTag();

        final int childCount = container.getChildCount();
        View mountedView = null;

        if (childCount > 0) {
            // Untagged children are dropped without being returned to the pool.
            if (mountedViewClass == null) {
                // 正常情况下不应该进入这里
                VLLogger.e("VLNativeComponent", "onMount: container has child " + childCount);
                ViewHooker.onRemoveAllViews(container);
                container.removeAllViews();
            } else {
                // Same creator class as the previous mount: keep the existing child instead of
                // fetching or creating one.
                if (mountedViewClass.equals(viewClass)) {
                    mountedView = container.getChildAt(0);
                } else {
                    // mounted view class not match, recycle and remove all
                    nativeRenderViewPool.recycleView(mountedViewClass, container.getChildAt(0));
                    ViewHooker.onRemoveAllViews(container);

                    container.removeAllViews();
                }
            }
        }

        if (mountedView == null) {
            // Only reached with an empty wrapper, so after addView the wrapper has exactly one
            // child.
            final View cachedView = nativeRenderViewPool.getPooledView(viewClass);

            if (cachedView == null) {
                // not found in pool
                mountedView = creator.createView(c.getAndroidContext());
            } else {
                mountedView = cachedView;
            }
            container.addView(mountedView);

            // Records the owning creator class for the next onMount and onUnmount.
            container.setTag(viewClass);
        }
    }

    @OnUnmount
    public static void onUnmount(ComponentContext c, TDFNativeViewWrapper container, @Prop ITDFCustomViewCreator creator) {
        // Unbinds the creator first, even when the wrapper has no child.
        container.setCustomNode(null);

        final int childCount = container.getChildCount();
        if (childCount != 1) {
            VLLogger.e("VLNativeComponent", "onUnmount: container has invalid child count " + childCount);
        }

        if (childCount > 0) {
            // With more than one child, only the first is recycled; the rest are just removed.
            final View view = container.getChildAt(0);
            ViewHooker.onRemoveAllViews(container);
            container.removeAllViews();
            // Clearing the tag means the next mount finds an empty, untagged wrapper and takes a
            // view from the pool or creates one.
            container.setTag(null);
            creator.getNativeRenderViewPool().recycleView(creator.getClass(), view);
        }
    }
}
