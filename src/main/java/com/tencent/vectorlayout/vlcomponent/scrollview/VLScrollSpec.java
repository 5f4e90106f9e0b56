/*
 * Builds a scroll container for a list of child component builders and picks a vertical or
 * horizontal scroller from the flex direction prop. Both branches first wrap the children in a
 * Column or Row that carries the justify, align, reverse and clip settings. That container then
 * goes to Litho's VerticalScroll or HorizontalScroll, together with the scroll listeners, state
 * listener and events controller passed in. When a VLLithoEventCallback is supplied, the two event
 * methods at the end are bound to it, so visibility and traversal events reach that callback.
 */
package com.tencent.vectorlayout.vlcomponent.scrollview;

import androidx.core.widget.NestedScrollView;

import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.Row;
import com.facebook.litho.TraverseVisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;
import com.facebook.litho.widget.HorizontalScroll;
import com.facebook.litho.widget.LithoHorizontalScrollView;
import com.facebook.litho.widget.ScrollEventsController;
import com.facebook.litho.widget.ScrollStateListener;
import com.facebook.litho.widget.VerticalScroll;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLLayoutSpecPropInheritor;

import java.util.List;

@LayoutSpec
public class VLScrollSpec {

    /**
     * Any flexDirection other than ROW or ROW_REVERSE, null included, takes the vertical branch.
     * For example, the default COLUMN gives a VerticalScroll over a Column, while ROW_REVERSE
     * gives a HorizontalScroll over a reversed Row.
     */
    @OnCreateLayout
    public static Component onCreateLayout(ComponentContext c,
                                    @Prop(optional = true) boolean scrollbarEnabled,
                                    @Prop(optional = true) ScrollStateListener scrollStateListener,
                                    @Prop(optional = true) LithoHorizontalScrollView.OnScrollChangeListener onHorizontalScrollListener,
                                    @Prop(optional = true) NestedScrollView.OnScrollChangeListener onVerticalScrollListener,
                                    @Prop(optional = true) ScrollEventsController scrollEventsController,
                                    @Prop(optional = true) List<Component.Builder<?>> children,
                                    @Prop(optional = true) YogaJustify yogaJustify,
                                    @Prop(optional = true) YogaAlign yogaAlign,
                                    @Prop(optional = true) YogaFlexDirection flexDirection,
                                    @Prop(optional = true) YogaDirection direction,
                                    @Prop(optional = true) boolean clipChildren,
                                    @Prop(optional = true) VLLithoEventCallback lithoEventCallback) {
        // COLUMN_REVERSE lands in the vertical branch, where reverse() on the column applies it.
        final boolean isFlexAxisHorizontal = flexDirection == YogaFlexDirection.ROW || flexDirection == YogaFlexDirection.ROW_REVERSE;
        if (!isFlexAxisHorizontal) {
            Column.Builder columnBuilder = Column.create(c)
                    .justifyContent(yogaJustify)
                    .alignItems(yogaAlign);
            columnBuilder.clipChildren(clipChildren);
            columnBuilder.reverse(flexDirection == YogaFlexDirection.COLUMN_REVERSE);

            // A null or empty list leaves the Column without children, so the scroller is still
            // built, with empty content.
            if (children != null && !children.isEmpty()) {

                for (Component.Builder<?> component : children) {
                    columnBuilder.child(component);
                }
            }

            // Only the vertical scroller turns on nested scrolling. The column is its single child
            // component, and layout-spec props are inherited through the shared default inheritor.
            VerticalScroll.Builder scrollBuilder = VerticalScroll.create(c)
                    .nestedScrollingEnabled(true)
                    .clipChildren(clipChildren)
                    .scrollbarEnabled(scrollbarEnabled)
                    .layoutSpecPropInheritor(VLLayoutSpecPropInheritor.DEFAULT)
                    .childComponent(columnBuilder)
                    .incrementalMountEnabled(true)
                    .onScrollChangeListener(onVerticalScrollListener)
                    .scrollStateListener(scrollStateListener)
                    .eventsController(scrollEventsController);

            // With no callback, no visibility or traversal handlers are attached, so those events
            // are not forwarded anywhere.
            if (lithoEventCallback != null) {
                scrollBuilder.traverseVisibleHandler(VLScroll.onTraverseVisible(c, lithoEventCallback));
                scrollBuilder.invisibleHandler(VLScroll.onInvisible(c, lithoEventCallback));
            }

            return scrollBuilder.build();
        } else {
            final boolean reversed = flexDirection == YogaFlexDirection.ROW_REVERSE;
            Row.Builder rowBuilder = Row.create(c)
                    .justifyContent(yogaJustify)
                    .alignItems(yogaAlign);
            if (children != null && !children.isEmpty()) {
                for (Component.Builder<?> component : children) {
                    rowBuilder.child(component);
                }
            }
            // Only RTL is kept as it is; LTR, INHERIT and null all become LTR, so the Row and the
            // scroller always get a concrete direction.
            YogaDirection dir = direction == YogaDirection.RTL ? YogaDirection.RTL : YogaDirection.LTR;
            rowBuilder.reverse(reversed);
            rowBuilder.layoutDirection(dir);
            rowBuilder.clipChildren(clipChildren);

            HorizontalScroll.Builder builder = HorizontalScroll.create(c);
            // The key includes the direction's int value, so an LTR and an RTL scroller get
            // different keys, and Litho treats them as distinct components rather than reusing one
            // across a direction change.
            builder.key("HorizontalScroll-" + dir.intValue());
            builder.layoutDirection(dir);
            builder.layoutSpecPropInheritor(VLLayoutSpecPropInheritor.DEFAULT);
            builder.incrementalMountEnabled(true);
            // Unlike the vertical branch, the row is passed as contentProps, and nested scrolling
            // is not set here.
            builder.contentProps(rowBuilder);
            builder.clipChildren(clipChildren);
            builder.scrollbarEnabled(scrollbarEnabled)
                    .onScrollChangeListener(onHorizontalScrollListener)
                    .scrollStateListener(scrollStateListener)
                    .eventsController(scrollEventsController);
            if (lithoEventCallback != null) {
                builder.traverseVisibleHandler(VLScroll.onTraverseVisible(c, lithoEventCallback));
                builder.invisibleHandler(VLScroll.onInvisible(c, lithoEventCallback));
            }


            return builder.build();
        }
    }


    /**
     * Defaults used when a caller leaves these props out: a left-to-right column whose items
     * stretch across the cross axis, with children clipped.
     */
    @PropDefault
    public static final YogaDirection direction = YogaDirection.LTR;
    @PropDefault
    public static final YogaFlexDirection flexDirection = YogaFlexDirection.COLUMN;
    @PropDefault
    public static final YogaAlign yogaAlign = YogaAlign.STRETCH;

    @PropDefault
    public static final boolean clipChildren = true;

    /**
     * Forwards Litho's invisible event to the callback bound as a param in onCreateLayout; the
     * null check covers a handler created with a null callback.
     */
    @OnEvent(InvisibleEvent.class)
    public static void onInvisible(
            ComponentContext c,
            @Param VLLithoEventCallback eventCallback) {
        if (eventCallback != null) {
            eventCallback.onInvisible();
        }
    }

    /**
     * Passes the traversable flag from the traverse-visible event straight through to the
     * callback, guarded against a null callback in the same way.
     */
    @OnEvent(TraverseVisibleEvent.class)
    public static void onTraverseVisible(
            ComponentContext c,
            boolean traversable,
            @Param VLLithoEventCallback eventCallback) {
        if (eventCallback != null) {
            eventCallback.onTraversalVisible(traversable);
        }
    }
}
