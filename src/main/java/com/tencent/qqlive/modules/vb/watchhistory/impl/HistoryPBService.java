package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.WatchRecordListV1Request;
import com.tencent.qqlive.protocol.pb.WatchRecordListV1Response;
import com.tencent.qqlive.protocol.pb.WatchRecordUploadV1Request;
import com.tencent.qqlive.protocol.pb.WatchRecordUploadV1Response;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.HashMap;
import java.util.Map;

class HistoryPBService {

    private static volatile IVBPBService service = null;

    /**
     * Looks up the PB service on first use and registers the parsers of the list and upload
     * replies. The last argument to send is always null here, and send's result is returned.
     */
    public static int send(Message request, String path, String moduleName, IVBPBListener listener) {
        if (service == null) {
            IVBPBService pbService = RAApplicationContext.getInstance().getService(IVBPBService.class);
            Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parsers = new HashMap<>();
            parsers.put(WatchRecordListV1Request.class, WatchRecordListV1Response.ADAPTER);
            parsers.put(WatchRecordUploadV1Request.class, WatchRecordUploadV1Response.ADAPTER);
            pbService.init(parsers);
            service = pbService;
        }
        return service.send(request, path, moduleName, listener, null);
    }
}
