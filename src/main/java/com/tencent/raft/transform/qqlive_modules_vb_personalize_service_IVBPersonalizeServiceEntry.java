/*
 * Registers VBPersonalizeService under an empty name for this key and reports "Singleton" scope
 * with process list {"ALL"}.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.personalize.service.VBPersonalizeService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_personalize_service_IVBPersonalizeServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_personalize_service_IVBPersonalizeServiceEntry() {
        register("", VBPersonalizeService.class);
    }

    @Override
    public String getKey() {
        // The class name with "Entry" dropped from the end.
        return "qqlive_modules_vb_personalize_service_IVBPersonalizeService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Built fresh on each call, so changing it affects no later caller.
        return new String[]{"ALL"};
    }

}
