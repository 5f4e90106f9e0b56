/*
 * An unchecked exception that carries a numeric error code next to its message and reports itself
 * to the trace manager as a card-creation error. All four constructors end in one helper, so the
 * fields are set and the report is sent whichever constructor is used.
 */
package com.tencent.tdf.common

import com.tencent.vectorlayout.vnutil.trace.TraceConstants
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager

class TDFLoadCardException: RuntimeException {
    var errorCode: Int = 0
    /**
     * Stays null for the two constructors that take no message, even when a cause supplies the
     * superclass message.
     */
    var exceptionMessage: String? = null

    constructor(errorCode: Int) {
        buildException(errorCode)
    }

    constructor(message: String?, errorCode: Int) : super(message) {
        buildException(errorCode, message)
    }

    constructor(message: String?, cause: Throwable?, errorCode: Int) : super(message, cause) {
        buildException(errorCode, message)
    }

    constructor(cause: Throwable?, errorCode: Int) : super(cause) {
        buildException(errorCode)
    }

    /**
     * Runs from each constructor body, so the report is sent as soon as the object is built, even
     * if it is never thrown.
     */
    private fun buildException(errorCode: Int, message: String? = null) {
        this.errorCode = errorCode
        this.exceptionMessage = message

        VLTraceManager.reportCreateCardError(TraceConstants.BigVersion.V2, errorCode.toString(), message)
    }

    override fun toString(): String {
        return super.toString() + " ," +
            "errCode=" + errorCode +
            ", exceptionMessage = " + exceptionMessage
    }
}
