/*
 * Wraps an IVBImageRequestListener so that completion and failure are first reported to a
 * VBImageLoadCollector and then passed on to the wrapped listener. Either field may be null: a
 * null collector skips the reporting, and a null listener drops the callback. Cancellation and
 * progress go straight to the listener. When a collector is set, the url is written into the pipe
 * map under "uri_source", and that same map object is what the listener later receives.
 */
package com.tencent.qqlive.modules.vb.image.export.listeners;

import com.facebook.fresco.ui.common.ControllerListener2;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadCollector;

import java.util.HashMap;
import java.util.Map;

public class VBSimpleImageRequestListenerWrapper implements IVBImageRequestListener {

    private IVBImageRequestListener mListener;
    private VBImageLoadCollector mLoadCollector;

    public VBSimpleImageRequestListenerWrapper(IVBImageRequestListener listener, VBImageLoadCollector loadCollector) {
        this.mListener = listener;
        this.mLoadCollector = loadCollector;
    }

    @Override
    public void onCancelled(String url) {
        if (mListener == null) return;
        mListener.onCancelled(url);
    }

    @Override
    public void onComplete(IVBImageResult result, String url, Map<String, Object> pipe) {
        if (mLoadCollector != null) {
            final ControllerListener2.Extras extras = new ControllerListener2.Extras();
            // A null pipe is replaced only inside this branch, so the listener still receives null
            // when no collector is set and the caller passed null.
            if (pipe == null) pipe = new HashMap<>();
            pipe.put("uri_source", url);
            extras.pipe = pipe;
            extras.view = new HashMap<>();
            // The collector is told which load this is by the pipe's "id" entry; a missing id
            // becomes an empty string rather than the text "null".
            Object id = pipe.get("id");
            mLoadCollector.onFinalImageSet(id == null ? "" : id.toString(), null, extras);
        }
        if (mListener == null) return;
        mListener.onComplete(result, url, pipe);
    }

    @Override
    public void onFailed(String url, Map<String, Object> pipe, Throwable throwable) {
        // Mirrors onComplete, so success and failure reports share the same extras layout: the url
        // under "uri_source" in pipe, and an empty view map.
        if (mLoadCollector != null) {
            final ControllerListener2.Extras extras = new ControllerListener2.Extras();
            if (pipe == null) pipe = new HashMap<>();
            pipe.put("uri_source", url);
            extras.pipe = pipe;
            extras.view = new HashMap<>();
            Object id = pipe.get("id");
            mLoadCollector.onFailure(id == null ? "" : id.toString(), throwable, extras);
        }
        if (mListener == null) return;
        mListener.onFailed(url, pipe, throwable);
    }

    @Override
    public void onProgress(String url, float progress) {
        if (mListener == null) return;
        mListener.onProgress(url, progress);
    }
}
