/*
 * Presents the params property of a given ResHubCenter as a mutable property reference, so its
 * ResHubParams value can be read, replaced and described by name, owning class and getter
 * signature through Kotlin's property reference API.
 */
package com.tencent.rdelivery.reshub.core

/**
 * ResHubCenter.params 的属性引用
 */
internal class ResHubCenterParamsRef(receiver: com.tencent.rdelivery.reshub.core.ResHubCenter) :
    kotlin.jvm.internal.MutablePropertyReference0(receiver) {
    public override fun get(): kotlin.Any? {
        return (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).params
    }

    /**
     * The cast rejects null and non-ResHubParams values by throwing, leaving the current params
     * untouched.
     */
    public override fun set(value: kotlin.Any?) {
        (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).params = value as com.tencent.rdelivery.reshub.api.ResHubParams
    }

    public override val name: kotlin.String
        get() = "params"

    public override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.tencent.rdelivery.reshub.core.ResHubCenter::class.java) as kotlin.reflect.KDeclarationContainer
    }

    public override fun getSignature(): kotlin.String {
        // Encodes the getter name and its ResHubParams return type in JVM descriptor form.
        return "getParams()Lcom/tencent/rdelivery/reshub/api/ResHubParams;"
    }
}
