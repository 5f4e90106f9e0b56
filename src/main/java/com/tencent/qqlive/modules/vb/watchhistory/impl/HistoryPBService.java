package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.raft.raftframework.RAApplicationContext;

class HistoryPBService {

    private static volatile IVBPBService service = null;

    /**
     * Looks up the PB service on first use. The last argument to send is always null here, and
     * send's result is returned.
     */
    public static int send(Message request, String path, String moduleName, IVBPBListener listener) {
        if (service == null) {
            service = RAApplicationContext.getInstance().getService(IVBPBService.class);
        }
        return service.send(request, path, moduleName, listener, null);
    }
}
