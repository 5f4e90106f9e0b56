/*
 * Resumes a continuation with a success value only if it has not completed.
 */
package com.tencent.submarine.launchcompanion.ext

import kotlinx.coroutines.CancellableContinuation

inline fun <T> CancellableContinuation<T>.resumeIfNotCompleted(result: T) {
    if (!isCompleted) {
        resumeWith(Result.success(result))
    }
}
