/*
 * Runs one pause-ad session from request to teardown. requestAd builds the exposure info and
 * report collector. loadAd runs the policy check and sendRequest hands the request to
 * AdPauseModel. onResult parses the returned templet into an SPA, ADX or empty item, then fetches
 * the poster and tells the host on the main thread. The host attaches the view with showAd, and
 * view callbacks drive exposure, click, download-label and close reports. orderItem, adData,
 * adType and stage are shared across these steps, and postClose tears everything down. requestAd
 * must run first, because every later step reads requestParams or reporter.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ad.AdReportParams;
import com.tencent.qqlive.ad.policy.PolicyFactory;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.adcore.util.AdObjectCopier;
import com.tencent.qqlive.mediaad.model.AdPauseModel;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.data.pause.AdPauseItemUtils;
import com.tencent.qqlive.mediaad.data.pause.AdPauseReportBuilder;
import com.tencent.qqlive.mediaad.data.pause.AdPauseUiInfo;
import com.tencent.qqlive.mediaad.view.pause.PauseAdContainer;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.util.AdClickPosition;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.service.IQAdApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQAdQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionFactory;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionMessage;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.adaction.downloadaction.ApkDownloadQuery;
import com.tencent.qqlive.qadreport.adaction.openappaction.OpenAppResponse;
import com.tencent.qqlive.qadreport.adclick.AdEffectReporter;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adx.AdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.exposure.EmptyExposureReport;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.AdUtils;
import com.tencent.qqlive.qadutils.EffectDispatcher;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.ReportEvent;
import com.tencent.qqlive.report.ad.AdPauseReportItem;
import com.tencent.qqlive.report.ad.AdReportCollector;
import com.tencent.qqlive.report.pause.PauseAdMtaReport;
import com.tencent.qqlive.utils.MainThreadHandler;

import java.io.File;
import java.util.HashMap;

/**
 * Acts as the model's response callback and the view's event listener, so network results and user
 * events meet on one instance and share its fields.
 */
public class PauseAdController extends AdPlaceholder implements AdPauseModel.PauseCallback, PauseAdContainer.PauseAdListener {

    private static final String TAG = "QAdPauseController";
    
    private Context context;
    private AdPauseModel requestHelper;
    private PauseAdContainer pauseAdView;
    private PauseAdListener listener;
    private QAdFileFetcher imageLoader;
    private InstallReceiver installReceiver;
    private boolean initialized;
    /**
     * Set to true when the view itself ends the ad (rotation or close button). closeRunnable then
     * skips logging a second, "mediaPlayerClose", close reason.
     */
    private boolean closed;
    /**
     * Created once per controller in init. It is reused as the request id, in click and exposure
     * reports, and inside the empty-order pass data.
     */
    private String sessionId;
    /**
     * Stays 0 until onAdPrepare runs. The close and click durations therefore report 0 for an ad
     * that was never prepared.
     */
    private long pauseStartTime;

    /**
     * Built from whichever pause item was parsed. It holds the poster url and md5 for the fetch
     * and later the bitmap and canOpenApp flag.
     */
    private AdPauseUiInfo adData;
    private AdOrderItem orderItem;
    /**
     * spaPauseItem and adxPauseItem decide which report branches run later. onAdCloseClicked
     * clears adxPauseItem, which turns off the ADX-only reports after that.
     */
    private AdInsideCoolSpaPauseItem spaPauseItem;
    private AdInsideCoolAdxPauseItem adxPauseItem;

    private AdExposureInfo requestParams;

    /**
     * 0 until a parse succeeds, 1 after an ADX item, 2 after an SPA item. Empty orders leave it
     * unchanged. Exposure, click-effect and empty-order reports branch on it.
     */
    private int adType = 0;
    /**
     * Empty until sendRequest fills it, so response events logged before that carry an empty
     * parameter string.
     */
    private String reportParams = "";
    /**
     * Moves through loadingAd, fetchImgFinished, orgExposureFinished and effectExposureFinished,
     * and every close-reason report records its current value. It is written from the fetch
     * callback and from view callbacks, and volatile makes each write visible to other threads.
     */
    private volatile String stage;

    /**
     * Created in requestAd. Every report helper at the end of the class dereferences it, so no
     * response or view event may arrive before requestAd.
     */
    private AdReportCollector reporter;

    /**
     * init runs inside the constructor, so the model, view and session id already exist before any
     * request method is called.
     */
    public PauseAdController(Context context) {
        this.context = context;
        init();
    }

    /**
     * Wires the model back to this instance and registers this instance as the view's listener. It
     * also starts a new session id and sets stage to loadingAd.
     */
    private void init() {
        requestHelper = new AdPauseModel(this);
        pauseAdView = new PauseAdContainer(context);
        pauseAdView.setEventListener(this);
        imageLoader = new QAdFileFetcher();
        initialized = true;
        sessionId = AdCoreUtils.getUUID();
        QAdLog.d("[DISPALAY_SHOW_LOSS]", "[损耗检测开始] ----------------↓");
        stage = "loadingAd";
        closed = false;
    }

    public void setListener(PauseAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only prepares state and records the request event; the network call happens in sendRequest.
     * Calling it again replaces the collector, and later reports go to the new one.
     */
    public void requestAd(final AdPauseRequest request, long pauseTime) {
        this.requestParams = buildRequestParams(request, sessionId, pauseTime);
        reporter = new AdReportCollector();
        reportRequestEvent(requestParams);
    }

    /**
     * Copies request fields under the AdExposureInfo names. adVipState is stored in pageIndex and
     * screenMode in playIndex, and buildReportParams and the item handlers read them back under
     * those names.
     */
    private AdExposureInfo buildRequestParams(AdPauseRequest request, String sessionId, long pauseTime) {
        AdExposureInfo info = new AdExposureInfo();
        info.requestId = sessionId;
        info.adType = 2;
        info.pageIndex = request.adVipState;
        info.videoInfo = request.adVideoInfo;
        info.pageInfo = request.adPageInfo;
        info.offlineInfo = request.adOfflineInfo;
        info.requestInfo = request.adSdkRequestInfo;
        info.platformInfo = request.adVideoPlatformInfo;
        info.timestamp = pauseTime;
        info.playIndex = request.screenMode;
        return info;
    }

    /**
     * Runs the policy check on the prepared requestParams. A null result sends no report. Subcode
     * 3107 is checked first and sends the VIP no-ad report. Otherwise any nonzero error code sends
     * the plain no-ad report. The result goes back so the caller can decide whether to call
     * sendRequest.
     */
    public AdErrorInfo loadAd() {
        AdErrorInfo info = PolicyFactory.createPolicy(2).check(context, requestParams);
        if (info != null) {
            if (info.getSubCode() == 3107) {
                reportVipNoAd();
            } else if (info.getErrorCode() != 0) {
                reportNoAd();
            }
        }
        return info;
    }

    public void sendRequest(AdPauseRequest request) {
        // A null request or model makes the whole call a no-op, so reportParams also stays unset.
        if (request != null && requestHelper != null) {
            requestHelper.doRequest(request);
            QAdLog.d(TAG, "[REQUEST]发起暂停广告请求");
            // Built after the request is handed off, from requestParams rather than the request
            // argument, so requestAd must have run.
            reportParams = buildReportParams(requestParams);
            UserEventReporter.reportUserEvent("ADInsidePauseAdControllerStepReport", "displayLossStep", "requestAd", "adReportKey", "ad_pause_state", "adReportParams", reportParams);
        }
    }

    /**
     * Example: pageIndex 2 and playIndex 1 with bucket 7 give
     * "is_vip=1&screen_mode=1&bucket_id=7". Any pageIndex other than 2 yields is_vip=0. A null
     * request yields "".
     */
    private String buildReportParams(AdExposureInfo request) {
        //暂停广告分析指定参数
        if (request != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("is_vip=").append(String.valueOf(request.pageIndex == 2 ? 1 : 0)).append("&");
            builder.append("screen_mode=").append(String.valueOf(request.playIndex)).append("&");
            builder.append("bucket_id=").append(String.valueOf(AdCoreSystemUtil.getBucketId()));
            return builder.toString();
        }
        return "";
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onResult(int errCode, boolean isPreload, AdPauseResponse response) {
        if (errCode == 0 && response != null) {
            QAdLog.i(TAG, "[RESPONSE]收到暂停后台回包");
            UserEventReporter.reportUserEvent("ADInsidePauseAdControllerStepReport", "displayLossStep", "responseAdSucc", "adReportKey", "ad_pause_state", "adReportParams", reportParams);
            if (response.errCode == 0) {
                handleTemplet(response.pauseAdItem);
                // Runs even when parsing produced nothing. In that case adData is null and
                // fetchAdImage posts the 220 error instead of fetching.
                fetchAdImage();
                PauseAdMtaReport.reportControllerStep(orderItem, "responseAdDisplay");
            } else {
                reportResponseError(response.errCode);
                QAdLog.d(TAG, "[RESPONSE] 成功收到后台回包，但后台拉取广告返回错误 ErrorCode=" + response.errCode);
                UserEventReporter.reportUserEvent("ADInsidePauseAdControllerStepReport", "displayLossStep", "responseAdUnDisplay", "adReportKey", "ad_pause_state", "adReportParams", reportParams);
            }
        } else {
            reportError(errCode);
            final AdErrorInfo errorInfo = new AdErrorInfo(errCode, "PauseAd Response Error.");
            UserEventReporter.reportUserEvent("ADInsidePauseAdControllerStepReport", "displayLossStep", "responseAdFailed", "adReportKey", "ad_pause_state", "adReportParams", reportParams);
            // The listener is reached through the main thread handler and read again when the task
            // runs, so a listener cleared by postClose in between gets no call.
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdError(errorInfo);
                    }
                }
            });
            QAdLog.d(TAG, "[RESPONSE]暂停后台回包失败 ErrorCode = " + errorInfo);
        }
    }

    /**
     * A null templet or null data does nothing and sends no display report. Types 9 and 10 are
     * parsed directly from the bytes, while 1 and 2 go through ProductFlavorHandler. Any other
     * viewType parses nothing, but the order-parsed and display reports still run.
     */
    private void handleTemplet(AdTempletItem templetItem) {
        if (templetItem != null && templetItem.data != null) {
            switch (templetItem.viewType) {
                case 1:
                case 9:
                    AdInsideCoolSpaPauseItem spaPauseItem = templetItem.viewType == 9 ?
                            AdUtils.parseJceStruct(templetItem.data, new AdInsideCoolSpaPauseItem()) :
                            ProductFlavorHandler.getInsideCoolSpaPauseItem(templetItem);
                    handleSpaItem(spaPauseItem);
                    break;
                case 10:
                case 2:
                    AdInsideCoolAdxPauseItem adxPauseItem = templetItem.viewType == 10 ?
                            AdUtils.parseJceStruct(templetItem.data, new AdInsideCoolAdxPauseItem()) :
                            ProductFlavorHandler.getInsideCoolAdxPauseItem(templetItem);
                    handleAdxItem(adxPauseItem);
                    break;
                case 3:
                    handleEmptyItem(templetItem);
                    break;
            }
            PauseAdMtaReport.reportOrderParsed(orderItem);
            // Only viewType 3 or 1 is reported as displayable. For example, viewType 9 reports
            // false even when its SPA item parsed.
            reportDisplay(templetItem.viewType == 3 || templetItem.viewType == 1);
        }
    }

    private void handleAdxItem(AdInsideCoolAdxPauseItem data) {
        if (data == null) {
            return;
        }
        try {
            this.adxPauseItem = data;
            // Falls back to an empty definition when requestParams or its videoInfo is missing,
            // and to playIndex 0 two lines below.
            String defn = (requestParams != null && requestParams.videoInfo != null) ? requestParams.videoInfo.defn : "";
            this.orderItem = AdPauseItemUtils.getPauseOrderItem(adxPauseItem);
            this.adData = AdPauseReportBuilder.createAdxUiInfo(context, adxPauseItem, getSessionId(), defn, requestParams != null ? requestParams.playIndex : 0);
            // Set only if the builders above did not throw. adxPauseItem is already assigned by
            // then, so a failed build still leaves the item set while adType keeps its old value.
            adType = 1;
            QAdLog.d(TAG, "[RESPONSE][GP] ReceivePauseAd = GP");
        } catch (Throwable e){
            QAdLog.e(TAG, "[RESPONSE][GP] AdInsideCoolAdxPauseItem byteToJCE error." + e);
        }
        // Runs after a caught failure as well, possibly with orderItem still null.
        PauseAdMtaReport.reportControllerStep(orderItem, "isPauseAdOrder");
    }

    private void handleSpaItem(AdInsideCoolSpaPauseItem data) {
        if (data == null) {
            return;
        }
        try {
            this.spaPauseItem = data;
            this.orderItem = AdPauseItemUtils.getOrderItem(spaPauseItem);
            this.adData = AdPauseReportBuilder.createSpaUiInfo(context, spaPauseItem, requestParams != null ? requestParams.playIndex : 0);
            // As in the ADX path, adType becomes 2 only when both builders succeed.
            adType = 2;
            QAdLog.d(TAG, "[RESPONSE][SPA] ReceivePauseAd = SPA");
        } catch (Throwable e) {
            QAdLog.e(TAG, "[RESPONSE][SPA] AdInsideCoolSpaPauseItem byteToJCE error." + e);
        }
        PauseAdMtaReport.reportControllerStep(orderItem, "isPauseAdOrder");
    }

    /**
     * Sends an empty-order exposure for the embedded order but never sets orderItem. The step
     * report below therefore uses whatever orderItem already held, which is null on a first
     * response.
     */
    private void handleEmptyItem(AdTempletItem insideCoolAdItem) {
        try {
            AdInsideEmptyItem emptyItem = AdUtils.parseJceStruct(insideCoolAdItem.data,new AdInsideEmptyItem());
            if(emptyItem != null) {
                reportAdOrder(emptyItem.orderItem);
            }
            QAdLog.d(TAG, "[RESPONSE][EMPTY] ReceivePauseAd = Empty");
        } catch (Throwable e){
            QAdLog.e(TAG, "[RESPONSE][EMPTY] AdInsideEmptyItem byteToJCE error." + e);
        }
        PauseAdMtaReport.reportControllerStep(orderItem, "isEmptyOrder");
    }

    private void fetchAdImage() {
        // The ADX item is recorded into the collector before the poster check, so error events
        // sent later in this fetch can carry it.
        if (adxPauseItem != null) {
            reportAdxItem(adxPauseItem);
        }
        // With no UI info or no poster url nothing can be shown, so the 220 error is posted and no
        // fetch starts.
        if (adData == null || TextUtils.isEmpty(adData.posterUrl)) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdError(new AdErrorInfo(220, "Failed loading ad image or video failed."));
                    }
                }
            });
            return;
        }
        // The callback is set before fetchImage starts, so a result that arrives at once is not
        // lost. closeRunnable sets it to null to drop late results.
        imageLoader.setCallback(new QAdFileFetcher.FetchCallback() {
            @Override
            public void onFetchFailed(int error, String msg, int subError, String subMsg, String msgId) {
                PauseAdMtaReport.reportControllerStep(orderItem, "fetchImgFailed");
                QAdLog.d(TAG, "[RESPONSE][FetchIMG]FetchImgFailed. ErrorCode = " + error);
               // Only ADX orders classify the failure: error 2 sends the ADX error event and error
               // 1 sends the image error event. Other codes and SPA orders send neither.
               if (adxPauseItem != null) {
                    if (error == 2) {
                        reportAdxError(error);
                    } else if (error == 1) {
                        reportImageError(error);
                    }
                }

                PauseAdMtaReport.reportLoadingImgFailed(orderItem, error, msg, subError, subMsg, adData.posterUrl, adData.md5);
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdError(new AdErrorInfo(220, "Failed loading ad image or video failed."));
                        }
                    }
                });
            }

            @Override
            public void onFileFetched(File file, String s, boolean b) {
            }

            @Override
            public void onBitmapFetched(Bitmap bitmap, String s, String s1, boolean b) {
                PauseAdMtaReport.reportControllerStep(orderItem, "fetchImgSuccess");
                QAdLog.d(TAG, "[RESPONSE][FetchIMG]Fetch Successed.");
                // The bitmap is stored before the main-thread post, so setData sees it.
                if (adData != null) {
                    adData.setBitmap(bitmap);
                }
                PauseAdMtaReport.reportLoadingImgSuccess(orderItem, s, adData.posterUrl);
                QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] 图片拉取成功");
                stage = "fetchImgFinished";
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips both setData and onAdReady when the listener was cleared by
                        // postClose, so a bitmap that arrives late does not fill a closed view.
                        if (listener != null) {
                            if (pauseAdView != null) {
                                pauseAdView.setData(adData);
                            }
                            PauseAdMtaReport.reportControllerStep(orderItem, "notifyPlayerReceiveAd");
                            listener.onAdReady(orderItem);
                        }
                    }
                });
            }
        });
        PauseAdMtaReport.reportControllerStep(orderItem, "fetchImgRequest");
        imageLoader.fetchImage(adData.posterUrl, adData.md5);
    }

    /**
     * A null container is ignored. The attach event is still reported when the view is null.
     */
    public void showAd(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (pauseAdView != null) {
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] Attach暂停广告");
            PauseAdMtaReport.reportControllerStep(orderItem, "attachAd");
            pauseAdView.attachTo(container);
        }
        reportAttach();
        QAdLog.d(TAG, "[SHOW][Attach] PauseAd Attach to MediaPLayer");
    }

    /**
     * Always false.
     */
    public boolean isInteractive() {
        return false;
    }

    public void onRelease() {

    }

    /**
     * Teardown is posted so that it runs on the main thread together with the view updates posted
     * by the other callbacks.
     */
    public void postClose() {
        MainThreadHandler.post(closeRunnable);
    }

    /**
     * Reports the close step and dwell time, then unregisters the install receiver and download
     * listener. It then detaches the image callback, releases the view and UI data, and clears the
     * listener. Example: pauseStartTime 10000 and a current time of 13500 report 3500 ms.
     */
    private Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            PauseAdMtaReport.reportControllerStep(orderItem, "closeAd");
            ///暂停广告存在停留时长
            PauseAdMtaReport.reportCloseTime(orderItem, (pauseStartTime > 0) ? (System.currentTimeMillis() - pauseStartTime) : 0);
            QAdLog.d(TAG, "[CLOSE] PauseAd Close");
            if (adxPauseItem != null) {
                reportPlayerClose();
            }

            if (installReceiver != null) {
                try{
                    context.unregisterReceiver(installReceiver);
                    // Nulled after a successful unregister so a second close skips it.
                    installReceiver = null;
                    QAdLog.d(TAG, "[CLOSE] unregister InstallReceiver");
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }
            AdEnvironment.getServiceHandler().unregisterApkDownloadListener(apkDownloadListener);
            QAdLog.d(TAG, "[CLOSE] unregister apkDownloadReceiver");

            if (imageLoader != null) {
                imageLoader.setCallback(null);
            }

            if (pauseAdView != null) {
                QAdLog.d(TAG, "[CLOSE] PauseAdView Close");
                pauseAdView.setEventListener(null);
                pauseAdView.release();
                // Logs a close reason only when rotation or the close button has not logged one
                // already.
                if (!closed) {
                    PauseAdMtaReport.reportCloseReason(orderItem, "mediaPlayerClose", stage);
                    QAdLog.d("[DISPALAY_SHOW_LOSS]", "关闭原因 mediaPlayerClose 阶段 " + stage);
                }
            }

            if (adData != null) {
                adData.release();
            }
            // The listener is cleared last, so posted tasks that run later find it null and do
            // nothing.
            setListener(null);
        }
    };

    /**
     * Returns false when there is no view. Otherwise the view's own touch handling decides.
     */
    public boolean dispatchTouch(MotionEvent ev) {
        return pauseAdView != null && pauseAdView.onTouchEvent(ev);
    }

    // =========================
    // Report
    // =========================
    private void reportAdOrder(AdOrderItem orderItem){
        if (orderItem != null) {
            HashMap<String, String> passData = new HashMap<>();
            passData.put("data", AdClickPosition.encode(getSessionId()));
            EmptyExposureReport report = EmptyExposureReport.create(orderItem, passData);
            if (report != null) {
                QAdLog.d(TAG, "广平空单上报");
                report.sendReport(null);
            }
        }
    }

    @Override
    public void onAdPrepare() {
        if (orderItem != null) {
            // 注册安装事件
            registerInstallReceiver();
            registerApkListener();
            queryApkDownloadInfo();
            stage = "orgExposureFinished";
            PauseAdMtaReport.reportControllerStep(orderItem, "orgExposure");
            AdReportBase orgExposure = AdPauseReportBuilder.buildEffectReport(adType, orderItem, getSessionId());
            if (orgExposure != null) {
                orgExposure.sendReport(null);
                QAdLog.d(TAG, "[EXPOSURE][OriginExposure]原始曝光触发");
            }
            pauseStartTime = System.currentTimeMillis();
            if (adType == 2) {
                reportAdOrder(orderItem);
            }
        }
    }

    @Override
    public void onAdExposed() {
        //EMPTY和GP回调就为空
        if (orderItem != null) {
            if (adType == 2) {
                AdPauseReportBuilder.buildExposureReport(adType, orderItem).sendReport(null);
                QAdLog.d(TAG, "[EXPOSURE][ValidExposure]有效曝光触发");
                stage = "effectExposureFinished";
                PauseAdMtaReport.reportControllerStep(orderItem, "effectExposure");
            }
        }
    }

    @Override
    public void onPortraitChanged() {
        PauseAdMtaReport.reportCloseReason(orderItem, "screenRotate", stage);
        QAdLog.d("[DISPLAY_SHOW_LOSS]", "关闭原因 screenRotate 阶段 " + stage);
        // Set before the listener runs, so a closeRunnable triggered from there does not log a
        // second close reason.
        closed = true;
        if (listener != null) {
            listener.onAdClose();
        }
        QAdLog.d(TAG, "[CLOSE] 屏幕旋转");
    }

    @Override
    public void onAdCloseClicked() {
        PauseAdMtaReport.reportCloseClick(orderItem);
        PauseAdMtaReport.reportCloseReason(orderItem, "closeButtonClick", stage);
        QAdLog.d("[DISPLAY_SHOW_LOSS]", "关闭原因 closeButtonClick 阶段 " + stage);
        closed = true;
        // The ADX close-button report is sent once. Clearing adxPauseItem then makes closeRunnable
        // skip the player-close report.
        if (adxPauseItem != null) {
            reportCloseButton();
            adxPauseItem = null;
        }
        if (listener != null) {
            listener.onAdClose();
        }
        QAdLog.d(TAG, "[CLICK] 关闭按钮点击");
    }

    @Override
    public void onAdBackgroundClicked() {
        PauseAdMtaReport.reportTipsClick(orderItem);
        QAdLog.d(TAG, "[CLICK] Tips点击");
    }

    @Override
    public void onRichMediaEvent(String url) {
        QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick, rich media click url = " + url);
        if (orderItem == null) {
            return;
        }

        AdInsideCoolAdxPauseItem adxPauseItemNew = new AdInsideCoolAdxPauseItem();
        // If the copy fails, the original item is used.
        if (!AdObjectCopier.copy(adxPauseItem, adxPauseItemNew)) {
            adxPauseItemNew = adxPauseItem;
        }
        AdOrderItem orderItemNew = AdPauseItemUtils.getPauseOrderItem(adxPauseItemNew);
        ActionConfig result = AdPauseReportBuilder.buildPauseReport(spaPauseItem, adxPauseItemNew, adType, getSessionId(), null, 1014);
        if (TextUtils.isEmpty(url)) {
            QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick,jump as pauseAd action");
            onAdClicked((QAdStandardClickReportInfo.ClickExtraInfo) null);
            return;
        } else {
            QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick,jump as richmediaAd url action");
            result = AdPauseReportBuilder.withUrl(result, url);
            // The click report url is replaced only when the resulting action type is 0. Each
            // missing level of adAction, actionReport and clickReport is created first so the
            // assignment cannot hit a null.
            if (result != null && result.actionType == 0) {
                ///赋值链接覆盖之前给出的
                if (orderItemNew == null) {
                    orderItemNew = new AdOrderItem();
                }

                if (orderItemNew.adAction == null) {
                    orderItemNew.adAction = new AdAction();
                    orderItemNew.adAction.actionReport = new AdActionReport();
                    orderItemNew.adAction.actionReport.clickReport = new AdReport();
                }

                if (orderItemNew.adAction.actionReport == null) {
                    orderItemNew.adAction.actionReport = new AdActionReport();
                    orderItemNew.adAction.actionReport.clickReport = new AdReport();
                }
                
                if (orderItemNew.adAction.actionReport.clickReport == null) {
                    orderItemNew.adAction.actionReport.clickReport = new AdReport();
                }

                ///替换链接
                orderItemNew.adAction.actionReport.clickReport.url = url;
            }
        }

        if (result != null) {
            AdReportBase report = AdPauseReportBuilder.buildClickReport(adType, orderItemNew, null, getSessionId(), result.actionType, 1014);
            executeClick(orderItemNew, result, report);
        }
    }

    ///调用 handleClick 方法 点击广告图
    @Override
    public void onAdClicked(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        QAdLog.d(TAG, "[CLICK] 广告图点击");
        handleClick(null, 1014, extraInfo);
    }

    @Override
    public void onAdButtonClicked(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        QAdLog.d(TAG, "[CLICK] 行动按钮点击");
        handleClick(AdPauseItemUtils.getButtonAction(spaPauseItem), 1021, extraInfo);
    }

    /**
     * Reports the time since onAdPrepare, builds the action config from both pause items and
     * adType, and stores it in actionResult. The click runs only when both the order and the
     * config exist.
     */
    private void handleClick(AdAction buttonAction, int clickType, QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        QAdLog.d(TAG, "[CLICK] 处理点击");
        PauseAdMtaReport.reportClickTime(orderItem, (pauseStartTime > 0) ? (System.currentTimeMillis() - pauseStartTime) : 0);
        actionResult = AdPauseReportBuilder.buildPauseReport(spaPauseItem, adxPauseItem, adType, getSessionId(), buttonAction, clickType);
        if (extraInfo != null) {
            QAdLog.d(TAG, "downX:" + extraInfo.downX + " downY:" + extraInfo.downY +
                    "upX:" + extraInfo.upX + " upY:" + extraInfo.upY +
                    " w:" + extraInfo.width + " h:" + extraInfo.height);
        }
        if (orderItem != null && actionResult != null) {
            AdReportBase report = AdPauseReportBuilder.buildClickReport(adType, orderItem, extraInfo, getSessionId(), actionResult.actionType, clickType);
            executeClick(orderItem, actionResult, report);
        }
    }

    /**
     * Holds the config from the latest handleClick; it is read only inside that method.
     */
    private ActionConfig actionResult;
    /**
     * If the factory cannot create an action, nothing runs and no ADX click event is sent. The
     * callback captures the orderItem argument, so in the rich-media path effect reports use the
     * copied order.
     */
    private void executeClick(final AdOrderItem orderItem, ActionConfig actionConfig, AdReportBase report) {
        BaseAction action = ActionFactory.create(actionConfig, context);
        if (action == null) {
            return;
        }
        action.setListener(new BaseAction.ActionCallback() {
            @Override
            public void onMessage(ActionMessage message) {
                // For SPA orders, an effect report is dispatched when the open-app response
                // carries a result code other than -1. For ADX orders, a wisdom report is sent
                // when a non-empty action id comes back. Any other adType only logs.
                switch (adType) {
                    case 2:
                        AdEffectReporter reporter = AdPauseReportBuilder.buildEffectClickReport(orderItem, message);
                        if (message != null && message.getMessage() instanceof OpenAppResponse) {
                            int clickId = ((OpenAppResponse) message.getMessage()).resultCode;
                            if (clickId != -1) {
                                EffectDispatcher.getInstance().dispatch(reporter, clickId);
                            }
                        }
                        break;
                    case 1:
                        String wisdomId = AdPauseReportBuilder.getWisdomActionId(message);
                        if (!TextUtils.isEmpty(wisdomId)) {
                            AdxWisdomReporter.reportAdxWisdom(AdPauseReportBuilder.getWisdomActionId(message), orderItem.orderId, getSessionId());
                            QAdLog.d(TAG, "[CLICK] 广平 智慧点上报");
                        }
                        break;
                    default:
                        QAdLog.e(TAG, "[CLICK] Effect/Wisdom report failed due to pause ad type unkown.");
                        break;
                }
            }
        });
        action.doAction(report, null);
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
        if (adxPauseItem != null) {
            reportClickAction();
        }
    }

    /**
     * Registered in onAdPrepare and unregistered in closeRunnable. Events for other packages are
     * ignored, matched through the current order.
     */
    private IQAdApkDownloadListener apkDownloadListener = new IQAdApkDownloadListener() {

        @Override
        public void onDownloadTaskStateChanged(String taskId, String pkgName, int newState, int errCode, String savePath, String saveName) {
            if (AdPauseItemUtils.matchesPackage(orderItem, pkgName)) {
                final String title;
                // States 11 and 15 set the install label and states 13, 16 and 18 set the
                // downloading label. Any other state sets an empty title, which clears the label.
                switch (newState) {
                    case 11:
                    case 15:
                        QAdLog.d(TAG, "SDK DownloadState: 下载完成,显示 安装应用");
                        title = "安装应用";
                        break;
                    case 13:
                    case 16:
                    case 18:
                        QAdLog.d(TAG, "SDK DownloadState: 正在下载,显示 下载中...");
                        title = "下载中...";
                        break;
                    default:
                        title = "";
                        break;
                }

                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pauseAdView != null) {
                            pauseAdView.setAdText(title);
                            QAdLog.d(TAG, "[CLICK] 应用下载状态改变更改标题");
                        }
                    }
                });
            }
        }

        @Override
        public void onDownloadTaskProgressChanged(String taskId, String pkgName, float progress) {
            if (AdPauseItemUtils.matchesPackage(orderItem, pkgName)) {
                // Only progress strictly between 0 and 100 updates the label. For example, 0 and
                // 100 leave it unchanged.
                if (progress > 0.0F && progress < 100.0F) {
                    MainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pauseAdView != null) {
                                pauseAdView.setAdText("下载中...");
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Answers the one-off query from queryApkDownloadInfo. Only state 4, an order not ignored by
     * AdReportParams and a matching package switch the label to the install text.
     */
    private IQAdQueryApkDownloadInfo apkInfoQuery = new IQAdQueryApkDownloadInfo() {
        @Override
        public void onGetApkDownloadInfo(String taskId, String pkgName, int state, float progress, String savePath) {
            if (state != 4) {
                return;
            }
            if (AdReportParams.shouldIgnore(AdEnvironment.getApplication(), orderItem)) {
                return;
            }
            if (AdPauseItemUtils.matchesPackage(orderItem, pkgName)) {
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pauseAdView != null) {
                            pauseAdView.setAdText("安装应用");
                            QAdLog.d(TAG, "[CLICK] 查询应用安装状态");
                        }
                    }
                });
            }
        }
    };

    /**
     * The field is set before registering, so a failed registration is not retried on a later
     * prepare.
     */
    private void registerInstallReceiver() {
        if (installReceiver == null) {
            installReceiver = new InstallReceiver();
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                filter.addDataScheme("package");
                context.registerReceiver(installReceiver, filter);
                QAdLog.d(TAG, "[CLICK] RegisterInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[CLICK] InstallReceiver FAILED");
            }
        }
    }

    /**
     * Called on every onAdPrepare with the same listener instance; closeRunnable removes it.
     */
    private void registerApkListener() {
        AdEnvironment.getServiceHandler().registerApkDownloadListener(apkDownloadListener);
    }

    /**
     * Returns without a query when the order has no download item at any level. A missing url item
     * sends an empty url.
     */
    private void queryApkDownloadInfo() {
        AdDownloadItem downloadInfo = (orderItem == null || orderItem.adAction == null ||  orderItem.adAction.actionItem == null) ? null : orderItem.adAction.actionItem.adDownload;
        if (downloadInfo == null) {
            return;
        }
        QADServiceHandler serviceHandler = AdEnvironment.getServiceHandler();
        ApkDownloadQuery query = new ApkDownloadQuery();
        query.url = (downloadInfo.urlItem == null) ? "" : downloadInfo.urlItem.url;
        query.packageName = downloadInfo.packageName;
        query.versionCode = downloadInfo.versionCode;
        serviceHandler.queryApkDownload(query, apkInfoQuery);
    }

    /**
     * Compares the current open-app check with the cached flag and posts a view update only on
     * change. Example: cached false, and the app is now installed, so the flag becomes true and
     * setAdFocus(true) runs. A repeated broadcast then finds no change.
     */
    private void refreshInstallState() {
        if (orderItem == null) {
            return;
        }

        final boolean installed = AdPauseUiInfo.canOpenApp(context, orderItem);
        if (adData != null && installed != adData.canOpenApp) {
            adData.canOpenApp = installed;
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pauseAdView != null) {
                        pauseAdView.setAdFocus(installed);
                        QAdLog.d(TAG, "[CLICK] 应用安装状态改变更改标题");
                    }
                }
            });
        }
    }

    /**
     * Reacts to any package being added, replaced or removed, not only the order's app.
     * refreshInstallState filters by comparing the order's own open-app state.
     */
    private class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                QAdLog.d("[CLICK] InstallReceiver", action);
                refreshInstallState();
            }
        }
    }

    /**
     * onAdReady and onAdError arrive through the main thread handler. onAdClose is called directly
     * from the view's rotation and close-button callbacks.
     */
    public interface PauseAdListener {
        void onAdReady(AdOrderItem orderItem);
        void onAdError(AdErrorInfo error);
        void onAdClose();
    }

    ///暂停广告上报汇总
    private void reportRequestEvent(AdExposureInfo request) {
        // Each helper below wraps a single ReportEvent for the collector with the same first
        // argument 2. The second argument differs per helper, and the error variants also carry
        // the code they receive.
        reporter.reportEvent(request);
    }
    
    private void reportDisplay(boolean canShow) {
        // canShow comes from handleTemplet's viewType check.
        ReportEvent event = new ReportEvent(2, 0, canShow);
        reporter.sendReport(event);
    }

    private void reportError(int err) {
        ReportEvent event = new ReportEvent(2, 1, false, err);
        reporter.sendReport(event);
    }

    private void reportImageError(int err) {
        ReportEvent event = new ReportEvent(2, 8, false, err);
        reporter.sendReport(event);
    }

    private void reportAdxError(int err) {
        ReportEvent event = new ReportEvent(2, 7, false, err);
        reporter.sendReport(event);
    }

    private void reportAttach() {
        ReportEvent event = new ReportEvent(2, 9, false);
        reporter.sendReport(event);
    }

    private void reportClickAction() {
        ReportEvent event = new ReportEvent(2, 11, false);
        reporter.sendReport(event);
    }

    private void reportPlayerClose() {
        ReportEvent event = new ReportEvent(2, 13, false);
        reporter.sendReport(event);
    }

    private void reportCloseButton() {
        ReportEvent event = new ReportEvent(2, 12, false);
        reporter.sendReport(event);
    }

    private void reportNoAd() {
        ReportEvent event = new ReportEvent(2, 3, false);
        reporter.sendReport(event);
    }

    private void reportVipNoAd(){
        ReportEvent event = new ReportEvent(2, 5, false);
        reporter.sendReport(event);
    }

    private void reportResponseError(int errorCode) {
        ReportEvent event = new ReportEvent(2, 14, false, errorCode);
        reporter.sendReport(event);
    }


    private void reportAdxItem(AdInsideCoolAdxPauseItem pauseItem) {
        // Stores a report item built from the ADX pause item on the collector. fetchAdImage calls
        // this before any image result comes back.
        AdPauseReportItem adItem = AdPauseReportItem.fromPauseItem(pauseItem);
        reporter.setAdItem(adItem);
    }
}
