/*
 * Registers VBUniCmdInitConfigInner under the name "inner" only; this entry gives no class the
 * empty name.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.unicmd.service.VBUniCmdInitConfigInner;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_unicmd_service_IVBUniCmdInitConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_unicmd_service_IVBUniCmdInitConfigEntry() {
        register("inner", VBUniCmdInitConfigInner.class);
    }

    @Override
    public String getKey() {
        // The class name with "Entry" dropped.
        return "qqlive_modules_vb_unicmd_service_IVBUniCmdInitConfig";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // A new array each call, so callers never share it.
        return new String[]{"ALL"};
    }

}
