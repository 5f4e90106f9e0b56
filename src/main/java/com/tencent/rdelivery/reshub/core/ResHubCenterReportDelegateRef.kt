/*
 * Turns the reportDelegate property of one ResHubCenter into a mutable property reference, letting
 * reflective code fetch or swap the IRReport delegate and learn its name, declaring class and
 * getter signature through the common reference interface.
 */
package com.tencent.rdelivery.reshub.core

/**
 * ResHubCenter.reportDelegate 的属性引用
 */
internal class ResHubCenterReportDelegateRef(receiver: com.tencent.rdelivery.reshub.core.ResHubCenter) :
    kotlin.jvm.internal.MutablePropertyReference0(receiver) {
    public override fun get(): kotlin.Any? {
        return (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).reportDelegate
    }

    /**
     * Assigning null or a non-IRReport value throws at this cast, so the property is not changed.
     */
    public override fun set(value: kotlin.Any?) {
        (this.receiver as com.tencent.rdelivery.reshub.core.ResHubCenter).reportDelegate = value as com.tencent.raft.standard.report.IRReport
    }

    public override val name: kotlin.String
        get() = "reportDelegate"

    public override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.tencent.rdelivery.reshub.core.ResHubCenter::class.java) as kotlin.reflect.KDeclarationContainer
    }

    public override fun getSignature(): kotlin.String {
        // Getter descriptor for the IRReport-typed property; keep it aligned with the declaration.
        return "getReportDelegate()Lcom/tencent/raft/standard/report/IRReport;"
    }
}
