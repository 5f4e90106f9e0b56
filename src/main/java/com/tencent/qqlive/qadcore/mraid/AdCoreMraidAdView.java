/*
 * Builds the MRAID web view in its constructor and owns the bridge, the web view wrapper and a
 * rich-media host view. Page requests arrive through the AdCoreMraidJsBridge.Handler callbacks and
 * are mostly forwarded to that host, doing nothing or returning 0 or null when it is null; host
 * events travel the other way as bridge fire calls. Scripts passed to injectJavaScript are dropped
 * until the bridge reports MRAID ready, and destroy releases the web view and clears the host.
 */
package com.tencent.qqlive.qadcore.mraid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreRichMediaAdView;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the web view of an MRAID rich-media ad: it builds the web view with AdCoreMraidWebViewHelper,
 * connects it to an AdCoreMraidJsBridge, answers the page's MRAID calls from its rich-media host and
 * passes the host's events (start, network, duration, activity, landing page) to the page.
 */
@SuppressLint("ViewConstructor")
public class AdCoreMraidAdView extends AdCoreBaseMraidAdView implements AdCoreMraidJsBridge.Handler,
        AdCoreMraidWebViewHelper.Handler {
    private static final String TAG = "AdCoreMraidAdView";

    private final Context mContext;
    private final ViewGroup mParentContainer;
    /**
     * Feature switches reported to the page in mraidLoaded and checked before video, calendar and
     * picture requests.
     */
    private final AdCoreMraidAdDelegate mMraidAdDelegate = new AdCoreMraidAdDelegate();
    private final AdCoreMraidWebViewHelper mWebViewHelper = new AdCoreMraidWebViewHelper();
    /**
     * Target of forwarded page requests; replaceable via setRichMediaAdView and cleared by
     * destroy, so each use checks it for null.
     */
    private AdCoreRichMediaAdView mRichMediaAdView;
    private AdCoreMraidJsBridge mJsBridge;
    /**
     * Null when the helper could not create a web view and after destroy; loadRichAdUrl,
     * injectJavaScript and destroy check for that.
     */
    private AdWebViewWrapper mAdWebViewWrapper;
    /**
     * Written by the page through useCustomClose and expand; the host reads it with
     * isUseCustomClose.
     */
    private boolean mUseCustomClose;
    /**
     * Last area the page reported as x, y, w, h; null until it reports one, and the getter returns
     * this same array.
     */
    private float[] mRichMediaArea;

    public AdCoreMraidAdView(Context context, AdCoreRichMediaAdView richMediaAdView, ViewGroup parentContainer,
                             AdCoreServiceHandler serviceHandler, boolean isSafe, boolean bArticleJump, int from) {
        super(context);
        mContext = context;
        mRichMediaAdView = richMediaAdView;
        mParentContainer = parentContainer;
        // The bridge is built first because the helper's create takes it as an argument.
        mJsBridge = new AdCoreMraidJsBridge("mraid", isSafe, this, serviceHandler);
        // Set before create so the helper already holds its handler while it builds the web view.
        mWebViewHelper.handler = this;
        mAdWebViewWrapper = mWebViewHelper.create(context, bArticleJump, mJsBridge, from);
        if (mAdWebViewWrapper != null && mAdWebViewWrapper.getWebview() != null) {
            // Only a created web view is given to the bridge and added full-size; otherwise the
            // view stays empty and just logs the error.
            mJsBridge.setWebView(mAdWebViewWrapper);
            addView(mAdWebViewWrapper.getWebview(), new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        } else {
            QAdLog.e(TAG, "AdCoreMraidAdView, web view not created.");
        }
    }

    public void setRichMediaAdView(AdCoreRichMediaAdView richMediaAdView) {
        mRichMediaAdView = richMediaAdView;
    }

    public void loadRichAdUrl(String url) {
        QAdLog.d(TAG, "loadRichAdUrl, url = " + url);
        // Null or empty urls and a missing web view are ignored.
        if (mAdWebViewWrapper != null && !TextUtils.isEmpty(url)) {
            mAdWebViewWrapper.loadUrl(url);
        }
    }

    public void startPlay(String auid) {
        mJsBridge.fireStartPlay(auid);
    }

    public void onNetworkStatusChange(String status) {
        mJsBridge.fireNetworkStatusChanged(status);
    }

    public void onVideoDurationChanged(int duration) {
        mJsBridge.fireVideoDurationChange(duration);
    }

    public void onApplicationBecomeActive(ActiveType activeType) {
        QAdLog.d(TAG, "onApplicationBecomeActive, type = " + activeType);
        mJsBridge.fireApplicationBecomeActive();
    }

    public void onApplicationResignActive(ActiveType activeType) {
        QAdLog.d(TAG, "onApplicationResignActive, type = " + activeType);
        mJsBridge.fireApplicationResignActive();
    }

    public void onLandingPageClosed() {
        mJsBridge.fireLandingPageDismiss();
    }

    public void mute() {
        // Goes through injectJavaScript, so mute and unmute are dropped before MRAID is ready or
        // after destroy.
        injectJavaScript("window.mraidview.fireEvent('mute');");
    }

    public void unmute() {
        injectJavaScript("window.mraidview.fireEvent('unmute');");
    }

    public boolean isUseCustomClose() {
        return mUseCustomClose;
    }

    public float[] getRichMediaArea() {
        return mRichMediaArea;
    }

    public void destroy() {
        // Stops the bridge, then removes and destroys the web view; the nulled wrapper and host
        // turn later loads, scripts and forwarded page requests into no-ops.
        mJsBridge.stop();
        removeAllViews();
        if (mAdWebViewWrapper != null) {
            mAdWebViewWrapper.removeAllViews();
            mAdWebViewWrapper.destroy();
            mAdWebViewWrapper = null;
        }
        mRichMediaAdView = null;
    }

    @Override
    public void injectJavaScript(String javascript) {
        // Needs both a web view and a ready bridge; scripts sent earlier are dropped, not queued.
        if (mAdWebViewWrapper != null && mJsBridge.isMraidReady()) {
            AdWebViewHelper.injectJavaScript(mAdWebViewWrapper, javascript);
        }
    }

    // ---- AdCoreMraidWebViewHelper.Handler ----

    @Override
    public void webViewPageStarted(AdWebViewWrapper webView) {
        QAdLog.d(TAG, "webViewPageStarted");
    }

    @Override
    public void webViewPageFinished(AdWebViewWrapper webView) {
        QAdLog.d(TAG, "webViewPageFinished");
    }

    @Override
    public void webViewReceivedError(AdWebViewWrapper adWebView, int errorCode, String description, String failingUrl) {
        QAdLog.e(TAG, "webViewReceivedError, errorCode = " + errorCode + ", description = " + description
                + ", failingUrl = " + failingUrl);
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(AdWebViewWrapper adWebView, String url) {
        // Empty, http, https and file urls return false so the web view loads them itself; any
        // other scheme, e.g. tel:, goes to handleIntentUri, whose result decides whether loading
        // is overridden.
        if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("file")) {
            return false;
        }
        return handleIntentUri(url);
    }

    // ---- AdCoreMraidJsBridge.Handler ----

    @Override
    public void mraidLoaded() {
        // Runs when the page's MRAID script has loaded: it sends the feature switches as
        // setSupports JSON such as {"sms":false,...,"inlineVideo":false}, then network status,
        // viewability, app context and finally the ready event.
        AdCoreMraidAdDelegate.FeatureSupportHandler fsh = mMraidAdDelegate.getFeatureSupportHandler();
        JSONObject supportFeatures = new JSONObject();
        try {
            supportFeatures.put("sms", fsh.shouldSupportSMS());
            supportFeatures.put("tel", fsh.shouldSupportPhone());
            supportFeatures.put("calendar", fsh.shouldSupportCalendar());
            supportFeatures.put("storePicture", fsh.shouldSupportStorePicture());
            supportFeatures.put("inlineVideo", fsh.shouldShouldPlayVideo());
        } catch (JSONException e) {
            QAdLog.e(TAG, e.getMessage());
        }
        mJsBridge.firePropertyEvent("setSupports", supportFeatures.toString());
        mJsBridge.fireNetworkStatusChanged(AdCoreSystemUtil.getMraidNetworkStatus(mContext));
        mJsBridge.fireViewableChange(true);
        mJsBridge.fireSetAppContext(mContext);
        // Ready goes last, so the page's ready handlers run after supports, network status,
        // viewability and app context are already sent; the host hears that the page loaded only
        // after that.
        mJsBridge.fireReadyEvent();
        if (mRichMediaAdView != null) {
            mRichMediaAdView.onRichMediaPageLoaded();
        }
    }

    @Override
    public void mraidCancelSplashAdCountdown() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.cancelSplashAdCountdown();
        }
    }

    @Override
    public void mraidClose() {
        adRemoveRichAd();
    }

    @Override
    public void mraidExpand(int width, int height, boolean hideCloseButton, boolean isModal, String url) {
        // Only the size and close-button flag are used: expand(320, 480, true, ...) marks custom
        // close and resizes to 320x480 at offset 0,0.
        mUseCustomClose = hideCloseButton;
        mraidResize(width, height, 0, 0, null, false);
    }

    @Override
    public void mraidOpen(String url) {
        viewMore(url);
    }

    @Override
    public void mraidUseCustomClose(Boolean useCustomClose) {
        // A null flag counts as false.
        mUseCustomClose = useCustomClose != null && useCustomClose;
    }

    @Override
    public void mraidPlayVideo(String url) {
        // When inline video is switched off, the page gets an error message naming playVideo.
        if (!mMraidAdDelegate.getFeatureSupportHandler().shouldShouldPlayVideo()) {
            mJsBridge.sendErrorMessage("playVideo not supported", "playVideo");
        }
    }

    @Override
    public void mraidResize(int width, int height, int offsetX, int offsetY, String customClosePosition,
                            boolean allowOffscreen) {
        // Without layout params the request is dropped, and no size change reaches the page.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        // Offsets apply only when the params are margin layout params; width and height are set
        // either way. E.g. resize(300, 250, 10, 20, ...) gives a 300x250 view at left margin 10,
        // top margin 20.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = offsetX;
            ((ViewGroup.MarginLayoutParams) params).topMargin = offsetY;
        }
        setLayoutParams(params);
        // The page hears the new size after the layout params are applied.
        mJsBridge.fireSizeChange(width, height);
    }

    @Override
    public void mraidCreateCalendarEvent(String description, String summary, String location, String start,
                                         String end) {
        // Same gate as playVideo, using the calendar switch.
        if (!mMraidAdDelegate.getFeatureSupportHandler().shouldSupportCalendar()) {
            mJsBridge.sendErrorMessage("createCalendarEvent not supported", "createCalendarEvent");
        }
    }

    @Override
    public void mraidRichMediaViewPing() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.richMediaViewPing();
        }
    }

    @Override
    public void mraidRichMediaClickPing(boolean clickable) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.richMediaClickPing(clickable);
        }
    }

    @Override
    public void mraidRichMediaArea(float x, float y, float w, float h) {
        // Stored in x, y, w, h order for getRichMediaArea; each call replaces the previous array.
        mRichMediaArea = new float[]{x, y, w, h};
    }

    @Override
    public void mraidSetOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        // With no Activity found the request is ignored.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A forced orientation wins over allowOrientationChange; e.g. (false, "none") changes
        // nothing, while (true, "none") unlocks rotation with SCREEN_ORIENTATION_UNSPECIFIED.
        if ("portrait".equals(forceOrientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ("landscape".equals(forceOrientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (allowOrientationChange) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void mraidStorePicture(String url) {
        // Same gate, using the store-picture switch.
        if (!mMraidAdDelegate.getFeatureSupportHandler().shouldSupportStorePicture()) {
            mJsBridge.sendErrorMessage("storePicture not supported", "storePicture");
        }
    }

    @Override
    public void mraidSkipAd() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.onH5SkipAd();
        }
    }

    @Override
    public void mraidStageReady() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.onH5StageReady();
        }
    }

    @Override
    public void adPauseVideo() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.pause();
        }
    }

    @Override
    public void adResumeVideo() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.resume();
        }
    }

    @Override
    public void adRemoveRichAd() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.removeRichAd();
        }
    }

    @Override
    public float adGetProgress() {
        // 0 when no host is set, likewise for the played position below.
        return mRichMediaAdView != null ? mRichMediaAdView.getVideoPlayedProgress() : 0;
    }

    @Override
    public int adGetPlayedPosition() {
        return mRichMediaAdView != null ? mRichMediaAdView.getPlayedPosition() : 0;
    }

    @Override
    public void adVideoSeek(int value) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.seekVideo(value);
        }
    }

    @Override
    public void adSetRichmediaVideoPlaying(boolean playing) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.setRichmediaVideoPlaying(playing);
        }
    }

    @Override
    public void openMiniProgram(String code, String path) {
        QAdLog.d(TAG, "openMiniProgram, code = " + code + ", path = " + path);
    }

    @Override
    public void openVerticalPage(String url) {
        // Vertical pages open through the same host call as canvas ads.
        openCanvasAd(url);
    }

    @Override
    public void adGetUrlsForVids(String[] vids, String CUrls) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.getUrlsForVids(vids, CUrls);
        }
    }

    // ---- AdCoreJsBridge.Handler ----

    @Override
    public boolean handleIntentUri(String intentUri) {
        // Also decides webViewShouldOverrideUrlLoading for non-http schemes, so its return value
        // is whether the url load is overridden.
        return QADLandPageServiceAdapter.handleIntentUri(mContext, intentUri, true);
    }

    @Override
    public void viewMore(String url) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.viewMore(url);
        }
    }

    @Override
    public Activity getActivity() {
        // Prefers the construction context, then the parent container's context, then the root
        // view's context; null if none is an Activity.
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        View root = mParentContainer != null ? mParentContainer : getRootView();
        return root != null && root.getContext() instanceof Activity ? (Activity) root.getContext() : null;
    }

    @Override
    public String getUserKey() {
        return mRichMediaAdView != null ? mRichMediaAdView.getUserKey() : null;
    }

    @Override
    public void setObjectViewable(int pageIndex, boolean viewable) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.setObjectViewable(pageIndex, viewable);
        }
    }

    @Override
    public String getParams() {
        return mRichMediaAdView != null ? mRichMediaAdView.getParams() : null;
    }

    @Override
    public void updateLoginCookie(String cookie) {
    }

    @Override
    public void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem item) {
    }

    @Override
    public void notifyPageReady() {
    }

    @Override
    public void onGetWechatCoupon() {
    }

    @Override
    public void openCanvasAd(String url) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.openCanvasAd(url);
        }
    }
}
