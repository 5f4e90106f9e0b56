/*
 * Gives one key two implementation classes, told apart by the name passed to register, with
 * constant scope and process answers.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.netstate.service.VBNetInitConfigInnerImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.config.VBNetConfig;

public class qqlive_modules_vb_netstate_export_IVBNetInitConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_netstate_export_IVBNetInitConfigEntry() {
        register("", VBNetConfig.class);
        // The empty name maps to VBNetConfig and "inner" maps to VBNetInitConfigInnerImpl, both
        // under the same key.
        register("inner", VBNetInitConfigInnerImpl.class);
    }

    @Override
    public String getKey() {
        // The class name without "Entry".
        return "qqlive_modules_vb_netstate_export_IVBNetInitConfig";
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
