/*
 * Supplies the host app's numeric id to the unicmd module.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 * 平台信息
 */
interface IUniCmdPlatformInfoProxy {
    fun getAppId(): Int
}
