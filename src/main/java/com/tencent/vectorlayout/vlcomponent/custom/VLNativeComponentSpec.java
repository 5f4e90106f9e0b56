/*
 * Turns a native custom view into Litho layout. onCreateLayout builds a MountableNativeComponent
 * from the creator and measured size and attaches handlers made by VLNativeComponent. When those
 * handlers fire, VLNativeComponent's dispatch calls the three @OnEvent methods here with the
 * callback stored at layout time.
 */
package com.tencent.vectorlayout.vlcomponent.custom;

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
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;

/**
 * Layout spec of a native custom view: the view itself is the MountableNativeComponent of the
 * creator, with the click and visibility handlers of the event callback on it.
 */
@LayoutSpec
class VLNativeComponentSpec {

    @OnCreateLayout
    static Component onCreateLayout(
            ComponentContext c,
            @Prop ITDFCustomViewCreator creator,
            @Prop(optional = true) int measuredWidth,
            @Prop(optional = true) int measuredHeight,
            @Prop(optional = true) VLLithoEventCallback eventCallback) {
        MountableNativeComponent.Builder builder = MountableNativeComponent.create(c)
                .creator(creator)
                .measuredWidth(measuredWidth)
                .measuredHeight(measuredHeight);
        // Without a callback the view gets no handlers. With one, the visibility handlers are
        // always set, but the click handler only when isClickable returns true.
        if (eventCallback != null) {
            if (eventCallback.isClickable()) {
                builder.clickHandler(VLNativeComponent.onClick(c, eventCallback));
            }
            builder.visibleHandler(VLNativeComponent.onVisible(c, eventCallback));
            builder.invisibleHandler(VLNativeComponent.onInvisible(c, eventCallback));
        }
        return builder.build();
    }

    @OnEvent(ClickEvent.class)
    static void onClick(ComponentContext c, @Param VLLithoEventCallback callback) {
        // Passes null as the argument, so no event data reaches the callback.
        callback.onClick(null);
    }

    @OnEvent(VisibleEvent.class)
    static void onVisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        // Passes true on every visible event.
        callback.onTraversalVisible(true);
    }

    @OnEvent(InvisibleEvent.class)
    static void onInvisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onInvisible();
    }
}
