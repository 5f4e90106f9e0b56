/*
 * Drives the gesture interaction of a focus-poster ad. It tracks when the gesture view is shown,
 * when a gesture starts and when it finishes, and sends at most one ad_slide click event each time
 * the flag is armed. On a successful gesture it opens an easter-egg bonus page built from the
 * current UVFocusActionParams. updateData must run first, so the handler is registered with
 * QAdDrawGestureManager and has ad data, and preLoadVideoUrl fills mVideoUrl in the background for
 * that page. While the page is open, its action buttons are turned into landing-page jumps through
 * a QAdActionHandler, with click reports that carry touch coordinates and view report params.
 */
package com.tencent.qqlive.qadfocus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ad.focusad.R;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureBonusPageListener;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureListener;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.QAdBonusBaseActivity;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdInteractFocusBonusPageParams;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfocus.universal.UVFocusActionHelper;
import com.tencent.qqlive.qadfocus.universal.UVFocusActionParams;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.jceconverter.QAdPBActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;
import com.tencent.qqlive.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 焦点图手势点击事件处理器
 */
public class QAdFocusGestureEventHandler implements QAdDrawGestureListener, QAdDrawGestureBonusPageListener {

    /**
     * Definition passed to QAdVidUrlInfo when the easter-egg vid is resolved to a playable URL.
     */
    private static final String DEFAULT_VID_DEFINITION = "fhd";
    /**
     * Armed each time the gesture view is reported visible and cleared by reportGestureEnd, so
     * repeated end or hide signals in one visible period produce only one report.
     */
    private boolean mReportGestureEndFlag; // 一轮手势上报的标志位
    /**
     * Set by onGestureStart and reset at the end of onGestureResult, after the report;
     * getFailReason checks it first, so a gesture that never started always reports reason "1".
     */
    private boolean mGestureHasStart; // 手势是否滑动过（用于上报）
    private boolean mGestureViewVisible; // 手势view是否展示（用于上报）

    /**
     * Ad data shared by the bonus-page path and the landing-page path; the button callbacks return
     * early when UVFocusActionHelper.checkParams rejects it.
     */
    @Nullable
    private UVFocusActionParams mParams;
    @Nullable
    private QAdFocusGestureEventHandlerListener mListener;

    /**
     * Written by the worker task in preLoadVideoUrl and read by openBonusPage, so it may still be
     * null if the task has not finished or found no video.
     */
    private String mVideoUrl;
    @Nullable
    private View mRootView;

    /**
     * Receives the outcome of each gesture; the flag is true only when the gesture succeeded and
     * the bonus page actually opened.
     */
    public interface QAdFocusGestureEventHandlerListener {
        void onGestureFinish(boolean isFailed);
    }

    public void setListener(@Nullable QAdFocusGestureEventHandlerListener listener) {
        mListener = listener;
    }

    /**
     * Adds this handler to the gesture manager on every call; rootView is later the source of feed
     * report params in getVrParam.
     */
    public void updateData(@Nullable View rootView, @Nullable UVFocusActionParams params) {
        mRootView = rootView;
        mParams = params;
        QAdDrawGestureManager.getInstance().addListener(this);
    }

    /**
     * Checks the same easter-egg conditions as canOpenEasterEgg, but on the poster argument, so
     * the URL can be fetched before mParams is used.
     */
    public void preLoadVideoUrl(final AdFocusPoster poster) {
        if (FocusAdDataHelper.hasGesture(poster)
                && poster.gestureItem.easterEggInfo != null
                && QAdPBParseUtils.toBoolean(poster.gestureItem.easterEggInfo.enableEasterEggPage)
                && !StringUtils.isEmpty(poster.gestureItem.easterEggInfo.vid)) {
            // Resolves the video URL on a worker thread. If the request yields no videos,
            // mVideoUrl is cleared, and openBonusPage passes whatever value is set at
            // that moment.
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                @Override
                public void run() {
                    // The request and parse run synchronously inside this task, which keeps the
                    // network work off the calling thread.
                    QAdVidUrlInfo qAdVidUrlInfo = new QAdVidUrlInfo(poster.gestureItem.easterEggInfo.vid, DEFAULT_VID_DEFINITION);
                    // 获取视频链接
                    qAdVidUrlInfo.requestAndParseVideoInfo(QAdVidHelper.QAdType.FEED_AD);
                    ArrayList<QAdVidUrlInfo.Video> videos = qAdVidUrlInfo.getVideos();
                    if (videos == null || videos.size() == 0) {
                        mVideoUrl = null;
                        return;
                    }
                    // Only the first returned video is used; any other definitions or segments are
                    // ignored.
                    QAdVidUrlInfo.Video video = videos.get(0);
                    mVideoUrl = video.url;
                }
            });
        }
    }

    /**
     * Example: the view becomes visible (flag armed, visible true), then is hidden with no gesture
     * started; isFailed is true and reportGestureEnd(false) sends reason "1" and result "0".
     */
    public void setGestureViewStatus(boolean isVisible) {
        if (isVisible) {
            mReportGestureEndFlag = true;
        }
        // 隐藏的时候需要上报手势失败
        boolean isFailed = false;
        // Only a visible-to-hidden change with no started gesture counts as a failure; hiding
        // after a gesture has started is left to onGestureResult.
        if (mGestureViewVisible && !isVisible && !mGestureHasStart) {
            isFailed = true;
        }
        // Updated before the report so getFailReason sees the new visibility.
        mGestureViewVisible = isVisible;
        if (isFailed) {
            reportGestureEnd(false);
        }
    }

    @Override
    public void onGestureStart() {
        mGestureHasStart = true;
    }

    @Override
    public void onGestureResult(boolean success, Map<String, String> reportParams) {
        // 首先监听页面变化
        if (success) {
            QAdDrawGestureManager.getInstance().addBonusPageListener(this);
        }
        // Short-circuit: openBonusPage is only tried when the gesture succeeded.
        boolean isFailed = success && openBonusPage();
        if (mListener != null) {
            mListener.onGestureFinish(isFailed);
        }
        if (!isFailed) {
            QAdDrawGestureManager.getInstance().removeBonusPageListener(this);
        }
        reportGestureEnd(success);
        mGestureHasStart = false;
    }

    @Override
    public void onBonusPageVideoPlayNotFinish(Context context, int playPosInMs) {
        // 当前播放到哪一个时间点
    }

    @Override
    public void onBonusPageSkipButtonClick() {
        // 跳过彩蛋页
    }

    @Override
    public void onBonusPageMuteButtonClick(Context context, boolean isMuteMode) {
        // 静音
    }

    @Override
    public void onBonusPageReplayButtonClick() {
    }

    /**
     * End-of-video action button: click id 1021, with the Activity's content view as the anchor
     * for report params; autoAfterReturned decides whether a successful jump closes the bonus
     * page.
     */
    @Override
    public void onBonusPageEndActionButtonClick(Context context, boolean autoAfterReturned, Map<String, String> reportParams) {
        if (!UVFocusActionHelper.checkParams(mParams)
                || context == null) {
            return;
        }
        // mParams is read here without a null check on its fields, so checkParams above is what
        // guards openLandingPage.
        openLandingPage(context, autoAfterReturned, 1021, reportParams, getVideoReportInfo(findAnchorViewById(context, android.R.id.content)));
    }

    /**
     * Button shown during playback: click id 1014 and never auto-return; the anchor view is the
     * controller view or the playing action button, depending on which one was tapped.
     */
    @Override
    public void onBonusPagePlayingActionButtonClick(Context context, boolean fromController, Map<String, String> reportParams) {
        if (!UVFocusActionHelper.checkParams(mParams)
                || context == null) {
            return;
        }
        openLandingPage(context, false, 1014, reportParams,
                getVideoReportInfo(findAnchorViewById(context, fromController ? R.id.player_controller_view : R.id.player_playing_action_button)));
    }

    @Override
    public void onBonusPageVideoPlayFinish(Context context, boolean isAutoReturn) {
    }

    @Override
    public void onBonusPageVideoPlayStart(Context context, boolean isMuteStart) {
    }

    /**
     * Needs mParams and its poster to be non-null; the easter-egg page also needs
     * enableEasterEggPage set and a non-empty vid.
     */
    private boolean canOpenEasterEgg() {
        if (mParams != null && mParams.mPoster != null
                && mParams.mPoster.gestureItem != null
                && mParams.mPoster.gestureItem.easterEggInfo != null
                && QAdPBParseUtils.toBoolean(mParams.mPoster.gestureItem.easterEggInfo.enableEasterEggPage)
                && !TextUtils.isEmpty(mParams.mPoster.gestureItem.easterEggInfo.vid)) {
            return true;
        }
        return false;
    }

    /**
     * 打开彩蛋页面
     *
     * @return true 打开页面成功; false 打开页面失败
     */
    private boolean openBonusPage() {
        // Returns false without touching the gesture manager when the easter-egg data is
        // incomplete.
        if (!canOpenEasterEgg()) {
            return false;
        }
        QAdInteractFocusBonusPageParams params = new QAdInteractFocusBonusPageParams();
        params.setEasterEggInfo(mParams.mPoster.gestureItem.easterEggInfo);
        params.setOrderItem(mParams.mAdFeedInfo.order_item);
        // May be null; the page receives whatever preLoadVideoUrl has stored by now.
        params.setVideoUrl(mVideoUrl);
        params.setVrParam(mParams.mVrParams);
        // Click id -1 selects the action used for the bonus page itself, separate from the button
        // clicks handled in openLandingPage.
        AdAction adAction = UVFocusActionHelper.getAdAction(-1, mParams.mAdFeedInfo);
        // The landing action runs automatically at video end only for the two H5 action types.
        params.setDoActionWhenVideoEnd(isH5LandingPage(adAction));
        boolean isOpenSuccess = QAdDrawGestureManager.getInstance().openBonusPage(mParams.mContext, params);
        if (isOpenSuccess) {
            // A click report with id 1014 is sent only when the page opened; its return type comes
            // from getReturnType, for example 1 for an open-app action.
            String requestId = QADAdxEncryDataUtils.encryDataWithRequestId(AdCoreUtils.getUUID());
            QAdStandardClickReportInfo.createPBClickReportInfo(mParams.mAdFeedInfo.order_item, adAction,
                    1014, getReturnType(adAction), mParams.mClickInfo, requestId).sendReport(null);
        }
        return isOpenSuccess;
    }

    /**
     * Returns null for a non-Activity context; getVideoReportInfo then includes only the order
     * params.
     */
    private View findAnchorViewById(Context context, @IdRes int id) {
        if (context instanceof Activity) {
            return ((Activity) context).findViewById(id);
        }
        return null;
    }

    private boolean isH5LandingPage(@Nullable AdAction action) {
        return action != null && (action.action_type == AdActionType.AD_ACTION_TYPE_OPEN_H5 ||
                action.action_type == AdActionType.AD_ACTION_TYPE_OPEN_JDH5);
    }

    /**
     * Builds a core action from the order item, the action for clickID and the share item, picks a
     * handler from the factory, builds the click report and then runs the click. Handler events
     * are hooked so the bonus page can pause, resume or close around the jump.
     */
    private void openLandingPage(Context context, boolean isAutoReturn, int clickID,
                                 Map<String, String> params,
                                 VideoReportInfo reportInfo) {
        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo = buildClickExtraInfo(context, params);
        int apkDownloadState = mParams.mApkDownloadState;
        AdFeedInfo adFeedInfo = mParams.mAdFeedInfo;
        AdFocusPoster adFocusPoster = mParams.mPoster;
        AdAction adAction = UVFocusActionHelper.getAdAction(clickID, adFeedInfo);
        AdOrderItem orderItem = adFeedInfo.order_item;
        String requestId = AdCoreUtils.getUUID();
        boolean isActionButton = UVFocusActionHelper.isActionButton(clickID);
        // A download state of 13 is passed on as "installed".
        boolean isAppInstalled = apkDownloadState == 13;
        String encryRequestId = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        int returnType = 2;
        // openType starts at 1 and gains bit 2 for an OPEN_APP action, giving 3; other action
        // types keep 1.
        int openType = 1;
        if (adAction != null && AdActionType.AD_ACTION_TYPE_OPEN_APP == adAction.action_type) {
            openType |= 2;
        }
        QADCoreActionInfo actionInfo = QAdPBActionHandler.makeCoreAction(orderItem, adAction, adFocusPoster.share_item, requestId,
                102, openType, clickID, isActionButton, isAppInstalled, reportInfo);
        // An automatic return after the video suppresses both the own and the third-party click
        // report.
        actionInfo.reportClick = !isAutoReturn;
        actionInfo.reportThirdClick = !isAutoReturn;
        // Jumping to an app market is allowed only for action-button clicks.
        actionInfo.canJumpMarket = isActionButton;
        // Runs after makeCoreAction because it inspects the built actionInfo.
        setUseOpenFailedAction(actionInfo);
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, context);
        // Return type is 1 when the handler needs parsing (see isNeedParse), otherwise the default
        // 2.
        QAdStandardClickReportInfo standardClickReportInfo
                = QAdStandardClickReportInfo.createPBClickReportInfo(orderItem, adAction, clickID,
                isNeedParse(actionInfo, actionHandler, isActionButton) ? 1 : returnType,
                clickExtraInfo, encryRequestId);
        // Guarded because the factory result is dereferenced only here; doClick still receives it
        // even when null.
        if (standardClickReportInfo != null) {
            standardClickReportInfo.uniAdType = 2;
        }
        final QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener = new QAdActionHandler.IActionHandlerEventListener() {
            @Override
            public void onEvent(ActionHandlerEvent event) {
                // Pause, resume and finish only apply when the context is the bonus page Activity;
                // for any other context, events are ignored.
                if (!(context instanceof QAdBonusBaseActivity)) { // 保护逻辑
                    return;
                }
                if (ActionHandlerEventConst.isJumpSuccess(event.getId())) {
                    // 自动返回时，成功跳转后关闭彩蛋页
                    if (isAutoReturn) {
                        ((Activity) context).finish();
                    }
                } else if (isDialogShow(event)) { // 跳转外部弹窗show
                    ((QAdBonusBaseActivity) context).pausePlay();
                } else if (isDialogDismiss(event)) { // 跳转弹窗消失
                    ((QAdBonusBaseActivity) context).resumePlay();
                }

            }
        };
        // The listener must be set before doClick, so events raised during the click reach it.
        actionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        actionHandler.doClick(standardClickReportInfo, null);
    }

    // 判断是否显示弹窗
    private boolean isDialogShow(@NonNull ActionHandlerEvent event) {
        // Event ids that mean a confirmation dialog was shown; playback on the bonus page is
        // paused for them.
        return 9 == event.getId()
                || 4 == event.getId()
                || 25 == event.getId()
                || 39 == event.getId();
    }

    // 跳转弹窗消失
    private boolean isDialogDismiss(@NonNull ActionHandlerEvent event) {
        // Event ids that mean the dialog went away, whether confirmed or cancelled; playback
        // resumes for them.
        return 7 == event.getId()
                || 6 == event.getId()
                || 2 == event.getId()
                || 23 == event.getId()
                || 20 == event.getId()
                || 26 == event.getId()
                || 38 == event.getId()
                || 37 == event.getId();
    }

    private Map<String, String> getOrderParam() {
        // Falls back to an empty mutable map when order data is missing, so callers can always
        // putAll.
        if (mParams != null && mParams.mAdFeedInfo != null && mParams.mAdFeedInfo.order_item != null) {
            return QAdVrReport.getCommonExposureClickParams(mParams.mAdFeedInfo.order_item);
        }
        return new HashMap<>();
    }

    /**
     * Feed params from the root view go in first, then order params, so on a shared key the order
     * value wins.
     */
    private Map<String, Object> getVrParam() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> feedParams = null;
        if (mRootView != null) {
            feedParams = QAdVideoReportUtils.paramsForView(mRootView);
        }
        if (feedParams != null) {
            params.putAll(feedParams);
        }
        Map<String, String> orderParam = getOrderParam();
        if (orderParam != null) {
            params.putAll(orderParam);
        }
        return params;
    }

    /**
     * Adds the fail reason, the result flag ("1" or "0") and the element id to the merged report
     * params, then sends them as a "clck" event.
     */
    private void reportGestureEnd(boolean isSuccess) {
        if (!mReportGestureEndFlag) {
            return;
        }
        mReportGestureEndFlag = false;
        Map<String, Object> params = getVrParam();
        params.put("ad_slide_fail_reason", getFailReason(isSuccess));
        params.put("result", isSuccess ? "1" : "0");
        params.put("eid", "ad_slide");
        QAdVideoReportUtils.reportEvent("clck", params);
    }

    /**
     * Checks run in a fixed order: not started, then view hidden, then unsuccessful. A started
     * gesture whose view was hidden reports "3" even if it failed, and a started, visible,
     * successful gesture reports "4".
     */
    private String getFailReason(boolean isSuccess) {
        // 1. 手势未开始，2. 手势未成功，3. 手势view已隐藏，4. 其他
        if (!mGestureHasStart) {
            return "1";
        } else if (!mGestureViewVisible) {
            return "3";
        } else if (!isSuccess) {
            return "2";
        }
        return "4";
    }

    private QAdStandardClickReportInfo.ClickExtraInfo buildClickExtraInfo(Context context, Map<String, String> params) {
        // 设置点击坐标值
        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        // Width and height are the display size in pixels, taken from the context's resources.
        clickExtraInfo.width = context.getResources().getDisplayMetrics().widthPixels;
        clickExtraInfo.height = context.getResources().getDisplayMetrics().heightPixels;
        // Coordinates come from the DOWN_X, DOWN_Y, UP_X and UP_Y entries; each missing or
        // unparsable entry becomes 0, as does every coordinate when params is null.
        if (params != null) {
            clickExtraInfo.downX = parseInt(params.get("DOWN_X"));
            clickExtraInfo.downY = parseInt(params.get("DOWN_Y"));
            clickExtraInfo.upX = parseInt(params.get("UP_X"));
            clickExtraInfo.upY = parseInt(params.get("UP_Y"));
        }
        return clickExtraInfo;
    }

    // 解析整数，失败时返回0
    private Integer parseInt(String value) {
        return QADUtil.parseInt(value, 0);
    }

    private int getReturnType(@Nullable AdAction adAction) {
        // 1 for the open-app and double-link open-app action types, 2 for any other type or a null
        // action.
        return (adAction != null && (
                adAction.action_type == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP || adAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_APP)) ?
                1 : 2;
    }

    private boolean isNeedParse(@NonNull QADCoreActionInfo actionInfo, QAdActionHandler actionHandler, boolean isActionButton) {
        // The download handler needs parsing only for action-button clicks, while the open-app and
        // HAP open-app handlers need it whenever actionInfo.isNeedParse is set.
        return (actionInfo.isNeedParse
                && actionHandler instanceof QADDownloadActionHandler
                && isActionButton)
                || (actionInfo.isNeedParse
                && (actionHandler instanceof QAdOpenAppActionHandler
                        || actionHandler instanceof QAdOpenHapAppActionHandler));
    }

    /**
     * Params of the anchor view go in first, then the common order params, so on a shared key the
     * order value wins; a null anchor yields only order params.
     */
    private VideoReportInfo getVideoReportInfo(final View anchorView) {
        Map<String, Object> eventParams = new HashMap<>();
        Map<String, Object> extradParams = null;
        Map<String, String> thirdParams = null;
        if (anchorView != null) {
            extradParams = (QAdVideoReportUtils.paramsForView(anchorView));
        }
        if (extradParams != null) {
            eventParams.putAll(extradParams);
        }

        if (mParams != null && mParams.mAdFeedInfo != null && mParams.mAdFeedInfo.order_item != null) {
            thirdParams = VRParamParseUtils.getCommonExposureClickParams(mParams.mAdFeedInfo.order_item);
        }

        if (thirdParams != null) {
            eventParams.putAll(thirdParams);
        }

        VideoReportInfo videoReportInfo = new VideoReportInfo();
        videoReportInfo.setClickReportParams(eventParams);
        return videoReportInfo;
    }

    /**
     * 厂商下载时强制使用应用直达失败策略
     */
    private void setUseOpenFailedAction(QADCoreActionInfo actionInfo) {
        // The flag is only ever set to true here; when the check fails, the value from
        // makeCoreAction is kept.
        if (QAdActionUtils.canJumpAndroidMarketWhenOpenApp(false, actionInfo)) {
            QAdLog.i("QAdFocusGestureEventHandler", "当前是厂商下载，强制设置使用应用直达失败策略");
            actionInfo.useOpenFailedAction = true;
        }
    }

}
