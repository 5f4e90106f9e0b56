/*
 * Registers JCEServiceConfigImpl, from the submarine init config package, under the empty name for
 * the JCE init config key, with scope Singleton and processes ALL.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.init.config.JCEServiceConfigImpl;

public class qqlive_modules_vb_jce_export_IVBJCEInitConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_jce_export_IVBJCEInitConfigEntry() {
        register("", JCEServiceConfigImpl.class);
    }

    @Override
    public String getKey() {
        // Config and service are bound under different keys; the JCE service has its own entry.
        return "qqlive_modules_vb_jce_export_IVBJCEInitConfig";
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
