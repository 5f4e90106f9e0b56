package com.tencent.rdelivery.reshub.report

/**
 * The result of one resource load as it is reported: error code (0 for success) and message.
 */
class LoadReport {
    @JvmField
    var errorCode = 0
    @JvmField
    var errorMessage = ""
    @JvmField
    var exception: Throwable? = null

    fun setErrorCode(code: Int) {
        errorCode = code
    }

    fun setErrorMessage(message: String) {
        errorMessage = message
    }
}
