package com.tencent.tddiag

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable reference to the appKey property of [InitConfig].
 */
private class BuildAppKeyReference(obj: InitConfig) : MutablePropertyReference0(obj) {
    override fun get(): Any? {
        return (receiver as InitConfig).appKey
    }

    /**
     * The value must be a non-null String. Null or another type makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as InitConfig).appKey = value as String
    }

    override val name: String
        get() = "appKey"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(InitConfig::class.java)
    }

    /**
     * JVM descriptor of the appKey getter. It must match the real accessor.
     */
    override fun getSignature(): String {
        return "getAppKey()Ljava/lang/String;"
    }
}
