package com.tencent.qqlive.modules.vb.appupgrade.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.BizInitRequest;
import com.tencent.qqlive.protocol.pb.BizInitResponse;
import com.tencent.raft.raftframework.RAFT;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily resolves the PB service from RAFT under double-checked locking, registering the parser of
 * the update check's reply. The field is volatile so other threads see the assigned reference.
 */
public class UpgradePBService {
    private static volatile IVBPBService sService;

    private static IVBPBService getService() {
        if (sService == null) {
            synchronized (UpgradePBService.class) {
                if (sService == null) {
                    IVBPBService service = RAFT.get(IVBPBService.class);
                    Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parsers = new HashMap<>();
                    parsers.put(BizInitRequest.class, BizInitResponse.ADAPTER);
                    service.init(parsers);
                    sService = service;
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
