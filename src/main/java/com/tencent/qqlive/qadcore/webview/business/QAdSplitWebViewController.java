/*
 * Drives an ad split-page web view: it receives page-load, dynamic-ad, touch and scroll callbacks,
 * forwards loads and UI updates to the IH5SplitWebView it wraps, and broadcasts numbered
 * AdSplitPageEvent events through SplitPageEventObserver. A load enters through loadUrlInner or
 * loadUrl, runs on the UI thread, and drives onPageStarted, which resets progress and starts a
 * fake-progress timer, then onPageFinished, which pins progress at 100 and stops the timer.
 * mLoadProgress is shared by the timer and the real progress callbacks, and updateProgress only
 * moves it forward. mConsumed is shared by onTouch and onScrollYChanged, so each gesture raises at
 * most one of their one-shot events. The report getters return what setData stored, so setData
 * should run before they are queried.
 */
package com.tencent.qqlive.qadcore.webview.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ams.pcad.landingpage.DynamicAdListener;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.modules.vb.webview.output.WebPageInfo;
import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebViewClientCallback;
import com.tencent.qqlive.modules.vb.webview.output.listenner.IVBScrollYChangedListener;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.webview.IQAdWebReportDataHandler;
import com.tencent.qqlive.qadcore.webview.IQAdWebView;
import com.tencent.qqlive.qadcore.webview.QAdHtml5LoadingListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadreport.funnelreport.PerformanceJSManager;
import com.tencent.qqlive.qadreport.webpage.CommonWebPageEventHandler;
import com.tencent.qqlive.qadreport.webpage.IWebPageVrReportEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Random;

public class QAdSplitWebViewController extends QAdHtml5LoadingListener implements
        IQAdWebReportDataHandler, IVBWebViewClientCallback,
        DynamicAdListener, View.OnTouchListener, IVBScrollYChangedListener {
    private static final String TAG = "QAdSplitWebViewController";
    /**
     * Upward drag distance in raw screen pixels, measured from the ACTION_DOWN point, that must be
     * exceeded before the one-shot event 5 fires.
     */
    private static final int TOUCH_SLOP = 30;
    private static final int MOVE_SLOP=10;      // 移动超过10个像素时才发送移动事件
    /**
     * Level the fake timer settles at when it finishes; real progress callbacks can still raise
     * the bar above it.
     */
    private static final int FAKE_PROGRESS_RATE = 86;

    /**
     * Current page URL, rewritten by setData, loadUrlInner, onOverrideWebUrl and
     * onSystemBackPressed.
     */
    public String mUrl;
    private int mFrom;
    private String mVid;
    private String mSoid;
    private String mOid;
    /**
     * Highest progress shown so far for the current load, reset to 0 only in onPageStarted.
     */
    private int mLoadProgress;
    /**
     * Written only in onSystemBackPressed and read by redirectUrl.
     */
    private String mLastUrl;
    private AdDownloadItem mDownloadItem;
    private String mXjWxNativeUrl;

    private long mStartTime;
    private Random mRandom = new Random();
    private float mDownY;

    private boolean mConsumed;  // 一次事件序列的滑动是否被消费了

    private String mAdId;
    private String mAdPos;
    private String mAdReportKey;
    private String mAdReportParams;
    private VideoReportInfo mVideoReportInfo;
    private AdReport mAdEffectReport;
    private String mOriginalUrl; // 动态广告的原始URL，用于重新加载和降级

    /**
     * Raw Y at which event 17 was last sent; it starts at 0 and is not reset on ACTION_DOWN, so it
     * carries over between gestures.
     */
    private float mLastMoveY;


    public IH5SplitWebView mSplitWebView;
    /**
     * Every web-view access in this class goes through the wrapped split view, so mSplitWebView
     * must be set, as the constructor does.
     */
    private IQAdWebView getIQAdWebView(){
        return mSplitWebView.getIQAdWebView();
    }

    private IWebPageVrReportEventHandler mVrReportEventHandler = new CommonWebPageEventHandler();

    public QAdSplitWebViewController(IH5SplitWebView splitWebview) {
        this.mSplitWebView = splitWebview;
        mStartTime = System.currentTimeMillis();
    }


    /**
     * True when there is no page info, no recorded URL, or the page URL equals the recorded one;
     * once the first empty check fails, the non-empty check is already true, so only the equality
     * test matters.
     */
    private boolean redirectUrl(WebPageInfo webPageInfo) {
        return webPageInfo == null || TextUtils.isEmpty(mLastUrl)
                || !TextUtils.isEmpty(mLastUrl) && TextUtils.equals(webPageInfo.url, mLastUrl);
    }

    private void updateBackCopyRightView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                mSplitWebView.updateCopyRight(getActivity().getString(R.string.h5_background_copyright, host));
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "updateBackCopyRightView error, msg = " + e.getLocalizedMessage());
        }
    }

    /**
     * Keeps the bar monotonic within 0..100: with mLoadProgress 40, a value of 30 or 120 is
     * ignored and 55 is shown and stored.
     */
    private void updateProgress(int progress) {
        if (progress >= mLoadProgress && progress <= 100) {
            mLoadProgress = progress;
            mSplitWebView.updateProgress(progress);
        }
    }

    @Override
    public void onPageStarted(Message message) {
        QAdLog.i(TAG, "onPageStarted");
        FunnelReportManager.getInstance().onPageRequestStart();
        FunnelReportManager.getInstance().onJSFirstInject(4, PerformanceJSManager.getEvaluateProxy(getIQAdWebView().getWebView()));
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(3));
        // Reset before the timer starts, otherwise the previous page's 100 would make
        // updateProgress reject every new value.
        mLoadProgress = 0;
        mCountDownTimer.start();
    }

    /**
     * Every non-empty URL is reloaded through loadUrlInner and reported as handled; only an empty
     * URL reaches the default handling.
     */
    @Override
    public boolean onOverrideWebUrl(Message message) {
        QAdLog.i(TAG, "onStartSpecialUrl");
        // 不展示进度条
        updateProgress(100);
        String url = (String) message.obj;

        QAdLog.i(TAG, "onOverrideUrl, url = " + url);
        if (!Utils.isEmpty(url)) {
            mUrl = url;
            loadUrlInner(url);
            return true;
        }
        return super.onOverrideWebUrl(message);
    }

    @Override
    public boolean shouldInterruptDefaultOverrideUrlLoading(String url) {
        // Always true, so override handling is left to onOverrideWebUrl.
        return true;
    }

    /**
     * Non-empty URLs are handed to the system as a view intent, then announced as event 16
     * carrying the URL.
     */
    @Override
    public boolean onStartSpecialWebUrl(Message message) {
        String url = (String) message.obj;
        QAdLog.i(TAG, "onStartSpecialUrl: " + url);

        if (!Utils.isEmpty(url)) {
            startSpecialUrl(url);
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(16, url));
            return true;
        }
        return super.onStartSpecialWebUrl(message);
    }

    /**
     * A null argument leaves all earlier values in place; otherwise every field the report getters
     * return is overwritten, including with nulls.
     */
    public void setData(AdSplitPageParams data) {
        if (data == null) {
            return;
        }

        mUrl = data.getUrl();
        mFrom = data.getOpenFrom();
        mAdEffectReport=data.getAdEffectReport();
        mAdId = data.getAdId();
        mAdPos = data.getAdPos();
        mAdReportKey = data.getAdReportKey();
        mAdReportParams = data.getAdReportParams();
        mVideoReportInfo = data.getVideoReportInfo();
        mSoid = data.getSoid();
        mOid = data.getOid();
        mVid = data.getVid();
        mDownloadItem = data.getDownloadItem();
        mXjWxNativeUrl=data.getXjWxNativeUrl();
    }

    public void initNativeWebView() {
        // The cast requires that the IQAdWebView implementation is a View, otherwise a
        // ClassCastException is thrown.
        mVrReportEventHandler.setPageView((View) mSplitWebView.getIQAdWebView());
    }

    /**
     * Event 8 is sent at once on the caller's thread, while the load itself is posted to the UI
     * thread; with no activity the event still goes out but nothing loads.
     */
    public void loadUrl(final String url) {
        QAdLog.i(TAG, "load url: " + url);
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(8, url));
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateBackCopyRightView(url);
                    mSplitWebView.loadUrl(url);
                }
            });
        }
    }

    /**
     * mUrl is updated before loading, so it changes even if the load is dropped or throws.
     */
    public void loadUrlInner(final String url) {
        mUrl = url;
        try {
            loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records the URL with the report handler; nothing is loaded here.
     */
    public void loadWebUrl(String url) {
        mVrReportEventHandler.setWebUrl(url);
    }

    /**
     * Opens the URL in an external app in a new task; an unparsable URL, a missing handler or a
     * null activity is only logged.
     */
    public void startSpecialUrl(String url) {
        QAdLog.i(TAG, "startSpecialUrl " + url);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns false when redirectUrl holds; otherwise it stores a non-empty page URL in both
     * mLastUrl and mUrl and returns true, e.g. recorded "a" and page "b" gives mLastUrl "b" and
     * true.
     */
    public boolean onSystemBackPressed(WebPageInfo webPageInfo) {
        if (redirectUrl(webPageInfo)) {
            return false;
        }
        mLastUrl = TextUtils.isEmpty(webPageInfo.url) ? mLastUrl : webPageInfo.url;
        mUrl = TextUtils.isEmpty(webPageInfo.url) ? mUrl : webPageInfo.url;
        return true;
    }

    public Activity getActivity() {
        return mSplitWebView.getActivity();
    }

    /**
     * Also reached with a null message from the dynamic-ad callbacks, so a native dynamic page
     * ends through the same path as an H5 page.
     */
    @Override
    public void onPageFinished(Message message, boolean hasError) {
        super.onPageFinished(message, hasError);
        QAdLog.i(TAG, "onPageFinished");
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(4));
        // Set directly so that later timer ticks, which can only raise the value, are all
        // rejected.
        mLoadProgress = 100;
        updateProgress(100);
        mCountDownTimer.cancel();
        // Uses the web view's live URL rather than mUrl, so the label shows the host after any
        // redirect.
        updateBackCopyRightView(getIQAdWebView().getUrl());
        FunnelReportManager.getInstance().onPageRequestEnd(!hasError);
    }

    @Override
    public void onReceiveError(Message message) {
        super.onReceiveError(message);
        FunnelReportManager.getInstance().onPageRequestEnd(false);
    }

    @Override
    public void onPageLoadProgress(Message message) {
        QAdLog.i(TAG, "On Page Loaded Progress: " + message.arg1);
        // Performance JS is reinjected on every positive progress update, not once per page.
        if (message.arg1 > 0) {
            FunnelReportManager.getInstance().onJSReInject(PerformanceJSManager.getEvaluateProxy(getIQAdWebView().getWebView()));
        }
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(13, message.arg1));
        // A real value below the fake progress already shown is ignored by updateProgress.
        updateProgress(message.arg1);
    }

    @Override
    public void onReceiveTitle(Message message) {
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(12, message.obj));
    }

    @Override
    public boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Reports the primary SSL error code, or -1000 when no error object is given; the overload
        // below repeats this for the platform WebView types.
        mVrReportEventHandler.onWebPageLoadError(sslError != null ? sslError.getPrimaryError() : -1000);
        return false;
    }

    @Override
    public boolean onReceivedSslError(android.webkit.WebView webView, android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
        mVrReportEventHandler.onWebPageLoadError(sslError != null ? sslError.getPrimaryError() : -1000);
        return false;
    }
    @Override
    public void onDynamicAdCreated(View view) {
        QAdLog.d(TAG, "onDynamicAdCreated");
        mSplitWebView.onDynamicAdCreated(view);
    }

    /**
     * 动态广告加载完成
     */
    @Override
    public void onDynamicAdLoadComplete() {
        QAdLog.d(TAG, "onDynamicAdLoadComplete");
        // Completion is treated as a successful page finish.
        onPageFinished(null, false);
    }

    /**
     * 动态广告加载超时的回调
     */
    @Override
    public void onDynamicAdTimeout() {
        QAdLog.d(TAG, "onDynamicAdTimeout");
        // A timeout, like onDynamicAdFailed, is reported as a finished page with an error.
        onPageFinished(null, true);
    }

    /**
     * 动态广告标题改变的回调
     */
    @Override
    public void onDynamicAdTitleChanged(String title) {
        QAdLog.d(TAG, "onDynamicAdTitleChanged: " + title);
    }

    /**
     * 动态广告落地页降级的回调
     */
    @Override
    public void onDynamicAdDowngrade(int downgradeType) {
        QAdLog.d(TAG, "onDynamicAdDowngrade: " + downgradeType);
        // mOriginalUrl is set only by a successful onGetLandingPageUrl, so before that the
        // downgrade receives null.
        mSplitWebView.downgradeToH5(mOriginalUrl, downgradeType);
    }

    @Override
    public void onDynamicAdFailed(int type) {
        QAdLog.d(TAG, "onDynamicAdFailed: " + type);
        onPageFinished(null, true);
    }

    /**
     * Runs on the UI thread; error code 0 stores the URL as mOriginalUrl, loads it and passes it
     * to the dynamic ad, any other code is only logged, and without an activity the result is
     * dropped.
     */
    public void onGetLandingPageUrl(final int ErrorCode, final String url) {
        QAdLog.i(TAG, "onGetLandingPageUrl --> ErrorCode = " + ErrorCode + " url = " + url);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ErrorCode == 0) { // 0表示成功
                        // 记录原始URL，用于重新加载和降级
                        mOriginalUrl = url;
                        loadUrlInner(url);
                        mSplitWebView.updateDynamicAdData(url);
                    } else {
                        QAdLog.i(TAG, "onGetLandingPageFailed --> ErrorCode = " + ErrorCode);
                    }
                }
            });
        }
    }

    @Override
    public String getReportKey() {
        return mAdReportKey;
    }

    @Override
    public String getReportParams() {
        return mAdReportParams;
    }

    @Override
    public String getVrReportInfo() {
        // Requires setData to have supplied a non-null VideoReportInfo, or this throws
        // NullPointerException.
        return mVideoReportInfo.getAllReportInfoJsonStr();
    }

    @Override
    public AdDownloadItem getAdDownloadItem() {
        return mDownloadItem;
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
    public String getVid() {
        return mVid;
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
    public AdReport getEffectReport() {
        return mAdEffectReport;
    }

    @Override
    public int getFrom() {
        return mFrom;
    }

    @Override
    public boolean isHalfPage() {
        // The split page always reports itself as a full page, and the Pr getters below always
        // return empty strings.
        return false;
    }

    @Override
    public String getPrIdentityKey() {
        return "";
    }

    @Override
    public String getPrReportKey() {
        return "";
    }

    @Override
    public String getPrReportParams() {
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

    /**
     * Uses raw Y so coordinates stay screen-based while the view scrolls; returning false leaves
     * the event to the view, and event 28 carries every motion event. Example: down at 500 and a
     * move to 465 gives 35 > 30, so event 5 fires once and later moves of that gesture skip it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下位置，开始新的事件序列
                mDownY = motionEvent.getRawY();
                mConsumed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 上滑超过TOUCH_SLOP时通知一次；每移动超过MOVE_SLOP时发送移动事件
                float moveY=motionEvent.getRawY();
                if (!mConsumed) {
                    if (mDownY - moveY > TOUCH_SLOP) {
                        mConsumed = true;
                        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
                    }
                }
                if (Math.abs(moveY-mLastMoveY)>MOVE_SLOP) {
                    SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(17));
                    mLastMoveY=moveY;
                }
                break;
        }
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(28, motionEvent));
        return false;
    }

    /**
     * Runs for 3000 ms with a tick every 500 ms; l is the time remaining, so each tick adds a
     * smaller random share of FAKE_PROGRESS_RATE.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(3000, 500) {
        @Override
        public void onTick(long l) {
            // 每3秒完成一次进度条请求，每个500ms更新一次进度条，这里计算了每个500ms应该更新进度条的进度。加上随机数，不太均匀
            int curProgress = (int) (mLoadProgress + (l * FAKE_PROGRESS_RATE * mRandom.nextFloat() / 3000));
            updateProgress(curProgress);
        }

        @Override
        public void onFinish() {
            // Has no effect if the real or fake progress already passed 86.
            updateProgress(FAKE_PROGRESS_RATE);
        }
    };

    public void pageExit() {
        mVrReportEventHandler.onWebPageExit();
    }

    /**
     * Does nothing until a web view exists. Event 1 posts an onQQLivePlayVideo message to H5, 9
     * reloads mOriginalUrl straight on the web view, so mUrl is unchanged and event 8 is not sent,
     * and 11 answers a JS callback.
     */
    public void onSplitPageEvent(AdSplitPageEvent event) {
        IQAdWebView webView = getIQAdWebView();
        if (webView == null) {
            return;
        }

        switch (event.eventId) {
            case 1: {
                QAdLog.e(TAG, "ON STOP VIDEO CLICK!");
                webView.publishMessageToH5(new H5Message("event", "onQQLivePlayVideo", "{}"));
                break;
            }
            case 9: { // 重新加载动态广告的URI
                if (!TextUtils.isEmpty(mOriginalUrl)) {
                    QAdLog.e(TAG, "mLandingPageUrl "+mOriginalUrl);
                    webView.loadUrl(mOriginalUrl);
                } else {
                    QAdLog.e(TAG, "Error! mLandingPageUrl is empty!");
                }
                break;
            }
            case 11: { // 告诉APP不要自动播放
                QAdLog.e(TAG, "AdSplitPageActivity禁止自动播放");
                if (event.msg instanceof JsCallback) {
                    JsCallback cb = (JsCallback) event.msg;
                    String jsonResult = "{}";
                    try {
                        // "false" is never empty, so the reply is always {"errCode":0,
                        // "errMsg":"", "result":false}.
                        String jsCallbackJson = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}",
                                0, "", !TextUtils.isEmpty("false") ? "false" : jsonResult);
                        cb.apply(jsCallbackJson);
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;

        }
    }

    /**
     * A negative y means overscroll past the top; event 2 fires only if onTouch has not already
     * consumed the gesture, and blocks event 5 until the next ACTION_DOWN.
     */
    public void onScrollYChanged(int y) {
        // 滚动到顶部，处理过度滚动
        if (y < 0) {
            if (!mConsumed) {
                mConsumed = true;
                SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(2));
            }
        }
    }
}
