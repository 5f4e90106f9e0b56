package com.tencent.rdelivery.reshub.report

/**
 * The outcome of one step of a resource load: error code 0 means success, with an optional
 * message that explains a failure.
 */
class ErrorInfo {
    var errorCode: Int = 0

    var extraMessage: String? = null

    val isResLoadSuccess: Boolean
        get() = errorCode == 0
}
