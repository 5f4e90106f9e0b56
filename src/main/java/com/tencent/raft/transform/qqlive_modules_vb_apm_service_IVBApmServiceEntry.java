/*
 * Registers VBApmService under the empty name for the apm service key, reporting scope Singleton
 * and the one-element process array ALL.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.apm.service.VBApmService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_apm_service_IVBApmServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_apm_service_IVBApmServiceEntry() {
        register("", VBApmService.class);
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_apm_service_IVBApmService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // A new array is built on every call, so a caller that changes it does not affect later
        // results.
        return new String[]{"ALL"};
    }

}
