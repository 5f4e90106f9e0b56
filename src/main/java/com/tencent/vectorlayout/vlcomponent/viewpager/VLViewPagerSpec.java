/*
 * Layout spec for the pager. It builds each child builder into a page, passes the pages and
 * settings on to MountableViewPager, and wires the node's event callback to click and visibility
 * handlers. The generated VLViewPager routes those events back to the three event methods here.
 */
package com.tencent.vectorlayout.vlcomponent.viewpager;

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
import com.facebook.yoga.YogaDirection;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager component of a card: one page per child, wrapping MountableViewPager and handing its
 * clicks and visibility to the node's event callback.
 */
@LayoutSpec
class VLViewPagerSpec {

    /**
     * The generated VLViewPager starts its scrollEnable field from this value, so swiping is on
     * unless the builder turns it off.
     */
    @PropDefault static final boolean scrollEnable = true;

    @OnCreateLayout
    static Component onCreateLayout(
            ComponentContext c,
            @Prop(optional = true) List<Component.Builder<?>> children,
            @Prop(optional = true) boolean circular,
            @Prop(optional = true) boolean autoPlay,
            @Prop(optional = true) int interval,
            @Prop(optional = true) int previousMargin,
            @Prop(optional = true) int nextMargin,
            @Prop(optional = true) int pageGap,
            @Prop(optional = true) YogaDirection direction,
            @Prop(optional = true) boolean scrollEnable,
            @Prop(optional = true) OnPageChangeListener pageChangeListener,
            @Prop(optional = true) ViewPagerEventsController eventsController,
            @Prop(optional = true) VLLithoEventCallback eventCallback) {
        List<Component> pages = new ArrayList<>();
        // A null children list gives an empty page list rather than a null prop.
        if (children != null) {
            for (Component.Builder<?> child : children) {
                pages.add(child.build());
            }
        }
        // rtl is true only for YogaDirection.RTL; null, LTR and INHERIT all give false.
        MountableViewPager.Builder builder = MountableViewPager.create(c)
                .pages(pages)
                .circular(circular)
                .rtl(direction == YogaDirection.RTL)
                .scrollEnable(scrollEnable)
                .autoPlay(autoPlay)
                .interval(interval)
                .previousMargin(previousMargin)
                .nextMargin(nextMargin)
                .pageGap(pageGap)
                .pageChangeListener(pageChangeListener)
                .eventsController(eventsController);
        // With no callback the pager gets no click or visibility handlers.
        if (eventCallback != null) {
            // Clicks are wired only for a clickable callback, while visibility handlers are set
            // whenever a callback exists.
            if (eventCallback.isClickable()) {
                builder.clickHandler(VLViewPager.onClick(c, eventCallback));
            }
            builder.visibleHandler(VLViewPager.onVisible(c, eventCallback));
            builder.invisibleHandler(VLViewPager.onInvisible(c, eventCallback));
        }
        return builder.build();
    }

    @OnEvent(ClickEvent.class)
    static void onClick(ComponentContext c, @Param VLLithoEventCallback callback) {
        // The ClickEvent is not passed on; the callback gets null.
        callback.onClick(null);
    }

    @OnEvent(VisibleEvent.class)
    static void onVisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        // Becoming visible is reported as a traversal visibility of true.
        callback.onTraversalVisible(true);
    }

    @OnEvent(InvisibleEvent.class)
    static void onInvisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onInvisible();
    }
}
