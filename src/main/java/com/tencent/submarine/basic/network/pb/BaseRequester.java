/*
 * Abstract base for one protobuf call: subclasses give the callee, function, parse map, request
 * message and listener. sendRequest builds these and sends them through the shared PB service,
 * storing the returned id. cancel and isRunning work on that id, with REQUEST_NONE meaning no
 * request is tracked.
 */
package com.tencent.submarine.basic.network.pb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;

import java.util.Map;

/**
 * BaseRequester 通用pb请求基类
 * 主要用来封装发送请求的接口，同步取消等动作
 */
public abstract class BaseRequester<D extends Message, T extends Message> {

    public static final int REQUEST_NONE = -1;

    public static final int RESPONSE_NONE = -1;
    private static final String TAG = "BaseRequester";
    @Nullable
    public IVBPBListener<D, T> pbListener;
    /**
     * Only the latest id is kept; a second sendRequest overwrites it, so cancel and isRunning then
     * act on the newer request.
     */
    public int pbRequestId = REQUEST_NONE;
    @NonNull
    public IVBPBService pbService;

    /**
     * getParseMap is called from this base constructor, so it runs before any subclass field
     * initialisers and must not depend on them.
     */
    public BaseRequester() {
        pbService = VBPBServiceWrapper.getInstance();
        pbService.init(getParseMap());
    }

    public abstract String getCALLEE();

    public abstract String getFUNC();

    public void cancel() {
        if (pbRequestId != REQUEST_NONE) {
            pbService.cancel(pbRequestId);
        }

        // Reset even when nothing was tracked, so isRunning then returns false without asking the
        // service.
        pbRequestId = REQUEST_NONE;
    }

    public abstract Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap();

    public boolean isRunning() {
        if (pbRequestId != REQUEST_NONE) {
            return pbService.isRunning(pbRequestId);
        }

        return false;
    }

    public abstract IVBPBListener<D, T> makeListener();

    public abstract D makeRequest();

    public void sendRequest() {
        D pbRequest = makeRequest();
        // A null request sends nothing and leaves the earlier listener and id in place.
        if (pbRequest != null) {
            pbListener = makeListener();
            pbRequestId = pbService.send(pbRequest, getCALLEE(), getFUNC(), new VBPBRequestConfig(), pbListener);
        }
    }
}
