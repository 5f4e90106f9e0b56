/*
 * Builds a list cell as a flex container of its child builders. Alignment, justification and wrap
 * are applied only when set, so null props keep the container's defaults. When an event callback
 * is given, the container reports visibility and invisibility to it. It reports clicks only if the
 * callback says it is clickable.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.layout.VLViewSpec;

import java.util.List;

/**
 * A list cell: a flex row or column of its children that hands its clicks and visibility to the
 * node's event callback. The list reads spanSize and isFullSpan to place it in the grid.
 */
@LayoutSpec
class VLListCellSpec {

    /** A cell takes one span unless it says otherwise. */
    @PropDefault static final int spanSize = 1;

    @OnCreateLayout
    static Component onCreateLayout(
            ComponentContext c,
            @Prop(optional = true) List<Component.Builder<?>> children,
            @Prop(optional = true) YogaFlexDirection flexDirection,
            @Prop(optional = true) YogaAlign alignContent,
            @Prop(optional = true) YogaAlign alignItems,
            @Prop(optional = true) YogaJustify justifyContent,
            @Prop(optional = true) YogaWrap wrap,
            @Prop(optional = true) int spanSize,
            @Prop(optional = true) boolean isFullSpan,
            @Prop(optional = true) VLLithoEventCallback eventCallback) {
        // VLViewSpec.getContainerBuilder chooses the container for flexDirection. Children are
        // added to it in list order below.
        Component.ContainerBuilder<?> container = VLViewSpec.getContainerBuilder(c, flexDirection);
        // Each Yoga prop is applied only when it is non-null, so an unset prop keeps the
        // container's default.
        if (alignContent != null) {
            container.alignContent(alignContent);
        }
        if (alignItems != null) {
            container.alignItems(alignItems);
        }
        if (justifyContent != null) {
            container.justifyContent(justifyContent);
        }
        if (wrap != null) {
            container.wrap(wrap);
        }
        // A null children list produces an empty container.
        if (children != null) {
            for (Component.Builder<?> child : children) {
                container.child(child);
            }
        }
        // With no callback, no handlers are attached, so the cell takes no clicks and reports no
        // visibility.
        if (eventCallback != null) {
            if (eventCallback.isClickable()) {
                container.clickHandler(VLListCell.onClick(c, eventCallback));
            }
            // Visibility handlers are attached even when the cell is not clickable.
            container.visibleHandler(VLListCell.onVisible(c, eventCallback));
            container.invisibleHandler(VLListCell.onInvisible(c, eventCallback));
        }
        return container.build();
    }

    @OnEvent(ClickEvent.class)
    static void onClick(ComponentContext c, @Param VLLithoEventCallback callback) {
        // No view is passed to the callback's onClick.
        callback.onClick(null);
    }

    @OnEvent(VisibleEvent.class)
    static void onVisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        // Every visible event becomes a traversal-visible report with true; this handler never
        // reports false.
        callback.onTraversalVisible(true);
    }

    @OnEvent(InvisibleEvent.class)
    static void onInvisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onInvisible();
    }
}
