/*
 * Fetches the video-hub channel category list through the protobuf service and hands the outcome
 * to an optional listener. The constructor registers the request class with its response adapter
 * on the shared service, so each instance does this before any send. requestCategoryList builds
 * the request, wraps the listener with createCallback, sends it to the navigation channel
 * endpoint, and returns the service's request id together with that callback.
 */
package com.tencent.submarine.business.mvvm.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryListRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryListResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryType;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;


/**
 * 请求频道列表
 * <p>
 * 从网络请求频道列表信息
 */
public class VideoCategoryListRequester {
    /**
     * Caller-facing callbacks: onSuccess receives only the response, while onFailure also receives
     * the sequence number, the response object and the error that the service passed on.
     */
    public interface IResponseListener {
        void onSuccess(@NonNull SubmarineVideoCategoryListResponse resp);
        void onFailure(int sequenceNumber, SubmarineVideoCategoryListResponse channelListResponse, Throwable err);
    }

    @NonNull
    public IVBPBService pbService = VBPBServiceWrapper.getInstance();

    public VideoCategoryListRequester() {
        Map messageMap = new HashMap<>();
        // Maps the request type to the decoder for its response type, so the service can parse
        // replies to this request class.
        messageMap.put(SubmarineVideoCategoryListRequest.class, SubmarineVideoCategoryListResponse.ADAPTER);
        pbService.init(messageMap);
    }

    @NonNull
    public final IVBPBListener<SubmarineVideoCategoryListRequest, SubmarineVideoCategoryListResponse> createCallback(final IResponseListener listener) {
        // Adapts the service listener to IResponseListener, dropping cmdId and the request object;
        // a null listener turns both callbacks into no-ops.
        return new IVBPBListener<SubmarineVideoCategoryListRequest, SubmarineVideoCategoryListResponse>() {
            @Override
            public void onSuccess(int cmdId, SubmarineVideoCategoryListRequest categoryListRequest, SubmarineVideoCategoryListResponse categoryListResponse) {
                if (listener != null) {
                    listener.onSuccess(categoryListResponse);
                }
            }

            @Override
            public void onFailure(int seqNumber, int cmdId, SubmarineVideoCategoryListRequest Request, SubmarineVideoCategoryListResponse Response, Throwable e) {
                if (listener != null) {
                    listener.onFailure(seqNumber, Response, e);
                }
            }
        };
    }


    /**
     * 发送请求。
     *
     * @param listener      回调。
     *
     * @return 请求相关信息。
     */
    @NonNull
    public RequestTask requestCategoryList(@Nullable IResponseListener listener) {
        // 构建请求。
        SubmarineVideoCategoryListRequest requestData = new SubmarineVideoCategoryListRequest.Builder()
                .type(SubmarineVideoCategoryType.SUBMARINE_VIDEO_CATEGORY_TYPE_VIDEO_HUB)
                .build();

        IVBPBListener<SubmarineVideoCategoryListRequest, SubmarineVideoCategoryListResponse> cb = createCallback(listener);

        // 发送请求。
        int requestId = pbService.send(requestData, "trpc.submarine.access.navigation", "/trpc.submarine.access.navigation/GetNavigationChannelItems", null, cb);

        // The task keeps the callback alongside the request id that pbService.send returned.
        return new RequestTask(requestId, cb);
    }
}
