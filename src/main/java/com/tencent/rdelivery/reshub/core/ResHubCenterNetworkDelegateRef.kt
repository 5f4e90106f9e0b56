/*
 * Binds the networkDelegate property of one ResHubCenter into a mutable property reference, so
 * reflective callers can get or set the IRNetwork delegate and read its name, owner class and
 * getter signature through the standard reference interface.
 */
package com.tencent.rdelivery.reshub.core

/**
 * ResHubCenter.networkDelegate 的属性引用
 */
internal class ResHubCenterNetworkDelegateRef(receiver: com.tencent.rdelivery.reshub.core.ResHubCenter) :
    kotlin.jvm.internal.MutablePropertyReference0(receiver) {
    public override fun get(): kotlin.Any? {
        return (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).networkDelegate
    }

    /**
     * Anything that is not an IRNetwork, null included, throws at the cast before the property is
     * written.
     */
    public override fun set(value: kotlin.Any?) {
        (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).networkDelegate = value as com.tencent.raft.standard.net.IRNetwork
    }

    public override val name: kotlin.String
        get() = "networkDelegate"

    public override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.tencent.rdelivery.reshub.core.ResHubCenter::class.java) as kotlin.reflect.KDeclarationContainer
    }

    public override fun getSignature(): kotlin.String {
        // JVM getter descriptor; a change to the property's type requires updating this string
        // too.
        return "getNetworkDelegate()Lcom/tencent/raft/standard/net/IRNetwork;"
    }
}
