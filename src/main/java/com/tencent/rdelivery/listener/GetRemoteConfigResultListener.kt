/*
 * Reports a remote config fetch as a Long-keyed data map or a failure reason.
 */
package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

internal interface GetRemoteConfigResultListener {
    fun onSuccess(taskDataMap : Map<Long, RDeliveryData>)

    fun onFail(reason : String)
}
