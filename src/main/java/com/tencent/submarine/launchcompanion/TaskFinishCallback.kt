/*
 * Fun interface, so a lambda can serve as a finish callback.
 */
package com.tencent.submarine.launchcompanion

fun interface TaskFinishCallback {
    fun onFinish()
}
