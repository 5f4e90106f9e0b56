/*
 * A Litho layout spec that renders a scrolling list as a RecyclerCollectionComponent.
 * onCreateLayout picks a linear configuration when spanCount is below 1. Otherwise it picks a grid
 * configuration, with spacing passed both to a grid layout info factory and to an item decoration.
 * The item builders and click listener go into a VLListContent section, padding and listeners are
 * forwarded, and pull-to-refresh is disabled. When an event callback is given, visibility events
 * are routed to onInvisible and onTraverseVisible, which call the callback.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.TraverseVisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.widget.GridRecyclerConfiguration;
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory;
import com.facebook.litho.sections.widget.ListRecyclerConfiguration;
import com.facebook.litho.sections.widget.RecyclerBinderConfiguration;
import com.facebook.litho.sections.widget.RecyclerCollectionComponent;
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController;
import com.facebook.litho.sections.widget.RecyclerConfiguration;
import com.facebook.litho.widget.PullToRefreshEventsController;
import com.facebook.yoga.YogaDirection;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLLayoutSpecPropInheritor;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.List;

@LayoutSpec
public class VLListSpec {
    private static final String TAG = "LithoRecyclerViewSpec";

    /**
     * Orientation defaults to vertical when the prop is not set.
     */
    @PropDefault public static final int orientation = RecyclerView.VERTICAL;

    /**
     * The caller passes orientation in as spanSize. For example, orientation 1 with direction
     * value 2 gives "VLListSpecLayout-1&2", so changing orientation or direction changes the
     * component key.
     */
    private static String genComponentKey(int spanSize, int direction) {
        return "VLListSpecLayout" + '-' + spanSize + '&' + direction;
    }

    private static RecyclerConfiguration makeLinearConfiguration(int orientation, boolean reverse, LinearLayoutInfoFactory linearLayoutInfoFactory) {
        return ListRecyclerConfiguration.create()
                .orientation(orientation)
                .reverseLayout(reverse)
                .linearLayoutInfoFactory(linearLayoutInfoFactory)
                .build();
    }

    /**
     * The spacing argument is the grid layout info factory itself, and the binder configuration
     * uses its defaults.
     */
    private static RecyclerConfiguration makeGridConfiguration(int orientation, boolean reverse, int spanCount, VLGridLayoutInfoFactory spacing) {
        return GridRecyclerConfiguration.create()
                .gridLayoutInfoFactory(spacing)
                .orientation(orientation)
                .reverseLayout(reverse)
                .recyclerBinderConfiguration(RecyclerBinderConfiguration.create().build())
                .numColumns(spanCount)
                .build();
    }

    @OnCreateLayout
    public static Component onCreateLayout(
            ComponentContext c,
            @Prop(optional = true) int orientation,
            @Prop(optional = true) YogaDirection layoutDirection,
            @Prop(optional = true) boolean reverse,
            @Prop(optional = true) LinearLayoutInfoFactory linearLayoutInfoFactory,
            @Prop(optional = true) boolean clipToPadding,
            @Prop(optional = true, resType = ResType.DIMEN_SIZE) int leftPaddingPx,
            @Prop(optional = true, resType = ResType.DIMEN_SIZE) int rightPaddingPx,
            @Prop(optional = true, resType = ResType.DIMEN_SIZE) int topPaddingPx,
            @Prop(optional = true, resType = ResType.DIMEN_SIZE) int bottomPaddingPx,
            @Prop(optional = true) List<Component.Builder<?>> builders,
            @Prop(optional = true) RecyclerView.OnScrollListener onScrollListener,
            @Prop(optional = true) OnItemClickListener itemClickListener,
            @Prop(optional = true) RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener,
            @Prop(optional = true) VLLithoEventCallback eventCallback,
            @Prop(optional = true) RecyclerCollectionEventsController controller,
            @Prop(optional = true, resType = ResType.DIMEN_SIZE) int spacingHorizontalPx,
            @Prop(optional = true, resType = ResType.DIMEN_SIZE) int spacingVerticalPx,
            @Prop(optional = true, resType = ResType.INT) int spanCount,
            @Prop(optional = true) boolean hasHeader,
            @Prop(optional = true) boolean hasFooter,
            @Prop(optional = true) PullToRefreshEventsController ptrController
    ) {
        // Only logs when the logger level is VERBOSE or lower.
        if (VLLogger.VL_LOG_LEVEL <= android.util.Log.VERBOSE) {
            VLLogger.d(TAG, "onCreateLayout()");
        }

        final RecyclerConfiguration recyclerConfiguration;
        final RecyclerView.ItemDecoration itemDecoration;
        // An unset spanCount is 0, which selects the linear layout with no decoration. Example:
        // spanCount 3, vertical, horizontal spacing 8 and vertical spacing 12 gives spacingH 8 and
        // spacingV 12. With horizontal orientation the two values swap, giving 12 and 8.
        if (spanCount < 1) {
            itemDecoration = null;
            recyclerConfiguration = makeLinearConfiguration(orientation, reverse, linearLayoutInfoFactory);
        } else {
            int spacingH = orientation == RecyclerView.VERTICAL ? spacingHorizontalPx : spacingVerticalPx;
            int spacingV = orientation == RecyclerView.VERTICAL ? spacingVerticalPx : spacingHorizontalPx;
            // The factory and the decoration get the same spacing values, so item sizing and gaps
            // stay consistent.
            recyclerConfiguration = makeGridConfiguration(orientation, reverse, spanCount, new VLGridLayoutInfoFactory(0, spacingV, 0, spacingH));
            itemDecoration = new VLGridLayoutInfoFactory.GridSpacingItemDecoration(spanCount, spacingV, spacingH);
        }

        // The section needs a SectionContext, so one is made from the layout context.
        final SectionContext sectionContext = new SectionContext(c);
        VLListContent vlListContent = VLListContent.create(sectionContext)
                .items(builders)
                .itemClickListener(itemClickListener)
                .build();

        // Any value other than RTL, including null, becomes LTR.
        final YogaDirection yogaDirection = layoutDirection == YogaDirection.RTL
                ? YogaDirection.RTL : YogaDirection.LTR;

        // clipChildren follows clipToPadding. The key comes from orientation and direction, so
        // changing either one makes the framework treat the list as a different component.
        RecyclerCollectionComponent.Builder recyclerBuilder = RecyclerCollectionComponent.create(c)
                .disablePTR(true)
                .layoutSpecPropInheritor(VLLayoutSpecPropInheritor.DEFAULT)
                .layoutDirection(yogaDirection)
                .recyclerConfiguration(recyclerConfiguration)
                .clipToPadding(clipToPadding)
                .clipChildren(clipToPadding)
                .leftPaddingPx(leftPaddingPx)
                .rightPaddingPx(rightPaddingPx)
                .topPaddingPx(topPaddingPx)
                .itemDecoration(itemDecoration)
                .bottomPaddingPx(bottomPaddingPx)
                .section(vlListContent)
                .onScrollListener(onScrollListener)
                .childAttachStateListener(onChildAttachStateChangeListener)
                .eventsController(controller)
                .key(genComponentKey(orientation, yogaDirection.intValue()))
                .nestedScrollingEnabled(true)
                .hasHeader(hasHeader)
                .hasFooter(hasFooter)
                .pullToRefreshEventsController(ptrController)
                ;

        // Visibility handlers are attached only when a callback exists, and the callback travels
        // with them as an event param.
        if (eventCallback != null) {
            recyclerBuilder
                    .traverseVisibleHandler(VLList.onTraverseVisible(c, eventCallback))
                    .invisibleHandler(VLList.onInvisible(c, eventCallback))
            ;
        }

        return recyclerBuilder.build();
    }

    @OnEvent(InvisibleEvent.class)
    static public void onInvisible(
            ComponentContext c,
            @Param VLLithoEventCallback callback
    ) {
        // Guards against a null callback, so the event is ignored when none was passed.
        if (callback != null) {
            callback.onInvisible();
        }
    }

    @OnEvent(TraverseVisibleEvent.class)
    static public void onTraverseVisible(
            ComponentContext c,
            boolean visible,
            @Param VLLithoEventCallback callback
    ) {
        // Forwards the visibility flag from the event unchanged.
        if (callback != null) {
            callback.onTraversalVisible(visible);
        }
    }
}
