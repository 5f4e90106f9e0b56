/*
 * Fallback config provider bound under the key INNER. It returns null, so the init task builds a
 * default config and fills in the defaults itself.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.service;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IVBDomainNameIPExchangerInitConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBDomainNameIPExchangerInitConfig;
import com.tencent.raft.raftannotation.RServiceImpl;

/**
 * 内部默认的初始化配置，不提供配置（返回null），参考[IVBDomainNameIPExchangerInitConfig]
 */
@RServiceImpl(bindInterface = IVBDomainNameIPExchangerInitConfig.class, key = "INNER")
public class ExchangerInitConfigInner implements IVBDomainNameIPExchangerInitConfig {
    /**
     * Must equal the annotation key, because the init task looks this provider up by this value.
     */
    public static final String INNER = "INNER";

    @Override
    public VBDomainNameIPExchangerInitConfig getVBDomainNameIPExchangerInitConfig() {
        return null;
    }
}
