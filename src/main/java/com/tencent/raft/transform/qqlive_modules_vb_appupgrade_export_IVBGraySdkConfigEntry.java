/*
 * Registers GraySdkConfig under the empty name for key
 * qqlive_modules_vb_appupgrade_export_IVBGraySdkConfig, with scope Singleton and processes ALL.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.business.upgradeimpl.upgrade.inject.GraySdkConfig;

public class qqlive_modules_vb_appupgrade_export_IVBGraySdkConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_appupgrade_export_IVBGraySdkConfigEntry() {
        register("", GraySdkConfig.class);
    }

    @Override
    public String getKey() {
        // Matches the RaftServiceEntryMap value for this interface with the package prefix and the
        // Entry suffix dropped.
        return "qqlive_modules_vb_appupgrade_export_IVBGraySdkConfig";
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
