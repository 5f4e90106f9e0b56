/*
 * Registers VBAshmemMMKVService under an empty name for this entry's key and answers the scope and
 * process queries with constants.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.kv.service.VBAshmemMMKVService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_kv_service_IVBAshmemMMKVServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_kv_service_IVBAshmemMMKVServiceEntry() {
        register("", VBAshmemMMKVService.class);
    }

    @Override
    public String getKey() {
        // The class name with its "Entry" suffix dropped.
        return "qqlive_modules_vb_kv_service_IVBAshmemMMKVService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // A fresh array on each call, so a caller that edits it cannot change later answers.
        return new String[]{"ALL"};
    }

}
