/*
 * Gets the JCE service from RAFT on first use with double-checked locking on the class; the
 * volatile field lets other threads see the stored reference. If RAFT returns null, the lookup
 * repeats on each call and send throws NullPointerException.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.service.IVBJCEService;
import com.tencent.raft.raftframework.RAFT;

public class UpgradeJCEService {
    private static volatile IVBJCEService sService;

    private static IVBJCEService getService() {
        if (sService == null) {
            synchronized (UpgradeJCEService.class) {
                if (sService == null) {
                    sService = RAFT.get(IVBJCEService.class);
                }
            }
        }

        return sService;
    }

    /**
     * Returns whatever int the service's send returns.
     */
    public static int send(VBJCERequest request, IVBJCEListener listener) {
        return getService().send(request, listener);
    }

}
