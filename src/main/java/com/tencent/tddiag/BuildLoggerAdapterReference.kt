/*
 * Lets code read or replace loggerAdapter on a single TDDiagConfig through a generic property
 * reference. Calls cast the constructor's receiver back to TDDiagConfig. Name, owner and signature
 * describe the property to reflection.
 */
package com.tencent.tddiag

import com.tencent.tddiag.protocol.LoggerAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable reference to the loggerAdapter property of [TDDiagConfig].
 */
private class BuildLoggerAdapterReference(obj: TDDiagConfig) : MutablePropertyReference0(obj) {
    override fun get(): Any? {
        return (receiver as TDDiagConfig).loggerAdapter
    }

    /**
     * A null or wrongly typed value fails the cast instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as TDDiagConfig).loggerAdapter = value as LoggerAdapter
    }

    override val name: String
        get() = "loggerAdapter"

    override fun getOwner(): KDeclarationContainer {
        // The owner is the Kotlin class of TDDiagConfig, resolved from its Java class on each
        // call.
        return Reflection.getOrCreateKotlinClass(TDDiagConfig::class.java)
    }

    override fun getSignature(): String {
        return "getLoggerAdapter()Lcom/tencent/tddiag/protocol/LoggerAdapter;"
    }
}
