/*
 * Base for one protobuf RPC. The constructor fetches the PB service and registers the subclass's
 * parse map with it. sendRequest then asks the subclass for the message, the callee and func names
 * and the listener, sends them, and keeps the returned id and listener.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.Map;

public abstract class BaseRequest<D extends Message, T extends Message> {

    private static final String TAG = "BaseRequest";

    /**
     * Sentinel kept in pbRequestId until a send happens, and also kept when makeRequest returns
     * null.
     */
    public static final int REQUEST_NONE = -1;

    public @NonNull IVBPBService pbService;
    @Nullable
    public IVBPBListener<D, T> pbListener;
    public int pbRequestId = REQUEST_NONE;

    /**
     * getParseMap runs inside this constructor, before subclass field initializers, so overrides
     * must not read instance fields.
     */
    public BaseRequest() {
        pbService = RAApplicationContext.getInstance().getService(IVBPBService.class);
        pbService.init(getParseMap());
    }

    public void sendRequest() {
        // makeRequest is called here and again for the send, so it must return an equivalent
        // message on each call.
        if (makeRequest() == null) {
            return;
        }

        pbRequestId = pbService.send(makeRequest(), getCALLEE(), getFUNC(), new VBPBRequestConfig(), (pbListener = makeListener()));
    }

    public abstract D makeRequest();

    public abstract String getCALLEE();

    public abstract String getFUNC();

    public abstract Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap();

    public abstract IVBPBListener<D, T> makeListener();
}
