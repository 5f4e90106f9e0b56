/*
 * Wraps the context property of one ResHubCenter instance as a mutable, zero-argument property
 * reference, so code working through Kotlin's reflection types can read and assign it, and get its
 * name, owning class and getter signature.
 */
package com.tencent.rdelivery.reshub.core

/**
 * ResHubCenter.context 的属性引用
 */
internal class ResHubCenterContextRef(receiver: com.tencent.rdelivery.reshub.core.ResHubCenter) :
    kotlin.jvm.internal.MutablePropertyReference0(receiver) {
    public override fun get(): kotlin.Any? {
        return (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).context
    }

    /**
     * The cast throws for null or any value that is not an Application, so the property is left
     * unchanged in that case.
     */
    public override fun set(value: kotlin.Any?) {
        (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).context = value as android.app.Application
    }

    public override val name: kotlin.String
        get() = "context"

    public override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.tencent.rdelivery.reshub.core.ResHubCenter::class.java) as kotlin.reflect.KDeclarationContainer
    }

    public override fun getSignature(): kotlin.String {
        // Must match the JVM name and return descriptor of the property's getter.
        return "getContext()Landroid/app/Application;"
    }
}
