/*
 * An IdleTask with both load checks fixed to false; subclasses still supply run.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

abstract class ImmediatelyIdleTask() : IdleTask(false, false){
    override fun toString(): String {
        return "ImmediatelyTask(io=$checkIoLoad, net=$checkIoLoad hashCode:${this.hashCode()})"
    }
}
