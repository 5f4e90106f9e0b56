/*
 * Creates and binds the VLVideoView that shows a video element. onCreateMountContent makes a bare
 * view. onMount gives it the widget, the attribute config and the state callback, and links the
 * optional events controller to it. onUnmount undoes only that link.
 */
package com.tencent.vectorlayout.vlcomponent.video;

import android.content.Context;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;

/**
 * Mounts a VLVideoView for a video element: hands it the widget, the attribute config and the
 * state callback, and points the events controller at it while it is mounted.
 */
@MountSpec
class MountableVideoSpec {

    @OnCreateMountContent
    static VLVideoView onCreateMountContent(Context c) {
        return new VLVideoView(c);
    }

    @OnMount
    static void onMount(
            ComponentContext c,
            VLVideoView videoView,
            @Prop VLVideoWidget widget,
            @Prop(optional = true) VideoEventsController eventsController,
            @Prop VLVideoAttributeConfig config,
            @Prop(optional = true) VLVideoView.VideoStateCallback videoStateCallback) {
        videoView.setWidget(widget);
        videoView.setVideoAttributeConfig(config);
        videoView.registerVideoStateCallback(videoStateCallback);
        // The events controller is an optional prop; when it is null there is nothing to link.
        if (eventsController != null) {
            eventsController.setVideoView(videoView);
        }
    }

    @OnUnmount
    static void onUnmount(
            ComponentContext c,
            VLVideoView videoView,
            @Prop(optional = true) VideoEventsController eventsController) {
        if (eventsController != null) {
            // Only the controller link is cleared, so the controller holds no view between mounts;
            // the widget, config and callback set on mount are left as they are.
            eventsController.setVideoView(null);
        }
    }
}
