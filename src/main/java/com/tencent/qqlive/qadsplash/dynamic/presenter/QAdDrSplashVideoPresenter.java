/*
 * Runs a video splash ad built from a dynamic template. inflateTemplate finds the video element
 * and hides its player view. prepareVideo checks the cached video and prepares the player.
 * showSplashAd wires up touch, foreground/background and mute handling, then starts the prepared
 * video. Player callbacks arrive through the inner listener: on prepare the view is revealed and a
 * close is scheduled, and on end or error the splash closes or falls back to the static order page
 * for the time left. Show time and remaining delay are shared with the base presenter, and report
 * events go to the QAdDrVideoPresenterListener passed to the base constructor.
 */
package com.tencent.qqlive.qadsplash.dynamic.presenter;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.dynamic.view.QAdSplashVideoDrView;
import com.tencent.qqlive.qadsplash.dynamic.widget.AbsPlayerReversionElement;
import com.tencent.qqlive.qadsplash.dynamic.widget.QAdVideoElementListener;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewEventHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewReportHandler;
import com.tencent.qqlive.qadsplash.splash.OnQADSplashAdShowListener;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.action.processor.FunctionReducer;
import com.tencent.vigx.dynamicrender.action.processor.IReducer;
import com.tencent.vigx.dynamicrender.element.BaseElement;

import java.util.List;
import java.util.Map;

/**
 * 动态化开屏（视频）渲染控制器
 */
public class QAdDrSplashVideoPresenter extends AbsDrSplashPresenter {
    private static String TAG = "QAdDrSplashVideoPresenter";

    private final String mMutedImageUrl = "local://" + R.drawable.qad_splash_muted;
    private final String mUnMutedImageUrl = "local://" + R.drawable.qad_splash_un_mute;

    private AbsPlayerReversionElement mVideoElement;
    /**
     * Milliseconds the static fallback page stays up after a video error or a return from
     * background.
     */
    private long mVideoSplashLeftTime = 0;
    /**
     * Set once an end, error or background stop has been handled, so onSwitchBackground sends no
     * second finish report.
     */
    private boolean mVideoFinished = false;


    private QAdVideoElementListener mVideoListener = new InnerQAdVideoElementListener();

    public QAdDrSplashVideoPresenter(final Context context){
        // Methods below cast mPresenterListener to QAdDrVideoPresenterListener, so the listener
        // given here must be of that type.
        super(new QAdSplashVideoDrView(context, null), new QAdDrVideoPresenterListener());
    }

    /**
     * Swaps the icon only when the element exists and the loader enables the volume button;
     * otherwise it does nothing.
     */
    private void changeMuteButtonUI(boolean mute) {
        BaseElement muteElement = mView.getElementById("ad_mute");
        if (muteElement != null) {
            if (mQadSplashAdLoader != null && mQadSplashAdLoader.showVolumeBtn()) {
                muteElement.setBackgroundImg(mute ? mMutedImageUrl : mUnMutedImageUrl);
            }
        }
    }

    /**
     * Called when the player is prepared: it reports exposure, enters full screen and schedules
     * how the splash continues.
     */
    private void doPreVideoPlay() {
        QAdLog.d(TAG, "doPreVideoPlay, SPLASH_UI_TYPE: " + 1);
        if (mPresenterListener != null) {
            ((QAdDrVideoPresenterListener)mPresenterListener).onVideoPrepared(mVideoElement);
            mPresenterListener.onShow(mView);
        }
        // With no load-animation listener registered, the splash goes full screen right away.
        if (QADSplashHelper.getOnQADLoadAnimationListener() == null) {
            mParent.enterFullScreen();
        }
        if (mOnQADSplashAdShowListener != null) {
            mOnQADSplashAdShowListener.onSplashWillShow(1);
        }
        mStartShowTime = System.currentTimeMillis();
        // With a load-animation listener, the video is paused while the pre-splash animation runs,
        // and informSplashAnimFinished restarts it. Otherwise the close is scheduled after
        // mStartHomeTaskDelay, the order's timelife.
        if (QADSplashHelper.getOnQADLoadAnimationListener() != null) {
            mVideoElement.pauseVideo();
            callPreSplashAnim(true);
        } else {
            forcedCloseSplashDelay(mStartHomeTaskDelay);
        }

        // Posted to the view's queue so the view and player become visible after the current pass,
        // not inside the prepare callback.
        mView.post(new Runnable() {
            @Override
            public void run() {
                setVisible();
            }
        });
    }

    /**
     * Fallback after a mid-play error: it releases and hides the player, hides mute, makes skip
     * fully opaque, rebinds the order as a static page and closes after left ms.
     */
    private void onVideoError(long left) {
        QAdLog.d(TAG, "onVideoError --> Video left time = " + left);
        // Without a parent there is nothing to show, so the splash closes at once.
        if (mParent == null) {
            forcedCloseSplashDelay(0L);
            return;
        }
        mParent.enterFullScreen();

        mVideoElement.releaseVideoResource();
        mVideoElement.setHidden(true);
        BaseElement muteElement= ((QAdSplashVideoDrView) mView).getMuteElement();
        BaseElement skipElement = ((QAdSplashVideoDrView) mView).getSkipElement();
        if (muteElement != null){
            muteElement.setHidden(true);
        }
        if (skipElement != null){
            skipElement.setAlpha(1F);
        }

        bindData(mQadSplashAdLoader.getOrder());
        mView.setVisibility(View.VISIBLE);

        mVideoSplashLeftTime = left;
        forcedCloseSplashDelay(mVideoSplashLeftTime);
    }

    /**
     * Each touch is passed on so the listener can record coordinates. Returning false leaves the
     * event unconsumed, so template click handling still receives it.
     */
    private void processClickable() {
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPresenterListener != null) {
                    mPresenterListener.onTouch(event);
                }
                return false;
            }
        });
    }

    /**
     * Shows the mute element and stores the mute flag on the view only when the loader enables the
     * volume button.
     */
    private void processMuteView(boolean isMute) {
        if (((QAdSplashVideoDrView) mView).getMuteElement() != null) {
            if (mQadSplashAdLoader != null && mQadSplashAdLoader.showVolumeBtn()) {
                changeMuteButtonUI(isMute);
                ((QAdSplashVideoDrView) mView).getMuteElement().setHidden(false);
                ((QAdSplashVideoDrView) mView).setMute(isMute);
            }
        }
    }

    /**
     * Handles the template action "ad_mute_click". It flips the view's mute flag, updates the
     * icon, mutes the player to match and forwards the click for reporting.
     */
    private void registerMuteClickProcessor() {
        mView.registerProcessor("ad_mute_click", new FunctionReducer() {
            @Override
            public void reduce(BaseElement element, IReducer processor, String key, Map data, Map processDataMap, List<String> processDataKeys) {
                if (mView.getElementById("ad_mute") != null){
                    // The new state inverts the view's current flag, e.g. unmuted (false) gives
                    // isMute true.
                    boolean isMute = !((QAdSplashVideoDrView) mView).getMute();
                    processMuteView(isMute);

                    if (((QAdSplashVideoDrView) mView).getVideoElement() != null) {
                        ((AbsPlayerReversionElement) ((QAdSplashVideoDrView) mView).getVideoElement()).setMute(isMute);
                    }

                    // Runs after processMuteView has stored the new flag, so the mute report reads
                    // the state after the toggle.
                    if (mPresenterListener != null) {
                        mPresenterListener.onClick(mView, element);
                    }

                }
            }
        });
    }

    private void setVisible() {
        mView.setVisibility(View.VISIBLE);
        mVideoElement.getTargetView().setVisibility(View.VISIBLE);
        mVideoElement.setHidden(false);
    }

    @Override
    public boolean bindData(Object object) {
        // Only order objects are bound; anything else returns false without reaching the base
        // class.
        if (!(object instanceof SplashAdOrderInfo)) {
            return false;
        }
        return super.bindData(object);
    }

    @Override
    public void registerAnimations() {

    }

    @Override
    public void runAnimations() {

    }

    /**
     * On success, the elements are initialised before the video element is read. The player view
     * stays invisible until setVisible runs after preparation.
     */
    @Override
    public boolean inflateTemplate(String template, long timeout) {
        boolean res = super.inflateTemplate(template, timeout);
        if (res) {
            mView.initElements();
            mVideoElement = (AbsPlayerReversionElement) ((QAdSplashVideoDrView) mView).getVideoElement();
            mVideoElement.getTargetView().setVisibility(View.INVISIBLE);
        }
        return res;
    }

    @Override
    public void informSplashAnimFinished() {
        super.informSplashAnimFinished();

        // Pairs with the pause in doPreVideoPlay: the video starts once the pre-splash animation
        // ends.
        if (mVideoElement != null) {
            mVideoElement.startVideo();
        }
    }

    @Override
    public void init(QADSplashAdLoader adLoader, OnQADSplashAdShowListener onQADSplashAdShowListener,
                     IQADSplashViewEventHandler splashViewEventHandler, IQADSplashViewReportHandler splashViewReportHandler) {
        super.init(adLoader, onQADSplashAdShowListener, splashViewEventHandler, splashViewReportHandler);
    }

    @Override
    public void onDialogShow() {
        super.onDialogShow();
        if (mPresenterListener != null) {
            mPresenterListener.onDialogShow();
        }
        mVideoElement.pauseVideo();
    }

    @Override
    public void onSwitchBackground() {
        super.onSwitchBackground();

        // E.g. timelife 5000 ms with 3200 ms already shown leaves 1800 ms; 6000 ms shown clamps to
        // 0.
        long now = System.currentTimeMillis();
        long showTime = now - mStartShowTime; // 开屏已经展示的时间
        mStartHomeTaskDelay = Math.max(0, mQadSplashAdLoader.getTimelife() - showTime); // 计算剩余需要展示的时间

        // A video still playing gets its finish report, at the position reached, before the
        // player is released. The video is not resumed on return; onSwitchFront shows the static
        // page for the time computed here.
        if (mVideoElement != null) {
            if (mPresenterListener != null && !mVideoFinished) {
                ((QAdDrVideoPresenterListener) mPresenterListener).onVideoStop(mVideoElement);
            }
            mVideoFinished = true;
            mVideoElement.releaseVideoResource();
            mVideoElement.setHidden(true);
        }
    }

    @Override
    public void onSwitchFront() {
        super.onSwitchFront();

        // Uses the remaining time computed in onSwitchBackground. The player was already released
        // there, so only the static page is rebuilt, as in onVideoError.
        mVideoSplashLeftTime = mStartHomeTaskDelay;
        BaseElement muteElement= ((QAdSplashVideoDrView) mView).getMuteElement();
        BaseElement skipElement= ((QAdSplashVideoDrView) mView).getSkipElement();
        if (muteElement != null){
            muteElement.setHidden(true);
        }
        if (skipElement != null){
            skipElement.setAlpha(1F);
        }

        bindData(mQadSplashAdLoader.getOrder());
        mView.setVisibility(View.VISIBLE);

        forcedCloseSplashDelay(mVideoSplashLeftTime);
    }

    @Override
    public void registerProcessors() {
        registerMuteClickProcessor();
    }

    /**
     * Returns false when there is no video element, the video file is not in the cache, or the
     * player fails to prepare.
     */
    public boolean prepareVideo() {
        if (mVideoElement == null) {
            QAdLog.e(TAG, "mVideoElement is null!");
            return false;
        }

        // 检查缓存中是否存在视频物料
        if (!checkResource(mQadSplashAdLoader.getVideoPath())){
            return false;
        }

        // The order's timelife is both the close delay and the duration passed to the player.
        mStartHomeTaskDelay = mQadSplashAdLoader.getTimelife();

        // Volume 0 when the order is muted, otherwise the loader's volume.
        float volume = mQadSplashAdLoader.muted() ? 0 : mQadSplashAdLoader.getVolume();

        // The listener is attached before prepare, so callbacks from this preparation reach this
        // presenter.
        mVideoElement.setListener(mVideoListener);
        if (mVideoElement.prepareVideo(mQadSplashAdLoader.getVideoPath(), volume, mStartHomeTaskDelay)) {
            QAdLog.i(TAG, "prepareVideo success!");
            return true;
        }
        return false;
    }

    @Override
    public void showSplashAd() {
        // Without a loader or order, the ad ends at once through onAdPlayEnd(0).
        if (mQadSplashAdLoader != null && mQadSplashAdLoader.getOrder() != null) {
            processClickable();
            registerFrontBackListener();
            processMuteView(mQadSplashAdLoader.muted());

            // Show time and timelife are reset here; doPreVideoPlay sets the show time again when
            // the prepare callback fires.
            mStartShowTime = System.currentTimeMillis();
            mStartHomeTaskDelay = mQadSplashAdLoader.getTimelife();
            QAdLog.i(TAG, "showSplashAd , timeLife: " + mStartHomeTaskDelay + ", Order ="
                    + mQadSplashAdLoader.getOrder().descSplashAdLinkInfo());

            if (mVideoElement != null) {
                mVideoElement.startPreparedVideo();
            }
        } else {
            this.onAdPlayEnd(0);
        }
    }

    /**
     * Turns player callbacks into presenter steps and reports; every report call casts the
     * listener to QAdDrVideoPresenterListener.
     */
    public class InnerQAdVideoElementListener implements QAdVideoElementListener {

        @Override
        public void onVolumeChanged(float volume) {
            // Any volume at or below zero counts as muted for the icon.
            changeMuteButtonUI(volume <= 0);
        }

        @Override
        public void onVideoPrepared() {
            doPreVideoPlay();
        }

        @Override
        public void onVideoStart() {
            if (mPresenterListener != null) {
                ((QAdDrVideoPresenterListener) mPresenterListener).onVideoStart(mVideoElement);
            }
        }

        @Override
        public void onVideoEnd() {
            mVideoFinished = true;
            if (mPresenterListener != null) {
                ((QAdDrVideoPresenterListener) mPresenterListener).onVideoEnd(mVideoElement);
            }
            // During a linkage splash the close happens immediately, with no delay.
            if (QAdLinkageSplashManager.INSTANCE.isLinkageSplashing) {
                QAdLog.i(TAG, "onVideoEnd, isLinkageSplashing, forcedCloseSplashDelay with no delay.");
                forcedCloseSplashDelay(0);
                return;
            }

            int playerLevel = QADVcSystemInfo.getPlayerLevel();
            QAdLog.d(TAG, "onVideoEnd --> api level = " + playerLevel);
            // Close delay after the end: 200 ms when the player level is at least LOLLIPOP (21),
            // otherwise 100 ms.
            if (playerLevel >= Build.VERSION_CODES.LOLLIPOP) {
                forcedCloseSplashDelay(200);
            } else {
                forcedCloseSplashDelay(100);
            }
        }

        @Override
        public void onVideoError(long left) {
            QAdLog.d(TAG, "onVideoError --> left time = " + left);
            mVideoFinished = true;
            if (mPresenterListener != null) {
                ((QAdDrVideoPresenterListener) mPresenterListener).onVideoError(mVideoElement);
            }
            // No time left closes the splash now; otherwise the outer onVideoError shows the
            // static page for the rest.
            if (left <= 0) {
                forcedCloseSplashDelay(0);
            } else {
                QAdDrSplashVideoPresenter.this.onVideoError(left);
            }
        }
    }
}
