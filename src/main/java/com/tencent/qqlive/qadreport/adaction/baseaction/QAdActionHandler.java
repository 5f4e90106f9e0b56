/*
 * Base class for ad click actions: subclasses implement doClick, while the shared code here sends
 * web landing-page opens to a separate web handler, sends click reports when the action info asks
 * for them, parses the click-report JSON reply, and decides whether a download may jump to a
 * market or fall back to in-app silent download. The action info given to the constructor is the
 * state that nearly every check reads, walking down its nested items. Events go to one volatile
 * listener, which is copied onto each web handler together with the full-screen flag so that
 * handler's events reach the same place.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.adaction.downgrade.QAdDowngradeConfig;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adclick.IReturnTypeConverter;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.QAdExtraReportListenerManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 点击的处理, 负责协调上报和业务处理.
public abstract class QAdActionHandler {
    private static final String TAG = "QAdActionHandler";

    /** doAction的时候是否是全屏（包括大小窗切换). */
    public boolean mIsRealFullScreen;
    public Context mContext = null;
    public QADCoreActionInfo qadCoreActionInfo;
    private QAdDowngradeConfig mDowngradeConfig;
    /**
     * Free-form values stored by addExtraData and read back by getExtraData; a later put with the
     * same key replaces the earlier value.
     */
    public Map<String, Object> extraData = new HashMap<>();
    /**
     * Starts empty, but the constructors replace it with actionInfo.adExperimentMap, which may
     * itself be null.
     */
    public Map<String, String> adExperiment = new HashMap<>();
    public IActionHandlerEventListener getActionHandlerEventListener() {
        return actionHandlerEventListener;
    }

    /**
     * Volatile, so a listener set on one thread is seen by sendEvent on another without locking.
     */
    public volatile IActionHandlerEventListener actionHandlerEventListener;
    public void setActionHandlerEventListener(IActionHandlerEventListener listener) {
        actionHandlerEventListener = listener;
    }
    public void setAdExperiment(Map<String, String> map) {
        adExperiment = map;
    }
    public void addExtraData(String key, Object data) {
        extraData.put(key, data);
    }
    public void sendEvent(int eventId) {
        sendEvent(eventId, null);
    }
    public void sendEvent(int eventId, Object message) {
        ActionHandlerEvent event = ActionHandlerEvent.makeEvent(eventId, message);
        // Read the field once so the null check and the call use the same listener even if another
        // thread swaps or clears it in between.
        IActionHandlerEventListener listener = actionHandlerEventListener;
        if (listener != null) {
            listener.onEvent(event);
        }
    }
    public void setIsRealFullScreen(boolean isInRealFullScreen) {
        mIsRealFullScreen = isInRealFullScreen;
    }
    /**
     * actionInfo must not be null, because its adExperimentMap is read right away; the field stays
     * public, so later methods still check it for null.
     */
    public QAdActionHandler(Context context, QADCoreActionInfo actionInfo) {
        qadCoreActionInfo = actionInfo;
        mContext = context;
        setAdExperiment(actionInfo.adExperimentMap);
    }

    /**
     * Leaves mContext null, so any web handler built by openLandingPage later receives a null
     * context.
     */
    public QAdActionHandler(QADCoreActionInfo actionInfo) {
        qadCoreActionInfo = actionInfo;
        setAdExperiment(actionInfo.adExperimentMap);
    }

    /**
     * 执行广告点击.
     *
     * @param reportBaseInfo 上报需要的基本参数.
     */
    public abstract void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener);

    /**
     * 不带上报地打开web落地页.
     * @param neoClickUrl 点击的落地页.
     */
    public void openLandingPage(String neoClickUrl, String openId) {
        // A fresh web handler is made on each call; copying the full-screen flag and the listener
        // keeps its behaviour and events in line with this handler.
        QADWebActionHandler qadWebActionHandler = new QADWebActionHandler(mContext, qadCoreActionInfo);
        qadWebActionHandler.setIsRealFullScreen(mIsRealFullScreen);
        qadWebActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        qadWebActionHandler.doClickWithoutReport(neoClickUrl, openId);
    }

    /**
     * 通过web落地页执行广告点击.
     *
     * @param reportBaseInfo 上报需要的基本参数.
     */
    public void openLandingPage(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        QADWebActionHandler qadWebActionHandler = new QADWebActionHandler(mContext, qadCoreActionInfo);
        // Only report info that supports a return type is marked, with 2, before the web handler
        // uses it; other report types pass through unchanged.
        if (reportBaseInfo instanceof IReturnTypeConverter) {
            ((IReturnTypeConverter) reportBaseInfo).setReturnType(2);
        }
        qadWebActionHandler.setIsRealFullScreen(mIsRealFullScreen);
        qadWebActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        qadWebActionHandler.doClick(reportBaseInfo, reportListener);
    }

    /**
     * 调用点击cgi上报时，通知额外的上报监听，带上动作类型和页面类型.
     */
    public void callExtraClickCgiReport(QAdReportBaseInfo reportBaseInfo) {
        // Only standard click report info is forwarded to the extra listeners; any other type, or
        // null, does nothing.
        if (reportBaseInfo instanceof QAdStandardClickReportInfo) {
            QAdStandardClickReportInfo standardClickReportInfo = (QAdStandardClickReportInfo) reportBaseInfo;
            Map<String, Object> extraMap = new HashMap<>();
            extraMap.put("extra_action_type", standardClickReportInfo.getAdActionType());
            extraMap.put("extra_page_type", standardClickReportInfo.getPageType());
            QAdExtraReportListenerManager.onSendClickCgiReport(standardClickReportInfo.getReportType(),
                    standardClickReportInfo.getAdOrderItem(), extraMap);
        }
    }

    /**
     * 需要上报点击时发送上报.
     * @param reportListener 上报监听.
     */
    public void checkSendReport(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        // No report is sent when the report info or the action info is missing, or when the action
        // info's reportClick flag is off.
        if (reportBaseInfo == null || qadCoreActionInfo == null || !qadCoreActionInfo.reportClick) {
            return;
        }
        reportBaseInfo.sendReport(reportListener);
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void reset() {

    }

    // 拼接上报cgi时需要用到的videoReportInfo
    @Nullable
    public VideoReportInfo getVideoReportInfo() {
        return qadCoreActionInfo != null ? qadCoreActionInfo.vrReportInfo : null;
    }
    // 用于给点击cgi上报拼接上报参数所用
    public Map<String, Object> getClickReportInfo() {
        // Null when either the action info or its vrReportInfo is missing.
        VideoReportInfo videoReportInfo = qadCoreActionInfo == null ? null : qadCoreActionInfo.vrReportInfo;
        return videoReportInfo != null ? videoReportInfo.getClickReportInfo() : null;
    }

    // 是否满足自动静默下载的条件
    public boolean isAutoSilentDownload() {
        // 是否支持自动静默下载
        boolean isAutoSilentDownloadSwitchOpen = QAdCommonConfigManager.shareInstance().getAppConfig() != null
                && QAdCommonConfigManager.shareInstance().getAppConfig().enableAutoSilentDownload;
        // 是否是qq下载
        if (isQQDownloadType()) {
            // downloadType 1 returns true before the global switch or the action info is looked at
            // at all.
            return true;
        }
        QADCoreActionInfo qadActionInfo = qadCoreActionInfo;
        if (qadActionInfo == null) {
            // With no action info, the global switch alone decides.
            return isAutoSilentDownloadSwitchOpen;
        }
        // Both the global switch and the action's own flag must be on; for example, switch on and
        // action flag off gives false.
        if (isAutoSilentDownloadSwitchOpen && qadCoreActionInfo.isAutoSilentDownload) {
            return true;
        }
        return false;
    }

    // 是否能在应用外直接下载
    public boolean canDirectDownload(boolean isCanAppendDeeplink, @Nullable QAdReportBaseInfo reportBaseInfo) {
        // Either a market jump or an in-app silent fallback must be possible, and in both cases
        // isDownloadValid must also pass.
        return (QAdActionUtils.canJumpAndroidMarket(isCanAppendDeeplink, qadCoreActionInfo)
                || isCanDownloadThrowHandler()) && QAdActionUtils.isDownloadValid(reportBaseInfo, qadCoreActionInfo);
    }

    // 能否静默降级到应用内下载
    public boolean isCanDownloadThrowHandler() {
        // Non-SPA downloads skip the URL check; with downloadType 3 a non-empty URL is required,
        // so an empty URL gives false even when silent download is allowed.
        boolean isDownloadUrlValid = !isSpaDownloadType() || isDownloadUrlValid();
        return isAutoSilentDownload() && isDownloadUrlValid;
    }

    // 是否是spa调用
    public boolean isSpaDownloadType() {
        QADCoreActionInfo qadActionInfo = qadCoreActionInfo;
        if (qadActionInfo == null) {
            return false;
        }
        AdActionItem adActionItem = qadActionInfo.adActionItem;
        if (adActionItem == null) {
            return false;
        }
        AdDownloadItem adDownloadItem = adActionItem.adDownload;
        // Only downloadType 3 counts; a missing action item or download item gives false.
        return adDownloadItem != null && adDownloadItem.downloadType == 3;
    }

    // 是否是QQ下载
    public boolean isQQDownloadType() {
        QADCoreActionInfo qadActionInfo = qadCoreActionInfo;
        if (qadActionInfo == null) {
            return false;
        }
        AdActionItem adActionItem = qadActionInfo.adActionItem;
        if (adActionItem == null) {
            return false;
        }
        AdDownloadItem adDownloadItem = adActionItem.adDownload;
        return adDownloadItem != null && adDownloadItem.downloadType == 1;
    }

    // spa且走应用内下载时，下载地址是否合法
    private boolean isDownloadUrlValid() {
        // Every link from the action info to the URL must be present and the URL non-empty; any
        // gap gives false.
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adDownload != null
                && qadCoreActionInfo.adActionItem.adDownload.urlItem != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adDownload.urlItem.url)) {
            return true;
        }
        return false;
    }

    /**
     * 解析点击上报返回流，非json格式或为空时返回null.
     */
    public CGIResponse parseClickCGIResponse(String cgiResponse) {
        // Stays null for empty input or input that is not a JSON object.
        CGIResponse response = null;
        if (!TextUtils.isEmpty(cgiResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(cgiResponse);
                // Made before data is read, so valid JSON with no "data" object still returns a
                // response whose three fields are null.
                response = new CGIResponse();
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData != null) {
                    // optString returns an empty string, not null, for keys missing from "data".
                    response.clickId = jsonData.optString("clickid");
                    response.fmcPhone = jsonData.optString("fmcphone");
                    response.desLinkUrl = jsonData.optString("dstlink");
                }
            } catch (JSONException e) {
                // The JSONObject constructor is the only call here that throws, so on a parse
                // error response is still null when returned.
                QAdLog.w(TAG, "parse, json error. json=" + cgiResponse);
                e.printStackTrace();
            }
        }
        return response;
    }

    // 打开app场景下能否静默降级到应用内下载
    private boolean isCanDownloadThrowHandlerInOpenApp() {
        // Same rule as isCanDownloadThrowHandler, but SPA and URL are read from the open-app
        // item's download item instead of the download item.
        boolean isDownloadUrlValid = !isSpaDownloadTypeInOpenApp() || isDownloadUrlValidInOpenApp();
        return isAutoSilentDownload() && isDownloadUrlValid;
    }

    // 打开app场景下是否是spa下载
    private boolean isSpaDownloadTypeInOpenApp() {
        QADCoreActionInfo qadActionInfo = qadCoreActionInfo;
        if (qadActionInfo == null) {
            return false;
        }
        AdActionItem adActionItem = qadActionInfo.adActionItem;
        if (adActionItem == null) {
            return false;
        }
        AdOpenAppItem adOpenAppItem = adActionItem.adOpenApp;
        // Here SPA means the open-app item has a download item and the action info's isNeedParse
        // flag is on; downloadType is not checked.
        return adOpenAppItem != null && adOpenAppItem.downloadItem != null && qadCoreActionInfo.isNeedParse;
    }

    // spa且走应用内下载时，下载地址是否合法
    private boolean isDownloadUrlValidInOpenApp() {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adOpenApp != null
                && qadCoreActionInfo.adActionItem.adOpenApp.downloadItem != null
                && qadCoreActionInfo.adActionItem.adOpenApp.downloadItem.urlItem != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.downloadItem.urlItem.url)) {
            return true;
        }
        return false;
    }

    // 打开app场景下能否直接下载
    public boolean canDirectDownloadInOpenApp(boolean isCanAppendDeepLink,
                                              @Nullable QAdReportBaseInfo reportBaseInfo) {
        // Same structure as canDirectDownload, with the open-app market check and the open-app
        // silent fallback.
        return (QAdActionUtils.canJumpAndroidMarketWhenOpenApp(isCanAppendDeepLink, qadCoreActionInfo)
                || isCanDownloadThrowHandlerInOpenApp())
                && QAdActionUtils.isDownloadValid(reportBaseInfo, qadCoreActionInfo);
    }

    public void setDowngradeConfig(QAdDowngradeConfig adConfig) {
        mDowngradeConfig = adConfig;
    }

    public QADCoreActionInfo getQadCoreActionInfo() {
        return qadCoreActionInfo;
    }


    public QAdDowngradeConfig getDowngradeConfig() {
        // Created lazily, so callers never get null; setting null makes the next call build a
        // fresh default config.
        if (mDowngradeConfig == null) {
            mDowngradeConfig = new QAdDowngradeConfig();
        }
        return mDowngradeConfig;
    }

    public Object getExtraData(String key) {
        // The map is public and may be replaced, so a null map yields null rather than throwing.
        return extraData == null ? null : extraData.get(key);
    }
    /**
     * Holder filled by parseClickCGIResponse from the "clickid", "dstlink" and "fmcphone" keys of
     * the reply's "data" object.
     */
    public static class CGIResponse {
        @NonNull
        @Override
        public String toString() {
            return "clickId:" + clickId + " desLinkUrl:" + desLinkUrl + " fmcPhone:" + fmcPhone;
        }

        public String clickId;
        public String desLinkUrl;
        public String fmcPhone;
    }

    /**
     * Receives each event built by sendEvent while it is the handler's current listener.
     */
    public interface IActionHandlerEventListener {
        void onEvent(ActionHandlerEvent event);
    }
}
