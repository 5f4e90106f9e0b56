package com.tencent.tddiag

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable reference to the appId property of [InitConfig].
 */
private class BuildAppIdReference(obj: InitConfig) : MutablePropertyReference0(obj) {
    override fun get(): Any? {
        return (receiver as InitConfig).appId
    }

    /**
     * The value must be a non-null String. Null or another type makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as InitConfig).appId = value as String
    }

    override val name: String
        get() = "appId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(InitConfig::class.java)
    }

    /**
     * JVM descriptor of the appId getter. It must match the real accessor.
     */
    override fun getSignature(): String {
        return "getAppId()Ljava/lang/String;"
    }
}
