/*
 * Hosts an ad landing page inside a split page, either as a dynamic ad view or as an H5 web view,
 * and picks one path once in onViewCreated from the params it is given. initData reads the URL and
 * experiment map and builds the dynamic ad data. If dynamic mode is enabled, the dynamic layout is
 * inflated. Otherwise the H5 layout is inflated and wired to a union page controller, a data
 * handler and the JS API. Load progress comes from web callbacks and a countdown timer and passes
 * through updateProgress, which only lets the bar move forward, while touches, scrolls and page
 * lifecycle are broadcast as numbered events through SplitPageEventObserver. A dynamic ad that
 * downgrades switches to the web path and loads mLandingPageUrl.
 */
package com.tencent.submarine.business.webview.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.pcad.landingpage.DynamicAd;
import com.tencent.ams.pcad.landingpage.DynamicAdConfig;
import com.tencent.ams.pcad.landingpage.DynamicAdData;
import com.tencent.ams.pcad.landingpage.DynamicAdListener;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.jsapi.webclient.sys.InjectedChromeClient;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.dynamic.AdDynamicLandingPageInfo;
import com.tencent.qqlive.qadcore.dynamic.DynamicHippyLandingPageInfo;
import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi;
import com.tencent.qqlive.qadcore.union.QADUnionPageController;
import com.tencent.qqlive.qadcore.union.QADUnionWebViewWrapper;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadreport.funnelreport.PerformanceJSManager;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadreport.util.VrReportHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.webview.OnScrollYChangedListener;
import com.tencent.submarine.basic.webview.webclient.H5ViewManager;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.base.H5BaseView;
import com.tencent.submarine.business.webview.widget.H5Progressbar;

import java.util.Map;
import java.util.Random;

/**
 * <子页单页兼容H5>
 */

public class AdSplitPageWebView implements DownloadListener, IAdSplitPageWebView, SplitPageEventListener {

    private static final String TAG = "AdSpitPageWebView";

    /**
     * Used two ways: as the value the progress bar is forced to when the timer finishes, and as
     * the scale factor for the random jumps in onTick.
     */
    private static final int FAKE_PROGRESS_RATE = 86;

    private Activity mActivity;
    private ViewGroup mContainer;
    private QAdH5View mHtml5View;
    private H5Progressbar mProgressBar;
    /**
     * Last value shown on the progress bar. updateProgress rejects anything lower, so
     * onPageStarted resets this to 0 to let a new load start from the bottom again.
     */
    private int mLoadProgress;
    private Random mRandom = new Random();

    /**
     * Current page URL. It is set from the params in initData and then updated by loadUrlInner, by
     * intercepted override URLs and by back navigation.
     */
    private String mUrl;
    /**
     * Set only when onGetLandingPageUrl reports errCode 0. Event 9 and downgradeToH5 load it, and
     * both do nothing useful while it is empty.
     */
    private String mLandingPageUrl;
    /**
     * Read only by setHtml5ViewBySplitType during initWebView, so setSplitPageType must be called
     * before onViewCreated to take effect.
     */
    private int mSplitPageType;

    /**
     * Set by onPause and passed to the H5 view on the next onResume, which then clears it, so the
     * view can tell a resume after an interruption from the first one.
     */
    private boolean mIsInterrupt = false;
    /**
     * Shared by the touch listener and the scroll listener and reset only on ACTION_DOWN, so each
     * gesture fires at most one of event 5 or event 2, whichever triggers first.
     */
    private boolean mConsumed;

    private QADUnionPageController mQADUnionPageController;

    private TextView mBackCopyRightTextView;

    /**
     * Compared against the current page in redirectUrl and assigned only in onSystemBackPressed.
     */
    private String mLastUrl;

    // JSAPI
    private QAdUnionBaseJsApi mQAdUnionBaseJsApi;

    // Dynamic
    private boolean useDynamic = false;
    /**
     * Created only on the dynamic path and kept after a downgrade, so lifecycle calls keep
     * reaching it.
     */
    private DynamicAd mDynamicAd;
    private DynamicAdData mDynamicAdData;
    private AdSplitPageParams mAdSplitPageParams;

    // Web App
    private boolean useWebApp;

    /**
     * Used for split type 1. It returns false without sending any events, so every touch still
     * reaches the web view.
     */
    private View.OnTouchListener mFunnelReportTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            return false;
        }
    };

    /**
     * Turns H5 view callbacks into progress updates, funnel report calls and split page events.
     */
    private H5BaseView.IH5LifeCycleListener mLifeCycleListener = new H5BaseView.IH5LifeCycleListener() {
        @Override
        public void onOverrideUrl(Message msg) {
            QAdLog.i(TAG, "onStartSpecialUrl");
            // Pushing progress to 100 also raises mLoadProgress to 100, so later timer ticks are
            // ignored until the next onPageStarted resets it.
            updateProgress(100);

            String interceptedUrl = (String) msg.obj;
            QAdLog.i(TAG, "onOverrideUrl, url = " + interceptedUrl);

            if (!Utils.isEmpty(interceptedUrl)) {
                mUrl = interceptedUrl;
                // Empty intercepted URLs are ignored and the current page stays loaded.
                loadUrlInner(interceptedUrl);
            }
        }

        @Override
        public void onPageStarted(Message msg) {
            QAdLog.i(TAG, "onPageStarted");

            // Starts funnel timing and injects the performance JS before announcing event 3. It
            // then resets progress and starts the fake progress timer for this load.
            FunnelReportManager.getInstance().onPageRequestStart();

            FunnelReportManager.getInstance().onJSFirstInject(4, PerformanceJSManager.getEvaluateProxy(mHtml5View.getCustomWebView()));
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(3));
            mLoadProgress = 0;
            mCountDownTimer.start();
        }

        @Override
        public void onReceiveError(WebAppPageResult webAppPageResult) {
            // Only ends the funnel request, with a false flag. Progress and the timer are left as
            // they are.
            FunnelReportManager.getInstance().onPageRequestEnd(false);
        }

        @Override
        public void onPageRetry(Message msg) {
        }

        @Override
        public void onPageFinished(WebAppPageResult webAppPageResult) {
            // Routes into the same finish path that dynamic ads use, with no message and the error
            // flag false.
            AdSplitPageWebView.this.onPageFinished(null, false);
        }

        @Override
        public void onReceiveTitle(Message msg) {
            // The title object from the message is forwarded unchanged as the payload of event 12.
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(12, msg.obj));
        }

        @Override
        public void onStartSchema(Message msg) {
            String schemaUrl = (String) msg.obj;
            QAdLog.i(TAG, "onStartSpecialUrl: " + schemaUrl);
            if (!Utils.isEmpty(schemaUrl)) {
                // Schema URLs are handed to the system through an ACTION_VIEW intent instead of
                // loading in the web view, and event 16 carries the URL.
                startSpecialUrl(schemaUrl);
                SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(16, schemaUrl));
            }
        }

        @Override
        public void onPageLoadProgress(Message msg) {
            QAdLog.i(TAG, "On Page Loaded Progress: " + msg.arg1);
            // The performance JS is injected again only once progress is positive; a zero report
            // only sends the event and the progress update.
            if (msg.arg1 > 0) {
                FunnelReportManager.getInstance().onJSReInject(PerformanceJSManager.getEvaluateProxy(mHtml5View.getCustomWebView()));
            }
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(13, msg.arg1));
            updateProgress(msg.arg1);
        }
    };

    /**
     * Watches raw Y movement. It fires event 5 once per gesture when the finger has risen more
     * than 30 px above its down point: for example, down at 800 and move to 765 gives 35 > 30. It
     * fires event 17 whenever the finger has moved more than 10 px from the last recorded move.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        private static final int TOUCH_SLOP = 30;
        private static final int MOVE_SLOP = 10;
        private float mDownY;
        private float mLastMoveY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = event.getRawY();
                    mConsumed = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currMoveY = event.getRawY();
                    if (!mConsumed && mDownY - currMoveY > TOUCH_SLOP) {
                        mConsumed = true;
                        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
                    }
                    // mLastMoveY is not reset on ACTION_DOWN and starts at 0, so the first move of
                    // a gesture is compared with the previous gesture's last recorded position.
                    if (Math.abs(currMoveY - mLastMoveY) > MOVE_SLOP) {
                        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(17));
                        mLastMoveY = currMoveY;
                    }
                    break;
                default:
                    break;
            }
            // Every touch action, not only down and move, is forwarded with the MotionEvent as
            // event 28. Returning false leaves the touch for the web view to handle.
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(28, event));
            return false;
        }
    };

    private OnScrollYChangedListener mOnScrollYChangedListener = new OnScrollYChangedListener() {
        @Override
        public void onScrollYChanged(int y) {
            // Only negative scroll values trigger event 2, and only while mConsumed is false, so
            // it fires once per gesture at most.
            if (y < 0) {
                if (!mConsumed) {
                    mConsumed = true;
                    SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(2));
                }
            }
        }
    };

    /**
     * Runs for 3000 ms with a tick every 500 ms, so the bar keeps moving while the page loads.
     * onPageFinished cancels it.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(3000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The jump grows with the time remaining. For example, with mLoadProgress 10, 2500 ms
            // left and a random value of 0.5: 10 + 2500*86*0.5/3000 = 45.8, truncated to 45.
            // Values below the current progress are dropped by updateProgress.
            int random = (int) (mLoadProgress + millisUntilFinished * FAKE_PROGRESS_RATE * mRandom.nextFloat() / 3000);
            updateProgress(random);
        }

        @Override
        public void onFinish() {
            // Forces 86 at the end unless progress is already higher, since updateProgress rejects
            // lower values.
            updateProgress(FAKE_PROGRESS_RATE);
        }
    };

    @Override
    public void onGetLandingPageUrl(final int errCode, final String url) {
        QAdLog.i(TAG, "onGetLandingPageUrl --> ErrorCode = " + errCode + " url = " + url);

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (errCode == 0) {
                        mLandingPageUrl = url;
                        loadUrlInner(url);
                    } else {
                        onGetLandingPageFailed(errCode);
                    }
                }
            });
        }
    }

    /**
     * Only logs the error code. The activity it reads is not used further.
     */
    private void onGetLandingPageFailed(int errorCode) {
        QAdLog.i(TAG, "onGetLandingPageFailed --> ErrorCode = " + errorCode);
        final Activity activity = getActivity();
    }

    /**
     * Shared finish path for both the web and the dynamic views. It sets progress to 100 and
     * cancels the timer, and isHttpError is passed straight to the funnel report.
     */
    public void onPageFinished(Message msg, boolean isHttpError) {
        QAdLog.i(TAG, "onPageFinished");
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(4));
        mLoadProgress = 100;
        updateProgress(mLoadProgress);
        mCountDownTimer.cancel();
        // the dynamic page has no H5 view
        if (mHtml5View != null) {
            updateBackCopyRightView(mHtml5View.getCustomWebView().getUrl());
        }

        FunnelReportManager.getInstance().onPageRequestEnd(isHttpError);
    }

    /**
     * Builds the report params for the H5 view and returns "{}" when there are none. If cur_pg
     * holds a map with a map-valued ref_pg, ref_pg and ref_ele are copied to the top level.
     * ref_ele is copied even when null, but only when ref_pg is a map.
     */
    private String getVrReportStr() {
        Map<String, Object> reportInfo = QAdVideoReportUtils.paramsForView(mHtml5View);
        if (Utils.isEmpty(reportInfo)) {
            return "{}";
        }
        Object curPgObj = reportInfo.get("cur_pg");
        if (curPgObj instanceof Map) {
            Map curPg = (Map) curPgObj;
            Object refPgObj = curPg.get("ref_pg");
            boolean hasRefPageInfo = refPgObj instanceof Map;
            if (hasRefPageInfo) {
                reportInfo.put("ref_pg", refPgObj);
            }
            Object refEleObj = curPg.get("ref_ele");
            if (hasRefPageInfo) {
                reportInfo.put("ref_ele", refEleObj);
            }
        }
        return VrReportHelper.reportInfoToJson(reportInfo);
    }

    /**
     * Clears the translucent navigation flag and replaces the decor view's system UI visibility
     * flags as a whole, so other flags set earlier are dropped.
     */
    private void fitNavigation(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(1040);
    }

    private void initUserAgent() {
        // Both the custom web view and its settings are checked so that a missing web view core
        // does not throw.
        if (mHtml5View.getCustomWebView() != null && mHtml5View.getCustomWebView().getSettings() != null) {
            mHtml5View.getCustomWebView().getSettings().setUserAgentString("");
        }
    }

    /**
     * Paints the window decor black behind the split page content. Both the window and the decor
     * view are checked for null first.
     */
    private void setBackGround(Activity activity) {
        if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            activity.getWindow().getDecorView().setBackgroundColor(ColorUtils.getColor(R.color.black));
        }
    }

    /**
     * Passes every message to the base Handler and has no behaviour of its own.
     */
    public static class H5BaseUIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Releases whichever of the web view, union controller and dynamic ad exist. It unregisters
     * from the observer even on the dynamic path, where registration never happened.
     */
    @Override
    public void onDestroy() {
        QAdLog.i(TAG, "onDestroy");
        if (mHtml5View != null) {
            mHtml5View.destroy();
        }
        if (mQADUnionPageController != null) {
            mQADUnionPageController.onActivityDestroy();
        }
        if (mDynamicAd != null) {
            mDynamicAd.clear();
        }
        SplitPageEventObserver.unregister(this);
    }

    /**
     * Web view, union controller and dynamic ad are each paused only if created, because only one
     * path may have been built.
     */
    @Override
    public void onPause() {
        QAdLog.i(TAG, "onPause");
        mIsInterrupt = true;
        if (mHtml5View != null) {
            mHtml5View.pause();
        }
        if (mQADUnionPageController != null) {
            mQADUnionPageController.onActivityPause();
        }

        if (mDynamicAd != null) {
            mDynamicAd.pauseAd();
        }
    }

    @Override
    public void onResume() {
        QAdLog.i(TAG, "onResume");
        if (mHtml5View != null) {
            // The flag is passed before it is cleared, so the view sees true only on the first
            // resume after a pause.
            mHtml5View.resume(mIsInterrupt);
        }
        if (mIsInterrupt) {
            mIsInterrupt = false;
        }

        if (mQADUnionPageController != null) {
            mQADUnionPageController.onActivityResume();
        }

        if (mDynamicAd != null) {
            mDynamicAd.resumeAd();
        }
    }

    /**
     * Only the dynamic ad is paused again here; the web view was already paused in onPause.
     */
    @Override
    public void onStop() {
        QAdLog.i(TAG, "onStop");

        if (mDynamicAd != null) {
            mDynamicAd.pauseAd();
        }
    }

    /**
     * Returns true only when the back press was handled inside the H5 view. Landscape returns
     * false at once.
     */
    @Override
    public boolean onSystemBackPressed() {
        if (getActivity() != null && getActivity().getResources() != null
                && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (mHtml5View != null && mHtml5View.isFirstPage()) {
            // Navigates back first, then reads the page info. If redirectUrl reports a redirect
            // the press is not consumed; otherwise the new URL is stored in mLastUrl and mUrl,
            // keeping the old values when it is empty.
            mHtml5View.back();
            H5ViewManager.WebPageInfo currentPageInfo = mHtml5View.getCurrentPageInfo();
            if (redirectUrl(currentPageInfo)) {
                return false;
            }
            mLastUrl = TextUtils.isEmpty(currentPageInfo.url) ? mLastUrl : currentPageInfo.url;
            mUrl = TextUtils.isEmpty(currentPageInfo.url) ? mUrl : currentPageInfo.url;
            return true;
        }
        return false;
    }

    /**
     * Any null argument aborts setup with only a log, leaving the object with no views.
     */
    @Override
    public void onViewCreated(ViewGroup parent, Activity activity, AdSplitPageParams adSplitParams, final QAdUnionBaseJsApi adUnionBaseJsApi) {
        if (parent == null || activity == null || adSplitParams == null) {
            QAdLog.e(TAG, "ViewGroup or Activity or data is null when onViewCreated.");
            return;
        }
        // The params are stored before initData because initDynamicAdData reads
        // mAdSplitPageParams. The activity and container are set before either init path, because
        // both inflate into them.
        mAdSplitPageParams = adSplitParams;
        initData(adSplitParams);
        mActivity = activity;
        mContainer = parent;
        mQAdUnionBaseJsApi = adUnionBaseJsApi;

        // useDynamic was just decided by initData, so the choice between the dynamic and web paths
        // rests on the params.
        if (useDynamic) {
            initDynamicAdView();
        } else {
            initWebView();
            initQadJsApi();
            injectQadJsApi();
        }

        fitNavigation(activity);
        setBackGround(activity);
    }

    /**
     * Returns early if a dynamic ad already exists, so it cannot be built twice. The layout is
     * inflated into mContainer before the ad is created, so dynamic_view exists when
     * onDynamicAdCreated adds the view.
     */
    private void initDynamicAdView() {
        if (mDynamicAd != null) {
            return;
        }
        LayoutInflater.from(mActivity).inflate(R.layout.qad_fragment_ad_split_page_dynamic, mContainer, true);
        QAdLog.d(TAG, "initDynamicAdView");

        mDynamicAd = new DynamicAd();
        DynamicAdListener listener = new DynamicAdListener() {
            @Override
            public void onDynamicAdLoadComplete() {
                QAdLog.d(TAG, "onDynamicAdLoadComplete");
                // A completed load goes through the same finish path as a web page, with no error.
                onPageFinished(null, false);
            }

            @Override
            public void onDynamicAdDowngrade(int errorCode) {
                QAdLog.d(TAG, "onDynamicAdDowngrade: " + errorCode);
                // Downgrading switches this object to the web path and loads mLandingPageUrl.
                downgradeToH5(errorCode);
            }

            @Override
            public void onDynamicAdTitleChanged(String title) {
                QAdLog.d(TAG, "onDynamicAdTitleChanged: " + title);
            }

            @Override
            public void onDynamicAdCreated(final View view) {
                QAdLog.d(TAG, "onDynamicAdCreated");
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The created view is attached on the UI thread because the callback may arrive on
                // another thread. It is added to the dynamic_view container inflated above.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setBackgroundColor(Color.parseColor("#EDEDED"));
                        ViewGroup dynamicViewContainer = mContainer.findViewById(R.id.dynamic_view);
                        dynamicViewContainer.addView(view);
                    }
                });
            }

            @Override
            public void onDynamicAdFailed(int errorCode) {
                QAdLog.d(TAG, "onDynamicAdFailed: " + errorCode);
                // Both failure and timeout end the load with the error flag set to true.
                onPageFinished(null, true);
            }

            @Override
            public void onDynamicAdTimeout() {
                QAdLog.d(TAG, "onDynamicAdTimeout");
                onPageFinished(null, true);
            }
        };

        mDynamicAd.createDynamicAdView(mActivity, mDynamicAdData, listener);
    }

    /**
     * Returns null until onViewCreated has run with valid arguments.
     */
    private Activity getActivity() {
        return mActivity;
    }

    /**
     * Opens the URL through an ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK. Parse or launch
     * exceptions are caught and logged, so a bad schema does not break the page.
     */
    private void startSpecialUrl(String url) {
        QAdLog.i(TAG, "startSpecialUrl " + url);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            INVOKEVIRTUAL_com_tencent_submarine_business_webview_ad_AdSplitPageWebView_com_tencent_submarine_aoputil_CommonWeaver_startActivity(getActivity(), intent);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Starts the activity and passes any exception to SimpleTracer.throwOrTrace instead of letting
     * it escape directly.
     */
    @HookCaller(value = "startActivity")
    @HookClass(value = "android.content.Context", scope = Scope.ALL)
    @Skip(value = {"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_submarine_business_webview_ad_AdSplitPageWebView_com_tencent_submarine_aoputil_CommonWeaver_startActivity(Activity activity, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    @Override
    public void enableInterceptClickEvent(boolean enable) {

    }

    /**
     * Requires mAdSplitPageParams to be set already, since initDynamicAdData reads the field
     * rather than this argument.
     */
    private void initData(@NonNull AdSplitPageParams adSplitParams) {
        mUrl = adSplitParams.getUrl();
        parseExperimentMap(adSplitParams.getAdExperimentMap());
        initDynamicAdData();
    }

    /**
     * Sets useWebApp to true only when key "92289" is present with value "1". It never sets it
     * back to false.
     */
    private void parseExperimentMap(Map<String, String> map) {
        if (map != null && map.containsKey("92289") && map.get("92289").equals("1")) {
            useWebApp = true;
        }
    }

    /**
     * Each missing piece returns early and leaves useDynamic false, so the web path is used.
     */
    private void initDynamicAdData() {
        if (mAdSplitPageParams == null) {
            return;
        }

        AdDynamicLandingPageInfo adDynamicLandingPageInfo = mAdSplitPageParams.getAdDynamicLandingPageInfo();
        if (adDynamicLandingPageInfo == null) {
            return;
        }

        DynamicHippyLandingPageInfo dynamicHippyLandingPageInfo = adDynamicLandingPageInfo.dynamicHippyLandingPageInfo;
        if (dynamicHippyLandingPageInfo == null) {
            return;
        }

        // The dynamic path needs both the vendor path and the bundle path for the module to be
        // non-empty, unless debug mode is on.
        boolean dynamicLibExist = !TextUtils.isEmpty(DKEngine.getVendorPath()) && !TextUtils.isEmpty(DKEngine.getBundlePath(dynamicHippyLandingPageInfo.moduleId));

        if (!dynamicLibExist && !DynamicAdConfig.getInstance().getDebugMode()) {
            return;
        }

        // The data below is filled whether or not enable is true, but only enable decides whether
        // it is used.
        useDynamic = dynamicHippyLandingPageInfo.enable;

        mDynamicAdData = new DynamicAdData();
        mDynamicAdData.order = mAdSplitPageParams.getAdOrderItem();
        mDynamicAdData.moduleId = dynamicHippyLandingPageInfo.moduleId;
        mDynamicAdData.pageId = dynamicHippyLandingPageInfo.pageId;
        mDynamicAdData.adId = mAdSplitPageParams.getAdId();
        mDynamicAdData.productId = dynamicHippyLandingPageInfo.productId;
        mDynamicAdData.channelId = dynamicHippyLandingPageInfo.channelId;
        mDynamicAdData.destLink = dynamicHippyLandingPageInfo.destLink;
        mDynamicAdData.navigationStart = 0;
    }

    /**
     * The funnel report brackets the whole setup, and the end call reports whether html5_view was
     * found.
     */
    private void initWebView() {
        FunnelReportManager.getInstance().onWebViewInitBegin(4);
        LayoutInflater.from(mActivity).inflate(R.layout.qad_fragment_ad_split_page_h5, mContainer, true);
        mHtml5View = mContainer.findViewById(R.id.html5_view);
        mProgressBar = mContainer.findViewById(R.id.html5_progress);
        mBackCopyRightTextView = mContainer.findViewById(R.id.h5_copyright_from);

        // Without html5_view nothing is wired, so later calls that use mHtml5View are skipped
        // through their null checks.
        if (mHtml5View != null) {
            initDataHandler();
            initUserAgent();
            mHtml5View.setDownloadListener(this);
            mHtml5View.setNeedAutoPlay(false);
            // The split type decides which touch and scroll listeners are attached, so
            // mSplitPageType must already be set.
            setHtml5ViewBySplitType();
            // The union controller wraps the custom web view. It is created together with
            // mHtml5View, which is why notifyUnionPageLoadUrl can use it whenever the web view
            // exists.
            mQADUnionPageController = new QADUnionPageController(mActivity, new QADUnionWebViewWrapper(mHtml5View.getCustomWebView()), isEnableUnionLandingPage(mAdSplitPageParams), false, null, false);
            mQADUnionPageController.setData(mAdSplitPageParams);
            // Registration happens only on the web path, so dynamic-only pages never receive split
            // page events.
            SplitPageEventObserver.register(this);
            mHtml5View.setH5LifeCycleListener(mLifeCycleListener);
        }
        FunnelReportManager.getInstance().onWebViewInitEnd(mHtml5View != null);
    }

    /**
     * True when the params ask for the union page or the global loading view config enables it.
     */
    private boolean isEnableUnionLandingPage(AdSplitPageParams mAdSplitPageParams) {
        // 广告落地页支持联盟广告页模板
        return mAdSplitPageParams.isUseUnionPage() || QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableUnionLandingPage;
    }

    /**
     * Supplies JS API data straight from the current params on each call. The VR report string is
     * rebuilt on every request, and the Pr getters always return null.
     */
    private void initDataHandler() {
        mHtml5View.setDataHandler(new IQADSpaJsApiDataHandler() {
            @Override
            public AdDownloadItem getAdDownloadItem() {
                return mAdSplitPageParams.getDownloadItem();
            }

            @Override
            public String getVrReportInfo() {
                return getVrReportStr();
            }

            @Override
            public String getAdId() {
                return mAdSplitPageParams.getAdId();
            }

            @Override
            public String getAdPos() {
                return mAdSplitPageParams.getAdPos();
            }

            @Override
            public String getVid() {
                return mAdSplitPageParams.getVid();
            }

            @Override
            public AdReport getEffectReport() {
                return mAdSplitPageParams.getAdEffectReport();
            }

            @Override
            public int getFrom() {
                return mAdSplitPageParams.getOpenFrom();
            }

            @Override
            public boolean isHalfPage() {
                return mAdSplitPageParams.isUseUnionPage();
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
            public String getPrReportParams() {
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
            public String getReportKey() {
                return mAdSplitPageParams.getAdReportKey();
            }

            @Override
            public String getReportParams() {
                return mAdSplitPageParams.getAdReportParams();
            }
        });
    }

    private void initQadJsApi() {
        // Requires mQAdUnionBaseJsApi from onViewCreated to be non-null.
        mQAdUnionBaseJsApi.rebindAttachedContext(getActivity());
    }

    /**
     * Injects the same JS API into both the system and the Mtt chrome clients. The instanceof
     * checks also skip null clients, since instanceof is false for null.
     */
    private void injectQadJsApi() {
        InjectedChromeClient injectedChromeClient = mHtml5View.getSysWebChromeClient();
        MttInjectedChromeClient mttInjectedChromeClient = mHtml5View.getMttWebChromeClient();
        if (injectedChromeClient instanceof InjectedChromeClient) {
            injectedChromeClient.injectExtraJsApi(mQAdUnionBaseJsApi);
        }
        if (mttInjectedChromeClient instanceof MttInjectedChromeClient) {
            mttInjectedChromeClient.injectExtraJsApi(mQAdUnionBaseJsApi);
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent adSplitPageEvent) {
        // Every handled event needs the web view, so the dynamic path ignores them.
        switch (adSplitPageEvent.eventId) {
            case 9:
                if (mHtml5View == null) {
                    break;
                }
                if (!TextUtils.isEmpty(mLandingPageUrl)) {
                    QAdLog.e(TAG, "mLandingPageUrl " + mLandingPageUrl);
                    // Event 9 reloads the landing page URL; it only logs when that URL has not
                    // arrived yet.
                    mHtml5View.loadUrl(mLandingPageUrl);
                } else {
                    QAdLog.e(TAG, "Error! mLandingPageUrl is empty!");
                }
                break;
            case 1:
                if (mHtml5View == null) {
                    break;
                }
                QAdLog.e(TAG, "ON STOP VIDEO CLICK!");
                H5Message h5Message = new H5Message("event", "onQQLivePlayVideo", "{}");
                // Event 1 publishes an onQQLivePlayVideo event with an empty JSON payload to the
                // page.
                mHtml5View.publishMessageToH5(h5Message);
                break;
            case 11:
                if (mHtml5View == null) {
                    break;
                }
                QAdLog.e(TAG, "AdSplitPageActivity禁止自动播放");
                Object msg = adSplitPageEvent.msg;
                if (!(msg instanceof JsCallback)) {
                    break;
                }
                JsCallback callback = (JsCallback) msg;

                String eventStr = "false";
                // eventStr is never empty here, so the callback receives {"errCode":0,
                // "errMsg":"", "result":false}, denying auto play.
                eventStr = !TextUtils.isEmpty(eventStr) ? eventStr : "{}";

                try {
                    callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", eventStr));
                } catch (JsCallback.JsCallbackException e) {
                    // A failed callback is only printed; the event is still treated as handled.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void updateBackCopyRightView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String host = Uri.parse(url).getHost();
            if (!TextUtils.isEmpty(host) && mBackCopyRightTextView != null) {
                mBackCopyRightTextView.setText(getActivity().getString(R.string.h5_background_copyright, host));
            }
        } catch (Exception e) {
            e.printStackTrace();
            QAdLog.e(TAG, "updateBackCopyRightView error, msg = " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
    }

    /**
     * Prefers the web view, which also exists after a downgrade, then the dynamic ad view. Returns
     * null before either is created.
     */
    @Override
    public View getScrollableView() {
        if (mHtml5View != null) {
            return mHtml5View.getCustomWebView().getWebView();
        }
        if (mDynamicAd != null) {
            return mDynamicAd.getDynamicAdView();
        }
        return null;
    }

    @Override
    public CustomWebView getWebView() {
        if (mHtml5View != null) {
            return mHtml5View.getCustomWebView();
        }
        return null;
    }

    @Override
    public void setSplitPageType(int type) {
        mSplitPageType = type;
    }

    /**
     * Type 1 disables over-scroll and attaches only the pass-through touch listener, so no gesture
     * events fire. Every other type enables over-scroll and attaches the gesture and scroll
     * listeners.
     */
    private void setHtml5ViewBySplitType() {
        if (1 == mSplitPageType) {
            mHtml5View.setPageNeedOverScroll(false);
            mHtml5View.setWebViewOnTouchListener(mFunnelReportTouchListener);
        } else {
            mHtml5View.setPageNeedOverScroll(true);
            mHtml5View.setWebViewOnTouchListener(mOnTouchListener);
            mHtml5View.setScrollYChangedListener(mOnScrollYChangedListener);
        }
    }

    /**
     * Records the URL before loading it, and swallows exceptions so a failed load does not escape
     * the caller.
     */
    private void loadUrlInner(String url) {
        mUrl = url;
        try {
            loadUrl(mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUrl(final String targetUrl) {
        QAdLog.i(TAG, "load url: " + targetUrl);
        // Event 8 is sent at once on the caller's thread, before the real load runs on the UI
        // thread. The load is skipped when there is no activity, no web view or an empty URL.
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(8, targetUrl));
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mHtml5View != null && !TextUtils.isEmpty(targetUrl)) {
                        notifyUnionPageLoadUrl(targetUrl);
                        mHtml5View.setNeedAutoPlay(false);
                        mHtml5View.loadUrl(targetUrl);
                        updateBackCopyRightView(targetUrl);
                    }
                }
            });
        }
    }

    private void notifyUnionPageLoadUrl(String url) {
        // The controller loads the URL first and then gets both the system and Mtt web view and
        // chrome clients injected.
        mQADUnionPageController.loadUrl(url);
        mQADUnionPageController.injectWebViewClient(mHtml5View.getSysWebViewClient());
        mQADUnionPageController.injectWebViewClient(mHtml5View.getMttWebViewClient());
        mQADUnionPageController.injectWebChromeClient(mHtml5View.getSysWebChromeClient());
        mQADUnionPageController.injectWebChromeClient(mHtml5View.getMttWebChromeClient());
    }

    /**
     * Keeps progress monotonic and capped at 100. For example, at 40 a value of 35 or 120 is
     * ignored, while 60 is shown. Without a progress bar nothing is recorded.
     */
    private void updateProgress(int progress) {
        if (mProgressBar != null && progress >= mLoadProgress && progress <= 100) {
            mLoadProgress = progress;
            mProgressBar.loading(progress);
        }
    }

    /**
     * True when the page info is null, when mLastUrl is empty, or when the current URL equals
     * mLastUrl.
     */
    private boolean redirectUrl(H5ViewManager.WebPageInfo currentPageInfo) {
        return currentPageInfo == null || TextUtils.isEmpty(mLastUrl) ||
                (!TextUtils.isEmpty(mLastUrl) && TextUtils.equals(currentPageInfo.url, mLastUrl));
    }

    /**
     * Must run with an attached activity, since getActivity is used without a null check. The web
     * view and JS API are built on the UI thread before mLandingPageUrl is loaded, and loadUrl
     * skips the load when that URL is empty.
     */
    private void downgradeToH5(int code) {
        useDynamic = false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initWebView();
                initQadJsApi();
                injectQadJsApi();
                loadUrlInner(mLandingPageUrl);
            }
        });
    }
}
