/*
 * Sends ExtraBlockListRequest messages through the shared PB service. The constructor fetches the
 * service and registers the response adapter for the request class. Each send wraps the caller's
 * IProtocolBufferListener in an IVBPBListener that logs the outcome and forwards it. It returns
 * the id the service gives the request, and every call goes to the same fixed callee and function.
 */
package com.tencent.submarine.business.mvvm.model.extrablocklist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.ExtraBlockListRequest;
import com.tencent.qqlive.protocol.pb.ExtraBlockListResponse;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 二级页请求
 */
public class ExtraBlockListRequester {

    private static final String TAG = "ExtraBlockListRequester";

    private static final String CALLEE = "trpc.submarine.access.access";
    private static final String FUNC = "/trpc.submarine.access.access/ChangeSection";

    /**
     * One default config object is passed with every send from this requester.
     */
    @NonNull
    private final VBPBRequestConfig pbConfig = new VBPBRequestConfig();

    @NonNull
    private final IVBPBService pbService;

    public ExtraBlockListRequester() {
        pbService = VBPBServiceWrapper.getInstance();
        // Maps the request class to the response adapter, so the service knows how to decode
        // replies to this request type.
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> pbWrapperSet = new HashMap<>();
        pbWrapperSet.put(ExtraBlockListRequest.class, ExtraBlockListResponse.ADAPTER);
        pbService.init(pbWrapperSet);
    }

    /**
     * The request is built with dataKey first and pageId second, in the constructor's argument
     * order.
     */
    public int sendRequest(String dataKey, String pageId, @NonNull IProtocolBufferListener<ExtraBlockListRequest, ExtraBlockListResponse> listener) {
        QQLiveLog.i(TAG, "dataKey = " + dataKey + ", pageId = " + pageId);
        ExtraBlockListRequest request = new ExtraBlockListRequest(dataKey, pageId);
        return sendRequest(request, listener);
    }

    public int sendRequest(@NonNull ExtraBlockListRequest request,
                           @NonNull IProtocolBufferListener<ExtraBlockListRequest, ExtraBlockListResponse> listener) {
        // Converts service callbacks to the listener's shape: the seq becomes the request id, and
        // on failure errCode moves to the last argument.
        IVBPBListener<ExtraBlockListRequest, ExtraBlockListResponse> vbPbListener = new IVBPBListener<ExtraBlockListRequest, ExtraBlockListResponse>() {
            @Override
            public void onFailure(int seq, int errCode, ExtraBlockListRequest sentRequest, @Nullable ExtraBlockListResponse receivedResponse, @Nullable Throwable error) {
                // A missing error is logged as "null." rather than dereferenced.
                QQLiveLog.e(TAG, "onFailure : data_key = " + sentRequest.data_key + ", page_id = " + sentRequest.page_id + ", exception :" + (error != null ? error.getMessage() : "null."));
                listener.onPbResponseFail(seq, sentRequest, receivedResponse, errCode);
            }

            @Override
            public void onSuccess(int seq, @NonNull ExtraBlockListRequest sentRequest, ExtraBlockListResponse receivedResponse) {
                QQLiveLog.i(TAG, "onSuccess : data_key = " + sentRequest.data_key + ", page_id = " + sentRequest.page_id);
                listener.onPbResponseSucc(seq, sentRequest, receivedResponse);
            }
        };
        // The returned value is the id assigned by pbService.send.
        return pbService.send(request, CALLEE, FUNC, pbConfig, vbPbListener);
    }
}
