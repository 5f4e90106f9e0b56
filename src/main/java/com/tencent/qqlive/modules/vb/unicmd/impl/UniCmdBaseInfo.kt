/*
 * Keeps the platform-info hook taken from UniCmdInitConfig at init and exposes the app id through
 * it.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 * =================================================================================
 *
 *  Desc  unicmd base info
 *
 * =================================================================================
 */
object UniCmdBaseInfo {

    private var platformInfoProxy: IUniCmdPlatformInfoProxy? = null

    fun getAppId(): String {
        // With no hook or a null id, toString() on the nullable result yields the text "null"
        // instead of throwing.
        return platformInfoProxy?.getAppId().toString()
    }

    fun initBaseInfo(cmdInitConfig: UniCmdInitConfig) {
        platformInfoProxy = cmdInitConfig.platformInfoProxy
    }
}
