/*
 * Supplies the exchanger's init config; the RService annotation declares it with Singleton scope
 * for ALL processes so the framework can provide it.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBDomainNameIPExchangerInitConfig;
import com.tencent.raft.raftannotation.RService;

/**
 * 域名 IP 交换器配置模块
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBDomainNameIPExchangerInitConfig {

    VBDomainNameIPExchangerInitConfig getVBDomainNameIPExchangerInitConfig();

}
