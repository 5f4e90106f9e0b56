/*
 * Drives a dynamically rendered splash ad on top of an inner view. The constructor hides that view
 * and registers click processors and timed animation tasks on it; subclasses add their own through
 * abstract hooks. Callers then call init with the loader and listeners, attach to a container,
 * inflate a template and bind data. Display starts in informSplashAnimFinished, which is called
 * directly or by the main-thread handler once LOAD_ANIMATION_DURATION passes after
 * callPreSplashAnim; it enters full screen, arms the automatic close and schedules the animations.
 * Every close path (timer, skip, leave-click, dialog timeout, returning to the foreground late)
 * reaches onAdPlayEnd, which acts only once and then posts the full-screen exit.
 */
package com.tencent.qqlive.qadsplash.dynamic.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadsplash.base.QADAppSwitchObserver;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.dynamic.AbsQAdDrSplashView;
import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;
import com.tencent.qqlive.qadsplash.dynamic.animation.AbsQAdDrManualScheduleTimerTask;
import com.tencent.qqlive.qadsplash.dynamic.animation.AbsQAdDrTimerTask;
import com.tencent.qqlive.qadsplash.dynamic.animation.DownToUpFloatAnimation;
import com.tencent.qqlive.qadsplash.dynamic.animation.QAdDrAction;
import com.tencent.qqlive.qadsplash.dynamic.animation.SimpleAnimationListener;
import com.tencent.qqlive.qadsplash.dynamic.reversion.VGView;
import com.tencent.qqlive.qadsplash.dynamic.view.AbsQAdDrView;
import com.tencent.qqlive.qadsplash.dynamic.view.QAdSplashImageDrView;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewEventHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewReportHandler;
import com.tencent.qqlive.qadsplash.splash.OnQADSplashAdShowListener;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.action.processor.FunctionReducer;
import com.tencent.vigx.dynamicrender.action.processor.IReducer;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.animation.AlphaAnimation;
import com.tencent.vigx.dynamicrender.element.animation.Animation;

import java.util.List;
import java.util.Map;

/**
 * DR开屏View Presenter 抽象类
 */
public abstract class AbsDrSplashPresenter implements IAdDrPresenter<BaseElement, VGView> {

    private static String TAG = "[SplashDR]AbsDrSplashPresenter";


    public Context mContext;
    // presenter能力
    public IPresenterListener mPresenterListener;

    public OnQADSplashAdShowListener mOnQADSplashAdShowListener;


    /**
     * Message codes handled by InnerHandler: automatic close, leaving full screen, and the
     * fallback for a pre-splash animation that never reports back.
     */
    public static final int MSG_FORCE_CLOSE = 5;
    public static final int MSG_EXIT_FULLSCREEN = 7;
    public static final int MSG_ANIMATION_FINISHED = 8;

    /**
     * Delay in milliseconds that onClickLeaveSplashView passes to forcedCloseSplashDelay.
     */
    public static final int CLOSE_SPLASH_VIEW_DELAY = 500;
    /**
     * Milliseconds callPreSplashAnim waits for informSplashAnimFinished before the handler calls
     * it as a fallback.
     */
    public static final int LOAD_ANIMATION_DURATION = 4000;
    // 广告落地页/下载自定义弹窗的展示时间
    public static int DIALOG_TIME_OUT;

    // 启动方式
    public String mLaunchWay = "1";

    public QADSplashAdLoader mQadSplashAdLoader;
    // 容器View
    public AbsQAdDrSplashView mParent;
    // 内部View
    public AbsQAdDrView mView;

    /**
     * Milliseconds until automatic close, armed by informSplashAnimFinished. onSwitchBackground
     * recomputes it, and onSwitchFront ends the ad when it is zero or less.
     */
    public long mStartHomeTaskDelay = 5000;
    // 记录弹窗开始展示的时间
    public long mDialogStartDisplayTime = 0;
    // 记录开始展示时间
    public long mStartShowTime = 0;
    public boolean mIsJumpLandingPage = false;

    public IQADSplashViewReportHandler mQADSplashViewReportHandler;

    public IQADSplashViewEventHandler mQADSplashViewEventHandler;

    // 跳过按钮渐显动画
    private AbsQAdDrManualScheduleTimerTask mSkipAppearTask;

    // 底部浮层下浮动画
    private AbsQAdDrTimerTask mDownToUpFloatTask;

    // 底部浮层渐显动画
    private AbsQAdDrTimerTask mBannerAlphaAppearTask;

    public boolean mIsAdClicked = false;

    /**
     * Guards onBeforeJump so onJump reaches the show listener at most once.
     */
    public boolean mIsOnJumpCalled = false;

    /**
     * Guards onAdPlayEnd so the end callbacks run only once per presenter.
     */
    public boolean mIsAdPlayEndCalled = false;

    // 是否已经上报曝光
    public boolean mHasReportExposure = false;


    /**
     * 是否是等待预开屏动画结束，默认是false，不等动画结束
     */
    public boolean mIsCallingPreSplashAnim;

    /**
     * 预开屏动画是否已经结束
     */
    public boolean mIsPreSplashAnimFinish;

    /**
     * Bound to the main looper, so every message, including close timers armed from other threads,
     * is handled on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mUIHandler = new InnerHandler(Looper.getMainLooper());

    /**
     * Forwards app lifecycle events to the overridable onPause, onSwitchBackground and
     * onSwitchFront. It receives nothing until registerFrontBackListener registers it.
     */
    public QADAppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackListener = new QADAppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onPause(Context context) {
            AbsDrSplashPresenter.this.onPause();
        }

        @Override
        public void onSwitchBackground(Context context) {
            AbsDrSplashPresenter.this.onSwitchBackground();
        }

        @Override
        public void onSwitchFront(Context context) {
            AbsDrSplashPresenter.this.onSwitchFront();
        }
    };

    /**
     * 构造方法
     *
     * @param view     内部渲染View
     * @param listener presenter能力的监听器
     */
    public AbsDrSplashPresenter(@NonNull AbsQAdDrView view, @NonNull IPresenterListener listener) {
        // DIALOG_TIME_OUT is static, so each construction rereads it from config for all
        // instances.
        DIALOG_TIME_OUT = QAdSplashConfigInstance.dialogDisplayTime();
        mContext = view.getContext();
        mView = view;
        mView.setVisibility(View.INVISIBLE);
        mPresenterListener = listener;
        // Both register steps run inside this constructor, so subclass registerProcessors and
        // registerAnimations run before the subclass's own field initializers and constructor
        // body.
        innerRegisterProcessors();
        innerRegisterAnimations();
    }

    /**
     * The view is given match-parent frame params. QADUtil.safeRemoveChildView runs before
     * addView, because addView throws if the view still has a parent.
     */
    private void attachToParent(@NonNull ViewGroup parent, View view) {
        QAdLog.d(TAG, "showSplashViewInner invoked");
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        QADUtil.safeRemoveChildView(view);
        parent.addView(view, params);
    }

    //<editor-fold desc="注册效果、处理 自定义动作">

    private void innerRegisterAnimations() {
        // The built-in skip and banner tasks are created first, then the subclass hook.
        registerSkipAnimation();
        registerBannerAnimation();
        registerAnimations();
    }


    /**
     * The built-in skip, banner and poster processors are registered before the subclass's.
     */
    private void innerRegisterProcessors() {
        registerSkipClickProcessor();
        registerBannerClickProcessor();
        registerPosterClickProcessor();
        registerProcessors();
    }

    /**
     * Relies on the three task fields the constructor created; called only from
     * informSplashAnimFinished, after full screen and the close timer are set.
     */
    private void innerRunAnimations() {
        mSkipAppearTask.schedule();
        mDownToUpFloatTask.schedule();
        mBannerAlphaAppearTask.schedule();
        runAnimations();
    }

    /**
     * 注册 【底部浮层下浮入场动画、渐显入场动画】
     */
    private void registerBannerAnimation() {
        // 下浮动画
        mDownToUpFloatTask = new AbsQAdDrManualScheduleTimerTask() {

            // Runs the animation through mView.post so it executes on the view's UI thread rather
            // than the timer's thread.
            @Override
            public void onRun() {
                // 这里尽量不要去做耗时操作，只做动画执行动作
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        runBannerDownToUpAnimation();
                    }
                });
            }

            @Override
            public String getId() {
                return "splash_banner_appear";
            }
        };
        QAdDrAction.getInstance(mDownToUpFloatTask).register(mView);

        // 渐显动画
        mBannerAlphaAppearTask = new AbsQAdDrManualScheduleTimerTask() {
            @Override
            public void onRun() {
                // 这里尽量不要去做耗时操作，只做动画执行动作
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        runBannerAlphaAnimation();
                    }
                });
            }

            @Override
            public String getId() {
                return "splash_banner_alpha_appear";
            }
        };
        QAdDrAction.getInstance(mBannerAlphaAppearTask).register(mView);
    }

    private void registerBannerClickProcessor() {
        // 注册动作
        mView.registerProcessor("splash_banner_click", new FunctionReducer() {

            @Override
            public void reduce(BaseElement element, IReducer reducer, String action, Map meta, Map params, List<String> path) {
                // A null element is dropped here, unlike the poster processor, which forwards it.
                if (element == null) {
                    return;
                }
                if (mPresenterListener != null) {
                    mPresenterListener.onClick(mView, element);
                }
            }
        });
    }

    private void registerPosterClickProcessor() {
        mView.registerProcessor("splash_post_click", new FunctionReducer() {
            @Override
            public void reduce(BaseElement element, IReducer reducer, String action, Map meta, Map params, List<String> path) {
                // Forwards the element even when it is null.
                if (mPresenterListener != null) {
                    mPresenterListener.onClick(mView, element);
                }
            }
        });
    }

    private void registerSkipAnimation() {
        // 跳过按钮渐显动画
        mSkipAppearTask = new AbsQAdDrManualScheduleTimerTask() {
            @Override
            public void onRun() {
                // 这里尽量不要去做耗时操作，只做动画执行动作
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        runSkipAnimation();
                    }
                });
            }

            @Override
            public String getId() {
                return "run_alpha_animation";
            }
        };
        QAdDrAction.getInstance(mSkipAppearTask).register(mView);
    }

    /**
     * 注册 【Skip 跳过按钮区域的点击事件】
     */
    private void registerSkipClickProcessor() {
        mView.registerProcessor("splash_skip", new FunctionReducer() {

            @Override
            public void reduce(BaseElement element, IReducer reducer, String action, Map meta, Map params, List<String> path) {
                // Skip taps are ignored while the ad_skip element exists but is fully transparent,
                // which is its state until runSkipAnimation starts. If the element is absent, the
                // skip goes ahead.
                if (mView.getElementById("ad_skip") != null
                        && mView.getElementById("ad_skip").getAlpha() <= 0) {
                    return;
                }
                onUserSkip();
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="当客户端切换前后台 做的事情">

    /**
     * 注册客户端切换前后台的监听器
     */
    public void registerFrontBackListener() {
        QAdLog.d(TAG, "registerFrontBackListener()");
        QADAppSwitchObserver.register(mFrontBackListener);
    }

    //</editor-fold>

    /**
     * 将view添加到容器view中
     *
     * @param parent 容器view
     */
    public void attachDrView(@NonNull AbsQAdDrSplashView parent) {
        // mParent must be set before informSplashAnimFinished, which calls enterFullScreen on it
        // without a null check. registerVRClickReport reads the loader, so init must come first.
        mParent = parent;
        attachToParent(parent, mView);
        registerVRClickReport();
    }

    @Override
    public boolean bindData(Object data) {
        // 内部填充数据
        mPresenterListener.onBeginBind();
        // The loader from init is passed along, so init must precede binding. The listener is told
        // when binding begins and how it ended.
        boolean bindSuccess = mView.bindData(data, mQadSplashAdLoader);
        mPresenterListener.onEndBind(bindSuccess);
        return bindSuccess;
    }

    /**
     * A second call while one is pending is ignored. The delayed MSG_ANIMATION_FINISHED makes
     * display start after 4000 ms even if informSplashAnimFinished is never called, and that
     * method clears mIsCallingPreSplashAnim again.
     */
    public void callPreSplashAnim(boolean isEn) {
        QAdLog.d(TAG, "callPreSplashAnim, mIsPreSplashAnimFinish: " + mIsPreSplashAnimFinish
                + ", mIsCallingPreSplashAnim: " + mIsCallingPreSplashAnim);
        if (mIsCallingPreSplashAnim) {
            QAdLog.e(TAG, "callPreSplashAnim --> Pre Splash Anim has called!");
            return;
        }
        mIsPreSplashAnimFinish = false;
        mIsCallingPreSplashAnim = true;
        if (mUIHandler != null) {
            mUIHandler.sendEmptyMessageDelayed(MSG_ANIMATION_FINISHED, LOAD_ANIMATION_DURATION);
        }
        QADSplashHelper.getOnQADLoadAnimationListener().onLoadAnim(true, -1, isEn);
    }

    /**
     * Returns false when the loader has no order; otherwise it checks whether the key exists as a
     * file.
     */
    public boolean checkResource(String key) {
        if (mQadSplashAdLoader.getOrder() == null) {
            return false;
        }
        return QADUtil.isFileExist(key);
    }

    @Override
    public BaseElement getElementById(String id) {
        return mView.getElementById(id);
    }

    @Override
    public VGView getView() {
        return mView;
    }

    /**
     * 开屏点击后多少毫秒应该被关闭
     *
     * @param delay 延迟毫秒
     */
    public void forcedCloseSplashDelay(long delay) {
        // Any pending close is replaced, so only the latest delay counts. A delay of zero or less
        // still goes through the message queue; for example, onClickLeaveSplashView closes after
        // 500 ms and onClickLeaveSplashViewImmediately on the next loop pass.
        QAdLog.d(TAG, "forcedCloseSplashDelay, delay: " + delay);
        mUIHandler.removeMessages(MSG_FORCE_CLOSE);
        if (delay > 0) {
            mUIHandler.sendEmptyMessageDelayed(MSG_FORCE_CLOSE, delay);
        } else {
            mUIHandler.sendEmptyMessage(MSG_FORCE_CLOSE);
        }
    }

    @Override
    public boolean inflateTemplate(@QAdTemplateAdType.DRAdType String dataKey, long templateId) {
        return mView.inflateTemplate(dataKey, templateId);
    }

    /**
     * Idempotent through mIsPreSplashAnimFinish, so the handler's timeout and a direct call cannot
     * both start display. It cancels that timeout and records mStartShowTime for
     * onSwitchBackground. It then arms the close with mStartHomeTaskDelay, 5000 ms by default.
     */
    public void informSplashAnimFinished() {
        if (mIsPreSplashAnimFinish) {
            return;
        }
        mIsPreSplashAnimFinish = true;
        mUIHandler.removeMessages(MSG_ANIMATION_FINISHED);
        mIsCallingPreSplashAnim = false;
        // 开始展示时间
        mStartShowTime = System.currentTimeMillis();
        mParent.enterFullScreen();
        forcedCloseSplashDelay(mStartHomeTaskDelay);
        innerRunAnimations();
    }

    /**
     * Stores the loader and handlers and passes them on to the presenter listener.
     */
    public void init(QADSplashAdLoader loader, OnQADSplashAdShowListener listener, IQADSplashViewEventHandler eventHandler, IQADSplashViewReportHandler reportHandler) {
        mQadSplashAdLoader = loader;
        mOnQADSplashAdShowListener = listener;
        mQADSplashViewEventHandler = eventHandler;
        mQADSplashViewReportHandler = reportHandler;
        mPresenterListener.init(loader, eventHandler, reportHandler);
    }

    /**
     * clickType is 0 when called from the timer or onSwitchFront and 1 from onUserSkip.
     * Full-screen exit is posted with zero delay, so it runs in a later main-thread message after
     * the end callbacks.
     */
    public void onAdPlayEnd(int clickType) {
        QAdLog.d(TAG, "onAdPlayEnd(), type=" + clickType + ", mHandler: " + mUIHandler + ", mIsAdPlayEndCalled: " + mIsAdPlayEndCalled);
        if (mIsAdPlayEndCalled) {
            return;
        }
        mIsAdPlayEndCalled = true;

        // 还原 开始展示弹窗的时间
        mDialogStartDisplayTime = 0;
        mUIHandler.sendEmptyMessageDelayed(MSG_EXIT_FULLSCREEN, 0);
        if (mPresenterListener != null) {
            mPresenterListener.onAdEnd();
        }
        if (mOnQADSplashAdShowListener != null) {
            mOnQADSplashAdShowListener.onEnd(clickType);
        }
    }

    /**
     * When clickFrom is 1 and the order needs a download, only a log is written. mIsOnJumpCalled
     * stays false, so a later call can still fire onJump.
     */
    public void onBeforeJump(int clickFrom) {
        QAdLog.d(TAG, "onBeforeJump\uff0c clickFrom=" + clickFrom);
        // 点击开屏下方图片且需要下载时，不通知跳转
        if (clickFrom == 1 && SplashUtils.needDownload(mContext, mQadSplashAdLoader.getOrder())) {
            QAdLog.d(TAG, "onAdBannerJump need download");
        } else {
            if (mIsOnJumpCalled) {
                return;
            }
            mIsOnJumpCalled = true;
            if (mOnQADSplashAdShowListener != null) {
                mOnQADSplashAdShowListener.onJump();
            }
        }
    }

    public void onClickLeaveSplashView(boolean isJumpLandingPage) {
        QAdLog.d(TAG, "onClickLeaveSplashView , is jump landingpage = " + isJumpLandingPage);
        // Stored before the close is armed 500 ms later.
        mIsJumpLandingPage = isJumpLandingPage;
        forcedCloseSplashDelay(CLOSE_SPLASH_VIEW_DELAY);
    }

    public void onClickLeaveSplashViewImmediately() {
        QAdLog.d(TAG, "onClickLeaveSplashViewImmediately");
        // Sets the linkage manager's cancelType to 2 before the immediate close.
        QAdLinkageSplashManager.INSTANCE.cancelType = 2;
        // 马上关闭开屏
        forcedCloseSplashDelay(0);
    }

    /**
     * The dialog start time lets onSwitchBackground compute how much dialog time is left. The
     * close is rearmed for DIALOG_TIME_OUT, replacing any earlier timer.
     */
    public void onDialogShow() {
        QAdLog.d(TAG, "onDialogShow");
        mDialogStartDisplayTime = System.currentTimeMillis();
        forcedCloseSplashDelay(DIALOG_TIME_OUT);
    }

    public void onPause() {

    }

    /**
     * Remaining time is the loader's time life minus time already shown, floored at 0: a 5000 ms
     * life shown for 2000 ms leaves 3000. If a dialog is open, this is replaced by DIALOG_TIME_OUT
     * minus the dialog's elapsed time, with no floor: with 3000 and 4000 elapsed it is -1000. The
     * pending close is removed. Without a loader or order, nothing changes and the timer keeps
     * running.
     */
    public void onSwitchBackground() {
        if (mQadSplashAdLoader != null && mQadSplashAdLoader.getOrder() != null) {
            long delta = System.currentTimeMillis() - mStartShowTime;
            mStartHomeTaskDelay = Math.max(0L, mQadSplashAdLoader.getTimelife() - delta);
            if (mDialogStartDisplayTime != 0) {
                mStartHomeTaskDelay = DIALOG_TIME_OUT - (System.currentTimeMillis() - mDialogStartDisplayTime);
                QAdLog.d(TAG, "onSwitchBackground --> Dialog is show, CurrentTime = " + System.currentTimeMillis()
                        + " , mDialogStartDisplayTime = " + mDialogStartDisplayTime + " , mStartHomeTaskDelay = " + mStartHomeTaskDelay);
            }
            if (mUIHandler != null) {
                // 移除自动关闭的消息
                mUIHandler.removeMessages(MSG_FORCE_CLOSE);
            }
            QAdLog.d(TAG, "onSwitchBackground, uiType : " + mQadSplashAdLoader.getUIType() + ", delta: " + delta
                    + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
        }
    }

    /**
     * Full screen is re-entered on each return to the foreground. The ad ends with type 0 only
     * when the stored remaining delay is zero or less.
     */
    public void onSwitchFront() {
        QAdLog.d(TAG, "onSwitchFront, mStartHomeTaskDelay: " + mStartHomeTaskDelay);
        if (mParent != null) {
            // 进入全屏
            mParent.enterFullScreen();
        }
        // 已经过了本该关闭的时间
        if (mStartHomeTaskDelay <= 0) {
            onAdPlayEnd(0);
        }
    }

    /**
     * The ad is closed with type 1 before the click on ad_skip is reported.
     */
    public void onUserSkip() {
        mIsAdClicked = true;
        // 直接关闭开屏
        onAdPlayEnd(1);
        if (mPresenterListener != null) {
            // 上报点击事件
            mPresenterListener.onClick(mView, mView.getElementById("ad_skip"));
        }
    }

    /**
     * Needs the loader from init to build the order info that the poster click report uses.
     */
    private void registerVRClickReport() {
        // 注册点击上报
        SplashAdOrderInfo orderInfo = OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader);
        SplashVrReportHandler.registerClickVrReport(mView, orderInfo, "poster");
    }

    /**
     * Does nothing when the action banner is invalid. The cast requires mView to be a
     * QAdSplashImageDrView and throws otherwise.
     */
    private void runBannerAlphaAnimation() {
        if (!mQadSplashAdLoader.isActionBannerValid()) {
            return;
        }
        QAdSplashImageDrView drSplashView = (QAdSplashImageDrView) mView;
        drSplashView.runDetailAlphaAnimation();
    }

    private void runBannerDownToUpAnimation() {
        if (!mQadSplashAdLoader.isActionBannerValid()) {
            return;
        }
        // The container's yoga height is in dp. It is converted to pixels and negated for the
        // float animation, which runs for 500 ms and decelerates.
        BaseElement bannerViewContainer = getElementById("ad_banner_container");
        if (bannerViewContainer != null) {
            // yoga获取到的是dp值
            float value = bannerViewContainer.getYogaNode().getHeight().value();
            // 转换成像素值
            float realHeight = bannerViewContainer.getCoordinateSystem().getHeight(value);
            DownToUpFloatAnimation animation = new DownToUpFloatAnimation(-realHeight);
            animation.setInterpolator(new DecelerateInterpolator());
            // 设置动画持续时间
            animation.setAniDuration(500L);
            // 执行动画
            bannerViewContainer.startAnimation(animation);
        }
    }

    /**
     * Does nothing if there is no ad_skip element or the loader hides the skip button. Opacity is
     * set to 1 when the fade starts, which is when the skip processor begins accepting taps.
     */
    private void runSkipAnimation() {
        final BaseElement skipElement = mView.getElementById("ad_skip");
        if (skipElement == null) {
            return;
        }
        if (mQadSplashAdLoader.hideSkipButton()) {
            return;
        }
        QAdLog.d(TAG, "show skip animation");
        Animation animation = new AlphaAnimation();
        animation.addAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(BaseElement element) {
                skipElement.setAlpha(1.0f);
            }
        });
        animation.setDuration(2000L);
        // 动画不要保持动画结束之后的状态
        animation.setFillAfter(false);
        skipElement.startAnimation(animation);
    }

    /**
     * 注册流程中消耗的效果
     */
    public abstract void registerAnimations();


    /**
     * 注册处理器
     */
    public abstract void registerProcessors();


    /**
     * 执行动画
     */
    public abstract void runAnimations();

    public abstract void showSplashAd();

    /**
     * Forwarded to the loader only if init has already stored one; init itself does not pass
     * mLaunchWay on.
     */
    public void setLaunchWay(String launchWay) {
        mLaunchWay = launchWay;
        if (mQadSplashAdLoader != null) {
            mQadSplashAdLoader.setLaunchWay(launchWay);
        }
    }

    public void setSplashShowListener(OnQADSplashAdShowListener listener) {
        mOnQADSplashAdShowListener = listener;
    }


    /**
     * Dispatches the presenter's timed messages on the main looper.
     */
    public class InnerHandler extends Handler {
        public InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QAdLog.i(TAG, "Splash ad view --> HandleMessage, code = " + msg.what);

            switch (msg.what) {
                case MSG_FORCE_CLOSE:
                    QAdLog.d(TAG, "MSG_FORCE_CLOSE");
                    onAdPlayEnd(0);
                    break;
                case MSG_EXIT_FULLSCREEN: // 去掉全屏
                    if (mParent != null) {
                        mParent.exitFullScreen();
                    }
                    break;
                // Fallback from callPreSplashAnim; informSplashAnimFinished returns at once if
                // display has already started.
                case MSG_ANIMATION_FINISHED: {
                    QAdLog.d(TAG, "timeout for pre splash anim");
                    informSplashAnimFinished();
                }
                default:
                    break;
            }
        }
    }
}
