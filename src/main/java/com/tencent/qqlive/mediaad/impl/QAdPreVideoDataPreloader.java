/*
 * Builds a pre-roll request for the video that plays next and, when it succeeds, stores the
 * response in QAdStore keyed by ad type 1, the next vid, its cid and the VIP state. The next
 * video's info copies the current one's play type, play mode and request params. The request is
 * marked for its VR report as a preload and not a real-time request.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.util.QAdStore;

/**
 * Near the end of a video, requests the pre-roll of the next one (its vid, and its cid when the
 * player gave one) and keeps a successful answer in {@link QAdStore}, where the next pre-roll
 * finds it.
 */
public class QAdPreVideoDataPreloader {
    private static final String TAG = "[QAd]QAdPreVideoDataPreloader";

    public static void preLoadNextAd(QAdVideoInfo videoInfo, String definition, QAdUserInfo userInfo,
                                     Context context, VideoFunnelInfo funnelInfo) {
        // Nothing is preloaded without a next vid or a user; the context and funnel info are not
        // checked here.
        if (videoInfo == null || userInfo == null || TextUtils.isEmpty(videoInfo.getNextVid())) {
            return;
        }
        final QAdVideoInfo nextVideoInfo = new QAdVideoInfo();
        nextVideoInfo.setVid(videoInfo.getNextVid());
        // An empty next cid falls back to the current one: next cid "" and cid "c1" give "c1".
        // setVideoInfoToRequest still drops the cid when it equals the vid.
        nextVideoInfo.setCid(TextUtils.isEmpty(videoInfo.getNextCid()) ? videoInfo.getCid() : videoInfo.getNextCid());
        nextVideoInfo.setPlayType(videoInfo.getPlayType());
        nextVideoInfo.setPlayMode(videoInfo.getPlayMode());
        nextVideoInfo.setAdRequestParamMap(videoInfo.getAdRequestParamMap());
        // Computed the same way the request computes its adVipState, and kept so the callback keys
        // the stored answer with it.
        final int vipState = QAdVideoHelper.setUserInfoToRequest(userInfo);
        String requestId = AdCoreUtils.getUUID();
        if (funnelInfo != null) {
            // The funnel's request id matches the one sent in the request's platform and SDK info.
            funnelInfo.setRequestId(requestId);
        }
        AdInsideVideoRequest request = QAdVideoHelper.makeAdInsideVideoRequest(context, nextVideoInfo, definition,
                userInfo, requestId, 1, null);
        QAdVideoHelper.setExtraVrReport(request, false, true);
        QAdLog.i(TAG, "preLoadNextAd, vid = " + nextVideoInfo.getVid());
        new QAdPrerollModel((errorCode, isCache, response) -> {
            QAdLog.i(TAG, "preLoadNextAd finish, errorCode = " + errorCode);
            // Only errorCode 0 with a response is stored; a failure leaves no entry, so the next
            // pre-roll requests as usual.
            if (errorCode == 0 && response != null) {
                // A null ErrorCode goes with the response, which isPreloadAd counts as a preload.
                QAdStore.getInstance().putPreLoadAd(1, nextVideoInfo.getVid(), nextVideoInfo.getCid(), vipState,
                        new LoadAdItem(response, (ErrorCode) null));
            }
        }, false).doRequest(request);
    }
}
