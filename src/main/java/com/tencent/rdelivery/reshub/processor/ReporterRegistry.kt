package com.tencent.rdelivery.reshub.processor

/**
 * Holds the host's ErrorReporter for the resource hub; null until the host sets one, and then
 * errors are not reported.
 */
class ReporterRegistry {
    companion object {
        @Volatile
        var reporter: ErrorReporter? = null
    }
}
