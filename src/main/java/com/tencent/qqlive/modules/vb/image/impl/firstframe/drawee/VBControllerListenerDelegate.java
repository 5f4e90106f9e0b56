package com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee;

import android.graphics.drawable.Animatable;

/**
 * Controller events that a view hands on to the first-frame scheduler.
 */
public interface VBControllerListenerDelegate {
    void onSubmit(String id, Object callerContext);

    void onFinalImageSet(String id, Object imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);

    void onRelease(String id);
}
