/*
 * Mutable pair of an Int error code, default 0, and a nullable String error type.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

data class UniCmdResponseCode(
    var errorCode: Int = 0,
    var errorType: String? = ""
) {
    override fun toString(): String {
        return "UniCmdResponseCode(errorCode=$errorCode, errorType='$errorType')"
    }
}
