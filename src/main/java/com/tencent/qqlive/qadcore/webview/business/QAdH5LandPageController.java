/*
 * Runs an ad landing page inside an IQAdWebView. It extends the base H5 controller's typed page
 * hooks so that load start, progress, errors, refresh and exit are passed to a web-page report
 * handler. It answers the report-data getters from fields that one of the setData overloads fills
 * in. Timing is collected in steps: construction stamps mStartTime, onPageStarted and
 * onPageFinished stamp the start and end of the load, and onPageFinished also asks the page for
 * paint and load-end figures through JavaScript. pageExit then fills mProfileReportData from these
 * stamps and from the counts of the preload mapping.
 */
package com.tencent.qqlive.qadcore.webview.business;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebViewClientCallback;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.profile.ProfileReportData;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMapping;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingItem;
import com.tencent.qqlive.qadcore.webview.IQAdWebReportDataHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.webpage.CommonWebPageEventHandler;
import com.tencent.qqlive.qadreport.webpage.IWebPageVrReportEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * Qad Landing WebView的控制器
 *
 */
public class QAdH5LandPageController extends QAdH5PageBaseController implements IQAdWebReportDataHandler, IVBWebViewClientCallback {

    private static final String TAG = "QAdH5LandPageController";

    public static final String URL = "url";
    public static final String FROM_INT = "from_int";
    public static final String EFFECT_REPORT = "effect_report";
    public static final String AD_ID = "adId";
    public static final String AD_POS = "adPos";
    public static final String AD_RP_KEY = "adReportKey";
    public static final String AD_RP_PARAMS = "adReportParams";
    public static final String VR_REPORT_INFO = "vrReportInfo";

    /**
     * These three extras are read only by the Intent overload of setData; the AdSplitPageParams
     * overload leaves the profile fields untouched.
     */
    public static final String PARAM_LANDING_PROFILE_KEY = "profile_key";
    public static final String PARAM_LANDING_CREATIVE_ID_KEY = "creative_id_key";
    public static final String PARAM_LANDING_ENABLE_PROFILE = "enable_profile";

    public int mFrom;
    public AdReport mAdEffectReport;
    public String mAdId;
    public String mAdPos;
    public String mAdReportKey;
    public String mAdReportParams;
    public VideoReportInfo mVideoReportInfo;
    /**
     * Field initializers run only after super(activity) returns, so this handler does not exist
     * yet while the base constructor calls init().
     */
    public IWebPageVrReportEventHandler mVrReportEventHandler = new CommonWebPageEventHandler();
    public String mSoid;
    public String mOid;
    public String mVid;

    public long mStartTime;
    public String mAdClickId;

    public QAdH5LandPageController(IQAdH5Activity activity) {
        super(activity);
        // By this line the field initializers have run, so the handler exists and gets the web
        // view as its page view.
        mVrReportEventHandler.setPageView((View) getIQAdWebView());
        // Marks when the controller was built; reportProfilePageLeaveMTA subtracts the preload
        // mapping's start time from it.
        mStartTime = System.currentTimeMillis();
    }
    // 计时相关
    public long mLoadingTimeMillis = 0;
    /**
     * Set in onPageFinished; it is the end of the load cost and the start of the stay duration in
     * reportProfilePageLeaveMTA.
     */
    public long mFinishTime;
    public String mProfileKey;
    /**
     * The Intent overload of setData overwrites this with null when the extra is absent, because
     * getStringExtra returns null for a missing key.
     */
    public String mCreativeId = "";
    public ProfileReportData mProfileReportData = new ProfileReportData();
    public boolean mEnableProfile = false;

    @Override
    public void init() {
        super.init();
        // This runs from the base constructor through super.init(). It registers this object as
        // the IVBWebViewClientCallback whose onReceivedSslError overloads are implemented below.
        getIQAdWebView().setWebViewClientCallback(this);
    }

    @Override
    public boolean isHalfPage() {
        return false;
    }

    @Override
    public boolean shouldInterruptDefaultOverrideUrlLoading(String url) {
        return true;
    }

    @Override
    public void onPageStarted(String webUrl) {
        super.onPageStarted(webUrl);
        if (mVrReportEventHandler != null) {
            mVrReportEventHandler.onWebPageLoadStart();
        }
        // Load start stamp. Before this hook is called, the base onPageStarted(Message) has
        // already reset the progress bar to 0.
        mLoadingTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onPageFinished(String webUrl, boolean isSucceed) {
        super.onPageFinished(webUrl, isSucceed);
        mFinishTime = System.currentTimeMillis();
        //页面加载耗时
        long pageCost = mFinishTime - mLoadingTimeMillis;
        // Example: a start stamp of 1000 and a finish stamp of 1800 give a page cost of 800 ms.
        // The cost is stored before the web view check, so it is recorded even when there is no
        // web view.
        mProfileReportData.setPageCost(pageCost);

        CustomWebView webView = getIQAdWebView().getWebView();

        if (webView == null) {
            return;
        }

        // js 测试方法：fcp
        webView.evaluateJavascript(
                "(function getFirstContentfulPaintTiming() {\n\n" +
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
                        "})();", new android.webkit.ValueCallback<String>() {
                    // The script returns the startTime of the "first-contentful-paint" paint
                    // entry, or null when there is no such entry or no Performance API. A system
                    // and an X5 callback are both supplied, and each logs and stores the same
                    // result string. The result arrives asynchronously, so fcp may still be unset
                    // if the page exits first.
                    @Override
                    public void onReceiveValue(String s) {
                        QAdLog.i(TAG, "onPageFinished[sys] fcp result:" + s);
                        mProfileReportData.setFcp(s);
                    }
                }, new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        QAdLog.i(TAG, "onPageFinished[x5] fcp result:" + s);
                        mProfileReportData.setFcp(s);
                    }
                });


        // js 测试方法：load_end
        webView.evaluateJavascript(
                "(function getLoadEndTime() {\n\n" +
                        "let pageLoadTime = null;\n\n" +
                        "if (window.performance) {\n\n" +
                        "let performance = window.performance;\n\n" +
                        "let duration = (performance.timing.loadEventEnd - performance.timing.navigationStart);\n\n" +
                        "return duration >=0 ? duration : null;\n\n" +
                        "} else {\n\n" +
                        "console.log(\"Performance timing isn't supported.\");\n\n" +
                        "}\n\n" +
                        "return pageLoadTime;\n\n" +
                        "})();", new android.webkit.ValueCallback<String>() {
                    // The script returns loadEventEnd minus navigationStart, or null when that
                    // difference is negative. Example: a navigationStart of 1000 and a
                    // loadEventEnd still at 0, because the load event has not ended, give -1000,
                    // so the result is null.
                    @Override
                    public void onReceiveValue(String s) {
                        QAdLog.i(TAG, "onPageFinished[sys] load end result:" + s);
                        mProfileReportData.setLoadEventEnd(s);
                    }
                }, new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        QAdLog.i(TAG, "onPageFinished[x5] load end result:" + s);
                        mProfileReportData.setLoadEventEnd(s);
                    }
                });

    }

    /**
     * Hook reached from the base onReceiveError(Message), which passes the message's arg1 as the
     * code and obj as the URL.
     */
    public void onReceiveError(int errorCode, String url) {
        super.onReceiveError(errorCode, url);
        if (mVrReportEventHandler != null) {
            mVrReportEventHandler.onWebPageLoadError(errorCode);
        }
    }

    @Override
    public boolean onReceivedSslError(android.webkit.WebView webView, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
        // Both SSL overloads report the SslError's primary error, or -1000 when no error object is
        // given. The system-WebView overload is here and the X5 overload follows.
        mVrReportEventHandler.onWebPageLoadError(error != null ? error.getPrimaryError() : -1000);
        return false;
    }

    @Override
    public boolean onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        mVrReportEventHandler.onWebPageLoadError(error != null ? error.getPrimaryError() : -1000);
        return false;
    }

    @Override
    public void onPageLoadProgress(int newProgress) {
        super.onPageLoadProgress(newProgress);
        if (mVrReportEventHandler != null) {
            // The base onPageLoadProgress(Message) has already pushed this value to the progress
            // bar before this call.
            mVrReportEventHandler.onWebPageProgress(newProgress);
        }
    }

    public void loadWebUrl(String webUrl) {
        // Only records the URL with the report handler; it does not load anything into the web
        // view.
        mVrReportEventHandler.setWebUrl(webUrl);
    }

    @Override
    public String getAdId() {
        return mAdId;
    }

    @Override
    public String getAdPos() {
        return mAdPos;
    }

    @Override
    public String getReportKey() {
        return mAdReportKey;
    }

    @Override
    public String getReportParams() {
        return mAdReportParams;
    }

    /**
     * This controller supplies no Pr-prefixed report values; each of these getters returns an
     * empty string.
     */
    @Override
    public String getPrReportKey() {
        return "";
    }

    @Override
    public String getPrReportParams() {
        return "";
    }

    @Override
    public String getPrIdentityKey() {
        return "";
    }

    @Override
    public String getPrContextInfo() {
        return "";
    }

    @Override
    public String getPrClickId() {
        return "";
    }

    @Override
    public int getFrom() {
        return mFrom;
    }

    @Override
    public String getVid() {
        return mVid;
    }

    @Override
    public String getSoid() {
        return mSoid;
    }

    @Override
    public String getOid() {
        return mOid;
    }

    @Override
    public AdReport getEffectReport() {
        return mAdEffectReport;
    }

    @Override
    public AdDownloadItem getAdDownloadItem() {
        // No download item is tied to a landing page here, so the handler always gets null.
        return null;
    }

    @Override
    public String getVrReportInfo() {
        // Returns an empty string rather than null when setData stored no report info.
        if (mVideoReportInfo == null) {
            return "";
        }
        return mVideoReportInfo.getAllReportInfoJsonStr();
    }

    public void pageExit() {
        // The exit event is reported first; reportProfilePageLeaveMTA then fills the profile data
        // using the current time as the end of the stay.
        mVrReportEventHandler.onWebPageExit();
        reportProfilePageLeaveMTA();
    }

    /**
     * 刷新当前页面
     */
    public void refreshPage() {
        mVrReportEventHandler.onWebPageRefresh();
    }

    public void setData(Intent intent) {
        if (intent == null) {
            return;
        }
        // If the extra is missing, mFrom defaults to 2, while the other fields take null or false.
        mFrom = intent.getIntExtra(FROM_INT, 2);
        mAdEffectReport = (AdReport) intent.getSerializableExtra(EFFECT_REPORT);
        mAdId = intent.getStringExtra(AD_ID);
        mAdPos = intent.getStringExtra(AD_POS);
        mAdReportKey = intent.getStringExtra(AD_RP_KEY);
        mAdReportParams = intent.getStringExtra(AD_RP_PARAMS);
        mCreativeId = intent.getStringExtra(PARAM_LANDING_CREATIVE_ID_KEY);
        mProfileKey = intent.getStringExtra(PARAM_LANDING_PROFILE_KEY);
        mEnableProfile = intent.getBooleanExtra(PARAM_LANDING_ENABLE_PROFILE, false);
        mVideoReportInfo = (VideoReportInfo) intent.getSerializableExtra(VR_REPORT_INFO);

        // Uses mProfileKey, which was read just above; reportProfilePageLeaveMTA later passes the
        // same key to getPreloadMapping.
        if (mEnableProfile) {
            // 通知profile开始查找
            ProfileManager.getInstance().prepareMapping(mProfileKey);
        }
    }

    public void setData(AdSplitPageParams param) {
        if (param == null) {
            return;
        }
        // This overload sets soid, oid and vid but not mEnableProfile, mProfileKey or mCreativeId.
        // The check below therefore uses the values those fields already hold: false and null
        // unless an Intent setData ran earlier.
        mFrom = param.getOpenFrom();
        mAdEffectReport = param.getAdEffectReport();
        mAdId = param.getAdId();
        mAdPos = param.getAdPos();
        mAdReportKey = param.getAdReportKey();
        mAdReportParams = param.getAdReportParams();
        mVideoReportInfo = param.getVideoReportInfo();
        mSoid = param.getSoid();
        mOid = param.getOid();
        mVid = param.getVid();

        if (mEnableProfile) {
            // 通知profile开始查找
            ProfileManager.getInstance().prepareMapping(mProfileKey);
        }
    }

    /**
     * Holds the per-category counts that initCountInfo derives from the preload mapping items. All
     * counts start at 0.
     */
    public class CountInfo {
        public int mappingCount = 0;
        public int cacheCount = 0;
        public int md5NotMatch = 0;
        public int requestFailCount = 0;

        private CountInfo() {
        }
    }

    private CountInfo initCountInfo(List<ProfileMappingItem> mappingItemList) {
        CountInfo countInfo = new CountInfo();
        // Returns all-zero counts when profiling is off or there is no mapping.
        if (!mEnableProfile || mappingItemList == null) {
            return countInfo;
        }
        // The total includes null entries, which the loop then skips.
        countInfo.mappingCount = mappingItemList.size();
        for (ProfileMappingItem item : mappingItemList) {
            if (item == null) {
                continue;
            }
            if (item.getCacheFile() != null && item.getCacheFile().exists()) {
                // The cache count is independent of the error checks, so one item can count here
                // and also as a failure.
                countInfo.cacheCount++;
            }
            // 1003: md5 mismatch
            if (item.getError() == 1003) {
                countInfo.md5NotMatch++;
            } else if (isRequestError(item.getError())) {
                countInfo.requestFailCount++;
            }
        }
        return countInfo;
    }

    private boolean isRequestError(int error) {
        // Only these three error codes count as request failures; every other code except 1003
        // adds to neither failure count.
        return error == 1004 ||
                error == 1005 ||
                error == 1006;
    }

    /**
     * 当落地页需要上报给profile数据时，在页面退出时调用。
     */
    public void reportProfilePageLeaveMTA() {
        // Example: a load start of 1000, a finish of 1800 and a current time of 6800 give a
        // loadCost of "800" and a stayDuration of "5000". Both are stored as strings.
        final String loadCost = String.valueOf(mFinishTime - mLoadingTimeMillis);
        final String stayDuration = String.valueOf(System.currentTimeMillis() - mFinishTime);
        ProfileMapping mapping = ProfileManager.getInstance().getPreloadMapping(mProfileKey);
        long startEntryCost = 0;
        List<ProfileMappingItem> mappingItemList = null;
        if (mapping != null) {
            mappingItemList = mapping.mappingItems;
            // This is how long after the preload started the controller was created. It stays 0
            // when no mapping is found for the key.
            startEntryCost = mStartTime - mapping.preloadStartTime;
        }
        CountInfo countInfo = initCountInfo(mappingItemList);

        mProfileReportData.adType = "";
        // The oid field is given the ad id, not mOid. Only fields of mProfileReportData are set in
        // this method.
        mProfileReportData.oid = mAdId;
        mProfileReportData.creativeId = mCreativeId;
        mProfileReportData.loadCost = loadCost;
        mProfileReportData.stayDuration = stayDuration;
        mProfileReportData.clickId = getAdClickId();
        // Whether preloading was enabled is stored as 1 or 0.
        mProfileReportData.isPreload = mEnableProfile ? 1 : 0;
        mProfileReportData.mappingTotalCount = countInfo.mappingCount;
        mProfileReportData.resTotalCount = countInfo.cacheCount;
        mProfileReportData.resMd5NotMatchCount = countInfo.md5NotMatch;
        mProfileReportData.resRequestFailCount = countInfo.requestFailCount;
        mProfileReportData.preloadToOpenLandingDuration = startEntryCost;
        mProfileReportData.adReportKey = mAdReportKey;
        mProfileReportData.adReportParams = mAdReportParams;
        // The core type is recorded only when a web view exists; otherwise the field keeps its
        // earlier value.
        if (getIQAdWebView().getWebView() != null) {
            mProfileReportData.webViewCoreType = getIQAdWebView().getWebView().getCoreType();
        }
    }

    public String getAdClickId() {
        // A non-empty id found earlier is reused. A null or empty id is looked up again on every
        // call.
        if (!TextUtils.isEmpty(mAdClickId)) {
            return mAdClickId;
        }
        if (getIQAdWebView() == null || getIQAdWebView().getUrl() == null) {
            return mAdClickId;
        }
        Uri uri = Uri.parse(getIQAdWebView().getUrl());
        if (uri == null) {
            return mAdClickId;
        }
        try {
            // getQueryParameter throws on opaque URIs such as mailto:, so only hierarchical URIs
            // are queried. If the qz_gdt parameter is absent, mAdClickId stays null.
            if (uri.isHierarchical()) {
                mAdClickId = uri.getQueryParameter("qz_gdt");
            }
        } catch (Exception e) {
            QAdLog.w(TAG, "getAdClickId error, msg=" + e.getLocalizedMessage());
        }
        return mAdClickId;
    }

    public IQAdWebReportDataHandler getReportDataHandler() {
        // The controller itself implements IQAdWebReportDataHandler, so callers get the same
        // object back.
        return this;
    }
}
