/*
 * Ad web view built on VBH5BaseView; it is configured in onCreate from an IQAdWebInitConfig and
 * then loads pages through the base view or innerLoadUrl. onCreate stores the config, builds the
 * base view, optionally creates a union page manager, composes the user agent, and installs
 * QAdWebLoadManager as the base view's client callback and loading listener. Caller callbacks set
 * afterwards are handed to that manager, so onCreate must run first. The union page manager, when
 * present, sees each loadUrl and follows pause, resume and destroy after the base view. Every
 * innerLoadUrl load first makes sure the user agent carries the Android marker.
 */
package com.tencent.qqlive.qadcore.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebManagerFeature;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebTipView;
import com.tencent.qqlive.modules.vb.webview.output.VBH5BaseView;
import com.tencent.qqlive.modules.vb.webview.output.VBWebViewEnvWrapper;
import com.tencent.qqlive.modules.vb.webview.output.VBWebViewInitConfig;
import com.tencent.qqlive.modules.vb.webview.output.VBWebViewType;
import com.tencent.qqlive.modules.vb.webview.output.WebUtils;
import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebViewClientCallback;
import com.tencent.qqlive.modules.vb.webview.output.listenner.IVBHtml5LoadingListener;
import com.tencent.qqlive.qadconfig.adinfo.QAdWvpConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Field;

public class QAdWebView extends VBH5BaseView implements IQAdWebView {

    private static final String TAG = "QAdWebView";
    /**
     * Placeholder agent handed to the base view's setUserAgent in onCreate, before the real agent
     * is composed.
     */
    private static final String DEFAULT_UA = "default";

    /**
     * Agent taken from the config. getUserAgent returns it only while the web settings are null,
     * and setInitUA appends it to the settings' agent.
     */
    private String mUserAgent;

    private VBWebViewType mWebCoreType;
    private WebManagerWrapper mWebManagerWrapper;
    private QAdWebLoadManager mWebLoadManager;
    private QAdWebUnionPageManager mUnionPageManager;
    private IQAdWebInitConfig mWebInitConfig;
    private IQAdOnRetryViewClickInterceptListener mOnRetryClickListener;

    public QAdWebView(Context context) {
        super(context);
    }

    public QAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initEventReport(IQAdWebReportDataHandler dataHandler) {
        // 初始化webview的事件上报
        mWebLoadManager = new QAdWebLoadManager(this);
        mWebLoadManager.setReportDataHandler(dataHandler);
        super.setWebViewClientCallback(mWebLoadManager);
        super.setHtmlLoadingListener(mWebLoadManager);
    }

    private void initUnionPageManager(IQAdWebExtraConfig config) {
        if (config == null) {
            return;
        }
        // Reads mWebInitConfig, so it relies on onCreate having stored the config first.
        mUnionPageManager = new QAdWebUnionPageManager(this, config, mWebInitConfig.getIQAdWebReportDataHandler());
    }

    private VBWebViewInitConfig createInitConfig(IQAdWebInitConfig webInitConfig) {
        return new VBWebViewInitConfig.Builder().activity(webInitConfig.getActivity())
                .jsApi(webInitConfig.getJsApi())
                .webViewEnv(webInitConfig.getWebAbsExtension())
                .showTrackThumb(webInitConfig.isShowTrackThumb())
                .isNeedOverScroll(webInitConfig.isNeedOverScroll())
                .isUserCache(webInitConfig.isUseCache())
                .isWebReuse(webInitConfig.isWebReuse())
                .jsCallJavaFactory(webInitConfig.getJsCallJavaFactory())
                .build();
    }

    public <T extends View & IVBWebTipView> T createTipView() {
        return (T)mWebInitConfig.getIVBWebTipView(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // A listener returning true consumes the click; with no listener, or when it
                // returns false, the page is reloaded. The collector calls bracket the handling
                // for click reporting.
                if (mOnRetryClickListener != null && mOnRetryClickListener.onH5RetryViewClick()) {
                    //自定义处理重试点击事件
                } else {
                    //重新加载URL
                    refresh();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * {@link IQAdWebInitConfig#getWebViewCoreType()}
     */
    public VBWebViewType getDefaultWebViewCoreType() {
        VBWebViewType webViewType = mWebCoreType;
        QAdLog.i(TAG, "getWebViewType, appType:" + webViewType);
        // The remote flag overrides the configured core type and forces the system web view.
        if (QAdWvpConfig.sEnforceSysWebview.get()) {
            QAdLog.i(TAG, "getWebViewType, config enforceSysWebview return true, use sys webView");
            webViewType = VBWebViewType.WEB_VIEW_SYSTEM_CORE;
        }
        return webViewType;
    }

    @Override
    public void setWebViewClientCallback(IVBWebViewClientCallback webViewClientCallback) {
        // mWebLoadManager exists only after onCreate, so calling this earlier throws a null
        // pointer; the same holds for setHtmlLoadingListener.
        mWebLoadManager.setWebViewClientCallback(webViewClientCallback);
    }

    @Override
    public void setHtmlLoadingListener(IVBHtml5LoadingListener htmlLoadingListener) {
        mWebLoadManager.setHtmlLoadingListener(htmlLoadingListener);
    }

    @Override
    public void setIgnoreError(boolean ignoreError) {
        try {
            // Reads the private field by name from the direct superclass of the runtime class. Any
            // failure is only logged, and the flag is left unchanged.
            Field field = this.getClass().getSuperclass().getDeclaredField("ignoreError");
            field.setAccessible(true);
            field.setBoolean(this, ignoreError);
            field.setAccessible(false);
        } catch (Exception e) {
            QAdLog.e(TAG, "setIgnoreError failed!");
        }
    }

    private void loadUrlImpl(String url) {
        // 确保UA中带有Android标记
        String oldUA = getUserAgent();
        // Checked on every load because the agent can be changed between loads.
        if (!QAdWebUtils.hasAndroidUA(oldUA)) {
            setUserAgent(QAdWebUtils.addUAAndroid(oldUA));
        }
        try {
            WebUtils.loadUrl(getWebView(), url);
        } catch (Exception e) {
            QAdLog.e(TAG, e, "innerLoadUrl error !");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setUserAgent(String userAgent) {
        this.mUserAgent = userAgent;
        if (getWebViewSetting() != null) {
            getWebViewSetting().setUserAgentString(userAgent);
        }
    }

    @Override
    public void injectExtraJsApi(BaseJsApi jsApi) {
        super.injectExtraJsApi(jsApi);
    }

    @Override
    public String getUserAgent() {
        // The settings' agent takes precedence over the stored field whenever the web view exists.
        if (getWebViewSetting() != null) {
            return getWebViewSetting().getUserAgent();
        }
        return mUserAgent;
    }

    @Override
    public IVBWebManagerFeature getWebViewManager() {
        // Created once and cached. It wraps the base view's manager so callers also get a loadUrl
        // that takes the needRemoteCgi choice.
        if (mWebManagerWrapper == null) {
            mWebManagerWrapper = new WebManagerWrapper(mWebViewManager);
        }
        return mWebManagerWrapper;
    }

    @Override
    public void onCreate(IQAdWebInitConfig config) {
        this.mWebInitConfig = config;
        this.mUserAgent = config.getUserAgent();
        this.mWebCoreType = config.getWebViewCoreType();
        // Order matters: the config is stored before the union page manager reads it, the view is
        // built before its settings' agent is read back, and the load manager is installed last.
        super.setUserAgent(DEFAULT_UA);
        initView(getContext(), createInitConfig(config));
        initUnionPageManager(config.getIQAdWebExtraConfig());
        setInitUA();
        initEventReport(config.getIQAdWebReportDataHandler());
    }

    private void setInitUA() {
        String oldUA = getUserAgent();
        if (TextUtils.isEmpty(oldUA)) {
            oldUA = mUserAgent;
        } else {
            // No separator is inserted: settings agent 'X' plus config agent ' App' gives 'X App',
            // and then ' Android' is added because neither part contained it.
            oldUA += mUserAgent;
        }
        if (!QAdWebUtils.hasAndroidUA(oldUA)) {
            oldUA = QAdWebUtils.addUAAndroid(oldUA);
        }
        setUserAgent(oldUA);
    }

    @Override
    public void loadUrl(String url) {
        // The union page manager sees the URL before the base view starts loading it.
        if (mUnionPageManager != null) {
            mUnionPageManager.loadUrl(url);
        }
        super.loadUrl(url);
    }

    @Override
    public void setRetryViewClickInterceptListener(IQAdOnRetryViewClickInterceptListener onRetryClickListener) {
       this.mOnRetryClickListener = onRetryClickListener;
    }

    @Override
    public void onDestroy() {
        // The base view is torn down before the union page manager; pause and resume keep the same
        // order.
        super.onDestroy();
        if (mUnionPageManager != null) {
            mUnionPageManager.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUnionPageManager != null) {
            mUnionPageManager.onPause();
        }
    }

    @Override
    public void onResume(boolean isSwitchNext) {
        super.onResume(isSwitchNext);
        if (mUnionPageManager != null) {
            mUnionPageManager.onResume();
        }
    }

    /**
     * 若为网络URL,先经VBWebViewEnvWrapper处理后再加载;URL不合法时加载空白页
     *
     * @param urlStr 传入的Url
     */
    public void innerLoadUrl(String urlStr) {
        innerLoadUrl(urlStr, true);
    }

    @SuppressLint("RestrictedApi")
    private void innerLoadUrl(String url, boolean needRemoteCgi) {
        // Invalid URLs load a blank page. Valid network URLs are decorated only when needRemoteCgi
        // is true, and other valid URLs, such as local files, pass through unchanged.
        if (!WebUtils.checkUrlValid(url)) {
            url = "about:blank";
        } else if (URLUtil.isNetworkUrl(url) && needRemoteCgi) {
            url = VBWebViewEnvWrapper.decorateUrl(url);
        }

        loadUrlImpl(url);
    }

    /**
     * Delegates scrolling and stopping to the wrapped feature. Its two-argument loadUrl goes
     * through innerLoadUrl, so the URL handling and the user-agent check apply.
     */
    public class WebManagerWrapper implements IVBWebManagerFeature {
        private IVBWebManagerFeature mFeature;

        public WebManagerWrapper(IVBWebManagerFeature feature) {
            mFeature = feature;
        }

        public void loadUrl(String url, boolean needRemoteCgi) {
            innerLoadUrl(url, needRemoteCgi);
        }

        @Override
        public int getWebScrollY() {
            return mFeature.getWebScrollY();
        }

        @Override
        public void stopLoading() {
            mFeature.stopLoading();
        }
    }

}
