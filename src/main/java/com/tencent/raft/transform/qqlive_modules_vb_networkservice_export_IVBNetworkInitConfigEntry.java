/*
 * Binds this key to VBNetworkInitConfig under an empty name; scope and process are fixed strings.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.config.VBNetworkInitConfig;

public class qqlive_modules_vb_networkservice_export_IVBNetworkInitConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_networkservice_export_IVBNetworkInitConfigEntry() {
        register("", VBNetworkInitConfig.class);
    }

    @Override
    public String getKey() {
        // The class name with "Entry" cut off.
        return "qqlive_modules_vb_networkservice_export_IVBNetworkInitConfig";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Each call returns a new array holding "ALL", so callers cannot alter later results.
        return new String[]{"ALL"};
    }

}
