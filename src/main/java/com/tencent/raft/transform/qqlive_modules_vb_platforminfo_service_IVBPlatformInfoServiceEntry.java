/*
 * Registers VBPlatformInfoService under an empty name for this key and reports "Singleton" scope
 * with process list {"ALL"}.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.platforminfo.service.VBPlatformInfoService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_platforminfo_service_IVBPlatformInfoServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_platforminfo_service_IVBPlatformInfoServiceEntry() {
        register("", VBPlatformInfoService.class);
    }

    @Override
    public String getKey() {
        // The class name with "Entry" dropped from the end.
        return "qqlive_modules_vb_platforminfo_service_IVBPlatformInfoService";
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
