/*
 * Sends a protobuf GetGuid request through an IVBPBService and reports the outcome to a
 * GUIDRequestCallback. The constructor registers the response adapter with the service and builds
 * the one listener reused for every send. refreshGUIDFromNetWork stores the caller's callback in a
 * field, and the listener later reads that field. A later refresh therefore replaces the receiver
 * of any earlier pending response.
 */
package com.tencent.submarine.business.config.guid;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import trpc.video_universal.video_gen_guid.StGuidGetRequest;
import trpc.video_universal.video_gen_guid.StGuidGetResponse;

public class GUIDRequester {
    private static final String TAG = "GUIDRequester";

    private static final String GUID_REQUEST_FUNC = "/trpc.video_universal.video_gen_guid.GetGuidData/GetGuid";
    private static final String GUID_REQUEST_CALLEE = "trpc.video_universal.video_gen_guid.GetGuidData";

    /**
     * 表示当前请求是否处理完毕，如果处理完毕，才可以进行下次请求。true为空闲状态
     */
    @NonNull
    private final AtomicBoolean isReady = new AtomicBoolean(true);

    @Nullable
    private final IVBPBListener<StGuidGetRequest, StGuidGetResponse> pbListener;

    @NonNull
    private final IVBPBService pbService;

    private GUIDRequestCallback callback;

    public interface GUIDRequestCallback {
        void onCallback(int errorCode, String guid);
    }

    public GUIDRequester() {
        this(VBPBServiceWrapper.getInstance());
    }

    /**
     * pbService must be assigned before initModel runs, because initModel calls init on it.
     */
    public GUIDRequester(@NonNull IVBPBService pbService) {
        this.pbListener = makeListener();
        this.pbService = pbService;
        initModel();
    }

    /**
     * Maps the request class to the response ADAPTER and passes that map to pbService.init. This
     * runs on every construction.
     */
    private void initModel() {
        Map extraModelFactories = new HashMap<>();
        extraModelFactories.put(StGuidGetRequest.class, StGuidGetResponse.ADAPTER);
        pbService.init(extraModelFactories);
    }

    @NonNull
    private IVBPBListener<StGuidGetRequest, StGuidGetResponse> makeListener() {
        return new IVBPBListener<StGuidGetRequest, StGuidGetResponse>() {
            @Override
            public void onSuccess(int seqId, StGuidGetRequest request, StGuidGetResponse response) {
                isReady.set(true);
                if (response != null) {
                    // A null response only logs, so the callback is never invoked in that case.
                    onProtocolRequestFinish(response);
                } else {
                    QQLiveLog.d(TAG, "PlayStatusRequest success, but response is null.");
                }
            }

            @Override
            public void onFailure(int seqId, int errorCode, StGuidGetRequest data,
                    StGuidGetResponse response, @Nullable Throwable exception) {
                isReady.set(true);
                QQLiveLog.e(TAG, "PlayStatusRequest failed, errorCode=" + errorCode);
                if (callback != null) {
                    // Passes the transport error code with an empty GUID.
                    callback.onCallback(errorCode, "");
                }
            }
        };
    }

    /**
     * 完成协议请求
     */
    private void onProtocolRequestFinish(@NonNull StGuidGetResponse response) {
        QQLiveLog.i(TAG, "onProtocolRequestFinish," + "server_guid:" + response.guid + "," + "errCode:" + response.err_code);
        //err_code为0或空，取response.guid
        if ((response.err_code == null || response.err_code == 0) && !TextUtils.isEmpty(response.guid)) {
            if (callback != null) {
                callback.onCallback(0, response.guid);
            }
        }
    }

    /**
     * 从网络刷新guid
     */
    public void refreshGUIDFromNetWork(GUIDRequestCallback callback) {
        // While isReady is false, the refresh is refused and the callback receives -1 with an
        // empty GUID.
        if (!isReady.get()) {
            QQLiveLog.i(TAG, "sendPbRequest fail , isReady = false");
            if (callback != null) {
                callback.onCallback(-1, "");
            }
            return;
        }
        this.callback = callback;
        // Whole seconds since the epoch, truncated to int, are used for both the platform and
        // unix_time request fields.
        int currentTime = (int)(System.currentTimeMillis() / 1000);
        StGuidGetRequest request = new StGuidGetRequest.Builder().setMarketId(1)
                .setPlatform(currentTime)
                .setUnixTime(currentTime)
                .build();
        // The value returned by send is only logged.
        QQLiveLog.i(TAG, "refreshGUIDFromNetWork:" +
                pbService.send(request, GUID_REQUEST_CALLEE, GUID_REQUEST_FUNC, new VBPBRequestConfig(), pbListener));
    }
}
