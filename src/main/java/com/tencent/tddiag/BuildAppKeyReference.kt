/*
 * Reads and writes appKey on the single TDDiagConfig passed in, by casting the stored receiver
 * back to that type. The other overrides report the property's name, declaring class and getter to
 * Kotlin reflection.
 */
package com.tencent.tddiag

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable reference to the appKey property of [TDDiagConfig].
 */
private class BuildAppKeyReference(obj: TDDiagConfig) : MutablePropertyReference0(obj) {
    override fun get(): Any? {
        return (receiver as TDDiagConfig).appKey
    }

    /**
     * The cast rejects null or non-String input, so appKey is only ever assigned a String.
     */
    override fun set(value: Any?) {
        (receiver as TDDiagConfig).appKey = value as String
    }

    override val name: String
        get() = "appKey"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(TDDiagConfig::class.java)
    }

    override fun getSignature(): String {
        return "getAppKey()Ljava/lang/String;"
    }
}
