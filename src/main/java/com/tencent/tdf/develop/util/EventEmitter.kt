package com.tencent.tdf.develop.util

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Named events: each emit calls the callbacks registered for that name, in registration order.
 */
class EventEmitter {

    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<(args: Any?) -> Unit>>()

    fun on(event: String, callback: (args: Any?) -> Unit) {
        listeners.getOrPut(event) { CopyOnWriteArrayList() }.add(callback)
    }

    fun off(event: String, callback: (args: Any?) -> Unit) {
        listeners[event]?.remove(callback)
    }

    fun emit(event: String, args: Any? = null) {
        listeners[event]?.forEach { it.invoke(args) }
    }
}
