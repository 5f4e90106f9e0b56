/*
 * Adapts the ad H5 view into a web view that a Hippy-driven ad layer controls through the
 * DKHippyWebView interface. Every constructor wires the view to itself as lifecycle listener and
 * web-client callback. It then builds a union landing-page controller around the inner web view
 * and takes SPA ad parameters from the top activity when that is a reward activity, so a JS API
 * data handler can answer with them. Page start, finish, error and URL-override callbacks are
 * forwarded to the one registered event listener, if any. Each loadUrl call first notifies the
 * union controller and re-injects its clients, then delegates to the parent view.
 */
package com.tencent.submarine.business.webview.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ams.dsdk.view.webview.DKHippyWebView;
import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.union.QADUnionPageController;
import com.tencent.qqlive.qadcore.union.QADUnionWebViewWrapper;
import com.tencent.qqlive.qadreport.effectreport.SpaAdParam;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadreport.util.VrReportHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.rewardad.activity.QAdRewardActivity;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.webview.webclient.callback.WebViewClientCallback;
import com.tencent.submarine.business.webview.base.H5BaseView;

import java.util.HashMap;
import java.util.Map;

public class QAdHippyWebView extends QAdH5View implements  DKHippyWebView,
                                                           H5BaseView.IH5LifeCycleListener,
                                                           WebViewClientCallback {

    private static final String TAG = "QAdHippyWebView";

    /**
     * Set only by registerWebViewEventListener. Each forwarding method checks it for null, so
     * events that arrive before registration are dropped, and a later registration replaces the
     * earlier one.
     */
    private DKHippyWebViewEventListener mDKHippyWebViewEventListener;
    /**
     * Created in initView and used without a null check by loadUrl and onDestroy. Those calls rely
     * on every constructor having run initView.
     */
    private QADUnionPageController mQADUnionPageController;
    /**
     * Starts as a default SpaAdParam so the data handler's getters read its default fields instead
     * of dereferencing null. parseSpaParams replaces it only when the reward activity supplies a
     * non-null object.
     */
    private SpaAdParam mSpaParam = new SpaAdParam();

    public QAdHippyWebView(Context context) {
        super(context);
        initView();
    }

    public QAdHippyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QAdHippyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The union controller wraps getCustomWebView() at this point, so the parent constructor must
     * already have created the inner web view. parseSpaParams can run last because the data
     * handler reads mSpaParam on each call, not when it is installed.
     */
    public void initView() {
        initDataHandler();
        setNeedAutoPlay(false);
        setH5LifeCycleListener(this);
        setWebViewClientCallback(this);
        initUserAgent();
        mQADUnionPageController = new QADUnionPageController(getContext(), new QADUnionWebViewWrapper(getCustomWebView()),
                isEnableUnionLandingPage(), false, null, false);
        parseSpaParams();
    }

    /**
     * Returns "{}" when the view has no report params. Otherwise it copies cur_pg.ref_pg to the
     * top level, then stores a copy of the whole map under ref_ele. For example,
     * {cur_pg:{ref_pg:P}} becomes {cur_pg, ref_pg:P, ref_ele:{cur_pg, ref_pg:P}}. That last put
     * replaces any ref_ele written earlier.
     */
    private String getVrReportStr() {
        Map<String, Object> map = QAdVideoReportUtils.paramsForView(this);
        if (Utils.isEmpty(map)) {
            return "{}";
        }

        Object obj1 = map.get("cur_pg");
        if (obj1 instanceof Map) {
            Map<String, Object> curPg = (Map<String, Object>) obj1;
            Object refPg = curPg.get("ref_pg");
            if (refPg instanceof Map) {
                map.put("ref_pg", refPg);
            }

            Object refEle = curPg.get("ref_ele");
            if (refPg instanceof Map) {
                map.put("ref_ele", refEle);
            }
        }

        // The copy is taken before the put, so the nested ref_ele map does not contain itself.
        Map<String, Object> extraMap = new HashMap<>(map);
        map.put("ref_ele", extraMap);
        return VrReportHelper.reportInfoToJson(map);
    }

    private void initDataHandler() {
        // The handler reads mSpaParam fields on every call, so it reflects whichever param object
        // is current. The download item, the Pr* values and the vid are always null, and
        // isHalfPage is always false.
        setDataHandler(new IQADSpaJsApiDataHandler() {
            @Override
            public String getAdId() {
                return mSpaParam.adId;
            }

            @Override
            public String getAdPos() {
                return mSpaParam.adPos;
            }

            @Override
            public String getVrReportInfo() {
                // Rebuilt on each call, so it follows the view's current report params.
                return getVrReportStr();
            }

            @Override
            public AdDownloadItem getAdDownloadItem() {
                return null;
            }

            @Override
            public AdReport getEffectReport() {
                return mSpaParam.adReport;
            }

            @Override
            public String getReportKey() {
                return mSpaParam.adReportKey;
            }

            @Override
            public String getReportParams() {
                return mSpaParam.adReportParam;
            }

            @Override
            public int getFrom() {
                return mSpaParam.from;
            }

            @Override
            public String getPrIdentityKey() {
                return null;
            }

            @Override
            public String getPrClickId() {
                return null;
            }

            @Override
            public String getPrContextInfo() {
                return null;
            }

            @Override
            public String getPrReportKey() {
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

            @Override
            public String getVid() {
                return null;
            }
        });
    }

    /**
     * Returns without changes when there is no inner web view or settings object. Otherwise it
     * overwrites the agent string, which setUserAgent later appends to.
     */
    private void initUserAgent() {
        if (getCustomWebView() == null || getCustomWebView().getSettings() == null) {
            return;
        }
        getCustomWebView().getSettings().setUserAgentString("");
    }

    /**
     * False when no loading-view config is available.
     */
    private boolean isEnableUnionLandingPage() {
        QAdLoadingViewConfig config = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        return config != null && config.enableUnionLandingPage;
    }

    /**
     * Both the system and the Mtt clients are injected because the inner view may be either kind.
     * This runs on every load, not only the first one.
     */
    private void notifyUnionPageLoadUrl(String url) {
        mQADUnionPageController.loadUrl(url);
        mQADUnionPageController.injectWebViewClient(getSysWebViewClient());
        mQADUnionPageController.injectWebViewClient(getMttWebViewClient());
        mQADUnionPageController.injectWebChromeClient(getSysWebChromeClient());
        mQADUnionPageController.injectWebChromeClient(getMttWebChromeClient());
    }

    /**
     * Only a QAdRewardActivity at the top of the stack supplies parameters. With no service
     * handler, any other top activity, or a null result, the default mSpaParam stays in place.
     */
    private void parseSpaParams() {
        QAdLog.i(TAG, "parseSpaParams, content = ");
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (null == serviceHandler) {
            return;
        }
        FragmentActivity activity = serviceHandler.getTopActivity();
        if (!(activity instanceof QAdRewardActivity)) {
            return;
        }
        SpaAdParam spaAdParam = ((QAdRewardActivity) activity).getSpaAdParams();
        if (spaAdParam != null) {
            mSpaParam = spaAdParam;
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (getCustomWebView() == null) {
            return;
        }

        View view = getCustomWebView().getWebView();
        if (view instanceof CustomMttWebView) {
            ((CustomMttWebView) view).addJavascriptInterface(object, name);
        } else if (view instanceof CustomSysWebView) {
            ((CustomSysWebView) view).addJavascriptInterface(object, name);
        }
    }

    @Override
    public boolean canGoBack() {
        if (getCustomWebView() != null) {
            return getCustomWebView().canGoBack();
        }
        return false;
    }


    @Override
    public boolean canGoForward() {
        if (getCustomWebView() != null) {
            return getCustomWebView().canGoForward();
        }
        return false;
    }

    @Override
    public void evaluateJavaScript(String script, ValueCallback<String> resultCallback) {
        if (getCustomWebView() == null) {
            return;
        }

        View view = getCustomWebView().getWebView();
        if (view instanceof CustomMttWebView) {
            ((CustomMttWebView) view).evaluateJavascript(script, value -> {
                if (resultCallback != null) {
                    resultCallback.onReceiveValue(value);
                }
            });
        } else if (view instanceof CustomSysWebView) {
            ((CustomSysWebView) view).evaluateJavascript(script, resultCallback);
        }
    }

    @Override
    public String getUserAgent() {
        if (getCustomWebView() != null) {
            WebSettingsApi webSetting = getCustomWebView().getSettings();
            if (webSetting != null) {
                return webSetting.getUserAgent();
            }
        }
        return null;
    }

    @Override
    public void goBack() {
        // Delegates to the parent view's back navigation, not straight to the inner web view.
        back();
    }

    @Override
    public void goForward() {
        forward();
    }

    @Override
    public void loadUrl(String url) {
        notifyUnionPageLoadUrl(url);
        super.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        mQADUnionPageController.onActivityDestroy();
    }

    @Override
    public void onOverrideUrl(Message msg) {
        QAdLog.i(TAG, "onStartSpecialUrl");
        String url = (String) msg.obj;
        QAdLog.i(TAG, "onOverrideUrl, url = " + url);
        if (!Utils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public void onPageFinished(WebAppPageResult r) {
        if (r == null) {
            return;
        }
        String url = r.getRequestUrl();
        QAdLog.i(TAG, "onPageFinished, url = " + url);
        if (!Utils.isEmpty(url)) {
            if (mDKHippyWebViewEventListener != null) {
                mDKHippyWebViewEventListener.onPageFinished(url);
            }
        }
    }

    @Override
    public void onPageLoadProgress(Message msg) {
        // msg.arg1 carries the progress value; it is only logged and not forwarded.
        QAdLog.i(TAG, "On Page Loaded Progress: " + msg.arg1);
    }

    @Override
    public void onPageRetry(Message msg) {

    }

    @Override
    public void onPageStarted(Message msg) {
        String url = (String) msg.obj;
        QAdLog.i(TAG, "onPageStarted, url = " + url);

        if (!Utils.isEmpty(url)) {
            if (mDKHippyWebViewEventListener != null) {
                mDKHippyWebViewEventListener.onPageStart(url);
            }
        }
    }

    @Override
    public void onReceiveError(WebAppPageResult result) {
        if (result == null) {
            return;
        }
        QAdLog.i(TAG, "onReceiveError, result = " + result);
        if (mDKHippyWebViewEventListener != null) {
            mDKHippyWebViewEventListener.onReceivedError(result.getErrorCode(), result.getErrorMessage());
        }
    }

    @Override
    public void onReceiveTitle(Message msg) {

    }

    @Override
    public void onStartSchema(Message msg) {
        QAdLog.i(TAG, "onStartSchema msg:" + msg);
        try {
            String url = (String) msg.obj;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void registerWebViewEventListener(DKHippyWebViewEventListener listener) {
        // Holds only the latest listener; passing null stops all forwarding.
        mDKHippyWebViewEventListener = listener;
    }

    @Override
    public void reload() {
        if (getCustomWebView() != null) {
            getCustomWebView().reload();
        }
    }

    @Override
    public boolean onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        return false;
    }

    @Override
    public boolean onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler handler,
                                      com.tencent.smtt.export.external.interfaces.SslError error) {
        return false;
    }

    @Override
    public void setUserAgent(String userAgent) {
        if (getCustomWebView() != null) {
            WebSettingsApi webSetting = getCustomWebView().getSettings();
            if (webSetting != null) {
                String originUserAgent = webSetting.getUserAgent();
                if (!originUserAgent.contains(userAgent)) {
                    originUserAgent += (" " + userAgent);
                }
                webSetting.setUserAgentString(originUserAgent);
            }
        }
    }

    @Override
    public boolean shouldInterruptDefOverrideUrlLoad(String url) {
        if (mDKHippyWebViewEventListener != null) {
            mDKHippyWebViewEventListener.shouldOverrideUrlLoading(url);
        }
        return true;
    }

    @Override
    public void stopLoading() {
        if (getCustomWebView() != null) {
            getCustomWebView().stopLoading();
        }
    }


}
