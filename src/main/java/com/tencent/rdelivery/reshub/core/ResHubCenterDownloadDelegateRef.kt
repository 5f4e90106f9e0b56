/*
 * Exposes the downloadDelegate property of a single ResHubCenter as a mutable property reference,
 * so callers can read or replace the IRDownload delegate and query its name, owner class and
 * getter signature without touching ResHubCenter directly.
 */
package com.tencent.rdelivery.reshub.core

/**
 * ResHubCenter.downloadDelegate 的属性引用
 */
internal class ResHubCenterDownloadDelegateRef(receiver: com.tencent.rdelivery.reshub.core.ResHubCenter) :
    kotlin.jvm.internal.MutablePropertyReference0(receiver) {
    public override fun get(): kotlin.Any? {
        return (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).downloadDelegate
    }

    /**
     * Values that are null or not IRDownload fail the cast and throw, so the delegate is never
     * overwritten with them.
     */
    public override fun set(value: kotlin.Any?) {
        (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).downloadDelegate = value as com.tencent.raft.standard.net.IRDownload
    }

    public override val name: kotlin.String
        get() = "downloadDelegate"

    public override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.tencent.rdelivery.reshub.core.ResHubCenter::class.java) as kotlin.reflect.KDeclarationContainer
    }

    public override fun getSignature(): kotlin.String {
        // Descriptor of the getter that returns IRDownload; it has to stay in step with the
        // property's declared type.
        return "getDownloadDelegate()Lcom/tencent/raft/standard/net/IRDownload;"
    }
}
