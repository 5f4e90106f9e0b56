/*
 * Registers LaunchTaskConfigImpl under the empty name for key
 * qqlive_module_launchtask_ILaunchTaskConfig, declaring scope Singleton and process list ALL.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.init.config.LaunchTaskConfigImpl;

public class qqlive_module_launchtask_ILaunchTaskConfigEntry extends RAServiceEntry {

    public qqlive_module_launchtask_ILaunchTaskConfigEntry() {
        register("", LaunchTaskConfigImpl.class);
    }

    @Override
    public String getKey() {
        // Equals this class's name without the Entry suffix, which is the form RaftServiceEntryMap
        // derives from the interface name.
        return "qqlive_module_launchtask_ILaunchTaskConfig";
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
