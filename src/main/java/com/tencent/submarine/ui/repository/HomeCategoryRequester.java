/*
 * Sends the GetFeedsChannels request with an empty HomeCategoryListRequest and relays the outcome
 * to a single OnHomeCategoryListener. BaseRequester receives the callee, function path, parse map
 * and listener supplied here. The shared listener turns a null response into a failure with code
 * 800 and passes a real response straight to onHomeCategorySuccess on the calling thread. Failures
 * are posted through HandlerUtils. The listener must be set before the response arrives, since
 * without one every callback does nothing.
 */
package com.tencent.submarine.ui.repository;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.HomeCategoryData;
import com.tencent.qqlive.protocol.pb.submarine.HomeCategoryListRequest;
import com.tencent.qqlive.protocol.pb.submarine.HomeCategoryListResponse;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.BaseRequester;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCategoryRequester extends BaseRequester<HomeCategoryListRequest, HomeCategoryListResponse> {
    private static final String TAG = "HomeCategoryRequester";
    /**
     * Local code reported when the transport signals success but the response object is null.
     */
    private static final int RESPONSE_ERROR_CODE = 800;

    private OnHomeCategoryListener onHomeCategoryListener;

    public void setOnHomeCategoryListener(OnHomeCategoryListener onHomeCategoryListener) {
        this.onHomeCategoryListener = onHomeCategoryListener;
    }

    private final IVBPBListener<HomeCategoryListRequest, HomeCategoryListResponse> listener = new IVBPBListener<HomeCategoryListRequest, HomeCategoryListResponse>() {
        @Override
        public void onSuccess(int requestId, HomeCategoryListRequest request, HomeCategoryListResponse response) {
            if (response == null) {
                QQLiveLog.i(TAG, "response null");
                // A null body is reported as a failure, so onHomeCategorySuccess is never called
                // without a response object.
                callbackFailure(RESPONSE_ERROR_CODE, "response null");
                return;
            }
            QQLiveLog.i(TAG, "response success:" + response);
            if (onHomeCategoryListener != null) {
                onHomeCategoryListener.onHomeCategorySuccess(response.categoryList, response.defaultCategoryId);
            }
        }

        @Override
        public void onFailure(int requestId, int errCode, HomeCategoryListRequest request, HomeCategoryListResponse response, Throwable e) {
            QQLiveLog.i(TAG, "response failure:" + errCode + (e != null ? e.getMessage() : ""));
            // A missing throwable yields an empty message rather than null.
            callbackFailure(errCode, e != null ? e.getMessage() : "");
        }
    };

    private void callbackFailure(int errorCode, String errorMsg) {
        // The listener is checked inside the posted task, so it uses whatever listener is set when
        // the task runs.
        HandlerUtils.post(() -> {
            if (onHomeCategoryListener != null) {
                onHomeCategoryListener.onHomeCategoryFailure(errorCode, errorMsg);
            }
        });
    }


    public interface OnHomeCategoryListener {
        void onHomeCategorySuccess(List<HomeCategoryData> categoryList, Integer defaultCategoryId);

        void onHomeCategoryFailure(int errorCode, String errorMsg);
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parseMap = new HashMap<>();
        // Pairs the request class with the response's Wire adapter, which decodes this call.
        parseMap.put(HomeCategoryListRequest.class, HomeCategoryListResponse.ADAPTER);
        return parseMap;
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.access.navigation";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.access.navigation/GetFeedsChannels";
    }

    @Override
    public HomeCategoryListRequest makeRequest() {
        HomeCategoryListRequest.Builder builder = new HomeCategoryListRequest.Builder();
        return builder.build();
    }

    @Override
    public IVBPBListener<HomeCategoryListRequest, HomeCategoryListResponse> makeListener() {
        return listener;
    }

}
