/*
 * Litho mount spec behind the pager. It creates one VLViewPagerView as mount content, hands it
 * every prop through bind on each mount, and calls unbind on unmount.
 */
package com.tencent.vectorlayout.vlcomponent.viewpager;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;

import java.util.List;

/** Mounts a VLViewPagerView and hands it the pages and pager settings. */
@MountSpec
class MountableViewPagerSpec {

    /**
     * An unset scrollEnable leaves swiping on; without this default it would be false, like the
     * other unset booleans.
     */
    @PropDefault static final boolean scrollEnable = true;

    @OnCreateMountContent
    static VLViewPagerView onCreateMountContent(Context c) {
        return new VLViewPagerView(c);
    }

    @OnMount
    static void onMount(
            ComponentContext c,
            VLViewPagerView pagerView,
            @Prop(optional = true) List<Component> pages,
            @Prop(optional = true) boolean circular,
            @Prop(optional = true) boolean rtl,
            @Prop(optional = true) boolean scrollEnable,
            @Prop(optional = true) boolean autoPlay,
            @Prop(optional = true) int interval,
            @Prop(optional = true) int previousMargin,
            @Prop(optional = true) int nextMargin,
            @Prop(optional = true) int pageGap,
            @Prop(optional = true) OnPageChangeListener pageChangeListener,
            @Prop(optional = true) ViewPagerEventsController eventsController) {
        // bind overwrites the page list and every setting, so mount content reused from an earlier
        // component ends up with only this one's values.
        pagerView.bind(pages, circular, rtl, scrollEnable, autoPlay, interval, previousMargin, nextMargin,
                pageGap, pageChangeListener, eventsController);
    }

    @OnUnmount
    static void onUnmount(ComponentContext c, VLViewPagerView pagerView) {
        // Removes the pending auto-play step and detaches the controller and listener, so an
        // unmounted view neither keeps paging nor reports to them.
        pagerView.unbind();
    }
}
