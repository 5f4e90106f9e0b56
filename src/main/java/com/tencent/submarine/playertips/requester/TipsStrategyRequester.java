/*
 * Fetches tip display strategies from the remote feed-tips service and passes the outcome to a
 * caller's listener. The constructor gets the shared protobuf service, registers the response
 * adapter for this request class, and stores the parameters used later. The no-argument
 * sendRequest builds a request from those parameters and hands it to the public overload. That
 * overload wraps the listener with logging and sends the request.
 */
package com.tencent.submarine.playertips.requester;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyResponse;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public class TipsStrategyRequester {
    private static final String CALLEE = "trpc.submarine.feeds.FeedTips";
    private static final String FUNC = "/trpc.submarine.feeds.FeedTips/GetStrategy";

    private static final String TAG = "SubmarineTipsStrategyRequester";

    @NonNull
    private final IVBPBService pbService;
    @NonNull
    private final VBPBRequestConfig pbConfig;
    /**
     * Kept as given; a null value is replaced by a fresh empty map each time a request is built,
     * while the field itself stays null.
     */
    @Nullable
    private final Map<String, String> tipsParams;

    public TipsStrategyRequester(@Nullable Map<String, String> tipsParams) {
        this.pbConfig = new VBPBRequestConfig();
        pbService = VBPBServiceWrapper.getInstance();

        Map adapters = new HashMap<>();
        adapters.put(SubmarineTipsStrategyRequest.class, SubmarineTipsStrategyResponse.ADAPTER);
        pbService.init(adapters);

        this.tipsParams = tipsParams;
    }

    public int sendRequest(@NonNull IVBPBListener<SubmarineTipsStrategyRequest, SubmarineTipsStrategyResponse> listener) {
        // The second request field is set to ByteString.EMPTY, so only the stored parameters carry
        // data in this request.
        return sendRequest(new SubmarineTipsStrategyRequest(
                (tipsParams == null ? new HashMap<>() : tipsParams),
                ByteString.EMPTY),
                listener);
    }

    /**
     * Public so a caller can send a request it built itself; in that case the stored tipsParams
     * are not used.
     */
    public int sendRequest(@NonNull SubmarineTipsStrategyRequest request,
            @NonNull IVBPBListener<SubmarineTipsStrategyRequest, SubmarineTipsStrategyResponse> listener) {
        // Logs each outcome, then forwards every argument unchanged, so the caller's listener sees
        // exactly what the service reported.
        IVBPBListener<SubmarineTipsStrategyRequest, SubmarineTipsStrategyResponse> vbpbListener = new IVBPBListener<SubmarineTipsStrategyRequest, SubmarineTipsStrategyResponse>() {
            @Override
            public void onFailure(int type, int errCode, SubmarineTipsStrategyRequest mmRequest, SubmarineTipsStrategyResponse mmResponse,
                    Throwable exception) {
                QQLiveLog.e(TAG, "onFailure: exception = " + (exception != null ? exception.getMessage() : "null."));

                listener.onFailure(type, errCode, mmRequest, mmResponse, exception);
            }

            @Override
            public void onSuccess(int type, SubmarineTipsStrategyRequest mmRequest, SubmarineTipsStrategyResponse mmResponse) {
                QQLiveLog.i(TAG, "onSuccess");

                listener.onSuccess(type, mmRequest, mmResponse);
            }
        };

        return pbService.send(
                request,
                CALLEE,
                FUNC,
                pbConfig,
                vbpbListener);
    }
}
