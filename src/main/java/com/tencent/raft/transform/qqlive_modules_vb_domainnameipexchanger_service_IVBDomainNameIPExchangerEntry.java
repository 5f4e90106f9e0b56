/*
 * Registers VBDomainNameIPExchanger under the empty name for the IVBDomainNameIPExchanger key,
 * with scope Singleton and processes ALL.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.VBDomainNameIPExchanger;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_domainnameipexchanger_service_IVBDomainNameIPExchangerEntry extends RAServiceEntry {

    public qqlive_modules_vb_domainnameipexchanger_service_IVBDomainNameIPExchangerEntry() {
        // Shares its package with the DNS service and the INNER init config class; a separate
        // entry class binds each of them under its own key.
        register("", VBDomainNameIPExchanger.class);
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_domainnameipexchanger_service_IVBDomainNameIPExchanger";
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
