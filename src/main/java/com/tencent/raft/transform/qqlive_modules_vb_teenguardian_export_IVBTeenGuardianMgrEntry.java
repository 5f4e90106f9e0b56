/*
 * Binds this key to VBTeenGuardianMgrImpl, a class from a package other than the one the key
 * spells out, under an empty name; scope and process are constants.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.teenguardian.VBTeenGuardianMgrImpl;

public class qqlive_modules_vb_teenguardian_export_IVBTeenGuardianMgrEntry extends RAServiceEntry {

    public qqlive_modules_vb_teenguardian_export_IVBTeenGuardianMgrEntry() {
        register("", VBTeenGuardianMgrImpl.class);
    }

    @Override
    public String getKey() {
        // The class name without "Entry".
        return "qqlive_modules_vb_teenguardian_export_IVBTeenGuardianMgr";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // A new array on each call.
        return new String[]{"ALL"};
    }

}
