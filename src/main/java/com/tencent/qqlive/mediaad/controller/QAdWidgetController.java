/*
 * Requests widget image ads through QAdWidgetModel and stores successful responses in the shared
 * QAdWidgetAdManager singleton. It later looks up an ad for a video and ad type and wraps it with
 * its bitmap. preload and doLoad start a request; the model then calls back onLoadFinish, which
 * passes the response on and reports success or failure unless the result came from cache. getAd
 * tries lid, then livepId, then coverId, and reuses the wrapper for an equal ad item.
 * informAdExposure marks a wrapper exposed and sends a report tagged with this controller's
 * request id.
 */
package com.tencent.qqlive.mediaad.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.model.QAdWidgetModel;
import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdItem;
import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QAdWidgetController extends QAdBaseController implements QAdWidgetModel.OnModelLoadFinishCallback {
    public static final String TAG = "QAdWidgetController";
    /**
     * Wrappers are only ever added here, in getAd. Because matching uses equals on the ad item,
     * repeated lookups return the same wrapper and keep its exposure flag.
     */
    private List<QAdWidgetAdItem> widgetAds = new ArrayList<>();
    private QAdWidgetModel model;
    /**
     * Generated once per controller in the constructor, so every exposure report from this
     * instance carries the same id.
     */
    private String mRequestId;
    /**
     * 60 × 60 × 24 × 1000 = 86,400,000 ms, which is one day.
     */
    private static final int INTERVAL = 60 * 60 * 24 * 1000;
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
        /**
         * The id-kind codes passed to selectAdItem: "3" for lid, "2" for pid and "1" for cid.
         */
        String TYPE_LID = "3";
        String TYPE_PID = "2";
        String TYPE_CID = "1";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WidgetAdType {
        /**变速 */
        int TYPE_RATE = 17;
        /**进度条 */
        int TYPE_PROGRESS = 10;
        /**加载等待 */
        int TYPE_LOADING = 9;
        /**清晰度 */
        int TYPE_DEFINITION = 12;
    }

    public QAdWidgetController() {
        // The model gets this controller as its callback, so requests from doLoad come back
        // through onLoadFinish.
        model = new QAdWidgetModel(this);
        mRequestId = AdCoreUtils.getUUID();
    }

    public void preload(AdInsidePreloadAdRequest request, boolean isAutoReq) {
        // isAutoReq is passed through unchanged, although the log labels it "force".
        QAdLog.d(TAG, "preload force:" + isAutoReq);
        doLoad(request, isAutoReq);
    }

    private boolean checkShouldLoad() {
        return true;
    }

    public void doLoad(AdInsidePreloadAdRequest request, boolean isAutoReq) {
        // A null request is dropped silently, and no onLoadFinish callback follows.
        if (request != null && model != null) {
            model.doRequest(request, isAutoReq);
            QAdLog.d(TAG, "[REQUEST]发起组件广告请求");
        }
    }

    /**
     * errCode is sent as a string, and adType is fixed at 9 for this failure event.
     */
    private static void doLoadFailMTAReport(int errCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("error", String.valueOf(errCode));
        params.put("adType", String.valueOf(9));
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListFailReportError", params);
    }

    /**
     * 获取到广告后的上报
     */
    private static void doLoadSuccessMTAReport() {
        QAdMTAReportUtils.reportUserEvent("ADPreloadImageAdLoadAdListSuccessReport");
    }

    @Override
    public void onLoadFinish(int errCode, boolean isCache, AdInsidePreloadAdResponse response) {
        // Success needs both errCode 0 and a response. errCode 0 with a null response takes the
        // failure path and logs an empty reply.
        if (errCode == 0 && response != null) {
            QAdLog.i(TAG, "[RESPONSE]收到后台回包，isCache=" + isCache);
            handleAdResponse(response);
            // Cached results skip the MTA events in both branches, so only network results are
            // counted.
            if (!isCache) {
                doLoadSuccessMTAReport();
            }
        } else {
            if (!isCache) {
                doLoadFailMTAReport(errCode);
            }
            if (response != null) {
                QAdLog.w(TAG, "[RESPONSE] 成功收到后台回包，但后台拉取广告返回错误 ErrorCode=" + errCode + " ErrorMsg=" + response.errMsg);
            } else {
                QAdLog.w(TAG, "[RESPONSE]收到后台回包为空！ ErrorCode=" + errCode);
            }
        }
    }

    private void handleAdResponse(AdInsidePreloadAdResponse response) {
        // Stored in a singleton, so ads loaded here are visible to getAd in every controller
        // instance.
        QAdWidgetAdManager.getInstance().handleAdResponse(response);
    }

    public QAdWidgetAdItem getAd(AdVideoInfo adVideoInfo, int adType) {
        QAdLog.d(TAG, "getAd: type-" + adType);
        if (adVideoInfo == null) {
            return null;
        }
        AdInsideImageAdItem adItem = null;

        // 获取不同类型id的广告，获取规则为 lid -> pid -> cid
        if (!TextUtils.isEmpty(adVideoInfo.lid)) {
            adItem = QAdWidgetAdManager.getInstance().selectAdItem(adVideoInfo.lid, MediaType.TYPE_LID, adType);
        }
        if (adItem == null && !TextUtils.isEmpty(adVideoInfo.livepId)) {
            adItem = QAdWidgetAdManager.getInstance().selectAdItem(adVideoInfo.livepId, MediaType.TYPE_PID, adType);
        }
        if (adItem == null && !TextUtils.isEmpty(adVideoInfo.coverId)) {
            adItem = QAdWidgetAdManager.getInstance().selectAdItem(adVideoInfo.coverId, MediaType.TYPE_CID, adType);
        }
        if (adItem == null) {
            return null;
        }
        // Checked after the lookup, so an ad that exists is still withheld while the network is
        // unavailable.
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.w(TAG, "getAd (type=" + adType + ") return null because is playing cache video in offline");
            return null;
        }
        QAdWidgetAdItem target = null;
        for (QAdWidgetAdItem widgetAd : widgetAds) {
            if (adItem.equals(widgetAd.getAdItem())) {
                target = widgetAd;
                break;
            }
        }
        // The wrapper is cached before the image check, so it stays in widgetAds even when getAd
        // then returns null for a missing bitmap.
        if (target == null) {
            target = new QAdWidgetAdItem(adItem);
            widgetAds.add(target);
        }
        // The bitmap is fetched again on every call and overwrites the wrapper's previous image.
        Bitmap adImage = QAdWidgetAdManager.getInstance().getAdImage(target.getAdItem());
        if (adImage == null) {
            QAdLog.w(TAG, "getAd (type=" + adType + ") return null because adImage is null");
            return null;
        }
        target.setAdImage(adImage);
        QAdLog.d(TAG, "getAd: type-" + adType + " return:" + target);
        return target;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void informAdExposure(QAdWidgetAdItem adItem) {
        QAdLog.d(TAG, "informAdExposure: " + adItem);
        // adItem must be non-null, since it is dereferenced before any check. The exposure flag is
        // set even when the order item is missing and no report goes out.
        adItem.setExposure(true);
        AdInsideImageAdItem item = adItem.getAdItem();
        if (item == null || item.orderItem == null) {
            QAdLog.w(TAG, "doExposurePing fail because adItem is null");
            return;
        }
        QAdLog.d(TAG, "[WJ] informAdExposure, orderId is: " + item.orderItem.orderId);
        // The request id is encrypted before it goes into the report, and sendReport is given a
        // null listener.
        QAdStandardExposureReportInfo exposureInfo = QAdStandardExposureReportInfo.createExposureInfo(item.orderItem, 1000,
                QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0L);
        exposureInfo.sendReport(null);
    }
}
