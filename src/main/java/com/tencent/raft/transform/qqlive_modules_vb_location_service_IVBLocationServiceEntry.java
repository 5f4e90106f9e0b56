/*
 * Registers VBLocationService under the empty name for the location service key, reporting process
 * list ALL and scope Prototype.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.location.service.VBLocationService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_location_service_IVBLocationServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_location_service_IVBLocationServiceEntry() {
        register("", VBLocationService.class);
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_location_service_IVBLocationService";
    }

    @Override
    public String getScope() {
        // Of all the entries shown, only this one returns Prototype instead of Singleton.
        return "Prototype";
    }

    @Override
    public String[] getProcess() {
        return new String[]{"ALL"};
    }

}
