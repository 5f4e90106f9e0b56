/*
 * Fetches a vector-layout page through the base requester: makeRequest packs pageParams and the
 * accumulated pageContext into a VLPageRequest, and the shared listener receives the reply. A
 * successful reply is handled in a task posted to ThreadManager, which merges the reply's
 * page_context into pageContext for the next request and then hands the response to the registered
 * callback. Failures and null replies go through postError, which also posts a task before calling
 * onError. Callers set pageParams with initPageParams and a receiver with setCallback; results are
 * dropped while no callback is set.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.VLPageRequest;
import com.tencent.qqlive.protocol.pb.VLPageResponse;
import com.tencent.submarine.basic.network.pb.BaseRequester;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VLCommonRequester extends BaseRequester<VLPageRequest, VLPageResponse> {

    private static final String TAG = "VLCommonRequester";
    private static final String MODULE = "trpc.submarine.scene.SceneService";
    private static final String FUNC = "/trpc.submarine.scene.SceneService/GetVLPage";

    public final IVBPBListener<VLPageRequest, VLPageResponse> listener
            = new IVBPBListener<VLPageRequest, VLPageResponse>() {
        @Override
        public void onSuccess(int requestCode, VLPageRequest request, VLPageResponse response) {
            // A success with no body is reported as error code 800 rather than passed on.
            if (response == null) {
                QQLiveLog.i(TAG, "response null");
                postError(800, "response null");
                return;
            }
            // handleResponse runs in a posted task, not inside this listener call.
            ThreadManager.getInstance().post(() -> handleResponse(response));
        }

        @Override
        public void onFailure(int requestCode, int errorType, VLPageRequest request,
                              VLPageResponse response, Throwable error) {
            // A missing Throwable becomes an empty message, and errorType is passed through
            // unchanged as the error code.
            QQLiveLog.i(TAG, "response failure:" + errorType + ", " + ((error != null) ? error.getMessage() : ""));
            postError(errorType, (error != null) ? error.getMessage() : "");
        }

        private void handleResponse(VLPageResponse response) {
            QQLiveLog.i(TAG, "response success:" + response);
            if (response.page_context != null) {
                // Merging keeps keys from earlier pages and overwrites repeated ones, so the next
                // makeRequest sends the updated context; ConcurrentHashMap rejects null keys or
                // values.
                pageContext.putAll(response.page_context);
            }
            // Read once into a local so a concurrent setCallback cannot swap it between the null
            // check and the call.
            OnVLRequestCallback callback = VLCommonRequester.this.callback;
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    };

    public final Map<String, String> pageContext = new ConcurrentHashMap<>();
    public final Map<String, String> pageParams = new HashMap<>();
    public OnVLRequestCallback callback;

    @Override
    public String getCALLEE() {
        return MODULE;
    }

    @Override
    public String getFUNC() {
        return FUNC;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map = new HashMap<>();
        map.put(VLPageRequest.class, VLPageResponse.ADAPTER);
        return map;
    }

    @Override
    public VLPageRequest makeRequest() {
        VLPageRequest.Builder request = new VLPageRequest.Builder();
        request.page_context(this.pageContext);
        request.page_params(this.pageParams);
        QQLiveLog.i(TAG, "makeRequest pageParams: " + this.pageParams);
        return request.build();
    }

    /**
     * Replaces pageParams wholesale; input that CollectionHelper.isEmpty reports as empty is
     * ignored, leaving the previous params in place.
     */
    public void initPageParams(Map params) {
        if (CollectionHelper.isEmpty(params)) {
            QQLiveLog.i(TAG, "initPageParams params invalid");
            return;
        }
        if (!this.pageParams.isEmpty()) {
            this.pageParams.clear();
        }
        this.pageParams.putAll(params);
    }

    public void clearPageContext() {
        if (this.pageContext != null) {
            this.pageContext.clear();
        }
    }

    public void setCallback(OnVLRequestCallback callback) {
        this.callback = callback;
    }

    private void notifyError(int errorType, String errorMsg) {
        OnVLRequestCallback callback = this.callback;
        if (callback != null) {
            callback.onError(errorType, errorMsg);
        }
    }

    /**
     * Delivers errors in a ThreadManager task, matching how successful responses are delivered.
     */
    public final void postError(int errorType, String errorMsg) {
        ThreadManager.getInstance().post(() -> notifyError(errorType, errorMsg));
    }

    @Override
    public IVBPBListener<VLPageRequest, VLPageResponse> makeListener() {
        return listener;
    }

    public interface OnVLRequestCallback {
        void onResponse(VLPageResponse response);

        void onError(int errCode, String errMsg);
    }

}
