/*
 * Joins names with "/". A null domain falls back to the network service's serverDomain, which is
 * fetched through RAFT on first use.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService
import com.tencent.raft.raftframework.RAFT

object UniCmdStringUtil {
    private const val DELIMITER = "/"
    private val networkService: IVBNetworkService by lazy {
        RAFT.get(IVBNetworkService::class.java)
    }
    /**
     * An empty scene leaves a trailing slash, for example ("a", "b") gives "a/b/".
     */
    fun getRequestMark(callee: String, func: String, scene: String = ""): String =
        "$callee$DELIMITER$func$DELIMITER$scene"

    fun getRequestApi(domain: String?, requestMark: String?): String =
        "${domain ?: networkService.serverDomain}$DELIMITER$requestMark"
}
