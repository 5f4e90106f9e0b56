package com.tencent.qqlive.modules.vb.appupgrade.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.raft.raftframework.RAFT;

/**
 * Lazily resolves the PB service from RAFT under double-checked locking. The field is volatile so
 * other threads see the assigned reference.
 */
public class UpgradePBService {
    private static volatile IVBPBService sService;

    private static IVBPBService getService() {
        if (sService == null) {
            synchronized (UpgradePBService.class) {
                if (sService == null) {
                    sService = RAFT.get(IVBPBService.class);
                }
            }
        }

        return sService;
    }

    public static <R extends Message, T extends Message> int send(R request, IVBPBListener<R, T> listener) {
        return getService().send(request, listener);
    }

    /**
     * Takes the id returned by send and passes it straight to the service.
     */
    public static void cancel(int requestId) {
        getService().cancel(requestId);
    }
}
