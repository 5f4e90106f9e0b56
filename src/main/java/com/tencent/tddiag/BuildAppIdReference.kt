/*
 * Wraps one TDDiagConfig instance as a bound Kotlin property reference, so get and set go straight
 * to its appId field. Name, owner and signature only describe that property to reflection.
 */
package com.tencent.tddiag

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable reference to the appId property of [TDDiagConfig].
 */
private class BuildAppIdReference(obj: TDDiagConfig) : MutablePropertyReference0(obj) {
    override fun get(): Any? {
        return (receiver as TDDiagConfig).appId
    }

    /**
     * A null or non-String value makes the cast throw before appId is changed.
     */
    override fun set(value: Any?) {
        (receiver as TDDiagConfig).appId = value as String
    }

    override val name: String
        get() = "appId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(TDDiagConfig::class.java)
    }

    override fun getSignature(): String {
        // This is the JVM descriptor of the getter: it takes no arguments and returns
        // java.lang.String.
        return "getAppId()Ljava/lang/String;"
    }
}
