/*
 * An unchecked exception with no fields of its own; each of its five constructors passes its
 * arguments straight to the matching RuntimeException constructor.
 */
package com.tencent.tdf.common

class TDFRuntimeException: RuntimeException {
    constructor() :super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
    constructor(
        message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean
    ) : super(message, cause, enableSuppression, writableStackTrace)
}
