/*
 * Keeps an optional injected IVBDomainNameIPExchanger; until setNacImpl is called, getNacImpl
 * returns the RAFT-registered instance, fetched again on each call rather than cached.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDomainNameIPExchanger
import com.tencent.raft.raftframework.RAFT

object VBHttpEngineNacImpl {

    private var nacImpl : IVBDomainNameIPExchanger? = null

    fun setNacImpl(nacImpl: IVBDomainNameIPExchanger) {
        this.nacImpl = nacImpl
    }

    fun getNacImpl() : IVBDomainNameIPExchanger {
        return nacImpl ?: RAFT.get(IVBDomainNameIPExchanger::class.java) as IVBDomainNameIPExchanger
    }
}
