/*
 * Layout spec behind VLImage. The layout step passes every image prop unchanged into a
 * MountableImage, then adds a transition key and event handlers where needed. The key is set only
 * when a transition description exists, and onCreateTransition builds its transition under the
 * same constant. With an event callback present, visibility and invisibility are always wired, but
 * clicks are wired only if the callback reports itself clickable. The three event methods forward
 * straight to the callback.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.Transition;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnCreateTransition;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionFactory;

/**
 * The image component of a card: wraps MountableImage and hands its clicks and visibility to the
 * node's event callback.
 */
@LayoutSpec
class VLImageSpec {

    /**
     * The layout's transitionKey and createLithoTransition use this one constant, so the
     * transition can find the MountableImage by key.
     */
    private static final String TRANSITION_KEY = "VLImage";

    /** Unset focus points centre the image, as ImageConfig does. */
    @PropDefault static final float focusPointX = 0.5f;
    @PropDefault static final float focusPointY = 0.5f;

    @OnCreateLayout
    static Component onCreateLayout(
            ComponentContext c,
            @Prop(optional = true) String imgUrl,
            @Prop(optional = true) String placeholderImageUrl,
            @Prop(optional = true) int imageWidth,
            @Prop(optional = true) int imageHeight,
            @Prop(optional = true) VLImageView.ImageLoadListener imageLoadListener,
            @Prop(optional = true) int blurRadius,
            @Prop(optional = true) int tintColor,
            @Prop(optional = true) int scaleTypeInt,
            @Prop(optional = true) int shapeInt,
            @Prop(optional = true) float focusPointX,
            @Prop(optional = true) float focusPointY,
            @Prop(optional = true) VLTransitionDesc transitionDesc,
            @Prop(optional = true) VLLithoEventCallback eventCallback) {
        // Every image prop goes through unchanged. Sizing and mounting happen in
        // MountableImageSpec, not here.
        MountableImage.Builder builder = MountableImage.create(c)
                .imgUrl(imgUrl)
                .placeholderImageUrl(placeholderImageUrl)
                .imageWidth(imageWidth)
                .imageHeight(imageHeight)
                .imageLoadListener(imageLoadListener)
                .blurRadius(blurRadius)
                .tintColor(tintColor)
                .scaleTypeInt(scaleTypeInt)
                .shapeInt(shapeInt)
                .focusPointX(focusPointX)
                .focusPointY(focusPointY);
        // With no description, the child gets no transition key, and onCreateTransition still
        // receives the null description.
        if (transitionDesc != null) {
            builder.transitionKey(TRANSITION_KEY);
        }
        // With a null callback, no click or visibility handlers are attached at all.
        if (eventCallback != null) {
            // A non-clickable callback gets no click handler, so clicks on the image never reach
            // onClick.
            if (eventCallback.isClickable()) {
                builder.clickHandler(VLImage.onClick(c, eventCallback));
            }
            // Visibility handlers are attached whether or not the callback is clickable.
            builder.visibleHandler(VLImage.onVisible(c, eventCallback));
            builder.invisibleHandler(VLImage.onInvisible(c, eventCallback));
        }
        return builder.build();
    }

    @OnCreateTransition
    static Transition onCreateTransition(ComponentContext c, @Prop(optional = true) VLTransitionDesc transitionDesc) {
        return VLTransitionFactory.createLithoTransition(TRANSITION_KEY, transitionDesc);
    }

    @OnEvent(ClickEvent.class)
    static void onClick(ComponentContext c, @Param VLLithoEventCallback callback) {
        // The callback is passed null, so it gets neither the view nor the click event.
        callback.onClick(null);
    }

    @OnEvent(VisibleEvent.class)
    static void onVisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        // A visible event maps to onTraversalVisible(true), and an invisible event maps to the
        // argument-free onInvisible.
        callback.onTraversalVisible(true);
    }

    @OnEvent(InvisibleEvent.class)
    static void onInvisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onInvisible();
    }
}
