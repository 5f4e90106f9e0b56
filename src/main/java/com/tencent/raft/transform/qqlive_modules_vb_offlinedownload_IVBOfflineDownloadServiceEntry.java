/*
 * Registers VBOfflineDownloadService under an empty name for its key and answers with scope
 * "Singleton" and process list {"ALL"}.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.offlinedownload.VBOfflineDownloadService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_offlinedownload_IVBOfflineDownloadServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_offlinedownload_IVBOfflineDownloadServiceEntry() {
        register("", VBOfflineDownloadService.class);
    }

    @Override
    public String getKey() {
        // The class name with "Entry" taken off the end.
        return "qqlive_modules_vb_offlinedownload_IVBOfflineDownloadService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // A fresh array per call, so callers never share it.
        return new String[]{"ALL"};
    }

}
