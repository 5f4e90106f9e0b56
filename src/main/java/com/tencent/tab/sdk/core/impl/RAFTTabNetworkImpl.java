/*
 * Adapts ITabNetwork byte requests onto the RAFT IVBTransportService.
 * sendBytesRequestWithBytesResponse copies the request's method, URL, body and three timeouts into
 * a VBTransportProtoRequest, registers a wrapping listener in mVBListenerMap, and sends it. When
 * the transport finishes, the wrapper removes the map entry and converts the transport error and
 * response into TAB types for the caller's listener. The transport service is looked up once, at
 * construction.
 */
package com.tencent.tab.sdk.core.impl;

import android.util.Log;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportProtoListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportProtoRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportProtoResponse;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.tab.sdk.core.export.injector.network.ITabNetwork;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkMethod;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

final class RAFTTabNetworkImpl implements ITabNetwork {
    private static final String TAG = "RAFTTabNetworkImpl";
    private final IVBTransportService mVBTransportService;
    /**
     * Maps each in-flight request object to its wrapping listener. The synchronizedMap wrapper
     * serializes single put and remove calls made from different threads.
     */
    private final Map<VBTransportBaseRequest, IVBTransportBaseListener> mVBListenerMap;

    public RAFTTabNetworkImpl() {
        mVBListenerMap = Collections.synchronizedMap(new WeakHashMap<VBTransportBaseRequest, IVBTransportBaseListener>());

        mVBTransportService = RAFTTabUtils.getRAFTService(IVBTransportService.class);
    }

    /**
     * A null proto response yields null, which reaches the caller's listener unchanged. Otherwise
     * only the request id and the data bytes are carried over.
     */
    private static TabNetworkBytesResponse convertToTabNetworkBytesResponse(VBTransportProtoResponse protoResponse) {
        if (protoResponse == null) {
            return null;
        }
        return new TabNetworkBytesResponse.Builder()
                .requestId(protoResponse.getRequestId())
                .data(protoResponse.getData())
                .build();
    }

    /**
     * A null error gives a builder-default error. Error code 0 gives resultCode 1 with a success
     * message. Any other code, for example 7, gives resultCode -1 with a failure message,
     * errorCode 7 and the transport's description.
     */
    private static TabNetworkError convertToTabNetworkError(VBTransportError error) {
        if (error == null) {
            return new TabNetworkError.Builder().build();
        }
        int errorCode = error.getErrorCode();
        if (errorCode == 0) {
            return new TabNetworkError.Builder()
                    .resultCode(1)
                    .resultMessage("请求成功")
                    .build();
        }
        return new TabNetworkError.Builder()
                .resultCode(-1)
                .resultMessage("请求失败")
                .errorCode(errorCode)
                .errorMessage(error.getErrorDesc())
                .build();
    }

    /**
     * Only GET maps to GET; POST, null and every other value fall through to POST.
     */
    private static VBTransportMethod convertToVBTransportMethod(TabNetworkMethod method) {
        if (method == TabNetworkMethod.GET) {
            return VBTransportMethod.GET;
        }
        return VBTransportMethod.POST;
    }

    @Override
    public long sendBytesRequestWithBytesResponse(TabNetworkBytesRequest bytesRequest, ITabNetworkBytesListener bytesListener) {
        // Returns -1 without sending anything and without calling the listener when the transport
        // service or the request is null.
        if (mVBTransportService == null || bytesRequest == null) {
            Log.e(TAG, "sendBytesRequestWithBytesResponse mVBTransportService=" + mVBTransportService + ", bytesRequest=" + bytesRequest);
            return -1;
        }
        // The request id is taken from the transport's auto-increment counter, not from the TAB
        // request.
        VBTransportProtoRequest vbTransportProtoRequest = new VBTransportProtoRequest();
        vbTransportProtoRequest
                .setRequestId(mVBTransportService.getTransportAutoIncrementId())
                .setMethod(convertToVBTransportMethod(bytesRequest.getMethod()))
                .setAsyncRequest(true)
                .setAddress(bytesRequest.getUrl())
                .setData(bytesRequest.getData())
                .setConnTimeOut(bytesRequest.getConnTimeOut())
                .setReadTimeOut(bytesRequest.getReadTimeOut())
                .setWriteTimeOut(bytesRequest.getWriteTimeOut());
        IVBTransportProtoListener vbTransportProtoListener = new IVBTransportProtoListener() {
            @Override
            public void onRequestFinish(VBTransportError error, VBTransportProtoResponse response) {
                // The entry is removed before forwarding, so the map no longer holds this request
                // when the caller's listener runs, even if that listener throws.
                mVBListenerMap.remove(vbTransportProtoRequest);
                // A null caller listener is allowed; the callback then only clears the map entry.
                if (bytesListener != null) {
                    bytesListener.onRequestFinish(
                            convertToTabNetworkError(error),
                            convertToTabNetworkBytesResponse(response));
                }
            }
        };
        // The entry is put before sending, so a callback that fires during sendRequestWithProto
        // still finds and removes it rather than leaving a stale entry. The transport's return
        // value is passed straight back.
        mVBListenerMap.put(vbTransportProtoRequest, vbTransportProtoListener);
        return mVBTransportService.sendRequestWithProto(vbTransportProtoRequest, vbTransportProtoListener);
    }

}
