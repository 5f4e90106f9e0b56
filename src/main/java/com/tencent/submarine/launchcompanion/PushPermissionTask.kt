/*
 * Launch task whose onPreparing always returns false, while its dispatch, if reached, resumes at
 * once with true.
 */
package com.tencent.submarine.launchcompanion

import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted

import kotlinx.coroutines.suspendCancellableCoroutine

class PushPermissionTask : BaseLaunchCompanionTask() {

    override suspend fun onDispatching(): Boolean =
        suspendCancellableCoroutine { cancellableContinuation ->
            cancellableContinuation.resumeIfNotCompleted(true)
        }

    override suspend fun onPreparing(): Boolean {
        return false
    }

    override fun priority(): Int = 2
}
