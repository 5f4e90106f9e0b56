package com.tencent.rdelivery.reshub.api;

import java.util.Map;

/**
 * Told the progress and then once the results of a batch load, by resource id.
 */
public interface IBatchCallback {
    void onComplete(boolean isAllSuccess, Map<String, IRes> result, Map<String, IResLoadError> errorMap);

    void onProgress(int completed, int total, float progress);
}
