/*
 * Shows one splash ad as an image, a video or a rich-media H5 page, chosen by the loader's UI type
 * (0, 1 or 2), and closes it by timer, skip button, click or error. showSplashAd builds the
 * QADSplashLayout and loads the content; a failed video or H5 load falls back to the image, which
 * may arrive at once or later through the UI handler. Content becomes visible in layoutOtherUI, an
 * optional host pre-splash animation runs, and informSplashAnimFinished then starts playback, the
 * light-interactive widget and the MSG_FORCE_CLOSE countdown. Front/background callbacks stop that
 * countdown and rebuild the remaining time, swapping a video splash for its image on return. Every
 * exit funnels into onAdPlayEnd(int), which an atomic flag lets run once and which notifies the
 * show listener.
 */
package com.tencent.qqlive.qadsplash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.animatorplayer.AnimationClickInfo;
import com.tencent.ams.fusion.widget.animatorview.AnimatorConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureListener;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadcommon.interactive.report.SplashEasterEggReportHandler;
import com.tencent.qqlive.qadcommon.interactive.toolbox.EasterEggDefaultHandler;
import com.tencent.qqlive.qadcommon.interactive.toolbox.EasterEggHelper;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.lifecycle.QAdCommonLifeCycle;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.AbsQAdSplashView;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.base.QADAppSwitchObserver;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADOrder;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.report.QAdSplashGestureReport;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewEventHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewReportHandler;
import com.tencent.qqlive.qadsplash.splash.OnQADSplashAdShowListener;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.QAdSplashRewardManager;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdBrokenVideoStatusManager;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageListenerManager;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadsplash.template.QAdHotSplashManager;
import com.tencent.qqlive.qadsplash.template.QAdSplashLogoManager;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateManager;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.followu.QAdFollowUManager;
import com.tencent.qqlive.qadsplash.view.interactive.QADLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.QADLightInteractiveUtil;
import com.tencent.qqlive.qadsplash.view.interactive.rain.QAdRedRainHelper;
import com.tencent.qqlive.qadsplash.view.splashvideo.IQAdSplashVideoEventListener;
import com.tencent.qqlive.qadsplash.view.splashvideo.QAdSplashAlphaVideoManager;
import com.tencent.qqlive.qadsplash.view.splashvideo.QAdSplashBaseVideoManager;
import com.tencent.qqlive.qadsplash.view.splashvideo.QAdSplashVideoAdManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most fields are plain flags touched on the UI thread through mUIHandler or the listeners below;
 * the few written from IO tasks are an AtomicBoolean or volatile. mStartHomeTaskDelay is the
 * single remaining-lifetime value that every close timer is scheduled from.
 */
@SuppressLint("ViewConstructor")
public class QADSplashView extends AbsQAdSplashView {

    private static final String TAG = "[Splash]QADSplashView";

    /**
     * Read once when the class loads, so a later change of the config value does not affect
     * dialogs already in this process.
     */
    private static final int DIALOG_TIME_OUT = QAdSplashConfigInstance.dialogDisplayTime();

    /**
     * View type passed to handleClick for the full-screen frame; handleClick treats 1 as banner, 2
     * as hot area and any other value, such as this 3, as a full-screen click.
     */
    private static final int CLICK_LAYOUT = 3;
    /**
     * Passed to tryGetSplashImageBitmap as its wait limit; when that short wait yields no bitmap,
     * showSplashImage falls back to an IO-thread load.
     */
    private static final int TRY_GET_SPLASH_IMAGE_TIMEOUT = 10;

    private FrameLayout mFrameLayout;                   // 素材视图父布局
    private ImageView mSplashImageView;                              // 开屏图片广告
    /**
     * Source of the order, file paths, sizes and lifetimes for every step; most methods
     * dereference it without a null check once showSplashAd has passed its order check.
     */
    public QADSplashAdLoader mQadSplashAdLoader;
    private OnQADSplashAdShowListener mOnQADSplashAdShowListener;
    private IQADSplashViewEventHandler mQADSplashViewEventHandler;     // 需要对外暴露的事件
    private IQADSplashViewReportHandler mQADSplashViewReportHandler;

    /**
     * Created lazily in showSplashH5View and kept, so a second H5 load reuses the same manager and
     * listener.
     */
    private QAdSplashRichMediaViewManager mSplashRichMediaViewManager;
    private QAdSplashBaseVideoManager mSplashVideoAdManager;    //开屏视频播放功能
    // 开屏关闭延时，默认5秒
    private long mStartHomeTaskDelay = 5000L;
    // 开屏视频播放时如果不能播放，会用默认图片开屏，以剩余的时间开屏用
    private long mVideoSplashLeftTime = 0;
    /**
     * Created at most once by createLightInteractionADView and set back to null when the ad ends
     * or a broken video starts, which makes later pause, resume and touch calls no-ops.
     */
    private QADLightInteractive mQADLightInteractive;
    /**
     * Only used to log how long the H5 page took to load.
     */
    private long mH5LoadStartTime = 0;
    private static final int DEFAULT_RICH_MEDIA_LOAD_TIME = 3000; // ms
    /**
     * Makes onRichMediaPageLoaded act once, since both the page callback and the fallback
     * MSG_RICH_MEDIA_SOURCE_LOADED timeout reach it.
     */
    private boolean mPageLoaded = false;
    /**
     * Base for the click-time value sent with every click; reset in showSplashAd, layoutOtherUI
     * and informSplashAnimFinished, so clicks are timed from the latest of those.
     */
    private long mStartShowTime = 0;
    /**
     * Start of the current foreground stretch; onSwitchBackground adds the time since it to
     * mDeltaTime and onSwitchFront resets it.
     */
    private long mDeltaStartShowTime = 0;
    /**
     * Total foreground time shown so far across background trips, subtracted from the order's
     * lifetime to get what is left.
     */
    private long mDeltaTime;
    /**
     * Delay before a click that leaves the splash ends it, used by onClickLeaveSplashView.
     */
    private static final int CLOSE_SPLASH_VIEW_DELAY = 500; // ms
    /**
     * Delay passed to releaseVideoResourceDelay when jumping or going to background.
     */
    private static final int QAD_RELEASE_MEDIA_PLAY_DELAY = 500; // ms
    /**
     * -1 marks "not computed yet"; calcSkipBottomMargin fills it once and getLogoHeight falls back
     * to it.
     */
    private int mBottomMargin = -1; //跳过按钮距离底部的边距
    private Context mContext;
    private boolean mIsFromVideo;               // 标识是否由视频开屏回退到图片开屏
    private boolean mIsSplashVideoStartSuccess; // 标识是否已经回调开屏视频开始播放
    /**
     * When set, the no-argument onAdPlayEnd reports event type 9 instead of 0.
     */
    private boolean mIsAdClickedFromSplashFullScreenClick;

    /**
     * Raw screen coordinates written by onTouch on down and on up/cancel, later copied into the
     * click info map.
     */
    public float mSplashViewTouchDownX = 0;
    public float mSplashViewTouchDownY = 0;
    public float mUpX = 0;
    public float mUpY = 0;

    /**
     * What codes handled by mUIHandler; MSG_FORCE_CLOSE and MSG_END_SPLASH_AD share one handler
     * branch but are removed separately, so a forced-close reschedule does not cancel a pending
     * click-leave end.
     */
    private static final int MSG_SHOW_BM = 2;       // 显示开屏图片
    private static final int MSG_FORCE_CLOSE = 5;   // 强制关闭开屏
    private static final int MSG_RICH_MEDIA_SOURCE_LOADED = 10; // H5页面加载完成或加载超时
    private static final int MSG_END_SPLASH_AD = 11; // 点击离开开屏后结束开屏

    // 开屏素材的加载情况
    private static final int VIDEO_LOAD_SUCCESS                 = 1;
    private static final int VIDEO_LOAD_FAILED_OTHER            = 2;
    private static final int H5_LOAD_SUCCESS                    = 3;
    private static final int H5_LOAD_FAILED_OTHER               = 4;
    private static final int VIDEO_LOAD_FAILED_NO_FILE          = 5;
    private static final int H5_LOAD_FAILED_NO_FILE             = 6;


    /**
     * Guards onAdPlayEnd(int) so the end sequence and listener callback run once even if timer,
     * skip and error paths race.
     */
    private AtomicBoolean hasOnAdPlayEndAtomic = new AtomicBoolean(false);

    /**
     * Recorded from onClickLeaveSplashView for code outside this file.
     */
    public boolean mIsJumpLandingPage = false;
    /**
     * Once set, onAdPlayEnd skips listener.onEnd because jumpToEggPage already called onEnd(3).
     */
    public boolean mHasJumpEasterEggPage = false;

    /**
     * While true, an H5 close request is deferred by setting mWaitForForegroundToCloseSplash
     * instead of closing.
     */
    private boolean mIsInBackgroud = false;
    /**
     * Checked in onSwitchFront, which then closes the splash immediately.
     */
    private boolean mWaitForForegroundToCloseSplash = false;
    private QADSplashLayout mQadSplashLayout;
    private QADAppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackListener;
    /**
     * Lets onAdJump notify onJump and release video once, however many jumps are reported.
     */
    private boolean mIsOnJumpCalled = false;
    /**
     * Passed to the host animation listener; cleared for alpha videos in doLoadVideoData and for
     * H5 in onRichMediaPageLoaded.
     */
    private boolean mAllowedPreSplashAnimation = true;
    // 开屏前置动画的状态
    private boolean mIsCallingPreSplashAnim;
    private boolean mIsPreSplashAnimFinish;
    // 标识广告是否被点击
    private boolean mIsAdClicked = false;
    /**
     * Makes doExposureReport run once even though layoutOtherUI can run again after a
     * video-to-image fallback.
     */
    private boolean mHasReportExposure = false;

    // 开屏弹窗的展示时间
    private long mDialogStartDisplayTime = 0;
    /**
     * "1" maps to launch type 1, any other value to 2; setLaunchWay keeps both in step.
     */
    private String mLaunchWay = "1";
    private int mLaunchType = 1;
    /**
     * Pause-play report is sent at most once per splash, whether triggered by the interactive
     * pause or by leaving.
     */
    private AtomicBoolean mHasReportVRVideoPauseAtomic = new AtomicBoolean(false);
    // 金币组件有效点击
    private boolean mGainGoldCall = false;
    private boolean mIsPauseSplash = false; // 可交互广告是否暂停了开屏, 是的话, 切回前台的时候, 不走刷新素材的流程
    // 强制关闭开屏的原因
    private static final String FORCE_CLOSE_CAUSE_VIDEO_END = "VideoEnd";
    private static final String FORCE_CLOSE_CAUSE_ANIM_FINISH = "AnimFinish";

    /**
     * Bound to the Looper of the thread that constructs the view; every close timer and the async
     * bitmap result go through it, so the end logic runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QAdLog.i(TAG, "Splash ad view --> HandleMessage, code = " + msg.what);
            switch (msg.what) {
                case MSG_SHOW_BM:
                    // obj is the result of getSplashImageBitmap from the IO thread; anything but a
                    // Bitmap, including null, ends the splash with type 4.
                    if (msg.obj instanceof Bitmap) {
                        final Bitmap bm = (Bitmap) msg.obj;
                        showSplashImageAdInner(bm);
                    } else {
                        // 处理空，bitmap为null时, 关闭开屏
                        QAdLog.e(TAG, "MSG_SHOW_BM obj is null, now close splash ad");
                        QAdFollowUManager.setAdFollowUAnimType(1);
                        onAdPlayEnd(4);
                    }
                    break;
                case MSG_FORCE_CLOSE:
                case MSG_END_SPLASH_AD:
                    QAdLog.i(TAG, "MSG_FORCE_CLOSE, onAdPlayEnd");
                    // Plain forcedCloseSplashDelay and click-leave messages carry no obj and set
                    // follow-up animation type 1; messages sent with a cause (video end, animation
                    // finish) only log the cause.
                    if (msg.obj == null) {
                        QAdFollowUManager.setAdFollowUAnimType(1);
                    } else {
                        QAdLog.i(TAG, "MSG_FORCE_CLOSE, onAdPlayEnd cause:" + msg.obj);
                    }
                    // The no-argument overload picks event type 9, 3 or 0 from how the ad was
                    // clicked.
                    onAdPlayEnd();
                    break;
                case MSG_RICH_MEDIA_SOURCE_LOADED:
                    QAdLog.i(TAG, "MSG_RICH_MEDIA_SOURCE_LOADED");
                    onRichMediaPageLoaded();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 手势滑动监听器
     */
    private QAdDrawGestureListener mDrawGestureListener = new QAdDrawGestureListener() {
        @Override
        public void onGestureStart() {
        }

        @Override
        public void onGestureResult(boolean isSuccess, Map<String, String> gestureClickInfo) {
            QAdLog.i(TAG, "onGestureEnd success:" + isSuccess);
            // Any earlier click (banner, hot area, skip, H5) makes later gestures report-only.
            if (mIsAdClicked) {
                return;
            }
            // With full-screen click enabled even a failed gesture counts as a click; otherwise
            // only a recognized one does.
            if (mQADSplashViewEventHandler != null && (QAdSplashConfigInstance.enableSplashFullScreenClick() || isSuccess)) {
                mIsAdClicked = true;
                tryGainGold();
                long clickTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
                mQADSplashViewEventHandler.onGestureClick(gestureClickInfo, isSuccess, clickTimeFromSplashStart, mQadSplashAdLoader);
            }
            if (mQadSplashLayout != null) {
                // isClick tells the report whether the gesture was really a tap, judged by finger
                // travel within the touch slop.
                QAdSplashGestureReport.doVrGestureRecognizeSuccessReport(mQadSplashLayout.getGestureLayout(), isSuccess, isClick(gestureClickInfo));
            }
        }
    };

    /**
     * Only stores collaborators; nothing is laid out or loaded until showSplashAd.
     */
    public QADSplashView(@NonNull Context context, QADSplashAdLoader adHolder,
                         OnQADSplashAdShowListener qadSplashAdShowListener,
                         IQADSplashViewEventHandler qadSplashViewEventHandler,
                         IQADSplashViewReportHandler virReportHandler) {
        super(context);

        mQadSplashAdLoader = adHolder;
        mOnQADSplashAdShowListener = qadSplashAdShowListener;
        mQADSplashViewEventHandler = qadSplashViewEventHandler;
        mQADSplashViewReportHandler = virReportHandler;
        mContext = context;
    }

    /**
     * Scales the loader's design margin from a 1920-high reference to the content height, then by
     * SplashUtils.calcResizeRatio; e.g. margin 60 at height 3840 gives ceil(60*3840/1920)=120
     * before scaling.
     */
    private void calcSkipBottomMargin() {
        if (mBottomMargin != -1) {
            QAdLog.i(TAG, "calcSkipBottomMargin --> Buttom margin has calc! value = " + mBottomMargin);
            return;
        }

        if (null == mQadSplashAdLoader) {
            QAdLog.e(TAG, "calcSkipBottomMargin --> AdHolder is null!!!");
            return;
        }
        int contentWidth = mQadSplashAdLoader.getWidth();
        int contentHeight = mQadSplashAdLoader.getHeight();
        // Missing or non-positive sizes fall back to 1080x1920, which makes the height ratio
        // exactly 1.
        if (contentWidth <= 0 || contentHeight <= 0) {
            contentWidth = 1080;
            contentHeight = 1920;
        }
        int newMargin = (int) Math.ceil(mQadSplashAdLoader.getSplashMargin() * contentHeight / 1920.0);
        float scale = SplashUtils.calcResizeRatio(contentWidth, contentHeight);
        mBottomMargin = (int) (newMargin * scale);
        QAdLog.i(TAG, "calcSkipBottomMargin, contentWidth: " + contentWidth + ", contentHeight: " + contentHeight
                + ", scale: " + scale + ", mBottomMargin: " + mBottomMargin);
    }

    /**
     * 调起接入方的开屏动画监听, 调起之后再做剩下的业务逻辑处理。
     */
    private void callPreSplashAnim() {
        QAdLog.i(TAG, "callPreSplashAnim, mIsPreSplashAnimFinish: "
                + mIsPreSplashAnimFinish + ", mIsCallingPreSplashAnim: " + mIsCallingPreSplashAnim
                + "mAllowedPreSplashAnimation: " + mAllowedPreSplashAnimation);
        // Guard against a second start while one animation is pending; informSplashAnimFinished
        // clears it.
        if (mIsCallingPreSplashAnim) {
            QAdLog.e(TAG, "callPreSplashAnim --> Pre Splash Anim has called!");
            return;
        }
        mIsPreSplashAnimFinish = false;
        mIsCallingPreSplashAnim = true;
        calcSkipBottomMargin();
        QAdLog.i(TAG, "callPreSplashAnim, onLoadAnim, mBottomMargin: " + mBottomMargin);
        // Hands the host the computed skip margin and whether it may animate; the host is expected
        // to end the phase by calling informSplashAnimFinished.
        QADSplashHelper.getOnQADLoadAnimationListener().onLoadAnim(
                mAllowedPreSplashAnimation, mBottomMargin, false);
    }

    /**
     * Only acts when the layout has a mute view and the order wants the volume button, as checked
     * by isShowVolumeBtn.
     */
    private void changeMuteButtonUI(boolean isMute) {
        if (isShowVolumeBtn()) {
            mQadSplashLayout.getMuteView().setImageDrawable(
                    QAdSplashDrawableLoader.getDrawable(isMute ? R.drawable.qad_splash_muted : R.drawable.qad_splash_un_mute));
        }
    }

    /**
     * When the config asks for it and the app is already in background at show time, the pause and
     * background paths run at once so the countdown is stopped and the remaining time saved.
     */
    private void checkFrontBackground() {
        if (QAdSplashConfig.sSplashNeedKnowFrontBackgroundWhenLaunch.get() && !QAdCommonLifeCycle.getInstance()
                .isAppOnFront()) {
            // 启动时应用已在后台，按切后台处理
            onPause();
            onSwitchBackground();
        }
    }

    /**
     * Builds the light-interactive widget at most once and only after the layout exists; each
     * content loader calls this before showing its frame.
     */
    private void createLightInteractionADView() {
        if (mQADLightInteractive != null) {
            return;
        }
        if (mQadSplashLayout == null) {
            return;
        }
        mHasJumpEasterEggPage = false;
        // The widget gets the launch type, 1 for launch way "1" and 2 otherwise.
        int launchType = "1".equals(mLaunchWay) ? 1 : 2;
        mQADLightInteractive = QADLightInteractiveUtil.createLightInteractive(
                launchType, mQadSplashLayout.getLightInteractiveLayout(), mQadSplashAdLoader);
        if (mQADLightInteractive != null) {
            // Routes widget results back into the same click, egg-page, pause and report paths
            // used by the rest of the view.
            mQADLightInteractive.setInteractiveResultAction(
                    new QADLightInteractive.InteractiveResultAction() {
                        @Override
                        public void jumpBannerClick(Object clickInfo) {
                            handleLightInteractiveItemClicked(clickInfo);
                        }

                        @Override
                        public void jumpToEggPage(String url) {
                            // 跳彩蛋页
                            tryGainGold();
                            QADSplashView.this.jumpToEggPage(url);
                        }

                        @Override
                        public void jumpViewClick(LightInteractiveExtInfo extInfo) {
                            tryGainGold();
                            HashMap<String, String> clickInfoMap = makeClickInfo(
                                    mSplashViewTouchDownX, mSplashViewTouchDownY, mUpX, mUpY);
                            mQADSplashViewEventHandler.onInteractViewClick(QADSplashView.this,
                                    clickInfoMap, System.currentTimeMillis() - mStartShowTime,
                                    mQadSplashAdLoader, extInfo);
                        }

                        // Interactive pause stops the countdown and the video; onSwitchFront sees
                        // mIsPauseSplash and only restores the image instead of restarting timers.
                        @Override
                        public void pauseSplash() {
                            // 标识mIsPauseSplash. 切回前台的时候判断这个标识, 如果是true, 则不走刷新素材的流程.
                            mIsPauseSplash = true;
                            if (mUIHandler != null) {
                                mUIHandler.removeMessages(MSG_FORCE_CLOSE);
                            }
                            // 暂停开屏时, 要停止视频播放
                            if (mSplashVideoAdManager != null) {
                                mSplashVideoAdManager.pauseVideo();
                            }
                            showVolumeBtn(false);
                            // Only a video that actually started gets a pause report.
                            if (mIsSplashVideoStartSuccess) {
                                doVRPausePlayReport(
                                        mSplashVideoAdManager != null ? mSplashVideoAdManager.getPosition() : 0);
                            }
                        }

                        @Override
                        public void reportClick() {
                            // Sends a click report built from the order's click action type; the
                            // result is only logged.
                            mQadSplashAdLoader.makeClickReportInfo(null, mQadSplashAdLoader.getClickActionType(),
                                    1014)
                                    .sendReport(new ReportListener() {
                                        @Override
                                        public void onReportFinish(int reporterType, String category, int reportResult) {
                                            QAdLog.i(TAG, "onReportFinish,reporterType:"
                                                    + reporterType + ",resultStr:" + category + ",errCode" + reportResult);
                                        }
                                    });
                        }

                        @Override
                        public void setVrPageId(String vrPageId) {
                            QAdVideoReportUtils.setVrPageId(QADSplashView.this, vrPageId);
                        }
                    });
            // Forwards widget touches so click coordinates stay current even when the widget
            // consumes events.
            mQADLightInteractive.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return QADSplashView.this.onTouch(event);
                }
            });
        }
    }

    /**
     * Clears the image view before asking the loader to recycle the bitmap, so the view no longer
     * draws a recycled bitmap.
     */
    private void destroyImageResource() {
        QAdLog.e(TAG, "destroyImageResource");
        if (null != mSplashImageView) {
            mSplashImageView.setImageBitmap(null);
        }
        if (null != mQadSplashAdLoader) {
            mQadSplashAdLoader.recycleImageBitmap();
        }
    }

    /**
     * Shared teardown for every end path: stops the countdown, sends video finish reports, unhooks
     * app-switch and touch listeners and stops the interactive widget.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void doAdPlayEnd(int eventId) {
        QAdLog.i(TAG, "doAdPlayEnd, mHandler: " + mUIHandler);
        // Zero tells onSwitchBackground no dialog is showing anymore.
        mDialogStartDisplayTime = 0;
        if (mUIHandler != null) {
            mUIHandler.removeMessages(MSG_FORCE_CLOSE);
        }
        if (mIsSplashVideoStartSuccess) {
            // 离开开屏页
            if (eventId == 1 || eventId == 3 || eventId == 9) {
                doVRPausePlayReport(mSplashVideoAdManager != null ? mSplashVideoAdManager.getPosition() : 0);
            }
            doVRFinishReport(mSplashVideoAdManager != null ? mSplashVideoAdManager.getPosition() : 0, 4);
        }

        // Without unregistering, a later foreground switch could reschedule timers on a finished
        // splash.
        QADAppSwitchObserver.unregister(mFrontBackListener);

        if (mFrameLayout != null) {
            QAdLog.i(TAG, "onAdPlayEnd, remove mFrameLayout click listener.");
            mFrameLayout.setOnTouchListener(null);
        }

        if (mQADLightInteractive != null) {
            mQADLightInteractive.setViewVisibility(View.GONE);
            mQADLightInteractive.stopLightInteractive();
            mQADLightInteractive = null;
        }

        // The config chooses whether the banner pauses here or later in onDestroyView; the two
        // checks are mirror images, so exactly one of them pauses it.
        if (QAdSplashConfig.sSplashDoAdPlayEndPauseBannerView.get() && mQadSplashLayout != null) {
            mQadSplashLayout.pauseBannerView();
        }

        showVolumeBtn(false);
        if (mQadSplashLayout != null) {
            mQadSplashLayout.onAdPlayEnd();
        }
    }

    /**
     * Handles return to foreground for an alpha video with a broken segment; returns true when it
     * has taken over, so onSwitchFront skips its normal path.
     */
    private boolean doByBrokenVideoOnSwitchFront() {
        if (QAdBrokenVideoStatusManager.INSTANCE.isNeedShowSplashBrokenVideo()) {
            // 切后台后resume,要把之前的视频view移除
            if (null != mSplashVideoAdManager) {
                mSplashVideoAdManager.releaseVideoResource();
                QADUtil.safeRemoveChildView(mSplashVideoAdManager.getVideoView());
            }

            if (QAdBrokenVideoStatusManager.INSTANCE.isShowingBrokenVideo()) {
                QAdLog.i(TAG, "onSwitchFront, BrokenVideo isShowing");
                onAdPlayEnd(10);
            } else {
                // broken视频尚未开始展示, 恢复图片并按剩余时间关闭开屏
                int imageLifeTime = mQadSplashAdLoader.getTimelife() - mQadSplashAdLoader.getImageSplashLifeTime();
                long realLeftTime = mStartHomeTaskDelay - imageLifeTime;
                QAdLog.i(TAG, "onSwitchFront, BrokenVideo not start showing, realLeftTime: " + realLeftTime);
                recoverImageForVideo();
                forcedCloseSplashDelay(realLeftTime);
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the local exposure dev reports synchronously and the handler's exposure and VR
     * exposure reports on an IO thread.
     */
    private void doExposureReport() {
        if (mHasReportExposure) {
            return;
        }
        OVBSplashDevReport.report("1".equals(mLaunchWay) ? 1 : 2, "111");
        OVBSplashDevReport.reportOnlineCostTime(mLaunchType,
                "111_cost_time", SplashChainReportHelper.getCallSplashSdkDurationUntilNow());
        QAdHotSplashManager.getInstance().onAdExposure();
        mHasReportExposure = true;
        // The runnable reads mQadSplashAdLoader later on the IO thread; the order id report is
        // skipped when the order or its adid is empty.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                OVBSplashDevReport.report(mLaunchType, "111_1");
                if (mQADSplashViewReportHandler != null) {
                    mQADSplashViewReportHandler.doExposureReport(mQadSplashAdLoader);
                    mQADSplashViewReportHandler.doVRExposureReport(mQadSplashAdLoader, QADSplashView.this);
                    if (mQadSplashAdLoader != null && mQadSplashAdLoader.getOrder() != null
                            && !TextUtils.isEmpty(mQadSplashAdLoader.getOrder().adid)) {
                        OVBSplashDevReport.reportOnlineCostTime(mLaunchType,
                            "111_oid", mQadSplashAdLoader.getOrder().adid);
                    }
                }
            }
        });
    }

    /**
     * 加载图片UI
     *
     * @return true 表示图片广告显示成功
     */
    private boolean doLoadImageData() {
        // Also used for fallback from a failed video or H5 load, from onVideoError and from
        // onSwitchFront; returns false so the caller can close.
        QAdLog.i(TAG, "Begin load image data!");
        if (mQadSplashLayout != null) {
            mQadSplashLayout.releaseWindowLayout();
        }
        if (!mQadSplashAdLoader.isValidImageAd()) {
            QAdLog.e(TAG, "do load image data, but it is not a valid image ad!");
            return false;
        }

        // On video fallback the existing frame is kept in place; otherwise the old one is detached
        // before the image layout replaces it.
        if (mFrameLayout != null && !mIsFromVideo) {
            QAdLog.i(TAG, "do load image data, has exist need safeRemoveChildView");
            // 不是从视频回退加载图片时, 先移除已有的布局
            QADUtil.safeRemoveChildView(mFrameLayout);
        }
        // 初始化图片
        mFrameLayout = mQadSplashLayout.getImageLayout();
        // Kept invisible until layoutOtherUI makes it visible once content is ready.
        mFrameLayout.setVisibility(INVISIBLE);
        mSplashImageView = mQadSplashLayout.getWelcomeImgView();

        if (null == mFrameLayout || mSplashImageView == null) {
            QAdLog.e(TAG, "Weclome image and view got null, return.");
            return false;
        }
        // Order matters: the widget and gesture view are attached before the image is shown,
        // because showing may immediately start the light interactive.
        createLightInteractionADView();
        showSplashViewInner(mFrameLayout);
        showSplashImage();
        // 将图片路径指向追投图片路径
        mQadSplashAdLoader.setFollowUPicImgPathToImgPath();
        return true;
    }

    /**
     * 加载h5开屏资源
     *
     * @return 是否加载成功
     */
    private boolean doLoadRichMediaData() {
        // The frame is attached before the path check, so an empty path still leaves a frame that
        // the image fallback then replaces.
        mFrameLayout = mQadSplashLayout.getImageLayout();
        mFrameLayout.setVisibility(INVISIBLE);
        createLightInteractionADView();
        showSplashViewInner(mFrameLayout);
        String h5ContentPath = mQadSplashAdLoader.getRichMediaPath();
        if (TextUtils.isEmpty(h5ContentPath)) {
            QAdLog.e(TAG, "doLoadRichMediaData --> rich media path is null!!!");
            return false;
        }
        File file = new File(h5ContentPath);
        // Success here only means the H5 view was created; visibility waits for page load or the
        // timeout message.
        return showSplashH5View(file);
    }

    /**
     * Dispatches on the initial UI type; any failure or unknown type rewrites the type to 0 and
     * tries the image, closing immediately if that fails too.
     */
    private void doLoadUIData(int splashUIType) {
        // 上报110
        OVBSplashDevReport.report("1".equals(mLaunchWay) ? 1 : 2, "110");
        // 视频开屏上报248
        reportP2PVideo();

        QAdLog.i(TAG, "Do load ui data, ui type = " + splashUIType);
        boolean loadSuccess;
        switch (splashUIType) {
            case 1:
                loadSuccess = doLoadVideoData();
                break;
            case 2:
                loadSuccess = doLoadRichMediaData();
                break;
            default:
                loadSuccess = false;
        }

        if (!loadSuccess) {
            // 加载h5或video失败之后的默认处理
            mQadSplashAdLoader.updateUIType(0);
            if (!doLoadImageData()) { // 如果默认图片加载也报错.则开屏失败，关闭
                forceCloseSplashImmediately();
            }
        }

    }

    /**
     * 加载开屏Video数据
     */
    private boolean doLoadVideoData() {
        // Fails early when the order lacks video info; the lifetime becomes the whole splash
        // duration.
        String videoPath = mQadSplashAdLoader.getVideoPath();
        boolean isMute = mQadSplashAdLoader.muted();
        float defaultVolume = isMute ? 0.0f : mQadSplashAdLoader.getVolume();
        mStartHomeTaskDelay = mQadSplashAdLoader.getTimelife();
        QAdLog.i(TAG, "showSplashVideoAd " + videoPath);
        SplashAdVideoInfo videoInfo = null;
        if (mQadSplashAdLoader != null && mQadSplashAdLoader.getOrder() != null
                && mQadSplashAdLoader.getOrder().splashAdOrderInfo != null
                && mQadSplashAdLoader.getOrder().splashAdOrderInfo.splashUIInfo != null) {
            videoInfo = mQadSplashAdLoader.getOrder().splashAdOrderInfo.splashUIInfo.videoInfo;
        }
        if (null == videoInfo) {
            return false;
        }

        QAdSplashBaseVideoManager.SplashPlayInfo splashPlayInfo = new QAdSplashBaseVideoManager.SplashPlayInfo();
        splashPlayInfo.setPath(videoPath);
        splashPlayInfo.setVideoAlphaRatioType(videoInfo.alphaRatioType);
        splashPlayInfo.setDefaultVolume(defaultVolume);
        splashPlayInfo.setPlayDuration(mStartHomeTaskDelay);

        // videoType 1 uses the alpha video manager in a window layout without a pre-splash
        // animation, and carries the broken start time into the play info.
        if (videoInfo.videoType == 1) {
            mAllowedPreSplashAnimation = false;
            mQadSplashLayout.setUseWindowLayout(true);
            mSplashVideoAdManager = new QAdSplashAlphaVideoManager(mVideoEventListener);
            splashPlayInfo.setBrokenStartTime(videoInfo.brokenStartTimeByMS);
        } else {
            mSplashVideoAdManager = new QAdSplashVideoAdManager(mVideoEventListener);
        }
        if (!mSplashVideoAdManager.createVideoAdView(mContext)) {
            QAdLog.e(TAG, "create video ad view failed!");
            return false;
        }

        // 初始化视频
        mFrameLayout = mQadSplashLayout.getVideoLayout(mSplashVideoAdManager.getVideoView());
        mFrameLayout.setVisibility(INVISIBLE);
        QAdLog.i(TAG, "QAD_TVKPlayer, QAdPlayerUtils.hasQAdMediaPlayerCreator() = "
                + QAdPlayerUtils.hasQAdMediaPlayerCreator());
        // Loading only prepares playback; visible layout and start happen later in
        // onVideoPrepared.
        if (mSplashVideoAdManager.loadVideoAdUI(splashPlayInfo)) {
            QAdLog.i(TAG, "do load video data success!");
            // Marks whether a broken video follows, which doByBrokenVideoOnSwitchFront checks on
            // return from background.
            QAdBrokenVideoStatusManager.INSTANCE.setNeedShowSplashBrokenVideo(videoInfo.videoType == 1);
            processMuteView(isMute);
            createLightInteractionADView();
            showSplashViewInner(mFrameLayout);
            return true;
        } else {
            QAdLog.e(TAG, "do load video data failed!");
            return false;
        }
    }

    /**
     * Reports a mute toggle as a VR click on the mute view with status 1 for muted and 0 for
     * unmuted.
     */
    private void doMuteVrReport(View view, boolean status) {
        Map<String, Object> actionMap = new HashMap<>();
        // 设置静音
        actionMap.put("status", status ? 1 : 0);
        actionMap.put("ad_action_type", "109");
        QAdVrReport.reportClickWithParams(view, actionMap);
    }

    /**
     * Runs on video prepared: makes the video frame visible, reports exposure, and either holds
     * the video for the host animation or starts it with the full lifetime countdown.
     */
    private void doPreVideoPlay() {
        OVBSplashDevReport.report("1".equals(mLaunchWay) ? 1 : 2, "113");
        layoutOtherUI(1);
        mQadSplashLayout.checkSetCoverForVideoView();
        // 有开屏前置动画时先暂停视频, 等动画结束后再播放
        if (QADSplashHelper.getOnQADLoadAnimationListener() != null) {
            if (mSplashVideoAdManager != null) {
                QAdLog.i(TAG, "mSplashVideoAdManager.pauseVideo");
                mSplashVideoAdManager.pauseVideo();
            }
            callPreSplashAnim();
        } else {
            if (mSplashVideoAdManager != null) {
                QAdLog.i(TAG, "mSplashVideoAdManager.startVideo");
                mSplashVideoAdManager.startVideo();
            }
            forcedCloseSplashDelay(mStartHomeTaskDelay);
        }
    }

    /**
     * Sent once per splash and only for video UI; eventId marks the reason, e.g. 4 on end, 5 on
     * error and 9 on background.
     */
    private void doVRFinishReport(final long position, final int eventId) {
        if (mQadSplashAdLoader != null
                && mQadSplashAdLoader.getUIType() == 1
                && !mHasVRFinishReported) {
            mHasVRFinishReported = true;
            QAdThreadManager.INSTANCE.execIo(new Runnable() {
                @Override
                public void run() {
                    SplashVrReportHandler.doVRFinishPlayReport(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader),
                            QADSplashView.this, position, eventId);
                }
            });
        }
    }

    private volatile boolean mHasVRFinishReported;

    /**
     * getAndSet makes the first caller send the report and every later caller return.
     */
    private void doVRPausePlayReport(final long position) {
        if (mHasReportVRVideoPauseAtomic.getAndSet(true)) {
            return;
        }
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                SplashVrReportHandler.doVRPausePlayReport(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader),
                        QADSplashView.this, position);
            }
        });
    }

    /**
     * A zero delay still goes through the handler, so the end runs after the current message
     * rather than inline.
     */
    private void forceCloseSplashImmediately() {
        QAdLog.i(TAG, "forceCloseSplashImmediately");
        forcedCloseSplashDelay(0);
    }

    /**
     * Pauses a playing video first, then schedules MSG_END_SPLASH_AD; the pending end message is
     * replaced, so the latest delay wins.
     */
    private void forceEndSplashAdDelay(long delay) {
        QAdLog.i(TAG, "forceEndSplashAdDelay, delay: " + delay);
        mUIHandler.post(() -> {
            if (mQadSplashAdLoader == null) {
                return;
            }
            if (mQadSplashAdLoader.getUIType() == 1 && mSplashVideoAdManager != null) {
                mSplashVideoAdManager.pauseVideo();
            }
        });

        mUIHandler.removeMessages(MSG_END_SPLASH_AD);
        if (delay > 0) {
            mUIHandler.sendEmptyMessageDelayed(MSG_END_SPLASH_AD, delay);
        } else {
            mUIHandler.sendEmptyMessage(MSG_END_SPLASH_AD);
        }
    }

    /**
     * Every call replaces the pending forced close, so the countdown always reflects the last
     * scheduled delay.
     */
    private void forcedCloseSplashDelay(long delay) {
        QAdLog.i(TAG, "forcedCloseSplashDelay, delay: " + delay);
        mUIHandler.removeMessages(MSG_FORCE_CLOSE);
        if (delay > 0) {
            mUIHandler.sendEmptyMessageDelayed(MSG_FORCE_CLOSE, delay);
        } else {
            mUIHandler.sendEmptyMessage(MSG_FORCE_CLOSE);
        }
    }

    /**
     * Same as forcedCloseSplashDelay but the message carries a cause string, which the handler
     * logs instead of setting follow-up animation type 1.
     */
    private void forcedCloseSplashDelayByCause(long delay, String cause) {
        QAdLog.i(TAG, "forcedCloseSplashDelayByCause, delay: " + delay);
        mUIHandler.removeMessages(MSG_FORCE_CLOSE);
        if (delay > 0) {
            mUIHandler.sendMessageDelayed(mUIHandler.obtainMessage(MSG_FORCE_CLOSE, cause), delay);
        } else {
            mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_FORCE_CLOSE, cause));
        }
    }

    /**
     * Builds VR report params from the order's common fields plus the default business and action
     * type 1024.
     */
    private QAdVrReportParams getCommonReportParams(SplashAdOrderInfo orderInfo) {
        Map<String, String> params = VRParamParseUtils.getCommonTypeParams(orderInfo);
        QAdVrReportParams reportParams = new QAdVrReportParams.Builder().addDefaultBusiness()
                .addAdActionType(1024).build();
        reportParams.addReportParams(params);
        return reportParams;
    }

    /**
     * Prefers the measured logo height and falls back to the skip margin when the logo is absent
     * or not yet measured.
     */
    private int getLogoHeight() {
        View logoView = null;
        if (mQadSplashLayout != null) {
            logoView = mQadSplashLayout.getLogoView();
        }
        if (logoView != null) {
            int height = logoView.getMeasuredHeight();
            if (height > 0) {
                QAdLog.i(TAG, "getLogoHeight() height: " + height);
                return height;
            }
        }
        QAdLog.i(TAG, "getLogoHeight() mBottomMargin: " + mBottomMargin);
        return mBottomMargin;
    }

    /**
     * Maps UI type and a success flag to a load-result code; failure is split by whether the video
     * or H5 file exists, and image type gives -1.
     */
    private int getShowType(boolean isFromVideo, int mShowUiType) {
        int showType;
        if (mShowUiType == 1) {
            if (isFromVideo) {
                showType = VIDEO_LOAD_SUCCESS;
            } else if (!QADUtil.isFileExist(mQadSplashAdLoader.getVideoPath())) {
                // 视频文件不存在
                showType = VIDEO_LOAD_FAILED_NO_FILE;
            } else {
                showType = VIDEO_LOAD_FAILED_OTHER;
            }
        } else if (mShowUiType == 2) {
            if (isFromVideo) {
                showType = H5_LOAD_SUCCESS;
            } else if (!QADUtil.isFileExist(mQadSplashAdLoader.getRichMediaPath())) {
                // H5文件不存在
                showType = H5_LOAD_FAILED_NO_FILE;
            } else {
                showType = H5_LOAD_FAILED_OTHER;
            }
        } else {
            // 图片
            showType = -1;
        }
        return showType;
    }

    /**
     * Sends at most one click per splash to the event handler; the full-screen branch is ignored
     * unless full-screen click is enabled in config.
     */
    private void handleClick(View view, int viewType, boolean fullScreenClick) {
        HashMap<String, String> clickInfoMap = makeClickInfo(mSplashViewTouchDownX, mSplashViewTouchDownY, mUpX, mUpY);
        QAdLog.w(TAG, "splash mFrameLayout click, viewType: " + viewType + ", clickInfoMap: " + clickInfoMap);
        long clickTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
        QAdLog.i(TAG, "splash mFrameLayout click, mIsAdClicked: " + mIsAdClicked + ", clickTimeFromSplashStart: " + clickTimeFromSplashStart);
        if (mIsAdClicked) {
            return;
        }
        // Banner clicks additionally send two dev reports, the second telling a full-screen style
        // click from a touch-detected one.
        if (viewType == 1) {
            mIsAdClicked = true;
            tryGainGold();
            mQADSplashViewEventHandler.onSplashBannerClick(view, clickInfoMap, clickTimeFromSplashStart, mQadSplashAdLoader);
            OVBSplashDevReport.reportClick("Banner", true,
                    "1".equals(mLaunchWay) ? 1 : 2, "122");
            OVBSplashDevReport.reportClick("Banner", true,
                    "1".equals(mLaunchWay) ? 1 : 2,
                    fullScreenClick ? "122_3" : "122_4");
        } else if (viewType == 2) {
            mIsAdClicked = true;
            tryGainGold();
            mQADSplashViewEventHandler.onSplashHotAreaClick(view, clickInfoMap, clickTimeFromSplashStart, mQadSplashAdLoader);
        } else {
            if (!QAdSplashConfigInstance.enableSplashFullScreenClick()) {
                return;
            }
            mIsAdClickedFromSplashFullScreenClick = true;
            mIsAdClicked = true;
            tryGainGold();
            mQADSplashViewEventHandler.onSplashViewClick(view, clickInfoMap, clickTimeFromSplashStart, mQadSplashAdLoader);
        }

    }

    /**
     * Widget clicks use the animation's own coordinates as both down and up points, and are
     * ignored when another click already happened.
     */
    private void handleLightInteractiveItemClicked(Object clickInfo) {
        if (!(clickInfo instanceof AnimationClickInfo)) {
            return;
        }
        if (mIsAdClicked) {
            return;
        }
        AnimationClickInfo info = (AnimationClickInfo) clickInfo;
        float x = info.x;
        float y = info.y;
        HashMap<String, String> clickInfoMap = makeClickInfo(x, y, x, y);
        mQADSplashViewEventHandler.onSplashViewClick(
                mQADLightInteractive.getView(), clickInfoMap, System.currentTimeMillis() - mStartShowTime,
                mQadSplashAdLoader);
        mIsAdClicked = true;
    }

    /**
     * Publishes whether this order is linked to a focus ad and tells linkage listeners the splash
     * has started; a local linkage video is preferred over the focus vid.
     */
    private void initLinkage() {
        boolean isLinkageWithFocusAd = isLinkageWithFocusAd();
        QAdLog.i(TAG, "initLinkage() linkageWithFocusAd: " + isLinkageWithFocusAd);
        QAdLinkageSplashManager.INSTANCE.isLinkageWithFocusAd = isLinkageWithFocusAd;
        QAdLinkageSplashManager.INSTANCE.isLinkageSplashing = isLinkageWithFocusAd;
        QAdLinkageListenerManager.INSTANCE.notifyChanged(new QAdLinkageListenerManager.SplashState(null, 1));
        if (mQadSplashAdLoader == null) {
            return;
        }
        String linkageVideoPath = mQadSplashAdLoader.getLinkageVideoPath();
        String linkageFocusVid = mQadSplashAdLoader.getLinkageFocusVid();
        QAdLog.i(TAG, "initLinkage() linkageVideoPath: " + linkageVideoPath + ", linkageFocusVid: " + linkageFocusVid);
        if (isLinkageWithFocusAd) {
            if (QADUtil.isFileExist(linkageVideoPath)) {
                QAdLinkageSplashManager.INSTANCE.focusVideoPath = linkageVideoPath;
            } else {
                QAdLinkageSplashManager.INSTANCE.focusVid = linkageFocusVid;
            }
        }
    }

    /**
     * Treats the gesture as a tap when both axes moved less than the system touch slop; e.g. slop
     * 24 with down (100,200) and up (110,205) gives 10 and 5, a tap.
     */
    private boolean isClick(Map<String, String> gestureClickInfo) {
        if (gestureClickInfo == null) {
            return false;
        }
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int scaledTouchSlop = configuration.getScaledTouchSlop();
        String downX = gestureClickInfo.get("DOWN_X");
        String downY = gestureClickInfo.get("DOWN_Y");
        String currentX = gestureClickInfo.get("UP_X");
        String currentY = gestureClickInfo.get("UP_Y");
        try {
            // Missing coordinates or unparsable numbers count as not a tap.
            if (TextUtils.isEmpty(downX) || TextUtils.isEmpty(downY) || TextUtils.isEmpty(currentX) || TextUtils.isEmpty(currentY)) {
                return false;
            }
            float dx = Float.parseFloat(downX) - Float.parseFloat(currentX);
            float dy = Float.parseFloat(downY) - Float.parseFloat(currentY);
            if (Math.abs(dx) < scaledTouchSlop && Math.abs(dy) < scaledTouchSlop) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private boolean isLinkageWithFocusAd() {
        QADOrder order = mQadSplashAdLoader != null ? mQadSplashAdLoader.getOrder() : null;
        return order != null && OrderUtils.isLinkageWithFocusAd(order.splashAdOrderInfo);
    }

    /**
     * All four conditions are required; every volume-button method goes through this check, so a
     * missing mute view is never dereferenced.
     */
    private boolean isShowVolumeBtn() {
        return mQadSplashLayout != null
                && mQadSplashLayout.getMuteView() != null
                && mQadSplashAdLoader != null
                && mQadSplashAdLoader.showVolumeBtn();
    }

    /**
     * Hands the egg page to EasterEggHelper, calls onEnd(3) itself, sends the click report and
     * leaves the splash; mHasJumpEasterEggPage stops a second onEnd later.
     */
    private void jumpToEggPage(String jumpUrl) {
        // 彩蛋强跳
        QADCoreActionInfo actionInfo = mQadSplashAdLoader.makeQADActionInfo();
        QAdReportBaseInfo reportBaseInfo = mQadSplashAdLoader.makeClickReportInfo(
                null,
                mQadSplashAdLoader.getClickActionType(), 1014);
        ConcurrentHashMap<String, Object> reserveMap = null;
        if (actionInfo != null) {
            QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(
                    actionInfo, getContext());
            // Dev report map built only when an action info exists; otherwise null is passed to
            // the egg handler.
            reserveMap = OVBSplashDevReport.getActionHandlerReportMap(String.valueOf(mLaunchType), actionHandler, "2");
        }
        EasterEggDefaultHandler eggHandler = new EasterEggDefaultHandler(
                actionInfo, reportBaseInfo, jumpUrl, mQadSplashAdLoader.getOrder().encryptData, reserveMap);
        eggHandler.setReporterHandler(
                new SplashEasterEggReportHandler(mQadSplashAdLoader.getOrder().splashAdOrderInfo));
        EasterEggHelper.setEasterEggHandler(eggHandler);
        mHasJumpEasterEggPage = true;
        if (null != mOnQADSplashAdShowListener) {
            mOnQADSplashAdShowListener.onEnd(3);
        }
        if (reportBaseInfo != null) {
            reportBaseInfo.sendReport(new ReportListener() {
                @Override
                public void onReportFinish(int reporterType, String category, int reportResult) {
                    QAdLog.i(TAG, "onReportFinish,reporterType:" + reporterType + ",resultStr:" + category + ",errCode" + reportResult);
                }
            });
        }
        onClickLeaveSplashView(false);
    }

    /**
     * Common reveal step for all UI types: tags, click wiring, banner, style and exposure, then
     * the frame is shown and the show time reset.
     */
    private void layoutOtherUI(int splashUIType) {
        QAdLog.i(TAG, "layoutOtherUI, SPLASH_UI_TYPE: " + splashUIType);
        showTag();
        processClickable(splashUIType);
        showDetailView();
        showStyle();
        QAdLog.i(TAG, "layoutOtherUI, mHasReportExposure: " + mHasReportExposure
                + "mQADSplashViewReportHandler != null" + (mQADSplashViewReportHandler != null));
        doExposureReport();//这是上报
        mFrameLayout.setVisibility(VISIBLE);
        if (mOnQADSplashAdShowListener != null) {
            mOnQADSplashAdShowListener.onSplashWillShow(splashUIType);
        }
        mStartShowTime = System.currentTimeMillis();
        mDeltaStartShowTime = System.currentTimeMillis();
    }

    /**
     * Packs coordinates, content size and the current video position as strings, the format
     * isClick parses back.
     */
    private HashMap<String, String> makeClickInfo(float downX, float downY, float upX, float upY) {
        // 广告坐标
        HashMap<String, String> clickInfoMap = new HashMap<>();
        clickInfoMap.put("DOWN_X", String.valueOf(downX));
        clickInfoMap.put("DOWN_Y", String.valueOf(downY));
        clickInfoMap.put("UP_X", String.valueOf(upX));
        clickInfoMap.put("UP_Y", String.valueOf(upY));
        clickInfoMap.put("WIDTH", String.valueOf(mQadSplashAdLoader.getWidth()));
        clickInfoMap.put("HEIGHT", String.valueOf(mQadSplashAdLoader.getHeight()));
        clickInfoMap.put("VIDEO_PLAY_TIME",
                String.valueOf(mSplashVideoAdManager != null ? mSplashVideoAdManager.getPosition() : 0));
        return clickInfoMap;
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public QADSplashLayout getQadSplashLayout() {
        return mQadSplashLayout;
    }

    /**
     * Ends the pre-splash animation phase; showSplashImageAdInner also calls it directly when no
     * host animation applies, first clearing the finished flag so this guard lets it through.
     */
    @Override
    public void informSplashAnimFinished() {
        if (mIsPreSplashAnimFinish) {
            return;
        }
        mIsPreSplashAnimFinish = true;
        mIsCallingPreSplashAnim = false;
        mStartShowTime = System.currentTimeMillis();
        mDeltaStartShowTime = System.currentTimeMillis();
        onSplashAdFirstShow();
        QAdLog.i(TAG, "informSplashAnimFinished, mStartShowTime: " + mStartShowTime +
                ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
        int uiType = mQadSplashAdLoader != null ? mQadSplashAdLoader.getUIType() : 0;
        // Image enables drawing with one flag, video with the other and only after a successful
        // start; H5 is made visible here because its reveal waited for the animation.
        switch (uiType) {
            case 0:
                QAdDrawGestureManager.getInstance().startEnableDrawAfterAdShow(true);
                break;
            case 1:
                if (mSplashVideoAdManager != null) {
                    if (!mSplashVideoAdManager.startVideo()) {
                        QAdLog.e(TAG, "informSplashAnimFinished --> start video failed!");
                        forceCloseSplashImmediately();
                        return;
                    }
                }
                QAdDrawGestureManager.getInstance().startEnableDrawAfterAdShow(false);
                showVolumeBtn(true);
                break;
            case 2:
                showMraidAdView();
                break;
            default:
                QAdLog.e(TAG, "informSplashAnimFinished --> Wrong ui type, close this splash ad. type = " + uiType);
                forceCloseSplashImmediately();
                return;
        }
        // The countdown starts only now, with the cause recorded, so the host animation does not
        // consume ad time.
        forcedCloseSplashDelayByCause(mStartHomeTaskDelay, FORCE_CLOSE_CAUSE_ANIM_FINISH);
        updateDetailViewPosition();
        // 开始可交互广告
        startLightInteractive();
        if (null != mQadSplashLayout) {
            mQadSplashLayout.checkDelayShowSkipView();
            mQadSplashLayout.showSplashWindow();
        }
        // Runs last so a launch already in background stops the timer that was just scheduled.
        checkFrontBackground();
    }

    @Override
    public void onAttachedToWindow() {
        QAdLog.i(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    /**
     * Jump type 1 is the banner path, which may skip onJump; every other type uses onAdJump.
     */
    @Override
    public void onBeforeJump(int jumpType) {
        QAdLog.i(TAG, "onBeforeJump");
        if (jumpType == 1) {
            onAdBannerJump();
        } else {
            onAdJump();
        }
    }

    @Override
    public void onClickDialogShow() {
        QAdLog.i(TAG, "onClickDialogShow");
        onDialogShow();
    }

    /**
     * Ends the splash after a short delay and records that the user left by click, plus whether a
     * landing page opens, for the linkage manager.
     */
    @Override
    public void onClickLeaveSplashView(boolean isJumpLandingPage) {
        QAdLog.i(TAG, "onClickLeaveSplashView , is jump landingpage = " + isJumpLandingPage);
        QAdLinkageSplashManager.INSTANCE.cancelType = 2;
        QAdLinkageSplashManager.INSTANCE.setSplashShowCompletely(false);
        QAdLinkageSplashManager.INSTANCE.jumpToLandingPage = isJumpLandingPage;
        mIsJumpLandingPage = isJumpLandingPage;
        forceEndSplashAdDelay(CLOSE_SPLASH_VIEW_DELAY);
    }

    /**
     * Same linkage bookkeeping as onClickLeaveSplashView without the delay and without changing
     * the landing-page flag.
     */
    @Override
    public void onClickLeaveSplashViewImmediately() {
        QAdLog.i(TAG, "onClickLeaveSplashViewImmediately");
        QAdLinkageSplashManager.INSTANCE.cancelType = 2;
        QAdLinkageSplashManager.INSTANCE.setSplashShowCompletely(false);
        forceEndSplashAdDelay(0);
    }

    /**
     * Pauses the banner here only when the config does not pause it in doAdPlayEnd.
     */
    @Override
    public void onDestroyView() {
        if (!QAdSplashConfig.sSplashDoAdPlayEndPauseBannerView.get() && mQadSplashLayout != null) {
            mQadSplashLayout.pauseBannerView();
        }
    }

    /**
     * Resources are released when the view leaves the window, whichever end path removed it.
     */
    @Override
    public void onDetachedFromWindow() {
        QAdLog.i(TAG, "onDetachedFromWindow");
        recycleDelay();
        super.onDetachedFromWindow();
    }

    /**
     * Pauses only the interactive widget, banner and volume button; timers and video are handled
     * in onSwitchBackground.
     */
    @Override
    public void onPause() {
        QAdLog.i(TAG, "onPause");
        if (mQADLightInteractive != null) {
            mQADLightInteractive.pauseLightInteractive();
        }
        if (mQadSplashLayout != null) {
            mQadSplashLayout.pauseBannerView();
        }
        showVolumeBtn(false);
    }

    @Override
    public void onResume() {
        if (mQADLightInteractive != null) {
            mQADLightInteractive.resumeLightInteractive();
        }
        if (mQadSplashLayout != null) {
            mQadSplashLayout.resumeBannerView();
        }
    }

    /**
     * onJump is skipped only when the template flag is off, loader and order exist and
     * SplashUtils.needDownload returns true; every other case calls it.
     */
    private void onAdBannerJump() {
        QAdLog.i(TAG, "onAdBannerJump invoke");
        boolean needDownload = QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().isEnableFirstJumpThenLandingPage()
                || mQadSplashAdLoader == null
                || mQadSplashAdLoader.getOrder() == null
                || !SplashUtils.needDownload(mContext, mQadSplashAdLoader.getOrder());
        if (!needDownload) {
            QAdLog.i(TAG, "onAdBannerJump need download");
            return;
        }
        QAdLog.i(TAG, "onAdBannerJump start home");
        if (mOnQADSplashAdShowListener != null) {
            mOnQADSplashAdShowListener.onJump();
        }
    }

    /**
     * Releases the video after a delay rather than at once, and only on the first jump.
     */
    private void onAdJump() {
        if (mIsOnJumpCalled) {
            return;
        }
        mIsOnJumpCalled = true;
        QAdLog.i(TAG, "onAdJump invoke");
        if (mOnQADSplashAdShowListener != null) {
            mOnQADSplashAdShowListener.onJump();
        }
        if (mSplashVideoAdManager != null) {
            mSplashVideoAdManager.releaseVideoResourceDelay(QAD_RELEASE_MEDIA_PLAY_DELAY);
        }
    }

    // 所有的广告事件结束逻辑最后会调这个方法,只需要管理这个方法即可实现广告结束
    private void onAdPlayEnd(int eventType) {
        // The first caller wins; later end requests return without teardown or callbacks.
        if (hasOnAdPlayEndAtomic.getAndSet(true)) {
            return;
        }
        QAdLog.i(TAG, "onAdPlayEnd --> Type = " + eventType);
        if (mQADLightInteractive != null) {
            mQADLightInteractive.onAdPlayEnd(eventType);
        }
        doAdPlayEnd(eventType);
        // With no listener the splash is still marked not showing, but the logo reset below is
        // skipped.
        if (mOnQADSplashAdShowListener == null) {
            QAdLog.e(TAG, "On Ad play end, need notify ui, but listener is null!");
            QADSplashHelper.setIsShowingSplash(mLaunchType, false);
            return;
        } else if (!mHasJumpEasterEggPage) { // 如果已经跳转了彩蛋页,不需要重复回调开屏结束
            mOnQADSplashAdShowListener.onEnd(eventType);
        }
        QADSplashHelper.setIsShowingSplash(mLaunchType, false);
        // 广告位结束移除logo资源
        QAdSplashLogoManager.get().reset();
    }

    /**
     * A dialog replaces the normal countdown with DIALOG_TIME_OUT and pauses a video; the start
     * time lets background time be subtracted.
     */
    private void onDialogShow() {
        QAdLog.i(TAG, "onDialogShow");
        mDialogStartDisplayTime = System.currentTimeMillis();
        mUIHandler.removeMessages(MSG_FORCE_CLOSE);
        forcedCloseSplashDelay(DIALOG_TIME_OUT);
        if (mQadSplashAdLoader.getUIType() == 1
                && mSplashVideoAdManager != null) {
            mSplashVideoAdManager.pauseVideo();
        }
    }

    /**
     * Closing from background is deferred until the app returns to front.
     */
    private void onRichMediaClose() {
        QAdLog.i(TAG, "onRichMediaCloses invoked");
        if (!mIsInBackgroud) {
            forceCloseSplashImmediately();
        } else {
            mWaitForForegroundToCloseSplash = true;
        }
    }

    /**
     * Only stops the countdown, leaving the H5 page open until another close path runs.
     */
    private void onRichMediaCountdownCancel() {
        QAdLog.i(TAG, "onRichMediaCountdownCancel");
        if (mUIHandler != null) {
            mUIHandler.removeMessages(MSG_FORCE_CLOSE);
        }
    }

    private void onRichMediaOpenCanvas(String canvasUrl) {
        long clickTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
        QAdLog.i(TAG, "onRichMediaOpenCanvas :" + canvasUrl + " , clickFromStart = " + clickTimeFromSplashStart);
        // Ignores empty URLs and the literal placeholder string checked here, keeping the existing
        // canvas info.
        if (!TextUtils.isEmpty(canvasUrl) && !"undifined".equalsIgnoreCase(canvasUrl)) {
            mQadSplashAdLoader.updateAdxCanvasInfo(canvasUrl);
        }
        tryGainGold();
        if (mQADSplashViewEventHandler != null) {
            mQADSplashViewEventHandler.onSplashViewClick(null, null, clickTimeFromSplashStart, mQadSplashAdLoader);
        }
    }

    /**
     * Reached by the page callback or the load timeout; with a host animation the reveal waits for
     * informSplashAnimFinished, otherwise it happens now.
     */
    private void onRichMediaPageLoaded() {
        if (mPageLoaded) {
            return;
        }
        mPageLoaded = true;
        QAdLog.i(TAG, "onRichMediaPageLoaded cost: " + (System.currentTimeMillis() - mH5LoadStartTime));
        if (QADSplashHelper.getOnQADLoadAnimationListener() != null) {
            mAllowedPreSplashAnimation = false;
            callPreSplashAnim();
        } else {
            showMraidAdView();
            forcedCloseSplashDelay(mStartHomeTaskDelay);
        }
    }

    private void onRichMediaViewMore(String viewUrl) {
        long clickTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
        QAdLog.i(TAG, "onRichMediaViewMore :" + viewUrl + " , clickFromStart = " + clickTimeFromSplashStart);
        // HTTP URLs replace the H5 landing URL and anything else replaces the native URL.
        if (!TextUtils.isEmpty(viewUrl) && !"undifined".equalsIgnoreCase(viewUrl)) {
            if (QADUtil.isHttp(viewUrl)) {
                mQadSplashAdLoader.updateAdxH5Url(viewUrl);
            } else {
                mQadSplashAdLoader.updateAdxNativeUrl(viewUrl);
            }
        }
        tryGainGold();
        if (mQADSplashViewEventHandler != null) {
            mQADSplashViewEventHandler.onSplashViewClick(null, null, clickTimeFromSplashStart, mQadSplashAdLoader);
        }
    }

    // 移动到后台
    private void onSwitchBackground() {
        QAdLog.i(TAG, "onSwitchBackground");
        // Set before the order check so an H5 close is deferred even without an order.
        mIsInBackgroud = true;

        if (mQadSplashAdLoader == null || mQadSplashAdLoader.getOrder() == null) {
            return;
        }

        // Remaining time is lifetime minus total foreground time; e.g. lifetime 5000 with 2000
        // shown gives 3000, and a later 1000 ms stretch brings it to 1000, never below 0.
        long delta = System.currentTimeMillis() - mDeltaStartShowTime;
        mDeltaTime += delta;
        mStartHomeTaskDelay = Math.max(0, mQadSplashAdLoader.getTimelife() - mDeltaTime);

        QAdLog.i(TAG, "onSwitchBackground delta: " + delta + ", mDeltaTime: " + mDeltaTime + ", mQadSplashAdLoader.getTimelife(): " + mQadSplashAdLoader.getTimelife() + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
        // While a dialog shows, the remaining time is instead what is left of DIALOG_TIME_OUT,
        // e.g. DIALOG_TIME_OUT minus 1500 if the dialog opened 1500 ms ago.
        if (mDialogStartDisplayTime != 0) { // Dialog显示，计算后台回来后的剩余时间
            mStartHomeTaskDelay = DIALOG_TIME_OUT - (System.currentTimeMillis() - mDialogStartDisplayTime);
            QAdLog.i(TAG, "onSwitchBackground --> Dialog is show, CurrentTime = " + System.currentTimeMillis()
                            + " , mDialogStartDisplayTime = " + mDialogStartDisplayTime
                            + " , mStartHomeTaskDelay = " + mStartHomeTaskDelay);
        }
        // 视频开屏切后台时释放视频, 并预加载图片
        if (mQadSplashAdLoader.getUIType() == 1 && mSplashVideoAdManager != null) {
            // The video is gone after this, so its finish report is sent now; the bitmap preload
            // prepares the image shown on return.
            doVRFinishReport(mSplashVideoAdManager.getPosition(), 9);
            mSplashVideoAdManager.releaseVideoResourceDelay(QAD_RELEASE_MEDIA_PLAY_DELAY);
            preloadBitmapResources();
        }

        if (null != mUIHandler) {
            // The countdown is stopped; onSwitchFront reschedules it from mStartHomeTaskDelay.
            mUIHandler.removeMessages(MSG_FORCE_CLOSE);
        }
        QAdLog.i(TAG, "onSwitchBackground" +
                ", uiType : " + mQadSplashAdLoader.getUIType() +
                ", delta: " + delta
                + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
    }

    // 移动到前台
    private void onSwitchFront() {
        QAdLog.i(TAG, "onSwitchFront" +
                ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
        // Starts a new foreground stretch for the next background delta.
        mDeltaStartShowTime = System.currentTimeMillis();
        onResume();
        mIsInBackgroud = false;
        // Checked in order: interactive pause, broken video, deferred close, then the normal
        // remaining-time path.
        if (mIsPauseSplash) {
            QAdLog.i(TAG, "onSwitchFront, pause splash");
            // 可交互广告暂停了开屏，则不需要走后续的刷新素材的流程
            recoverImageForVideo();
            return;
        } else if (doByBrokenVideoOnSwitchFront()) {
            QAdLog.i(TAG, "onSwitchFront, doByBrokenVideoOnSwitchFront");
            return;
        }
        if (mWaitForForegroundToCloseSplash) {
            forceCloseSplashImmediately();
            return;
        }
        // No time left means the splash ends with type 6 instead of reappearing.
        if (mStartHomeTaskDelay <= 0) {
            onAdPlayEnd(6);
        } else {
            // 视频开屏切回前台时改用默认图片开屏
            if (mQadSplashAdLoader.getUIType() == 1) {
                // The video cannot resume, so the remaining time carries over to the image shown
                // in its place.
                mVideoSplashLeftTime = mStartHomeTaskDelay;
                mIsFromVideo = true;
                mQadSplashAdLoader.updateUIType(0);
                // 使用默认图片开屏
                if (!doLoadImageData()) { // 如果默认图片加载也报错.则开屏失败，关闭
                    onAdPlayEnd(7);
                } else {
                    showVolumeBtn(false);
                    // The skip view is made visible for the replacement image.
                    if (null != mQadSplashLayout && mQadSplashLayout.getSkipView() != null) {
                        mQadSplashLayout.getSkipView().setVisibility(View.VISIBLE);
                    }
                }
            } else {
                forcedCloseSplashDelay(mStartHomeTaskDelay);
            }
        }
    }

    // 视频播放出错，重新播放图片开屏
    private void onVideoError(long realLeftTime) {
        QAdLog.i(TAG, "onVideoError --> Video left time = " + realLeftTime);
        if (null != mSplashVideoAdManager) {
            mSplashVideoAdManager.releaseVideoResource();
        }
        // The image then runs only for the video's remaining time, via mIsFromVideo in
        // showSplashImageAdInner.
        mVideoSplashLeftTime = realLeftTime;
        mIsFromVideo = true;
        mQadSplashAdLoader.updateUIType(0);

        // 使用默认图片开屏
        if (!doLoadImageData()) { // 如果默认图片加载也报错.则开屏失败，关闭
            QAdLog.w(TAG, "onVideoError --> Try to display default image, but error!");
            onAdPlayEnd(8);
        }
    }

    /**
     * Loads the bitmap on an IO thread so the later tryGetSplashImageBitmap call can find it.
     */
    private void preloadBitmapResources() {
        QAdLog.i(TAG, "begin preload resource!");
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                if (mQadSplashAdLoader != null) {
                    mQadSplashAdLoader.getSplashImageBitmap();
                }
            }
        });
    }

    /**
     * Wires touch tracking and click handlers for the frame, banner and hot area; H5 content gets
     * none of them after the margin is computed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void processClickable(int splashUIType) {
        QAdLog.i(TAG, "processClickable, SPLASH_UI_TYPE: " + splashUIType);
        if (null == mQadSplashAdLoader || mQadSplashAdLoader.getOrder() == null || mFrameLayout == null) {
            return;
        }
        calcSkipBottomMargin();
        if (splashUIType == 2) {
            QAdLog.i(TAG, "processClickable, H5 does not support click.");
            return;
        }
        mFrameLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return QADSplashView.this.onTouch(event);
            }
        });
        // Autotrack before and after calls bracket the ad click handling.
        mFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 可视化全埋点AutoTrack
                EventCollector.getInstance().onViewClickedBefore(v);
                QAdLog.i(TAG, "On mFrameLayout clicked.");
                handleClick(v, CLICK_LAYOUT, true);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        mQadSplashLayout.setOnTouchOnClickListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When OVBQQSportsUtil accepts the touch itself as a banner click, the click is
                // handled here from the touch and false lets the event continue.
                if (OVBQQSportsUtil.checkSplashViewOnTouch(event)) {
                    QAdLog.i(TAG, "On detailLayout onTouch.");
                    OVBSplashDevReport.reportClick("Banner", true,
                            "1".equals(mLaunchWay) ? 1 : 2, "122_1");
                    handleClick(v, 1, false);
                    return false;
                }
                return QADSplashView.this.onTouch(event);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 可视化全埋点AutoTrack
                EventCollector.getInstance().onViewClickedBefore(v);
                QAdLog.i(TAG, "On detailLayout clicked.");
                OVBSplashDevReport.reportClick("Banner", true,
                        "1".equals(mLaunchWay) ? 1 : 2, "122_2");
                handleClick(v, 1, true);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mQadSplashLayout.setInteractiveHotAreaTouchClickListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return QADSplashView.this.onTouch(event);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                handleClick(v, 2, true);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 处理点击事件
     *
     * @param event 点击事件
     * @return 当前方法返回值一律用false
     */
    private boolean onTouch(MotionEvent event) {
        if (null == event) {
            return false;
        }

        // Raw screen coordinates are stored, so the click map does not depend on which child view
        // received the event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mSplashViewTouchDownX = event.getRawX();
                mSplashViewTouchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUpX = event.getRawX();
                mUpY = event.getRawY();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * A one-element array holds the toggle state because the click listener must change it and a
     * captured local cannot be reassigned.
     */
    private void processMuteView(final boolean isMute) {
        if (isShowVolumeBtn()) {
            final boolean[] isMuteCutVersion = {isMute};
            changeMuteButtonUI(isMuteCutVersion[0]);

            mQadSplashLayout.getMuteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    isMuteCutVersion[0] = !isMuteCutVersion[0];
                    changeMuteButtonUI(isMuteCutVersion[0]);
                    if (null != mSplashVideoAdManager) {
                        mSplashVideoAdManager.setMute(isMuteCutVersion[0]);
                    }
                    doMuteVrReport(v, isMuteCutVersion[0]);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    // 视频开屏时恢复图片UI
    private void recoverImageForVideo() {
        // Only a video splash needs its image restored; H5 and image splashes return here.
        if (mQadSplashAdLoader == null || mQadSplashAdLoader.getUIType() != 1) {
            QAdLog.i(TAG, "recoverImageForVideo, not video");
            return;
        }
        // Shows the bitmap only if it becomes available within the short wait; otherwise the
        // screen is left as it is.
        Bitmap bmp = mQadSplashAdLoader.tryGetSplashImageBitmap(TRY_GET_SPLASH_IMAGE_TIMEOUT);
        if (bmp == null) {
            QAdLog.i(TAG, "recoverImageForVideo, bmp == null");
            return;
        }
        if (mQadSplashLayout == null) {
            QAdLog.i(TAG, "recoverImageForVideo, mQadSplashLayout == null");
            return;
        }

        mSplashImageView = mQadSplashLayout.getWelcomeImgView();
        if (mSplashImageView == null) {
            QAdLog.i(TAG, "recoverImageForVideo, mSplashImageView == null");
            return;
        }
        QAdLog.i(TAG, "recoverImageForVideo, success");
        mSplashImageView.setImageBitmap(bmp);
        mSplashImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Releases H5, video and image resources independently, skipping whichever manager was never
     * created.
     */
    private void recycleDelay() {
        QAdLog.i(TAG, "recycle Delay");
        // 销毁H5视图
        if (mSplashRichMediaViewManager != null) {
            mSplashRichMediaViewManager.releaseRichMedia();
        }
        // 销毁视频创建的视频View
        if (mSplashVideoAdManager != null) {
            mSplashVideoAdManager.releaseVideoResource();
        }
        // 销毁图片资源
        destroyImageResource();
    }

    /**
     * Keeps the listener in a field so doAdPlayEnd can unregister the same instance.
     */
    private void registerFrontBackListener() {
        mFrontBackListener = new QADAppSwitchObserver.IFrontBackgroundSwitchListener() {
            @Override
            public void onPause(Context lifeCycleContext) {
                QADSplashView.this.onPause();
            }

            @Override
            public void onSwitchBackground(Context lifeCycleContext) {
                QADSplashView.this.onSwitchBackground();
            }

            @Override
            public void onSwitchFront(Context lifeCycleContext) {
                QADSplashView.this.onSwitchFront();
            }
        };
        QADAppSwitchObserver.register(mFrontBackListener);
    }

    /**
     * Registers poster and sound VR click reports; it runs after doLoadUIData so mFrameLayout is
     * the layout just loaded.
     */
    private void registerVRClickReport() {
        SplashAdOrderInfo orderInfo = OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader);
        SplashVrReportHandler.registerClickVrReport(mFrameLayout, orderInfo, "poster");
        SplashVrReportHandler.registerNonePolicyVrReport(mQadSplashLayout.getMuteView(), orderInfo, "ad_sound");
    }

    /**
     * Only orders whose UI type is video send these reports; the second one also requires the
     * video resource to be ready from file.
     */
    private void reportP2PVideo() {
        // 视频开屏,上报248
        if (mQadSplashAdLoader != null && mQadSplashAdLoader.getOrder() != null
                && mQadSplashAdLoader.getOrder().splashAdOrderInfo != null
                && mQadSplashAdLoader.getOrder().splashAdOrderInfo.splashUIType == 1) {
            OVBSplashDevReport.reportQQLive(mLaunchType, "248");
            if (OrderUtils.isVideoResourceReadyFromFile(mQadSplashAdLoader.getOrder().splashAdOrderInfo)) {
                OVBSplashDevReport.reportQQLive(mLaunchType, "248_1");
            }
        }
    }

    /**
     * A null icon shows the default label; empty or "0" hides it, and any other text is shown.
     */
    private void showAdvTagView(QADStrokeTextView advTagTextView) {
        if (advTagTextView == null) {
            return;
        }
        String adIcon = mQadSplashAdLoader.getIcon();
        QAdLog.i(TAG, "showTag, adIcon: " + adIcon);
        int visibility;
        if (adIcon == null) {
            visibility = View.VISIBLE;
            adIcon = "广告";
        } else if ("".equalsIgnoreCase(adIcon) || "0".equalsIgnoreCase(adIcon)) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        int splashUiType = mQadSplashAdLoader.getUIType();
        // Video and H5 always show the tag: a hidden tag becomes just the preload text, a visible
        // one gets it appended after " | ".
        if (splashUiType == 1 || splashUiType == 2) {
            if (visibility != View.VISIBLE) {
                adIcon = "已WIFI预加载";
                visibility = View.VISIBLE;
            } else {
                adIcon = adIcon + " | " + "已WIFI预加载";
            }
        }
        advTagTextView.setText(adIcon);
        advTagTextView.setVisibility(visibility);
    }

    /**
     * Positions the banner relative to the logo height before showing it.
     */
    private void showBannerView() {
        if (mQadSplashLayout != null) {
            mQadSplashLayout.updateLayoutPosition(getLogoHeight());
            mQadSplashLayout.showBannerView();
        }
    }

    private void showDetailView() {
        QAdLog.i(TAG, "showDetailView");
        if (null == mQadSplashAdLoader || mQadSplashAdLoader.getOrder() == null) {
            QAdLog.i(TAG, "showDetailView, mAd == null || mAd.getOrder() == null");
            return;
        }
        // Background and text are updated only when the layout reports the banner enabled.
        if (!mQadSplashLayout.checkBannerEnable()) {
            return;
        }
        mQadSplashLayout.updateLayoutBackground();
        mQadSplashLayout.updateBannerText();
    }

    /**
     * Attaches a draw-gesture view only for orders OrderUtils accepts as gesture orders, and
     * registers the slide VR report on that layout.
     */
    private void showDrawGestureView(FrameLayout gestureLayout) {
        QAdLog.i(TAG, "showGestureView");
        if (gestureLayout == null) {
            return;
        }
        if (mQadSplashAdLoader != null && mQadSplashAdLoader.getOrder() != null
                && mQadSplashAdLoader.getOrder().splashAdOrderInfo != null) {
            if (!OrderUtils.isValidGestureOrder(mQadSplashAdLoader.getOrder().splashAdOrderInfo)) {
                return;
            }
            QAdLog.i(TAG, "showGestureView: valid gesture order");
            QAdDrawGestureManager.getInstance().addListener(mDrawGestureListener);
            // 创建手势滑动视图
            QAdDrawGestureManager.getInstance().createDrawGestureView(mContext, gestureLayout,
                    OrderUtils.getGestureInfo(mQadSplashAdLoader.getOrder().splashAdOrderInfo));
            SplashVrReportHandler.registerNonePolicyVrReport(gestureLayout,
                    OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader), "ad_slide");
        }
    }

    private void showDspTagView(QADStrokeTextView dspTagTextView) {
        if (dspTagTextView == null) {
            return;
        }
        String dspName = mQadSplashAdLoader.getDsp();
        QAdLog.i(TAG, "showTag, dspName: " + dspName);
        if (!TextUtils.isEmpty(dspName)) {
            // A non-empty DSP name is drawn with fixed translucent text and shadow colors; an
            // empty one leaves the view as it was.
            dspTagTextView.resetStrokeTextColor(0x66ffffff);
            dspTagTextView.resetStrokeTextShadowColor(0x7f000000);
            dspTagTextView.setText(dspName);
            dspTagTextView.setVisibility(VISIBLE);
        }
    }

    // 播放MRAID开屏
    private void showMraidAdView() {
        // Reveals the H5 frame through layoutOtherUI before asking the manager to show the page.
        OVBSplashDevReport.report("1".equals(mLaunchWay) ? 1 : 2, "114");
        layoutOtherUI(2);
        if (mSplashRichMediaViewManager != null) {
            mSplashRichMediaViewManager.showRichMediaAd();
        }
    }

    /**
     * The listener translates H5 events into countdown cancel, click or close handling on this
     * view.
     */
    private boolean showSplashH5View(File file) {
        QAdLog.i(TAG, "showSplashH5View, invoked");
        if (mSplashRichMediaViewManager == null) {
            mSplashRichMediaViewManager = new QAdSplashRichMediaViewManager(
                    new QAdSplashRichMediaViewManager.QAdSplashMaridAdViewListener() {
                        @Override
                        public void onCountDownCancel() {
                            QAdLog.i(TAG, "QAdSplashMaridAdViewListener --> On Count Down Canceled!");
                            onRichMediaCountdownCancel();
                        }

                        @Override
                        public void onRichMediaClick(int h5ClickType, String url) {
                            // Only the first H5 click acts, including close clicks.
                            if (mIsAdClicked) {
                                return;
                            }
                            mIsAdClicked = true;
                            QAdLog.i(TAG, "OnRichMediaClick --> H5ClickType = " + h5ClickType + " url = " + url);
                            switch (h5ClickType) {
                                case 1:
                                    onRichMediaViewMore(url);
                                    break;
                                case 2:
                                    onRichMediaOpenCanvas(url);
                                    break;
                                case 3:
                                // Click types 3 and 4 both close the splash.
                                case 4:
                                    onRichMediaClose();
                                    break;
                                default:
                                    QAdLog.e(TAG, "OnRichMediaClick --> Wrong click type! type = " + h5ClickType
                                            + " url = " + url);
                                    break;
                            }
                        }

                        @Override
                        public void onRichMediaPageLoaded() {
                            QAdLog.i(TAG, "OnRichMediaPageLoaded");
                            QADSplashView.this.onRichMediaPageLoaded();
                        }
                    });
        }
        if (!mSplashRichMediaViewManager.createSplashRichMediaAd(mContext, file, mQadSplashAdLoader, mFrameLayout)) {
            return false;
        }
        // H5 uses the whole order lifetime as its countdown once shown.
        mStartHomeTaskDelay = mQadSplashAdLoader.getTimelife();
        mH5LoadStartTime = System.currentTimeMillis();
        // H5页面加载超时后按已加载处理
        mUIHandler.sendEmptyMessageDelayed(MSG_RICH_MEDIA_SOURCE_LOADED, DEFAULT_RICH_MEDIA_LOAD_TIME);
        return true;
    }

    /**
     * Shows at once if the bitmap is ready within the short wait; otherwise loads it on an IO
     * thread and delivers it as MSG_SHOW_BM to the UI handler.
     */
    private void showSplashImage() {
        Bitmap bitmap = mQadSplashAdLoader.tryGetSplashImageBitmap(TRY_GET_SPLASH_IMAGE_TIMEOUT);
        if (bitmap != null) {
            showSplashImageAdInner(bitmap);
        } else {
            // The message is obtained here but sent from the IO thread, so its obj is set before
            // sendToTarget.
            final Message message = Message.obtain(mUIHandler, MSG_SHOW_BM);
            QAdThreadManager.INSTANCE.execIo(new Runnable() {
                @Override
                public void run() {
                    message.obj = mQadSplashAdLoader.getSplashImageBitmap();
                    message.sendToTarget();
                }
            });
        }
    }

    /**
     * Fallback images run for the video's remaining time and normal images for the image lifetime.
     */
    private void showSplashImageAdInner(Bitmap bmp) {
        long imageSplashLifeTime = mQadSplashAdLoader.getImageSplashLifeTime();
        mStartHomeTaskDelay = mIsFromVideo ? mVideoSplashLeftTime : imageSplashLifeTime;

        QAdLog.i(TAG, "showSplashAd invoked: " +
                " mVideoSplashLeftTime: " + mVideoSplashLeftTime +
                ", mStartHomeTaskDelay: " + mStartHomeTaskDelay +
                ", mIsFromVideo: " + mIsFromVideo +
                "  uiType = " + mQadSplashAdLoader.getUIType() +
                ", bmp: " + bmp + ", bmp.isRecycled(): " + (bmp != null ? bmp.isRecycled() : ""));
        // 上报112
        OVBSplashDevReport.report("1".equals(mLaunchWay) ? 1 : 2, "112");
        layoutOtherUI(0);
        if (mSplashImageView != null) {
            mSplashImageView.setImageBitmap(bmp);
            mSplashImageView.setVisibility(View.VISIBLE);
        }
        // A fallback image skips the host animation, since the splash was already visible as
        // video.
        if (QADSplashHelper.getOnQADLoadAnimationListener() != null && !mIsFromVideo) {
            callPreSplashAnim();
        } else {
            // Clearing the flag lets informSplashAnimFinished run even if an earlier phase had
            // already marked it finished.
            mIsPreSplashAnimFinish = false;
            informSplashAnimFinished();
        }
    }

    private void showSplashViewInner(FrameLayout layout) {
        QAdLog.i(TAG, "showSplashViewInner invoked");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // addView rejects a child that still has a parent; the safeRemoveChildView call comes
        // first for that reason.
        QADUtil.safeRemoveChildView(layout);
        addView(layout, params);
        if (mQadSplashLayout != null) {
            showDrawGestureView(mQadSplashLayout.getGestureLayout());
        }
    }

    private void showStyle() {
        QAdLog.i(TAG, "showStyle");
        if (mQadSplashLayout != null) {
            // Skip marks the ad clicked so no later click counts, ends with type 1, then notifies
            // the handler without click info.
            mQadSplashLayout.registerSkipViewListener(() -> {
                if (mQADSplashViewEventHandler == null) {
                    return;
                }
                mIsAdClicked = true;
                onAdPlayEnd(1);
                // 跳过按钮不需要任何的点击参数，传null
                mQADSplashViewEventHandler.onSkipButtonClick(mFrameLayout, null, mQadSplashAdLoader);
            });
            mQadSplashLayout.showStyle();
        }
    }

    /**
     * The tag layout is shown even when the order is missing; only the DSP and advertiser texts
     * need the order.
     */
    private void showTag() {
        QAdLog.i(TAG, "showTag, mQadSplashLayout: " + mQadSplashLayout);
        if (mQadSplashLayout == null) {
            QAdLog.e(TAG, "showTag error: Splash Layout is null!");
            return;
        }
        mQadSplashLayout.showTagLayout();
        QADStrokeTextView dspTagTextView = mQadSplashLayout.getDspTag();
        QADStrokeTextView advTagTextView = mQadSplashLayout.getAdvTag();
        if (mQadSplashAdLoader == null || mQadSplashAdLoader.getOrder() == null) {
            QAdLog.e(TAG, "showTag error: Splash ad holder is null or order is null!!!");
            return;
        }
        showDspTagView(dspTagTextView);
        showAdvTagView(advTagTextView);
    }

    /**
     * Hides or shows through the mute view's own show method and does nothing when the button is
     * not enabled.
     */
    private void showVolumeBtn(boolean isShow) {
        if (isShowVolumeBtn()) {
            mQadSplashLayout.getMuteView().show(isShow);
        }
    }

    // 开始可交互广告
    private void startLightInteractive() {
        // The no-render list keeps the widget from drawing over layout areas that must stay
        // visible.
        if (mQADLightInteractive != null && null != mQadSplashLayout) {
            mQADLightInteractive.setNoRenderArea(mQadSplashLayout.getNoRenderViewList());
            mQADLightInteractive.startLightInteractive();
        }
    }

    // 触发金币奖励, 只调用一次
    private void tryGainGold() {
        // The gold reward is attempted on the first qualifying click or interaction only; later
        // calls return here.
        if (mGainGoldCall) return;
        mGainGoldCall = true;
        if (null != mQadSplashAdLoader && null != mQadSplashAdLoader.getOrder()) {
            QAdSplashRewardManager.getInstance().tryGainGold(mQadSplashAdLoader.getOrder().splashAdOrderInfo);
        }
    }

    private void updateDetailViewPosition() {
        // Positions the banner only when an action banner or the red-rain banner is enabled.
        if (!mQadSplashAdLoader.isActionBannerValid() && !QAdRedRainHelper.isEnableBanner(mQadSplashAdLoader.getOrder().splashAdOrderInfo)) {
            return;
        }
        View logoView = mQadSplashLayout != null ? mQadSplashLayout.getLogoView() : null;
        // An unmeasured logo defers banner placement to the next global layout, so getLogoHeight
        // sees a real height.
        if (logoView != null && logoView.getHeight() <= 0) {
            logoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so banner placement runs once.
                    logoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showBannerView();
                }
            });
        } else {
            showBannerView();
        }
    }

    // 监听视频广告播放回调
    private final IQAdSplashVideoEventListener mVideoEventListener = new IQAdSplashVideoEventListener() {
        // Most player callbacks are moved to the UI thread before touching views or timers.
        @Override
        public void onVideoEnd() {
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                long videoTime = OrderUtils.getSplashVideoTime(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader));
                doVRFinishReport(videoTime, 4);
                // 联动开屏时，视频播放完成立即关闭开屏
                if (QAdLinkageSplashManager.INSTANCE.isLinkageSplashing) {
                    QAdLog.i(TAG, "onVideoEnd, isLinkageSplashing, forcedCloseSplashDelay with no delay.");
                    forcedCloseSplashDelayByCause(0, FORCE_CLOSE_CAUSE_VIDEO_END);
                } else {
                    int apiLevel = QADVcSystemInfo.getPlayerLevel();
                    QAdLog.i(TAG, "onVideoEnd --> api level = " + apiLevel);
                    // Otherwise the close is delayed 200 ms at player level 21 or above and 100 ms
                    // below it.
                    forcedCloseSplashDelayByCause(apiLevel >= 21 ? 200 : 100,
                        FORCE_CLOSE_CAUSE_VIDEO_END);
                }
            });
        }

        @Override
        public void onVolumeChanged(float rate) {
            // Any rate at or below zero shows the muted icon.
            QAdThreadManager.INSTANCE.execOnUiThread(() -> changeMuteButtonUI(rate <= 0));
        }

        @Override
        public void onVideoPrepared() {
            QAdThreadManager.INSTANCE.execOnUiThread(() -> doPreVideoPlay());
        }

        @Override
        public void onVideoStart() {
            // Set on the calling thread before the start report, so pause and finish reports know
            // playback began.
            mIsSplashVideoStartSuccess = true;
            QAdThreadManager.INSTANCE.execIo(() ->
                SplashVrReportHandler.doVRStartPlayReport(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader), QADSplashView.this));
        }

        @Override
        public void onVideoError(final long realLeftTime) {
            QAdLog.i(TAG, "onVideoError --> left time = " + realLeftTime);
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                long videoTime = mSplashVideoAdManager != null ? mSplashVideoAdManager.getPosition() : 0;
                doVRFinishReport(videoTime, 5);
                // No time left closes immediately; otherwise the image replaces the video for the
                // remaining time.
                if (realLeftTime <= 0) {
                    forceCloseSplashImmediately();
                } else {
                    QADSplashView.this.onVideoError(realLeftTime);
                }
            });
        }

        // The broken segment switches the layout style and removes the interactive widget so it
        // does not overlay that part.
        @Override
        public void onVideoBrokenStart() {
            QAdLog.i(TAG, "onVideoBrokenStart");
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                if (mQadSplashLayout != null) {
                    mQadSplashLayout.showBrokenStyle();
                }

                if (null != mQADLightInteractive) {
                    mQADLightInteractive.setViewVisibility(View.GONE);
                    mQADLightInteractive.stopLightInteractive();
                    mQADLightInteractive = null;
                }


            });
        }
    };

    /**
     * Derives the launch type and passes the way on to the loader.
     */
    @Override
    public void setLaunchWay(String launchWay) {
        mLaunchWay = launchWay;
        mLaunchType = "1".equals(mLaunchWay) ? 1 : 2;
        if (mQadSplashAdLoader != null) {
            mQadSplashAdLoader.setLaunchWay(mLaunchWay);
        }
    }

    @Override
    public void setLogoView(View logoView, FrameLayout.LayoutParams params) {

    }

    /**
     * Entry point: reports the start, sets up linkage and turns off animator hardware acceleration
     * before validating the order.
     */
    @Override
    public void showSplashAd() {
        // 上报108
        OVBSplashDevReport.report("1".equals(mLaunchWay) ? 1 : 2, "108");
        initLinkage();
        if (AnimatorConfig.isEnableHardware()) {
            AnimatorConfig.setEnableHardware(false);
        }

        // Without an order the splash ends with type 5 before any listener, layout or showing flag
        // is set.
        if (mQadSplashAdLoader == null || mQadSplashAdLoader.getOrder() == null) {
            onAdPlayEnd(5);
            OVBSplashDevReport.report("1".equals(mLaunchWay) ? 1 : 2, "109");
            return;
        }
        QAdLog.i(TAG, "showSplashAd, Order = " + mQadSplashAdLoader.getOrder().descSplashAdLinkInfo());
        registerFrontBackListener();
        QADSplashHelper.setIsShowingSplash(mLaunchType, true);
        mStartShowTime = System.currentTimeMillis();
        mDeltaStartShowTime = System.currentTimeMillis();
        int splashStyle = mQadSplashAdLoader.getSplashStyle();

        SplashAdOrderInfo splashAdOrderInfo = OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader);
        boolean isValidGestureOrder = OrderUtils.isValidGestureOrder(splashAdOrderInfo);
        // The layout is built here, so earlier calls that need mQadSplashLayout would find it
        // null.
        mQadSplashLayout = new QADSplashLayout(mContext, splashStyle, isValidGestureOrder, splashAdOrderInfo, mQadSplashAdLoader.getBannerStyle());
        doLoadUIData(mQadSplashAdLoader.getUIType());
        registerVRClickReport();
    }

    /**
     * Picks the end type for timer and click-leave closes: 9 after a full-screen click, 3 after an
     * egg-page jump, 0 otherwise.
     */
    private void onAdPlayEnd() {
        if (mIsAdClickedFromSplashFullScreenClick) {
            onAdPlayEnd(9);
        } else if (mHasJumpEasterEggPage) {
            onAdPlayEnd(3);
        } else {
            onAdPlayEnd(0);
        }
    }

}
