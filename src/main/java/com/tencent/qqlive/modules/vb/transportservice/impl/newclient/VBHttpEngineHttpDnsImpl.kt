/*
 * Holds an optional injected DNS service; until setHttpDnsImpl is called, getHttpDnsImpl returns
 * the RAFT-registered IVBDnsService, looked up again on every call.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDnsService
import com.tencent.raft.raftframework.RAFT

object VBHttpEngineHttpDnsImpl {

    private var httpDnsService : IVBDnsService? = null

    fun setHttpDnsImpl(httpDnsService: IVBDnsService) {
        this.httpDnsService = httpDnsService
    }

    fun getHttpDnsImpl() : IVBDnsService {
        return httpDnsService ?: RAFT.get(IVBDnsService::class.java) as IVBDnsService
    }
}
