/*
 * Forwards JCE requests to the framework's JCE service, looked up from RAApplicationContext on the
 * first send and cached in a static field; send returns the service's own result.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.service.IVBJCEService;
import com.tencent.raft.raftframework.RAApplicationContext;

class HistoryJceService {

    private static volatile IVBJCEService service = null;

    public static int send(VBJCERequest request, IVBJCEListener listener) {
        if (service == null) {
            service = RAApplicationContext.getInstance().getService(IVBJCEService.class);
        }
        return service.send(request, listener);
    }
}
