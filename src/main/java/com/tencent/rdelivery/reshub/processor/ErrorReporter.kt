package com.tencent.rdelivery.reshub.processor

/**
 * Receives the resource hub's errors that have no caller to go back to (such as a native patch
 * library that failed to load).
 */
interface ErrorReporter {
    fun report(e: Throwable)
}
