package com.tencent.qqlive.mediaad.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the in-player ad requests: the time info handed to the player with a callback and
 * the page info carried in the request context ("cur_pg").
 */
public class QAdVideoHelper {

    private static final String TAG = "QAdVideoHelper";

    private static final String KEY_CUR_PAGE = "cur_pg";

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
}
