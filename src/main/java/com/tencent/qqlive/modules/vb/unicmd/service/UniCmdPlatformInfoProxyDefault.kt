/*
 * Gives unicmd the app id from the platform info service fetched through RAFT.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdPlatformInfoProxy
import com.tencent.raft.raftframework.RAFT

class UniCmdPlatformInfoProxyDefault: IUniCmdPlatformInfoProxy{
    private val platformInfoService by lazy { RAFT.get(IVBPlatformInfoService::class.java) }

    override fun getAppId(): Int {
        // Yields 0 when either the version info or its app id is null.
        return platformInfoService.versionInfo?.appId?:0
    }
}
