package com.tencent.qqlive.mediaad.preload;

import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.InsideAdPreLoadInfo;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data conversions of inside (in-player) video ads for preloaded and dynamic responses.
 */
public class QAdInsidePreloadDataHelper {

    /**
     * The video orders among the template items, as wrappers with their cache paths; empty
     * items are left out.
     */
    public static List<AdVideoItemWrapper> convertInsideVideoItem(ArrayList<AdTempletItem> templetItems,
                                                                  String definition, boolean isPreload) {
        List<AdVideoItemWrapper> videoItemWrappers = new ArrayList<>();
        QADInsideDataHelper.convertResponse(templetItems, videoItemWrappers, null, definition, isPreload);
        return videoItemWrappers;
    }

    /**
     * A preload needs at least the vid of the video to come.
     */
    public static boolean isPreLoadParamsInValid(InsideAdPreLoadInfo preLoadInfo) {
        return preLoadInfo == null || TextUtils.isEmpty(preLoadInfo.vid);
    }

    /**
     * The request's video info of the video to come; null fields go as "".
     */
    public static AdVideoInfo makeQAdVideoInfo(InsideAdPreLoadInfo preLoadInfo) {
        AdVideoInfo adVideoInfo = new AdVideoInfo();
        if (preLoadInfo == null) {
            return adVideoInfo;
        }
        adVideoInfo.vid = nonNull(preLoadInfo.vid);
        adVideoInfo.coverId = nonNull(preLoadInfo.coverId);
        adVideoInfo.lid = nonNull(preLoadInfo.lid);
        adVideoInfo.defn = nonNull(preLoadInfo.defn);
        adVideoInfo.preVid = nonNull(preLoadInfo.preVid);
        return adVideoInfo;
    }

    /**
     * The pre-roll request sent ahead of playback: the video info, user, platform, SDK and free
     * flow info as for a played video; the operator's free flow quotas go in the page extras.
     */
    public static AdInsideVideoRequest makeAdInsidePreloadVideoRequest(AdVideoInfo adVideoInfo, String requestId,
                                                                       int requestAdType,
                                                                       Map<String, String> freeNetFlowMap) {
        if (adVideoInfo == null) {
            return null;
        }
        AdInsideVideoRequest request = new AdInsideVideoRequest();
        request.requestAdType = requestAdType;
        request.adVideoInfo = adVideoInfo;
        request.adVipState = QAdVideoHelper.setUserInfoToRequest(null);
        request.adPageInfo = new AdPageInfo();
        if (freeNetFlowMap != null) {
            request.adPageInfo.extraInfo = new HashMap<>(freeNetFlowMap);
        }
        request.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(null, null);
        request.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(requestId);
        request.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(requestId);
        request.freeFlowItem = QAdVideoHelper.makeFreeFlowInfo();
        return request;
    }

    /**
     * The pre-roll request as the launch preload sent it, for the video now played: its video
     * info and definition, the user's VIP state and the preload's request id.
     */
    public static AdInsideVideoRequest makePreLoadRequestInfo(QAdVideoInfo videoInfo, QAdUserInfo userInfo,
                                                              String definition) {
        AdInsideVideoRequest request = makeAdInsidePreloadVideoRequest(
                QAdVideoHelper.setVideoInfoToRequest(videoInfo, definition),
                QAdInsideAdPreloadManager.getInstance().getRequestId(), 1, null);
        request.adVipState = QAdVideoHelper.setUserInfoToRequest(userInfo);
        return request;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
