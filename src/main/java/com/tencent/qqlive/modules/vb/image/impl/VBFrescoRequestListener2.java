/*
 * Collects timing statistics for prefetch image requests in the Fresco pipeline. A request is
 * tracked only when its producer context is a prefetch whose extras carry an "id". For such a
 * request, onRequestStart creates a VBImageLoadCollector keyed by that id, subject to the
 * optimized-config flag. Start and finish events from the network-fetch and decode producers then
 * feed that collector. Success or failure removes the collector and hands it the context extras as
 * its final report, and cancellation just drops it. getSet returns a set containing this listener
 * itself, ready to be registered with the pipeline.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.fresco.ui.common.ControllerListener2;
import com.facebook.imagepipeline.listener.RequestListener2;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.tencent.qqlive.modules.vb.image.export.IVBImageLoadListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class VBFrescoRequestListener2 implements RequestListener2 {
    /**
     * Maps request id to its in-flight collector; an entry lives from onRequestStart until
     * success, failure or cancellation removes it.
     */
    private ConcurrentHashMap<String, VBImageLoadCollector> mColecctorsMap = new ConcurrentHashMap<>();

    private Set<RequestListener2> mSet = new HashSet<>();

    public VBFrescoRequestListener2() {
        mSet.add(this);
    }

    /**
     * Returns "" for anything that should not be tracked: a null context, a non-prefetch request,
     * empty extras or a missing id. For example, a prefetch whose extras hold id=42 yields "42",
     * while a display request with the same extras yields "".
     */
    private String getRequestId(ProducerContext context) {
        if (context != null && context.isPrefetch() && context.getExtras() != null && context.getExtras().size() != 0) {
            Object id = context.getExtras().get("id");
            return id != null ? id.toString() : "";
        }
        return "";
    }

    public Set<RequestListener2> getSet() {
        return mSet;
    }

    @Override
    public boolean requiresExtraMap(@NonNull ProducerContext context, @NonNull String producerName) {
        // Always true, so producers supply the extraMap that decodeEnd receives when decoding
        // finishes.
        return true;
    }

    @Override
    public void onRequestStart(@NonNull ProducerContext context) {

        final String requestId = getRequestId(context);
        if (TextUtils.isEmpty(requestId)) return;

        // A repeated start for an id already being tracked keeps the existing collector and its
        // original start time.
        if (mColecctorsMap.containsKey(requestId)) return;

        // The start time goes into the context extras, and those same extras later become
        // extras.view for the collector on success or failure.
        context.getExtras().put("time_start_load", SystemClock.elapsedRealtime());

        IVBImageLoadListener listener = VBImageLoadManager.getInstance().getImageLoadListener();


        // With the optimized flag on, a collector is created only when a load listener exists and
        // its needStat(null) is true; with the flag off, one is always created, even if the
        // listener is null.
        if (VBImageLoadManager.getInstance().getConfig().getOptimizedEnable()) {
            if (listener != null && listener.needStat(null)) {
                VBImageLoadCollector collector = new VBImageLoadCollector(false,VBImageLoadManager.getInstance().getImageLoadListener());
                collector.networkStart(requestId);
                mColecctorsMap.put(requestId, collector);
            }
        } else {
            VBImageLoadCollector collector = new VBImageLoadCollector(false,VBImageLoadManager.getInstance().getImageLoadListener());
            collector.networkStart(requestId);
            mColecctorsMap.put(requestId, collector);
        }
    }

    @Override
    public void onRequestSuccess(@NonNull ProducerContext context) {
        final String requestId = getRequestId(context);
        if (TextUtils.isEmpty(requestId)) return;

        // remove rather than get, so each request reports at most once; a null here means the
        // request was never tracked or has already finished.
        VBImageLoadCollector collector = mColecctorsMap.remove(requestId);
        if (collector == null) return;


        // Marks the extras as a prefetch before they become the view extras; the pipe map handed
        // to the collector stays empty.
        context.getExtras().put("prefetch", true);

        ControllerListener2.Extras extras = new ControllerListener2.Extras();
        extras.view = context.getExtras();
        extras.pipe = new HashMap<>();
        collector.onFinalImageSet(requestId, null, extras);
    }

    @Override
    public void onRequestFailure(@NonNull ProducerContext context, Throwable throwable) {
        final String requestId = getRequestId(context);

        if (TextUtils.isEmpty(requestId)) return;

        // Same removal and extras handling as success, so a request reaches either onFinalImageSet
        // or onFailure, never both.
        VBImageLoadCollector collector = mColecctorsMap.remove(requestId);
        if (collector == null) return;
        context.getExtras().put("prefetch", true);
        ControllerListener2.Extras extras = new ControllerListener2.Extras();
        extras.view = context.getExtras();
        extras.pipe = new HashMap<>();
        collector.onFailure(requestId, throwable, extras);
    }

    @Override
    public void onRequestCancellation(@NonNull ProducerContext context) {
        final String requestId = getRequestId(context);
        if (TextUtils.isEmpty(requestId)) return;
        // Cancellation produces no report; the collector is simply discarded.
        mColecctorsMap.remove(requestId);
    }

    @Override
    public void onProducerStart(@NonNull ProducerContext context, @NonNull String producerName) {
        // Only these two producers are timed; checking the name before the id lookup lets every
        // other producer return early.
        boolean isNetwork = TextUtils.equals(producerName, "NetworkFetchProducer");
        boolean isDecode = TextUtils.equals(producerName, "DecodeProducer");
        if (!isNetwork && !isDecode) return;
        final String requestId = getRequestId(context);
        if (TextUtils.isEmpty(requestId)) return;

        VBImageLoadCollector collector = mColecctorsMap.get(requestId);
        if (collector == null) return;
        if (isNetwork) {
            collector.networkStart(requestId);
        } else if (isDecode) {
            collector.decodeStart(requestId);
        }
    }

    @Override
    public void onProducerEvent(@NonNull ProducerContext context, @NonNull String producerName, @NonNull String producerEventName) {

    }

    @Override
    public void onProducerFinishWithSuccess(@NonNull ProducerContext context, @NonNull String producerName, Map<String, String> extraMap) {
        boolean isNetwork = TextUtils.equals(producerName, "NetworkFetchProducer");
        boolean isDecode = TextUtils.equals(producerName, "DecodeProducer");
        if (!isNetwork && !isDecode) return;
        final String requestId = getRequestId(context);
        if (TextUtils.isEmpty(requestId)) return;

        VBImageLoadCollector collector = mColecctorsMap.get(requestId);
        if (collector == null) return;
        if (isNetwork) {
            collector.networkEnd(requestId, true);
        } else if (isDecode) {
            // decodeEnd receives the producer's extraMap, which is only present because
            // requiresExtraMap returns true; the network end is always recorded as successful
            // here.
            collector.decodeEnd(requestId, extraMap);
        }
    }

    /**
     * Producer failures are not passed to the collector; the request-level onRequestFailure is
     * what closes the record.
     */
    @Override
    public void onProducerFinishWithFailure(@NonNull ProducerContext context, String producerName, Throwable throwable, Map<String, String> extraMap) {

    }

    @Override
    public void onProducerFinishWithCancellation(@NonNull ProducerContext context, @NonNull String producerName, Map<String, String> extraMap) {

    }

    @Override
    public void onUltimateProducerReached(@NonNull ProducerContext context, @NonNull String producerName, boolean successful) {

    }
}
