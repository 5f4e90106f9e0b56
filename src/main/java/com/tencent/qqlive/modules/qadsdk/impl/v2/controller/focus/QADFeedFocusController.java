/*
 * Drives one focus ad card in a feed, from parsing its poster data through building its view,
 * reporting exposure, reacting to clicks and handling playback-driven animation and gesture
 * prompts. updateQADFeedInfo is the entry point: it parses an AdFocusPoster, then initData creates
 * or reuses the ad view and binds the UI controller, VR report controller, exposure tracking and
 * player sub-controller, and initInteractAnimController sets up the optional interactive
 * animation. Clicks arrive either through onClick, which looks up a ClickExecutor by view id, or
 * through onFocusViewClick by view type, and most of them end in doAdAction. The host feeds
 * playback state in through setPlayedTime, setPlayError, checkAniAndUpdateAction, checkShowGesture
 * and handleProgressUpdate. mBaseListener is dereferenced without null checks in many paths, so
 * setBaseListener must be called before data binding, clicks or dialogs happen.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.QADFeedBaseController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADBaseSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADFocusSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.focus.QADFeedFocusPlayerSubController;
import com.tencent.qqlive.modules.vb.qadfeedsdk.R;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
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
import com.tencent.qqlive.qadfocus.interceptor.QAdFocusBindDataInterceptor;
import com.tencent.qqlive.qadfocus.universal.QAdFocusUVPlayerEventHandler;
import com.tencent.qqlive.qadfocus.universal.QAdFocusUVPlayerEventHandlerCache;
import com.tencent.qqlive.qadfocus.universal.UVFocusActionHelper;
import com.tencent.qqlive.qadfocus.universal.UVFocusActionParams;
import com.tencent.qqlive.qadfocus.universal.UVFocusAdAnimUIHelper;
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
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.focus.UVFloatFocusAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusCloseAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusLiveAdCloseView;
import com.tencent.qqlive.qaduikit.focus.UVFocusLiveAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusShakeAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusShakeCloseAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusWithTitleAdView;
import com.tencent.qqlive.qaduikit.focus.interaction.OnFocusShakeListener;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusCloseAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusLiveAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusLiveCloseAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusShakeAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusShakeCloseAdView;
import com.tencent.qqlive.qaduikit.focustofeed.UVFocusToFeedAdCardView;
import com.tencent.qqlive.qaduikit.focustofeed.UVFocusToFeedAdFloatView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Map;

/**
 * Implements several callback interfaces so that its own ad views, the node UI controller, the
 * gesture handler and the shake views all report back into this single object.
 */
public class QADFeedFocusController extends QADFeedBaseController
        implements UVFocusAdView.OnUVFocusAdViewClickListener, UVFocusNodeUIController.MaskActBtnTextListener,
                   QAdFocusGestureEventHandler.QAdFocusGestureEventHandlerListener,
                   IQADFeedFocusController, OnFocusShakeListener {

    /**
     * Keys for values read from the card's QAdCardExtraData; initData reads these values on every
     * bind, and onSelect reads EXTRA_CAROUSEL_VIEW again for origin exposure.
     */
    public static final String EXTRA_ANIMATION_START_POSITION = "extra_animation_start_position";
    public static final String EXTRA_CAROUSEL_VIEW = "extra_carousel_view";
    public static final String EXTRA_IS_APP_INSTALLED = "extra_is_app_installed";
    public static final String EXTRA_IS_LINKAGE_AD = "extra_is_linkage_ad";
    public static final String EXTRA_IS_MUTE = "extra_is_mute";
    public static final String EXTRA_IS_PARTIAL_PLAY = "extra_is_partial_play";
    public static final String EXTRA_ONESHOT_PLUS_TYPE = "extra_oneshot_plus_type";
    private static final String EXTRA_CONFIG_KEY_HEADER_POSITION = "extra_focus_header_position";
    public static final String EXTRA_PLAY_FINISHED = "extra_play_finished";
    public static final String EXTRA_VR_PARAMS = "extra_vr_params";

    // 当视频播放时间不小于SHOW_ACTION_BUTTON_DELAY时，才显示联动按钮
    private static final int SHOW_ACTION_BUTTON_DELAY = 2000;
    private static final String TAG = "QADFocusController";
    private static final float SZIE_RATE = 0.5f;
    /**
     * Bundle key under which onClick stores the VR config key derived from the clicked view id;
     * executors read it back with -1 as the fallback.
     */
    private static final String VR_CONFIG_KEY_EXTRA = "vr_config_key_extra";
    /**
     * Non-null only when the poster carries animation data; its presence changes where the
     * animation start position comes from, suppresses the linkage button update and turns off
     * time-window gesture checks.
     */
    private IQAdFocusAnimController mAnimationController;
    /**
     * Reset to 0 on each bind, overwritten by onUpdateDownloadState, and copied into every
     * UVFocusActionParams so actions see the latest download state.
     */
    private volatile int mApkDownloadState;
    private IQADFeedFocusBaseListener mBaseListener;
    /**
     * Set through updateClickInfo; createActionParams writes the current mPlayedTime into this
     * same object before handing it to the action.
     */
    private QAdStandardClickReportInfo.ClickExtraInfo mClickInfo;
    /**
     * Maps view ids to click handlers; filled once in the constructor, and because
     * SparseArray.append replaces an existing key, registering an id twice keeps the later
     * executor.
     */
    private SparseArray<ClickExecutor> mClickExecutors = new SparseArray<>();
    private IQADFeedFocusGestureListener mGestureListener;
    /**
     * Once true, checkShowAnim does nothing more, so each animation plays at most once per flag
     * reset.
     */
    private boolean mHasShowAnim = false;
    /**
     * Passed into every action; while a dialog is shown it stops carousel auto-scroll and pauses
     * the player for video posters, and reverses both when the dialog goes away.
     */
    private BaseFocusAdActionEventListener.FocusAdUIListener mEventListener = new BaseFocusAdActionEventListener.FocusAdUIListener() {
        @Override
        public void onDialogDisappear() {
            mBaseListener.startAutoScroll(false);
            if (UVFocusDataHelper.isVideoUIType(mPoster)) {
                getPlayer().start();
            }
            onOpenDirectDialogDismiss();
        }

        @Override
        public void onDialogPresent() {
            mBaseListener.stopAutoScroll();
            if (UVFocusDataHelper.isVideoUIType(mPoster)) {
                getPlayer().pause();
            }
            onOpenDirectDialogShow();
        }

        @Override
        public void onJumpLandingPageSuccess() {

        }

        @Override
        public void onLandingPageClose() {

        }

        @Override
        public void onLandingPageWillPresent() {

        }
    };
    private IQADFeedFocusImmersiveListener mImmersiveListener;
    /**
     * Posted by handleProgressUpdate after the mask show duration and removed by
     * cancelImmediateScroll, which runs on every visibility change.
     */
    private Runnable mImmediateScrollRunnable = new Runnable() {
        @Override
        public void run() {
            mBaseListener.startAutoScroll(true);
        }
    };
    private IQADFocusToFeedListener mFocusToFeedListener;
    private boolean mIsLinkageAd;
    private boolean mIsPartialPlay;
    /**
     * Supplied to QAdExposure.checkValidExposure in initData; the video flag is true only for
     * posters that are both video type and auto-play, and the origin condition always passes.
     */
    private IQAdExposureCondition mExposureCondition = new IQAdExposureCondition() {
        @Override
        public ExtraParams getExtraParams() {
            ExtraParams extraParams = new ExtraParams();
            extraParams.mIsVideoAd =
                    UVFocusDataHelper.isVideoUIType(mPoster) &&
                    UVFocusDataHelper.isAutoPlay(mPoster);
            return extraParams;
        }

        @Override
        public boolean onValidCondition() {
            // The result starts with mValidCondition false, so exposure counts as valid only if
            // the base listener explicitly sets it to true.
            ExposureConditionResult result = new ExposureConditionResult();
            mBaseListener.checkExposureCondition(result);
            return result.mValidCondition;
        }

        @Override
        public boolean onOriginCondition() {
            return true;
        }
    };
    /**
     * True when there is no animation controller or the animation failed to show; only then can
     * checkShowGesture show the gesture by time window, so animation and gesture don't both
     * appear.
     */
    private boolean mNeedCheckGesture;
    private IQADFeedFocusOneShotListener mOneShotListener;
    /**
     * Taken from extras; used as the animation start position only when no interactive animation
     * controller exists.
     */
    private int mOneShotPlusAnimationStartPosition;
    /**
     * Value 1 routes playback events to the animation check; initInteractAnimController forces it
     * to 0 when an interactive animation exists.
     */
    private int mOneShotPlusType;
    private Class mParentCls;
    private AdFocusPoster mPoster;
    private QAdFocusUVPlayerEventHandler mPlayerEventHandler;
    private boolean mPlayError;
    /**
     * Set by the host through setPlayedTime; compared against SHOW_ACTION_BUTTON_DELAY and the
     * animation start position, and copied into click info and action params.
     */
    private long mPlayedTime;
    private QAdVrReportParams mVrParams;
    private final UVFocusVRReportController mVRReportController = new UVFocusVRReportController();
    private final UVFocusNodeUIController mUIController = new UVFocusNodeUIController();

    // gesture
    private QAdFocusGestureEventHandler mGestureEventHandler = new QAdFocusGestureEventHandler();
    private boolean mHasShowGesture = false;

    /**
     * Click executors are registered here, before any view can exist, and the UI controller is
     * told to forward shake callbacks to this object.
     */
    public QADFeedFocusController(Context context) {
        super(context);
        initClickExecutors();
        mUIController.setFocusShakeListener(this);
    }

    /**
     * Immersive mode needs an immersive listener, an immersive (landscape or portrait) open type
     * and a playing player; if any of these is missing, doPlayViewClick falls back to a normal ad
     * action.
     */
    private boolean canEnterImmersive(boolean isPlaying) {
        if (mImmersiveListener == null) {
            return false;
        }

        boolean canEnter = UVFocusDataHelper.isImmersiveOpenType(mPoster)
                || UVFocusDataHelper.isImmersivePortraitOpenType(mPoster);
        if (canEnter && isPlaying) {
            return true;
        }
        return false;
    }

    /**
     * Example: start position 0 shows on event 1 or 8; start position 3000 shows only on event 6
     * once mPlayedTime reaches 3000, so 2999 returns false and 3000 returns true. Negative
     * positions are filtered out by the caller.
     */
    private boolean canShowAnim(int event, int animationStartPosition) {
        boolean showFromStart = animationStartPosition == 0 && (event == 1 || event == 8);
        boolean showFromProgress = animationStartPosition > 0 && (event == 6 && mPlayedTime >= animationStartPosition);
        return showFromStart || showFromProgress;
    }

    /**
     * Accepts both plain focus posters and focus-to-feed data; any other data type makes
     * updateQADFeedInfo skip binding.
     */
    private boolean checkFocusDataType(AdFeedInfo adFeedInfo) {
        AdFeedDataType adFeedDataType = AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER;
        AdFeedDataType realFeedDataType = adFeedInfo.data_type;
        return adFeedDataType == realFeedDataType
                || AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_TO_FEED == realFeedDataType;
    }

    /**
     * 检查是否满足展示动画的条件，尚未展示过时才触发
     *
     * @param event 事件
     */
    private void checkShowAnim(int event) {
        int animationStartPosition = getAnimStartPosition();
        QAdLog.i(TAG, "checkShowAnim() event: " + event + ", " + mPlayedTime + ", mHasShowAnim: "
                + mHasShowAnim + ",mOneShotPlusType: " + mOneShotPlusType +
                ",mIsInteractAnim: " + (mAnimationController != null) + ", animStartPosition: " + animationStartPosition);
        // A negative start position disables the animation entirely; when conditions aren't met
        // yet the flag stays false, so later playback events retry.
        if (!mHasShowAnim && animationStartPosition >= 0) {
            if (canShowAnim(event, animationStartPosition)) {
                QAdLog.i(TAG, "checkShowOneShotPlus() startShow");
                setHasShowAnim(true);
                showAnim();
            } else {
                setHasShowAnim(false);
            }
        }
    }

    /**
     * Builds a snapshot of the current poster, feed info, download state, play time and VR params;
     * getActionType yields -1 when the factory has no config for the key, as with the -1 passed
     * from showGesture.
     */
    private UVFocusActionParams createActionParams(int vrConfigKey) {
        UVFocusActionParams actionParams = new UVFocusActionParams();
        actionParams.mActionType = getActionType(vrConfigKey);
        actionParams.mPoster = mPoster;
        actionParams.mAdFeedInfo = mAdFeedInfo;
        actionParams.mApkDownloadState = mApkDownloadState;
        if (mClickInfo != null) {
            mClickInfo.playTime = mPlayedTime;
        }
        actionParams.mClickInfo = mClickInfo;
        actionParams.mPlayedTime = mPlayedTime;
        actionParams.mEventListener = mEventListener;
        actionParams.mContext = mContext;
        actionParams.videoReportInfo = new VideoReportInfo();
        VRConfigItem vrConfig = VRConfigFactory.getVRConfig(vrConfigKey);
        actionParams.videoReportInfo.setClickReportParams(mVRReportController.getViewReportParams(vrConfig));
        actionParams.mVrParams = mVrParams;
        return actionParams;
    }

    /**
     * Styles that have dedicated close, live or shake views are tried first through
     * createSubFocusAdView; otherwise 2, 3, 5 and 6 map to title, float, focus-to-feed float and
     * card views, and any other style, including the default 0, gets a plain UVFocusAdView.
     */
    private UVFocusAdView createFocusAdView(int style) {
        UVFocusAdView focusAdView = createSubFocusAdView(style);
        if (focusAdView != null) {
            focusAdView.setUVOnClickListener(this);
            return focusAdView;
        }
        if (style == 2) {
            focusAdView = new UVFocusWithTitleAdView(mContext);
        } else if (style == 3) {
            focusAdView = new UVFloatFocusAdView(mContext);
        } else if (style == 5) {
            focusAdView = new UVFocusToFeedAdFloatView(mContext);
        } else if (style == 6) {
            focusAdView = new UVFocusToFeedAdCardView(mContext);
        } else {
            focusAdView = new UVFocusAdView(mContext);
        }
        focusAdView.setUVOnClickListener(this);
        return focusAdView;
    }

    /**
     * Used when the extras ask for the newer UI; it maps the same close, live and shake styles to
     * NV views, but styles 2, 3, 5 and 6 have no NV variant here and fall through to
     * NVFocusAdView.
     */
    private UVFocusAdView createNewFocusAdView(int style) {
        UVFocusAdView focusAdView;
        if (FocusAdDataHelper.isFocusCloseStyle(style)) {
            focusAdView = new NVFocusCloseAdView(mContext);
        } else if (style == 8) {
            focusAdView = new NVFocusLiveAdView(mContext);
        } else if (style == 9) {
            focusAdView = new NVFocusLiveCloseAdView(mContext);
        } else if (style == 10) {
            focusAdView = new NVFocusShakeAdView(mContext);
        } else if (style == 11) {
            focusAdView = new NVFocusShakeCloseAdView(mContext);
        } else {
            focusAdView = new NVFocusAdView(mContext);
        }
        focusAdView.setUVOnClickListener(this);
        return focusAdView;
    }

    /**
     * Returns null for styles it doesn't handle so that createFocusAdView can pick from its own
     * mapping.
     */
    private UVFocusAdView createSubFocusAdView(int style) {
        if (FocusAdDataHelper.isFocusCloseStyle(style)) {
            return new UVFocusCloseAdView(mContext);
        } else if (style == 8) {
            return new UVFocusLiveAdView(mContext);
        } else if (style == 9) {
            return new UVFocusLiveAdCloseView(mContext);
        } else if (style == 10) {
            return new UVFocusShakeAdView(mContext);
        } else if (style == 11) {
            return new UVFocusShakeCloseAdView(mContext);
        }
        return null;
    }

    /**
     * Silently does nothing before a poster has been parsed or when the feed info has no action
     * dictionary.
     */
    private void doAdAction(int vrKey) {
        if (mPoster == null || mAdFeedInfo == null || mAdFeedInfo.action_dict == null) {
            return;
        }
        UVFocusActionHelper.doAdAction(createActionParams(vrKey));
    }

    /**
     * A missing or non-Boolean "key_is_playing" value counts as not playing, which rules out
     * immersive mode.
     */
    private void doPlayViewClick(Object event) {
        Object value = UVFocusDataHelper.getPlayerViewClickEventExtraData(event, "key_is_playing");
        boolean isPlaying = false;
        if (value instanceof Boolean) {
            isPlaying = (boolean)value;
        }
        if (canEnterImmersive(isPlaying)) {
            mImmersiveListener.enterImmersiveMode();
            mBaseListener.stopAutoScroll();
        } else {
            // This path runs from a callback rather than a tracked view, so a click report for key
            // 1 is simulated after performing the action.
            doAdAction(1);
            // 通过代码模拟上报一次点击
            mVRReportController.simulateViewClickReport(1);
        }
    }

    /**
     * Looks up the report action type for a VR config key; unknown keys give -1.
     */
    private int getActionType(int vrConfigKey) {
        VRConfigItem vrConfig = VRConfigFactory.getVRConfig(vrConfigKey);
        if (vrConfig != null) {
            return vrConfig.mReportActionType;
        }
        return -1;
    }

    /**
     * The interactive animation controller's own start position takes precedence over the
     * one-shot-plus position from the extras.
     */
    private int getAnimStartPosition() {
        if (mAnimationController != null) {
            return mAnimationController.getAnimationStartPosition();
        }
        return mOneShotPlusAnimationStartPosition;
    }

    /**
     * Reads the "theme" extra; a missing or non-Integer value gives style 0, the default view.
     */
    private int getStyle() {
        Object value = mQAdCardExtraData.getExtra("theme", null);
        return value instanceof Integer ? (int) value : 0;
    }

    /**
     * Runs after every onFocusViewClick; only view type 10 triggers a simulated click report, with
     * key 19.
     */
    private void handleCloseBtn(int focusView) {
        if (focusView == 10) {
            mVRReportController.simulateViewClickReport(19);
        }
    }

    private void initClickExecutors() {
        registerClickExecutor(
                new int[]{
                        R.id.focus_ad_replay_btn
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        // For PB spa video posters the replay button performs the action for the
                        // key carried in the bundle; otherwise the base listener reloads the ad.
                        // The button is hidden in both cases.
                        if (UVFocusDataHelper.isPBSpaVideoUIType(mPoster)) {
                            if (data != null) {
                                int actionKey = data.getInt(VR_CONFIG_KEY_EXTRA, -1);
                                doAdAction(actionKey);
                            }
                        } else {
                            mBaseListener.reLoadAd();
                        }
                        view.setVisibility(View.GONE);
                    }
                }
        );

        registerClickExecutor(
                new int[]{
                        R.id.mask_replay_layout
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        // Once partial play is set, from the extras or by handleProgressUpdate,
                        // the replay mask performs action 11 with a simulated report instead of
                        // reloading.
                        if (mIsPartialPlay) {
                            if (data != null) {
                                doAdAction(11);
                                mVRReportController.simulateViewClickReport(11);
                            }
                        } else {
                            mBaseListener.reLoadAd();
                        }
                    }
                }
        );

        registerClickExecutor(
                new int[]{
                        R.id.focus_ad_end_mask_tag,
                        R.id.focus_ad_tag
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        mBaseListener.showNegativeFeedbackDialog();
                    }
                }
        );

        registerClickExecutor(
                new int[]{
                        R.id.focus_close_end_mask_close_ad,
                        R.id.focus_close_style_close_ad
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        mBaseListener.closeFocusAd(view);
                    }
                }
        );

        // 浮层移除
        registerClickExecutor(
                new int[]{
                        com.tencent.qadsdk.R.id.countdown_layout
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        mBaseListener.doFloatFocusDismiss();
                    }
                }
        );

        // 浮层重播
        registerClickExecutor(
                new int[]{
                        com.tencent.qadsdk.R.id.replay_icon
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        getPlayer().replay();
                    }
                }
        );

        // 自动消失
        registerClickExecutor(
                new int[]{
                        com.tencent.qadsdk.R.id.auto_dismiss_view
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        mBaseListener.doFloatFocusDismiss();
                    }
                }
        );
        // 浮层mute
        registerClickExecutor(
                new int[]{
                        com.tencent.qadsdk.R.id.focus_ad_mute
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        if (mFocusToFeedListener != null) {
                            mFocusToFeedListener.onMuteClick();
                        }
                    }
                }
        );
        // doAction
        registerDoActionExecutor();
    }

    /**
     * Order matters here: the view must exist before the UI controller, VR controller and exposure
     * tracking are bound to it, and valid exposure is checked once without a condition before
     * binding and once with mExposureCondition after.
     */
    private void initData() {
        mApkDownloadState = 0;
        QAdLog.i(TAG, "onUpdateNodeData, real update data.");
        // A player event handler is obtained and registered for the feed info only for video-type
        // posters.
        if (UVFocusDataHelper.isVideoUIType(mPoster)) {
            mPlayerEventHandler = QAdFocusUVPlayerEventHandlerCache.getPlayerEventHandler(mAdFeedInfo);
            UVPlayerEventListenerMgr.get().register(mAdFeedInfo, mPlayerEventHandler);
        }
        // These casts assume the extras hold the documented types; a missing key yields null, and
        // the values are then converted through QAdPBParseUtils or an explicit null check.
        Boolean isPlayFinished = (Boolean)mQAdCardExtraData.getExtra(EXTRA_PLAY_FINISHED, null);
        Boolean isLinkage = (Boolean)mQAdCardExtraData.getExtra(EXTRA_IS_LINKAGE_AD, null);
        Boolean isPartialPlay = (Boolean)mQAdCardExtraData.getExtra(EXTRA_IS_PARTIAL_PLAY, null);
        Integer oneShotPlusType = (Integer)mQAdCardExtraData.getExtra(EXTRA_ONESHOT_PLUS_TYPE, null);
        Integer startPosition = (Integer)mQAdCardExtraData.getExtra(EXTRA_ANIMATION_START_POSITION, null);
        mVrParams = (QAdVrReportParams)mQAdCardExtraData.getExtra(EXTRA_VR_PARAMS, null);
        mParentCls = (Class)mQAdCardExtraData.getExtra(EXTRA_CAROUSEL_VIEW, null);
        mIsPartialPlay = QAdPBParseUtils.toBoolean(isPartialPlay);
        mOneShotPlusType = QAdPBParseUtils.toInt(oneShotPlusType);
        mOneShotPlusAnimationStartPosition = QAdPBParseUtils.toInt(startPosition);
        mIsLinkageAd = isLinkage != null && isLinkage;
        // An existing view is reused, so the style and UI version are read only when the view is
        // first created; later theme changes don't rebuild it.
        UVFocusAdView focusAdView = (UVFocusAdView)mQADView;
        if (mQADView == null) {
            if (shouldCreateNewUI()) {
                focusAdView = createNewFocusAdView(getStyle());
            } else {
                focusAdView = createFocusAdView(getStyle());
            }
            mQADView = focusAdView;
        }
        mUIController.setMaskActBtnTextListener(this);
        mUIController.setRootView(focusAdView);
        // Mute defaults to true and app-installed to false when the extras don't supply them.
        Boolean isMute = (Boolean)mQAdCardExtraData.getExtra(EXTRA_IS_MUTE, new Boolean(true));
        mUIController.setMute(isMute);
        Boolean appInstalled = (Boolean)mQAdCardExtraData.getExtra(EXTRA_IS_APP_INSTALLED, new Boolean(false));
        mUIController.setAppInstalled(appInstalled);
        mUIController.bindData(mContext, mPoster, mAdFeedInfo, mIsLinkageAd, QAdPBParseUtils.toBoolean(isPlayFinished), mIsPartialPlay);
        mVRReportController.bindData(focusAdView, null, mAdFeedInfo, mVrParams);
        AdOrderItem adOrderItem = UVFocusDataHelper.getFocusAdOrderItem(mAdFeedInfo);
        QAdExposure.checkValidExposure(obtainAdView(), false, null);
        QAdExposure.bind(focusAdView, adOrderItem, mParentCls, true,
                2,
                mVRReportController);
        QAdExposure.checkValidExposure(obtainAdView(), true, mExposureCondition);
        // Event 7 goes through the same UVPlayerEventListenerMgr, keyed by mAdFeedInfo, that the
        // video handler was registered with above.
        doReport(7);
        FocusAdDataHelper.preLoadEasterEggCover(mPoster.gestureItem, null);
        // The player sub-controller is anchored to this card's view and receives the same UI
        // controller and feed info.
        mControllerProvider.getPlayerSubController().setAnchorView(mQADView);
        ((QADFeedFocusPlayerSubController)mControllerProvider.getPlayerSubController()).setUIController(mUIController);
        ((QADFeedFocusPlayerSubController)mControllerProvider.getPlayerSubController()).setData(mAdFeedInfo);
    }

    /**
     * Runs after initData on every bind, so it resets the controller and gesture flag and can
     * override the one-shot-plus type that initData just read.
     */
    private void initInteractAnimController() {
        mAnimationController = null;
        setHasShowGesture(false);
        if (mPoster != null && FocusAdAnimationUtils.hasAnimation(mPoster.animationData)) {
            // An interactive animation takes over from one-shot plus by zeroing its type, so
            // checkAniAndUpdateAction still reaches checkShowAnim through the non-null controller.
            mOneShotPlusType = 0;
            AdOrderItem orderItem = null;
            if (mAdFeedInfo != null) {
                orderItem = mAdFeedInfo.order_item;
            }
            mAnimationController = new InteractFocusAnimController(mPoster.animationData, orderItem);
            mAnimationController.setQAdFocusAnimListener(new QAdFocusAnimListener() {

                @Override
                public void onAnimationCancel(boolean isInteractAnim) {
                    super.onAnimationCancel(isInteractAnim);
                    if (isInteractAnim) {
                        showGesture();
                    }
                    onAnimViewVisible(false);
                }

                @Override
                public void onAnimationEnd() {
                    super.onAnimationEnd();
                    showGesture();
                    onAnimViewVisible(false);
                }

                @Override
                public void onAnimationStart() {
                    super.onAnimationStart();
                    onAnimViewVisible(true);
                }
            });
        }
        // Gesture time-window checks are enabled only when no interactive animation exists;
        // showAnim may re-enable them if the animation fails to start.
        mNeedCheckGesture = (mAnimationController == null);
    }

    private void onAnimViewVisible(boolean visible) {
        UVFocusAdAnimUIHelper.onAdAnimUiVisibleChange(visible);
    }

    private void onBackClick() {
        mBaseListener.startAutoScroll(false);
    }

    /**
     * Uses key 15 in landscape and 16 in portrait for both the action and the simulated report,
     * then sends event 103.
     */
    private void onImmersiveDetailClick() {
        int event;
        if (Utils.isLandscape(mContext)) {
            event = 15;
        } else {
            event = 16;
        }
        doAdAction(event);
        mVRReportController.simulateViewClickReport(event);
        doReport(103);
    }

    private void onNegativeFeedbackClick() {
        mVRReportController.simulateViewClickReport(2);
    }

    private void onOpenDirectDialogDismiss() {
        mUIController.handOpenAppDialogDismiss();
    }

    private void onOpenDirectDialogShow() {
        mUIController.handOpenAppDialogShow();
    }

    /**
     * Player action button clicks use config key 12 for both the action and the simulated report.
     */
    private void onPlayerActionButtonClick() {
        QAdLog.i(TAG, "onPlayerActionButtonClick.");
        doAdAction(12);
        mVRReportController.simulateViewClickReport(12);
    }

    private void onSubTitleClick() {
        doAdAction(14);
        mVRReportController.simulateViewClickReport(14);
    }

    /**
     * Event 107 is sent before the action and report for key 13.
     */
    private void onTitleClick() {
        doReport(107);
        doAdAction(13);
        mVRReportController.simulateViewClickReport(13);
    }

    /**
     * Every id in the array shares the same executor instance.
     */
    private void registerClickExecutor(int[] ids, ClickExecutor executor) {
        for (int id : ids) {
            mClickExecutors.append(id, executor);
        }
    }

    /**
     * Generic clickable parts of the card all perform the action for the VR config key that
     * onClick derived from the clicked view id.
     */
    private void registerDoActionExecutor() {
        registerClickExecutor(
                new int[]{
                        R.id.focus_ad_image,
                        R.id.mask_root,
                        R.id.mask_icon,
                        R.id.mask_name,
                        R.id.mask_action_btn,
                        R.id.float_action_button,
                        R.id.sub_title,
                        R.id.feed_ad_title,
                        R.id.feed_ad_subtitle,
                        R.id.ad_bottom_image_icon,
                        R.id.ad_bottom_layout
                },
                new ClickExecutor() {
                    @Override
                    public void execute(View view, Bundle data) {
                        if (data != null) {
                            int actionKey = data.getInt(VR_CONFIG_KEY_EXTRA, -1);
                            doAdAction(actionKey);
                        }
                    }
                }
        );
    }

    /**
     * With reportOnly the action is skipped but the click is still reported with the shake
     * parameters; otherwise the action key is derived from the view id.
     */
    private void shakeReport(View view, Map<String, Object> params, boolean reportOnly) {
        if (!reportOnly) {
            int configKey = VRConfigFactory.getVRConfigKeyByViewId(view.getId());
            doAdAction(configKey);
        }
        QAdVrReport.reportClickWithParams(view, params);
    }

    /**
     * The interactive animation needs a home activity found from the anchor view; if none is found
     * or showAnimation returns false, mNeedCheckGesture becomes true so the time-window gesture
     * can appear instead.
     */
    private void showAnim() {
        if (mAnimationController != null) {
            Activity activity = FocusAdAnimationUtils.getHomeActivity(getAnchorView());
            boolean success = false;
            if (activity != null) {
                success = mAnimationController.showAnimation(activity, getAnchorView());
            }
            mNeedCheckGesture = !success;
        } else if (mOneShotListener != null) {
            mOneShotListener.showOneShotPlusAnimation();
        }
    }

    /**
     * Shown only when the poster has a gesture and playback has not failed; the shared draw
     * gesture manager is released first, and when no gesture can be shown the gesture listener is
     * still told the animation ended.
     */
    private void showGesture() {
        if (FocusAdDataHelper.hasGesture(mPoster) && !mPlayError) {
            setHasShowGesture(true);
            QAdDrawGestureManager.getInstance().release();
            UVFocusActionParams actionParams = createActionParams(-1);
            mGestureEventHandler.setListener(this);
            mGestureEventHandler.updateData(mQADView, actionParams);
            mGestureEventHandler.setGestureViewStatus(true);
            mUIController.showGestureView();
            if (mGestureListener != null) {
                mGestureListener.onShowGesture();
            }
        } else if (mGestureListener != null) {
            mGestureListener.onAnimationEnd();
        }
    }

    /**
     * Example: at 1500 nothing happens, and from 2000 onward every qualifying playback event asks
     * the base listener to show the linkage button and highlights it.
     */
    private void updateActionButton() {
        if (mPlayedTime >= SHOW_ACTION_BUTTON_DELAY) {
            mBaseListener.showLinkageButton();
            if (mUIController != null) {
                mUIController.handHighLightButton();
            }
        }
    }

    /**
     * Called on every extra-data update, so page-level report parameters follow the latest
     * "pageParams" extra.
     */
    private void updatePageParams() {
        Map extra = (Map)mQAdCardExtraData.getExtra("pageParams", null);
        mVRReportController.setPageParams(extra);
    }

    @Override
    public void brokenVideoExposureVrReport() {
        mVRReportController.brokenVideoExposureVrReport();
    }

    @Override
    public void brokenVideoFloatAreaClickVrReport(int dataType) {
        mVRReportController.brokenVideoFloatAreaClickVrReport(dataType);
    }

    @Override
    public void brokenVideoFloatCloseBtnClickVrReport() {
        mVRReportController.brokenVideoFloatCloseBtnClickVrReport();
    }

    @Override
    public void brokenVideoNoneExposureVrReport(int reason) {
        mVRReportController.brokenVideoNoneExposureVrReport(reason);
    }

    @Override
    public void cancelAnimation() {
        if (mAnimationController != null) {
            mAnimationController.cancelAnimation();
        }
    }

    @Override
    public void cancelImmediateScroll() {
        HandlerUtils.removeCallbacks(mImmediateScrollRunnable);
    }

    @Override
    @NonNull
    public QADBaseSubControllerProvider createControllerProvider() {
        return new QADFocusSubControllerProvider(this);
    }

    /**
     * Wraps the type into a UVFocusPlayerEvent carrying the feed info and dispatches it to
     * listeners registered for that feed info.
     */
    public void doReport(int type) {
        UVPlayerEvent event = new UVFocusPlayerEvent();
        event.eventId = type;
        event.extraData = mAdFeedInfo;
        UVPlayerEventListenerMgr.get().notifyEvent(mAdFeedInfo, event);
    }

    /**
     * Durations come in seconds and are scaled to milliseconds: with a 15-second play duration,
     * progress 15000 marks partial play, and a 3-second mask duration posts the auto-scroll
     * runnable after 3000; a non-positive play duration disables this, and a negative mask
     * duration skips the post.
     */
    public void handleProgressUpdate(int progress) {
        long playDuration = UVFocusDataHelper.getFocusPlayDuration(mPoster) * 1000L;
        QAdLog.i(TAG, "handleProgressUpdate, FocusPlayDuration=" + playDuration);
        if (playDuration > 0 && progress >= playDuration) {
            mIsPartialPlay = true;
            mBaseListener.focusPartialPlay();
            mUIController.updateMaskRePlayBtnText();
            long delayTime = UVFocusDataHelper.getFocusMaskShowDuration(mPoster) * 1000L;
            QAdLog.i(TAG, "handleProgressUpdate, FocusMaskShowDuration=" + delayTime);
            if (delayTime >= 0) {
                HandlerUtils.postDelayed(mImmediateScrollRunnable, delayTime);
            }
        }
    }

    /**
     * Also tells the gesture listener the animation ended, matching the signal showGesture sends
     * when no gesture can be shown.
     */
    public void hideGesture() {
        setHasShowGesture(false);
        mGestureEventHandler.setGestureViewStatus(false);
        mUIController.hideGestureView();
        if (mGestureListener != null) {
            mGestureListener.onHideGesture();
            mGestureListener.onAnimationEnd();
        }
    }

    @Override
    public boolean isViewCreated() {
        return mQADView != null;
    }

    @NonNull
    @Override
    public View obtainAdView() {
        return mQADView;
    }

    @Override
    public void onAdNotFreeNet(CharSequence str) {
        mUIController.setNotFreeNetTips(str);
    }

    @Override
    public void onBindReport(View rootView, Map<String, ?> virtualKeyToViewId) {

    }

    /**
     * Views without a registered executor are ignored; for the others the bundle carries the VR
     * config key derived from the same view id.
     */
    @Override
    public void onClick(View view) {
        ClickExecutor executor = mClickExecutors.get(view.getId());
        if (executor != null) {
            Bundle data = new Bundle();
            int actionKey = VRConfigFactory.getVRConfigKeyByViewId(view.getId());
            data.putInt(VR_CONFIG_KEY_EXTRA, actionKey);
            executor.execute(view, data);
        }
    }

    @Override
    public void onEnterImmersiveMode() {
        mVRReportController.immersionPosterExposure();
    }

    @Override
    public void onFeedBackDialogShow(Dialog dialog, View rootView) {
        mVRReportController.initFeedBackVrReport((IQADFeedBackDialog)dialog, rootView);
    }

    @Override
    public void onFocusViewClick(int viewType) {
        onFocusViewClick(viewType, null);
    }

    /**
     * A gesture that completes without being cancelled performs the same action as a play view
     * click, key 1.
     */
    @Override
    public void onGestureFinish(boolean cancelAnim) {
        if (!cancelAnim) {
            doAdAction(1);
        }
    }

    @Override
    public void onOneShotAnimViewVisibleChange(boolean visibility) {
        onAnimViewVisible(visibility);
    }

    @Override
    public void onHeaderClick(View view, int position) {

    }

    @Override
    public void onNotifyEvent(int eventType, Object... args) {

    }

    /**
     * Origin exposure is checked only when the card becomes the selected one.
     */
    @Override
    public void onSelect(boolean lastSelected) {
        if (lastSelected) {
            Class extra = (Class)mQAdCardExtraData.getExtra(EXTRA_CAROUSEL_VIEW, null);
            QAdExposure.checkOriginExposure(obtainAdView(), extra);
        }
    }

    @Override
    public void onShakeClick(View view, Map<String, Object> params) {
        shakeReport(view, params, false);
    }

    @Override
    public void onShakeComplete(View view, Map<String, Object> params, boolean reportOnly) {
        shakeReport(view, params, reportOnly);
    }

    @Override
    public void onUpdateDownloadState(int apkDownloadState) {
        mApkDownloadState = apkDownloadState;
    }

    @Override
    public void onUpdateMaskActBtnText(String btnText) {
        mBaseListener.updateActionButtonText(btnText);
    }

    /**
     * Any visibility change cancels a pending auto-scroll posted by handleProgressUpdate before
     * the UI controller is updated.
     */
    @Override
    public void onViewVisibleChanged(boolean visible) {
        cancelImmediateScroll();
        if (mUIController != null) {
            mUIController.onViewVisibleChanged(visible);
        }

    }

    @Override
    public void setBaseListener(IQADFeedFocusBaseListener listener) {
        mBaseListener = listener;
    }

    @Override
    public void setFocusToFeedListener(IQADFocusToFeedListener listener) {
        mFocusToFeedListener = listener;
    }

    @Override
    public void setGestureListener(IQADFeedFocusGestureListener listener) {
        mGestureListener = listener;
    }

    public void setHasShowAnim(boolean hasShowAnim) {
        mHasShowAnim = hasShowAnim;
    }

    public void setHasShowGesture(boolean hasShowGesture) {
        mHasShowGesture = hasShowGesture;
    }

    @Override
    public void setImmersiveListener(IQADFeedFocusImmersiveListener listener) {
        mImmersiveListener = listener;
    }

    @Override
    public void setMuteViewVisible(boolean visible) {
        mUIController.setMuteViewVisible(visible);
    }

    @Override
    public void setOneShotListener(IQADFeedFocusOneShotListener oneShotListener) {
        mOneShotListener = oneShotListener;
    }

    public void setPlayError(boolean playError) {
        mPlayError = playError;
    }

    public void setPlayedTime(long playedTime) {
        mPlayedTime = playedTime;
    }

    @Override
    public void setQAdFocusBindDataInterceptor(QAdFocusBindDataInterceptor interceptor) {
        mUIController.setQAdFocusBindDataInterceptor(interceptor);
    }

    /**
     * Without extra data the older view set is used; otherwise "extra_is_nine_version_ui" decides,
     * defaulting to false.
     */
    public Boolean shouldCreateNewUI() {
        if (mQAdCardExtraData == null) {
            return false;
        }
        return (Boolean)mQAdCardExtraData.getExtra("extra_is_nine_version_ui", new Boolean(false));
    }

    @Override
    public void updateClickInfo(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        mClickInfo = clickExtraInfo;
    }

    @Override
    public void updateMuteStatus(boolean isMute) {
        mUIController.setMute(isMute);
    }

    @Override
    public void updateQADExtraData(QAdCardExtraData adCardExtraData) {
        super.updateQADExtraData(adCardExtraData);
        updatePageParams();
    }

    /**
     * If the data isn't focus data or fails to parse, initialization is skipped and the previous
     * view stays; on success initData runs before initInteractAnimController, which depends on the
     * fresh poster and may reset mOneShotPlusType.
     */
    @Override
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        super.updateQADFeedInfo(adFeedInfo);
        if (adFeedInfo.data != null && checkFocusDataType(adFeedInfo)) {
            mPoster = PBParseUtils.parseAnyData(AdFocusPoster.class, adFeedInfo.data);
            if (mPoster == null) {
                QAdLog.w(TAG, "QADFocusController, parse data error.");
                return;
            }
            initData();

            initInteractAnimController();
            mGestureEventHandler.preLoadVideoUrl(mPoster);
        } else {
            QAdLog.w(TAG, "QADFocusController, not focus data.");
        }
    }

    /**
     * View types 6 and 9 only send events 105 and 104, while unlisted types still reach
     * handleCloseBtn.
     */
    @Override
    public void onFocusViewClick(@FocusView int viewType, Object event) {
        if (viewType == 1) {
            onTitleClick();
        } else if (viewType == 2) {
            onSubTitleClick();
        } else if (viewType == 3) {
            doPlayViewClick(event);
        } else if (viewType == 4) {
            onNegativeFeedbackClick();
        } else if (viewType == 5) {
            onImmersiveDetailClick();
        } else if (viewType == 7) {
            onBackClick();
        } else if (viewType == 8) {
            onPlayerActionButtonClick();
        } else if (viewType == 6) {
            doReport(105);
        } else if (viewType == 9) {
            doReport(104);
        }
        handleCloseBtn(viewType);
    }

    // 根据播放事件检查是否展示动画，否则更新联动按钮
    public void checkAniAndUpdateAction(int eventId) {
        // Only events 1, 8 and 6 are considered; when an animation path is active, the linkage
        // button update is skipped for that event.
        if (eventId == 1 || eventId == 8 || eventId == 6) {
            if (mOneShotPlusType == 1 || mAnimationController != null) {
                checkShowAnim(eventId);
            } else {
                updateActionButton();
            }
        }
    }

    /**
     * 检查播放完成后是否满足直接跳转
     */
    public void checkPlayerCompletionOpenUrl(boolean isSmallScreen) {
        // Only the portrait immersive open type qualifies, only outside small screen, and only
        // when the action for key 7 opens an H5 or JD H5 page.
        if (UVFocusDataHelper.isImmersivePortraitOpenType(mPoster)) {
            if (isSmallScreen) {
                QAdLog.i(TAG, "checkPlayerCompletionOpenUrl: isSmallScreen = true");
                return;
            }
            AdAction adAction = UVFocusActionHelper.getAdAction(this.getActionType(7), mAdFeedInfo);
            if (adAction == null) {
                return;
            }
            QAdLog.i(TAG, "checkPlayerCompletionOpenUrl: adAction.action_type = " + adAction.action_type);
            // 仅H5类型的动作才直接跳转
            if (adAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_H5 || adAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_JDH5) {
                QAdLog.i(TAG, "checkPlayerCompletionOpenUrl");
                doAdAction(7);
            }
        }
    }

    /**
     * Gesture times are in seconds: with start 3 and end 8 the gesture appears for positions in
     * [3000, 8000) and is hidden once the position passes 8000, even if it was shown after an
     * animation.
     */
    public void checkShowGesture(int currentPosition) {
        if (FocusAdDataHelper.hasGesture(mPoster) && !mPlayError) {
            int endTimeMS = QAdPBParseUtils.toInt(mPoster.gestureItem.gestureInfo.endTime) * 1000;
            if (mHasShowGesture) {
                if (currentPosition > endTimeMS) {
                    hideGesture();
                }
            } else {
                // The time window applies only without one-shot plus and when no animation is
                // running the gesture, so the two are never both active.
                if (mOneShotPlusType == 0 && mNeedCheckGesture) {  //与动画只使用一方
                    int startTimeMS = QAdPBParseUtils.toInt(mPoster.gestureItem.gestureInfo.startTime) * 1000;
                    if (currentPosition >= startTimeMS && currentPosition < endTimeMS) {
                        showGesture();
                    }
                }
            }
        }
    }


    /**
     * Mutable holder that the base listener fills in during exposure checks; only mValidCondition
     * is read here.
     */
    public static class ExposureConditionResult {
        public boolean mOriginCondition = false;
        public boolean mValidCondition = false;
    }
}
