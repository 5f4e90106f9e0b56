/*
 * Drives a union ad landing page through its load cycle and decides where each navigation goes.
 * onPageStarted clears the redirect and finished flags and reports the start.
 * shouldOverrideUrlLoading marks any navigation before the page finishes as a redirect, loads
 * http(s) URLs in the same wrapper and hands other schemes to the system through an ACTION_VIEW
 * intent once the config whitelist allows them. onPageFinished sends MRAID setup events through
 * the JS bridge, can process share info, and marks the load finished only when the finish did not
 * follow a redirect.
 */
package com.tencent.qqlive.qadcore.union;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidAdDelegate;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联盟落地页页面控制器
 * 处理事务：
 * - 页面加载生命周期相关的逻辑
 * - 处理页面内跳转逻辑
 * - 初始化 mraid
 */
public class QADUnionWebViewController {
    private static final String TAG = "QADUnionWebViewControll";
    private static final String AD_PAGE_TIME = "adPageTime";


    private final Context mContext;

    private long mLoadingTimeMillis;
    /**
     * Set by shouldOverrideUrlLoading when a navigation happens before the load finishes, and
     * cleared by every onPageStarted and onPageFinished.
     */
    private boolean isRedirect; //是否处于重定向
    /**
     * Stays false through redirect hops, so only a finish with no redirect pending sets it.
     */
    private boolean isLoadFinished;
    private boolean mNeedShareInfo;     // 是否需要合出分享信息

    private QADJsBridge mAdJsBridge;
    private QADUnionReporter mReporter;

    public QADUnionWebViewController(Context context, QADJsBridge mAdJsBridge, boolean needShareInfo, QADUnionReporter reporter) {
        this.mContext = context;
        this.mAdJsBridge = mAdJsBridge;
        this.mNeedShareInfo = needShareInfo;
        this.mReporter = reporter;
    }

    /**
     * Sends the bridge's supported API names as one comma-joined string, e.g. ["open","close"]
     * becomes "open,close".
     */
    private void fireSetApiSupports() {
        mAdJsBridge.firePropertyEvent("setApiSupports",
                TextUtils.join(",", mAdJsBridge.getSupportedApis()));
    }

    /**
     * A null handler sends nothing. If a put fails, the error is logged and the flags already
     * added are still sent.
     */
    private void fireSetSupports(AdCoreMraidAdDelegate.FeatureSupportHandler fsh) {
        if (fsh != null) {
            JSONObject supportFeatures = new JSONObject();
            try {
                supportFeatures.put("sms", fsh.shouldSupportSMS());
                supportFeatures.put("tel", fsh.shouldSupportPhone());
                supportFeatures.put("calendar", fsh.shouldSupportCalendar());
                supportFeatures.put("storePicture", fsh.shouldSupportStorePicture());
                supportFeatures.put("inlineVideo", fsh.shouldShouldPlayVideo());
            } catch (JSONException e) {
                QAdLog.e(TAG,e.getMessage());
            }
            mAdJsBridge.firePropertyEvent("setSupports", supportFeatures.toString());
        }
    }

    /**
     * 获取所有能力均开启的FeatureSupportHandler，表明支持哪些能力
     * @return FeatureSupportHandler
     */
    private AdCoreMraidAdDelegate.FeatureSupportHandler getFeatureSupportHandler() {
        // Turns on every capability in a new delegate, so onPageFinished always reports each
        // feature as supported.
        AdCoreMraidAdDelegate mraidAdDelegate = new AdCoreMraidAdDelegate();
        mraidAdDelegate.setFeatureSupportHandlerAllTrue();
        return mraidAdDelegate.getFeatureSupportHandler();

    }

    /**
     * 根据JsBridge和系统状态初始化MRaid
     * @param jsBridge
     * @param fsh 系统是否活动了SMS、tel等能力
     * @param context
     */
    public void initMraid(QADJsBridge jsBridge, AdCoreMraidAdDelegate.FeatureSupportHandler fsh, Context context){
        // Does nothing until the bridge reports MRAID ready. The ready event goes last, so the
        // page already has supports, network status, viewability and app context when it fires.
        if(jsBridge.isMraidReady()) {
            fireSetSupports(fsh);
            fireSetApiSupports();
            jsBridge.fireNetworkStatusChanged(AdCoreSystemUtil.getMraidNetworkStatus(context));
            jsBridge.fireViewableChange(true);
            jsBridge.fireSetAppContext(context);
            jsBridge.fireReadyEvent();
        }
    }

    /**
     * 是否允许跳转
     * @param url 链接url
     * @return 是否允许跳转
     */
    public boolean isAllowJump(String url) {
        // A null or empty URL is never allowed.
        if(TextUtils.isEmpty(url)){
            return false;
        }

        // With blocking turned off in config, every non-empty URL is allowed and the whitelist is
        // not read.
        if (!QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewBlockAppJump) {
            QAdLog.i(TAG,"isAllowJump -> allow app jump(block config is close): " + url);
            return true;
        }

        ArrayList<String> enableJumpSchemes = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().landingViewAppWhitelist;
        QAdLog.i(TAG,"isAllowJump -> enableJumpSchemes: " + enableJumpSchemes);
        if (!AdCoreUtils.isEmpty(enableJumpSchemes)) {

            // Plain prefix match, and the first matching entry wins. A null or empty whitelist
            // falls through to false, which blocks the jump.
            for (String scheme : enableJumpSchemes) {
                if (url.startsWith(scheme)) {
                    QAdLog.i(TAG,"isAllowJump -> allow app jump(block scheme - '" + scheme + "'): " + url);
                    return true;
                }
            }

        }
        return false;
    }

    public String makeNativeUrl(String url) {
        if (!isAllowJump(url)) {
            // Null tells shouldOverrideUrlLoading to swallow the navigation.
            return null;
        }

        String newUrl = url;

        if (url.startsWith("txvideo") || url.startsWith("tenvideo2") || url.startsWith("qqlive")) {
            if (!url.contains("sender=self")) {
                newUrl = url + "&sender=self";
            }
        }

        return newUrl;
    }

    public void onPageError(int errorCode) {
        if (null != mReporter) {
            mReporter.onWebPageLoadError(errorCode);
        }
    }
    public void onPageFinished(AdWebViewWrapper webViewWrapper, String url) {
        // A page that uses MRAID gets the full setup with an all-true handler. Otherwise only the
        // app context and the ready event are sent.
        if (mAdJsBridge != null && mAdJsBridge.isMraidReady()) {
            if (mAdJsBridge.isMraidUsed()) {
                initMraid(mAdJsBridge, getFeatureSupportHandler(), mContext);
            } else {
                mAdJsBridge.fireSetAppContext(mContext);
                mAdJsBridge.fireReadyEvent();
            }

        }
        if (mNeedShareInfo) {
            // Reads the wrapper from the bridge, not the webViewWrapper argument. Also note that
            // mAdJsBridge is not null-checked on this path.
            AdShareInfoHelper.processShareInfoOnPageFinished(null, mAdJsBridge,
                    mAdJsBridge.getWebViewWrapper(), null);

        }
        // A finish that ends a redirect hop does not count as loaded, but the flag reset below
        // lets the next finish count.
        if (!isRedirect) {
            isLoadFinished = true;
        }
        isRedirect = false;

    }
    public void onPageStarted(AdWebViewWrapper webViewWrapper, String url, Bitmap facvicon) {
        // Recorded at each start, together with resetting both flags, so every new load begins
        // unfinished and not redirecting.
        mLoadingTimeMillis = System.currentTimeMillis();
        isRedirect = false;
        isLoadFinished = false;
        if (null != mReporter) {
            mReporter.onWebPageLoadStart();
        }
    }

    public boolean shouldOverrideUrlLoading(AdWebViewWrapper webViewWrapper, String url) {
        QAdLog.d(TAG,"shouldOverrideUrlLoading: " + url);
        // The hit-test result is only logged and does not change the outcome.
        WebView.HitTestResult result = webViewWrapper.getHitTestResult();
        if( result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE){
            QAdLog.d(TAG,"shouldOverrideUrlLoading CLICK ");

        }
        if (!isLoadFinished) {
            isRedirect = true;
        }
        // Intercepted URLs are consumed without being loaded.
        if (AdCoreUtils.isIntercepted(url)) {
            return true;
        }

        if (AdCoreUtils.isHttpUrl(url)) {
            // The mind-click ping fires only for navigations after the page has finished loading,
            // not for redirect hops.
            if( !isRedirect && mReporter != null && mReporter.isMindClick(url)) {
                mReporter.doMindPing("16001");
            }
            // The URL is loaded in the same wrapper, and the method returns true so the web view
            // does not load it a second time.
            webViewWrapper.loadUrl(url);
        } else { //自定义scheme，交给系统打开
            try {
                String newUrl = makeNativeUrl(url);
                if (null == newUrl) {
                    return true;
                }

                Uri link = Uri.parse(newUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, link);

                mContext.startActivity(intent);
            } catch (Throwable e) {
                QAdLog.e(TAG,e);
            }
        }
        return true;
    }

}
