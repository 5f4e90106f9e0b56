package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.api.IBatchCallback
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResLoadError

/**
 * Hands the batch result to the user's callback, with copies of the maps; an exception in the
 * callback is logged and does not reach the loader.
 */
fun IBatchCallback.doUserBatchCompleteCallback(
    isAllSuccess: Boolean,
    result: Map<String, IRes>,
    errorMap: Map<String, IResLoadError>
) {
    try {
        onComplete(isAllSuccess, HashMap(result), HashMap(errorMap))
    } catch (e: Throwable) {
        LogDebug.e("ResHubCallback", "batch callback failed", e)
    }
}
