/*
 * Registers VBMMKVService under an empty name along with one extra string, "fileName", and reports
 * a constant scope and process list.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.kv.service.VBMMKVService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_kv_service_IVBKVServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_kv_service_IVBKVServiceEntry() {
        // The trailing string is handed to register as given; nothing else in this entry uses it.
        register("", VBMMKVService.class, "fileName");
    }

    @Override
    public String getKey() {
        // The class name minus "Entry".
        return "qqlive_modules_vb_kv_service_IVBKVService";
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
