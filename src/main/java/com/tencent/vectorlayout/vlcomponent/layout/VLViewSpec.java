/*
 * Lays out the view container and handles its events. getContainerBuilder picks a Row or a Column,
 * and onCreateLayout sets the flex properties that are not null, adds the inset shadow ahead of
 * the children and attaches event handlers. The handlers are built through VLView, whose generated
 * dispatch calls back into onClick, onVisible and onInvisible here, and these forward to the
 * node's callback. When a transition description exists, the container gets the same key that
 * onCreateTransition passes to the transition factory, which ties the two together.
 */
package com.tencent.vectorlayout.vlcomponent.layout;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.Row;
import com.facebook.litho.Transition;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnCreateTransition;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionFactory;

import java.util.List;

/**
 * The view container of a card: a flex row or column of its children (the inset shadow first)
 * that hands its clicks and visibility to the node's event callback.
 */
@LayoutSpec
public class VLViewSpec {

    /**
     * The layout and the transition both use this key; if it is changed in only one place, the
     * transition no longer finds its container.
     */
    private static final String TRANSITION_KEY = "VLView";

    /** A plain Row or Column for the direction: ROW and ROW_REVERSE give a Row, others a Column. */
    public static Component.ContainerBuilder<?> getContainerBuilder(ComponentContext c,
            YogaFlexDirection flexDirection) {
        // A null direction falls through to a Column that is not reversed. For example,
        // ROW_REVERSE gives a reversed Row, and COLUMN gives a plain Column.
        if (flexDirection == YogaFlexDirection.ROW || flexDirection == YogaFlexDirection.ROW_REVERSE) {
            return Row.create(c).reverse(flexDirection == YogaFlexDirection.ROW_REVERSE);
        }
        return Column.create(c).reverse(flexDirection == YogaFlexDirection.COLUMN_REVERSE);
    }

    @OnCreateLayout
    static Component onCreateLayout(
            ComponentContext c,
            @Prop(optional = true) List<Component.Builder<?>> children,
            @Prop(optional = true) Component insetShadow,
            @Prop(optional = true) YogaFlexDirection flexDirection,
            @Prop(optional = true) YogaAlign alignContent,
            @Prop(optional = true) YogaAlign alignItems,
            @Prop(optional = true) YogaJustify justifyContent,
            @Prop(optional = true) YogaWrap wrap,
            @Prop(optional = true) VLTransitionDesc transitionDesc,
            @Prop(optional = true) VLLithoEventCallback eventCallback) {
        Component.ContainerBuilder<?> container = getContainerBuilder(c, flexDirection);
        // Properties left null keep the Row or Column defaults.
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
        // The shadow is added before any child, so it is always first in child order and the
        // children follow it.
        if (insetShadow != null) {
            container.child(insetShadow);
        }
        // Child builders are added in list order, which is the order built by the widget from its
        // node's children.
        if (children != null) {
            for (Component.Builder<?> child : children) {
                container.child(child);
            }
        }
        if (transitionDesc != null) {
            // The key is set only when a description exists; without it, the container has no key
            // for a transition to match.
            container.transitionKey(TRANSITION_KEY);
        }
        if (eventCallback != null) {
            // The click handler is attached only for a clickable callback, while the visible and
            // invisible handlers are attached whenever a callback is present.
            if (eventCallback.isClickable()) {
                container.clickHandler(VLView.onClick(c, eventCallback));
            }
            container.visibleHandler(VLView.onVisible(c, eventCallback));
            container.invisibleHandler(VLView.onInvisible(c, eventCallback));
        }
        return container.build();
    }

    @OnCreateTransition
    static Transition onCreateTransition(ComponentContext c, @Prop(optional = true) VLTransitionDesc transitionDesc) {
        return VLTransitionFactory.createLithoTransition(TRANSITION_KEY, transitionDesc);
    }

    @OnEvent(ClickEvent.class)
    static void onClick(ComponentContext c, @Param VLLithoEventCallback callback) {
        // The ClickEvent itself is not forwarded; the callback is given null.
        callback.onClick(null);
    }

    @OnEvent(VisibleEvent.class)
    static void onVisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onTraversalVisible(true);
    }

    @OnEvent(InvisibleEvent.class)
    static void onInvisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onInvisible();
    }
}
