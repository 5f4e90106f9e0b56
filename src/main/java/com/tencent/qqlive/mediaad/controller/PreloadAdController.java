/*
 * Requests preload ads through an AdPreloadModel that reports back to this controller through
 * onResult, and stores successful responses in the shared AdPreloadCache. Success and failure user
 * events are sent only for network results. Results served from cache are still stored again, but
 * they are never reported.
 */
package com.tencent.qqlive.mediaad.controller;

import com.tencent.qqlive.mediaad.model.AdPreloadModel;
import com.tencent.qqlive.mediaad.view.preload.AdPreloadCache;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 控制广告预取
 */
public class PreloadAdController extends AdPlaceholder implements AdPreloadModel.PreloadCallback {

    private List<Object> pendingList = new ArrayList<>();
    private AdPreloadModel preloadLoader = new AdPreloadModel(this);
    /**
     * Taken once when the controller is created and returned unchanged by getUuid.
     */
    private String uuid = AdCoreUtils.getUUID();

    /**
     * 请求广告
     *
     * @param request 请求
     */
    public void preload(AdInsidePreloadAdRequest request, boolean delay) {
        QAdLog.debug("QAdWidgetController", "preload force:" + delay);
        dispatchPreload(request, delay);
    }

    public void dispatchPreload(AdInsidePreloadAdRequest request, boolean delay) {
        // A null request is ignored; the delay flag is passed unchanged to the model.
        if(request != null && preloadLoader != null){
            preloadLoader.doRequest(request, delay);
            QAdLog.debug("QAdWidgetController", "[REQUEST]发起组件广告请求");
        }
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public void onResult(int errorCode, boolean fromCache, AdInsidePreloadAdResponse response) {
        // Success needs both error code 0 and a non-null response; anything else goes to the
        // failure branch, which logs the backend's errMsg when a response exists.
        if (errorCode == 0 && response != null) {
            QAdLog.info("QAdWidgetController", "[RESPONSE]收到后台回包，isCache=" + fromCache);
            cacheResponse(response);
            if(!fromCache){
                reportLoadSuccess();
            }
        } else {
            if(!fromCache){
                reportLoadFail(errorCode);
            }
            if(response != null){
                QAdLog.warn("QAdWidgetController", "[RESPONSE] 成功收到后台回包，但后台拉取广告返回错误 ErrorCode="
                        + errorCode + " ErrorMsg=" + response.errMsg);
            }else {
                QAdLog.warn("QAdWidgetController", "[RESPONSE]收到后台回包为空！ ErrorCode=" + errorCode);
            }
        }
    }

    private void cacheResponse(AdInsidePreloadAdResponse response) {
        AdPreloadCache.getInstance().onPreloadResponse(response);
    }

    private static void reportLoadSuccess() {
        UserEventReporter.reportUserEvent("ADPreloadImageAdLoadAdListSuccessReport");
    }

    private static void reportLoadFail(int errorCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("error", String.valueOf(errorCode));
        // The failure event carries the error code as a string and a fixed adType of 9.
        params.put("adType", String.valueOf(9));
        UserEventReporter.reportUserEvent("ADInsideAdLoadAdListFailReportError", params);
    }
}
