/*
 * Sends a tips request to the remote feed-tips service over the shared protobuf service and passes
 * the outcome to the caller's listener. The constructor gets the service singleton, registers how
 * responses to this request class are decoded, and fixes the tips type for the instance. The
 * public sendRequest builds a request from that type and the caller's parameters. The private
 * overload wraps the caller's listener so each callback is logged before it is forwarded with the
 * same arguments.
 */
package com.tencent.submarine.playertips.requester;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsResponse;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

public class TipsInfoRequester {
    /**
     * CALLEE and FUNC together name the remote service and its method, and both are passed
     * unchanged to every send call.
     */
    private static final String CALLEE = "trpc.submarine.feeds.FeedTips";
    private static final String FUNC = "/trpc.submarine.feeds.FeedTips/GetTips";

    private static final String TAG = "TipsInfoRequester";

    @NonNull
    private final IVBPBService pbService;
    @NonNull
    private final VBPBRequestConfig pbConfig;
    private final int tipsType;

    public TipsInfoRequester(int tipsType) {
        this.pbConfig = new VBPBRequestConfig();
        pbService = VBPBServiceWrapper.getInstance();

        // The adapter map pairs the request class with the response ADAPTER so the service can
        // decode replies to this request; init runs again each time an instance is built.
        Map adapters = new HashMap<>();
        adapters.put(SubmarineOperationTipsRequest.class, SubmarineOperationTipsResponse.ADAPTER);
        pbService.init(adapters);

        this.tipsType = tipsType;
    }

    public int sendRequest(@NonNull Map<String, String> tipsParams,
            @NonNull IVBPBListener<SubmarineOperationTipsRequest, SubmarineOperationTipsResponse> listener) {
        // Although the parameter is marked non-null, a null map is replaced by an empty one, so
        // the request always carries a map.
        Map<String, String> params = tipsParams;
        if (tipsParams == null) {
            params = new HashMap<>();
        }

        SubmarineOperationTipsRequest request = new SubmarineOperationTipsRequest(tipsType, params);
        return sendRequest(request, listener);
    }

    private int sendRequest(@NonNull SubmarineOperationTipsRequest request,
            @NonNull IVBPBListener<SubmarineOperationTipsRequest, SubmarineOperationTipsResponse> listener) {
        // The wrapper only adds logging; a null exception is logged as "null." and the caller
        // still receives the original, unaltered arguments.
        IVBPBListener<SubmarineOperationTipsRequest, SubmarineOperationTipsResponse> vbpbListener = new IVBPBListener<SubmarineOperationTipsRequest, SubmarineOperationTipsResponse>() {
            @Override
            public void onFailure(int type, int errCode, SubmarineOperationTipsRequest submarineOperationTipsRequest,
                    SubmarineOperationTipsResponse submarineOperationTipsResponse, Throwable exception) {
                QQLiveLog.e(TAG, "onFailure: exception = " + (exception != null ? exception.getMessage() : "null."));

                listener.onFailure(type, errCode, submarineOperationTipsRequest, submarineOperationTipsResponse, exception);
            }

            @Override
            public void onSuccess(int type, SubmarineOperationTipsRequest submarineOperationTipsRequest,
                    SubmarineOperationTipsResponse submarineOperationTipsResponse) {
                QQLiveLog.i(TAG, "onSuccess");

                listener.onSuccess(type, submarineOperationTipsRequest, submarineOperationTipsResponse);
            }
        };
        // The value returned by the service's send is handed straight back to the caller; this
        // class gives it no meaning of its own.
        return pbService.send(
                request,
                CALLEE,
                FUNC,
                pbConfig,
                vbpbListener
        );
    }
}
