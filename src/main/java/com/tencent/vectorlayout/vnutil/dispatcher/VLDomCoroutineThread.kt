/*
 * Context element that carries a worker index, which the dispatcher reads to choose a coroutine's
 * thread.
 */
package com.tencent.vectorlayout.vnutil.dispatcher

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class VLDomCoroutineThread(val threadId: Int = 0) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<VLDomCoroutineThread>
}
