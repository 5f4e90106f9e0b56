/*
 * Receives callbacks from an MRAID JavaScript bridge for an ad landing page shown in a WebView and
 * maps them onto Android actions. The constructor takes the context, WebView wrapper, message
 * handler, page mode, page listener and reporter; setters then supply the request id, splash flag,
 * report data, bridge and page URL. Share clicks and coupon events become a reload message or a
 * ping. Intent URIs close the page before being handed on. Login cookies are written only when the
 * stored URL is a QQ domain. Most video and MRAID callbacks do nothing or return fixed defaults.
 */
package com.tencent.qqlive.qadcore.union;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewProviderFactoryHooker;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdReportData;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadreport.adaction.canvasaction.QADCanvasActionHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QADUnionJsBridgeHandler implements AdCoreMraidJsBridge.Handler {
    private static final String TAG = "QADUnionJsBridgeHandler";
    /**
     * Has the same value as the literal 1000 that callbackShareStatus sends, so code handling
     * mHandler's messages can match on this constant.
     */
    public static final int MESSAGE_RELOAD_PAGE = 1000;
    private QADServiceHandler mServiceHandler;
    private Context mContext;
    private Handler mHandler;
    /**
     * Chooses how closeLandingPage closes the page: true finishes the Activity, false posts a
     * split-page event.
     */
    private boolean mIsIndependentActivity;
    private QADUnionPageListener mPageListener;
    private QADJsBridge mJsBridge;
    private AdWebViewWrapper mWebViewWrapper;
    private QADUnionReporter mReporter;
    private String mRequestId;
    /**
     * Needed by openCanvasAd for the oid and soid; while it is null, canvas requests are dropped.
     */
    private AdReportData mAdReportData;
    private boolean mIsFromSplash;
    /**
     * Set only by loadWebView. It is both the domain tested in updateLoginCookie and the URL that
     * cookies are stored under.
     */
    private String mUrl;

    public QADUnionJsBridgeHandler(Context context, AdWebViewWrapper webViewWrapper, Handler handler, boolean isIndependentActivity, QADUnionPageListener pageListener, QADUnionReporter reporter) {
        this.mContext = context;
        this.mWebViewWrapper = webViewWrapper;
        this.mHandler = handler;
        this.mIsIndependentActivity = isIndependentActivity;
        this.mPageListener = pageListener;
        this.mReporter = reporter;
        this.mServiceHandler = QADUtilsConfig.getServiceHandler();
    }

    /**
     * Only records the URL and loads nothing. Call it before any login cookie arrives, or
     * updateLoginCookie checks a null URL.
     */
    public void loadWebView(String url) {
        this.mUrl = url;
    }

    public void setRequestId(String requestId) {
        this.mRequestId = requestId;
    }

    public void setIsFromSplash(boolean isFromSplash) {
        this.mIsFromSplash = isFromSplash;
    }

    public void setAdReportData(final AdReportData reportData) {
        this.mAdReportData = reportData;
    }

    public void setPageListener(final QADUnionPageListener listener) {
        this.mPageListener = listener;
    }

    public void setJsBridge(final QADJsBridge jsBridge) {
        this.mJsBridge = jsBridge;
    }

    @Override
    public void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem item) {
        // Share actions other than shareClicked are ignored. A refresh click asks the handler's
        // owner to reload; any other clicked item sends ping "10233".
        if (action == AdServiceListener.ShareAction.shareClicked) {
            if (item == AdServiceListener.ShareItem.refresh) {
                final Handler handler = this.mHandler;
                // mHandler comes only from the constructor; a null handler here would throw.
                handler.sendEmptyMessage(1000);
            } else {
                this.mReporter.doMindPing("10233");
            }
        }
    }

    @Override
    public void notifyPageReady() {
        // mJsBridge is passed as it stands, so it is null if setJsBridge was never called.
        if (this.mPageListener != null) {
            this.mPageListener.notifyPageReady(this.mJsBridge, this.mWebViewWrapper);
        }
    }

    @Override
    public boolean handleIntentUri(final String intentUri) {
        // The page is closed before delegating, so it closes even when handleIntentUri returns
        // false.
        this.closeLandingPage();
        return QADLandPageServiceAdapter.handleIntentUri(this.mContext, intentUri, true);
    }

    @Override
    public void openVerticalPage(final String url) {
    }

    @Override
    public void openMiniProgram(final String code, final String path) {
    }

    @Override
    public void viewMore(final String url) {
        if (this.mWebViewWrapper != null) {
            // Posting runs the load on the WebView's thread. The wrapper field is read again
            // inside the runnable because it runs later.
            this.mWebViewWrapper.getWebview().post((Runnable) new Runnable() {
                @Override
                public void run() {
                    if (QADUnionJsBridgeHandler.this.mWebViewWrapper != null) {
                        QADUnionJsBridgeHandler.this.mWebViewWrapper.loadUrl(url);
                    }
                }
            });
        }
    }

    private void closeLandingPage() {
        // In independent mode a context that is not an Activity leaves the page open.
        if (this.mIsIndependentActivity) {
            final Context mContext = this.mContext;
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } else {
            // In embedded mode, split-page observers receive event 25 and are left to close the
            // page.
            final AdSplitPageEvent makeEvent = AdSplitPageEvent.makeEvent(25);
            SplitPageEventObserver.notifyEvent(makeEvent);
        }
    }

    @Override
    public void openCanvasAd(final String url) {
        // Canvas pages open only for splash-originated pages that have report data; otherwise the
        // call is silently dropped. The value 101 is passed through unchanged.
        if (this.mIsFromSplash && this.mAdReportData != null) {
            QADCanvasActionHandler.openCanvasActivity(this.mContext, url, this.mAdReportData.getOid(), this.mAdReportData.getSoid(), 101);
        }
    }

    @Override
    public void onGetWechatCoupon() {
        QAdLog.d(TAG, "onGetWechatCoupon");
        this.mReporter.doMindPing("10233");
    }

    @Override
    public String getParams() {
        // Always null; no parameters are offered to the page.
        return null;
    }

    @Override
    public void setObjectViewable(final int pageIndex, final boolean viewable) {
        // Viewability changes are only logged.
        QAdLog.d(TAG, "mraid uiNumber:" + pageIndex + " viewable:" + viewable);
    }

    @Override
    public Activity getActivity() {
        Activity activity;
        // A non-Activity context falls back to the current top Activity, which may differ from the
        // page's own.
        if (this.mContext instanceof Activity) {
            activity = (Activity) this.mContext;
        } else {
            activity = QADActivityServiceAdapter.getTopActivity();
        }
        return activity;
    }

    @Override
    public String getUserKey() {
        // Depends on setRequestId having been called; before that the lookup receives a null id.
        return AdCoreUtils.getUserData(this.mRequestId);
    }

    @Override
    public void updateLoginCookie(final String cookie) {
        if (AdCoreUtils.isQQDomain(mUrl)) {
            if (!TextUtils.isEmpty(cookie)) {
                // Each part of a semicolon-separated cookie is stored on its own with the domain
                // and path appended. For example, "a=1; b=2" is stored as
                // "a=1;domain=.qq.com;path=/" and " b=2;domain=.qq.com;path=/", keeping the
                // leading space.
                final String[] split = cookie.split(";");
                for (int length = split.length, i = 0; i < length; ++i) {
                    CookieManager.getInstance().setCookie(mUrl, split[i] + ";domain=.qq.com;path=/");
                }
            }
            // The sync runs for any QQ-domain URL, even when the cookie string was empty and
            // nothing was set.
            syncCookieManager(CookieSyncManager.getInstance());
        }
    }

    // Replaces the CookieSyncManager.sync call; starts the WebView provider hook before syncing.
    @HookClass(value = "android.webkit.CookieSyncManager", scope = Scope.SELF)
    @HookCaller("sync")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cookie.CookieSyncManagerWeaver")
    public static void syncCookieManager(final CookieSyncManager cookieSyncManager) {
        // The provider hook is started only on API level 21 and above; older devices sync
        // directly.
        if (Build.VERSION.SDK_INT >= 21) {
            WebViewProviderFactoryHooker.startHook();
        }
        cookieSyncManager.sync();
    }

    @Override
    public int adGetPlayedPosition() {
        // Fixed defaults: the landing page has no video, so position and progress always report
        // zero.
        return 0;
    }

    @Override
    public float adGetProgress() {
        return 0.0f;
    }

    @Override
    public void adGetUrlsForVids(final String[] array, final String s) {
    }

    @Override
    public void adPauseVideo() {
    }

    @Override
    public void adRemoveRichAd() {
    }

    @Override
    public void adResumeVideo() {
    }

    @Override
    public void adSetRichmediaVideoPlaying(final boolean playing) {
    }

    @Override
    public void adVideoSeek(final int value) {
    }

    @Override
    public void mraidCancelSplashAdCountdown() {
    }

    @Override
    public void mraidClose() {
    }

    @Override
    public void mraidCreateCalendarEvent(final String description, final String summary, final String location, final String start, final String end) {
    }

    @Override
    public void mraidExpand(final int width, final int height, final boolean hideCloseButton, final boolean isModal, final String url) {
    }

    @Override
    public void mraidLoaded() {
    }

    @Override
    public void mraidOpen(final String url) {
    }

    @Override
    public void mraidPlayVideo(final String url) {
    }

    @Override
    public void mraidResize(final int width, final int height, final int offsetX, final int offsetY, final String customClosePosition, final boolean allowOffscreen) {
    }

    @Override
    public void mraidRichMediaArea(final float x, final float y, final float w, final float h) {
    }

    @Override
    public void mraidRichMediaClickPing(final boolean clickable) {
    }

    @Override
    public void mraidRichMediaViewPing() {
    }

    @Override
    public void mraidSetOrientationProperties(final boolean allowOrientationChange, final String forceOrientation) {
    }

    @Override
    public void mraidStageReady() {
    }

    @Override
    public void mraidStorePicture(final String url) {
    }

    @Override
    public void mraidUseCustomClose(final Boolean useCustomClose) {
    }

    @Override
    public void mraidSkipAd() {
    }
}
