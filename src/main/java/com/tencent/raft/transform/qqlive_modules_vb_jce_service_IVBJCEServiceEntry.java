/*
 * Registers VBJCEService under the empty name for key qqlive_modules_vb_jce_service_IVBJCEService,
 * with scope Singleton and processes ALL.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.jce.service.VBJCEService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_jce_service_IVBJCEServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_jce_service_IVBJCEServiceEntry() {
        // Binds only the service side of JCE; its init config is bound to JCEServiceConfigImpl by
        // its own entry.
        register("", VBJCEService.class);
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_jce_service_IVBJCEService";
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
