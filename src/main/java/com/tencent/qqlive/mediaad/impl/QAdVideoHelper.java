package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.mediaad.cache.AdInsideRequestFilterManager;
import com.tencent.qqlive.mediaad.cache.request.QAdRollRequestInfoStorage;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.mediaad.storage.prevideoad.PreVideoWatchedStorage;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdBusinessInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.protocol.pb.AdResponseExtraInfo;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadstorage.QAdExpiredStorage;
import com.tencent.qqlive.qadutils.QAdFrequencyUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the in-player ad requests: the time info handed to the player with a callback and
 * the page info carried in the request context ("cur_pg").
 */
public class QAdVideoHelper {

    private static final String TAG = "QAdVideoHelper";

    private static final String KEY_CUR_PAGE = "cur_pg";
    private static final String KEY_REAL_TIME_REQUEST = "is_real_time_request";
    private static final String KEY_PRELOAD_REQUEST = "is_preload_request";

    /** adVipState of a VIP user. */
    private static final int VIP_STATE = 2;
    /** adPlayMode and offlineVideoType of an offline (downloaded) playback. */
    private static final int PLAY_MODE_OFFLINE = 3;
    private static final int OFFLINE_VIDEO_TYPE_OFFLINE = 3;

    public static QAdExtraInfo getCurrentTimeInfo() {
        return new QAdExtraInfo(System.currentTimeMillis());
    }

    /**
     * The request info the load checkers and reports read, taken from an in-player ad request.
     */
    public static QAdRequestInfo createRequestInfo(AdInsideVideoRequest request, String requestId,
                                                   long videoDuration, int adType) {
        QAdRequestInfo requestInfo = new QAdRequestInfo();
        requestInfo.mRequestId = requestId;
        requestInfo.mVideoDuraion = videoDuration;
        requestInfo.mAdType = adType;
        if (request != null) {
            requestInfo.adVideoInfo = request.adVideoInfo;
            requestInfo.adPageInfo = request.adPageInfo;
            requestInfo.adVideoPlatformInfo = request.adVideoPlatformInfo;
            requestInfo.adSdkRequestInfo = request.adSdkRequestInfo;
            requestInfo.adOfflineInfo = request.adOfflineInfo;
            requestInfo.adFreeFlowInfo = request.freeFlowItem;
            requestInfo.adVipState = request.adVipState;
            requestInfo.screenMode = request.screenMode;
        }
        return requestInfo;
    }

    public static String getSessionId(QAdVideoInfo videoInfo) {
        return videoInfo != null ? videoInfo.getSessionId() : "";
    }

    public static Map<String, String> getAdRequestContextExtraMap(Map<String, Object> pageInfo) {
        return QAdRequestInfoHelper.getAdRequestContextExtraMap(pageInfo);
    }

    /**
     * The page info that getAdRequestContextExtraMap put under "cur_pg", read back from the
     * request params; empty when there is none or it does not parse.
     */
    public static Map<String, Object> getAdPageInfoFromRequest(Map<String, String> requestParamMap) {
        Map<String, Object> pageInfo = new HashMap<>();
        if (requestParamMap == null) {
            return pageInfo;
        }
        String curPage = requestParamMap.get(KEY_CUR_PAGE);
        if (TextUtils.isEmpty(curPage)) {
            return pageInfo;
        }
        try {
            Map<String, Object> parsed = new Gson().fromJson(curPage, new TypeToken<Map<String, Object>>() {
            }.getType());
            if (parsed != null) {
                pageInfo.putAll(parsed);
            }
        } catch (RuntimeException e) {
            QAdLog.e(TAG, "getAdPageInfoFromRequest: " + e);
        }
        return pageInfo;
    }

    /**
     * The in-player ad request of one video: video, user, page, platform, SDK, offline and free
     * flow info; requestAdType 1 pre-roll, 2 post-roll, 3 mid-roll (and advance/anchor mid), 4 mid.
     */
    public static AdInsideVideoRequest makeAdInsideVideoRequest(Context context, QAdVideoInfo videoInfo, String definition,
                                                                QAdUserInfo userInfo, String requestId, int requestAdType,
                                                                ArrayList<String> watchedVidList) {
        AdInsideVideoRequest request = new AdInsideVideoRequest();
        request.requestAdType = requestAdType;
        request.adVideoInfo = setVideoInfoToRequest(videoInfo, definition);
        request.adVipState = setUserInfoToRequest(userInfo);
        request.adPageInfo = setAdPageInfoToRequest(videoInfo);
        request.adOfflineInfo = setAdOfflineRequest(videoInfo, null);
        request.adVideoPlatformInfo = setAdVideoPlatformInfoToRequest(requestId);
        request.adSdkRequestInfo = setAdSdkRequestInfoToRequest(requestId);
        request.screenMode = setScreenMode(videoInfo, context);
        request.freeFlowItem = makeFreeFlowInfo();
        request.watchedVidList = watchedVidList;
        return request;
    }

    /**
     * The cover id goes only where it differs from the vid.
     */
    public static AdVideoInfo setVideoInfoToRequest(QAdVideoInfo videoInfo, String definition) {
        AdVideoInfo adVideoInfo = new AdVideoInfo();
        adVideoInfo.defn = definition == null ? "" : definition;
        if (videoInfo != null) {
            String vid = videoInfo.getVid();
            String cid = videoInfo.getCid();
            adVideoInfo.vid = vid == null ? "" : vid;
            adVideoInfo.coverId = cid == null || cid.equals(vid) ? "" : cid;
            adVideoInfo.flowId = videoInfo.getFlowId() == null ? "" : videoInfo.getFlowId();
        }
        return adVideoInfo;
    }

    /**
     * A VIP user of the player gives the VIP state, otherwise the user type the config service
     * knows.
     */
    public static int setUserInfoToRequest(QAdUserInfo userInfo) {
        if (userInfo != null && userInfo.isVip()) {
            return VIP_STATE;
        }
        return QADConfigServiceAdapter.getUserType();
    }

    public static AdPageInfo setAdPageInfoToRequest(QAdVideoInfo videoInfo) {
        AdPageInfo pageInfo = new AdPageInfo();
        if (videoInfo != null) {
            pageInfo.adPlayMode = videoInfo.getPlayType();
            pageInfo.flowId = videoInfo.getFlowId() == null ? "" : videoInfo.getFlowId();
        }
        return pageInfo;
    }

    public static AdOfflineInfo setAdOfflineRequest(QAdVideoInfo videoInfo, ArrayList<String> vidList) {
        AdOfflineInfo offlineInfo = new AdOfflineInfo();
        offlineInfo.offlineVideoType = getOfflineVideoType(videoInfo, vidList);
        offlineInfo.vidList = vidList;
        return offlineInfo;
    }

    /**
     * 3 for an offline (downloaded) playback, 0 for an online one.
     */
    public static int getOfflineVideoType(QAdVideoInfo videoInfo, ArrayList<String> vidList) {
        if (videoInfo != null && videoInfo.getPlayType() == PLAY_MODE_OFFLINE) {
            return OFFLINE_VIDEO_TYPE_OFFLINE;
        }
        return 0;
    }

    public static AdSdkRequestInfo setAdSdkRequestInfoToRequest(String requestId) {
        AdSdkRequestInfo sdkRequestInfo = new AdSdkRequestInfo();
        sdkRequestInfo.requestid = requestId == null ? "" : requestId;
        sdkRequestInfo.sdkversion = QAdDeviceUtils.getGPAppVersionName();
        sdkRequestInfo.appversion = QAdDeviceUtils.getSdkVersion();
        sdkRequestInfo.requestCookie = AdRequestParamUtils.getMediaAdCookie();
        return sdkRequestInfo;
    }

    public static AdVideoPlatformInfo setAdVideoPlatformInfoToRequest(String requestId) {
        return AdRequestParamUtils.getAdVideoPlatformInfo(requestId);
    }

    /**
     * 1 while the screen is in landscape (full screen), else 0.
     */
    public static int setScreenMode(QAdVideoInfo videoInfo, Context context) {
        return context != null && com.tencent.qqlive.qadutils.Utils.isLandscape(context) ? 1 : 0;
    }

    public static AdFreeFlowItem makeFreeFlowInfo() {
        return AdRequestParamUtils.createAdFreeFlowItem();
    }

    /**
     * Today's counts of the shake/immersive frequency keys: 1 front clicks, 2 video finishes,
     * 3 first frames, as the request info of the other ad requests carries them.
     */
    public static AdBusinessInfo makeAdBusinessInfo() {
        AdBusinessInfo businessInfo = new AdBusinessInfo();
        Map<String, String> frequencyInfo = new HashMap<>();
        frequencyInfo.put("1", String.valueOf(QAdExpiredStorage.getInt(QAdFrequencyUtil.getShakeImmersiveKey(1), 0, 1)));
        frequencyInfo.put("2", String.valueOf(QAdExpiredStorage.getInt(QAdFrequencyUtil.getShakeImmersiveKey(2), 0, 1)));
        frequencyInfo.put("3", String.valueOf(QAdExpiredStorage.getInt(QAdFrequencyUtil.getShakeImmersiveKey(3), 0, 1)));
        businessInfo.frequencyInfo = frequencyInfo;
        return businessInfo;
    }

    /**
     * The extra report params of a feed ad response (its ad_extra_dict), sent with the funnel's
     * success report; null when the object is no AdResponseInfo or carries none.
     */
    public static Map<String, String> getExtraReportMapFromAdResponseInfo(Object adResponseInfo) {
        if (!(adResponseInfo instanceof AdResponseInfo)) {
            return null;
        }
        AdResponseExtraInfo extraInfo = ((AdResponseInfo) adResponseInfo).ad_extra_info;
        return extraInfo == null ? null : extraInfo.ad_extra_dict;
    }

    /**
     * Keeps the ad ids the response asks to filter out, keyed by its request, for the next
     * requests' filter map.
     */
    public static void saveRequestCache(int requestId, AdInsideVideoResponse response) {
        if (response != null && response.filterMap != null && !response.filterMap.isEmpty()) {
            AdInsideRequestFilterManager.getInstance().saveHistory(requestId, response.filterMap);
        }
    }

    /**
     * A video whose pre-roll ads were all watched, in the old and the new watched store.
     */
    public static void putWatchedVid(String vid) {
        putWatchedId(vid, PreVideoWatchedStorage.VideoType.VIDEO_TYPE_VID);
    }

    /**
     * A live program whose pre-roll ads were all watched.
     */
    public static void putWatchedPid(String pid) {
        putWatchedId(pid, PreVideoWatchedStorage.VideoType.VIDEO_TYPE_PID);
    }

    private static void putWatchedId(String id, String videoType) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        PreVideoWatchedStorage.getInstance().putWatchedId(id, videoType);
        QAdRollRequestInfoStorage.getInstance().saveIdWithVideoType(id, videoType);
    }

    /**
     * Marks in the request's page extras, for the request's VR report, whether it is a
     * real-time and whether it is a preload request ("1"/"0").
     */
    public static void setExtraVrReport(AdInsideVideoRequest request, boolean isRealTime, boolean isPreload) {
        if (request == null) {
            return;
        }
        if (request.adPageInfo == null) {
            request.adPageInfo = new AdPageInfo();
        }
        if (request.adPageInfo.extraInfo == null) {
            request.adPageInfo.extraInfo = new HashMap<>();
        }
        request.adPageInfo.extraInfo.put(KEY_REAL_TIME_REQUEST, isRealTime ? "1" : "0");
        request.adPageInfo.extraInfo.put(KEY_PRELOAD_REQUEST, isPreload ? "1" : "0");
    }

    /**
     * Whether a stored preload brought a response for the video.
     */
    public static boolean isPreloadAd(LoadAdItem loadAdItem) {
        return loadAdItem != null && loadAdItem.getAdResponse() != null;
    }

    public static boolean isVideoDurationVaild(long videoDuration) {
        return videoDuration > 0;
    }

    /**
     * The pre-roll's load rules; null when the ad may be loaded, else why not.
     */
    public static ErrorCode checkPreVideoShouldLoadAd(Context context, QAdRequestInfo requestInfo) {
        return QAdLoadCheckerFactory.buildLoadCheckerWithAdType(1).check(context, requestInfo);
    }

    /**
     * Hands the player's user to the ad SDK: its uin and login cookie go with the next requests.
     */
    public static void setQAdConfig(QAdUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        QAdUserInfoManager.getInstance().setUin(userInfo.getUin());
        QAdUserInfoManager.getInstance().setLoginCookie(userInfo.getLoginCookie());
    }

    /**
     * The roll ads that hold the player (pre 1, mid 3, post 4): when one ends, the dynamic ads
     * update their state.
     */
    public static boolean isAdTypeNeedUpdateInfo(int adType) {
        return adType == 1 || adType == 3 || adType == 4;
    }

    /**
     * An anchor item of a cast (DLNA) ad: its first template is the cast item (viewType 20) or the
     * empty order of the cast slot (viewType 3), the two kinds QAdDlnaReportController handles.
     */
    public static boolean isDlnaAdType(AdAnchorItem anchorItem) {
        if (anchorItem == null || anchorItem.templetItemList == null || anchorItem.templetItemList.isEmpty()) {
            return false;
        }
        AdTempletItem templetItem = anchorItem.templetItemList.get(0);
        return templetItem != null && (templetItem.viewType == 20 || templetItem.viewType == 3);
    }
}
