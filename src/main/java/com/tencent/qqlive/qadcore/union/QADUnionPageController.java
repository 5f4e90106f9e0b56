/*
 * Sets up and drives an ad landing page inside a wrapped WebView, attaching a JavaScript bridge, a
 * reporter and union web clients when the union landing page is enabled. The constructor builds
 * the reporter, the bridge handler and the bridge, which share one WebView wrapper and one service
 * handler, and all later calls reuse them. Callers inject their own WebView or Chrome clients,
 * which get wrapped so the union clients see events first and forward them on. loadUrl then starts
 * loading and patches the user agent and the long-press image saving. Activity lifecycle calls are
 * relayed to the bridge, the reporter and any injected Chrome client.
 */
package com.tencent.qqlive.qadcore.union;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdReportData;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.QADJsApiContainer;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.js.QADJsCallJava;
import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCoreBaseWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCoreBaseWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCoreUnionWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCoreUnionWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppBaseWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppBaseWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppUnionWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppUnionWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.web.QADUnionMqttChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.web.QADUnionSystemChromeClient;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSetting;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.File;

/**
 * When the union landing page is disabled, the constructor leaves every collaborator null, so
 * public methods either check mEnableUnionLandingPage or null-check the field before using it.
 */
public class QADUnionPageController {
    private static final String TAG = "QADUnionPageController";
    private static final String UA_APPVERSION = "AppVersion/";
    private static final String UA_QQLIVEBROWSER = "QQLiveBrowser/";
    private static final String UA_TADCHID = "TadChid/";
    /**
     * Set only by the two-argument injectWebChromeClient overload that takes the smtt client; it
     * stays null otherwise, and the lifecycle and data-handler calls skip it.
     */
    private QADUnionMqttChromeClient mAdMqttWebViewClient;
    private AdReportData mAdReportData;
    /**
     * Set only by the two-argument injectWebChromeClient overload that takes the platform client;
     * it stays null otherwise.
     */
    private QADUnionSystemChromeClient mAdSysWebViewClient;
    private Context mContext;
    private boolean mEnableUnionLandingPage;
    private QADJsApiContainer mJsApiContainer;
    private QADJsBridge mJsBridge;
    private QADUnionJsBridgeHandler mJsBridgeHandler;
    private QADJsCallJava mJsCallJava;
    private boolean mNeedShareInfo;
    private AdWebViewWrapper mWebViewWrapper;
    /**
     * Defaults to true, so the long-press save prompt is installed unless
     * setIsNeedInjectSaveImg(false) runs before loadUrl.
     */
    private boolean mIsNeedInjectSaveImg = true;
    private boolean mIsFromSplash;
    private long mUserStateTime;
    private QADServiceHandler mServiceHandler;
    private QADUnionReporter mReporter;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the controller. It is handed to QADUnionJsBridgeHandler in the constructor.
     */
    public Handler mHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Only message code 1000 does anything. It clears the bridge before reloading so state
            // from the old page is dropped, then tells the reporter the page was refreshed. A
            // reload failure is logged and does not stop the refresh report.
            if (msg.what == 1000) {
                if (QADUnionPageController.this.mJsBridge != null) {
                    QADUnionPageController.this.mJsBridge.clear();
                }
                if (QADUnionPageController.this.mWebViewWrapper != null) {
                    try {
                        QADUnionPageController.this.mWebViewWrapper.reload();
                    } catch (Throwable e) {
                        QAdLog.e("QADUnionPageController", e.getMessage());
                    }
                }
                if (QADUnionPageController.this.mReporter != null) {
                    QADUnionPageController.this.mReporter.onWebPageRefresh();
                }
            }
        }
    };

    /**
     * All collaborators are created only when enableUnionLandingPage is true; context, wrapper and
     * flags are otherwise ignored apart from the flag itself.
     */
    public QADUnionPageController(Context context, AdWebViewWrapper adWebViewWrapper, boolean enableUnionLandingPage, boolean jsBridgeHandlerFlag, QADUnionPageListener listener, boolean reporterFlag) {
        this.mEnableUnionLandingPage = enableUnionLandingPage;
        if (enableUnionLandingPage) {
            this.mContext = context;
            this.mWebViewWrapper = adWebViewWrapper;
            // The service handler and the bridge handler must exist before initJsBridge, because
            // the API container builder takes both of them.
            this.mServiceHandler = QADUtilsConfig.getServiceHandler();
            this.mReporter = new QADUnionReporter(reporterFlag);
            this.mJsBridgeHandler = new QADUnionJsBridgeHandler(context, this.mWebViewWrapper, this.mHandler, jsBridgeHandlerFlag, listener, this.mReporter);
            initJsBridge();
            initConfig(context);
        }
    }

    /**
     * Hardware acceleration can only be turned on through an Activity, so a plain application
     * context is left unchanged.
     */
    private void initConfig(Context context) {
        if (context instanceof Activity) {
            AdCoreSystemUtil.openHardwareAccelerated((Activity) context);
        }
    }

    /**
     * The bridge handler was built before the bridge existed, so setJsBridge links it afterwards.
     * The JS-to-Java dispatcher is built last because it needs the finished API container.
     */
    private void initJsBridge() {
        AdWebViewWrapper webViewWrapper = this.mWebViewWrapper;
        this.mJsBridge = new QADJsBridge(webViewWrapper);
        // The container is registered under the "mraid" name with every JS API enabled and routes
        // calls through the service handler and bridge handler.
        this.mJsApiContainer = new QADJsApiContainer.Builder("mraid", true, this.mJsBridge, this.mServiceHandler, this.mJsBridgeHandler).enableALLJsApi().build();
        this.mJsBridgeHandler.setJsBridge(this.mJsBridge);
        this.mJsCallJava = new QADJsCallJava(this.mJsApiContainer, this.mWebViewWrapper);
    }

    /**
     * Called from loadUrl; it replaces any long-click listener already on the WebView, so each
     * call rebinds the same behavior.
     */
    private void injectSavePageImage() {
        if (this.mWebViewWrapper.getWebview() == null || !this.mIsNeedInjectSaveImg) {
            return;
        }
        this.mWebViewWrapper.getWebview().setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View view) {
                EventCollector.getInstance().onViewLongClickedBefore(view);
                // The prompt only appears when the pressed element is an image or an image link
                // whose extra is an http URL; any other press falls through with no dialog.
                boolean isHitTestResultInImageOrImageAnchor = QADUnionPageController.this.mWebViewWrapper.isHitTestResultInImageOrImageAnchor();
                QAdLog.d("QADUnionPageController", "onLongClick, isHitTestResultInImageOrImageAnchor: " + isHitTestResultInImageOrImageAnchor);
                if (isHitTestResultInImageOrImageAnchor) {
                    final String hitTestResultExtra = QADUnionPageController.this.mWebViewWrapper.getHitTestResultExtra();
                    if (AdCoreUtils.isHttpUrl(hitTestResultExtra)) {
                        QAdLog.d("QADUnionPageController", "onLongClick, hit: " + hitTestResultExtra);
                        AlertDialog.Builder builder = new AlertDialog.Builder(QADUnionPageController.this.mContext);
                        builder.setMessage("是否要保存图片？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override // android.content.DialogInterface.OnClickListener
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Saving runs on the IO pool so the permission check and the
                                // download stay off the main thread. The captured URL is final so
                                // the nested runnables can read it.
                                QAdThreadManager.INSTANCE.execIo(new Runnable() {
                                    // Woven replacement for Environment.getExternalStorageDirectory()
                                    @HookCaller("getExternalStorageDirectory")
                                    @HookClass("android.os.Environment")
                                    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
                                    public File getExternalStorageDirectoryHooked() {
                                        // When path pre-calling is off, the system directory is
                                        // queried each time; otherwise the first result is cached
                                        // in the shared static field and reused.
                                        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
                                            return Environment.getExternalStorageDirectory();
                                        }
                                        if (EnvironmentPathHooker.externalStorageDirectory == null) {
                                            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
                                        }
                                        return EnvironmentPathHooker.externalStorageDirectory;
                                    }

                                    @Override // java.lang.Runnable
                                    public void run() {
                                        String toastMsg;
                                        // Only read permission is checked here; without it the
                                        // user sees a retry toast and no download happens.
                                        if (!AdCoreUtils.checkPermission(QADUnionPageController.this.mContext, "android.permission.READ_EXTERNAL_STORAGE")) {
                                            toastMsg = "没有存储权限，请授予权限后重试";
                                        } else {
                                            String url = hitTestResultExtra;
                                            String fileName = url.substring(url.lastIndexOf('/') + 1, hitTestResultExtra.length());
                                            String filePath = getExternalStorageDirectoryHooked().getPath() + File.separator + "DCIM" + File.separator + fileName;
                                            QAdLog.d("QADUnionPageController", "onLongClick, filePath: " + filePath);
                                            // The result code is mapped to a toast: 1 is reported
                                            // as success, -1 as the image already existing, and
                                            // any other value as failure.
                                            int saveImage = AdCoreUtils.imageUrlToFile(hitTestResultExtra, filePath);
                                            if (saveImage == 1) {
                                                toastMsg = "图片保存成功";
                                            } else {
                                                toastMsg = saveImage == -1 ? "图片已经存在" : "图片保存失败";
                                            }
                                        }
                                        final String message = toastMsg;
                                        // Toasts must be shown from the main thread, so the
                                        // message is posted there. The application context keeps
                                        // the toast valid even if the page Activity has gone.
                                        AdCoreUtils.runOnUiThread(new Runnable() {
                                            @Override // java.lang.Runnable
                                            public void run() {
                                                Toast.makeText(QADUtilsConfig.getAppContext(), message, 1).show();
                                            }
                                        }, 0L);
                                    }
                                });
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override // android.content.DialogInterface.OnClickListener
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        showAlertDialog(builder);
                    }
                }
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs after the prompt is shown.
                EventCollector.getInstance().onViewLongClicked(view);
                return false;
            }

            @HookCaller("show")
            @HookClass(scope = Scope.SELF, value = "android.app.AlertDialog$Builder")
            @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
            public AlertDialog showAlertDialog(AlertDialog.Builder builder) {
                Log.d("CommonWeaver", "hookAlertDialog$Builder show");
                try {
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return dialog;
                } catch (Exception e) {
                    SimpleTracer.throwOrTrace("CommonWeaver", "AlertDialog$Builder.show", "", e);
                    return null;
                }
            }
        });
    }

    /**
     * Each marker is appended only when absent, so repeated loadUrl calls do not duplicate it. For
     * example, "UA-base" becomes "UA-base QQLiveBrowser/<version> TadChid/<chid> AppVersion/<app
     * version>".
     */
    private void injectUA() {
        AdWebViewWrapper adWebViewWrapper = this.mWebViewWrapper;
        if (adWebViewWrapper == null) {
            return;
        }
        try {
            String userAgentString = adWebViewWrapper.getUserAgentString();
            if (!userAgentString.contains(UA_QQLIVEBROWSER)) {
                userAgentString = userAgentString + " QQLiveBrowser/" + this.mServiceHandler.getVersionName();
            }
            if (!userAgentString.contains(UA_TADCHID)) {
                userAgentString = userAgentString + " TadChid/" + AdCoreSetting.getChid();
            }
            if (!userAgentString.contains(UA_APPVERSION)) {
                String appVersionName = QAdBuildInfoUtil.getAppVersionName();
                // An empty app version is skipped rather than appended as a bare marker, so a
                // later call can still add it.
                if (!TextUtils.isEmpty(appVersionName)) {
                    userAgentString = userAgentString + " AppVersion/" + appVersionName;
                }
            }
            this.mWebViewWrapper.setUserAgentString(userAgentString);
            QAdLog.d(TAG, "UnionLandingPage UserAgent:" + this.mWebViewWrapper.getUserAgentString());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    /**
     * Valid means non-null with both a non-empty URL and a non-empty title.
     */
    private boolean validateShareInfo(AdShareInfo adShareInfo) {
        return (adShareInfo == null || TextUtils.isEmpty(adShareInfo.getUrl()) || TextUtils.isEmpty(adShareInfo.getTitle())) ? false : true;
    }

    public void injectWebChromeClient(WebChromeClient webChromeClient) {
        // A client that is already a union client is not wrapped again, which stops a union client
        // from nesting inside another one.
        if (!this.mEnableUnionLandingPage || this.mWebViewWrapper == null || (webChromeClient instanceof QADAdCoreUnionWebChromeClient)) {
            return;
        }
        QADAdCoreBaseWebChromeClient unionChromeClient = new QADAdCoreUnionWebChromeClient(this.mJsCallJava, this.mReporter);
        unionChromeClient.setExternClient(webChromeClient);
        this.mWebViewWrapper.setWebChromeClient(unionChromeClient);
    }

    public void injectWebViewClient(WebViewClient webViewClient) {
        if (!this.mEnableUnionLandingPage || this.mWebViewWrapper == null || (webViewClient instanceof QADAdCoreUnionWebViewClient)) {
            return;
        }
        // mNeedShareInfo is copied into the client when it is built, so setNeedShareInfo or
        // setAdShareInfo must run before this call to take effect.
        QADAdCoreBaseWebViewClient unionViewClient = new QADAdCoreUnionWebViewClient(this.mContext, this.mJsBridge, this.mNeedShareInfo, this.mReporter, this.mWebViewWrapper);
        unionViewClient.setExternWebViewClient(webViewClient);
        this.mWebViewWrapper.setWebViewClient(unionViewClient);
    }

    /**
     * The bridge handler starts the load before the user agent is set, and the reporter records
     * the URL for later page events.
     */
    public void loadUrl(String url) {
        if (!this.mEnableUnionLandingPage) {
            return;
        }
        this.mJsBridgeHandler.loadWebView(url);
        this.mReporter.setWebUrl(url);
        injectUA();
        injectSavePageImage();
    }

    /**
     * Tears down the bridge and sends the exit report; both steps are skipped when the landing
     * page was disabled and the fields are null.
     */
    public void onActivityDestroy() {
        QADJsBridge jsBridge = this.mJsBridge;
        if (jsBridge != null) {
            jsBridge.destory();
        }
        QADUnionReporter reporter = this.mReporter;
        if (reporter != null) {
            reporter.onWebPageExit();
        }
    }

    /**
     * Relays the pause to the bridge and to whichever union Chrome client was injected with a data
     * handler.
     */
    public void onActivityPause() {
        QADJsBridge jsBridge = this.mJsBridge;
        if (jsBridge != null) {
            jsBridge.fireApplicationBecomeActive();
        }
        QADUnionMqttChromeClient mqttChromeClient = this.mAdMqttWebViewClient;
        if (mqttChromeClient != null) {
            mqttChromeClient.onActivityPause();
        }
        QADUnionSystemChromeClient systemChromeClient = this.mAdSysWebViewClient;
        if (systemChromeClient != null) {
            systemChromeClient.onActivityPause();
        }
    }

    public void onActivityResume() {
        // Records the time of resume before relaying it to the bridge and to any injected union
        // Chrome client.
        this.mUserStateTime = System.currentTimeMillis();
        QADJsBridge jsBridge = this.mJsBridge;
        if (jsBridge != null) {
            jsBridge.fireApplicationResignActive();
        }
        QADUnionMqttChromeClient mqttChromeClient = this.mAdMqttWebViewClient;
        if (mqttChromeClient != null) {
            mqttChromeClient.onActivityResume();
        }
        QADUnionSystemChromeClient systemChromeClient = this.mAdSysWebViewClient;
        if (systemChromeClient != null) {
            systemChromeClient.onActivityResume();
        }
    }

    /**
     * The data is always stored, but it is only forwarded to the bridge handler when the landing
     * page is enabled, since the handler is null otherwise.
     */
    public void setAdReportData(AdReportData adReportData) {
        this.mAdReportData = adReportData;
        if (this.mEnableUnionLandingPage) {
            this.mJsBridgeHandler.setAdReportData(this.mAdReportData);
        }
    }

    public void setAdShareInfo(AdShareInfo adShareInfo) {
        if (validateShareInfo(adShareInfo)) {
            return;
        }
        setNeedShareInfo(true);
    }

    @Deprecated
    public void setData(Intent intent) {
        // Reads the landing page extras from the Intent, rebuilds the report data, and passes it
        // to both the reporter and the bridge handler. The share info extra is handled last
        // through setAdShareInfo.
        if (intent == null || !this.mEnableUnionLandingPage) {
            return;
        }
        String oid = intent.getStringExtra("landing_page_oid");
        String soid = intent.getStringExtra("landing_page_soid");
        String adReportKey = intent.getStringExtra("landing_page_adReportKey");
        String adReportParams = intent.getStringExtra("landing_page_adReportParams");
        this.mIsFromSplash = intent.getBooleanExtra("is_from_splash", false);
        this.mAdReportData = new AdReportData(oid, soid, adReportKey, adReportParams);
        this.mReporter.setAdReportData(this.mAdReportData);
        this.mJsBridgeHandler.setIsFromSplash(this.mIsFromSplash);
        this.mJsBridgeHandler.setAdReportData(this.mAdReportData);
        setAdShareInfo((AdShareInfo) intent.getSerializableExtra("share_info"));
    }

    public void setFromSplash(boolean isFromSplash) {
        this.mIsFromSplash = isFromSplash;
        if (this.mEnableUnionLandingPage) {
            this.mJsBridgeHandler.setIsFromSplash(isFromSplash);
        }
    }

    /**
     * Read only by injectSavePageImage, so this must be set before loadUrl to change whether the
     * save prompt is installed.
     */
    public void setIsNeedInjectSaveImg(boolean isNeedInjectSaveImg) {
        this.mIsNeedInjectSaveImg = isNeedInjectSaveImg;
    }

    public void setNeedShareInfo(boolean needShareInfo) {
        this.mNeedShareInfo = needShareInfo;
    }

    /**
     * Safe to call when disabled, since a null bridge handler makes it do nothing.
     */
    public void setPageListener(QADUnionPageListener listener) {
        QADUnionJsBridgeHandler jsBridgeHandler = this.mJsBridgeHandler;
        if (jsBridgeHandler != null) {
            jsBridgeHandler.setPageListener(listener);
        }
    }

    public void setPageView(View view) {
        QADUnionReporter reporter = this.mReporter;
        if (reporter != null) {
            reporter.setPageView(view);
        }
    }

    /**
     * Updates the data handler of any union Chrome client built with one; clients built without
     * one are not affected.
     */
    public void updateDataHandler(IQADSpaJsApiDataHandler dataHandler) {
        QADUnionMqttChromeClient mqttChromeClient = this.mAdMqttWebViewClient;
        if (mqttChromeClient != null) {
            mqttChromeClient.updateDataHandler(dataHandler);
        }
        QADUnionSystemChromeClient systemChromeClient = this.mAdSysWebViewClient;
        if (systemChromeClient != null) {
            systemChromeClient.updateDataHandler(dataHandler);
        }
    }

    @Deprecated
    public void setData(AdSplitPageParams adSplitPageParams) {
        // Rebuilds the report data from the split-page parameters and gives it to the reporter
        // only, not to the bridge handler.
        if (adSplitPageParams == null || !this.mEnableUnionLandingPage) {
            return;
        }
        this.mAdReportData = new AdReportData(adSplitPageParams.getSoid(), adSplitPageParams.getOid(), adSplitPageParams.getAdReportKey(), adSplitPageParams.getAdReportParams());
        this.mReporter.setAdReportData(this.mAdReportData);
    }

    /**
     * Stores the new client so lifecycle calls and updateDataHandler can reach it, replacing any
     * earlier client of this type.
     */
    public void injectWebChromeClient(WebChromeClient webChromeClient, IQADSpaJsApiDataHandler dataHandler) {
        if (!this.mEnableUnionLandingPage || this.mWebViewWrapper == null || (webChromeClient instanceof QADAdCoreUnionWebChromeClient)) {
            return;
        }
        this.mAdSysWebViewClient = new QADUnionSystemChromeClient(this.mJsCallJava, dataHandler, this.mReporter);
        this.mAdSysWebViewClient.setExternClient(webChromeClient);
        this.mWebViewWrapper.setWebChromeClient(this.mAdSysWebViewClient);
    }

    /**
     * Same wrapping as the platform overload but for smtt clients; the share flag is likewise
     * fixed when this client is built.
     */
    public void injectWebViewClient(com.tencent.smtt.sdk.WebViewClient webViewClient) {
        if (!this.mEnableUnionLandingPage || this.mWebViewWrapper == null || (webViewClient instanceof QADAppUnionWebViewClient)) {
            return;
        }
        QADAppBaseWebViewClient unionViewClient = new QADAppUnionWebViewClient(this.mContext, this.mJsBridge, this.mNeedShareInfo, this.mReporter, this.mWebViewWrapper);
        unionViewClient.setExternWebViewClient(webViewClient);
        this.mWebViewWrapper.setWebViewClient(unionViewClient);
    }

    public void injectWebChromeClient(com.tencent.smtt.sdk.WebChromeClient webChromeClient) {
        if (!this.mEnableUnionLandingPage || this.mWebViewWrapper == null || (webChromeClient instanceof QADAppUnionWebChromeClient)) {
            return;
        }
        QADAppBaseWebChromeClient unionChromeClient = new QADAppUnionWebChromeClient(this.mJsCallJava, this.mReporter);
        unionChromeClient.setExternClient(webChromeClient);
        this.mWebViewWrapper.setWebChromeClient(unionChromeClient);
    }

    /**
     * Keeps the MQTT Chrome client in a field so later lifecycle and data-handler calls reach it;
     * a client that is already a union client is not wrapped again.
     */
    public void injectWebChromeClient(com.tencent.smtt.sdk.WebChromeClient webChromeClient, IQADSpaJsApiDataHandler dataHandler) {
        if (!this.mEnableUnionLandingPage || this.mWebViewWrapper == null || (webChromeClient instanceof QADAppUnionWebChromeClient)) {
            return;
        }
        this.mAdMqttWebViewClient = new QADUnionMqttChromeClient(this.mJsCallJava, dataHandler, this.mReporter);
        this.mAdMqttWebViewClient.setExternClient(webChromeClient);
        this.mWebViewWrapper.setWebChromeClient(this.mAdMqttWebViewClient);
    }
}
