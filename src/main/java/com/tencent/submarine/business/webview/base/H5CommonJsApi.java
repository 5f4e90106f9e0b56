/*
 * Exposes JavaScript-callable bridge methods, marked @JsApiMethod, that let a hosted H5 page close
 * or navigate its screen, show toasts, read screen metrics, manage third-party app downloads,
 * start reward ads, send exposure reports and broadcast messages to other web views. The host
 * activity, web view and UI handler are held only through weak references supplied by setActivity,
 * setWebView and setUiHandler, so each method that needs one first checks it and either returns or
 * reports an error when it is gone. Download events reach the page through one ApkStateCallback
 * that is registered lazily and pushes events only while the page listens for them. Reward unlocks
 * arrive through a callback that pushes an "onRewardAdResult" event. Replies use the
 * errCode/errMsg/result JSON shape, and onDestroy unregisters the download callback and destroys
 * the reward controller.
 */
package com.tencent.submarine.business.webview.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebViewPerformance;
import com.tencent.qqlive.openminiprogram.OpenMiniProgramManager;
import com.tencent.qqlive.openminiprogram.utils.OpenMiniProgramUtils;
import com.tencent.qqlive.protocol.pb.AdPlatformInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionParseUtil;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;
import com.tencent.qqlive.rewardad.h5reward.IRewardUnlockCallback;
import com.tencent.qqlive.rewardad.h5reward.QAdH5RewardController;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.submarine.basic.basicapi.utils.ActivityUtils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.download.v2.DownloadMgrServer;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;
import com.tencent.submarine.business.apkmanager.api.ApkStateCallback;
import com.tencent.submarine.business.webview.H5MessageHelper;
import com.tencent.submarine.business.webview.ad.H5JsApiDownloadUtil;
import com.tencent.submarine.business.webview.transparent.H5CommonEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one page; the constructor binds the activity and creates the reward
 * controller right away, and subclasses can override isInterceptCloseJsApi to stop closeH5 from
 * finishing the activity.
 */
public class H5CommonJsApi extends BaseJsApi {


    private static final String TAG = "H5CommonJsApi";
    public H5CommonEvent h5CommonEvent;
    /**
     * Weak so the bridge does not keep a finished activity alive; setActivity replaces it, and
     * getActivity returns null when it is unset or collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Must be set by setWebView before getMttWebView, getSysWebView or getWebviewVisibility run,
     * because those call get() on it directly.
     */
    private WeakReference<CustomWebView> mCustomWebViewRef;
    /**
     * When this is unset or its handler has been collected, pageComplete and pageReady return
     * without sending anything.
     */
    private WeakReference<Handler> uiHandlerRef;
    /**
     * Within this class only getAndRemoveCallBack reads it, and it removes the entry it returns,
     * so each callback id is handed out once.
     */
    public HashMap<String, JsCallback> mJsCallbackMap = new HashMap<>();

    /**
     * Stays null until initDownloadListener runs; being non-null is what marks the callback as
     * already registered, so it is registered at most once per instance.
     */
    private ApkStateCallback mApkStateCallback = null;
    /**
     * Created in the constructor when an activity is present, otherwise lazily by openRewardAd;
     * onDestroy destroys it and sets it back to null.
     */
    private QAdH5RewardController mRewardController;
    /**
     * Reports a finished reward unlock to the page as an "onRewardAdResult" event. For actionId
     * "a1" the message is {"errCode":0,"errMsg":"","result":"{\"status\":0,\"aid\":\"a1\"}"}.
     */
    private IRewardUnlockCallback mRewardUnlockCallback = new IRewardUnlockCallback() {
        @Override
        public void onUnlockSuccess(String actionId) {
            try {
                JSONObject msg = new JSONObject().put("errCode", 0).put("errMsg", "");
                // The inner object is stored through toString(), so "result" is a JSON string that
                // the page has to parse a second time.
                msg.put("result", new JSONObject().put("status", 0).put("aid", actionId).toString());
                H5Message h5Message = new H5Message("event", "onRewardAdResult", msg.toString());
                publishMessageToH5(h5Message);
                QAdLog.i(getTag(), "onUnlockSuccess publishMessageToH5 success! msg is  " + msg);
            } catch (Exception e) {
                QAdLog.i(getTag(), e, "onUnlockSuccess publishMessageToH5 failed!");
            }
        }
    };

    /**
     * setActivity must run first, because initRewardController reads the activity through
     * getActivity.
     */
    public H5CommonJsApi(Activity activity) {
        setActivity(activity);
        initRewardController();
    }

    /**
     * Can be called many times; it returns early once the callback exists, so download3rdApp and
     * register3rdAppDownloadListener can both call it without registering twice.
     */
    private void initDownloadListener() {
        if (mApkStateCallback != null) {
            return;
        }
        mApkStateCallback = new ApkStateCallback(true) {
            @Override
            public void onProgress(String pkgName, long cur, long base, long total) {
                super.onProgress(pkgName, cur, base, total);
                // The record lookup and the message are skipped unless the page has a listener for
                // this event, which keeps a query off every tick nobody is listening to.
                if (isExistListener("onDownloadTaskProgressChanged")) {
                    try {
                        // syncQuery blocks until the record is read. Records that are not
                        // ApkRecord, and records without params, produce no event.
                        DownloadV2Record live = DownloadMgrServer.get(ApkDownloadParams.class).syncQuery(pkgName);
                        if (!(live instanceof ApkRecord)) {
                            return;
                        }
                        ApkRecord apkRecord = (ApkRecord) live;
                        ApkDownloadParams downloadParams = apkRecord.downloadParams;
                        if (downloadParams == null) {
                            return;
                        }
                        JSONObject msg = new JSONObject();
                        msg.put("packageName", downloadParams.pkgName());
                        // Float percentage; for cur 512 and total 2048 this gives 25.0. When total
                        // is 0 the division yields Infinity or NaN, JSONObject.put rejects it with
                        // a JSONException, and no event is sent.
                        msg.put("progress", cur * 100f / total);
                        H5Message h5Message = new H5Message("event", "onDownloadTaskProgressChanged", msg.toString());
                        publishMessageToH5(h5Message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onUpdateState(DownloadStateV2 state, @Nullable DownloadErrorCode errorCode, @NonNull ApkRecord apkRecord) {
                super.onUpdateState(state, errorCode, apkRecord);
                if (isExistListener("onDownloadTaskStateChanged")) {
                    if (apkRecord == null) {
                        return;
                    }
                    DownloadParams downloadParams = apkRecord.downloadParams;
                    if (downloadParams == null) {
                        return;
                    }
                    // The params are read as ApkDownloadParams to get the package name that the
                    // page uses to match tasks.
                    String pkgName = ((ApkDownloadParams) downloadParams).pkgName();
                    try {
                        JSONObject msg = new JSONObject();
                        msg.put("packageName", pkgName);
                        // transferDownloadUIState maps the state, package and record to the value
                        // the page expects under "state".
                        msg.put("state", H5JsApiDownloadUtil.transferDownloadUIState(state, pkgName, apkRecord));
                        // errorCode and errorMessage are added only when an error code is present,
                        // so the page should treat both as optional.
                        if (errorCode != null) {
                            msg.put("errorCode", errorCode.value);
                            msg.put("errorMessage", errorCode.msg);
                        }
                        H5Message h5Message = new H5Message("event", "onDownloadTaskStateChanged", msg.toString());
                        publishMessageToH5(h5Message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Registered with the shared manager instance; onDestroy unregisters the same object.
        ApkMgrServer.get().registerCallback(mApkStateCallback);
    }

    /**
     * When no activity is bound it does nothing and leaves mRewardController null, and
     * openRewardAd then tries again.
     */
    private void initRewardController() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mRewardController = new QAdH5RewardController();
        mRewardController.init(activity, mRewardUnlockCallback);
    }

    /**
     * Swaps in the URL the download service already holds for this package, so a task already
     * known to it is reused. The page's URL stays when there is no entry or its URL is empty.
     */
    private void replaceDownloadUrl(QAdAppInfo info) {
        QAdAppInfo downloadAppInfo = QADDownloadServiceAdapter.getDownloadAppInfo(info.packageName);
        if (downloadAppInfo != null && !TextUtils.isEmpty(downloadAppInfo.downloadUrl)) {
            info.downloadUrl = downloadAppInfo.downloadUrl;
        }
    }

    @JsApiMethod
    public void cancelDowload3rdApp(JSONObject jsonObject, JsCallback callback) {
        QQLiveLog.i(TAG, "cancelDowload3rdApp");
        String downloadUrl = H5JsApiDownloadUtil.checkPrams(jsonObject);
        String urlWithoutParams = H5JsApiDownloadUtil.getUrlWithoutParams(downloadUrl);
        // A null or empty URL is answered with a param error before the manager is touched.
        if (TextUtils.isEmpty(downloadUrl)) {
            callbackParamError(callback);
            return;
        }

        ApkMgrServer.get().delete(urlWithoutParams);
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void checkDowload3rdAppState(JSONObject jsonObject, JsCallback callback) {
        // A null argument gets errCode 1 with an empty object as result. Otherwise the reply is
        // sent later, from inside the query callback.
        QQLiveLog.i(TAG, "checkDowload3rdAppState");
        if (jsonObject == null) {
            callbackToH5(callback, 1, "", "{}");
            return;
        }

        String downloadUrl = jsonObject.optString("downloadUrl");
        String pkgName = jsonObject.optString("packageName");

        ApkMgrServer.get().query(H5JsApiDownloadUtil.getUrlWithoutParams(downloadUrl), apkResource -> {
            JSONObject result = new JSONObject();
            try {
                // Defaults used when there is no record or the record has no params: progress 0
                // and an empty save path.
                float progress = 0;
                String savePath = "";
                if (apkResource != null) {
                    if (apkResource.downloadParams != null) {
                        ApkDownloadParams apkDownloadParams = apkResource.downloadParams;
                        progress = apkDownloadParams.getProgress();
                        savePath = apkDownloadParams.filePath();
                    }
                }
                result.put("downloadUrl", downloadUrl);
                result.put("packageName", pkgName);
                // A missing record passes a null state, so transferDownloadUIState decides what
                // "no task" looks like to the page.
                result.put("uiState", H5JsApiDownloadUtil.transferDownloadUIState(apkResource == null ? null : apkResource.downloadState, pkgName, apkResource));

                result.put("progress", progress);
                result.put("savePath", savePath);
                callbackToH5(callback, 0, "", result.toString());
            } catch (JSONException ex) {
                QQLiveLog.e("InteractJSApi", ex);
                callbackToH5(callback, 1, ex.toString(), "{}");
            }
        });
    }

    @JsApiMethod
    public void close(JsCallback callback) {
        closeH5(callback);
    }

    @JsApiMethod
    public void closeH5(JsCallback callback) {
        // Finishes the activity unless isInterceptCloseJsApi returns true; the base class returns
        // false. When the activity is gone or closing is intercepted, the page gets an app error
        // instead.
        if (getActivity() != null && !isInterceptCloseJsApi()) {
            getActivity().finish();
            callbackSuccessToH5(callback);
        } else {
            callbackAppErro(callback);
        }
    }

    @JsApiMethod
    public void copyToClipboard(JSONObject params, JsCallback callback) {
        // Only a missing "content" key counts as a param error; an empty string is still copied.
        if (params != null && params.has("content")) {
            String content = params.optString("content");
            AppUtils.copyToClipboard(content);
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    @JsApiMethod
    public void deleteDownload3rdAppTask(JSONObject jsonObject, JsCallback callback) {
        QQLiveLog.i(TAG, "deleteDownload3rdAppTask");
        String pkgName = jsonObject == null ? "" : jsonObject.optString("packageName");
        if (TextUtils.isEmpty(pkgName)) {
            callbackParamError(callback);
            return;
        }
        ApkMgrServer.get().queryAll(list -> {
            if (list == null) {
                callbackToH5(callback, 0, "", String.valueOf(false));
                return;
            }
            for (ApkRecord record : list) {
                // The comparison uses apkName(), not the pkgName() that the progress and state
                // events report.
                if ((record.downloadParams != null) && pkgName.equals(record.downloadParams.apkName())) {
                    ApkMgrServer.get().delete(record.key);
                    callbackToH5(callback, 0, "", String.valueOf(true));
                    return;
                }
            }
            callbackToH5(callback, 0, "", String.valueOf(false));
        });
    }

    @JsApiMethod
    public void download3rdApp(JSONObject jsonObject, JsCallback callback) {
        QQLiveLog.i(TAG, "download3rdApp " + (jsonObject == null ? "null" : jsonObject.toString()));

        // Parsed before validation, but the info is only used once checkPrams has accepted the
        // same JSON.
        QAdAppInfo info = H5JsApiDownloadUtil.parse(jsonObject, getActivity());

        if (H5JsApiDownloadUtil.checkPrams(jsonObject) == null) {
            callbackParamError(callback);
            return;
        }

        // The URL is replaced and the listener registered before the download starts, so the page
        // can receive the first progress and state events.
        replaceDownloadUrl(info);
        initDownloadListener();
        QADUtilsConfig.getServiceHandler().downloadOrInstallAd(info, null, null, info.autoInstall, false);

        callbackSuccessToH5(callback);
    }

    @SuppressLint("DefaultLocale")
    public String formatResult(int errCode, String errMessage, String result) {
        return String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMessage, result);
    }

    @Nullable
    @Override
    public Activity getActivity() {
        // Returns null both before setActivity has ever run and after the activity has been
        // collected.
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    @JsApiMethod
    public void getAdPlatformInfo(JsCallback callback) {
        AdPlatformInfo adPlatformInfo = QAdRequestInfoHelper.createADPlatformInfo();
        // Protobuf二进制通用编码方式：Base64编码
        byte[] adPlatformInfoBuf = AdPlatformInfo.ADAPTER.encode(adPlatformInfo);
        String adPlatformInfoB64 = Base64.encodeToString(adPlatformInfoBuf, Base64.NO_WRAP);
        // 返回数据的result字段值，type为string
        try {
            callbackToH5(callback, 0, "", "\"" + adPlatformInfoB64 + "\"");
        } catch (Exception e) {
            QAdLog.i(TAG, e, "getAdPlatformInfo");
        }
    }

    /**
     * Returns null for an unknown id. The entry is removed either way.
     */
    public JsCallback getAndRemoveCallBack(String callbackID) {
        JsCallback callback = mJsCallbackMap.get(callbackID);
        mJsCallbackMap.remove(callbackID);
        return callback;
    }

    @JsApiMethod
    public void getDownload3rdAppList(JsCallback callback) {
        QQLiveLog.i(TAG, "getDownload3rdAppList");
        ApkMgrServer.get().queryAll(list -> {
            JSONArray array = new JSONArray();
            if (list == null) {
                callbackToH5(callback, 0, "", array.toString());
                return;
            }

            for (ApkRecord record : list) {
                if (record.downloadParams != null && record.downloadParams.extraMap() != null) {
                    Object obj = record.downloadParams.extraMap().get("download_info_extra_map");
                    if (!(obj instanceof String)) {
                        continue;
                    }
                    String infoStr = (String) obj;
                    if (TextUtils.isEmpty(infoStr)) {
                        continue;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(infoStr);
                        array.put(jsonObject);
                    } catch (Exception e) {
                        QAdLog.d(TAG, e.getMessage());
                    }
                }
            }
            callbackToH5(callback, 0, "", array.toString());
        });
    }

    /**
     * Static so that code without an instance, such as the reward callback, logs under the same
     * tag.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the hosted view only when it is the smtt WebView type, and null otherwise;
     * getSysWebView covers android.webkit.WebView in the same way.
     */
    public WebView getMttWebView() {
        CustomWebView customWebview = mCustomWebViewRef.get();
        if (customWebview == null) {
            return null;
        }
        View webView = customWebview.getWebView();
        if (webView instanceof WebView) {
            return (WebView) webView;
        }

        return null;
    }

    @JsApiMethod
    public void getScreenSize(JsCallback callback) {
        // With no callback there is no one to answer, so nothing is measured.
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("screenWidth", AppUIUtils.getScreenWidth());
            json.put("screenHeight", AppUIUtils.getScreenHeight());
            callback.apply(formatResult(0, "", json.toString()));
        } catch (Exception e) {
            // The fixed error reply is used when building the JSON or applying the callback fails.
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    @JsApiMethod
    public void getStatusBarHeight(JsCallback callback) {
        try {
            int height = AppUIUtils.getStatusBarHeight();
            callback.apply(formatResult(0, "", "{\"height\":\"" + height + "\"" + "}"));
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Counterpart of getMttWebView for the system WebView, returning null when the hosted view is
     * some other type.
     */
    public android.webkit.WebView getSysWebView() {
        CustomWebView customWebview = mCustomWebViewRef.get();
        if (customWebview == null) {
            return null;
        }
        View webView = customWebview.getWebView();
        if (webView instanceof android.webkit.WebView) {
            return (android.webkit.WebView) webView;
        }

        return null;
    }

    @JsApiMethod
    public void getWebviewVisibility(JsCallback callback) {
        // Sends the strings "true" or "false". The smtt view is checked first, then the system
        // view, and "false" is sent when neither exists.
        String value = "false";
        if (getMttWebView() != null) {
            value = getMttWebView().getVisibility() == View.VISIBLE ? "true" : "false";
        } else if (getSysWebView() != null) {
            value = getSysWebView().getVisibility() == View.VISIBLE ? "true" : "false";
        }
        try {
            JSONObject json = new JSONObject();
            json.put("value", value);
            callback.apply(formatResult(0, "", json.toString()));
        } catch (JsCallback.JsCallbackException | JSONException e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    @JsApiMethod
    public void goBack(JsCallback callback) {
        IWebViewFeature webViewFeature = getWebViewFeature();
        if (webViewFeature != null && webViewFeature.canGoBack()) {
            webViewFeature.goBack();
            String url = webViewFeature.getUrl();
            if ("about:blank".equals(url) && getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void hideH5(JsCallback callback) {
        IWebViewFeature webViewFeature = getWebViewFeature();
        if (webViewFeature != null) {
            webViewFeature.hidden();
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void hideTitleBar(JsCallback callback) {
        // Works only when the bound activity is an H5BaseActivity, and the callback is not used in
        // either case.
        if (getActivity() == null || !(getActivity() instanceof H5BaseActivity)) {
            return;
        }
        ((H5BaseActivity) getActivity()).hideTitleBar();
    }

    /**
     * if app is installed ,callback returns true, else returns false.
     *
     * @param param    {"pkgName" : "com.tencent.mobileqq.apk"}
     */
    @JsApiMethod
    public void isInstalled(JSONObject param, JsCallback callback) {
        if (callback == null) {
            return;
        }
        String pkgName = null;
        if (param != null && param.has("pkgName")) {
            pkgName = param.optString("pkgName");
        }
        callbackToH5(callback, !TextUtils.isEmpty(pkgName) ? formatResult(0, "", "{\"installed\":" + Utils.isInstalled(pkgName) + "}") : "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
    }

    @JsApiMethod
    public void keepScreenOn(JSONObject json, JsCallback callback) {
        if (json != null) {
            String screenOn = json.optString("screenOn");
            Activity activity = LifeCycleModule.getTopStackActivity();
            if (activity instanceof H5BaseActivity) {
                ActivityUtils.keepScreenOn(activity, "1".equals(screenOn));
            }
        }
    }

    /**
     * Hook read by closeH5; returning true makes closeH5 reply with an app error instead of
     * finishing the activity.
     */
    public boolean isInterceptCloseJsApi() {
        return false;
    }

    @JsApiMethod
    public void launch3rdApp(JSONObject jsonObject, JsCallback callback) {
        // The page gets a param error whenever launch3rdApp returns false, whatever the reason for
        // the failure.
        boolean flag = H5JsApiDownloadUtil.launch3rdApp(jsonObject, getActivity());
        if (flag) {
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApkMgrServer.get().unregisterCallback(mApkStateCallback);
        if (mRewardController != null) {
            mRewardController.destroy();
            mRewardController = null;
        }
    }

    @JsApiMethod
    public void openMiniProgram(JSONObject jsonObject, final JsCallback jsCallback) {
        QAdLog.i(TAG, "openMiniProgram, json = " + (jsonObject != null ? jsonObject.toString() : ""));
        boolean openResult = OpenMiniProgramManager.openMiniProgram(OpenMiniProgramUtils.parseMiniProgramParams(jsonObject));
        if (openResult) {
            callbackToH5(jsCallback, 0, "", String.valueOf(true));
        } else {
            callbackToH5(jsCallback, -1, "", String.valueOf(false));
        }
    }

    @JsApiMethod
    public void openRewardAd(JSONObject jsonObject, JsCallback jsCallback) {
        if (mRewardController == null) {
            initRewardController();
        }
        try {
            mRewardController.loadRewardAd(jsonObject);
            callbackToH5(jsCallback, 0, "", "");
        } catch (Exception e) {
            QAdLog.i(TAG, e, "openRewardAd failed!");
            callbackToH5(jsCallback, 1, "", "");
        }
    }

    @JsApiMethod
    public void pageComplete(JSONObject params, JsCallback callback) {
        // WebView加载页面H5完成
        QQLiveLog.i(TAG, "pageComplete");
        if (uiHandlerRef == null || uiHandlerRef.get() == null) {
            return;
        }

        Message message = new Message();
        // page-complete message for the UI handler
        message.what = 13;
        if (params != null) {
            QQLiveLog.i(TAG, "pageComplete object:" + params.toString());
            WebViewPerformance performance = new WebViewPerformance();
            performance.setUrl(params.optString("url"));
            JSONObject per = params.optJSONObject("performance");
            if (per != null) {
                performance.setLoadEventEnd(per.optLong("loadEventEnd"));
                performance.setLoadEventStart(per.optLong("loadEventStart"));
                performance.setDomContentLoadedEventEnd(per.optLong("domContentLoadedEventEnd"));
                performance.setRequestStart(per.optLong("requestStart"));
            }

            message.obj = performance;
        }
        uiHandlerRef.get().sendMessage(message);
    }

    @JsApiMethod
    public void pageReady(JSONObject params, JsCallback callback) {
        // WebView加载页面H5完成
        QQLiveLog.i(TAG, "pageReady");
        if (uiHandlerRef == null || uiHandlerRef.get() == null) {
            return;
        }

        Message message = new Message();
        // page-ready message for the UI handler
        message.what = 7;
        if (params != null) {
            message.obj = params.optString("url");
        }
        uiHandlerRef.get().sendMessage(message);
    }

    @JsApiMethod
    public void pauseDowload3rdApp(JSONObject jsonObject, JsCallback callback) {
        QQLiveLog.i(TAG, "pauseDowload3rdApp");
        String downloadUrl = H5JsApiDownloadUtil.checkPrams(jsonObject);
        String urlWithoutParams = H5JsApiDownloadUtil.getUrlWithoutParams(downloadUrl);
        if (TextUtils.isEmpty(downloadUrl)) {
            callbackParamError(callback);
            return;
        }

        ApkMgrServer.get().pause(urlWithoutParams);
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void performBackPressed(JSONObject json, JsCallback callback) {
        Activity activity = getActivity();
        if (activity == null || !(activity instanceof H5BaseActivity)) {
            doCallbackAppErro(callback);
            return;
        }
        int skipHook = json == null ? 0 : json.optInt("skipHook");
        switch (skipHook) {
            case 0:
                // 执行正常backPressed流程
                activity.onBackPressed();
                break;
            case 1:
                // 跳过执行backPressedHook
                ((H5BaseActivity) activity).h5View.allowToSkipBackPressedOnce();
                activity.onBackPressed();
                break;
            default:
                callbackParamError(callback);
                return;
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void publishMsgToAllWebView(JSONObject params, JsCallback callback) {
        QQLiveLog.d(TAG, "publishMsgToAllWebView " + params);
        if (params != null) {
            String messageType = params.optString("messageType");
            String messageName = params.optString("messageName");
            String messageParams = params.optString("messageParams");
            H5MessageHelper.publishH5Message(new H5Message(messageType, messageName, messageParams));
            callbackSuccessToH5(callback);
        } else {
            callbackAppErro(callback);
        }
    }

    @JsApiMethod
    public void qAdExposureAction(JSONObject params, JsCallback callback) {
        QAdLog.d(TAG, "qAdExposureAction");
        QAdStandardExposureReportInfo info = QAdUnionParseUtil.parseExposureReportInfo(params);
        if (info != null) {
            info.sendReport(null);
            callbackToH5(callback, 0, "", "");
        } else {
            callbackToH5(callback, 1, "", "");
        }
    }

    @JsApiMethod
    public void refreshPage(JsCallback callback) {
        reload();
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void register3rdAppDownloadListener(JsCallback callback) {
        QQLiveLog.i(TAG, "register3rdAppDownloadListener");
        if (mApkStateCallback == null) {
            initDownloadListener();
        }
        callbackSuccessToH5(callback);
    }

    /**
     * Besides storing the weak reference, rebinds the context inherited from BaseJsApi to the new
     * activity.
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        rebindAttachedContext(activity);
    }

    @JsApiMethod
    public void setOnBackPressedHook(JsCallback callback) {
        Activity activity = getActivity();
        if (activity == null || !(activity instanceof H5BaseActivity)) {
            doCallbackAppErro(callback);
            return;
        }
        boolean result = ((H5BaseActivity) activity).setOnBackPressedHook(new OnBackPressedCallback(false) {

            @Override
            public void handleOnBackPressed() {
                // 给H5发消息 onBackPressedBlocked
                H5Message h5Message = new H5Message("event", "onBackPressedBlocked", "");
                publishMessageToH5(h5Message);
            }
        });
        if (result) {
            doCallbackSuccessToH5(callback);
        } else {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * The handler is kept weakly; see uiHandlerRef for what happens once it is gone.
     */
    public void setUiHandler(Handler h) {
        uiHandlerRef = new WeakReference<>(h);
    }

    /**
     * Must be called before any method that reads mCustomWebViewRef.
     */
    public void setWebView(CustomWebView v) {
        this.mCustomWebViewRef = new WeakReference<>(v);
    }

    @JsApiMethod
    public void showH5(JsCallback callback) {
        IWebViewFeature webViewFeature = getWebViewFeature();
        if (webViewFeature != null) {
            webViewFeature.show();
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void testCallback(JSONObject param, JsCallback callback) {
        if (callback != null && param != null) {
            try {
                callback.apply(formatResult(0, "", param.optString("content")));
                callbackSuccessToH5(callback);
            } catch (JsCallback.JsCallbackException e) {
                e.printStackTrace();
                callbackParamError(callback);
            }
        }
    }

    @JsApiMethod
    public void toast(JSONObject param) {
        if (getActivity() != null && param != null && param.has("content")) {
            String content = param.optString("content");
            ToastHelper.showShortToast(getActivity(), content);
        }
    }

    @JsApiMethod
    public void writeLog(JSONObject content, JsCallback callback) {
        if (content == null) {
            return;
        }
        String msg = content.optString("content");
        if (!TextUtils.isEmpty(msg)) {
            QQLiveLog.i("H5WebView", msg);
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    @JsApiMethod
    public void toast(JSONObject param, JsCallback callback) {
        if (getActivity() != null && param != null && param.has("content")) {
            String content = param.optString("content");
            ToastHelper.showShortToast(getActivity(), content);
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }
}
