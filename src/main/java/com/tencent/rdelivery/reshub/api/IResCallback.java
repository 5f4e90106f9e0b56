package com.tencent.rdelivery.reshub.api;

/**
 * Told the progress (0 to 1) and then once the result of one resource load.
 */
public interface IResCallback {
    void onComplete(boolean isSuccess, IRes result, IResLoadError error);

    void onProgress(float progress);
}
