/*
 * Hosts an ad landing page in an H5 web view and reports how the page loads and how long the user
 * stays. onCreate reads the intent extras through initParam, then findWebview wires touch and
 * scroll listeners, the union-page controller and the resource-interception domains. loadUrl then
 * hands the URL to both the controller and the web view. As the page loads, the lifecycle listener
 * records start and finish times and collects browser paint and load metrics into
 * profileReportData, which onDestroy fills with preload statistics. The userHasOp flag is shared:
 * touch and scroll set it, it cancels the optional auto-close countdown, and it decides whether an
 * escape event is reported on destroy.
 */
package com.tencent.submarine.business.webview.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.landpage.IQAdLangPageProvider;
import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.profile.ProfileReportData;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMapping;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.union.QADUnionPageController;
import com.tencent.qqlive.qadcore.union.QADUnionPageListener;
import com.tencent.qqlive.qadcore.union.QADUnionWebViewWrapper;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadreport.util.VrReportHelper;
import com.tencent.qqlive.qadreport.webpage.CommonWebPageEventHandler;
import com.tencent.qqlive.qadreport.webpage.IWebPageVrReportEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRemarktingUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.OnScrollYChangedListener;
import com.tencent.submarine.basic.webview.OnWebInterceptRequest;
import com.tencent.submarine.basic.webview.webclient.callback.WebViewClientCallback;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.base.H5BaseActivity;
import com.tencent.submarine.business.webview.base.H5BaseView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Landing-page activity that also acts as the ad SDK's page provider, exposing whether the user
 * has interacted and the ad identifiers it received through the intent.
 */
public class AdLandPageH5Activity extends H5BaseActivity implements IQAdLangPageProvider {
    private static final String TAG = "AdLandPageH5Activity";
    public static final String URL = "url";
    public static final String FROM = "from";
    public static final String EFFECT_REPORT = "effect_report";
    public static final String AD_ID = "adId";
    public static final String AD_POS = "adPos";
    public static final String AD_RP_KEY = "adReportKey";
    public static final String AD_RP_PARAMS = "adReportParams";
    public static final String AD_USE_WEBAPP = "adUseWebApp";
    public static final String AD_HIT_WEBAPP = "adHitWebApp";
    public static final String VR_REPORT_INFO = "vrReportInfo";
    public static final String QADLANDPAGE_ESCAPE = "QAdLandPageEscape";
    public static final String QADLANDPAGE_PAUSE = "QAdLandPagePause";
    public static final String AD_PAGE_TIME = "adPageTime";
    public static final String AD_CLICK_ID =  "clickId";
    public static final String AD_ORDER_DOWNLOAD_ITEM = "ad_order_download_item";
    public static final int DEFAULT_SHARE_TYPE = -1;
    /**
     * Interval in milliseconds between countdown ticks, so each tick removes one second from
     * mCurrentCountDownTime.
     */
    private static final int COUNTDOWN_DELAY = 1000;

    /**
     * Set in onCreate; onDestroy subtracts the profile preload start time from it to get
     * preloadToOpenLandingDuration.
     */
    private long startTime;
    /**
     * Stays 0 until onPageFinished runs, and onDestroy treats 0 as "never finished" and reports
     * loadCost and stayDuration as "0".
     */
    private long finishTime;
    /**
     * Set in onPageStarted; onPageFinished and onDestroy subtract it from finishTime to get the
     * page load cost.
     */
    private long mLoadingTimeMillis = 0;
    /**
     * Equal to startTime; onDestroy measures the escape duration from it when the user never
     * touched or scrolled.
     */
    private long mEscapeTime = 0;
    /**
     * Refreshed in every onResume so that onPause can report how long this visible stretch lasted.
     */
    private long mUserStateTime = 0;
    private int from;
    private boolean isFromSplash = false;
    /**
     * Set by the touch and scroll listeners and never reset, so one interaction suppresses the
     * escape report for the rest of the activity's life.
     */
    private boolean userHasOp = false;
    /**
     * useWebApp enables lookup of requests in the local web app file list; hitWebApp records
     * whether any request was actually served from it and is reported with every event.
     */
    private boolean useWebApp = false;
    private boolean hitWebApp = false;
    private boolean enableProfile = false;
    /**
     * Accumulates page cost, paint and load timings and preload counters across the page's life,
     * filled in piece by piece from several callbacks.
     */
    private ProfileReportData profileReportData = new ProfileReportData();
    private String creativeId = "";
    private String profileKey;

    private String adId;
    private String adPos;
    private String adReportKey;
    private String adReportParams;
    private AdReport adEffectReport;
    private String adClickId;
    /**
     * Read from the intent with a default of 2; notifyPageReady skips all share handling when it
     * is 2.
     */
    private int webViewType;

    /**
     * Replaced wholesale by initPreloadDomainWhitelist with either the server-configured list or
     * the fallback list.
     */
    private List<String> interceptedDomains = new ArrayList<>();
    private static final List<String> FALLBACK_INTERCEPTED_DOMAINS = Arrays.asList("gdt.qq.com", "gtimg.cn", "fbcontent.cn");
    /**
     * Built once at construction from file extensions to MIME types and only read afterwards by
     * getMimeType.
     */
    private final Map<String, String> interceptedMimeTypeMap = createInterceptedMimeTypeMap();
    private QADUnionPageController mQADUnionPageController;

    private boolean mCanAutoClose;
    /**
     * Seconds left before auto-close; initParam only enables auto-close when this starts at 2 or
     * more.
     */
    private int mCurrentCountDownTime;
    private String mAutoCloseTip;
    private TextView mCountDownView;
    /**
     * True while a tick is scheduled; startCountdown and stopCountdown use it to avoid
     * double-posting or removing a tick that was never posted.
     */
    private boolean mHasStartCountdown = false;

    /**
     * Each tick decrements the remaining seconds, reschedules itself while the count is still
     * non-negative and the countdown is running, and then updates the label, which finishes the
     * activity once the count is no longer positive.
     */
    private Runnable mCountdownTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if(!mCanAutoClose || mCountDownView == null){
                return;
            }
            // Example with 3 seconds: ticks at 1 s, 2 s and 3 s bring the count to 2, 1 and 0, and
            // the update at 0 calls finish.
            mCurrentCountDownTime--;
            if(mCurrentCountDownTime >= 0 && mHasStartCountdown){
                HandlerUtils.postDelayed(mCountdownTimeRunnable, COUNTDOWN_DELAY);
            }
            updateCountDownView(mCurrentCountDownTime);
        }
    };

    /**
     * Receives page start, progress, error, refresh and exit events so that page-level reporting
     * can follow the web view's lifecycle.
     */
    private IWebPageVrReportEventHandler vrReportEventHandler = new CommonWebPageEventHandler();

    /**
     * MTT 使用接口 OnWebInterceptRequest，返回的是 WebResourceResponse
     * SYS 使用接口 OnWebInterceptRequest，返回的是 WebResourceResponse
     */
    private OnWebInterceptRequest mListener = new OnWebInterceptRequest() {
        // Resolves a system-engine request in two stages: a file from the local web app list when
        // enabled, otherwise a response built from the preloaded profile; null lets the web view
        // fetch the resource normally.
        @Override
        public WebResourceResponse onWebInterceptRequest(WebResourceRequest request) {
            // 通过filelist.json文件动态获取需预加载的资源，如果url包含这些文件名，则进行拦截
            Uri first = null;
            // WebResourceRequest.getUrl exists only from Lollipop on, so older devices always fall
            // through to a normal network load.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                first = request.getUrl();
            }

            if (first == null) {
                return null;
            }

            // 1. 是否使用 Web App
            // 2. 是否使用 Profile
            if (useWebApp) {
                // 加载 web app 资源
                ArrayList<String> fileList = getWebAppFileList();
                // A missing or empty filelist.json means nothing can be served locally, so the
                // request is left to the network and the profile lookup is skipped as well.
                if (fileList == null || fileList.size() == 0) {
                    return null;
                }
                // The first listed file name that appears anywhere in the URL selects the local
                // file, and hitWebApp is set so reports show the web app was used.
                String file = requestInWebApp(first, fileList);
                if (file != null) {
                    QQLiveLog.i(TAG, "load sys webapp path = " + file);
                    hitWebApp = true;
                    return getSysWebAppResource(file);
                }
            }

            // 使用 Profile 数据，拦截请求
            Object response =
                    enableProfile ? ProfileManager
                            .makeWebResponseFromProfile(first.toString(), true, profileKey, profileReportData)
                            : null;

            // The profile manager returns a plain Object, so the instanceof check keeps only
            // system-engine responses; the true argument asks for the system response type.
            return response instanceof WebResourceResponse ? (WebResourceResponse) response : null;
        }

        @Override
        public boolean shouldIntercept(Uri url) {
            // Pre-filter that decides whether the intercept callback runs at all: with a profile
            // every URL goes through, otherwise only URLs matching the intercepted domains do.
            if(enableProfile){
                // 有 profile，直接 intercept 到 onWebInterceptRequest 判断
                return true;
            }else {
                // 这里做判断给 x5 先过滤一遍，如果需要拦截，回调 onWebInterceptRequest 将 Web 资源替换为 Profile 的
                String urlStr = url.toString();
                QQLiveLog.i(TAG, "onWebInterceptRequest url = " + urlStr);
                return shouldInterceptRequest(urlStr);
            }
        }

        // Same two-stage lookup as the system variant but producing the alternate engine's
        // response type, which is why false is passed to the profile manager here.
        @Override
        public com.tencent.smtt.export.external.interfaces.WebResourceResponse onWebInterceptRequest
                (com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
            com.tencent.smtt.export.external.interfaces.WebResourceResponse response = null;

            // Mtt 使用 Web App
            if (useWebApp) {
                // 加载 web app 资源
                ArrayList<String> fileList = getWebAppFileList();
                if (fileList == null || fileList.size() == 0) {
                    return null;
                }

                String file = requestInWebApp(request.getUrl(), fileList);
                if (file != null) {
                    QQLiveLog.i(TAG, "load webapp path = " + file);
                    hitWebApp = true;
                    return getMttWebAppResource(file);
                }
            }

            // 使用 Profile 数据，拦截请求
            Object profileRes = enableProfile ?
                    ProfileManager.makeWebResponseFromProfile(request.getUrl().toString(), false, profileKey, profileReportData)
                    : null;

            // Anything other than the alternate engine's response type, including null, leaves
            // response null so the request loads normally.
            if (profileRes instanceof com.tencent.smtt.export.external.interfaces.WebResourceResponse) {
                response = (com.tencent.smtt.export.external.interfaces.WebResourceResponse) profileRes;
            }
            return response;
        }
    };

    /**
     * Any touch counts as user interaction; returning false lets the web view still receive and
     * handle the event.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            userHasOp = true;
            mayBeStopCountDown();
            return false;
        }
    };

    /**
     * Scrolling counts as interaction in the same way as touching, marking the user as active and
     * cancelling auto-close.
     */
    private OnScrollYChangedListener mOnScrollYChangedListener = new OnScrollYChangedListener() {
        @Override
        public void onScrollYChanged(int dy) {
            userHasOp = true;
            mayBeStopCountDown();
        }
    };

    /**
     * Called once the union page's JS bridge is ready; builds share info only when the page
     * declares a share type above the default of -1.
     */
    private QADUnionPageListener mPageListener = new QADUnionPageListener() {

        @Override
        public void notifyPageReady(QADJsBridge jsBridge, AdWebViewWrapper adWebViewWrapper) {
            if (jsBridge == null) {
                return;
            }

            // With the intent's default web view type of 2 the page gets no share handling.
            if (webViewType == 2) {
                return;
            }

            int shareType = jsBridge.getShareType();
            QAdLog.d(TAG, "notifyPageReady, shareType: " + shareType);
            // shareType -1 matches DEFAULT_SHARE_TYPE and means the page offers no sharing, so
            // share info is only built for 0 and above.
            if (shareType > -1) {
                AdShareInfo shareInfo = AdShareInfoHelper.getShareInfo(jsBridge, h5View.getWebViewTitle(), adWebViewWrapper);
                validateShareInfo(shareInfo);
            }
        }
    };

    /**
     * Left empty; onResume requests the orientation through UIUtils instead.
     */
    @Override
    public void setScreenOrientation() {
    }

    /**
     * Keys are matched as file-name suffixes by getMimeType; both .jpeg and .jpg map to image/jpeg
     * so their order never matters.
     */
    private Map<String, String> createInterceptedMimeTypeMap() {
        Map<String, String> map = new HashMap<>();
        map.put(".js", "application/javascript");
        map.put(".css", "text/css");
        map.put(".gif", "image/gif");
        map.put(".png", "image/png");
        map.put(".jpeg", "image/jpeg");
        map.put(".jpg", "image/jpeg");
        return map;
    }

    /**
     * Collects the ad identifiers sent with every reported event, leaving out any that are null,
     * while the two web app flags are always present as "true" or "false".
     */
    private Map<String, String> getCoreReportParams() {
        HashMap<String, String> params = new HashMap<>();
        if (getAdId() != null) {
            params.put(AD_ID, getAdId());
        }

        if (getAdPos() != null) {
            params.put(AD_POS, getAdPos());
        }

        if (getAdReportKey() != null) {
            params.put(AD_RP_KEY, getAdReportKey());
        }

        if (getAdReportParams() != null) {
            params.put(AD_RP_PARAMS, getAdReportParams());
        }

        if (getAdClickId() != null) {
            params.put(AD_CLICK_ID, getAdClickId());
        }

        params.put(AD_USE_WEBAPP, String.valueOf(useWebApp));
        params.put(AD_HIT_WEBAPP, String.valueOf(hitWebApp));
        return params;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPos() {
        return adPos;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    /**
     * Lets the ad SDK tell whether the user touched or scrolled the page; the value only ever goes
     * from false to true.
     */
    @Override
    public boolean isUserOperated() {
        return userHasOp;
    }


    public AdReport getAdEffectReport() {
        return adEffectReport;
    }

    public int getFrom() {
        return from;
    }

    /**
     * Returns the cached click id, or lazily reads it from the page URL's qz_gdt query parameter
     * the first time it is empty and a URL exists.
     */
    public String getAdClickId() {
        if (!TextUtils.isEmpty(adClickId) || mUrl == null) {
            return adClickId;
        }
        Uri uri = Uri.parse(mUrl);
        if (uri == null) {
            return adClickId;
        }

        try {
            // clickid 跟在 url 中，参数名为 qz_gdt
            if (uri.isHierarchical()) {
                // Caches the parameter, which may still be null when the URL lacks it, so a
                // missing id is looked up again on the next call.
                adClickId = uri.getQueryParameter("qz_gdt");
                return adClickId;
            }

            return adClickId;
        } catch (Exception e) {
            QAdLog.w(TAG, "getAdClickId error, msg=" + e.getLocalizedMessage());
        }

        return adClickId;
    }

    /**
     * Adds the duration under adPageTime to the core ad parameters and sends them as a user event.
     */
    private void reportEvent(String eventId, long time) {
        QQLiveLog.i(TAG, "Event = " + eventId + " time = " + time);
        HashMap<String, String> params = new HashMap<>();
        params.put(AD_PAGE_TIME, Long.toString(time));
        params.putAll(getCoreReportParams());
        VideoReportUtils.reportUserEvent(eventId, params);
    }

    /**
     * Only acts while auto-close is enabled and its label is showing, so repeated touches after
     * the first are ignored.
     */
    private void mayBeStopCountDown(){
        if(!mCanAutoClose || mCountDownView == null || mCountDownView.getVisibility() != View.VISIBLE){
            return;
        }
        hideCountdown();
        // Clearing mCanAutoClose turns auto-close off for good, because startCountdown in a later
        // onResume checks it and returns.
        mCanAutoClose = false;
        stopCountdown();
    }

    /**
     * H5 页面生命周期回调，统计加载耗时与性能数据
     */
    public class AdLandH5LifeCycleListener extends H5BaseActivityLifeCycleListener {

        public AdLandH5LifeCycleListener(@NonNull H5BaseView h5View, @NonNull Context activityContext) {
            super(h5View, activityContext);
        }

        /**
         * Records when the page finished and the load cost, then asks the page for its paint and
         * load timing through JavaScript; both results arrive asynchronously and fill
         * profileReportData later.
         */
        @Override
        public void onPageFinished(WebAppPageResult pageResult) {
            super.onPageFinished(pageResult);
            if (pageResult != null) {
                QQLiveLog.i(TAG, "onPageFinished:" + pageResult.getRequestUrl());
            }

            // load 结束时间统计
            finishTime = System.currentTimeMillis();
            // Example: started at 1000 ms and finished at 1800 ms gives a page cost of 800 ms.
            long loadCost = finishTime - mLoadingTimeMillis;
            profileReportData.setPageCost(loadCost);

            // 获取性能数据
            CustomWebView webView = AdLandPageH5Activity.this.h5View.getCustomWebView();
            // Without a web view the timing scripts cannot run, so only the page cost is recorded.
            if (webView == null) {
                return;
            }

            // first content paint
            String fcpJsStr = "(function getFirstContentfulPaintTiming() {\n\n" +
                    "let fcp = null;\n\n" +
                    "if (window.performance) {\n\n" +
                    "let performance = window.performance;\n\n" +
                    "let performanceEntries = performance.getEntriesByType(\"paint\");\n\n" +
                    "performanceEntries.forEach(performanceEntry => {\n\n" +
                    "if (performanceEntry.name === \"first-contentful-paint\") {\n\n" +
                    "fcp = performanceEntry.startTime;\n\n" +
                    "}\n\n" +
                    "});\n\n" +
                    "} else {\n\n" +
                    "console.log(\"Performance entry isn't supported.\");\n\n" +
                    "}\n\n" +
                    "return fcp;\n\n" +
                    "})();";
            // Two callbacks are passed, one typed for the system engine and one for the alternate
            // engine; either receives the script result as a string, the literal "null" when no
            // first-contentful-paint entry exists.
            webView.evaluateJavascript(fcpJsStr, new ValueCallback<String>(){

                @Override
                public void onReceiveValue(String value) {
                    QQLiveLog.i(TAG, "onPageFinished[sys] fcp result:" + value);
                    profileReportData.setFcp(value);
                }
            }, new com.tencent.smtt.sdk.ValueCallback<String>(){

                @Override
                public void onReceiveValue(String s) {
                    QQLiveLog.i(TAG, "onPageFinished[x5] fcp result:" + s);
                    profileReportData.setFcp(s);
                }
            });

            // load end
            String loadEndJsStr = "(function getLoadEndTime() {\n\n" +
                    "let pageLoadTime = null;\n\n" +
                    "if (window.performance) {\n\n" +
                    "let performance = window.performance;\n\n" +
                    "let duration = (performance.timing.loadEventEnd - performance.timing.navigationStart);\n\n" +
                    "return duration >=0 ? duration : null;\n\n" +
                    "} else {\n\n" +
                    "console.log(\"Performance timing isn't supported.\");\n\n" +
                    "}\n\n" +
                    "return pageLoadTime;\n\n" +
                    "})();";
            // The script returns loadEventEnd minus navigationStart in milliseconds, or null when
            // that difference is negative.
            webView.evaluateJavascript(loadEndJsStr, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    QQLiveLog.i(TAG, "onPageFinished[sys] load end result:" + value);
                    profileReportData.setLoadEventEnd(value);
                }
            }, new com.tencent.smtt.sdk.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    QQLiveLog.i(TAG, "onPageFinished[x5] load end result:" + value);
                    profileReportData.setLoadEventEnd(value);
                }
            });
        }

        @Override
        public void onPageLoadProgress(Message msg) {
            super.onPageLoadProgress(msg);
            //传给上报组件
            if (null != vrReportEventHandler) {
                // arg1 of the progress message carries the load progress value passed on to the
                // report handler.
                vrReportEventHandler.onWebPageProgress(msg.arg1);
            }
        }

        @Override
        public void onPageStarted(Message msg) {
            // Besides notifying the report handler, page start switches the window to immersive
            // full screen and starts the load timer that onPageFinished reads.
            super.onPageStarted(msg);

            //传给上报组件
            if (null != vrReportEventHandler) {
                vrReportEventHandler.onWebPageLoadStart();
            }

            // 进入沉浸式
            Window window = AdLandPageH5Activity.this.getWindow();
            if (window != null && window.getDecorView() != null) {
                UIUtils.fullScreenImmersive(window.getDecorView());
            }
            QQLiveLog.i(TAG, "onPageStarted:" + String.valueOf(msg == null ? "" : msg.obj));
            // Reset on every page start, so a redirect or reload restarts the load-cost
            // measurement.
            mLoadingTimeMillis = System.currentTimeMillis();
        }

        @Override
        public void onReceiveError(WebAppPageResult wv) {
            // Forwards the page's error code to the report handler only when an error result is
            // present.
            super.onReceiveError(wv);
            //传给上报组件
            if (null != vrReportEventHandler && wv != null) {
                vrReportEventHandler.onWebPageLoadError(wv.getErrorCode());
            }
            QQLiveLog.i(TAG, "onReceiveError");
        }
    }

    /**
     * Supplies this class's listener so the base activity delivers page start, progress, finish
     * and error callbacks here.
     */
    @Override
    public H5BaseActivityLifeCycleListener getH5LifeCycleListener() {
        return new AdLandH5LifeCycleListener(h5View, this);
    }

    /**
     * Any non-empty URL is accepted; null or empty returns false.
     */
    @Override
    public boolean isTrustedUrl(String url) {
        // 广告不做url白名单控制
        return !TextUtils.isEmpty(url);
    }

    /**
     * 是否拦截的逻辑：url 包含任一可拦截域名即拦截
     */
    private boolean shouldInterceptRequest(String url) {
        boolean intercepted = false;
        if (url != null) {
            for (String interceptedDomain : interceptedDomains) {
                if (url.contains(interceptedDomain)) {
                    intercepted = true;
                }
            }
        }
        return intercepted;
    }

    /**
     * 初始化上报所需的VR参数
     */
    private void initVrReport() {
        // Passes the referring element from the launching page's report info to this page's report
        // parameters; nothing is set when the extra is absent.
        Intent requestIntent = getIntent();
        if (requestIntent == null) {
            return;
        }

        VideoReportInfo reportInfo = (VideoReportInfo) getIntent().getSerializableExtra(VR_REPORT_INFO);
        if (null != reportInfo && null != reportInfo.getReportInfoWithoutCurPg()) {
            Map<String, Object> map = new HashMap<>(1);
            map.put("ref_ele", reportInfo.getReportInfoWithoutCurPg());
            QAdVideoReportUtils.setVrPageParams(this, map);
        }
    }

    /**
     * Builds the report JSON for the JS bridge from this view's report parameters, returning "{}"
     * when there are none.
     */
    private String getVrReportStr() {
        Map<String, Object> paramsMap = QAdVideoReportUtils.paramsForView(h5View);
        if (Utils.isEmpty(paramsMap)) {
            return "{}";
        }

        boolean paramsMapModified = false;
        Object curPageParams = paramsMap.get("cur_pg");
        if (curPageParams instanceof Map) {
            // When cur_pg holds a ref_pg map it is copied up to the top level so the page sees its
            // referrer directly.
            Object refPage = ((Map) curPageParams).get("ref_pg");
            if (refPage instanceof Map) {
                paramsMap.put("ref_pg", refPage);
                paramsMapModified = true;
            }

            // ref_ele is copied only together with ref_pg, even if its value is null.
            Object refEle = ((Map) curPageParams).get("ref_ele");
            if (paramsMapModified){
                paramsMap.put("ref_ele", refEle);
            }
        }

        return VrReportHelper.reportInfoToJson(paramsMap);
    }

    /**
     * 加载 Web App 的 filelist.json 列表数据
     */
    private ArrayList<String> getWebAppFileList() {
        // Reads the whole filelist.json into memory and parses it; returns null when the file is
        // missing or reading fails, and may return an empty list.
        ArrayList<String> fileList = null;
        FileInputStream fis = null;
        ByteArrayOutputStream os = null;

        File file = getWebAppIndex();
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int readLen;
                os = new ByteArrayOutputStream();
                while ((readLen = fis.read(buffer)) != -1) {
                    os.write(buffer, 0, readLen);
                }
                // ByteArrayOutputStream.toString decodes with the platform default charset.
                fileList = paserFileList(os.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return fileList;
    }

    /**
     * Expects a JSON object such as {"filelist":["main.js","app.css"]}; an empty string yields
     * null, and a parse error or a missing filelist key yields the empty list.
     */
    private ArrayList<String> paserFileList(String fileStr) {
        if (TextUtils.isEmpty(fileStr)) {
            return null;
        }

        ArrayList<String> fileList = new ArrayList<>();

        try {
            JSONObject jsonObj = new JSONObject(fileStr);
            JSONArray jsonArray = jsonObj.getJSONArray("filelist");
            int fileCount = jsonArray != null ? jsonArray.length() : 0;
            for (int i = 0; i < fileCount; i++) {
                String fileName = jsonArray.getString(i);
                if (fileName != null) {
                    fileList.add(fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileList;
    }

    /**
     * The index file sits directly in the web app directory that getWebAppPath returns.
     */
    private File getWebAppIndex() {
        String webAppDir = getWebAppPath();
        return new File(webAppDir, "filelist.json");
    }

    private String getWebAppPath() {
        // Web App 目录未配置，返回空路径
        return "";
    }

    /**
     * 判断 Url 是不是在 Web App 中，命中时返回对应文件名
     */
    private String requestInWebApp(Uri uri, ArrayList<String> fileList) {
        // Example: with ["main.js"] and the URL ".../static/main.js?v=2", the URL contains
        // "main.js", so that name is returned; the first matching entry wins.
        if (uri == null || fileList == null || fileList.size() == 0) {
            return null;
        }

        int count = fileList.size();
        String url = uri.toString();

        for (int i = 0; i < count; i++) {
            String fileName = fileList.get(i);
            if (fileName != null && url.contains(fileName)) {
                return fileName;
            }
        }
        return null;
    }

    private com.tencent.smtt.export.external.interfaces.WebResourceResponse getMttWebAppResource(String requestPath) {
        FileInputStream fis = null;
        String parentDir = getWebAppPath();
        File file = new File(parentDir, requestPath);
        String mimeType = getMimeType(requestPath);

        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                // The opened stream is handed to the response and not closed here, so the web view
                // owns it; if opening fails the method returns null and the request loads from the
                // network.
                return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(mimeType,
                        "utf-8",
                        fis);
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
            }
        }
        return null;
    }

    /**
     * System-engine counterpart of getMttWebAppResource, resolving the same file under the web app
     * directory and reporting it as UTF-8.
     */
    private WebResourceResponse getSysWebAppResource(String requestPath) {
        FileInputStream fis = null;
        String parentDir = getWebAppPath();
        File file = new File(parentDir, requestPath);
        String mimeType = getMimeType(requestPath);

        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                return new WebResourceResponse(mimeType, "utf-8", fis);
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
            }
        }
        return null;
    }

    /**
     * Every entry is checked and the last matching suffix wins; names without a listed suffix,
     * such as "index.html", keep the default "text/js".
     */
    private String getMimeType(String fileName) {
        String mimeType = "text/js";
        for (Map.Entry<String, String> entry : interceptedMimeTypeMap.entrySet()) {
            if (fileName.endsWith(entry.getKey())) {
                mimeType = entry.getValue();
            }
        }
        QQLiveLog.d(TAG, "intercepted filename and mimeType:" + fileName + "," + mimeType);
        return mimeType;
    }

    /**
     * Finds the H5 view and wires it up: interaction listeners, the union-page controller built
     * from the loading-view config, the report handler, the intercepted domains, SSL error
     * reporting and the user agent.
     */
    @Override
    public void findWebview() {
        h5View = (H5BaseView) findViewById(R.id.h5_view);
        if (h5View == null) {
            return;
        }
        h5View.setScrollYChangedListener(mOnScrollYChangedListener);
        h5View.setWebViewOnTouchListener(mOnTouchListener);
        QAdLoadingViewConfig config = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        // Union landing pages are enabled only when a config exists and turns the flag on.
        boolean enableUnionPage = (config != null) && config.enableUnionLandingPage;
        mQADUnionPageController = new QADUnionPageController(this, new QADUnionWebViewWrapper(h5View.getCustomWebView()),
                enableUnionPage, true, mPageListener, false);
        // The controller reads its own data from the same intent extras the activity was started
        // with.
        mQADUnionPageController.setData(getIntent());

        vrReportEventHandler.setPageView(h5View);

        initPreloadDomainWhitelist();

        h5View.setWebViewClientCallback(new WebViewClientCallback() {
            @Override
            public boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //传给上报组件
                vrReportEventHandler.onWebPageLoadError(
                        null != sslError ? sslError.getPrimaryError() : -1000);
                // SSL errors are only reported; -1000 stands in for the error code when the error
                // object is null.
                return false;
            }

            @Override
            public boolean onReceivedSslError(android.webkit.WebView webView, android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
                //传给上报组件
                vrReportEventHandler.onWebPageLoadError(
                        null != sslError ? sslError.getPrimaryError() : -1000);
                return false;
            }

            @Override
            public boolean shouldInterruptDefOverrideUrlLoad(String s) {
                // Returns true for every URL passed to this hook.
                return true;
            }
        });

        // 将 webview 的 User Agent 设置为空字符串
        initUserAgent();
    }

    /**
     * The server-supplied domain list is used when it has at least one entry; otherwise the three
     * fallback domains are used.
     */
    private void initPreloadDomainWhitelist() {
        //获取服务端可拦截请求的域名，没有的话要使用兜底拦截
        QAdLoadingViewConfig config = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        ArrayList<String> downloadDomainWhiteList =
                config != null ? config.landingPagePreloadDomainWhiteList : null;
        if (downloadDomainWhiteList != null && downloadDomainWhiteList.size() > 0) {
            this.interceptedDomains = downloadDomainWhiteList;
        } else {
            this.interceptedDomains = FALLBACK_INTERCEPTED_DOMAINS;
        }
        QQLiveLog.d(TAG, "init intercepted domains:" + this.interceptedDomains);
    }

    /**
     * Skipped when the web view or its settings are not available.
     */
    private void initUserAgent() {
        if (h5View.getCustomWebView() != null && h5View.getCustomWebView().getSettings() != null) {
            h5View.getCustomWebView().getSettings().setUserAgentString("");
        }
    }

    /**
     * Share info counts as usable only when both its URL and title are non-empty.
     */
    private boolean validateShareInfo(AdShareInfo shareInfo) {
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.getUrl()) ||
                TextUtils.isEmpty(shareInfo.getTitle())) {
            return false;
        }

        return true;
    }

    /**
     * Null, empty URLs or a missing view are ignored; otherwise the union controller and report
     * handler learn the URL before the web view starts loading it.
     */
    @Override
    public void loadUrl(String url) {
        QQLiveLog.i(TAG, "load url: " + url);
        if (h5View == null || TextUtils.isEmpty(url)) {
            return;
        }
        notifyUnionPageLoadUrl(url);
        vrReportEventHandler.setWebUrl(url);
        h5View.setNeedAutoPlay(true);
        h5View.loadUrl(url);
    }

    /**
     * The controller gets the URL first, then both engines' web view clients and chrome clients,
     * so it sees callbacks whichever engine renders the page.
     */
    private void notifyUnionPageLoadUrl(String url){
        if(mQADUnionPageController != null){
            mQADUnionPageController.loadUrl(url);
            mQADUnionPageController.injectWebViewClient(h5View.getSysWebViewClient());
            mQADUnionPageController.injectWebViewClient(h5View.getMttWebViewClient());
            mQADUnionPageController.injectWebChromeClient(h5View.getSysWebChromeClient());
            mQADUnionPageController.injectWebChromeClient(h5View.getMttWebChromeClient());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ona_activity_qqlive_browser;
    }

    /**
     * Copies all intent extras into fields and returns true only when the url extra is an HTTP
     * URL, in which case it becomes mUrl.
     */
    public boolean initParam() {
        // A missing source defaults to 2, which is also what getFrom and the JS data handler
        // report.
        from = getIntent().getIntExtra(FROM, 2);
        adEffectReport = (AdReport) getIntent().getSerializableExtra(EFFECT_REPORT);
        adId = getIntent().getStringExtra(AD_ID);
        adPos = getIntent().getStringExtra(AD_POS);
        adReportKey = getIntent().getStringExtra(AD_RP_KEY);
        adReportParams = getIntent().getStringExtra(AD_RP_PARAMS);
        useWebApp = getIntent().getBooleanExtra(AD_USE_WEBAPP, false);
        hitWebApp = false;
        enableProfile = getIntent().getBooleanExtra("enable_profile", false);
        creativeId = getIntent().getStringExtra("creative_id_key");
        profileKey = getIntent().getStringExtra("profile_key");
        this.webViewType = getIntent().getIntExtra("webViewType", 2);
        this.isFromSplash = getIntent().getBooleanExtra("is_from_splash", false);

        mCanAutoClose = getIntent().getBooleanExtra("landingCanAutoClose", false);
        mCurrentCountDownTime = getIntent().getIntExtra("landingAutoCloseCountDown", 0);
        // Example: landingCanAutoClose true with a countdown of 1 leaves auto-close off, since at
        // least 2 seconds are required.
        mCanAutoClose = mCanAutoClose && (mCurrentCountDownTime >= 2);
        mAutoCloseTip = getIntent().getStringExtra("landingAutoCloseTip");
        if(!StringUtils.isEmpty(mAutoCloseTip)){
            // "__TIME__" becomes a %2d format slot, so "Closing in __TIME__s" with 5 is shown as
            // "Closing in  5s" by updateCountDownView.
            mAutoCloseTip = mAutoCloseTip.replace("__TIME__", "%2d");
        }

        String url = getIntent().getStringExtra(URL);
        if (AppUtils.isHttpUrl(url)) {
            mUrl = url;
            return true;
        }
        return false;
    }

    /**
     * Intent fields are read before the base onCreate so they are set before the base activity
     * runs; the remaining setup needs the view in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initParam();
        super.onCreate(savedInstanceState);

        // Installs the data handler only if h5View is already a QAdH5View, so it must run after
        // the view has been assigned.
        initDataHandler();

        startTime = System.currentTimeMillis();
        // Escape time starts at the same moment as startTime and is never reset, so the escape
        // duration covers the whole visit.
        mEscapeTime = startTime;
        // The mapping for profileKey is prepared here, before the page can issue requests that the
        // profile interception would answer.
        if (enableProfile) {
            // 设置预加载策略 key
            ProfileManager.getInstance().prepareMapping(profileKey);
        }

        initVrReport();
        initCountDownView();
    }

    /**
     * Gives the JS bridge read access to this activity's ad data; ids and report values are read
     * on each call, so values cached later, such as the click id, are seen.
     */
    private void initDataHandler() {
        if (!(h5View instanceof QAdH5View)) {
            return;
        }

        ((QAdH5View) h5View).setDataHandler(new IQADSpaJsApiDataHandler(){

            @Override
            public String getAdId() {
                return AdLandPageH5Activity.this.adId;
            }

            @Override
            public String getAdPos() {
                return AdLandPageH5Activity.this.adPos;
            }

            @Override
            public AdReport getEffectReport() {
                return AdLandPageH5Activity.this.getAdEffectReport();
            }

            @Override
            public int getFrom() {
                return AdLandPageH5Activity.this.getFrom();
            }

            @Override
            public String getPrClickId() {
                return getAdClickId();
            }

            @Override
            public String getReportKey() {
                return getAdReportKey();
            }

            @Override
            public String getReportParams() {
                return getAdReportParams();
            }

            @Override
            public String getVrReportInfo() {
                return getVrReportStr();
            }

            @Override
            public AdDownloadItem getAdDownloadItem() {
                return getAdDownloadItemForDataHandler();
            }

            // This page has no video or parent-report context, so these getters return null and
            // isHalfPage returns false.
            @Override
            public String getVid() {
                return null;
            }

            @Override
            public String getPrReportKey() {
                return null;
            }

            @Override
            public String getPrIdentityKey() {
                return null;
            }

            @Override
            public String getPrContextInfo() {
                return null;
            }

            @Override
            public String getPrReportParams() {
                return null;
            }

            @Override
            public boolean isHalfPage() {
                return false;
            }
        });
    }

    /**
     * Used by the JS data handler to read the intent's download item.
     */
    public AdDownloadItem getAdDownloadItemForDataHandler() {
        return getAdDownloadItem();
    }

    /**
     * Returns the download item extra only when it is an AdDownloadItem; a missing extra or
     * another type gives null.
     */
    public AdDownloadItem getAdDownloadItem() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }

        Serializable params = intent.getSerializableExtra(AD_ORDER_DOWNLOAD_ITEM);
        if (params instanceof AdDownloadItem) {
            return (AdDownloadItem) params;
        }
        return null;
    }

    /**
     * Closes out reporting: notifies the report handler, clears the saved download ad context,
     * reports an escape if the user never interacted, fills profileReportData with timing and
     * preload counters, then tells the union controller.
     */
    @Override
    public void onDestroy() {
        vrReportEventHandler.onWebPageExit();
        //落地页关闭，清空下载广告的 context
        QAdRemarktingUtils.saveH5PageDownloadAdContext.clear();
        super.onDestroy();
        // Reported after super.onDestroy; the duration runs from onCreate to now.
        if (!userHasOp) {
            long time = System.currentTimeMillis() - mEscapeTime;
            reportEvent(QADLANDPAGE_ESCAPE, time);
        }
        // Example: started at 1000 ms, finished at 1800 ms and destroyed at 6800 ms gives loadCost
        // "800" and stayDuration "5000".
        String loadCost = String.valueOf(finishTime > 0 ? finishTime - mLoadingTimeMillis : 0);
        String stayDuration = String.valueOf(finishTime > 0 ? System.currentTimeMillis() - finishTime : 0);
        // The mapping is fetched even when profiles are disabled, because prePeriod below also
        // uses it.
        ProfileMapping profileMapping = ProfileManager.getInstance().getPreloadMapping(profileKey);
        List<ProfileMappingItem> mappingItems = profileMapping != null ?
                profileMapping.mappingItems : null;
        int mappingTotalCount = 0, resTotalCount = 0, resMd5NotMatchCount = 0, resRequestFailCount = 0;

        // 加载 profile 资源状况
        if (enableProfile && mappingItems != null) {
            // Counts every mapping entry including null ones, while the per-item counters skip
            // nulls.
            mappingTotalCount = mappingItems.size();

            for (ProfileMappingItem item : mappingItems) {
                if (item == null) {
                    continue;
                }

                // resTotalCount counts entries whose cached file exists on disk.
                if (item.getCacheFile() != null && item.getCacheFile().exists()) {
                    resTotalCount++;
                }

                // Error 1003 is counted as an md5 mismatch and 1004, 1005 and 1006 as request
                // failures; any other code is not counted.
                if (item.getError() == 1003) {
                    resMd5NotMatchCount++;
                } else if (item.getError() == 1004
                        || item.getError() == 1005
                        || item.getError() == 1006) {
                    resRequestFailCount++;
                }
            }
        }
        // Example: a preload started 5000 ms before onCreate gives 5000; without a mapping it is
        // 0.
        long prePeriod = profileMapping != null ? (startTime - profileMapping.preloadStartTime) : 0;
        profileReportData.adType = "";
        profileReportData.oid = adId;
        profileReportData.creativeId = creativeId;
        profileReportData.loadCost = loadCost;
        profileReportData.stayDuration = stayDuration;
        profileReportData.clickId = adClickId;
        // isPreload mirrors enableProfile as 1 or 0, independent of whether a mapping was found.
        profileReportData.isPreload = enableProfile ? 1 : 0;
        profileReportData.mappingTotalCount = mappingTotalCount;
        profileReportData.resTotalCount = resTotalCount;
        profileReportData.resMd5NotMatchCount = resMd5NotMatchCount;
        profileReportData.resRequestFailCount = resRequestFailCount;
        profileReportData.preloadToOpenLandingDuration = prePeriod;
        profileReportData.adReportKey = this.adReportKey;
        profileReportData.adReportParams = this.adReportParams;

        // The engine core type is recorded only while the view and its web view still exist.
        if (h5View != null) {
            CustomWebView webView = h5View.getCustomWebView();
            if (webView != null) {
                profileReportData.webViewCoreType = webView.getCoreType();
            }
        }

        if (mQADUnionPageController != null) {
            mQADUnionPageController.onActivityDestroy();
        }
    }

    /**
     * Finishes the activity directly instead of passing the back press to the base class.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Reports how long the page was visible since the last onResume, informs the union controller
     * and halts the countdown so it does not advance while the page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        long time = System.currentTimeMillis() - mUserStateTime;
        reportEvent(QADLANDPAGE_PAUSE, time);
        if (mQADUnionPageController != null) {
            mQADUnionPageController.onActivityPause();
        }
        // Only removes the scheduled tick; the remaining seconds are kept and the countdown
        // continues from there on resume.
        stopCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Orientation is requested on each resume, which is why setScreenOrientation is empty.
        UIUtils.requestOrientation(this, false);
        mUserStateTime = System.currentTimeMillis();
        if (mQADUnionPageController != null) {
            mQADUnionPageController.onActivityResume();
        }
        // Has no effect once auto-close was cancelled by interaction or while a tick is already
        // scheduled.
        startCountdown();
    }

    /**
     * Refreshing also tells the report handler, so a reload is reported as a new page load.
     */
    @Override
    public void refreshPage() {
        super.refreshPage();
        if (null != vrReportEventHandler) {
            vrReportEventHandler.onWebPageRefresh();
        }
    }

    @NonNull
    @Override
    public String getReportPageId() {
        return "page_ad_landing";
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * The interaction monitor is notified before the base class handles the interaction.
     */
    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    /**
     * The label shows the starting count right away when auto-close is on and stays hidden
     * otherwise; a layout without the view disables the whole countdown, since the tick and stop
     * logic check for it.
     */
    private void initCountDownView(){
        mCountDownView = findViewById(R.id.countdown_tv);
        if(mCountDownView == null){
            return;
        }
        if(mCanAutoClose){
            updateCountDownView(mCurrentCountDownTime);
            mCountDownView.setVisibility(View.VISIBLE);
        }else {
            mCountDownView.setVisibility(View.GONE);
        }
    }

    /**
     * A positive count is shown either as the bare number or through the formatted tip; zero or
     * below finishes the activity.
     */
    private void updateCountDownView(int time){
        if(mCountDownView == null){
            return;
        }
        if(time > 0){
            // Example: tip "Closing in %2d s" and time 3 gives "Closing in  3 s"; without a tip
            // the label is just "3".
            String text = StringUtils.isEmpty(mAutoCloseTip) ? String.valueOf(time) : String.format(mAutoCloseTip, time);
            mCountDownView.setText(text);
        }else {
            finish();
        }
    }

    /**
     * Schedules the first tick one second out; later ticks are rescheduled by the runnable itself.
     */
    public void startCountdown() {
        QAdLog.d(TAG, "this" + hashCode() + "startImageCountdown:" + mHasStartCountdown);
        if (mHasStartCountdown || !mCanAutoClose) {
            return;
        }
        mHasStartCountdown = true;
        HandlerUtils.postDelayed(mCountdownTimeRunnable, COUNTDOWN_DELAY);
    }

    /**
     * Does nothing unless a tick is scheduled, and clears the flag first so the running tick will
     * not reschedule itself.
     */
    public void stopCountdown() {
        QAdLog.d(TAG, "this" + hashCode() + "stopImageCountdown:" + mHasStartCountdown);
        if (!mHasStartCountdown) {
            return;
        }
        mHasStartCountdown = false;
        HandlerUtils.removeCallbacks(mCountdownTimeRunnable);
    }

    /**
     * Hides the label on the UI thread, since it can be called from the touch and scroll
     * listeners.
     */
    public void hideCountdown() {
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mCountDownView != null) {
                mCountDownView.setVisibility(View.GONE);
            }

        });
    }
}
