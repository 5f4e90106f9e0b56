package com.tencent.garlaria.reshub.net

/**
 * Told when a request fails: isHttpError is true for an HTTP status error, false for a
 * connection error.
 */
interface HttpErrorCallback {
    fun onError(errorCode: Int, errorMsg: String, isHttpError: Boolean)
}
