/*
 * Registers VBDnsService under the empty name for the IVBDnsService key, with Singleton scope and
 * ALL as the process list.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.VBDnsService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_domainnameipexchanger_service_IVBDnsServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_domainnameipexchanger_service_IVBDnsServiceEntry() {
        register("", VBDnsService.class);
    }

    @Override
    public String getKey() {
        // Follows the same derivation as RaftServiceEntryMap:
        // com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDnsService loses
        // com.tencent. and its dots become underscores.
        return "qqlive_modules_vb_domainnameipexchanger_service_IVBDnsService";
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
