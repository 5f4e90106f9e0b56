/*
 * Fans out image-pipeline request and producer callbacks, plus the final-image callback, from one
 * registered listener to every listener in a shared list. Each override passes its arguments
 * through unchanged by handing a lambda to the list's notifyListeners. Only onFinalImageSet also
 * runs the superclass handler first. The static notify helpers do the same for a single listener
 * passed in, with no list involved.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

import com.tencent.qqlive.utils.WeakListenerList;

class PosterRequestListener extends BaseImageRequestListener {

    /**
     * This is the target of every forwarding override. It is public and can be reassigned, so
     * later callbacks go to whatever list is held at that moment. None of the overrides check it
     * for null.
     */
    public WeakListenerList<BaseImageRequestListener> listeners;

    /**
     * Keeps the given list reference as is, so listeners added to or removed from that list later
     * are seen by this forwarder.
     */
    public PosterRequestListener(WeakListenerList<BaseImageRequestListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onProducerEvent(String s, String s1, String s2) {
        // The three strings are forwarded in the same order. The matching static helper names them
        // request id, producer name and event name.
        listeners.notifyListeners((listener) ->
                listener.onProducerEvent(s, s1, s2));
    }

    @Override
    public void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap) {
        listeners.notifyListeners((listener) ->
                listener.onProducerFinishWithCancellation(requestId, producerName, extraMap));
    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, Map<String, String> extraMap) {
        listeners.notifyListeners((listener) ->
                listener.onProducerFinishWithFailure(requestId, producerName, throwable, extraMap));
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap) {
        listeners.notifyListeners((listener) ->
                listener.onProducerFinishWithSuccess(requestId, producerName, extraMap));
    }

    /**
     * Returns true for every request id, so the pipeline supplies extra maps to the producer
     * finish callbacks, and those maps reach the listeners through extraMap.
     */
    @Override
    public boolean requiresExtraMap(String s) {
        return true;
    }

    @Override
    public void onProducerStart(String s, String s1) {
        listeners.notifyListeners((listener) ->
                listener.onProducerStart(s, s1));
    }

    @Override
    public void onRequestCancellation(String requestId) {
        listeners.notifyListeners((listener) -> listener.onRequestCancellation(requestId));
    }

    /**
     * The request, the id string, the throwable and the flag are forwarded in the order they were
     * received.
     */
    @Override
    public void onRequestFailure(ImageRequest request, String s, Throwable throwable, boolean b) {
        listeners.notifyListeners((listener) -> listener.onRequestFailure(request, s, throwable, b));
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        listeners.notifyListeners((listener) -> listener.onRequestStart(request, callerContext, requestId, isPrefetch));
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        listeners.notifyListeners((listener) -> listener.onRequestSuccess(request, requestId, isPrefetch));
    }

    @Override
    public void onUltimateProducerReached(String s, String s1, boolean b) {
        listeners.notifyListeners((listener) -> listener.onUltimateProducerReached(s, s1, b));
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // The superclass handler runs before the fan-out, so whatever the base class does with the
        // final image is finished before any listener in the list is called.
        super.onFinalImageSet(id, imageInfo, animatable);
        listeners.notifyListeners((listener) ->
                listener.onFinalImageSet(id, imageInfo, animatable));
    }

    /**
     * Each static helper calls exactly one callback on the listener passed as its last argument. A
     * null listener makes the call throw a NullPointerException.
     */
    public static void notifyProducerEvent(String requestId, String producerName, String eventName, BaseImageRequestListener listener) {
        listener.onProducerEvent(requestId, producerName, eventName);
    }

    /**
     * The raw Map is passed into the typed extraMap parameter without a check on its key or value
     * types.
     */
    public static void notifyProducerFinishWithCancellation(String requestId, String producerName, Map extraMap, BaseImageRequestListener listener) {
        listener.onProducerFinishWithCancellation(requestId, producerName, extraMap);
    }

    public static void notifyProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, Map extraMap, BaseImageRequestListener listener) {
        listener.onProducerFinishWithFailure(requestId, producerName, throwable, extraMap);
    }

    public static void notifyProducerFinishWithSuccess(String requestId, String producerName, Map extraMap, BaseImageRequestListener listener) {
        listener.onProducerFinishWithSuccess(requestId, producerName, extraMap);
    }

    public static void notifyProducerStart(String requestId, String producerName, BaseImageRequestListener listener) {
        listener.onProducerStart(requestId, producerName);
    }

    public static void notifyRequestCancellation(String requestId, BaseImageRequestListener listener) {
        listener.onRequestCancellation(requestId);
    }

    public static void notifyRequestFailure(ImageRequest request, String s, Throwable throwable, boolean b, BaseImageRequestListener listener) {
        listener.onRequestFailure(request, s, throwable, b);
    }

    public static void notifyRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch, BaseImageRequestListener listener) {
        listener.onRequestStart(request, callerContext, requestId, isPrefetch);
    }

    public static void notifyRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch, BaseImageRequestListener listener) {
        listener.onRequestSuccess(request, requestId, isPrefetch);
    }

    public static void notifyUltimateProducerReached(String id, String producerName, boolean isSuccess, BaseImageRequestListener listener) {
        listener.onUltimateProducerReached(id, producerName, isSuccess);
    }

    /**
     * If the listener passed in is itself a PosterRequestListener, this also runs its superclass
     * handler and fans out to that listener's own list.
     */
    public static void notifyFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable, BaseImageRequestListener listener) {
        listener.onFinalImageSet(id, imageInfo, animatable);
    }


}
