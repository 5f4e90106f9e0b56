/*
 * Registers VBAppUpgradeService under the empty name for the app-upgrade service key, with scope
 * Singleton and process list ALL.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.appupgrade.service.VBAppUpgradeService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_appupgrade_service_IVBAppUpgradeServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_appupgrade_service_IVBAppUpgradeServiceEntry() {
        // The empty string is the only name registered here, unlike the domain exchanger config
        // entry, which also registers an INNER implementation.
        register("", VBAppUpgradeService.class);
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_appupgrade_service_IVBAppUpgradeService";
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
