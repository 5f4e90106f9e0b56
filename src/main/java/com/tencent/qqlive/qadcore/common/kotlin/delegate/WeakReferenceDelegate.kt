/*
 * Both a null assignment and a collected value read back as null, so every read needs a null
 * check; thisRef and property are ignored.
 */
package com.tencent.qqlive.qadcore.common.kotlin.delegate

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 以弱引用持有属性值的委托：被回收后读到 null。
 */
class WeakReferenceDelegate<T>(value: T? = null) : ReadWriteProperty<Any?, T?> {
    private var reference: WeakReference<T>? = value?.let { WeakReference(it) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }
}
