/*
 * Receives a request's outcome: on success, the data split into remained, updated and deleted
 * lists; on failure, a reason string whose known values are the companion constants.
 */
package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

internal interface ReqResultListener {
    fun onSuccess(
        remainedDatas : List<RDeliveryData>,
        updatedDatas : List<RDeliveryData>,
        deletedDatas : List<RDeliveryData>
    )

    fun onFail(reason : String)

    companion object {
        // A plain string handed to onFail like the others below, so callers compare reasons
        // against these constants.
        const val ERROR_REQ_FREQ_LIMIT = "req_freq_limit"

        /**
         * 网络返回数据解析失败
         */
        const val ERROR_MSG_DECODE_FAIL = "decode_fail"

        /**
         * 请求任务组完成，但无数据返回。
         */
        const val ERROR_MSG_EMPTY_RESULT = "empty_result"

        /**
         * 请求时，找不到请求对象的引用。
         */
        const val ERROR_MSG_NULL_REF = "null_ref"

        /**
         * userId 变化
         */
        const val ERROR_MSG_USERID_CHANGED = "userid_changed"

        /**
         * 环境变化。
         */
        const val ERROR_MSG_ENV_CHANGED = "env_changed"
    }
}
