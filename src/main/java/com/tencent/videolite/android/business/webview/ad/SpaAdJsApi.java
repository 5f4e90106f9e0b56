/*
 * Exposes ad-related JavaScript bridge methods to H5 pages: opening an ad landing widget,
 * launching or downloading third-party apps, querying and controlling APK downloads, and reporting
 * network state. Launch and download calls first record effect-report data before handing work to
 * the ad page service or the APK manager. When the page runs inside SpaAdLandPageH5Activity, that
 * data comes from the activity. A single package listener is created lazily under a lock and
 * removed in onDestroy. It turns APK manager progress, state and install events into H5 events,
 * but only for events the page has registered for. State values sent to H5 come from toUiState, or
 * are fixed codes for installed and removed packages.
 */
package com.tencent.videolite.android.business.webview.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qqlive.QAdPageService;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.adcache.AdEffectReportCache;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.qqlive.qadcore.service.QQLiveUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkInstallPolicy;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskCallback;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.webview.interact.jsapi.BusinessCommonJSApi;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.log2.TraceLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SpaAdJsApi extends BusinessCommonJSApi {
    /**
     * Shared by all download-related calls and null until the first download or listener
     * registration; onDestroy checks it before unregistering. Being volatile lets the
     * unsynchronized read in onDestroy see the value written under the lock in
     * ensureDownloadListener.
     */
    private volatile ApkPackageListener downloadListener;

    public SpaAdJsApi(Activity activity) {
        super(activity);
    }

    /**
     * Reads the ad fields from params, using empty-string fallbacks, and builds an effect report
     * only when effectReportUrl is non-empty. It then opens the ad widget without calling back. It
     * does nothing when the ad service handler, the activity or the page service is missing.
     */
    @JsApiMethod
    public void openSPALandView(JSONObject params, JsCallback jsCallback) {
        String url = params.optString("url");
        String effectReportUrl = params.optString("effectReportUrl", "");
        String adId = params.optString("adId");
        String adPos = params.optString("adPos");
        String traceId = params.optString("adReportKey");
        String extra = params.optString("adReportParams");
        AdReport effectReport = null;
        if (!TextUtils.isEmpty(effectReportUrl)) {
            effectReport = new AdReport();
            effectReport.url = effectReportUrl;
        }
        Activity activity = getActivity();
        if (AdEnvironment.getServiceHandler() == null || activity == null) {
            return;
        }
        QAdPageService service = QQLiveUtils.getQADQQLiveService();
        if (service != null) {
            service.showAdWidget(activity, url, 103,
                    effectReport, adId, adPos, traceId, extra, null);
        }
    }


    /**
     * Reports a click effect first when adParam carries a clickId and the page is an ad landing
     * activity. It then prefers schemeUrl, falling back to pkgUrl, over pkgName. For example,
     * params holding both schemeUrl and pkgName are answered only from ActionUtils.canHandle and
     * never reach AppUtils.launchApp.
     */
    @Override
    @JsApiMethod
    public void launch3rdApp(JSONObject params, JsCallback jsCallback) {
        TraceLog.trace("SpaAdJsApi", "", "launch3rdApp " + params);
        Activity activity = getActivity();
        if (activity == null || params == null) {
            callbackParamError(jsCallback);
            return;
        }
        JSONObject adParam = params.optJSONObject("adParam");
        String clickId = "";
        if (adParam != null) {
            clickId = adParam.optString("clickId");
        }
        // The effect report uses the landing activity's ad identifiers rather than the params, so
        // pages outside that activity skip reporting even when a clickId is present.
        if (!TextUtils.isEmpty(clickId) && activity instanceof SpaAdLandPageH5Activity) {
            SpaAdLandPageH5Activity adWebActivity = (SpaAdLandPageH5Activity) activity;
            AdReport effectReport = adWebActivity.getEffectReport();
            String aid = adWebActivity.getAdId();
            String adPos = adWebActivity.getAdPos();
            String traceId = adWebActivity.getAdReportKey();
            String extra = adWebActivity.getAdReportParams();
            com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter.reportEffect(aid,
                    effectReport,
                    adPos, String.valueOf(187), clickId, traceId, extra);
        }
        String pkgName = params.optString("pkgName");
        String schemeUrl = params.optString("schemeUrl");
        if (TextUtils.isEmpty(schemeUrl)) {
            schemeUrl = params.optString("pkgUrl");
        }
        if (!TextUtils.isEmpty(schemeUrl)) {
            boolean launch = ActionUtils.canHandle(BasicApplication.getInstance(), schemeUrl);
            if (launch) {
                callbackSuccessToH5(jsCallback);
            } else {
                callbackAppErro(jsCallback);
            }
            return;
        }
        if (!TextUtils.isEmpty(pkgName)) {
            // Only a return value of 0 triggers a success callback; any other result returns
            // without a callback.
            int launch = AppUtils.launchApp(getActivity(), pkgName);
            if (launch == 0) {
                callbackSuccessToH5(jsCallback);
            }
            return;
        }
        // Reached only when schemeUrl, pkgUrl and pkgName are all empty.
        callbackParamError(jsCallback);
    }

    /**
     * 下载第三方APP安装包
     */
    @JsApiMethod
    public void download3rdApp(JSONObject params, JsCallback jsCallback) {
        // Validates the required fields and makes sure progress events can reach the page. When a
        // clickId is present, it caches effect-report data keyed by package, then queues the
        // download. needAutoInstall defaults to true, which gives install policy ALL, and from
        // defaults to 2.
        if (jsCallback == null || params == null) {
            return;
        }
        String url = params.optString("downloadUrl");
        String packageName = params.optString("packageName");
        int versionCode = params.optInt("versionCode", 0);
        boolean needAutoInstall = params.optBoolean("needAutoInstall", true);
        ApkInstallPolicy apkInstallPolicy = needAutoInstall ? ApkInstallPolicy.ALL : ApkInstallPolicy.NONE;
        JSONObject extend = params.optJSONObject("adParam");
        String icon = params.optString("iconUrl");
        String appName = params.optString("appName");
        int from = params.optInt("from", 2);
        // iconUrl is required alongside the URL and package name, while appName may be empty.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(packageName)
                || TextUtils.isEmpty(icon)) {
            callbackParamError(jsCallback);
            return;
        }

        // Registered before the download is queued, so the earliest progress and state events for
        // this package reach the page.
        ensureDownloadListener();

        Activity activity = getActivity();
        if (extend != null && !TextUtils.isEmpty(extend.optString("clickId"))) {
            String clickId = extend.optString("clickId");
            AdReport effectReport;
            String traceId = "";
            String extra = "";
            String aid = "";
            String adPos = "";
            // Inside a landing activity, the cached data uses the activity's ad fields and report.
            // An activity from value of 4 overrides the page's value, so params with from=2 on
            // such an activity cache "4".
            if (activity instanceof SpaAdLandPageH5Activity) {
                SpaAdLandPageH5Activity adWebActivity = (SpaAdLandPageH5Activity) activity;
                int curFrom = adWebActivity.getFrom();
                if (curFrom == 4) {
                    from = 4;
                }
                aid = adWebActivity.getAdId();
                adPos = adWebActivity.getAdPos();
                effectReport = adWebActivity.getEffectReport();
                traceId = adWebActivity.getAdReportKey();
                extra = adWebActivity.getAdReportParams();
            } else {
                // Outside a landing activity, aid, adPos, traceId and extra stay empty. Only the
                // report URL is set, taken from effectUrl or else the built-in default.
                effectReport = new AdReport();
                if (!TextUtils.isEmpty(extend.optString("effectUrl"))) {
                    effectReport.url = extend.optString("effectUrl");
                } else {
                    // 如果广告中心没有返回真实的上报链接，则使用默认的上报链接
                    effectReport.url = "http://t.gdt.qq.com/conv/src/61/conv?client=61&cuser=src&product_id=10332186&clickid=__CLICK_ID__&actionid=__ACTION_ID__";
                }
            }
            // Keyed by package name together with the clickId and the source value, which is
            // stored as a string.
            AdEffectReportCache.getInstance().cacheParams(packageName, clickId, String.valueOf(from),
                    aid, adPos,
                    effectReport, traceId, extra);
        }

        // The MD5 of the package name joined with the version code serves as the download's file
        // MD5. For example, package "x.y" with version 5 hashes "x.y5", and a version of 0 still
        // joins as "0". An empty hash ends the call without any callback.
        String appId = FileHasher.md5String(packageName + versionCode);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        ApkDownloadParams downloadParams = ApkDownloadParams.newBuilder(url)
                .setVersionCode(versionCode)
                .setFileMD5(appId)
                .setPackageName(packageName)
                .setApkName(appName)
                .setNeedIgnoreNetState(AppConfig.isAllowDownloadIgnoreNet())
                .setIconUrl(icon)
                .setInstallPolicy(apkInstallPolicy)
                .build();
        // Queued with the install policy derived from needAutoInstall and the app-wide setting for
        // ignoring network state.
        ApkMgrRegistry.getApkMgrApi().addDownload(downloadParams);

        // 触发即成功
        callbackSuccessToH5(jsCallback);
    }

    /**
     * Only ensures the shared listener exists; events still reach the page only for event names
     * that isExistListener reports as listened to.
     */
    @JsApiMethod
    public void register3rdAppDownloadListener(JsCallback callback) {
        ensureDownloadListener();
        callbackSuccessToH5(callback);
    }

    /**
     * Expects non-null params and reads only packageName. Success is reported as soon as the
     * cancel is requested, without waiting for the manager.
     */
    @JsApiMethod
    public void cancelDowload3rdApp(JSONObject params, JsCallback callback) {
        String packageName = params.optString("packageName");
        if (TextUtils.isEmpty(packageName)) {
            callbackParamError(callback);
            return;
        }
        ApkMgrRegistry.getApkMgrApi().cancelDownload(packageName);
        callbackSuccessToH5(callback);
    }

    /**
     * Uses the same validation as cancelling. The pause is requested by package name, and success
     * is reported immediately.
     */
    @JsApiMethod
    public void pauseDowload3rdApp(JSONObject params, JsCallback callback) {
        String packageName = params.optString("packageName");
        if (TextUtils.isEmpty(packageName)) {
            callbackParamError(callback);
            return;
        }
        ApkMgrRegistry.getApkMgrApi().pauseDownload(packageName);
        callbackSuccessToH5(callback);
    }

    /**
     * Answers asynchronously through observeRecord with the record's progress and a UI state. Both
     * validation failures report code 1 with an empty JSON object.
     */
    @JsApiMethod
    public void checkDowload3rdAppState(JSONObject params, JsCallback callback) {
        if (callback == null || params == null) {
            callbackToH5(callback, 1, "param error", "{}");
            return;
        }
        String url = params.optString("downloadUrl");
        String packageName = params.optString("packageName");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(packageName)) {
            callbackToH5(callback, 1, "param error", "{}");
            return;
        }
        ApkMgrRegistry.getApkMgrApi().observeRecord(packageName, new ApkTaskCallback() {

            @Override
            public void onRecord(ApkRecord r) {
                // A missing record or an unknown total size yields progress 0. Otherwise progress
                // is a float percentage, so 25 of 200 bytes gives 12.5.
                long downloadedSize = r != null ? r.downloadedFileSize : 0;
                long totalFileSize = r != null && r.downloadParams != null ? r.downloadParams.totalFileSize() : 0;
                int state = queryUiState(r, packageName);
                float progress = (totalFileSize > 0) ? (downloadedSize * 1.0f / totalFileSize) * 100 : 0;
                int errCode = 0;
                String errmsg = "";

                JSONObject result = new JSONObject();
                try {
                    result.put("downloadUrl", url);
                    result.put("packageName", packageName);
                    result.put("progress", progress);
                    result.put("uiState", state);
                } catch (JSONException e) {
                    // A JSON failure still calls back, with code 1 and whatever fields were added
                    // before the failure.
                    errCode = 1;
                    errmsg = e.toString();
                    e.printStackTrace();
                }
                callbackToH5(callback, errCode, errmsg, result.toString());
            }

            // An installed package reports 10 regardless of any download record. With no record
            // the state is 0; otherwise the download state is mapped by toUiState.
            private int queryUiState(ApkRecord record, String packageName) {
                if (ApkMgrRegistry.getApkMgrApi().isInstalled(packageName)) {
                    return 10;
                }
                if (record == null) {
                    return 0;
                }
                return toUiState(record.downloadState);
            }
        });
    }


    /**
     * Returns the network type from AppNetworkUtils as state, plus whether the carrier state
     * equals ENABLE. A JSON failure is reported as an app error.
     */
    @Override
    @JsApiMethod
    public void getNetworkState(final JsCallback jsCallback) {
        if (jsCallback == null) {
            return;
        }
        try {
            boolean isCarrierValid = KcHelper.getCarrierState() == KcState.ENABLE;
            int netType = AppNetworkUtils.getNetworkType();
            JSONObject response = new JSONObject();
            response.put("state", netType);
            response.put("carrierSubscriptionValid", isCarrierValid);
            callbackToH5(jsCallback, 0, "", response.toString());
        } catch (JSONException e) {
            callbackAppErro(jsCallback);
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the shared listener so the APK manager stops delivering package events to this
     * bridge.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadListener != null) {
            ApkMgrRegistry.getApkMgrApi().removePackageListener(downloadListener);
        }
    }


    /**
     * The null check and the creation both run under this object's lock, so concurrent first calls
     * register only one listener per bridge instance.
     */
    private void ensureDownloadListener() {
        synchronized (this) {
            if (downloadListener == null) {
                createDownloadListener();
                ApkMgrRegistry.getApkMgrApi().addPackageListener(downloadListener);
            }
        }
    }

    /**
     * Progress goes out as an integer percent under onDownloadTaskProgressChanged. Download state
     * changes, installs, replacements and removals all go through notifyTaskStateChanged, with
     * state 10 for added or replaced packages and 12 for removed ones.
     */
    private void createDownloadListener() {
        downloadListener = new ApkPackageListener(true) {

            @Override
            public void onProgress(String packageName, long downloadedSize, long totalSize, long speedByte) {
                // Truncated to int, so 25 of 200 bytes gives 12, unlike the float progress in
                // checkDowload3rdAppState.
                int progress = totalSize > 0 ? (int) (downloadedSize * 1.0f / totalSize * 100) : 0;
                if (isExistListener("onDownloadTaskProgressChanged")) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("packageName", packageName);
                        data.put("progress", progress);
                        publishMessageToH5(new H5Message("event", "onDownloadTaskProgressChanged", data.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStateChanged(DownloadStateV2 state, DownloadErrorCode error, ApkRecord record) {
                int uiState = toUiState(state);
                // record.key is sent as the package name, together with the download error's value
                // and message.
                notifyTaskStateChanged(record.key, uiState, error.value, error.msg);
            }

            @Override
            public void onPackageAdded(String packageName) {
                notifyTaskStateChanged(packageName, 10, 0, "");
            }

            @Override
            public void onPackageReplaced(String packageName) {
                notifyTaskStateChanged(packageName, 10, 0, "");
            }

            @Override
            public void onPackageRemoved(String packageName) {
                notifyTaskStateChanged(packageName, 12, 0, "");
            }

            // Skips building the message when the page has no listener for this event.
            private void notifyTaskStateChanged(String packageName, int state, int errCode, String errMsg) {
                if (isExistListener("onDownloadTaskStateChanged")) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("packageName", packageName);
                        data.put("state", state);
                        data.put("errorCode", errCode);
                        data.put("errorMessage", errMsg);
                        publishMessageToH5(new H5Message("event", "onDownloadTaskStateChanged", data.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Collapses every in-progress state (preparing, queued, downloading) to 13. It maps FINISH to
     * 11, a user pause to 14, waiting for Wi-Fi to 18, and any other state to 0.
     */
    private int toUiState(DownloadStateV2 state) {
        switch (state) {
            case PREPARE:
                return 13;
            case QUEUE_WAITING:
                return 13;
            case DOWNLOADING:
            case FIRST_DOWNLOADING:
                return 13;
            case FINISH:
                return 11;
            case PAUSE_BY_USER:
                return 14;
            case PAUSE_WAIT_FOR_WIFI:
                return 18;
            default:
                return 0;
        }
    }
}
