/*
 * Listener for a log upload, notified on start, with integer progress, on success, or with an
 * integer error code.
 */
package com.tencent.submarine.basic.log;

public interface TDLogUploadListener {
    void onStart();
    void onProgress(int progress);

    void onSuccess();
    void onFailure(int error);
}
