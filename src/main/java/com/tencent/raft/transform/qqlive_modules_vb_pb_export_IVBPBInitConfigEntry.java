/*
 * Binds this key to PBServiceConfig under an empty name, with constant scope and process answers.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.config.PBServiceConfig;

public class qqlive_modules_vb_pb_export_IVBPBInitConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_pb_export_IVBPBInitConfigEntry() {
        register("", PBServiceConfig.class);
    }

    @Override
    public String getKey() {
        // The class name minus "Entry".
        return "qqlive_modules_vb_pb_export_IVBPBInitConfig";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Returned as a new array each time.
        return new String[]{"ALL"};
    }

}
