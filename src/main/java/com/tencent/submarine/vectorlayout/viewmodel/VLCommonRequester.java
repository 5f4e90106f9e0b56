/*
 * Builds the GetVLPage request for SceneService and reports each outcome to one
 * OnVLRequestCallback on the main thread. Two mutable maps carry state across requests. pageParams
 * holds what the caller sets. pageContext is sent with every request and merged with the
 * page_context of each successful response, so the next request carries what the server returned.
 * makeRequest, makeListener and getParseMap override BaseRequester hooks to supply the request,
 * the listener and the response parser. A transport failure and a null response both go to
 * onVLRequestFailure.
 */
package com.tencent.submarine.vectorlayout.viewmodel;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.VLPageRequest;
import com.tencent.qqlive.protocol.pb.VLPageResponse;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.BaseRequester;
import com.tencent.submarine.vectorlayout.test.MockVLData;

import java.util.HashMap;
import java.util.Map;

/**
 * VL页面的协议请求器
 */
public class VLCommonRequester extends BaseRequester<VLPageRequest, VLPageResponse> {

    private static final String TAG = "VLCommonRequester";
    /**
     * Error code given to the failure callback when onSuccess arrives with a null response, kept
     * apart from the codes that onFailure passes through.
     */
    private static final int RESPONSE_ERROR_CODE = 800;

    /**
     * Grows with each successful response and is emptied by resetPageContext or by
     * updatePageContext with an empty map.
     */
    private final Map<String, String> pageContext = new HashMap<>();
    /**
     * Replaced as a whole by initPageParams, or changed one key at a time by setPageParam.
     */
    private final Map<String, String> pageParams = new HashMap<>();


    /**
     * Only one callback is held, so a later set replaces the earlier one; while null, results are
     * dropped without notice.
     */
    private OnVLRequestCallback onVLRequestCallback;

    /**
     * One shared instance is returned by every makeListener call, so all requests from this
     * requester report through it.
     */
    private final IVBPBListener<VLPageRequest, VLPageResponse> listener = new IVBPBListener<VLPageRequest, VLPageResponse>() {
        @Override
        public void onFailure(int requestId, int errorCode, VLPageRequest request, VLPageResponse response, Throwable cause) {
            QQLiveLog.i(TAG, "response failure:" + errorCode
                    + ", " + (cause != null ? cause.getMessage() : ""));

            // A null cause becomes an empty message, so the callback gets "" and not null.
            callbackFailure(request, errorCode, cause != null ? cause.getMessage() : "");
        }

        @Override
        public void onSuccess(int requestId, VLPageRequest request, VLPageResponse response) {
            // A null body is turned into a failure with code 800, so onVLRequestSuccess never gets
            // a null response.
            if (response == null) {
                QQLiveLog.i(TAG, "response null");
                callbackFailure(request, RESPONSE_ERROR_CODE, "response null");
                return;
            }

            // The merge runs inside the posted task, so writes to pageContext from responses
            // happen on the main thread.
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                QQLiveLog.i(TAG, "response success:" + response);
                if (response.page_context != null) {
                    // putAll overwrites keys the server sent and keeps the others; for example,
                    // context {a=1, b=2} with response {b=3} becomes {a=1, b=3}.
                    pageContext.putAll(response.page_context);
                }
                // The callback is read when the task runs, not when the response arrived, so a
                // callback set in between is the one notified.
                if (onVLRequestCallback != null) {
                    onVLRequestCallback.onVLRequestSuccess(request, response);
                }
            });
        }
    };


    /**
     * 协议回调接口
     */
    public interface OnVLRequestCallback {
        void onVLRequestFailure(VLPageRequest request, int errCode, String msg);

        void onVLRequestSuccess(VLPageRequest request, VLPageResponse response);
    }

    /**
     * 设置请求回调
     *
     * @param callback 回调
     */
    public void setOnVLRequestCallback(OnVLRequestCallback callback) {
        onVLRequestCallback = callback;
    }

    /**
     * 设置页面参数
     *
     * @param key   参数key
     * @param value 参数value
     */
    public void setPageParam(String key, String value) {
        pageParams.put(key, value);
    }

    /**
     * 更新页面上下文
     *
     * @param pageContext 上下文数据
     */
    public void updatePageContext(Map<String, String> pageContext) {
        // A null argument is ignored and leaves the context unchanged.
        if (this.pageContext == null || pageContext == null) {
            return;
        }
        // An empty map clears the context, while a non-empty map merges into it and does not
        // replace it.
        if (CollectionHelper.isEmpty(pageContext)) {
            this.pageContext.clear();
        } else {
            this.pageContext.putAll(pageContext);
        }
    }

    /**
     * 初始化页面参数
     *
     * @param params 页面参数
     */
    public void initPageParams(Map<String, String> params) {
        // Null or empty input is ignored, so this method cannot be used to clear the params.
        if (CollectionHelper.isEmpty(params)) {
            QQLiveLog.i(TAG, "initPageParams params invalid");
            return;
        }
        // Clearing before the copy makes this a replace: keys missing from params are dropped.
        if (!pageParams.isEmpty()) {
            pageParams.clear();
        }
        pageParams.putAll(params);
    }

    public void resetPageContext() {
        if (pageContext != null) {
            pageContext.clear();
        }
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map = new HashMap<>();
        // Maps the request class to the response adapter, which is how a reply to VLPageRequest is
        // parsed into a VLPageResponse.
        map.put(VLPageRequest.class, VLPageResponse.ADAPTER);
        return map;
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.scene.SceneService";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.scene.SceneService/GetVLPage";
    }

    @Override
    public VLPageRequest makeRequest() {
        VLPageRequest.Builder builder = new VLPageRequest.Builder();
        // Both maps are read when the request is built, so only values set before this call go out
        // with it.
        builder.page_context(pageContext);
        builder.page_params(pageParams);

        QQLiveLog.i(TAG, "makeRequest pageParams: "
                + pageParams + ", pageContext: " + pageContext);
        return builder.build();
    }

    @Override
    public IVBPBListener<VLPageRequest, VLPageResponse> makeListener() {
        return listener;
    }


    /**
     * Posts to the main thread, as the success path does, so the callback runs on the main thread
     * for both outcomes.
     */
    private void callbackFailure(VLPageRequest request, int errCode, String msg) {
        SubmarineThreadManager.getInstance().runOnMainThread(() -> {
            if (onVLRequestCallback != null) {
                onVLRequestCallback.onVLRequestFailure(request, errCode, msg);
            }
        });
    }

    /**
     * 返回数据为空时使用mock数据
     *
     * @param response 返回的数据
     */
    private void debugRequest(VLPageResponse response) {
        VLPageResponse[] responses = {response};
        SubmarineThreadManager.getInstance().runOnMainThread(() -> {
            QQLiveLog.i(TAG, "response success:" + responses[0]);
            if (responses[0] == null) {
                responses[0] = MockVLData.mockSearchResultVLPageResponse();
            }
            if (responses[0].page_context != null) {
                pageContext.putAll(responses[0].page_context);
            }
            if (onVLRequestCallback != null) {
                onVLRequestCallback.onVLRequestSuccess(null, responses[0]);
            }
        });
    }
}
