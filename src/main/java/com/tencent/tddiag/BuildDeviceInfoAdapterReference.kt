/*
 * Exposes deviceInfoAdapter of one bound TDDiagConfig as a mutable property reference. Each get or
 * set casts the receiver given at construction and touches that object's field directly. Name,
 * owner and getter descriptor let reflection identify the property.
 */
package com.tencent.tddiag

import com.tencent.tddiag.protocol.DeviceInfoAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable reference to the deviceInfoAdapter property of [TDDiagConfig].
 */
private class BuildDeviceInfoAdapterReference(obj: TDDiagConfig) : MutablePropertyReference0(obj) {
    override fun get(): Any? {
        return (receiver as TDDiagConfig).deviceInfoAdapter
    }

    /**
     * A null or non-DeviceInfoAdapter argument makes the cast throw, and the field keeps its old
     * value.
     */
    override fun set(value: Any?) {
        (receiver as TDDiagConfig).deviceInfoAdapter = value as DeviceInfoAdapter
    }

    override val name: String
        get() = "deviceInfoAdapter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(TDDiagConfig::class.java)
    }

    override fun getSignature(): String {
        // The descriptor encodes a no-argument getter that returns the protocol DeviceInfoAdapter
        // type.
        return "getDeviceInfoAdapter()Lcom/tencent/tddiag/protocol/DeviceInfoAdapter;"
    }
}
