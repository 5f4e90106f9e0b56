/*
 * Drives an interactive immersive feed ad view by routing player callbacks, visibility and attach
 * events, clicks and feedback choices into a set of sub-controllers: right float, three-card
 * bottom bar, end mask, title layout, progress bar, shake and five-element download info. A data
 * update runs updateShakeControllerConfig, then updateView, which rebuilds the per-ad
 * sub-controllers and binds the shake view, then startBlur. startBlur waits for a pre-draw pass to
 * blur the poster and posts the result onto the background and end mask. mCurrentViewVisible is
 * shared state: it gates progress updates, showing the end mask and the delayed replay. The two
 * shake flags let the centre shake view be shown and hidden once per playback. initController runs
 * from the constructor and must come before updateView, which uses the controllers it creates.
 */
package com.tencent.qqlive.immersivead;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveActBtnHandler;
import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveEndMaskController;
import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveProgressController;
import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveRightFloatController;
import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveThreeCardController;
import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveTitleLayoutController;
import com.tencent.qqlive.immersivead.qadevent.QAdDownLoadStateParams;
import com.tencent.qqlive.immersivead.qadevent.QAdUpdateActionIconParams;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AppDownloadChannelInfo;
import com.tencent.qqlive.qadcommon.fiveelement.QAdDownloadFiveElementController;
import com.tencent.qqlive.qadcommon.fiveelement.QQLiveFeedFiveElementController;
import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.widget.shake.QAdPriorityShakeController;
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeData;
import com.tencent.qqlive.qadcore.widget.shake.ShakeCenter;
import com.tencent.qqlive.qadcore.widget.shake.ShakeViewType;
import com.tencent.qqlive.qadcore.widget.shake.report.QAdShakeVRReport;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadstorage.QAdExpiredStorage;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedConfigDefine;
import com.tencent.qqlive.qaduikit.feed.constants.QAdImmersiveUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.immersive.QAdInteractiveImmersiveView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveThreeCardView;
import com.tencent.qqlive.qadutils.QAdFeedbackUtils;
import com.tencent.qqlive.qadutils.QAdFrequencyUtil;
import com.tencent.qqlive.qadutils.QAdImmersiveCoverBlurManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Generic over the concrete view type; as IActBtnCallback it is handed to the action button
 * handler in updateView, and as BlurResultListener it receives blur results in onBitmapBlur.
 */
public class QAdInteractiveImmersiveViewController<ImmersiveView extends QAdInteractiveImmersiveView>
        extends QAdImmersiveViewBaseController<ImmersiveView>
        implements QAdInteractiveImmersiveActBtnHandler.IActBtnCallback, QAdImmersiveCoverBlurManager.BlurResultListener {

    private static final String TAG = "NImmController";
    /**
     * Fallback blur target size, used by getTargetWidth and getTargetHeight only when the view is
     * not yet measured and the default-value config flag is on.
     */
    public static final int DEF_TARGET_WIDTH = 1080;
    public static final int DEF_TARGET_HEIGHT = 1920;

    private QAdImmersiveCoverBlurManager mCoverBlurManager;
    private QAdInteractiveImmersiveRightFloatController mRightFloatController;
    private QAdInteractiveImmersiveProgressController mProgressController;
    /**
     * Set once when the play time reaches the shake show time and cleared in onPlayerStart, so the
     * centre shake view appears at most once per playback.
     */
    public boolean mHasShowCenterShake;
    /**
     * Counterpart of mHasShowCenterShake for the end time; also cleared in onPlayerStart.
     */
    public boolean mHasHideCenterShake;
    /**
     * Set in initController from an instanceof check on this controller; it selects the horizontal
     * or vertical shake item and is passed to isShakeImmersiveAd.
     */
    public boolean mIsHorizontal;
    public FrameLayout mShakeLayout;
    public QAdPriorityShakeController mShakeController;

    public QAdInteractiveImmersiveActBtnHandler mActBtnHandler;
    public QAdInteractiveImmersiveThreeCardController mThreeCardController;
    public QAdInteractiveImmersiveEndMaskController mEndMaskController;
    public QAdInteractiveImmersiveTitleLayoutController mTitleLayoutController;
    /**
     * Written only by onViewVisibilityChanged. It is declared volatile, so every thread that reads
     * it, such as the posted replay runnable, sees the latest value.
     */
    public volatile boolean mCurrentViewVisible = false;

    /**
     * True only after onPlayerClick and reset to false on start and in updateView, so
     * onPlayerPause shows the pause icon only when a pause follows a tap on the player.
     */
    private boolean mCanShowPauseIcon;
    private QAdDownloadFiveElementController mFiveElementController;
    private Drawable mBlurDrawable;
    /**
     * Posted by autoLoopPlaybackDelayTime and removed on player start or when the view is hidden.
     * It checks visibility again when it runs, because the view may go off screen during the
     * delay.
     */
    private Runnable mReplayRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentViewVisible) {
                onEndMaskReplayClick();
            }
        }
    };

    /**
     * Runs on the view's message queue after onBitmapBlur. The bitmap is checked again because it
     * can be recycled between posting and running. The background is set only when no optimisation
     * theme style applies, while the end-mask poster is set in every case.
     */
    private Runnable setBlurRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isBlurDrawableValidate()) {
                return;
            }
            if (mDataHelper == null || !mDataHelper.shouldUseOptimizationThemeStyle()) {
                setBgDrawable(mBlurDrawable);
            }
            setEndMaskPlayerPoster(mBlurDrawable);
        }
    };

    /**
     * initController runs straight after the base constructor, so the right float, action button
     * and shake controllers exist before any data update arrives.
     */
    public QAdInteractiveImmersiveViewController(ImmersiveView feedUIView, Context context) {
        super(feedUIView, context);
        initController();
    }

    /**
     * Only reached from click type 40 with TRUE; the status is wrapped and sent as event 38.
     */
    private void onScreenStatusChange(Boolean status) {
        QAdScreenStatusParams params = new QAdScreenStatusParams(status);
        QAdLog.i(TAG, "onScreenStatusChange");
        sendEvent(38, params);
    }

    private void onPraiseClick(View view) {
        QAdPraiseParams params = new QAdPraiseParams(view);
        QAdLog.i(TAG, "onPraiseClick");
        sendEvent(23, params);
    }

    /**
     * Keeps the reported download state for later use. A null object or one of any other type
     * resets it to 0.
     */
    private void onDownLoadStateChange(IQAdEventObject adEvent) {
        if (adEvent != null && adEvent instanceof QAdDownLoadStateParams) {
            QAdDownLoadStateParams adDownLoadState = (QAdDownLoadStateParams) adEvent;
            mDownLoadState = adDownLoadState.downLoadState;
        } else {
            mDownLoadState = 0;
        }
    }

    private void onInstallStateChange(IQAdEventObject adEvent) {
    }

    private void onUpdateActionText(IQAdEventObject adEvent) {
    }

    /**
     * Only QAdUpdateActionIconParams is handled; its URL and default icon go to the right float
     * controller, and other objects are ignored.
     */
    private void onUpdateActionIcon(IQAdEventObject adEvent) {
        if (adEvent != null && adEvent instanceof QAdUpdateActionIconParams) {
            QAdUpdateActionIconParams iconParams = (QAdUpdateActionIconParams) adEvent;
            mRightFloatController.updateActionIcon(iconParams.iconUrl, iconParams.defaultIcon);
        }
    }

    @Override
    public void initClickActionInfo() {
        mVrHelper.initInteractiveImmersiveClickActionInfo();
    }

    /**
     * Applies only on notch devices and only in the secondary or tab-creator scene; each failed
     * guard logs and leaves the layout unchanged.
     */
    public void adaptImmersiveScreen() {
        if (mDataHelper == null || mContext == null || mView == null) {
            QAdLog.e(TAG, "adaptImmersiveScreen fail, mDataHelper? mContext？ mView？ is null");
            return;
        }
        if (!QAdNotchAdapter.hasNotch(mContext)) {
            QAdLog.e(TAG, "adaptImmersiveScreen fail, has`not Notch");
            return;
        }
        if (!mDataHelper.isSecondInteractiveImmersive() && !mDataHelper.isTabCreatorInteractiveImmersive()) {
            QAdLog.e(TAG, "adaptImmersiveScreen fail, is`not secondInteractiveImmersive or tabCreatorInteractiveImmersive");
            return;
        }
        // The centred top title is preferred; the title layout padding below is used only when
        // that view is missing.
        if (adaptImmersiveOptimizeScreen()) {
            return;
        }
        View titleLayout = mView.getTitleLayout();
        if (titleLayout == null) {
            return;
        }
        // Only the top padding changes: the constant plus the status bar height, so an 80 px
        // status bar adds 80 px to the constant. The other three paddings are kept.
        titleLayout.setPadding(titleLayout.getPaddingLeft(), QAdInteractiveImmersiveView.TITLE_VIEW_TOP_PADDING
                        + QADUtil.getStatusBarHeight(), titleLayout.getPaddingRight(),
                titleLayout.getPaddingBottom());
    }

    /**
     * Returns true once it has pushed the centred top title down by the same constant plus status
     * bar height, which tells the caller to skip the padding path.
     */
    private boolean adaptImmersiveOptimizeScreen() {
        if (mView == null) {
            return false;
        }
        View titleView = mView.getCenterTopTitleLayout();
        if (titleView == null) {
            return false;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.topMargin = QAdInteractiveImmersiveView.TITLE_VIEW_TOP_PADDING + QADUtil.getStatusBarHeight();
        titleView.setLayoutParams(layoutParams);
        return true;
    }

    /**
     * Order matters: the base data update runs first, then the shake item and report are set, then
     * the view and sub-controllers are rebuilt, then the blur starts using the new poster.
     */
    @Override
    public void onNodeDataUpdate(AdFeedInfo adInfo, QAdBaseImmersiveViewDataHelper dataHelper) {
        super.onNodeDataUpdate(adInfo, dataHelper);
        updateShakeControllerConfig(adInfo);
        updateView();
        startBlur();
    }

    /**
     * 在原上报参数基础上补充对应点击的 ad_act_type
     */
    public Map<String, Object> getShakeReportParams(Map<String, Object> originReportParams, int actionFromShake) {
        if (originReportParams == null) {
            originReportParams = new HashMap<>();
        }
        AdClickActionInfo shakeAdClickActionInfo = mVrHelper.getAdClickActionInfo(actionFromShake);
        Map<String, Object> reportParams = new HashMap<>(originReportParams);
        reportParams.put("ad_act_type", shakeAdClickActionInfo.mReportActionType);
        return reportParams;
    }

    @Override
    public void onNodeNotifyEvent(int event, Object... args) {
        // Codes 16, 1, 2 and 36 have local handlers. Every event, handled here or not, is also
        // passed to the right float controller after the switch.
        switch (event) {
            case 16:
                onViewVisibilityChanged(args);
                break;
            case 1:
                onViewAttachedToWindow();
                break;
            case 2:
                onViewDetachedFromWindow();
                break;
            case 36:
                leftSlideAd();
                break;
            default:
                break;
        }
        mRightFloatController.onNotifyEvent(event, args);
    }

    /**
     * Acts as if the user tapped the bottom bar's action button; does nothing when the bottom
     * layout is absent.
     */
    public void leftSlideAd() {
        QAdInteractiveImmersiveThreeCardView bottomLayout = mView.getBottomLayout();
        if (bottomLayout != null) {
            bottomLayout.performActionBtnClick();
        }
    }

    @Override
    public void onBindReport(View view) {
        // Action 29 gets no report binding. Actions 45 and 46 bind an ad_turn report that carries
        // their act type, but only when report params exist. Every other action uses the base
        // binding.
        int actionId = QAdImmersiveUIHelper.createClickField(view.getId());
        if (actionId == 29) {
            return;
        }
        // 摇一摇相关点击走 ad_turn 上报
        if ((actionId == 45 || actionId == 46) && mQAdVrReportParams != null) {
            QAdVrReport.bindVrReport(0, view, "ad_turn", getShakeReportParams(mQAdVrReportParams.getReportParams(), actionId));
        } else {
            super.onBindReport(view);
        }
    }

    @Override
    public void onClick(View view) {
        //需要区分按钮
        int type = QAdImmersiveUIHelper.createClickField(view.getId());
        // The return button is checked before the click type, so it finishes the host whenever the
        // context is an Activity, whatever field the id maps to.
        if (view.getId() == R.id.mImageViewReturn && mContext instanceof Activity) {
            ((Activity) mContext).finish();
            return;
        }
        // Type 0 and type 12 are swallowed. Types 7, 10, 29 and 40 are handled here and return;
        // all other types fall through to the base click handling.
        if (type == 0) {
            return;
        }
        switch (type) {
            case 7:
                onMoreIconClick(view);
                return;
            case 10:
                onEndMaskReplayClick();
                return;
            case 12:
                return;
            case 29:
                onPraiseClick(view);
                return;
            case 40:
                onScreenStatusChange(Boolean.TRUE);
                return;
            default:
                break;
        }
        super.onClick(view);
    }

    /**
     * Shared by the replay click and the delayed replay runnable: it sends event 14, then restarts
     * the bottom bar's three-step animation if that controller exists.
     */
    public void onEndMaskReplayClick() {
        sendEvent(14);
        if (mThreeCardController != null) {
            mThreeCardController.startThreeStepAnimation();
        }
    }

    @Override
    public void onEvent(int event, IQAdEventObject adEvent) {
        // Codes 28 to 31 are consumed here, with 29 and 30 doing nothing. Any other code is sent
        // on unchanged together with its event object.
        switch (event) {
            case 28:
                onDownLoadStateChange(adEvent);
                break;
            case 29:
                onInstallStateChange(adEvent);
                break;
            case 30:
                onUpdateActionText(adEvent);
                break;
            case 31:
                onUpdateActionIcon(adEvent);
                break;
            default:
                sendEvent(event, adEvent);
                break;
        }
    }

    @Override
    public int getAutoLoopPlaybackDelayTime() {
        // -1 means no data helper is bound yet.
        if (mDataHelper != null) {
            return mDataHelper.getAutoLoopPlaybackDelayTime();
        }
        return -1;
    }

    public void onContinuePlayNextVideo(long delay) {
        if (mEndMaskController != null) {
            mEndMaskController.startPLayNextVideoTipsRunnable(delay);
        }
    }

    @Override
    public void autoLoopPlaybackDelayTime(long delay) {
        // Only a positive delay schedules the replay; zero or a negative delay means no automatic
        // replay.
        if (delay > 0) {
            HandlerUtils.postDelayed(mReplayRunnable, delay);
        }
    }

    /**
     * Valid only when the drawable is a LayerDrawable whose first layer is a BitmapDrawable
     * holding a non-null, unrecycled bitmap. Any other shape, or an exception while checking,
     * gives false.
     */
    private boolean isBlurDrawableValidate() {
        boolean ret = false;
        try {
            LayerDrawable layerDrawable = null;
            if (mBlurDrawable instanceof LayerDrawable) {
                layerDrawable = (LayerDrawable) mBlurDrawable;
            }
            BitmapDrawable bitmapDrawable = null;
            if (layerDrawable != null && layerDrawable.getDrawable(0) instanceof BitmapDrawable) {
                bitmapDrawable = (BitmapDrawable) layerDrawable.getDrawable(0);
            }
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            QAdLog.i(TAG, "checkDrawableValidate : " + e.toString());
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBgDrawable(Drawable bitmap) {
        if (mView != null && mView.getBgImageView() != null) {
            mView.getBgImageView().setBackground(bitmap);
        }
    }

    public void setProgress(AdPlayerData adPlayerData) {
        if (mProgressController != null) {
            mProgressController.setProgress(calculatePlayProgress(adPlayerData));
        }
    }

    /**
     * Progress is in thousandths of the total. For example 3000 of 12000 gives 250, and a full
     * play gives 1000. Zero or negative times, or a play time past the total, give 0, as does a
     * null argument, which resets the bar.
     */
    private int calculatePlayProgress(AdPlayerData adPlayerData) {
        int progress = 0;
        if (adPlayerData != null) {
            long playTime = adPlayerData.mDisplayTime;
            long totalTime = adPlayerData.mTotalTime;
            if (playTime > 0 && totalTime > 0 && playTime <= totalTime) {
                progress = (int) ((float) playTime / (float) totalTime * 1000f * 1f);
            }
        }
        return progress;
    }

    @Override
    public void onPlayerProgress(AdPlayerData adPlayerData) {
        // The player data is stored even while hidden, but the bar, cover and shake state are
        // updated only while the view is visible.
        mAdPlayerData = adPlayerData;
        if (!mCurrentViewVisible) {
            QAdLog.i(TAG, "onPlayerProgress fail, not visible");
            return;
        }
        setProgress(adPlayerData);
        // Once progress flows, the first-frame cover is hidden so the video shows through.
        setFirstFrameImageShow(false);
        updateShakeShowingState(adPlayerData);
    }

    @Override
    public void onPlayerStart() {
        super.onPlayerStart();
        QAdLog.i(TAG, "onPlayerStart");
        mCanShowPauseIcon = false;
        mView.setVideoPauseIconShow(false);
        setFirstFrameImageShow(false);
        HandlerUtils.removeCallbacks(mReplayRunnable);
        if (mThreeCardController != null) {
            mThreeCardController.startThreeStepAnimation();
        }
        mHasShowCenterShake = false;
        mHasHideCenterShake = false;
    }

    @Override
    public void onPlayerComplete() {
        // Completion only resets the three-card and title controllers; end mask and replay
        // handling come through showFinishEndMaskView and autoLoopPlaybackDelayTime.
        reset();
    }

    @Override
    public void onPlayError() {
        super.onPlayError();
        setFirstFrameImageShow(false);
    }

    @Override
    public void onPlayerClick() {
        super.onPlayerClick();
        mCanShowPauseIcon = true;
    }

    @Override
    public void onPlayerResume() {
        super.onPlayerResume();
        // Resuming restarts the shake, which only runs after initController has created the shake
        // controller.
        mShakeController.startShake();
    }

    @Override
    public void onPlayerPause() {
        super.onPlayerPause();
        // Shows the pause icon only if a player tap came since the last start.
        mView.setVideoPauseIconShow(mCanShowPauseIcon);
    }

    @Override
    public View getExposureView() {
        return mView.getVideoLayout();
    }

    /**
     * args[0] must be a Boolean. Sub-controllers are reset on every change. Becoming visible
     * restarts the card animation. Going hidden clears progress, hides the end mask, shows the
     * cover, cancels the pending replay and passes a display time of 0 to the shake state, so no
     * threshold above 0 is crossed.
     */
    public void onViewVisibilityChanged(Object... args) {
        mCurrentViewVisible = (Boolean) args[0];
        reset();
        if (mCurrentViewVisible) {
            if (mThreeCardController != null) {
                mThreeCardController.startThreeStepAnimation();
            }
        } else {
            setProgress(null);
            showFinishEndMaskView(false);
            setFirstFrameImageShow(true);
            HandlerUtils.removeCallbacks(mReplayRunnable);
            updateShakeShowingState(new AdPlayerData.AdPlayerDataBuilder().setDisplayTime(0).build());
        }
        // The shake controller learns the new visibility on both paths.
        if (mShakeController != null) {
            mShakeController.onViewVisibilityChange(mCurrentViewVisible);
        }
    }

    private void onViewAttachedToWindow() {
        if (mActBtnHandler != null) {
            mActBtnHandler.onViewAttachedToWindow();
        }
    }

    /**
     * Detaching removes the pre-draw listener and releases the blur manager, so no blur result
     * arrives for a view that has left the window.
     */
    private void onViewDetachedFromWindow() {
        stopBlur();
        if (mActBtnHandler != null) {
            mActBtnHandler.onViewDetachedFromWindow();
        }
    }

    @Override
    public void onBitmapBlur(Drawable bitmap) {
        mBlurDrawable = bitmap;
        setBlurToView();
    }

    private void setBlurToView() {
        if (mView == null) {
            return;
        }
        // View.post runs the runnable on the view's UI thread, so the drawable is applied there
        // even when the blur result came from elsewhere.
        mView.post(setBlurRunnable);
    }

    public boolean isCurrentViewVisible() {
        return mCurrentViewVisible;
    }

    @Override
    public void showFinishEndMaskView(boolean show) {
        if (show && !mCurrentViewVisible) {
            QAdLog.i(TAG, "showFinishEndMaskView fail, not visible");
            return;
        }
        QAdLog.i(TAG, "showFinishEndMaskView, show:" + show);
        if (mEndMaskController != null) {
            mEndMaskController.setMaskEndVisibility(show);
        }
        if (mEndMaskController != null && show) {
            mVrHelper.reportEndMakExposure(mView.getEndMaskLayout());
        }
        if (mView != null) {
            mView.showTopTitleView(!show);
        }
        if (mShakeController != null) {
            mShakeController.startShake();
        }

        // A display time of Long.MAX_VALUE passes both shake thresholds, so a centre shake not yet
        // shown is shown and then hidden in the same call, ending GONE.
        if (show) {
            updateShakeShowingState(new AdPlayerData.AdPlayerDataBuilder().setDisplayTime(Long.MAX_VALUE).build());
        }
    }

    private QAdMaskEndItem createImmersiveMaskEndItem() {
        if (mDataHelper != null) {
            return mDataHelper.createImmersiveMaskEndItem();
        }
        return null;
    }

    public QAdImmersiveItem createImmersiveItem() {
        if (mDataHelper != null) {
            return mDataHelper.createImmersiveItem();
        }
        return null;
    }

    private AdImmersiveAnimationInfo getAdImmersiveAnimationInfo() {
        if (mDataHelper != null) {
            return mDataHelper.getAnimationInfo();
        }
        return null;
    }

    /**
     * mTitleLayoutController exists only after checkOptimizationThemeStyle found the optimisation
     * style, hence the null check.
     */
    public void reset() {
        if (mThreeCardController != null) {
            mThreeCardController.reset();
        }
        if (mTitleLayoutController != null) {
            mTitleLayoutController.reset();
        }
    }

    /**
     * 控制首帧封面图的显示与隐藏
     */
    public void setFirstFrameImageShow(boolean show) {
        if (mView == null) {
            return;
        }
        if (show) {
            mView.getContentImageView().setVisibility(View.VISIBLE);
        } else {
            mView.getContentImageView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelClick(View view) {

    }

    @Override
    public void onConfirmClick(View view, DislikeItem item) {
        // A dislike confirmation sends event 10 only when an item was chosen.
        if (item == null) return;
        sendEvent(10);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onComplainClick(View view, ComplainFeedbackItem item) {
        onOptionClick(item);
    }

    @Override
    public void onOptionClick(FeedBackItem item) {
        if (item == null) {
            return;
        }
        if (item.getOptionType() == 1) {
            doFeedbackReport(getAdOrderItem());
            sendEvent(10);
        } else if (item.getOptionType() == 2) {
            QAdFeedbackUtils.jumpComplainH5(item.getComplainUrl(), item.getAdHashCode());
        }
    }

    /**
     * The blur manager is created on first use with this controller as listener. Background and
     * end mask are cleared to transparent first, so they stay transparent when there is no poster
     * URL.
     */
    public void startBlur() {
        if (mCoverBlurManager == null) {
            mCoverBlurManager = new QAdImmersiveCoverBlurManager(this);
        }
        setDefaultDrawable();
        String imgUrl = getPosterImgUrl();
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }
        // Same URL with a still-valid blurred bitmap: the cached drawable is applied again without
        // a new blur. Otherwise the new URL is set and the blur waits for the next pre-draw, when
        // the view has a size.
        if (imgUrl.equals(mCoverBlurManager.getCoverUrl())
                && mBlurDrawable != null && isBlurDrawableValidate()) {
            setBlurToView();
        } else {
            mCoverBlurManager.setCoverUrl(imgUrl);
            mView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setDefaultDrawable() {
        setBgDrawable(new ColorDrawable(Color.TRANSPARENT));
        setEndMaskPlayerPoster(new ColorDrawable(Color.TRANSPARENT));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void stopBlur() {
        mView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        if (mCoverBlurManager != null) {
            mCoverBlurManager.release();
        }
    }

    /**
     * 是否使用默认值
     */
    public boolean useDefaultValue() {
        return QAdFeedAdConfig.enableImmersiveBlurDefault.get();
    }

    /**
     * Uses the measured width. When the view is not measured yet and the config flag is on, it
     * falls back to 1080; with the flag off it can return 0 or less.
     */
    public int getTargetWidth() {
        int targetWidth = mView.getWidth();
        if (targetWidth <= 0 && useDefaultValue()) {
            targetWidth = DEF_TARGET_WIDTH;
        }
        return targetWidth;
    }

    /**
     * Same rule as getTargetWidth, with 1920 as the fallback height.
     */
    public int getTargetHeight() {
        int targetHeight = mView.getHeight();
        if (targetHeight <= 0 && useDefaultValue()) {
            targetHeight = DEF_TARGET_HEIGHT;
        }
        return targetHeight;
    }

    /**
     * The listener removes itself first, so each startBlur registration triggers one blur.
     * Returning false cancels the current draw pass.
     */
    private ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            mView.getViewTreeObserver().removeOnPreDrawListener(this);
            int targetWidth = getTargetWidth();
            int targetHeight = getTargetHeight();
            mCoverBlurManager.setTargetWidth(targetWidth);
            mCoverBlurManager.setTargetHeight(targetHeight);
            mCoverBlurManager.blurCover();
            return false;
        }
    };

    /**
     * Rebuilds the view for the current ad. The three-card, end-mask and progress controllers are
     * created anew on every call, while the right float, action button and shake controllers from
     * initController are reused.
     */
    public void updateView() {
        if (mView == null) {
            return;
        }
        mView.registerQAdFeedViewListener(mQadViewListener);
        mView.setScene(getScene());
        mView.setData(mDataHelper.createImmersiveItem());
        mView.changeStyle(mDataHelper.isSecondInteractiveImmersive());
        mView.setImmersiveType(mDataHelper.getImmersiveType());
        mView.setVideoPauseIconShow(false);
        mView.setAdIconIsShow(mDataHelper.isShowADIcon(mAdImmersivePoster));
        mCanShowPauseIcon = false;
        mRightFloatController.setAvatarUrl(mDataHelper.getRightAvatarUrl());

        // The shake view is a round 52 dp view with the controller's background colour, centred in
        // the frame layout. It starts GONE and appears only when updateShakeShowingState sees the
        // show time.
        mShakeLayout = (FrameLayout) mView.findViewById(R.id.fl_shake_layout);
        if (mShakeLayout != null) {
            mShakeController.setShowShakeIcon(QAdImmersiveUtils.isShakeImmersiveAd(mAdImmersivePoster, mIsHorizontal));
            mShakeController.bindShakeView(new QAdShakeData(
                    mShakeLayout,
                    ShakeViewType.ROUND,
                    new Pair<>((float) UIUtils.dip2px(52), (float) UIUtils.dip2px(52)),
                    new Pair<>((float) UIUtils.dip2px(6), (float) UIUtils.dip2px(6)),
                    null,
                    mShakeController.getShakeBgColor(),
                    ShakeCenter.CENTER
            ));

            ViewGroup.LayoutParams layoutParams = mShakeLayout.getLayoutParams();
            // The bottom margin from the shake controller is applied only when the shake layout
            // sits in a RelativeLayout.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layoutParams;
                rlp.bottomMargin = mShakeController.getShakeBottomDistancePx();
            }
            mShakeLayout.setVisibility(View.GONE);
        }

        mThreeCardController = new QAdInteractiveImmersiveThreeCardController(mView.getBottomLayout());
        mEndMaskController = new QAdInteractiveImmersiveEndMaskController(mView.getEndMaskLayout());
        // The action button handler gets the new card and end-mask controllers before they receive
        // data, and its init runs only after both are filled.
        mActBtnHandler.update(mAdActionMap, mAdFeedInfo, mView, mDataHelper,
                this, mThreeCardController, mEndMaskController);
        mThreeCardController.setAdActionButton(getActionButton());
        mThreeCardController.setAdImmersiveAnimationInfo(getAdImmersiveAnimationInfo());
        mThreeCardController.setQAdHighLightBtnController(mActBtnHandler.getQAdHighLightBtnController());
        mThreeCardController.updateData(createImmersiveItem());
        mEndMaskController.updateData(createImmersiveMaskEndItem());

        mActBtnHandler.init();
        // Title layout, five-element and progress setup come after the cards. The cover is shown
        // and the end mask hidden before the screen is adapted.
        checkOptimizationThemeStyle();
        initFiveElementController();
        mProgressController = new QAdInteractiveImmersiveProgressController(mView.getVideoProgressbar());
        setFirstFrameImageShow(true);
        showFinishEndMaskView(false);
        adaptImmersiveScreen();
    }

    /**
     * The title layout controller is created only for the optimisation theme style; otherwise
     * mTitleLayoutController is left as it was.
     */
    public void checkOptimizationThemeStyle() {
        if (!mDataHelper.shouldUseOptimizationThemeStyle()) {
            return;
        }
        mTitleLayoutController = new QAdInteractiveImmersiveTitleLayoutController(null, mView.getBottomLayout());
        mTitleLayoutController.setTranslationView(mView.getTitleLayout(), mView.getTVUserName(), mView.getLabelLayout());
    }

    public void initController() {
        // The right float, action button and shake controllers are built once per controller
        // instance and then reused by every updateView call.
        mRightFloatController = new QAdInteractiveImmersiveRightFloatController(mView.getRightLayout());
        mRightFloatController.registerListener(this);
        mActBtnHandler = new QAdInteractiveImmersiveActBtnHandler(mContext);

        mShakeController = new QAdPriorityShakeController(mContext);
        // Shake taps and shake completions take the same path as a tap: the report is bound first,
        // then the feed click listener handles the view. The lambdas return null to satisfy their
        // callback type.
        mShakeController.setOnClickListener(view -> {
            onBindReport(view);
            mOnFeedClickListener.onClick(view);
            return null;
        });
        mShakeController.setShakingEndListener(view -> {
            onBindReport(view);
            mOnFeedClickListener.onClick(view);
            return null;
        });
        mIsHorizontal = this instanceof QAdImmersiveHorizontalViewController;
    }

    /**
     * The layout is cleared first, so old content goes away even when the new ad has no channel
     * info or permissions URL.
     */
    public void initFiveElementController() {
        ViewGroup fiveElementLayout = mView.getFiveElementLayout();
        if (fiveElementLayout != null) {
            fiveElementLayout.removeAllViews();
        }
        AppDownloadChannelInfo channelInfo = getAppDownloadChannelInfo();
        if (fiveElementLayout == null || channelInfo == null || TextUtils.isEmpty(channelInfo.permissions_url)) {
            return;
        }
        mFiveElementController = new QQLiveFeedFiveElementController(fiveElementLayout, channelInfo);
        // Width limit is the screen width minus d12 on both sides; for example a 1080 px screen
        // with d12 of 36 px gives 1008 px.
        int maxWrapperWidth = AppUIUtils.getScreenWidth() - AppUIUtils.getDimen(R.dimen.d12) * 2;
        QAdLog.d(TAG, "setDownloadChannelInfo 12dp=" + AppUIUtils.getDimen(R.dimen.d12));
        mFiveElementController.setMaxWidth(maxWrapperWidth);
        mFiveElementController.show();

        // A layout height of 0 or less falls back to d12 before the margin is adjusted.
        int layoutHeight = mFiveElementController.getLayoutHeight();
        if (layoutHeight <= 0) {
            layoutHeight = AppUIUtils.getDimen(R.dimen.d12);
        }
        mView.adjustFiveLayoutLayoutMargin(layoutHeight);
    }

    /**
     * The secondary scene wins over tab creator; anything else counts as the channel scene.
     */
    private QAdFeedConfigDefine.AdImmersiveScene getScene() {
        if (mDataHelper.isSecondInteractiveImmersive()) {
            return QAdFeedConfigDefine.AdImmersiveScene.AD_IMMERSIVE_SECONDARY;
        }
        if (mDataHelper.isTabCreatorInteractiveImmersive()) {
            return QAdFeedConfigDefine.AdImmersiveScene.AD_IMMERSIVE_TAB_CREATOR;
        }
        return QAdFeedConfigDefine.AdImmersiveScene.AD_IMMERSIVE_CHANNEL;
    }

    /**
     * Only shake immersive ads are configured. The item comes from the horizontal or vertical slot
     * according to mIsHorizontal, and the VR report is built from the controller's threshold and
     * count.
     */
    public void updateShakeControllerConfig(AdFeedInfo adFeedInfo) {
        if (!QAdImmersiveUtils.isShakeImmersiveAd(mAdImmersivePoster, mIsHorizontal)) {
            return;
        }
        AdLightInteractionItem lightInteractionItem = mAdImmersivePoster.light_interaction_item;
        if (lightInteractionItem != null) {
            mShakeController.setInteractionItem(mIsHorizontal ? lightInteractionItem.horizantal_shake_item :
                    lightInteractionItem.shake_item);
        }
        mShakeController.setShakeVRReport(new QAdShakeVRReport(
                mShakeController.getShakeThreshold(),
                mShakeController.getShakeCount()
        ));
        accumulateFrequency(adFeedInfo, mShakeController);
    }

    /**
     * A marker keyed by the order id records that this order was counted. The first time, the
     * marker goes from 0 to 1 and the per-scene show counter rises by one, for example 3 to 4.
     * Later calls for the same order see 1 and leave the counter alone. Expired markers are
     * cleared on each call where accumulation is needed.
     */
    private void accumulateFrequency(AdFeedInfo adInfo, QAdPriorityShakeController mShakeController) {
        if (mShakeController.needAccumulateShakeTimes() && adInfo != null && adInfo.order_item != null) {
            final String prefKey = "immersiveShake_" + adInfo.order_item.order_id;
            int isAccumulate = QAdExpiredStorage.getInt(prefKey, 0, 1);
            if (isAccumulate == 0) {
                QAdExpiredStorage.putInt(prefKey, 1);
                // The scene ordinal is shifted by one to form the key for the frequency counter.
                String lastShowKey = QAdFrequencyUtil.getShakeImmersiveKey(getScene().ordinal() + 1);
                int lastShowTimes = QAdExpiredStorage.getInt(lastShowKey, 0, 1) + 1;
                QAdExpiredStorage.putInt(lastShowKey, lastShowTimes);
            }
            // 清除过期数据
            QAdExpiredStorage.clearExpiredDataByKeyStartWith("immersiveShake_", 1);
        }
    }

    /**
     * Each flag allows one transition per playback: show at the show time, hide at the end time. A
     * single progress step past both shows and then hides in one call, and each transition
     * restarts the shake.
     */
    private void updateShakeShowingState(AdPlayerData adPlayerData) {
        if (!QAdImmersiveUtils.isShakeImmersiveAd(mAdImmersivePoster, mIsHorizontal)) {
            return;
        }
        if (adPlayerData == null || mShakeLayout == null) {
            return;
        }
        long playTime = adPlayerData.mDisplayTime;

        if (!mHasShowCenterShake && playTime >= mShakeController.getShakeShowTime()) {
            QAdLog.i(TAG, "show shake center View");
            mHasShowCenterShake = true;
            mShakeLayout.setVisibility(View.VISIBLE);
            mShakeController.startShake();
        }
        if (!mHasHideCenterShake && playTime >= mShakeController.getShakeEndTime()) {
            QAdLog.i(TAG, "hide shake center View");
            mHasHideCenterShake = true;
            mShakeLayout.setVisibility(View.GONE);
            mShakeController.startShake();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setEndMaskPlayerPoster(Drawable drawable) {
        if (mEndMaskController != null) {
            mEndMaskController.setImmersiveEndMaskPlayerPoster(drawable);
        }
    }
}
