/*
 * Registers VBLoginService under the empty name for key
 * qqlive_modules_vb_loginservice_IVBLoginService, with scope Singleton and process list ALL.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.loginservice.VBLoginService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_loginservice_IVBLoginServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_loginservice_IVBLoginServiceEntry() {
        // The key has no service or export segment because the interface sits directly in
        // com.tencent.qqlive.modules.vb.loginservice.
        register("", VBLoginService.class);
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_loginservice_IVBLoginService";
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
