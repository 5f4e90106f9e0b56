/*
 * Sends a protobuf request for a video's episode list through the PB service and hands the result
 * to a listener supplied by the caller. The constructor registers the response adapter for the
 * request class with the service, so it runs before any send. Each sendRequest call builds a
 * request from vid, cid, package info and collection id. It wraps the caller's listener in a
 * service listener that drops the request id and request data, then sends the request to the fixed
 * callee and function path with the shared config.
 */
package com.tencent.submarine.android.component.playerwithui.requester;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineDetailVideoListRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineDetailVideoListResponse;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

public class EpisodeRequester {
    private static final String CALLEE = "trpc.submarine.content_pool.contentPoolSrv";
    private static final String FUNC = "/trpc.submarine.content_pool.contentPoolSrv/GetVideoEpisode";

    private static final String TAG = "EpisodeRequester";

    @NonNull
    private final IVBPBService pbService;

    @NonNull
    private VBPBRequestConfig pbConfig = new VBPBRequestConfig();

    /**
     * Holds only the listener built by the latest sendRequest call, and each call replaces it.
     */
    private IVBPBListener<SubmarineDetailVideoListRequest, SubmarineDetailVideoListResponse> vbPbListener;

    /**
     * Callback contract for callers: rsp may be null in both methods, and onFailure also carries
     * the service's error code and throwable.
     */
    public interface PBListener {
        void onSuccess(@Nullable SubmarineDetailVideoListResponse rsp);

        void onFailure(int code, @Nullable SubmarineDetailVideoListResponse rsp, Throwable error);
    }

    public EpisodeRequester() {
        pbService = VBPBServiceWrapper.getInstance();
        // A raw map from the request class to the response ADAPTER. init runs on the service every
        // time a requester is constructed.
        Map classProtoAdapterMap = new HashMap<>();
        classProtoAdapterMap.put(SubmarineDetailVideoListRequest.class, SubmarineDetailVideoListResponse.ADAPTER);
        pbService.init(classProtoAdapterMap);
    }

    public void sendRequest(@NonNull String vid, @NonNull String cid, @NonNull String collectionId, @NonNull Map<String, String> packageIdInfo, @NonNull PBListener listener) {
        QQLiveLog.i(TAG, "collectionId=" + collectionId);
        // The request constructor takes vid, cid, packageIdInfo, collectionId in that order, which
        // differs from the parameter order of sendRequest.
        SubmarineDetailVideoListRequest request = new SubmarineDetailVideoListRequest(vid, cid, packageIdInfo, collectionId);
        vbPbListener = new IVBPBListener<SubmarineDetailVideoListRequest, SubmarineDetailVideoListResponse>() {
            @Override
            public void onSuccess(int requestId, SubmarineDetailVideoListRequest reqData, SubmarineDetailVideoListResponse rspData) {
                listener.onSuccess(rspData);
            }

            @Override
            public void onFailure(int requestId, int code, SubmarineDetailVideoListRequest reqData, SubmarineDetailVideoListResponse rspData, Throwable error) {
                listener.onFailure(code, rspData, error);
            }
        };
        pbService.send(request, CALLEE, FUNC, pbConfig, vbPbListener);
    }
}
