/*
 * Binds immersive ad feed data to an immersive ad view and turns the view's clicks, player
 * progress and node events into events, reports and UI updates. On each data update the base state
 * is refreshed first, then updateView fills the view and initActionButton rebuilds the
 * action-button, highlight and progress-highlight controllers, and only then is the animation
 * controller built around the new highlight controller. Recognised clicks go to local handlers
 * that send events or no-charge click reports, and other clicks go to the base class. The download
 * listener pushes task progress to three button areas and records the button state that
 * updateActBtnBgColor later consults.
 */
package com.tencent.qqlive.immersivead;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.actionbutton.HighLightBtnListenerHelper;
import com.tencent.qqlive.qadcommon.actionbutton.IQAdHighLightBtnListener;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActButtonBaseController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcommon.actionbutton.QAdFeedActButtonController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdProgressActButtonHighLightController;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.qaduikit.feed.constants.QAdImmersiveUIHelper;
import com.tencent.qqlive.qaduikit.immersive.QAdImmersiveView;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;
import com.tencent.qqlive.qadutils.QAdFeedbackUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;
import com.tencent.qqlive.util.QAdFeedConfigHelper;

public class QAdImmersiveViewController extends QAdImmersiveViewBaseController<QAdImmersiveView> implements
        IQAdHighLightBtnListener {


    /**
     * Recreated in initActionButton on every data update; the download listener writes button
     * states into it and updateActBtnBgColor reads whether progress highlight may be shown.
     */
    private QAdProgressActButtonHighLightController mProgressActButtonHighLightController;
    /**
     * Null until the first data update, then rebuilt after initActionButton so it always holds the
     * highlight controller of the current data.
     */
    private QAdImmersiveAnimationController mQAdAnimationController;
    /**
     * Replaced on each data update after the previous instance unregisters its APK download
     * listener; volatile makes the new reference visible to other threads reading it.
     */
    private volatile QAdFeedActButtonController mQAdFeedActButtonController;
    /**
     * Null when the current ad has no action button, so every use checks for null first.
     */
    private volatile QAdImmersiveHighLightBtnController mQAdHighLightBtnController;
    private static final String TAG = "QAdImmersiveViewController";

    public QAdImmersiveViewController(QAdImmersiveView view, Context context) {
        super(view, context);
    }

    @Override
    public View getExposureView() {
        return mView;
    }

    @Override
    public void initClickActionInfo() {
        mVrHelper.initCommonClickActionInfo();
    }

    @Override
    public void onClick(View view) {
        // The helper maps the view id to a numeric click field; 0 means the view is not recognised
        // and the click is dropped.
        final int clickField = QAdImmersiveUIHelper.createClickField(view.getId());
        if (clickField == 0) {
            return;
        }
        // click field values as produced by QAdImmersiveUIHelper
        switch (clickField) {
            case 7:
                onMoreIconClick(view);
                break;
            case 10:
                onEndMaskReplayClick();
                break;
            case 19:
                onFloatCardClose();
                break;
            case 24:
                onBackBtnClick();
                break;
            case 29:
                onPraiseClick(view);
                break;
            case 40:
                onScreenStatusChange(true);
                break;
            default:
                // Unhandled fields fall to the base click handling, with the current download
                // state copied first so the base sees it; this needs onNodeDataUpdate to have
                // created the button controller.
                mDownLoadState = mQAdFeedActButtonController.getDownloadState();
                super.onClick(view);
        }
    }

    @Override
    public void onComplainClick(View view, ComplainFeedbackItem item) {
        onOptionClick(item);
    }

    @Override
    public void onConfirmClick(View view, DislikeItem item) {
        // A null item is ignored; otherwise it sends event 10, the same event the feedback path
        // sends.
        if (item == null) {
            return;
        }
        sendEvent(10);
    }

    @Override
    public void onNodeDataUpdate(AdFeedInfo adFeedInfo, QAdBaseImmersiveViewDataHelper dataHelper) {
        // Base state is updated before the view and button controllers are rebuilt from the data
        // helper.
        super.onNodeDataUpdate(adFeedInfo, dataHelper);
        updateView(dataHelper);
        // Built last so it receives the highlight controller just created by initActionButton
        // through updateView.
        mQAdAnimationController = new QAdImmersiveAnimationController(mView, mQAdHighLightBtnController, getAnimationInfo(), getActionButton());
    }

    @Override
    public void onNodeNotifyEvent(int event, Object... paramsList) {
        switch (event) {
            case 16:
                // Event 16 carries a Boolean first parameter: true resets and then restarts the
                // three-step animation, false only resets.
                if (((Boolean) paramsList[0])) {
                    resetAnimationStatus();
                    if (mQAdAnimationController != null) {
                        mQAdAnimationController.startThreeStepAnimation();
                    }
                } else {
                    resetAnimationStatus();
                }
                break;
            case 24:
                // Event 24 carries the praise data for the right-side view; after it, control
                // falls into default, which does nothing more.
                QAdPraiseItem praiseItem = (QAdPraiseItem) paramsList[0];
                if (praiseItem != null && mView != null) {
                    mView.setRightPraiseData(praiseItem);
                }
            default:
                break;
        }

    }

    @Override
    public void onOptionClick(FeedBackItem item) {
        if (item == null) {
            return;
        }
        // Option type 2 opens the complaint H5 page with the item's URL and ad hash, type 1
        // reports feedback and sends event 10, and any other type is ignored.
        if (item.getOptionType() == 2) {
            QAdFeedbackUtils.jumpComplainH5(item.getComplainUrl(), item.getAdHashCode());
        } else if (item.getOptionType() == 1) {
            onFeedBackClick();
        }
    }

    @Override
    public void onPlayerComplete() {
        resetAnimationStatus();
    }

    @Override
    public void onPlayerProgress(AdPlayerData adPlayerData) {
        // Stored even when the view is gone, so later reads see the latest player data.
        mAdPlayerData = adPlayerData;
        if (mView == null) {
            return;
        }
        int progress = calculatePlayProgress(adPlayerData);
        mView.setProgress(progress);
    }

    @Override
    public void showFinishEndMaskView(boolean isShow) {
        if (mView != null) {
            mView.setMaskEndVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private void onFeedBackClick() {
        doFeedbackReport(getAdOrderItem());
        sendEvent(10);

    }

    private void onBackBtnClick() {
        // Sends event 21, then reports a no-charge click with area 1024, report code "0005" and
        // extra type 24, which matches the back button's click field, plus the current highlight
        // state.
        sendEvent(21);
        final boolean isHighLight = mQAdHighLightBtnController != null && mQAdHighLightBtnController.isButtonHighLight();
        reportNoChargeReport(1024, "0005", 24, isHighLight);
    }

    private void onFloatCardClose() {
        // Pops the float card, then reports with code "0004" and extra type 19, matching the close
        // click field.
        mView.popUpFloatCard(true);
        final boolean isHighLight = mQAdHighLightBtnController != null && mQAdHighLightBtnController.isButtonHighLight();
        reportNoChargeReport(1024, "0004", 19, isHighLight);

    }

    private void onEndMaskReplayClick() {
        // Sends replay event 14, then restarts the three-step animation when the animation
        // controller exists.
        sendEvent(14);

        if (mQAdAnimationController != null) {
            mQAdAnimationController.startThreeStepAnimation();
        }

    }

    /**
     * Nothing is reported without an order item, or when the report info cannot be built; the
     * request id is encrypted before being attached, and extraType selects the click report
     * parameters from the helper.
     */
    public void reportNoChargeReport(int clickArea, String clickAreaReport, int extraType, boolean isHighLight) {
        final AdOrderItem adOrderItem = mAdFeedInfo != null ? mAdFeedInfo.order_item : null;
        if (adOrderItem != null) {
            QAdStandardClickReportInfo clickReportInfo = QAdStandardClickReportInfo.createPBClickReportInfo(adOrderItem,
                    null,
                    clickArea,
                    1,
                    mExtraInfo,
                    QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId),
                    mVrHelper.getClickReportParams(extraType));
            if (clickReportInfo != null) {
                QAdReporter.reportClickNoChargeEvent(clickReportInfo, clickAreaReport, isHighLight);
            }
        }
    }

    private void onScreenStatusChange(Boolean isFullScreen) {
        QAdScreenStatusParams params = new QAdScreenStatusParams(isFullScreen);
        QAdLog.i(TAG, "onScreenStatusChange");
        sendEvent(38, params);
    }

    private void onPraiseClick(View view) {
        QAdPraiseParams params = new QAdPraiseParams(view);
        QAdLog.i(TAG, "onPraiseClick");
        sendEvent(23, params);
    }

    /**
     * Returns the integer percent truncated, e.g. display 5000 and total 20000 give 0.25, so 25;
     * non-positive times or display beyond total give 0.
     */
    private int calculatePlayProgress(AdPlayerData adPlayerData) {
        if (adPlayerData == null) {
            return 0;
        }
        long currentTime = adPlayerData.mDisplayTime;
        long totalTime = adPlayerData.mTotalTime;
        if (currentTime > 0 && totalTime > 0 && currentTime <= totalTime) {
            float percent = (float) currentTime / totalTime;
            return (int) (percent * 100);
        }
        return 0;
    }

    /**
     * Resets the view, clears the highlight state and re-applies the resulting state to the
     * button, then resets the animation controller.
     */
    private void resetAnimationStatus() {
        if (mView != null) {
            mView.reset();
        }
        if (mQAdHighLightBtnController != null) {
            mQAdHighLightBtnController.removeHighLightState();
            mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(), false);
        }
        if (mQAdAnimationController != null) {
            mQAdAnimationController.reset();
        }
    }

    private void initActionButton() {
        // The wrapper may be absent from the action map and is passed on as is.
        QAdActionWrapper actionWrapper = mAdActionMap.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        // The old controller stops listening before it is replaced, so it no longer drives this
        // view.
        if (mQAdFeedActButtonController != null) {
            mQAdFeedActButtonController.unRegisterApkDownloadListener();
        }
        mQAdFeedActButtonController = new QAdFeedActButtonController(mContext, actionWrapper, getActionTitle(), null);
        mQAdFeedActButtonController.setOnApkDownloadListener(mOnApkDownloadListener);
        // The listener is always attached, but only registered for APK downloads when the action
        // map contains a download ad.
        if (QAdUNDataHelper.hasDownloadAd(mAdActionMap)) {
            mQAdFeedActButtonController.registerApkDownloadListener();
        }

        AdActionButton adActionButton = getActionButton();
        // With a button, the highlight controller is built from its delay interval and colors,
        // gets this class as listener, applies its initial state and pushes both progress colors
        // to the view; without one it is cleared so a controller from earlier data is not reused.
        if (adActionButton != null) {
            mQAdHighLightBtnController = new QAdImmersiveHighLightBtnController(this.mAdFeedInfo, mView,
                    QAdPBParseUtils.toInt(adActionButton.delay_highlight_interval),
                    adActionButton.bg_color,
                    adActionButton.highlight_color,
                    adActionButton.highlight_bg_color);
            mQAdHighLightBtnController.initHighLightBtnListener(this);
            mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(), false);
            updateBtnProgressHighLightColor(mQAdHighLightBtnController.getBtnProgressHighLightColor());
            updateBtnProgressBgColor(mQAdHighLightBtnController.getBtnProgressBgColor());
        } else {
            mQAdHighLightBtnController = null;
        }

        // A fresh instance each time, so download UI state from earlier data does not carry over.
        mProgressActButtonHighLightController = new QAdProgressActButtonHighLightController();
    }

    private void updateView(@NonNull QAdBaseImmersiveViewDataHelper dataHelper) {
        if (mView == null) {
            return;
        }
        mView.setData(dataHelper.createImmersiveItem());
        mView.setMaskEndData(dataHelper.createImmersiveMaskEndItem());
        // End-mask and float card button backgrounds start at full progress; download callbacks
        // later overwrite them with task progress.
        mView.setEndMaskActionBtnBgProgress(100.0f);
        mView.setFloatCardActionBtnBgProgress(100.0f);
        mView.setAdIconIsShow(dataHelper.isShowADIcon(mAdImmersivePoster));
        mView.setTransparentClickTopViewHeight(getAdImmersiveClickPaddingTop());
        // Runs after the view data is set and before the view listener is registered.
        initActionButton();
        mView.registerQAdFeedViewListener(mQadViewListener);
        mView.setRightFloatViewVisible(QAdFeedConfigHelper.isEnableImmersiveAdFloatBtn());
    }

    private void updateBtnProgressBgColor(@ColorInt int bgColor) {
        if (mView != null) {
            mView.updateActBtnBgColor(bgColor);
        }
    }

    private void updateBtnProgressHighLightColor(@ColorInt int highLightColor) {
        if (mView != null) {
            mView.updateHighLightBtnColor(highLightColor);
        }
    }

    // download states during which the button shows a progress background
    private boolean isDownloading(int state) {
        return state == 13 || state == 14 || state == 16 || state == 18;
    }

    /**
     * Attached to every button controller created by initActionButton.
     */
    private QAdActButtonBaseController.OnApkDownloadListener mOnApkDownloadListener = new QAdActButtonBaseController.OnApkDownloadListener() {

        @Override
        public void onDownloadTaskStateChanged(String title, String key, int state, float taskProgress) {
            // Progress reaches the view only in downloading states, and all three button areas get
            // the same value; the button state is recorded for every state.
            if (mView != null && isDownloading(state)) {
                mView.setBottomActionButtonBgProgress(taskProgress);
                mView.setEndMaskActionBtnBgProgress(taskProgress);
                mView.setFloatCardActionBtnBgProgress(taskProgress);
            }
            // The recorded state decides whether updateActBtnBgColor shows progress highlight.
            mProgressActButtonHighLightController.updateBtnUiState(state);
        }

        @Override
        public void onInstallStateChanged() {
            // A change in install state removes the highlight from the button.
            if (mQAdHighLightBtnController != null) {
                mQAdHighLightBtnController.removeHighLightState();
            }
        }

        @Override
        public void updateActBtnIcon(String iconUrl, int iconResId) {
            if (mView != null) {
                mView.updateActBtnIcon(iconUrl, iconResId);
            }
        }

        @Override
        public void updateMaskActBtnIcon(String s, int i) {

        }

        @Override
        public void updateActBtnText(String title) {
            if (mView != null) {
                mView.updateActBtnText(title);
            }
        }

        @Override
        public void updateMaskActBtnText(String s) {

        }
    };

    @Override
    public void updateHighlightState(boolean isShowHighLight) {
       // Delegates to the shared helper with this controller as the listener.
       HighLightBtnListenerHelper.applyHighLightState(this, isShowHighLight);
    }

    @Override
    public void updateActBtnBgColor(int newState, float progress) {
        // A controller dropped by a data update without an action button may still call back.
        if (mQAdHighLightBtnController == null) {
            return;
        }
        // When progress highlight cannot be shown, only the highlight color is re-applied;
        // otherwise the view receives the new state together with the current highlight state.
        if (!mProgressActButtonHighLightController.canShowProgressActButtonHighLight()) {
            updateBtnProgressHighLightColor(mQAdHighLightBtnController.getBtnProgressHighLightColor());
            return;
        }

        if (mView != null) {
            mView.setBottomActionButtonBgHighLight(newState, mQAdHighLightBtnController.getHighlightState());
        }
    }

    @Override
    public void updateActBtnSeparateBgColor(int newState, float progress) {
    }

    @Override
    public void updateActBtnColor(String url) {
        if (mView != null) {
            mView.updateActBtnColor(url);
        }
    }

    @Override
    public void autoLoopPlaybackDelayTime(long delayTime) {
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void updateBannerColor(boolean isShowHighLight) {
    }

    @Override
    public void onCancelClick(View view) {
    }
}
