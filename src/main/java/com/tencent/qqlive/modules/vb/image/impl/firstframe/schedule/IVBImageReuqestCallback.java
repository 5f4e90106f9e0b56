package com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule;

/**
 * Life cycle of one image request, keyed by its id, as the schedule follows it.
 */
public interface IVBImageReuqestCallback {
    void onRequestSubmit(String id, VBImageRequestLoadType loadType, String url);

    void onRequestSuccess(String id, boolean isPlaceHolder, boolean isFinalSuccess);

    void onRequestFailed(String id, Throwable throwable);

    void onRequestCanceled(String id);

    void onRequestReleased(String id);
}
