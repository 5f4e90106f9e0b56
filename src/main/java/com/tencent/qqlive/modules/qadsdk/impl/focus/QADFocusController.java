/*
 * Runs one focus-poster ad card in a feed. It parses the card's feed data into an AdFocusPoster,
 * then creates or reuses the card view chosen by the theme style. It binds the view to a UI
 * controller, a report controller and exposure tracking, and then reacts to player events and view
 * clicks. Player events enter through onPlayerEvent, and handledPlayerEvent updates the shared
 * state: play error, played time, animation and gesture flags, and partial play. It then either
 * consumes the event or forwards it to UVPlayerEventListenerMgr. Clicks are routed by view id to
 * ClickExecutors, which call the host service, fire SDK events or run doAdAction with parameters
 * built from that state. updateQADFeedInfo must succeed first, since doAdAction and most checks
 * depend on mPoster.
 */
package com.tencent.qqlive.modules.qadsdk.impl.focus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.qadsdk.impl.QADEventSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.QADFocusHostProvider;
import com.tencent.qqlive.modules.qadsdk.impl.QADFocusSDKProvider;
import com.tencent.qqlive.modules.vb.qadfeedsdk.R;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadexposure.IQAdExposureCondition;
import com.tencent.qqlive.qadexposure.QAdExposure;
import com.tencent.qqlive.qadfocus.BaseFocusAdActionEventListener;
import com.tencent.qqlive.qadfocus.FocusAdDataHelper;
import com.tencent.qqlive.qadfocus.QAdFocusGestureEventHandler;
import com.tencent.qqlive.qadfocus.animation.FocusAdAnimationUtils;
import com.tencent.qqlive.qadfocus.controller.IQAdFocusAnimController;
import com.tencent.qqlive.qadfocus.controller.InteractFocusAnimController;
import com.tencent.qqlive.qadfocus.controller.QAdFocusAnimListener;
import com.tencent.qqlive.qadfocus.universal.QAdFocusUVPlayerEventHandler;
import com.tencent.qqlive.qadfocus.universal.QAdFocusUVPlayerEventHandlerCache;
import com.tencent.qqlive.qadfocus.universal.UVFocusActionHelper;
import com.tencent.qqlive.qadfocus.universal.UVFocusActionParams;
import com.tencent.qqlive.qadfocus.universal.UVFocusDataHelper;
import com.tencent.qqlive.qadfocus.universal.UVFocusNodeUIController;
import com.tencent.qqlive.qadfocus.universal.UVFocusPlayerEvent;
import com.tencent.qqlive.qadfocus.universal.UVFocusVRReportController;
import com.tencent.qqlive.qadfocus.universal.VRConfigFactory;
import com.tencent.qqlive.qadfocus.universal.VRConfigItem;
import com.tencent.qqlive.qadfocus.universal.click.ClickExecutor;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qaduikit.focus.UVFloatFocusAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusCloseAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusLiveAdCloseView;
import com.tencent.qqlive.qaduikit.focus.UVFocusLiveAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusWithTitleAdView;
import com.tencent.qqlive.qaduikit.focus.sport.UVFocusSportAdView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener of the card view, as the mask button text listener of the UI
 * controller and as the gesture handler's listener, so those three objects call back into this
 * controller.
 */
public class QADFocusController extends QADBaseFeedCardController<QADFocusHostProvider, QADFocusSDKProvider> implements UVFocusAdView.OnUVFocusAdViewClickListener, UVFocusNodeUIController.MaskActBtnTextListener, QAdFocusGestureEventHandler.QAdFocusGestureEventHandlerListener {

    private static final String TAG = "QADFocusController";

    /**
     * Bundle key under which onClick stores the view's VR config key; executors read it back with
     * -1 as the default.
     */
    private static final String VR_CONFIG_KEY_EXTRA = "vr_config_key_extra";

    /**
     * 以下字段key添加到QADCardExtraData中去
     * 需要从外层获取的信息，含义看具体内容
     */
    public static final String EXTRA_PLAY_FINISHED = "extra_play_finished";  // 播放是否结束
    /**
     * These keys are read with null defaults in initData on every successful feed update, so
     * changes in the extra data take effect on the next data bind.
     */
    public static final String EXTRA_IS_LINKAGE_AD = "extra_is_linkage_ad";  // 是否为缩窗卡片(渐近式跳转)
    public static final String EXTRA_IS_PARTIAL_PLAY = "extra_is_partial_play";  // 交互广告是否局部播放
    public static final String EXTRA_ONESHOT_PLUS_TYPE  = "extra_oneshot_plus_type";  // 交互广告使用哪种动画
    public static final String EXTRA_ANIMATION_START_POSITION = "extra_animation_start_position";  // 动画开始播放的时间
    public static final String EXTRA_VR_PARAMS = "extra_vr_params";  // 连接上报的参数
    public static final String EXTRA_CAROUSEL_VIEW = "extra_carousel_view"; // 所属 轮播组件NodeView 相关信息

    /**
     * Compared directly with playerEvent.timeOffset: a progress event at 2500 shows the linkage
     * button, one at 1500 does not.
     */
    private static final int SHOW_ACTION_BUTTON_DELAY = 2000;
    private static final float SZIE_RATE = 0.5f;

    /**
     * Set only for video UI types, taken from a cache keyed by the feed info and registered with
     * UVPlayerEventListenerMgr in initData.
     */
    private QAdFocusUVPlayerEventHandler mPlayerEventHandler;
    private AdFocusPoster mPoster;  // 大焦点广告数据
    /**
     * Maps view ids to executors; several ids can share one executor instance.
     */
    private SparseArray<ClickExecutor> mClickExecutors = new SparseArray<>();
    /**
     * Volatile, so a write from onUpdateDownloadState is visible to whichever thread later copies
     * it into action params; initData resets it to 0.
     */
    private volatile int mApkDownloadState;
    private QAdStandardClickReportInfo.ClickExtraInfo mClickInfo;
    private QAdVrReportParams mVrParams; // 上报参数
    private Class mParentCls; // 所属轮播组件 信息

    private final UVFocusVRReportController mVRReportController = new UVFocusVRReportController();
    private final UVFocusNodeUIController mUIController = new UVFocusNodeUIController();
    /**
     * Starts from EXTRA_IS_PARTIAL_PLAY and becomes true once progress reaches the focus play
     * duration; when true, a tap on the replay mask runs action 11 instead of replaying.
     */
    private boolean mIsPartialPlay;
    /**
     * Read from the extras, but forced to 0 when the poster carries interactive animation data; a
     * value of 1 routes play events to checkShowAnim, and any nonzero value blocks the
     * progress-based gesture check.
     */
    private int mOneShotPlusType;
    /**
     * Used as the animation start only when there is no interactive animation controller.
     */
    private int mOneShotPlusAnimationStartPosition;
    private boolean mIsLinkageAd;
    /**
     * Stops the animation from starting twice during one play; it is cleared on play start (events
     * 1 and 8) and on completion (event 4).
     */
    private boolean mHasShowAnim = false;
    /**
     * Last progress offset, reset to 0 on completion; it is copied into every action's parameters.
     */
    private long mPlayedTime;
    /**
     * Set by event 5 and cleared by events 1 and 8; while set, no gesture is shown.
     */
    private boolean mPlayError;

    /**
     * Non-null only when the current poster has animation data; its presence sends play events to
     * the animation path instead of the action button path.
     */
    private IQAdFocusAnimController mAnimationController;
    /**
     * True when there is no interactive animation controller, or when showAnim could not display
     * the animation.
     */
    private boolean mNeedCheckGesture;   // 检测是否需要显示彩蛋
    private QAdFocusGestureEventHandler mGestureEventHandler = new QAdFocusGestureEventHandler();
    private boolean mHasShowGesture = false;
    /**
     * Handed to every action through createActionParams; the dialog callbacks keep the carousel
     * and the video still while a dialog is open.
     */
    private BaseFocusAdActionEventListener.FocusAdUIListener mEventListener = new BaseFocusAdActionEventListener.FocusAdUIListener() {

        @Override
        public void onJumpLandingPageSuccess() {

        }

        @Override
        public void onDialogPresent() {
            // Carousel auto scroll stops for any poster; only video UI types also pause playback.
            mHostProvider.getFocusHostService().stopAutoScroll();
            // 弹窗出现时，如果有视频，需要暂停
            if (UVFocusDataHelper.isVideoUIType(mPoster)) {
                mHostProvider.getFocusHostService().focusPausePlay();
            }
        }

        @Override
        public void onDialogDisappear() {
            // Passes false, unlike mImmediateScrollRunnable, which passes true for an immediate
            // scroll.
            mHostProvider.getFocusHostService().startAutoScroll(false);
            // 弹窗消失后，如果有视频，恢复播放
            if (UVFocusDataHelper.isVideoUIType(mPoster)) {
                mHostProvider.getFocusHostService().focusResumePlay();
            }
        }

        @Override
        public void onLandingPageWillPresent() {

        }

        @Override
        public void onLandingPageClose() {

        }
    };

    // 延时后立即自动滑走
    private Runnable mImmediateScrollRunnable = new Runnable() {
        // Posted by handleProgressUpdate after the mask show duration and removed by
        // cancelImmediateScroll.
        @Override
        public void run() {
            // 立即滑走
            mHostProvider.getFocusHostService().startAutoScroll(true);
        }
    };

    /**
     * Passed to QAdExposure.checkValidExposure in initData; the origin condition is always met.
     */
    private IQAdExposureCondition mExposureCondition = new IQAdExposureCondition() {
        @Override
        public boolean onOriginCondition() {
            return true;
        }

        @Override
        public boolean onValidCondition() {
            // Validity is decided by listeners of event 9, which must set mValidCondition on the
            // passed object; if none does, the default false makes the exposure invalid.
            ExposureConditionResult extraData = new ExposureConditionResult();
            fireEvent(9, extraData);

            return extraData.mValidCondition;
        }

        @Override
        public ExtraParams getExtraParams() {
            ExtraParams extraParams = new ExtraParams();
            // Counts as a video ad only when the poster is both a video UI type and set to
            // autoplay.
            extraParams.mIsVideoAd = UVFocusDataHelper.isVideoUIType(mPoster) && UVFocusDataHelper.isAutoPlay(mPoster);
            return extraParams;
        }
    };

    public QADFocusController(Context context) {
        // Click executors are registered and the SDK provider is created during construction, so
        // fireEvent and onClick work before any data arrives.
        super(context);
        initClickExecutors();
        initProviderService();
    }

    @Override
    public void onUpdateDownloadState(int downloadState) {
        mApkDownloadState = downloadState;
    }

    public void updateClickInfo(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        mClickInfo = clickExtraInfo;
    }

    @Override
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        // The superclass update runs first; mAdFeedInfo, read in initData and doAdAction, is an
        // inherited field.
        super.updateQADFeedInfo(adFeedInfo);
        Any data = adFeedInfo.data;

        // Non-focus or empty data returns here and leaves the previous mPoster and view state
        // unchanged.
        if (data == null || AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER != adFeedInfo.data_type) {
            QAdLog.w(TAG, "QADFocusController, not focus data.");
            return;
        }

        // A parse failure sets mPoster to null, after which doAdAction returns without acting.
        mPoster = PBParseUtils.parseAnyData(AdFocusPoster.class, data);
        if (mPoster == null) {
            QAdLog.w(TAG, "QADFocusController, parse data error.");
            return;
        }

        // initData reads mOneShotPlusType from the extras first; initInteractAnimController then
        // overrides it to 0 when animation data exists, so this order decides which animation path
        // wins.
        initData();
        initInteractAnimController();
        // 预加载彩蛋视频
        mGestureEventHandler.preLoadVideoUrl(mPoster);
    }

    @NonNull
    @Override
    public View buildQADView() {
        // Returns the view that initData created or reused for this card.
        return mQADView;
    }

    @Override
    public void onHeaderClick(View clicked, int clickPosition) {

    }

    @Override
    public void onBindReport(View root, Map<String, ?> extraParams) {

    }

    @Override
    public void onUpdateMaskActBtnText(String content) {
        // Forwards mask action button text from the UI controller to the host.
        mHostProvider.getFocusHostService().updateActionButtonText(content);
    }

    private void adNotFreeNet(UVFocusPlayerEvent playerEvent) {
        // 移动网络下取的是文本
        Object data = playerEvent.extraData;
        // Only text extras are used as the mobile network tip; any other extra is ignored.
        if (data instanceof CharSequence) {
            mUIController.setNotFreeNetTips((CharSequence) data);
        }
    }

    private boolean canShowAnim(UVFocusPlayerEvent playerEvent, int animStartPosition) {
        // With a start of 0, the animation starts on event 1 or 8. With a start of 3000, it starts
        // on the first progress event 6 whose offset is 3000 or more; an offset of 2999 does not
        // start it.
        boolean isFirstAtPlayStart = animStartPosition == 0 && (playerEvent.eventId == 1 || playerEvent.eventId == 8);
        boolean isProgressAtPlayStart = animStartPosition > 0 && playerEvent.eventId == 6 && playerEvent.timeOffset >= animStartPosition;

        // [条件1 动画开始位置大于0 且播放消息改变进度 position >= 动画开始位置]
        // [条件2 动画开始位置等于0 且视频开始播放]
        // 以上二者满足之一
        return isFirstAtPlayStart || isProgressAtPlayStart;
    }

    private void cancelAnim() {
        if (mAnimationController != null) {
            mAnimationController.cancelAnimation();
        }
    }

    /**
     * Only events 1, 8 and 6 matter here; they go to the animation check when the type is 1 or an
     * interactive controller exists, and otherwise to the delayed action button.
     */
    private void checkAniAndUpdateAction(@NonNull UVFocusPlayerEvent playerEvent) {
        // 处理播放事件
        if (playerEvent.eventId == 1
                || playerEvent.eventId == 8
                || playerEvent.eventId == 6) {

            if (mOneShotPlusType == 1 || mAnimationController != null) {
                checkShowAnim(playerEvent);
            } else {
                // 播放一段时间后显示行动按钮
                updateActionButton(playerEvent);
            }
        }
    }

    private void checkPlayError(UVFocusPlayerEvent playerEvent) {
        // 视频播放失败，取消独插动画，取消彩蛋等
        if (playerEvent.eventId == 5) {
            // The error flag blocks later gesture display until a new play start clears it in
            // checkPlayStart.
            mPlayError = true;
            cancelAnim();
            hideGesture();
            mUIController.handlePlayError();
        }
    }

    // 有新视频播放时重置状态
    private void checkPlayStart(UVFocusPlayerEvent playerEvent) {
        // A new play clears the error and both shown flags, so the animation and the gesture can
        // appear again for the new video.
        if (playerEvent.eventId == 1
                || playerEvent.eventId == 8) {
            // 有新视频播放，取消错误状态
            mPlayError = false;

            setHasShowGesture(false);
            setHasShowAnim(false);
        }
    }

    // 一镜到底播放完成，如果沉浸式播放完成时直接打开URL，则重新执行点击
    private void checkPlayerCompletionOpenUrl(@NonNull UVFocusPlayerEvent playerEvent) {
        // Applies only to the immersive portrait open type on completion event 4, and only when
        // the extra is a HashMap holding both keys.
        if (UVFocusDataHelper.isImmersivePortraitOpenType(mPoster) && playerEvent.eventId == 4) {
            Object extra = playerEvent.extraData;
            if (extra instanceof HashMap) {
                HashMap<String, Object> hashMapExtra = (HashMap<String, Object>) extra;
                Object isFocusPlayer = hashMapExtra.get("key_extra");
                Object isSmallScreen = hashMapExtra.get("key_is_small_screen");
                if (isFocusPlayer != null && isSmallScreen != null) {
                    boolean screen = (Boolean) isSmallScreen;
                    // 小屏播放时不处理
                    if (screen) {
                        QAdLog.i(TAG, "checkPlayerCompletionOpenUrl: isSmallScreen = true");
                        return;
                    }
                    // Config key 7 is mapped to its report action type, which selects the AdAction
                    // from the feed info.
                    AdAction action = UVFocusActionHelper.getAdAction(getActionType(7), mAdFeedInfo);
                    if (action == null) {
                        return;
                    }
                    QAdLog.i(TAG, "checkPlayerCompletionOpenUrl: adAction.action_type = " + action.action_type);
                    // Only the two H5 open action types re-run action 7; any other type is just
                    // logged.
                    if (action.action_type == AdActionType.AD_ACTION_TYPE_OPEN_H5 || action.action_type == AdActionType.AD_ACTION_TYPE_OPEN_JDH5) {  // 配置了打开H5或京东H5时直接执行
                        QAdLog.i(TAG, "checkPlayerCompletionOpenUrl");
                        doAdAction(7);
                    }
                }
            }
        }
    }

    private void checkShowAnim(@NonNull UVFocusPlayerEvent playerEvent) {
        boolean interactAnim = mAnimationController != null;
        int animStartPosition = getAnimStartPosition();
        QAdLog.i(TAG, "checkShowAnim() event: " + playerEvent.eventId
                + ", " + playerEvent.timeOffset
                + ", mHasShowAnim: " + mHasShowAnim
                + ",mOneShotPlusType: " + mOneShotPlusType
                + ",mIsInteractAnim: " + interactAnim
                + ", animStartPosition: " + animStartPosition
        );
        // Once the animation has started in this play, further events are ignored until a reset.
        if (mHasShowAnim) {
            return;
        }

        // A negative start position disables the animation entirely.
        if (animStartPosition < 0) {
            return;
        }

        boolean showAnim = canShowAnim(playerEvent, animStartPosition);
        if (showAnim) {
            QAdLog.i(TAG, "checkShowOneShotPlus() startShow");
            setHasShowAnim(true);
            showAnim();
        } else {
            setHasShowAnim(false);
        }
    }

    // 彩蛋逻辑，和视频进度关联
    private void checkShowGesture(UVFocusPlayerEvent playerEvent) {
        // Without gesture data nothing is shown or hidden here.
        if (!FocusAdDataHelper.hasGesture(mPoster)) {
            return;
        }

        if (mPlayError) {
            return;
        }

        // Converts seconds to the timeOffset unit: an endTime of 8 gives 8000.
        int gestureEndTime = QAdPBParseUtils.toInt(mPoster.gestureItem.gestureInfo.endTime) * 1000;
        // 如果彩蛋现在在显示，先判断时间
        if (mHasShowGesture) {
            // 判断该隐藏了
            if (playerEvent.timeOffset > gestureEndTime) {
                hideGesture();
            }
            // While the gesture is shown, it is hidden only once the offset passes the end, for
            // example at 8001 when the end is 8000; the start check below is then skipped.
            return;
        }

        // 没有播放独插动画，并且需要展示彩蛋，则需要检测彩蛋
        if (mOneShotPlusType != 0 || !mNeedCheckGesture) {
            return;
        }

        // With a start of 3 and an end of 8, the gesture appears for offsets from 3000 up to 7999.
        int gestureStartTime = QAdPBParseUtils.toInt(mPoster.gestureItem.gestureInfo.startTime) * 1000;
        // 当前时间处于彩蛋显示范围内
        if (playerEvent.timeOffset >= gestureStartTime && playerEvent.timeOffset < gestureEndTime) {
            // 显示彩蛋
            showGesture();
        }
    }

    // 获取事件对应的URLChain上报中的ActionType
    private int getActionType(int configItemKey) {
        // Returns -1 when no config exists for the key.
        VRConfigItem item = VRConfigFactory.getVRConfig(configItemKey);
        return item != null ? item.mReportActionType : -1;
    }

    private void doPlayViewClick(UVFocusPlayerEvent event) {

        Object extra = event.extraData;
        Object isPlaying = UVFocusDataHelper.getPlayerViewClickEventExtraData(extra, "key_is_playing");
        boolean extraPlaying = false;

        // A missing or non-Boolean extra counts as not playing, so the tap then runs action 1.
        if (isPlaying instanceof Boolean) {
            extraPlaying = (boolean) isPlaying;
        }

        // An immersive poster that is playing enters immersive mode and stops auto scroll instead
        // of running an action.
        if ((UVFocusDataHelper.isImmersiveOpenType(mPoster) || UVFocusDataHelper.isImmersivePortraitOpenType(mPoster)) && extraPlaying) {
            mHostProvider.getFocusHostService().enterImmersiveMode();
            // 这里暂停滴答
            mHostProvider.getFocusHostService().stopAutoScroll();
            return;
        }

        doAdAction(1);
        mVRReportController.simulateViewClickReport(1);
    }

    /**
     * All SDK events go through the provider's event service, with this controller as the source.
     */
    private void fireEvent(int eventType, Object data) {
        ((QADEventSDKService) mSDKProvider.getEventService()).fireEvent(this, eventType, data);
    }

    private int getAnimStartPosition() {
        // The interactive controller's start position takes precedence over the value from the
        // extras.
        return mAnimationController != null ? mAnimationController.getAnimationStartPosition() :
                mOneShotPlusAnimationStartPosition;
    }

    private View getAnchorView() {
        // The card view's parent serves as the anchor for the animation and for finding the
        // activity.
        return (View) mQADView.getParent();
    }

    private int getStyle() {
        // A missing or non-Integer theme gives style 0, which builds the default UVFocusAdView.
        Object theme = mQAdCardExtraData.getExtra("theme", null);
        if (theme instanceof Integer) {
            return (int) theme;
        }
        return 0;
    }

    private void handleProgressUpdate(@NonNull UVFocusPlayerEvent playerEvent) {
        // 部分播放处理
        long focusPlayDuration = UVFocusDataHelper.getFocusPlayDuration(mPoster) * 1000L;
        QAdLog.i(TAG, "handleProgressUpdate, FocusPlayDuration=" + focusPlayDuration);
        if (focusPlayDuration > 0 && playerEvent.timeOffset >= focusPlayDuration) {
            mIsPartialPlay = true;
            getHostProvider().getFocusHostService().focusPartialPlay();
            mUIController.updateMaskRePlayBtnText();
            // 立即滑走
            long showMaskDuration = UVFocusDataHelper.getFocusMaskShowDuration(mPoster) * 1000L;
            QAdLog.i(TAG, "handleProgressUpdate, FocusMaskShowDuration=" + showMaskDuration);
            // A negative mask duration disables the automatic scroll; 0 posts it with no delay.
            if (showMaskDuration >= 0) {
                HandlerUtils.postDelayed(mImmediateScrollRunnable, showMaskDuration);
            }
        }
    }

    /**
     * Returns true only for events 102 and 101, which are consumed; every other event returns
     * false, and onPlayerEvent then forwards it to the listener manager.
     */
    private boolean handledPlayerEvent(UVFocusPlayerEvent event) {
        QAdLog.i(TAG, "handledPlayerEvent, eventId=" + event.eventId);
        if (event.eventId == 102) {
            // 点击视频自行处理
            doPlayViewClick(event);
            return true;
        } else if (event.eventId == 101) {
            mHostProvider.getFocusHostService().startAutoScroll(false);
            return true;
        }

        // 下面这些是独插动画和非独插动画都需要处理的事件
        checkPlayError(event);
        checkPlayStart(event);

        // Completion shows the end mask and resets played time and the animation flag, so a replay
        // can show the animation again.
        if (event.eventId == 4) {
            mUIController.showMaskEndView();
            hideGesture();
            mPlayedTime = 0;
            setHasShowAnim(false);
            checkPlayerCompletionOpenUrl(event);
        }

        if (event.eventId == 108) {
            adNotFreeNet(event);
        }

        if (event.eventId == 103) {
            // 沉浸式商品信息点击上报
            immersiveDetailClick();
        }

        // 曝光上报
        if (event.eventId == 106) {
            mVRReportController.immersionPosterExposure();
        }

        if (event.eventId == 110) {
            // 播放器button点击处理
            onPlayerActionButtonClick();
        }

        if (event.eventId == 109) {
            // 上报，直接执行
            mVRReportController.simulateViewClickReport(2);
        }

        // Runs after the completion reset, so the animation check sees the cleared flag.
        checkAniAndUpdateAction(event);

        // Progress events record the offset before the partial play and gesture checks use it.
        if (event.eventId == 6) {
            // 记录播放时长
            mPlayedTime = event.timeOffset;
            // 播放时长达到指定时长时处理局部播放
            handleProgressUpdate(event);

            checkShowGesture(event);
            mUIController.handleProgressUpdate(mPlayedTime);
        }

        return false;
    }

    /**
     * Clears the flag, the gesture handler and the view, then fires events 16 and 22; it is also
     * called on error and completion, even when no gesture is shown.
     */
    private void hideGesture() {
        setHasShowGesture(false);
        mGestureEventHandler.setGestureViewStatus(false);
        mUIController.hideGestureView();

        fireEvent(16, null);
        fireEvent(22, null);
    }

    private void immersiveDetailClick() {
        int configItemKey;
        // Landscape uses config key 15 and portrait uses 16, for both the action and the simulated
        // report.
        if (Utils.isLandscape(mContext)) {
            configItemKey = 15;
        } else {
            configItemKey = 16;
        }
        doAdAction(configItemKey);
        // 上报，直接执行
        mVRReportController.simulateViewClickReport(configItemKey);
    }

    private void initClickExecutors() {
        // 中间圆点点击处理
        registerClickExecutor(new int[]{R.id.focus_ad_replay_btn}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                // Spa video posters run the action configured for the tapped view; others ask the
                // host to replay. The button is hidden in both cases.
                if (UVFocusDataHelper.isPBSpaVideoUIType(mPoster)) {
                    // 视频spa类型，点击图标执行关联的点击
                    if (extra != null) {
                        int configItemKey = extra.getInt(VR_CONFIG_KEY_EXTRA, -1);
                        doAdAction(configItemKey);
                    }
                } else {
                    mHostProvider.getFocusHostService().focusReplay();
                }
                view.setVisibility(View.GONE);
            }
        });

        // 播放完成后 点击处理
        registerClickExecutor(new int[]{R.id.mask_replay_layout}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                // The Bundle from onClick is never null, so after a partial play this runs action
                // 11 with its report; otherwise the host replays.
                if (mIsPartialPlay) {
                    if (extra != null) {
                        doAdAction(11);
                        mVRReportController.simulateViewClickReport(11);
                    }
                } else {
                    mHostProvider.getFocusHostService().focusReplay();
                }
            }
        });

        // 马卡龙控制区域的点击拦截
        registerClickExecutor(new int[]{R.id.focus_ad_end_mask_tag, R.id.focus_ad_tag}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                mHostProvider.getFocusHostService().showNegativeFeedbackDialog();
            }
        });

        // These ids come from a second R class; each executor only fires an SDK event for
        // listeners to handle.
        registerClickExecutor(new int[]{com.tencent.qadsdk.R.id.countdown_layout, com.tencent.qadsdk.R.id.focus_end_page_close_ad}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                fireEvent(17, null);
            }
        });

        registerClickExecutor(new int[]{com.tencent.qadsdk.R.id.replay_icon}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                fireEvent(18, null);
            }
        });

        registerClickExecutor(new int[]{com.tencent.qadsdk.R.id.auto_dismiss_view}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                fireEvent(19, null);
            }
        });

        registerClickExecutor(new int[]{com.tencent.qadsdk.R.id.focus_ad_mute}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                fireEvent(20, null);
            }
        });

        registerClickExecutor(new int[]{R.id.focus_ad_resume_btn}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                mHostProvider.getFocusHostService().focusResumePlay();
            }
        });

        registerClickExecutor(new int[]{com.tencent.qadsdk.R.id.focus_close_end_mask_close_ad, R.id.focus_close_style_close_ad}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                fireEvent(21, null);
            }
        });

        // 跳转行动点处理
        registerDoActionExecutor();
    }

    // 数据初始化
    private void initData() {
        // A new poster starts with download state 0 until onUpdateDownloadState reports otherwise.
        mApkDownloadState = 0;

        QAdLog.i(TAG, "onUpdateNodeData, real update data.");
        // 处理视频播放
        if (UVFocusDataHelper.isVideoUIType(mPoster)) {
            // 获取播放器监听
            mPlayerEventHandler = QAdFocusUVPlayerEventHandlerCache.getPlayerEventHandler(mAdFeedInfo);
            UVPlayerEventListenerMgr.get().register(mAdFeedInfo, mPlayerEventHandler);
        }

        Boolean playFinished = (Boolean) mQAdCardExtraData.getExtra(EXTRA_PLAY_FINISHED, null);  // 是否播放完成
        Boolean isLinkageAd = (Boolean) mQAdCardExtraData.getExtra(EXTRA_IS_LINKAGE_AD, null);  // 是否缩窗卡片
        Boolean isPartialPlay = (Boolean) mQAdCardExtraData.getExtra(EXTRA_IS_PARTIAL_PLAY, null);  // 是否局部播放
        Integer oneshotPlusType = (Integer) mQAdCardExtraData.getExtra(EXTRA_ONESHOT_PLUS_TYPE, null);  // 走马观花动画类型
        Integer animStartPosition = (Integer) mQAdCardExtraData.getExtra(EXTRA_ANIMATION_START_POSITION, null);  // 动画开始位置
        mVrParams = (QAdVrReportParams) mQAdCardExtraData.getExtra(EXTRA_VR_PARAMS, null);  // 连接上报的参数
        mParentCls = (Class) mQAdCardExtraData.getExtra(EXTRA_CAROUSEL_VIEW, null);  // 所属轮播组件NodeView

        mIsPartialPlay = QAdPBParseUtils.toBoolean(isPartialPlay);
        mOneShotPlusType = QAdPBParseUtils.toInt(oneshotPlusType);
        mOneShotPlusAnimationStartPosition = QAdPBParseUtils.toInt(animStartPosition);

        // A missing value counts as not a linkage card.
        mIsLinkageAd = isLinkageAd != null && isLinkageAd;

        // 初始化UI控制
        UVFocusAdView focusAdView = (UVFocusAdView) mQADView;
        if (focusAdView == null) {
            focusAdView = createFocusAdView(getStyle());
            mQADView = focusAdView;
        }
        mUIController.setMaskActBtnTextListener(this);
        mUIController.setRootView(focusAdView);
        mUIController.bindData(mContext, mPoster, mAdFeedInfo, mIsLinkageAd, QAdPBParseUtils.toBoolean(playFinished), mIsPartialPlay);
        // 初始化上报接管
        mVRReportController.bindData(focusAdView, null, mAdFeedInfo, mVrParams);
        // 添加曝光监控
        AdOrderItem adOrderItem = UVFocusDataHelper.getFocusAdOrderItem(mAdFeedInfo);
        // Exposure is checked once without a condition before binding, then again with
        // mExposureCondition after binding.
        QAdExposure.checkValidExposure(getRootView(), false, null);
        QAdExposure.bind(focusAdView, adOrderItem, mParentCls, true, 2, mVRReportController);

        QAdExposure.checkValidExposure(getRootView(), true, mExposureCondition);
        // 处理播放事件
        UVFocusPlayerEvent event = new UVFocusPlayerEvent();
        // Event 7 matches no branch in handledPlayerEvent, so onPlayerEvent forwards it with the
        // feed info to the listener manager.
        event.eventId = 7;
        event.extraData = mAdFeedInfo;
        onPlayerEvent(event);
        // 预加载彩蛋封面
        FocusAdDataHelper.preLoadEasterEggCover(mPoster.gestureItem, null);
    }

    // 根据样式生成对应的FocusLayout
    private UVFocusAdView createFocusAdView(int style) {
        UVFocusAdView focusAdView;
        // Order matters: styles 2, 3 and 4 are tested before the close style check, and 8 and 9
        // only after it.
        if (style == 2) {
            focusAdView = new UVFocusWithTitleAdView(mContext);
        } else if (style == 3) {
            focusAdView = new UVFloatFocusAdView(mContext);
        } else if (style == 4) {
            focusAdView = new UVFocusSportAdView(mContext);
        } else if (FocusAdDataHelper.isFocusCloseStyle(style)) {
            focusAdView = new UVFocusCloseAdView(mContext);
        } else if (style == 8) {
            focusAdView = new UVFocusLiveAdView(mContext);
        } else if (style == 9) {
            focusAdView = new UVFocusLiveAdCloseView(mContext);
        } else {
            focusAdView = new UVFocusAdView(mContext);
        }
        // Makes clicks on the built view reach onClick and the executor map.
        focusAdView.setUVOnClickListener(this);
        return focusAdView;
    }

    private void initInteractAnimController() {
        // Any previous controller is dropped before the new poster is checked.
        mAnimationController = null;   // 清掉旧动画engine
        setHasShowGesture(false);

        if (mPoster != null && FocusAdAnimationUtils.hasAnimation(mPoster.animationData)) {
            // Interactive animation takes over, so the one-shot type is cleared and
            // checkAniAndUpdateAction uses the animation path.
            mOneShotPlusType = 0;  // 能播动画时,独插动画都不播
            AdOrderItem order = null;
            if (mAdFeedInfo != null) {
                order = mAdFeedInfo.order_item;
            }

            mAnimationController = new InteractFocusAnimController(mPoster.animationData, order);

            mAnimationController.setQAdFocusAnimListener(new QAdFocusAnimListener() {
                @Override
                public void onAnimationCancel(boolean isEndingCharacter) {
                    super.onAnimationCancel(isEndingCharacter);

                    // A cancel shows the gesture only when isEndingCharacter is true; a normal end
                    // always shows it.
                    if (isEndingCharacter) {
                        showGesture();
                    }
                }

                @Override
                public void onAnimationEnd() {
                    super.onAnimationEnd();
                    showGesture();
                }
            });
        }

        // Progress-based gesture checks apply only when no interactive animation controller
        // exists.
        mNeedCheckGesture = mAnimationController == null;
    }

    private void initProviderService() {
        mSDKProvider = new QADFocusSDKProvider(this);
    }

    private void onPlayerActionButtonClick() {
        QAdLog.i(TAG, "onPlayerActionButtonClick.");
        doAdAction(12);

        mVRReportController.simulateViewClickReport(12);
    }

    private void registerClickExecutor(int[] ids, ClickExecutor clickExecutor) {
        for (int id : ids) {
            // SparseArray append replaces the executor if the same id is registered again.
            mClickExecutors.append(id, clickExecutor);
        }
    }

    private void registerDoActionExecutor() {
        registerClickExecutor(new int[]{R.id.focus_ad_image, R.id.mask_root, R.id.mask_icon, R.id.mask_name, R.id.mask_action_btn, R.id.float_action_button, R.id.focus_ad_title}, new ClickExecutor() {
            @Override
            public void execute(View view, Bundle extra) {
                // The key is -1 when the view has no VR config.
                if (extra != null) {
                    int configItemKey = extra.getInt(VR_CONFIG_KEY_EXTRA, -1);
                    doAdAction(configItemKey);
                }
            }
        });
    }

    private void setHasShowAnim(boolean hasShowAnim) {
        mHasShowAnim = hasShowAnim;
    }

    private void setHasShowGesture(boolean hasShowGesture) {
        mHasShowGesture = hasShowGesture;
    }

    private void showAnim() {
        if (mAnimationController != null) {
            // The animation needs the home activity; if it is missing or showAnimation returns
            // false, progress-based gesture checks are re-enabled.
            Activity activity = FocusAdAnimationUtils.getHomeActivity(getAnchorView());
            boolean hasShow = false;
            if (activity != null) {
                hasShow = mAnimationController.showAnimation(activity, getAnchorView());
            }
            mNeedCheckGesture = !hasShow;
        } else {
            // Without an interactive controller, event 14 lets listeners run the one-shot
            // animation.
            fireEvent(14, null);
        }
    }

    private void showGesture() {
        // Shown only with gesture data and no play error; otherwise event 22 is fired instead.
        if (FocusAdDataHelper.hasGesture(mPoster) && !mPlayError) {
            // 显示彩蛋
            setHasShowGesture(true);
            // 彩蛋滑动交由SDK来控制
            QAdDrawGestureManager.getInstance().release();
            UVFocusActionParams params = createActionParams(-1);
            mGestureEventHandler.setListener(this);
            mGestureEventHandler.updateData(mQADView, params);
            mGestureEventHandler.setGestureViewStatus(true);

            mUIController.showGestureView();
            fireEvent(15, null);
        } else {
            fireEvent(22, null);
        }
    }

    private void updateActionButton(@NonNull UVFocusPlayerEvent playerEvent) {
        // Called for events 1, 8 and 6 when no animation path applies, so the button appears once
        // progress reaches the delay.
        if (playerEvent.timeOffset >= SHOW_ACTION_BUTTON_DELAY) {
            mHostProvider.getFocusHostService().showLinkageButton();
        }
    }

    private void updatePageParams() {
        // 动态上报参数
        Map dyParams = (Map) mQAdCardExtraData.getExtra("pageParams", null);
        mVRReportController.setPageParams(dyParams);
    }

    public UVFocusVRReportController getVRReportController() {
        return mVRReportController;
    }

    // 点击控件行为
    @Override
    public void onClick(View view) {
        // Clicks on views without a registered executor are ignored.
        ClickExecutor clickExecutor = mClickExecutors.get(view.getId());

        if (clickExecutor != null) {
            Bundle extra = new Bundle();
            // Every click carries the VR config key looked up by view id, which executors use as
            // the action key.
            extra.putInt(VR_CONFIG_KEY_EXTRA, VRConfigFactory.getVRConfigKeyByViewId(view.getId()));
            clickExecutor.execute(view, extra);
        }
    }

    public void doAdAction(int configItemKey) {
        // Nothing runs without a poster, feed info and an action dictionary.
        if ((mPoster == null) || (mAdFeedInfo == null || mAdFeedInfo.action_dict == null)) {
            return;
        }
        UVFocusActionParams uvFocusParams = createActionParams(configItemKey);
        UVFocusActionHelper.doAdAction(uvFocusParams);
    }

    private UVFocusActionParams createActionParams(int configItemKey) {
        UVFocusActionParams uvFocusParams = new UVFocusActionParams();

        // Builds a snapshot of the current state; the action type comes from getActionType and is
        // -1 when there is no config.
        uvFocusParams.mActionType = getActionType(configItemKey);
        uvFocusParams.mPoster = mPoster;
        uvFocusParams.mAdFeedInfo = mAdFeedInfo;
        uvFocusParams.mApkDownloadState = mApkDownloadState;
        uvFocusParams.mClickInfo = mClickInfo;
        uvFocusParams.mPlayedTime = mPlayedTime;
        uvFocusParams.mEventListener = mEventListener;
        uvFocusParams.mContext = mContext;
        uvFocusParams.videoReportInfo = new VideoReportInfo();
        VRConfigItem reportItem = VRConfigFactory.getVRConfig(configItemKey);
        // Click report parameters come from the report controller for the same config item.
        uvFocusParams.videoReportInfo.setClickReportParams(mVRReportController.getViewReportParams(reportItem));
        uvFocusParams.mVrParams = mVrParams;
        return uvFocusParams;
    }

    @Override
    public void onGestureFinish(boolean isSuccess) {
        // A failed gesture falls back to action 1; a successful one runs nothing here.
        if (!isSuccess) {
            doAdAction(1);
        }
    }

    @Override
    public void onNotifyEvent(int eventId, Object... args) {
        // Notify event 106 cancels any running interactive animation.
        if (106 == eventId) {
            cancelAnim();
        }

    }

    /**
     * event from player
     */
    public void onPlayerEvent(UVFocusPlayerEvent event) {
        if (event == null) {
            return;
        }

        // Events not consumed locally are forwarded to the listener manager with the current feed
        // info.
        if (!handledPlayerEvent(event)) {
            UVPlayerEventListenerMgr.get().notifyEvent(mAdFeedInfo, event);
        }
    }

    public void onViewVisibleChanged(boolean isVisible) {
        // 取消定时滑走
        cancelImmediateScroll();
        // 可见性
        if (mUIController != null) {
            mUIController.onViewVisibleChanged(isVisible);
        }
    }

    public void cancelImmediateScroll() {
        HandlerUtils.removeCallbacks(mImmediateScrollRunnable);
    }

    @Override
    public void updateQADExtraData(QAdCardExtraData cardExtraData) {
        super.updateQADExtraData(cardExtraData);

        // Page parameters are refreshed on every extra data update.
        updatePageParams();
    }

    /**
     * Mutable holder passed with event 9; listeners set mValidCondition, and mOriginCondition is
     * not read here.
     */
    public static class ExposureConditionResult {
        // 原始情况
        public boolean mOriginCondition = false;
        // 有效情况
        public boolean mValidCondition = false;
    }
}
