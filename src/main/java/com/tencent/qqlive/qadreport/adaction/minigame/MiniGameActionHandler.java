/*
 * Handles a mini game ad click with two independent flows: a click report request whose response
 * is parsed into the result field, and, if the messaging app is installed and supports mini games,
 * a confirm dialog. The dialog listener later pulls that field through getResultInfo, so it may
 * run before the response has arrived and find result still null. Every user event goes through
 * reportEventWithParams, which merges in the stored reportInfo and config values. onPrepare
 * dismisses an open dialog. Because requestId is static, a new request from any instance cancels
 * the last one still tracked.
 */
package com.tencent.qqlive.qadreport.adaction.minigame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramDataConverter;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniGameDialogListener;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.dispatch.ReportResultListener;
import com.tencent.qqlive.qadreport.util.UrlUtils;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniGameActionHandler extends BaseAction {

    private static final String    TAG = "QADMiniGameActionHandler";

    /**
     * Set only when the dialog path is taken; until then reportEventWithParams adds no report
     * parameters.
     */
    private AdReportBase           reportInfo;
    /**
     * Null until the request callback runs; after the callback it is never null, since failures
     * store a placeholder with ret -1.
     */
    private MiniGameResult         result;
    private Dialog                 dialog;
    /**
     * Shared by all instances; 0 means no request has been submitted yet.
     */
    private static int             requestId = 0;

    public MiniGameActionHandler(Context context, ActionConfig config) {
        super(context, config);
    }

    @Override
    public void doAction(AdReportBase reportBaseInfo, final ReportCallback reportCallback) {
        QAdLog.info(TAG, "doClick");
        if (reportBaseInfo == null) {
            QAdLog.warn(TAG, "doClick reportBaseInfo is null");
            return;
        }
        // Sent before the app check, so the click is reported even when the dialog cannot open.
        requestClickUrl(reportBaseInfo.getReportUrl2(), reportCallback);

        boolean isWXAppInstalled = ProductFlavorHandler.isWeixinInstalled();
        boolean isWXAppSupportMiniGame = ProductFlavorHandler.isWXAppSupportMiniGame();
        if(isWXAppInstalled && isWXAppSupportMiniGame){
            this.reportInfo = reportBaseInfo;
            openMiniGameDialog();
        }else{
            sendEvent(1);
            QAdLog.warn(TAG, "MINI_PROGRAM_OPEN_FAIL isWeixinInstalled:" + isWXAppInstalled + ", isWXAppSupportMiniGame:" + isWXAppSupportMiniGame);
            // Installed but without mini game support gets the update tip; not installed gets the
            // install tip.
            String tip = isWXAppInstalled ? "请更新微信APP后体验" : "请安装微信APP后体验";
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }

    private void requestClickUrl(String clickUrl, final ReportCallback reportCallback) {
        QAdLog.debug(TAG, "doClickCgiRequest clickUrl:" + clickUrl);
        // The URL is split into base and query and rebuilt; rt=1 is added only when the query had
        // parameters, so a URL without a query is sent unchanged.
        String curl = UrlUtils.getUrlBeforeQuery(clickUrl);
        Map<String, String> requestParams = UrlUtils.parseUrlParams(clickUrl);
        if (requestParams != null && requestParams.size() != 0) {
            requestParams.put("rt", "1");
        }
        String urlReqDstLink = UrlUtils.appendParams(curl, requestParams);
        // Returning here submits nothing, so result keeps whatever value it had before.
        if (TextUtils.isEmpty(urlReqDstLink)) {
            QAdLog.debug(TAG, "doClickCgiRequest fail: null urlReqDstLink");
            return;
        }
        // Cancels the previously tracked request so only the latest response fills result.
        if (requestId != 0) {
            AdRequestHelper.cancelRequest(requestId);
        }

        requestId = AdRequestHelper.submitReport(urlReqDstLink, new ReportResultListener() {
            @Override
            public void onResult(int errCode, String resultStr) {
                if (errCode == 0) {
                    QAdLog.info(TAG, "doClickCgiRequest - 200 Ok");
                    result = parseResult(resultStr);
                    // A reply is usable only with ret 0 and non-empty adTraceData, userName and
                    // token. An unusable parsed result stays stored, which is why getResultInfo
                    // checks it again. The error code is added only when parsing produced an
                    // object.
                    if (result == null || result.ret != 0 || TextUtils.isEmpty(result.adTraceData) || TextUtils.isEmpty(result.userName) || TextUtils.isEmpty(result.token)) {
                        QAdLog.debug(TAG, "doClickCgiRequest fail - resultStr: " + resultStr);
                        HashMap<String, String> params = new HashMap<>();
                        if (result != null) {
                            params.put("ClickCgiErrorCode", String.valueOf(result.ret));
                        }
                        params.put("ClickCgiFailType", "0");
                        reportEventWithParams("QAdMiniGameCgiFail", params);
                    } else {
                        QAdLog.debug(TAG, "doClickCgiRequest - parseResult:" + result.toString());
                    }
                } else {
                    QAdLog.debug(TAG, "doClickCgiRequest fail - errCode:" + errCode);
                    // A transport failure discards any earlier result before the placeholder is
                    // stored.
                    result = null;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("ClickCgiFailType", "1");
                    params.put("ClickCgiErrorCode", String.valueOf(errCode));
                    reportEventWithParams("QAdMiniGameCgiFail", params);
                }
                // The placeholder lets getResultInfo tell a finished request from a pending one:
                // ret -1 fails its ret check, while null means no response yet.
                if (result == null) {
                    result = new MiniGameResult();
                    result.ret = -1;
                }

            }
        });
    }

    /**
     * Returns null for empty input or text that is not a JSON object. Otherwise it returns an
     * object whose string fields are filled only when a "data" object is present.
     */
    private static MiniGameResult parseResult(String resultStr) {
        MiniGameResult pos_result = null;
        if (!TextUtils.isEmpty(resultStr)) {
            try {
                JSONObject json_data = new JSONObject(resultStr);
                pos_result = new MiniGameResult();
                JSONObject data = json_data.optJSONObject("data");
                if (data != null) {
                    pos_result.clickId = data.optString("clickid");
                    pos_result.path = data.optString("path");
                    pos_result.token = data.optString("token");
                    pos_result.userName = data.optString("username");
                    pos_result.adTraceData = data.optString("ad_trace_data");
                }
                // optInt yields 0 when "ret" is absent, and 0 passes the success checks.
                pos_result.ret = json_data.optInt("ret");
            } catch (JSONException e) {
                QAdLog.warn(TAG, "parseResult fail");
            }
        }
        return pos_result;
    }

    /**
     * 打开小游戏(弹框)
     */
    private void openMiniGameDialog() {
        try {
            // The returned dialog is kept so onPrepare can dismiss it later.
            dialog = ProductFlavorHandler.openMiniGameWithDialog(context, AdMiniProgramDataConverter.toAdMiniProgramReq(config.actionItem.adOpenMiniGame, 0), new OpenMiniGameDialogListener() {
                @Override
                public void onComfirm() {
                    sendEvent(10001);
                    sendEvent(26);
                    reportEventWithoutParams("QAdMiniGameDialogConfirm");
                }

                @Override
                public void onCancel() {
                    sendEvent(23);
                    reportEventWithoutParams("QAdMiniGameDialogCancel");
                }

                @Override
                public void onOpenMiniGameResult(boolean isOpenSuccess) {
                    if(isOpenSuccess){
                        sendEvent(24);
                        reportEventWithoutParams("QAdMiniGameOpenSuccess");
                    }else{
                        sendEvent(22);
                        reportEventWithoutParams("QAdMiniGameOpenFail");
                        Toast.makeText(context, "请更新微信APP后体验", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public MiniGameResult getResultInfo() {
                    if (result != null) {
                        QAdLog.debug(TAG, "doOpenMiniGameItem : name = " + result.userName + " , path = " + result.path
                                + ", token = " + result.token + ", clickId = " + result.clickId);
                        // An invalid result makes the listener receive null, together with a
                        // timeout toast.
                        if (result.ret != 0 || TextUtils.isEmpty(result.adTraceData) || TextUtils.isEmpty(result.userName) || TextUtils.isEmpty(result.token)) {
                            Toast.makeText(context, "网络超时，请稍后再试", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    } else {
                        // Reached when no response has arrived yet; result is null here, so null
                        // is returned.
                        reportEventWithoutParams("QAdMiniGameOpenFailCgiNotOk");
                        Toast.makeText(context, "网络超时，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    return result;
                }
            });

            // The show events are sent only when a dialog was actually returned.
            if (dialog != null) {
                sendEvent(25);
                reportEventWithoutParams("QAdMiniGameDialogShow");
            }
        } catch (Throwable e) {
            QAdLog.debug(TAG, e.toString());
        }
    }

    private void reportEventWithoutParams(String eventId) {
        reportEventWithParams(eventId,(HashMap<String,String>)null);
    }

    private void reportEventWithParams(String eventId, HashMap<String, String> params) {
        // A caller's map is modified in place. Keys are written in order: caller values first,
        // then reportInfo params, adPos, adId and adType, each overwriting earlier keys of the
        // same name.
        if (params == null) {
            params = new HashMap<>();
        }
        if (reportInfo != null) {
            params.putAll(reportInfo.getParams());
            params.put("adPos", reportInfo.adSource);
        }
        if (config != null) {
            params.put("adId", config.title);
            params.put("adType", String.valueOf(config.adType));
        }
        UserEventReporter.reportUserEvent(eventId, params);
    }

    @Override
    public void onPrepare() {
        // The dialog is dismissed only for a non-finishing Activity context; otherwise the
        // reference is kept.
        if(context instanceof Activity && !((Activity)context).isFinishing() && dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Holds the fields read from the response's "data" object plus the top-level ret; toString
     * leaves out ret and adTraceData.
     */
    public static class MiniGameResult {
        public String clickId;
        public String userName;
        public String path;
        public String token;
        public int ret;
        public String adTraceData;//透传数据

        @Override
        public String toString() {
            return "clickId:" + this.clickId + " username:" + this.userName
                    + " path:" + this.path + " token:" + this.token;
        }
    }
}
