package com.tencent.odk;

/**
 * Told when all events cached at the time of StatService.commitEvents have been sent.
 */
public interface OdkCommitEventCallback {
    void onEventCommitFinished();
}
