package com.tencent.qqlive.modules.vb.image.export.listeners;

import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import java.util.Map;

/**
 * IVBImageRequestListener: the operations that its implementations in the project provide.
 */
public interface IVBImageRequestListener {
    void onCancelled(String s);

    void onComplete(IVBImageResult ivbImageResult, String s, Map<String, Object> map);

    void onFailed(String s, Map<String, Object> map, Throwable throwable);

    void onProgress(String s, float v);
}
