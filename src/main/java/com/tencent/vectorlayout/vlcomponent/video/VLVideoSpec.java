/*
 * Litho layout spec that wraps the video widget in a MountableVideo component, passing on the
 * widget, its events controller, attribute config and state callback. When a Litho event callback
 * is supplied, Litho's visibility events are routed to it through the two event methods declared
 * here. VLVideo is the component class Litho generates from this spec.
 */
package com.tencent.vectorlayout.vlcomponent.video;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.TraverseVisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLLayoutSpecPropInheritor;

@LayoutSpec
class VLVideoSpec {

    @OnCreateLayout
    public static Component onCreateLayout(ComponentContext c,
                                    @Prop VLVideoWidget widget,
                                    @Prop(optional = true) VideoEventsController eventsController,
                                    @Prop VLVideoAttributeConfig config,
                                    @Prop(optional = true) VLVideoView.VideoStateCallback videoStateCallback,
                                    @Prop(optional = true) VLLithoEventCallback eventCallback) {

        // Optional props may arrive null and are passed on unchanged; the property inheritor is
        // always the default one.
        MountableVideo.Builder builder = MountableVideo.create(c)
                .layoutSpecPropInheritor(VLLayoutSpecPropInheritor.DEFAULT)
                .widget(widget)
                .eventsController(eventsController)
                .config(config)
                .videoStateCallback(videoStateCallback);
        // Handlers are attached only when there is a callback, so a component built without one
        // gets no visibility events from this spec; each handler binds eventCallback as the @Param
        // its event method receives.
        if (eventCallback != null) {
            builder.traverseVisibleHandler(VLVideo.onTraverseVisible(c, eventCallback));
            builder.invisibleHandler(VLVideo.onInvisible(c, eventCallback));
        }
        return builder.build();
    }

    /**
     * Runs on Litho's InvisibleEvent; the null check covers a handler bound with a null param.
     */
    @OnEvent(InvisibleEvent.class)
    public static void onInvisible(ComponentContext c,
                            @Param VLLithoEventCallback callback) {

        if (callback != null) {
            callback.onInvisible();
        }
    }

    @OnEvent(TraverseVisibleEvent.class)
    public static void onTraverseVisible(ComponentContext c,
                                  boolean fullyVisible,
                                  @Param VLLithoEventCallback callback) {
        if (callback != null) {
            // fullyVisible comes from the TraverseVisibleEvent and is passed on unchanged.
            callback.onTraversalVisible(fullyVisible);
        }
    }
}
