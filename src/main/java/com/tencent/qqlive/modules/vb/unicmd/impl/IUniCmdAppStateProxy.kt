/*
 * UniCmdAppStateProxyDefault answers false until the first switch to the background arrives.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 * App前后台状态
 */
interface IUniCmdAppStateProxy {
    fun isBackground(): Boolean
}
