/*
 * Hosts a web page that is prepared elsewhere and handed over through EasterEggHelper, which also
 * supplies the handler holding the report info, action info and interaction JSON. onCreate reads
 * that shared state. onCreateView then moves the web view into this fragment's layout, adds a skip
 * button and installs a WebViewClient. Callbacks from the page lead either to a click jump, which
 * reports the click, or to an automatic jump, which does not. Both end in jumpAD, which builds an
 * action handler and closes the page through EasterEggHelper's finish dispatch once the jump
 * succeeds or fails. Page events are reported with a play time measured from the start event.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcommon.interactive.report.EasterEggReportHandler;
import com.tencent.qqlive.qadcommon.splitpage.BaseAdSplitPageFragment;
import com.tencent.qqlive.qadcommon.splitpage.h5.LandPageJumpUtil;
import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadcommon.util.notch.item.INotchCallback;
import com.tencent.qqlive.qadcommon.view.skip.SkipParamsFactory;
import com.tencent.qqlive.qadcommon.view.skip.SkipViewFactory;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.HashMap;

/**
 * 彩蛋的webview
 */
public class EasterEggWebFragment extends BaseAdSplitPageFragment implements EasterEggWebView.EasterEggListener{
    public static final String NAME = "EasterEggWebFragment";
    private static final String TAG = NAME;
    /**
     * Delay passed with finish code 1 after a jump succeeds or fails, or before handing off to the
     * half page, so the page stays briefly while the next screen opens.
     */
    private static final long DELAY_CLOSE_EASTER_EGG_PAGE = 500;
    //跳转无响应时关闭彩蛋页的时延
    private static final long DELAY_CLOSE_EASTER_EGG_PAGE_NO_RESPONSE = 6000;
    /**
     * Handler taken from EasterEggHelper in initInfo. Being static, it is shared by every instance
     * of this fragment, and onDestroy clears it.
     */
    private static EasterEggHandler mHandler;
    private FrameLayout mRootView;
    private EasterEggWebView mEasterEggWebView;
    private QAdReportBaseInfo mQAdReportBaseInfo;
    private QADCoreActionInfo mADCoreActionInfo;
    private EasterEggReportHandler mReporterHandler;
    private String mItemJsonStr;
    private TextView mSkipView;

    /**
     * Elapsed-realtime stamp set when event 1 is reported. Events 2 and 4 subtract it to get the
     * time on the page; while it is still 0 they report 0.
     */
    private long mInvokePageStartTime;
    //页面创建时间戳
    private long pageStartTime;
    /**
     * Set by the page-in callback registered in bindPage; reportPlayAfterPageIn polls it before
     * reporting the start of play.
     */
    private boolean isAfterPageIn;
    /**
     * Set in onSaveInstanceState and read only into the failure report in initWebView.
     */
    private boolean hasSaveInstance;

    // 等待页面进入前台的最长累计时延，超过后直接进行点播事件的上报
    private static final long TOTAL_DELAY_TIME = 3 * 1000;
    // 如果没有检测到页面在不在前台就重复轮询检测
    private static final long DELAY_REPORT_PLAYER_PLAY = 200;
    /**
     * Time added up by the polling in reportPlayAfterPageIn and compared against TOTAL_DELAY_TIME
     * (3000 ms).
     */
    private long mTotalDelayTime;

    /**
     * Fallback close with code 3, posted by jumpAD for automatic jumps. It is cancelled when the
     * action handler reports jump success or failure, so it fires only if neither arrives within
     * 6000 ms.
     */
    private Runnable mCloseEggPageRunnable = new Runnable() {
        @Override
        public void run() {
            EasterEggHelper.dispatchEasterEggWebFinishListener(3, 0);
        }
    };

    /**
     * Forwards app foreground and background switches to the web view. It is registered in
     * onCreateView and unregistered in onDestroy; the null checks cover the time after onDestroy
     * clears the view, or when no view was found.
     */
    private AppSwitchObserver.IFrontBackgroundSwitchListener sAppSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchBackground() {
            if (mEasterEggWebView != null) {
                mEasterEggWebView.onAppBackground();
            }
        }

        @Override
        public void onSwitchFront() {
            if (mEasterEggWebView != null) {
                mEasterEggWebView.onAppForeground();
            }
        }
    };

    /**
     * Any exception while inflating, binding or attaching falls back to an automatic jump to the
     * landing page, or to closing the page when action or report info is missing, and the failure
     * is reported as a user event. The switch listener and the view-created collector run either
     * way, so mRootView can be null here when inflation itself failed.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            mRootView = (FrameLayout) inflater.inflate(R.layout.qad_easter_egg_web_fragment, container, false);
            // bindPage does something only if onCreate found a handler, because mReporterHandler
            // is set in initInfo.
            bindPage();
            initWebView();
        } catch (Exception e) {
            QAdLog.i(TAG, "onCreateView exception ! " + e.getMessage());
            if (!openLandingPage()) {
                finishPage();
            }
            HashMap<String, String> reportMap = new HashMap<>();
            reportMap.put("onCreateView", "EasterEggWebFragment onCreateView failed！cause :" + e.getCause() + " , message : " +
                    e.getMessage());
            QAdMTAReportUtils.reportUserEvent(TAG, reportMap);
        }
        registerAppFrontBackgroundSwitch(true);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, mRootView);

        return mRootView;
    }



    /**
     * Restores pageStartTime or stamps it now. If EasterEggHelper holds no handler or no web view,
     * the page is closed at once with code 3 and no fields are loaded, so later steps see null
     * action and report info.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            pageStartTime = savedInstanceState.getLong("pageStartTime");
        }else{
            pageStartTime = System.currentTimeMillis();
        }
        if (EasterEggHelper.getEasterEggHandler() == null || EasterEggHelper.getEasterEggWebView() == null) {
            EasterEggHelper.dispatchEasterEggWebFinishListener(3, 0);
        } else {
            initInfo();
            EasterEggHelper.setIsEasterEggPageShow(true);
        }
    }

    /**
     * Releases the shared preloaded web view and handler held by EasterEggHelper and clears the
     * static handler. It then unregisters the switch listener and cancels any pending fallback
     * close, so that close cannot fire after the page is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EasterEggHelper.destroyPreLoadEasterEggWeb();
        EasterEggHelper.setEasterEggHandler(null);
        mHandler = null;
        mEasterEggWebView = null;
        registerAppFrontBackgroundSwitch(false);
        HandlerUtils.removeCallbacks(mCloseEggPageRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the page-in listener that bindPage set on the root view.
        QAdVideoReportUtils.setPageEventListener(mRootView, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        QAdLog.i(TAG, "onResume");
        // Lifecycle is forwarded only when a web view was obtained.
        if (mEasterEggWebView != null) {
            mEasterEggWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        QAdLog.i(TAG, "onPause");
        if (mEasterEggWebView != null) {
            mEasterEggWebView.onPause();
        }
    }

    /**
     * Falls back to the view held by EasterEggHelper while the field is still empty, for example
     * when onCreate skipped initInfo. The result is true only when neither source has a view.
     */
    private boolean webViewIsNull(){
        if(mEasterEggWebView==null){
            mEasterEggWebView = EasterEggHelper.getEasterEggWebView();
        }
        return mEasterEggWebView==null;
    }
    /**
     * Taken only when the action opens a split-screen half page, a half-page listener is
     * registered and the built handler is a web action handler. In that case the page closes with
     * code 1 after 500 ms and the listener opens the half page instead of doClick. Otherwise it
     * returns false and jumpAD continues normally.
     */
    private boolean hasJumpAdHalfPage(QAdActionHandler adActionHandler){
        if (LandPageJumpUtil.isSplitScreenHalfPage(mADCoreActionInfo)
                && EasterEggHelper.getEasterEggHalfPageListener() != null
                && adActionHandler instanceof QADWebActionHandler){
            EasterEggHelper.dispatchEasterEggWebFinishListener(1, DELAY_CLOSE_EASTER_EGG_PAGE);
            EasterEggHelper.getEasterEggHalfPageListener().onJumpHalfPage(mADCoreActionInfo, mQAdReportBaseInfo);
            return true;
        }
        return false;
    }

    /**
     * 彩蛋页跳转相关信息初始化
     */
    private void initInfo() {
        // Reads everything from the shared handler; callers must first check that it is non-null,
        // as onCreate does.
        this.mHandler = EasterEggHelper.getEasterEggHandler();
        mQAdReportBaseInfo = mHandler.getQAdReportBaseInfo();
        mADCoreActionInfo = mHandler.getQADCoreActionInfo();
        mReporterHandler = mHandler.getReportHandler();
        mItemJsonStr = mHandler.getLightInteractionJson();
        mEasterEggWebView = EasterEggHelper.getEasterEggWebView();

        // 设置页面上报信息
        if(mReporterHandler != null && mADCoreActionInfo != null){
            mReporterHandler.setVideoReportInfo(mADCoreActionInfo.vrReportInfo);
        }
    }

    //绑定页面信息供videoReport识别
    private void bindPage() {
        if (mReporterHandler != null) {
            // When videoReport signals that the page has entered, this marks isAfterPageIn and
            // reports exposure of the root view, so exposure waits for that signal.
            QAdVideoReportUtils.setPageEventListener(mRootView, new IQAdVRServiceHandler.IPageEventListener() {
                @Override
                public void afterPageIn(Object pageId) {
                    isAfterPageIn = true;
                    mReporterHandler.reportExposure(mRootView);
                }
            });

            mReporterHandler.bindPage(mRootView);
        }
    }

    /**
     * 彩蛋页面的 webview 初始化
     */
    private void initWebView() {
        if (webViewIsNull()) {
            //兜底处理：上报并尝试打开落地页
            HashMap<String, String> map = new HashMap<>();
            map.put("initWebView", "EasterEggWebFragment initWebView ,mEasterEggWebView is null! "
                    + "pageStartTime = " + pageStartTime
                    + ", currentTime = " + System.currentTimeMillis()
                    + ", hasSaveInstance : " + hasSaveInstance);
            QAdMTAReportUtils.reportUserEvent(TAG, map);
            if (!openLandingPage()) {
                QAdLog.i(TAG, "finishPage with openLanding failed");
                finishPage();
            }
            return;
        }
        // The view may still be attached to the layout it was preloaded in; a view can have only
        // one parent, and addView throws if it already has one.
        final ViewGroup parent = (ViewGroup) mEasterEggWebView.getParent();
        if (parent != null) {
            parent.removeView(mEasterEggWebView);
        }
        // -1 and -1 are MATCH_PARENT width and height, so the page fills the root.
        mRootView.addView(mEasterEggWebView, -1, -1);

        // The skip view is added after the web view, so it is drawn above it.
        initSkipView();
        mEasterEggWebView.setEasterEggListener(this);
        // This replaces the view's client. Because onPageFinished checks isH5Ready, a page that
        // loads but never signals readiness leads straight to the automatic jump.
        mEasterEggWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description,
                                        String failingUrl) {
                QAdLog.e(TAG, "onReceivedError,description：" + description);
            }

            // android 6.0
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                QAdLog.e(TAG, "onReceivedError：" + webResourceError);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                QAdLog.d(TAG, "finish");
                //在加载完成的回调里判断一下webview的状态，如果没有加载成功，则自动加载点击后的页面
                if (!mEasterEggWebView.isH5Ready()) {
                    jumpADAuto();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Lets the JS injector hook the page before the default handling runs.
                JsInjector.getInstance().onPageStarted(webView);
                super.onPageStarted(webView, url, bitmap);
            }

            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // AdCoreUtils handles a dead renderer first. Returning true from either path tells
                // the WebView the loss was handled, so the app process is not killed.
                return AdCoreUtils.onRenderProcessGone(view, detail.didCrash()) ||
                        super.onRenderProcessGone(view, detail);
            }
        });
    }

    /**
     * Saves pageStartTime for onCreate and sets hasSaveInstance for the null-view report.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("pageStartTime" , pageStartTime);
        hasSaveInstance = true;
    }

    /*
     * 彩蛋页面的点击事件回调
     */
    @Override
    public void onAction(EasterEggWebView.ActionInfo h5PageData) {
        // Types 0 and 1 fall through to the same click jump, and 2 and 3 report the mute button
        // turned on or off. Other types do nothing but still report event 2; only a null payload
        // returns before any report.
        if (h5PageData == null) {
            QAdLog.w(TAG, "H5 page data is null");
            return;
        }

        QAdLog.i(TAG, "onPageAction:" + h5PageData.type + ", info: " + h5PageData.toString());
        // 有些厂商的彩蛋页会把点击的位置或者点击来源等带回来
        switch (h5PageData.type) {
            case 1:
                // 需要打开落地页
            case 0:
                //关闭页面,直接打开落地页
                jumpADClick(h5PageData);
                break;
            case 2:
                //静音按钮点击（开启静音）
                if (mReporterHandler != null) {
                    mReporterHandler.reportMuteButtonClicked(mEasterEggWebView, true);
                }
                break;
            case 3:
                //静音按钮点击（关闭静音）
                if (mReporterHandler != null) {
                    mReporterHandler.reportMuteButtonClicked(mEasterEggWebView, false);
                }
                break;
            default:
                break;
        }
        // Event 2 is reported after every non-null action, whatever its type, with the time since
        // event 1.
        reportPageVR(2);
    }

    /*
     * 彩蛋页的主动关闭回调
     */
    @Override
    public void onClose() {
        // The page closing itself is handled like an automatic finish: it jumps without reporting
        // a click.
        jumpADAuto();
    }

    /*
     * 彩蛋页完成播放的回调
     */
    @Override
    public void onPageFinish(boolean isAutoFinish) {
        QAdLog.i(TAG, "onPageFinish: " + (mADCoreActionInfo != null ? mADCoreActionInfo.eAdActionType : -1));
        // With no action info nothing is reported. Otherwise an automatic finish always jumps,
        // while the other finish jumps only for action types 0 and 3, and event 4 is reported in
        // every case.
        if (null == mADCoreActionInfo) {
            return;
        }

        if (isAutoFinish) {
            jumpADAuto();
        } else {
            //仅特定跳转类型在倒计时结束后自动跳转
            switch (mADCoreActionInfo.eAdActionType) {
                case 0:
                case 3:
                    jumpADAuto();
                    break;
                default:
                    break;
            }
        }
        reportPageVR(4);
    }

    @Override
    public void onPlayerPlay(EasterEggWebView.PlayerState h5PlayerData) {
    }

    @Override
    public void onPlayerPause(EasterEggWebView.PlayerState h5PlayerData) {
    }

    @Override
    public void onPlayerEnded(EasterEggWebView.PlayerState h5PlayerData) {
    }

    @Override
    public void onReady() {
        QAdLog.d(TAG, "onPageReady");
        if (mEasterEggWebView == null) {
            return;
        }
        // Sending the interaction JSON is posted to the view's message queue, so it runs after the
        // current callback returns. The view is checked again inside the runnable because
        // onDestroy may clear it first.
        mEasterEggWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mEasterEggWebView != null) {
                    mEasterEggWebView.sendAnimalEvent(mItemJsonStr);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Called both as the fragment's start and as the page's start event.
        super.onStart();
        // 延时显示skip; the skip view is not made when the page finished in onCreateView
        if (mSkipView != null) {
            mSkipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSkipView.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        // Event 1 stamps mInvokePageStartTime, so each onStart restarts the time that events 2 and
        // 4 measure.
        reportPageVR(1);
    }

    @Override
    public void onEvent(String callbackName, String callbackData) {

    }

    /**
     * 关闭彩蛋页
     */
    private void finishPage() {
        // Uses the registered finish listener with code 3 when there is one. Without it, the
        // activity is finished only when it is an EasterEggWebActivity; in any other host only a
        // log line is written.
        if (EasterEggHelper.getEasterEggWebFinishListener() != null) {
            EasterEggHelper.dispatchEasterEggWebFinishListener(3, 0);
            QAdLog.i(TAG, "finishPage with listener");

        } else {
            if (getActivity() != null && getActivity() instanceof EasterEggWebActivity) {
                QAdLog.i(TAG, "finishPage with EasterEggWebActivity ");
                getActivity().finish();
            }
            QAdLog.i(TAG, "finishPage with activity ");
        }

    }

    /**
     * 彩蛋页自动跳转落地页
     * 不上报点击，直接使用目标地址跳转
     */
    private void jumpADAuto() {
        // Turns off click and third-party click reports and makes the report info use the
        // destination URL directly, then jumps with no page data.
        if (mADCoreActionInfo != null) {
            mADCoreActionInfo.reportClick = false;
            mADCoreActionInfo.reportThirdClick = false;
        }
        if (mQAdReportBaseInfo != null) {
            mQAdReportBaseInfo.setUseDestUrl(true);
        }
        jumpAD(false, null);
    }

    /**
     * 彩蛋页点击跳转落地页
     * 需要上报点击
     */
    private void jumpADClick(EasterEggWebView.ActionInfo pageData) {
        // Builds the click report info from the web view and stores it in the action info along
        // with the click flags. The report info is set not to use the destination URL, so the jump
        // goes through the click-reporting path, and the poster click is reported before the jump
        // starts.
        VideoReportInfo videoReportInfo = null;
        if (mReporterHandler != null) {
            videoReportInfo = mReporterHandler.getPosterViewClickReportInfo(mEasterEggWebView);
        }

        if (null != mADCoreActionInfo) {
            mADCoreActionInfo.reportClick = true;
            mADCoreActionInfo.reportThirdClick = true;
            mADCoreActionInfo.vrReportInfo = videoReportInfo;
        }

        if (mQAdReportBaseInfo != null) {
            mQAdReportBaseInfo.setUseDestUrl(false);
        }

        doPosterClickReport(videoReportInfo);
        jumpAD(true, pageData);
    }

    private void jumpAD(final boolean isClick, EasterEggWebView.ActionInfo pageData) {
        // Without action or report info there is nowhere to jump, so the page closes at once with
        // code 3.
        if (mADCoreActionInfo == null || mQAdReportBaseInfo == null) {
            EasterEggHelper.dispatchEasterEggWebFinishListener(3, 0);
            return;
        }
        // Falls back to the application context when the fragment is detached, so the jump can
        // still start.
        Context context = getContext() == null ? QADUtilsConfig.getAppContext() : getContext();

        // 创建跳转Handler
        QAdActionHandler qadActionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(mADCoreActionInfo, context);
        // Success and failure both cancel the fallback close and close the page with code 1 after
        // 500 ms; other events are ignored.
        qadActionHandler.setActionHandlerEventListener(new QAdActionHandler.IActionHandlerEventListener() {
            @Override
            public void onEvent(ActionHandlerEvent event) {
                if (ActionHandlerEventConst.isJumpSuccess(event.getId())) {
                    HandlerUtils.removeCallbacks(mCloseEggPageRunnable);
                    //跳转成功关闭彩蛋页
                    EasterEggHelper.dispatchEasterEggWebFinishListener(1, DELAY_CLOSE_EASTER_EGG_PAGE);
                } else if (ActionHandlerEventConst.isJumpFailed(event.getId())) {
                    HandlerUtils.removeCallbacks(mCloseEggPageRunnable);
                    //跳转失败关闭彩蛋页
                    EasterEggHelper.dispatchEasterEggWebFinishListener(1, DELAY_CLOSE_EASTER_EGG_PAGE);
                }
            }
        });

        // 开发数据上报
        if (mHandler.getExtraMap() != null) {
            QAdDevReport.report(new HashMap<>(mHandler.getExtraMap()));
        }

        if (isClick) {
            // Click info must be filled before the half-page check and doClick, because it
            // replaces the mQAdReportBaseInfo that both of them use.
            fillClickInfo(pageData);
        }

        // The half-page path returns before doClick and before the fallback timer is armed.
        if (hasJumpAdHalfPage(qadActionHandler)) {
            return;
        }

        // 上报与跳转
        qadActionHandler.doClick(mQAdReportBaseInfo, new ReportListener() {
            @Override
            public void onReportFinish(int result, String s, int i1) {
                QAdLog.d("EasterEggWebView", "reporterType:" + result + ",resultStr:" + s + ",errCode:" + i1);
            }
        });

        // Only automatic jumps arm the 6000 ms fallback close. Removing it first keeps a single
        // pending copy when jumpAD runs again.
        if (!isClick) {
            HandlerUtils.removeCallbacks(mCloseEggPageRunnable);
            HandlerUtils.postDelayed(mCloseEggPageRunnable, DELAY_CLOSE_EASTER_EGG_PAGE_NO_RESPONSE);
        }
    }

    /**
     * Replaces the report info with a standard click report. It is built from the old info's
     * report fields, the touch-down and touch-up coordinates and play time sent by the page, the
     * action type, and the handler's encrypted data, or an empty string when no handler is set.
     * With null page data the old info is kept.
     */
    private void fillClickInfo(EasterEggWebView.ActionInfo pageData) {
        if (pageData == null) {
            return;
        }

        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        clickExtraInfo.downX = pageData.getDownX();
        clickExtraInfo.downY = pageData.getDownY();
        clickExtraInfo.upX = pageData.getUpX();
        clickExtraInfo.upY = pageData.getUpY();
        clickExtraInfo.playTime = pageData.getCurrentPlayTime();
        mQAdReportBaseInfo = QAdStandardClickReportInfo.createClickReportInfo(mQAdReportBaseInfo.adReport, mQAdReportBaseInfo.adId,
                mQAdReportBaseInfo.adReportKey, mQAdReportBaseInfo.adReportParams, 1014,
                mADCoreActionInfo.eAdActionType, clickExtraInfo, null, mHandler == null ? "" : mHandler.getEncryptData());
    }

    private void doPosterClickReport(VideoReportInfo videoReportInfo){
        if(mReporterHandler != null){
            mReporterHandler.reportPosterViewClick(mEasterEggWebView, videoReportInfo);
        }
    }


    /**
     * 尝试重新打开落地页
     */
    private boolean openLandingPage() {
        // Returns false without jumping when action or report info is missing; callers then fall
        // back to finishPage. Otherwise it starts an automatic jump and returns true.
        if (mADCoreActionInfo == null || mQAdReportBaseInfo == null) {
            return false;
        }
        jumpADAuto();
        return true;
    }

    /**
     * skipView
     */
    private void initSkipView() {
        mSkipView = SkipViewFactory.newSkipViewGenerator(2).newSkipView(getContext(), "跳过");

        final FrameLayout.LayoutParams skipViewParams = SkipParamsFactory
                .newSkipParamGenerator(2, getContext())
                .newLayoutParams(0);

        // skip的位置与刘海屏位置不重合
        mRootView.addView(mSkipView, skipViewParams);
        // The notch callback adds the safe top inset to the existing top margin and reapplies the
        // params, so the skip button sits below a notch.
        QAdNotchAdapter.getNotchSafeTop(getActivity(), new INotchCallback<Integer>() {
            @Override
            public void onNotch(Integer notchTop) {
                skipViewParams.topMargin += notchTop;
                mSkipView.setLayoutParams(skipViewParams);
            }
        });

        // Hidden until onStart shows it 500 ms after the page starts.
        mSkipView.setVisibility(View.INVISIBLE);

        // Registers the skip button for report handling before its click listener is set.
        if (mReporterHandler != null) {
            mReporterHandler.registerSkipBtnReport(mSkipView);
        }

        mSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click closes the page with code 2 and reports event 2, wrapped by the event
                // collector's before and after hooks.
                EventCollector.getInstance().onViewClickedBefore(view);
                EasterEggHelper.dispatchEasterEggWebFinishListener(2, 0);
                reportPageVR(2);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * 彩蛋页相关事件上报，目前包括曝光、点击、静音等事件
     */
    private void reportPageVR(final int currentEvent) {
        // Without a report handler nothing is reported. Event 1 stamps the start time and reports
        // zero play time. Events 2 and 4 report the time since that stamp as both real and current
        // time; for example, a stamp at 10000 ms and a report at 13500 ms give 3500. Any other
        // code reports nothing.
        if (mReporterHandler == null) {
            return;
        }
        
        QAdLog.d(TAG, "reportPageVR: " + currentEvent);
        AdPlayerData adPlayerData = null;
        long realPlayTime = 0;
        if (currentEvent == 1) {
            mInvokePageStartTime = SystemClock.elapsedRealtime();
            adPlayerData = new AdPlayerData();
            adPlayerData.mTotalTime = 0;
            adPlayerData.mRealPlayTime = 0;
            mReporterHandler.reportPlay(mEasterEggWebView, adPlayerData, currentEvent);
        } else if (currentEvent == 2 || currentEvent == 4) {
            if (mInvokePageStartTime > 0) {
                realPlayTime = SystemClock.elapsedRealtime() - mInvokePageStartTime;
            }
            adPlayerData = new AdPlayerData();
            adPlayerData.mTotalTime = 0;
            adPlayerData.mRealPlayTime = realPlayTime;
            adPlayerData.mCurrentTime = realPlayTime;
            mReporterHandler.reportPlay(mEasterEggWebView, adPlayerData, currentEvent);
        }
    }

    /**
     * 注册页面前后台监听
     */
    private void registerAppFrontBackgroundSwitch(boolean isRegister) {

        // Called with true in onCreateView and with false in onDestroy.
        if (isRegister) {
            AppSwitchObserver.register(sAppSwitchListener);
        } else {
            AppSwitchObserver.unregister(sAppSwitchListener);
        }
    }

    /**
     * 页面进入前台后上报开始播放，未进入前台时轮询等待
     */
    private void reportPlayAfterPageIn(final EasterEggWebView.PlayerState h5PlayerData) {
        // Does nothing without a reporter or a web view. Until the page has entered, it reposts
        // itself after 200 ms and adds 500 to mTotalDelayTime each round. It reports once the
        // total passes 3000: starting from 0, that happens on the call after seven rounds (total
        // 3500), or earlier if isAfterPageIn becomes true.
        if (mReporterHandler != null && mEasterEggWebView != null) {
            // 如果超过三秒或者已经在前台，则开始进行mtt点播事件的上报
            if (!isAfterPageIn && mTotalDelayTime <= TOTAL_DELAY_TIME) {
                mEasterEggWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 轮询检测页面状态
                        mTotalDelayTime += 500;
                        reportPlayAfterPageIn(h5PlayerData);
                    }
                }, DELAY_REPORT_PLAYER_PLAY);

                return;
            }

            mReporterHandler.reportStartPlay(mEasterEggWebView, h5PlayerData);
        }
    }

}
