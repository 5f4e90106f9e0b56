/*
 * Fetches a video's brief introduction page over the PB service and hands the result to a listener
 * supplied by the caller. The constructor registers the response adapter for the request class
 * before any send. Each sendRequest call logs the ids, builds a request, and wraps the caller's
 * listener in a service listener that passes on only the code, the response and the error. It then
 * sends the request to the fixed callee and function path with one config shared by all calls of
 * this instance.
 */
package com.tencent.submarine.android.component.playerwithui.requester;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionPageRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionPageResponse;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

public class VideoIntroRequester {
    private static final String CALLEE = "trpc.submarine.episode.Episode";
    private static final String FUNC = "/trpc.submarine.episode.Episode/GetVideoIntroduction";

    private static final String TAG = "VideoIntroRequester";

    @NonNull
    private final IVBPBService pbService;

    @NonNull
    private final VBPBRequestConfig pbConfig = new VBPBRequestConfig();

    public interface PBListener {
        void onSuccess(@Nullable SubmarineVideoBriefIntroductionPageResponse rsp);

        void onFailure(int code, @Nullable SubmarineVideoBriefIntroductionPageResponse rsp, Throwable error);
    }

    /**
     * The adapter map must be registered with the service before sendRequest, so the service knows
     * which adapter decodes replies to this request class.
     */
    public VideoIntroRequester() {
        pbService = VBPBServiceWrapper.getInstance();
        Map classProtoAdapterMap = new HashMap<>();
        classProtoAdapterMap.put(SubmarineVideoBriefIntroductionPageRequest.class, SubmarineVideoBriefIntroductionPageResponse.ADAPTER);
        pbService.init(classProtoAdapterMap);
    }

    /**
     * Unlike the listener, vid and cid carry no NonNull annotation, and they go into the request
     * exactly as passed.
     */
    public void sendRequest(String vid, String cid, @NonNull PBListener listener) {
        QQLiveLog.i(TAG, "vid=" + vid + ", cid=" + cid);
        // The request constructor takes cid first, then vid, which is the reverse of this method's
        // parameter order. Swapping them would put each id in the other's field.
        SubmarineVideoBriefIntroductionPageRequest request = new SubmarineVideoBriefIntroductionPageRequest(cid, vid);
        // A new local listener is built per call, so each request keeps a reference to its own
        // caller listener.
        IVBPBListener<SubmarineVideoBriefIntroductionPageRequest, SubmarineVideoBriefIntroductionPageResponse> vbPbListener = new IVBPBListener<SubmarineVideoBriefIntroductionPageRequest, SubmarineVideoBriefIntroductionPageResponse>() {
            @Override
            public void onSuccess(int requestId, SubmarineVideoBriefIntroductionPageRequest reqData, SubmarineVideoBriefIntroductionPageResponse rspData) {
                listener.onSuccess(rspData);
            }

            @Override
            public void onFailure(int requestId, int code, SubmarineVideoBriefIntroductionPageRequest reqData, SubmarineVideoBriefIntroductionPageResponse rspData, Throwable error) {
                listener.onFailure(code, rspData, error);
            }
        };
        pbService.send(request, CALLEE, FUNC, pbConfig, vbPbListener);
    }
}
