/*
 * Builds a tile cell as a flex container of its child builders and forwards events to a
 * VLLithoEventCallback. onCreateLayout sets only the flex props that were given, adds the children
 * in list order, and attaches handlers created through the generated VLTileCell. Each handler
 * carries the callback as its parameter, and the three event methods pass the event on to it. The
 * mainLengthFraction, crossLength, lineBreak and optional props are held on the cell for the
 * enclosing tile view.
 */
package com.tencent.vectorlayout.vlcomponent.tileview;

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
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import java.util.List;

/**
 * A tile cell: a flex row or column of its children that hands its clicks and visibility to the
 * node's event callback. The tile view reads mainLengthFraction, crossLength, lineBreak and
 * optional to place it.
 */
@LayoutSpec
class VLTileCellSpec {

    /** -1: the cross length follows the content. */
    @PropDefault static final int crossLength = -1;

    /**
     * Runs for each layout pass of a cell and returns a new container built from the current
     * props.
     */
    @OnCreateLayout
    static Component onCreateLayout(
            ComponentContext c,
            @Prop(optional = true) List<Component.Builder<?>> children,
            @Prop(optional = true) YogaFlexDirection flexDirection,
            @Prop(optional = true) YogaAlign alignContent,
            @Prop(optional = true) YogaAlign alignItems,
            @Prop(optional = true) YogaJustify justifyContent,
            @Prop(optional = true) YogaWrap wrap,
            @Prop(optional = true) Fraction mainLengthFraction,
            @Prop(optional = true) int crossLength,
            @Prop(optional = true) boolean lineBreak,
            @Prop(optional = true) boolean optional,
            @Prop(optional = true) VLLithoEventCallback eventCallback) {
        // The container type follows flexDirection, which is passed through as given, null
        // included.
        Component.ContainerBuilder<?> container = VLViewSpec.getContainerBuilder(c, flexDirection);
        // Each flex property is set only when it is non-null, so a missing one keeps the
        // container's own default.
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
        // A null children list gives an empty container. Children are added in list order, which
        // is their flex order.
        if (children != null) {
            for (Component.Builder<?> child : children) {
                container.child(child);
            }
        }
        // Without a callback no handler is attached, so the cell reports neither clicks nor
        // visibility.
        if (eventCallback != null) {
            // The click handler is attached only when the callback says it is clickable.
            if (eventCallback.isClickable()) {
                container.clickHandler(VLTileCell.onClick(c, eventCallback));
            }
            // The visibility handlers are attached whenever a callback exists, whether or not it
            // is clickable.
            container.visibleHandler(VLTileCell.onVisible(c, eventCallback));
            container.invisibleHandler(VLTileCell.onInvisible(c, eventCallback));
        }
        return container.build();
    }

    @OnEvent(ClickEvent.class)
    static void onClick(ComponentContext c, @Param VLLithoEventCallback callback) {
        // The callback receives null as the view argument.
        callback.onClick(null);
    }

    @OnEvent(VisibleEvent.class)
    static void onVisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        // Visibility is reported to the callback with the flag true.
        callback.onTraversalVisible(true);
    }

    @OnEvent(InvisibleEvent.class)
    static void onInvisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        // Becoming invisible is reported with no arguments.
        callback.onInvisible();
    }
}
