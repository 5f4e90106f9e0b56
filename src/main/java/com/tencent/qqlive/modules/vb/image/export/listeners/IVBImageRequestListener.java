package com.tencent.qqlive.modules.vb.image.export.listeners;

import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import java.util.Map;

/**
 * IVBImageRequestListener: the operations that its implementations in the project provide.
 */
public interface IVBImageRequestListener {
    void onCancelled(String url);

    void onComplete(IVBImageResult result, String url, Map<String, Object> pipe);

    void onFailed(String url, Map<String, Object> pipe, Throwable throwable);

    void onProgress(String url, float progress);
}
