/*
 * Registers UpgradeConfigImpl under the empty name as the implementation for the app-upgrade
 * config provider key, with Singleton scope and ALL processes.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.business.upgradeimpl.upgrade.UpgradeConfigImpl;

public class qqlive_modules_vb_appupgrade_export_IVBAppUpgradeConfigProviderEntry extends RAServiceEntry {

    public qqlive_modules_vb_appupgrade_export_IVBAppUpgradeConfigProviderEntry() {
        // The implementation comes from a submarine business package, while the key names the vb
        // appupgrade export interface; this call binds the one to the other.
        register("", UpgradeConfigImpl.class);
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_appupgrade_export_IVBAppUpgradeConfigProvider";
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
