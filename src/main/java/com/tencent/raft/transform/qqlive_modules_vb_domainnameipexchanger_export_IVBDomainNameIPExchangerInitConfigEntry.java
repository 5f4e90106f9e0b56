/*
 * Registers two implementations for the domain name IP exchanger init config key:
 * DomainNameIPExchangerInitConfig under the empty name and ExchangerInitConfigInner under INNER.
 * Both are reported with Singleton scope and ALL processes.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.ExchangerInitConfigInner;
import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.config.DomainNameIPExchangerInitConfig;

public class qqlive_modules_vb_domainnameipexchanger_export_IVBDomainNameIPExchangerInitConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_domainnameipexchanger_export_IVBDomainNameIPExchangerInitConfigEntry() {
        register("", DomainNameIPExchangerInitConfig.class);
        // The INNER implementation comes from the module's own service package, while the
        // empty-name one comes from a submarine config package.
        register("INNER", ExchangerInitConfigInner.class);
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_domainnameipexchanger_export_IVBDomainNameIPExchangerInitConfig";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        return new String[]{"ALL"};
    }

}
