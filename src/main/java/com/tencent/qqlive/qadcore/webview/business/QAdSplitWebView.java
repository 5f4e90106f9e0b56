/*
 * Hosts an ad split landing page inside a container view from the host, as a web page or, when a
 * dynamic controller is active, a native dynamic ad view. Lifecycle, back navigation, progress and
 * page events all pass to a QAdSplitWebViewController. onViewCreated is the entry point: it stores
 * the params, sets up the dynamic and page controllers, then builds either the dynamic view or the
 * web view. Building the web view means inflating the layout, configuring the QAdWebView and
 * injecting the JS API. A later downgradeToH5 builds the web view on the UI thread and loads the
 * original URL. Subclasses or setters can replace the controller, the init and extra configs and
 * the dynamic controller, and the inner DefaultWebInitConfig reads these shared fields when it is
 * called.
 */
package com.tencent.qqlive.qadcore.webview.business;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.jsapi.webclient.sys.InjectedChromeClient;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.jsapi.QADSpaJsApi;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.union.QADUnionPageListener;
import com.tencent.qqlive.qadcore.webview.IQAdWebExtraConfig;
import com.tencent.qqlive.qadcore.webview.IQAdWebReportDataHandler;
import com.tencent.qqlive.qadcore.webview.IQAdWebView;
import com.tencent.qqlive.qadcore.webview.QAdWebAbsInitConfig;
import com.tencent.qqlive.qadcore.webview.QAdWebView;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSplitWebView implements DownloadListener, IAdSplitPageWebView, SplitPageEventListener, IH5SplitWebView {

    private static final String TAG = "AdSpitPageWebView";

    private QAdUnionBaseJsApi mQAdUnionBaseJsApi;
    private Activity mActivity;
    private QAdWebAbsInitConfig mWebInitConfig;
    private ViewGroup mContainer;
    private QAdSplitWebViewController mWebViewController;
    private H5Progressbar mProgressBar;
    private QAdWebView mHtml5View;
    private TextView mBackCopyRightTextView;
    private IDynamicAd mDynamicController;
    private IQAdWebExtraConfig mWebExtraConfig;
    /**
     * Set by onPause and handed to QAdWebView.onResume, which so learns whether a pause came
     * before this resume; onResume clears it after use.
     */
    private boolean mIsInterrupt = false;
    /**
     * Read only in setHtml5ViewBySplitType, so setSplitPageType must be called before the web view
     * is built to take effect.
     */
    private int mSplitPageType;
    /**
     * Assigned in initData; isEnableUnionLandingPage dereferences it, so params must be set before
     * the extra config is queried.
     */
    private AdSplitPageParams mAdSplitPageParams;

    /**
     * An instance injected with setDynamicController is kept; otherwise generateDynamicController
     * is asked, and a null result leaves the dynamic path off and skips data setup.
     */
    private void initDynamicController(AdSplitPageParams adSplitPageParams) {
        if (mDynamicController == null) {
            mDynamicController = generateDynamicController();
        }
        if (mDynamicController != null) {
            mDynamicController.initDynamicData(adSplitPageParams);
        }
    }

    /**
     * A controller injected with setWebViewController is reused, else one bound to this view is
     * created; setData runs on every call, so calling initController again refreshes the params.
     */
    private void initPageController(AdSplitPageParams adSplitPageParams) {
        if (mWebViewController == null) {
            mWebViewController = generateSplitPageController(this);
        }
        mWebViewController.setData(adSplitPageParams);
    }

    private void initUserAgent() {
        // Guarded so nothing changes when the inner web view or its settings are absent.
        if (mHtml5View.getWebView() != null && mHtml5View.getWebView().getSettings() != null) {
            mHtml5View.getWebView().getSettings().setUserAgentString("");
        }
    }

    /**
     * An injected init config wins over generateWebInitConfig; it must reach QAdWebView.onCreate
     * before listeners are attached in initWebView(QAdWebView).
     */
    private void initWebInitConfig(QAdWebView adWebView) {
        if (mWebInitConfig == null) {
            mWebInitConfig = generateWebInitConfig();
        }
        adWebView.onCreate(mWebInitConfig);
    }

    private void initWebView() {
        FunnelReportManager.getInstance().onWebViewInitBegin(4);
        // attachToRoot is true, so the layout joins mContainer and the views below are looked up
        // inside the container.
        LayoutInflater.from(mActivity).inflate(R.layout.qad_split_web_layout, mContainer, true);
        mHtml5View = mContainer.findViewById(R.id.html5_view);
        mProgressBar = mContainer.findViewById(R.id.html5_progress);
        mBackCopyRightTextView = mContainer.findViewById(R.id.h5_copyright_from);
        if (mHtml5View != null) {
            initWebView(mHtml5View);
        }
        // The end marker reports success only when the html5 view was found in the inflated
        // layout.
        FunnelReportManager.getInstance().onWebViewInitEnd(mHtml5View != null);
    }

    /**
     * Order matters: injectQadJsApi reads chrome clients from mHtml5View, so the web view must be
     * inflated and found first, and the JS API is rebound to the current activity before it is
     * injected.
     */
    private void initWebViewConfig() {
        initWebView();
        initQadJsApi();
        injectQadJsApi();
    }

    /**
     * Evaluated on each call, so a change in either the page params or the global loading view
     * config is seen by the extra config at once.
     */
    private boolean isEnableUnionLandingPage() {
        return mAdSplitPageParams.isUseUnionPage()
                || QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableUnionLandingPage;
    }

    private void setHtml5ViewBySplitType() {
        // 类型1的落地页禁用定制下拉回弹
        if (1 == mSplitPageType) {
            mHtml5View.setPageNeedOverScroll(false);
        } else {
            // The controller serves as both the touch listener and the scroll listener, so it sees
            // touches and vertical scroll changes only for types other than 1.
            mHtml5View.setPageNeedOverScroll(true);
            mHtml5View.addWebViewOnTouchListener(mWebViewController);
            mHtml5View.setScrollYChangedListener(mWebViewController);
        }
    }

    @Override
    public void updateCopyRight(String copyRight) {
        if (mBackCopyRightTextView != null) {
            mBackCopyRightTextView.setText(copyRight);
        }
    }

    @Override
    public void updateProgress(int progress) {
        // mProgressBar is assigned only in initWebView, so this expects the web layout to have
        // been inflated.
        mProgressBar.loading(progress);
    }

    @Override
    public void onDynamicAdCreated(View v) {
        if (mDynamicController != null) {
            mDynamicController.onDynamicAdViewCreated(v);
        }
    }

    @Override
    public void updateDynamicAdData(String json) {
        if (mDynamicController != null) {
            mDynamicController.updateDynamicAdData(json);
        }
    }

    @Override
    public void downgradeToH5(final String originalUrl, int downgradeReason) {
        // Dynamic mode is turned off first, so isUseDynamic no longer selects the dynamic path
        // after the downgrade.
        if (mDynamicController != null) {
            mDynamicController.setUseDynamic(false);
        }
        if (getActivity() != null) {
            // Inflating and configuring views must happen on the UI thread; with no activity the
            // downgrade does nothing.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initWebViewConfig();
                    mWebViewController.loadUrlInner(originalUrl);
                }
            });
        }
    }

    @Override
    public void openWebappPage(String openUrl) {
    }

    @Override
    public void enableInterceptClickEvent(boolean enableInterceptClickEvent) {
    }

    @NonNull
    public QAdSplitWebViewController generateSplitPageController(IH5SplitWebView iH5SplitWebView) {
        return new QAdSplitWebViewController(iH5SplitWebView);
    }

    /**
     * 可被子类替换
     */
    @NonNull
    public IQAdWebExtraConfig generateWebExtraConfig() {
        // Defaults: the union page follows isEnableUnionLandingPage, the page is not from a
        // splash, save-image injection is on, MTA/VR reporting is off, the activity is
        // independent, and there is no union listener or share info.
        return new IQAdWebExtraConfig() {
            @Override
            public boolean isUseUnionPage() {
                return isEnableUnionLandingPage();
            }

            @Override
            public boolean isFromSplash() {
                return false;
            }


            @Override
            public boolean isNeedInjectSaveImg() {
                return true;
            }

            @Override
            public QADUnionPageListener getQADUnionPageListener() {
                return null;
            }

            @Override
            public boolean enableMTAAndVRReport() {
                return false;
            }

            @Override
            public boolean isIndependentActivity() {
                return true;
            }

            @Override
            public AdShareInfo getShareInfo() {
                return null;
            }
        };
    }

    @NonNull
    public QAdWebAbsInitConfig generateWebInitConfig() {
        // The inner class reads this instance's fields at call time, so values set later through
        // setters are still seen.
        return new DefaultWebInitConfig();
    }

    /**
     * 可被子类替换，返回null时不开启开子页面动态化功能
     * @return 对页面动态化控制的实例。返回null时不开启开子页面动态化功能
     */
    @Nullable
    public IDynamicAd  generateDynamicController() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public IQAdWebView getIQAdWebView() {
        return mHtml5View;
    }

    @Override
    public View getScrollableView() {
        // The web view's inner view is preferred; the dynamic ad view is used only when no html5
        // view exists, and each null outcome is logged.
        if (mHtml5View != null) {
            View webView = mHtml5View.getWebView().getWebView();
            if (webView == null) {
                QAdLog.i("AdSplitPage","QAdSplitWebView#getScrollableView null from  mHtml5View");
            }
            return webView;
        } else if (mDynamicController != null) {
            View view = mDynamicController.getDynamicAdView();
            if (view == null) {
                QAdLog.i("AdSplitPage","QAdSplitWebView#getScrollableView null from  mDynamicController");
            }
            return view;
        }
        QAdLog.i("AdSplitPage","QAdSplitWebView#getScrollableView null ");
        return null;
    }

    @Override
    public CustomWebView getWebView() {
        // Returns null on the dynamic path, where the web layout is never inflated.
        if (mHtml5View != null) {
            return mHtml5View.getWebView();
        }
        return null;
    }

    public void initController(AdSplitPageParams adSplitPageParams) {
        initDynamicController(adSplitPageParams);
        initPageController(adSplitPageParams);
    }

    public void initData(@NonNull AdSplitPageParams adSplitPageParams) {
        mAdSplitPageParams = adSplitPageParams;
    }

    public void initQadJsApi() {
        // mQAdUnionBaseJsApi is the instance passed to onViewCreated, so this expects
        // onViewCreated to have stored it.
        mQAdUnionBaseJsApi.rebindAttachedContext(getActivity());
    }

    public void injectQadJsApi() {
        // The same JS API instance goes into whichever of the system and Mtt chrome clients exist.
        InjectedChromeClient injectedChromeClient = mHtml5View.getSysWebChromeClient();
        MttInjectedChromeClient mttInjectedChromeClient = mHtml5View.getMttWebChromeClient();
        if (injectedChromeClient != null) {
            injectedChromeClient.injectExtraJsApi(mQAdUnionBaseJsApi);
        }
        if (mttInjectedChromeClient != null) {
            mttInjectedChromeClient.injectExtraJsApi(mQAdUnionBaseJsApi);
        }
    }

    public void initWebView(QAdWebView adWebView) {
        // The controller's native web view setup runs first; onCreate then gets the init config,
        // whose JS API uses the controller as report handler, before the user agent and listeners
        // are set.
        mWebViewController.initNativeWebView();
        initWebInitConfig(adWebView);
        initUserAgent();
        adWebView.setDownloadListener(this);
        adWebView.setWebViewClientCallback(mWebViewController);
        adWebView.setNeedAutoPlay(false);
        setHtml5ViewBySplitType();
        // Only the web path registers for split page events; onDestroy unregisters on both paths.
        SplitPageEventObserver.register(this);
        adWebView.setHtmlLoadingListener(mWebViewController);
    }

    @Override
    public void loadUrl(String url) {
        // Nothing is loaded when there is no html5 view or the URL is empty; the controller is
        // told the URL before the web view loads it.
        if (mHtml5View != null && !TextUtils.isEmpty(url)) {
            mWebViewController.loadWebUrl(url);
            //true 允许网页自动播放 false禁止网页自动播放
            mHtml5View.setNeedAutoPlay(false);
            mHtml5View.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        QAdLog.i(TAG, "onDestroy");
        // pageExit is reported only for the web path; the dynamic ad is cleared separately.
        if (mHtml5View != null) {
            mWebViewController.pageExit();
            mHtml5View.onDestroy();
        }
        if (mDynamicController != null) {
            mDynamicController.clearAd();
        }
        SplitPageEventObserver.unregister(this);
    }

    @Override
    public void onGetLandingPageUrl(int errorCode, String url) {
        mWebViewController.onGetLandingPageUrl(errorCode, url);
    }

    @Override
    public void onPause() {
        QAdLog.i(TAG, "onPause");
        // Marks the interruption so the next onResume can tell the web view a pause happened.
        mIsInterrupt = true;
        if (mHtml5View != null) {
            mHtml5View.onPause();
        }
        if (mDynamicController != null) {
            mDynamicController.pauseAd();
        }
    }

    @Override
    public void onResume() {
        QAdLog.i(TAG, "onResume");
        if (mHtml5View != null) {
            // The flag is passed before it is reset below, so a resume after onPause gives true
            // and any other resume gives false.
            mHtml5View.onResume(mIsInterrupt);
        }
        //重置标记
        mIsInterrupt = false;
        if (mDynamicController != null) {
            mDynamicController.resumeAd();
        }
    }

    @Override
    public void onStop() {
        QAdLog.i(TAG, "onStop");
        // Only the dynamic ad is paused here, since the web view was already paused in onPause.
        if (mDynamicController != null) {
            mDynamicController.pauseAd();
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent splitPageEvent) {
        mWebViewController.onSplitPageEvent(splitPageEvent);
    }

    @Override
    public boolean onSystemBackPressed() {
        // In landscape the back press is not handled here and false is returned, leaving it to the
        // caller.
        if (getActivity() != null && getActivity().getResources() != null
                && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        // With no history to go back to, false is returned; otherwise the controller decides from
        // the page info read after the step back.
        if (mHtml5View != null && mHtml5View.canGoBack()) {
            //历史栈中回退一步
            mHtml5View.goBack();
            //回退结束后获取当前页的信息
            return mWebViewController.onSystemBackPressed(mHtml5View.getCurrentPageInfo());
        }
        return false;
    }

    @Override
    public void onViewCreated(ViewGroup html5Container, Activity activity, AdSplitPageParams params, QAdUnionBaseJsApi jsApi) {
        // Any null argument aborts before any field is set, so no controller, container or web
        // view is created.
        if (html5Container == null || activity == null || params == null) {
            QAdLog.e(TAG, "ViewGroup or Activity or data is null when onViewCreated.");
            return;
        }
        initData(params);
        // The controllers are set up before mActivity and mContainer are assigned, so at that
        // point getActivity still returns the value from any earlier call.
        initController(params);
        mActivity = activity;
        mContainer = html5Container;
        mQAdUnionBaseJsApi = jsApi;
        // The dynamic view is built only when a dynamic controller exists and says it is in use;
        // otherwise the web view is built at once.
        if (mDynamicController != null && mDynamicController.isUseDynamic()) {
            mDynamicController.initDynamicAdView(mActivity, mContainer, R.layout.qad_fragment_ad_split_page_dynamic,
                    mWebViewController);
        } else {
            initWebViewConfig();
        }
    }

    /**
     * Setters take effect only if called before onViewCreated, since the init steps keep values
     * that are already set and read them once while building the view.
     */
    public void setDynamicController(IDynamicAd dynamicController) {
        mDynamicController = dynamicController;
    }

    @Override
    public void setSplitPageType(int splitPageType) {
        mSplitPageType = splitPageType;
    }

    public void setWebExtraConfig(IQAdWebExtraConfig webExtraConfig) {
        mWebExtraConfig = webExtraConfig;
    }

    public void setWebInitConfig(QAdWebAbsInitConfig webInitConfig) {
        mWebInitConfig = webInitConfig;
    }

    public void setWebViewController(QAdSplitWebViewController webViewController) {
        mWebViewController = webViewController;
    }

    /**
     * 默认的QAdWebAbsInitConfig实现类
     */
    public class DefaultWebInitConfig extends QAdWebAbsInitConfig {
        @Override
        public Activity getActivity() {
            return mActivity;
        }

        @Override
        public BaseJsApi getJsApi() {
            // A new QADSpaJsApi is built on each call; its report handler is read through
            // mWebInitConfig, which in the default setup is this object and returns
            // mWebViewController.
            return new QADSpaJsApi(mWebInitConfig.getIQAdWebReportDataHandler());
        }

        @Override
        public IQAdWebExtraConfig getIQAdWebExtraConfig() {
            // Created lazily and cached in the outer field, so a config passed to
            // setWebExtraConfig before the first call is used instead of generateWebExtraConfig.
            if (mWebExtraConfig == null) {
                mWebExtraConfig = QAdSplitWebView.this.generateWebExtraConfig();
            }
            return mWebExtraConfig;
        }

        @Override
        public String getCookieString(boolean isQua) {
            // The stored login cookie is returned for both values of isQua.
            return AdCoreStore.getInstance().getLoginCookie();
        }

        @Override
        public IQAdWebReportDataHandler getIQAdWebReportDataHandler() {
            return mWebViewController;
        }

        @Override
        public boolean isLogined() {
            return AdCoreStore.getInstance().isLogin();
        }
    }

    @Override
    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
    }
}
