/*
 * Service entry for host lookups. The constructor runs the module's guarded init, and each query
 * then goes to the shared VBDnsManager instance with the host and network id unchanged.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.service;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBDnsManager;
import com.tencent.raft.raftannotation.RServiceImpl;

/**
 * HttpDns相关的接口的实现类
 */
@RServiceImpl(bindInterface = IVBDnsService.class)
public class VBDnsService implements IVBDnsService {
    public VBDnsService() {
        VBDomainNameIPExchangerServiceInitTask.ensureInit();
    }

    @Override
    public IPAddressList getAddressByHost(String host, int network) {
        return VBDnsManager.getInstance().getAddressByHost(host, network);
    }
}
