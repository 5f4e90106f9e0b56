/*
 * Runs one focus ad slot in a feed. It builds the slot's view from a theme property, binds the
 * parsed poster data when the node updates, and reacts to view clicks, notify events and player
 * events. View clicks are routed through a SparseArray of ClickExecutor keyed by view id. Notify
 * events and player events go through two EventExecutor maps keyed by event id, each filled the
 * first time it is needed. A player event that handledPlayerEvent does not consume is forwarded to
 * UVPlayerEventListenerMgr for the current AdFeedInfo. Flags such as mPlayError, mHasShowAnim and
 * mHasShowGesture are reset by start events and read on progress events to decide when the
 * interactive animation or the gesture overlay may appear.
 */
package com.tencent.qadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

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
import com.tencent.qqlive.qaduikit.focus.header.QAdFocusHeaderBaseView;
import com.tencent.qqlive.qaduikit.focus.header.QAdFocusHeaderSlipView;
import com.tencent.qqlive.qaduikit.focus.interaction.OnFocusShakeListener;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusCloseAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusLiveAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusLiveCloseAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusShakeAdView;
import com.tencent.qqlive.qaduikit.focus.v2.NVFocusShakeCloseAdView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The node is its own click listener, mask-button text listener, gesture-finish listener and shake
 * listener, so callbacks from the view, the UI controller and the gesture handler all land in this
 * class.
 */
public class QADFocusNode extends QADNodeBase implements UVFocusAdView.OnUVFocusAdViewClickListener,
        UVFocusNodeUIController.MaskActBtnTextListener,
        QAdFocusGestureEventHandler.QAdFocusGestureEventHandlerListener,
        OnFocusShakeListener,
        IQADFocusNodeExt {

    private static final String TAG = "QADFocusNode";

    /**
     * onUpdateNodeData reads these extras with getExtra and casts them directly, so callers must
     * store a Boolean, Integer, QAdVrReportParams or Class as each key expects. A missing extra
     * comes back as null and is turned into false or 0 there.
     */
    public static final String EXTRA_PLAY_FINISHED = "extra_play_finished"; //是否播放结束
    public static final String EXTRA_IS_LINKAGE_AD = "extra_is_linkage_ad"; //是否联排广告
    public static final String EXTRA_IS_PARTIAL_PLAY = "extra_is_partial_play"; //是否播放剪切视频
    /**
     * Read from the node data itself in shouldCreateNineVersionFocusUI, not through getExtra. Only
     * a Boolean true selects the NV view family.
     */
    public static final String EXTRA_IS_NINE_VERSION_UI = "extra_is_nine_version_ui";
    public static final String EXTRA_ONESHOT_PLUS_TYPE = "extra_oneshot_plus_type"; //一次优化类型 0代表不是、1代表是全屏一次优化，一次优化时不需要判断手势
    public static final String EXTRA_ANIMATION_START_POSITION = "extra_animation_start_position"; //动效启动时间点
    /**
     * Read through getProperty in shouldCreateHeaderView, where only a Boolean true creates the
     * header slip view.
     */
    public static final String EXTRA_CONFIG_CREATE_HEADER_VIEW = "extra_create_header_view";
    /**
     * Bundle key that carries the header item position from onHeaderClick to the header click
     * executor.
     */
    private static final String EXTRA_CONFIG_KEY_HEADER_POSITION = "extra_focus_header_position";
    public static final String EXTRA_CAROUSEL_VIEW = "extra_carousel_view";
    public static final String EXTRA_VR_PARAMS = "extra_vr_params";

    /**
     * Bundle key under which onClick and onHeaderClick pass the VR config key looked up from the
     * clicked view's id. Executors read it back with -1 as the default.
     */
    private static final String VR_CONFIG_KEY_EXTRA = "vr_config_key_extra";

    /**
     * Playback offset in milliseconds after which updateActionButton fires event 8. A progress
     * event at 1999 does nothing; one at 2000 fires.
     */
    private static final int SHOW_ACTION_BUTTON_DELAY = 2 * 1000;

    private static final float SZIE_RATE = 0.5f;
    private AdFeedInfo mAdFeedInfo;
    private AdFocusPoster mPoster;

    /**
     * Written by onUpdateDownloadState and copied into every UVFocusActionParams. It is reset to 0
     * whenever new feed data is bound. Being volatile makes a write from another thread visible to
     * the next action.
     */
    private volatile int mApkDownloadState;
    private UVFocusVRReportController mVRReportController = new UVFocusVRReportController();
    private UVFocusNodeUIController mUIController = new UVFocusNodeUIController();
    /**
     * Filled once, from the constructor. Several view ids can share one executor.
     */
    private SparseArray<ClickExecutor> mClickExecutors = new SparseArray<>();
    /**
     * The last ClickExtraInfo delivered by notify event 102. It is passed into every action's
     * params and stays null until that event arrives.
     */
    private QAdStandardClickReportInfo.ClickExtraInfo mClickInfo;
    /**
     * Keeps the animation to one start per playback. It is cleared by start events 1 and 8, on
     * completion, and whenever canShowAnim rejects an event.
     */
    private boolean mHasShowAnim = false;
    private int mOneShotPlusType; //一次优化类型 0代表不是、1代表是全屏一次优化，一次优化时不需要判断手势
    private int mOneShotPlusAnimationStartPosition; //一次优化动效开启的时间点；
    /**
     * Lets checkShowGesture show the gesture overlay. It is true when there is no animation
     * controller, and also when a controller exists but showAnimation could not run.
     */
    private boolean mNeedCheckGesture;
    /**
     * Non-null only when the bound poster has animation data. Its presence also sends
     * checkAnimAndUpdateAction down the animation path instead of the button-update path.
     */
    private IQAdFocusAnimController mAnimationController;
    private QAdFocusGestureEventHandler mGestureEventHandler = new QAdFocusGestureEventHandler();
    private boolean mHasShowGesture = false;
    private Class mParentCls;
    private QAdVrReportParams mVrParams;
    /**
     * Both maps start empty and are filled on first use, by the isEmpty checks in onNotifyEvent
     * and handledPlayerEvent.
     */
    private Map<Integer, EventExecutor> mNotifyEventExecuteMap = new HashMap<>();
    private Map<Integer, EventExecutor> mHandledPlayEventExecuteMap = new HashMap<>();
    /**
     * Set by player event 5 and cleared by start events 1 and 8. While it is set, gestures are
     * neither shown nor checked.
     */
    private boolean mPlayError;
    private boolean mIsLinkageAd; //是否为联排广告
    private boolean mIsPartialPlay; //是否播放剪切视频
    /**
     * The timeOffset of the latest progress event 6. It is reset to 0 on completion and copied
     * into action params.
     */
    private long mPlayedTime; //播放进度
    /**
     * Posted with a delay by handleProgressUpdate. cancelImmediateScroll removes it on destroy, on
     * notify event 100 and on every visibility change.
     */
    private Runnable mImmediateScrollRunnable = new Runnable() {
        @Override
        public void run() {
            fireEvent(11);
        }
    };
    /**
     * Taken from a cache keyed by feed info and registered with UVPlayerEventListenerMgr, but only
     * for video-type posters.
     */
    private QAdFocusUVPlayerEventHandler mPlayerEventHandler;

    //UI 事件回调和交互响应的回调；
    private BaseFocusAdActionEventListener.FocusAdUIListener mEventListener =
            new BaseFocusAdActionEventListener.FocusAdUIListener() {

        // Fires event 2 and, for video posters, event 7, then lets the UI controller react.
        // onDialogPresent below follows the same order with events 1 and 6.
        @Override
        public void onDialogDisappear() {
            fireEvent(2);
            if (UVFocusDataHelper.isVideoUIType(mPoster)) {
                //自动触发恢复播放视频
                fireEvent(7);
            }
            onOpenDirectDialogDismiss();
        }

        @Override
        public void onDialogPresent() {
            fireEvent(1);
            if (UVFocusDataHelper.isVideoUIType(mPoster)) {
                //自动触发暂停播放视频
                fireEvent(6);
            }
            onOpenDirectDialogShow();
        }

        @Override
        public void onLandingPageWillPresent() {

        }

        @Override
        public void onLandingPageClose() {

        }

        @Override
        public void onJumpLandingPageSuccess() {

        }
    };
    /**
     * Handed to QAdExposure.checkValidExposure so that valid exposure waits on this node. Video
     * ads count as video ads here only when they also auto-play.
     */
    private IQAdExposureCondition mExposureCondition = new IQAdExposureCondition() {
        @Override
        public ExtraParams getExtraParams() {
            ExtraParams params = new ExtraParams();
            //自动播放的视频广告才需要等视频播放
            params.mIsVideoAd = UVFocusDataHelper.isVideoUIType(mPoster)
                    && UVFocusDataHelper.isAutoPlay(mPoster);
            return params;
        }

        @Override
        public boolean onValidCondition() {
            // The result starts with mValidCondition false. It therefore stays invalid unless a
            // handler of event 9 sets the flag on the object passed along.
            ExposureConditionResult result = new ExposureConditionResult();
            fireEvent(9, result);
            return result.mValidCondition;
        }

        @Override
        public boolean onOriginCondition() {
            // The origin condition is accepted unconditionally.
            return true;
        }
    };
    private QAdFocusHeaderBaseView mHeaderView;

    /**
     * Click executors are registered before any view exists, so onClick works as soon as onCreate
     * returns a view.
     */
    public QADFocusNode(long durationMills, IQADNodeRequest nodeRequest) {
        super(durationMills, nodeRequest);
        initClickExecutors();
        mUIController.setFocusShakeListener(this);
    }

    /**
     * Nothing is prepared; the data is reported ready every time.
     */
    @Override
    public boolean onPrepareData(IQADNodeData nodeData) {
        return true;
    }

    @Override
    public View onCreate(Context context, int viewType, IQADNodeData nodeData) {
        // Without AdFeedInfo data no view is created and null is returned.
        if (nodeData == null || !(nodeData.getData() instanceof AdFeedInfo)) {
            return null;
        }
        // The theme defaults to 0, and the nine-version flag picks which factory reads it. For
        // example, theme 10 yields UVFocusShakeAdView, or NVFocusShakeAdView when the flag is
        // true.
        int theme = (int) getProperty("theme", 0);
        UVFocusAdView focusAdView;
        if (shouldCreateNineVersionFocusUI(nodeData)) {
            focusAdView = createNineVersionView(context, theme);
        } else {
            focusAdView = createFocusAdView(context, theme);
        }
        // The header view is rebuilt or dropped on every create. It reaches the UI controller only
        // later, in onUpdateNodeData.
        createHeaderSlipView(context);
        focusAdView.setUVOnClickListener(this);
        // A missing property gives null, which is passed on to the report controller as is.
        Map pageParams = (Map) getProperty("pageParams", null);
        if (this.mVRReportController != null) {
            this.mVRReportController.setPageParams(pageParams);
        }
        return focusAdView;
    }

    private void createHeaderSlipView(Context context) {
        if (shouldCreateHeaderView()) {
            mHeaderView = new QAdFocusHeaderSlipView(context);
            // Header item clicks come back through onHeaderClick with the item position.
            mHeaderView.setItemClickListener(this);
        } else {
            if (mHeaderView != null) {
                // The previous header's listener is detached before the reference is dropped.
                mHeaderView.setOnClickListener(null);
            }
            mHeaderView = null;
        }
    }

    private boolean shouldCreateHeaderView() {
        // Any non-Boolean value counts as false.
        Object prop = getProperty(EXTRA_CONFIG_CREATE_HEADER_VIEW, Boolean.FALSE);
        if (prop instanceof Boolean) {
            return  (boolean) prop;
        }
        return false;
    }

    @NonNull
    private UVFocusAdView createFocusAdView(Context context, int theme) {
        // The order of checks matters. Themes 2 and 3 are tested first. Any other theme for which
        // isFocusCloseStyle is true gets the close view before the checks for 8 to 11 are reached.
        // Unmatched themes fall back to the plain UVFocusAdView.
        if (theme == 2) {
            return new UVFocusWithTitleAdView(context);
        } else if (theme == 3) {
            return new UVFloatFocusAdView(context);
        } else if (FocusAdDataHelper.isFocusCloseStyle(theme)) {
            return new UVFocusCloseAdView(context);
        } else if (theme == 8) {
            return new UVFocusLiveAdView(context);
        } else if (theme == 9) {
            return new UVFocusLiveAdCloseView(context);
        } else if (theme == 10) {
            return new UVFocusShakeAdView(context);
        } else if (theme == 11) {
            return new UVFocusShakeCloseAdView(context);
        } else {
            return new UVFocusAdView(context);
        }
    }

    @Override
    public void onUpdateNodeData(IQADNodeData nodeData) {
        QAdLog.d(TAG, "onUpdateNodeData:" + QADUtils.toString(nodeData));
        Object obj = nodeData.getData();
        // Each guard below returns without touching state. The guards reject non-AdFeedInfo data,
        // feeds whose type is not focus poster, posters that cannot be parsed, and root views that
        // are not UVFocusAdView.
        if (!(obj instanceof AdFeedInfo)) {
            QAdLog.w(TAG, "onUpdateNodeData, not valid data.");
            return;
        }
        AdFeedInfo feedInfo = (AdFeedInfo) obj;
        Any anyData = feedInfo.data;
        if (anyData == null ||
                AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER != feedInfo.data_type) {
            QAdLog.w(TAG, "onUpdateNodeData, not focus data.");
            return;
        }

        AdFocusPoster poster;
        poster = PBParseUtils.parseAnyData(AdFocusPoster.class, anyData);
        if (poster == null) {
            QAdLog.w(TAG, "onUpdateNodeData, parse data error.");
            return;
        }
        View rootView = getRootView();
        if (!(rootView instanceof UVFocusAdView)) {
            QAdLog.w(TAG, "onUpdateNodeData, not valid view.");
            return;
        }
        // The comparison is by reference. When the same object is bound again, only the
        // valid-exposure check is re-armed and no rebind happens.
        if (mAdFeedInfo == feedInfo) {
            QAdLog.w(TAG, "onUpdateNodeData, same data.");
            QAdExposure.checkValidExposure(getRootView(), true, mExposureCondition);
            return;
        }
        // The handler of the previous feed is unregistered before the fields switch, so player
        // events for the old feed stop reaching it.
        UVPlayerEventListenerMgr.get().unregister(mAdFeedInfo, mPlayerEventHandler);
        mPlayerEventHandler = null;
        this.mAdFeedInfo = feedInfo;
        this.mPoster = poster;
        this.mApkDownloadState = 0;
        QAdLog.i(TAG, "onUpdateNodeData, real update data.");
        // Only video-type posters get a player event handler for the new feed.
        if (UVFocusDataHelper.isVideoUIType(mPoster)) {
            mPlayerEventHandler = QAdFocusUVPlayerEventHandlerCache.getPlayerEventHandler(mAdFeedInfo);
            UVPlayerEventListenerMgr.get().register(mAdFeedInfo, mPlayerEventHandler);
        }
        // Each extra is cast directly. The QAdPBParseUtils helpers and the explicit null check
        // turn missing values into false or 0.
        Boolean playFinished = (Boolean) getExtra(EXTRA_PLAY_FINISHED);
        Boolean isLinkageAd = (Boolean) getExtra(EXTRA_IS_LINKAGE_AD);
        Boolean isPartialPlay = (Boolean) getExtra(EXTRA_IS_PARTIAL_PLAY);

        Integer oneShotType = (Integer) getExtra(EXTRA_ONESHOT_PLUS_TYPE);
        Integer animStartPosition = (Integer) getExtra(EXTRA_ANIMATION_START_POSITION);
        mVrParams = (QAdVrReportParams) getExtra(EXTRA_VR_PARAMS);
        mParentCls = (Class) getExtra(EXTRA_CAROUSEL_VIEW);
        mIsPartialPlay = QAdPBParseUtils.toBoolean(isPartialPlay);

        mOneShotPlusType = QAdPBParseUtils.toInt(oneShotType);
        mOneShotPlusAnimationStartPosition = QAdPBParseUtils.toInt(animStartPosition);
        mIsLinkageAd = isLinkageAd == null ? false : isLinkageAd;

        UVFocusAdView focusAdView = (UVFocusAdView) rootView;
        // The listener, root view and header view are set before bindData, which binds against
        // them.
        mUIController.setMaskActBtnTextListener(this);
        mUIController.setRootView(focusAdView);

        mUIController.setHeaderView(mHeaderView);
        mUIController.bindData(getContext(), mPoster, mAdFeedInfo,
                mIsLinkageAd, QAdPBParseUtils.toBoolean(playFinished), mIsPartialPlay);
        mVRReportController.bindData(focusAdView, mHeaderView, mAdFeedInfo, mVrParams);
        AdOrderItem orderItem = UVFocusDataHelper.getFocusAdOrderItem(mAdFeedInfo);
        // Before QAdExposure.bind, the valid-exposure check is called with false and no condition.
        // After bind it is called again with true and mExposureCondition.
        QAdExposure.checkValidExposure(getRootView(), false, null);
        QAdExposure.bind(focusAdView, orderItem, mParentCls, true, 2, mVRReportController);

        QAdExposure.checkValidExposure(getRootView(), true, mExposureCondition);

        // A synthetic event 7 goes through onPlayerEvent like a real player event. No executor or
        // check handles 7, so it is forwarded to listeners of the new feed.
        UVFocusPlayerEvent event = new UVFocusPlayerEvent();
        event.eventId = 7;
        event.extraData = mAdFeedInfo;
        onPlayerEvent(event);
        //easter egg cover preLoad
        FocusAdDataHelper.preLoadEasterEggCover(mPoster.gestureItem, null);

        // This must run after mPoster is set. It can overwrite mOneShotPlusType, read from the
        // extras above, with 0 when the poster has animation data.
        initInteractAnimController();

        //手势处理
        mGestureEventHandler.preLoadVideoUrl(this.mPoster);
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    private void onAttachToWindow() {

    }

    /**
     * On detach, the valid-exposure check is called with false and no condition.
     */
    private void onDetachFromWindow() {
        QAdExposure.checkValidExposure(getRootView(), false, null);
    }

    @Override
    public void onDestroy() {
        // The pending runnable is removed first so it cannot fire after destroy. The player
        // handler is then unregistered while mAdFeedInfo still names its feed.
        cancelImmediateScroll();
        UVPlayerEventListenerMgr.get().unregister(mAdFeedInfo, mPlayerEventHandler);
        mUIController.setMaskActBtnTextListener(null);
        mUIController.setRootView(null);
        mHeaderView = null;
        mUIController.setHeaderView(null);
        super.onDestroy();
    }

    @Override
    public void onBindReport(View actionView, Map<String, ?> extraParams) {
        // Without a report controller no click report is registered.
        if (this.mVRReportController == null) {
            return;
        }
        mVRReportController.registerClickVrReport(actionView, extraParams);
    }

    private void initClickExecutors() {
        // For SPA video posters, the replay button runs the action configured for its VR key. For
        // other posters it fires event 5. Either way the button is then hidden.
        registerClickExecutor(new int[]{R.id.focus_ad_replay_btn}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                if (UVFocusDataHelper.isPBSpaVideoUIType(mPoster)) {
                    QAdLog.i(TAG, "focus_ad_replay_btn click for spa");
                    if (params != null) {
                        int vrConfigKey = params.getInt(VR_CONFIG_KEY_EXTRA, -1);
                        doAdAction(vrConfigKey);
                    }
                } else {
                    QAdLog.i(TAG, "focus_ad_replay_btn click for no spa");
                    fireEvent(5);
                }
                host.setVisibility(View.GONE);
            }
        });
        registerClickExecutor(new int[]{R.id.mask_replay_layout}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                // After a partial play, the mask replay runs action 11 and simulates its click
                // report instead of firing event 5.
                if (mIsPartialPlay) {
                    if (params != null) {
                        doAdAction(11);
                        mVRReportController.simulateViewClickReport(11);
                    }
                } else {
                    fireEvent(5);
                }
            }
        });
        // The end-mask tag and the normal tag share one executor.
        registerClickExecutor(new int[]{R.id.focus_ad_end_mask_tag,R.id.focus_ad_tag}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                fireEvent(10);
            }
        });

        registerClickExecutor(new int[]{R.id.countdown_layout}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                fireEvent(17);
            }
        });

        registerClickExecutor(new int[]{R.id.replay_icon}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                fireEvent(18);
            }
        });

        registerClickExecutor(new int[]{R.id.auto_dismiss_view}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                fireEvent(19);
            }
        });

        // Both close-button ids fire the same event.
        registerClickExecutor(new int[]{R.id.focus_close_end_mask_close_ad, R.id.focus_close_style_close_ad}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                //点击关闭按钮
                fireEvent(21);
            }
        });

        // The header item needs the Bundle for both values; the position defaults to 0 when
        // absent.
        registerClickExecutor(new int[]{R.id.ad_focus_header_item}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                if (params != null) {
                    int vrConfigKey = params.getInt(VR_CONFIG_KEY_EXTRA, -1);
                    int position = params.getInt(EXTRA_CONFIG_KEY_HEADER_POSITION, 0);
                    doFocusAdHeaderAction(vrConfigKey, position);
                }
            }
        });

        registerDoActionExecutor();

    }

    private void doFocusAdHeaderAction (int vrConfigKey, int position) {
        // The action runs only when the header list has more entries than the position. With 3
        // items, position 2 runs and position 3 is ignored.
        if (mPoster != null && mPoster.header_content != null
                && mPoster.header_content.focus_header_list != null
                && mPoster.header_content.focus_header_list.size() > position) {
            UVFocusActionParams params = createActionParams(vrConfigKey);
            params.isFocusHeader = true;
            params.focusHeaderPosition = position;
            UVFocusActionHelper.doAdAction(params);
        }
    }

    private void registerDoActionExecutor() {
        // All of these ids share one executor, which runs the action for the VR key of the clicked
        // view.
        registerClickExecutor(new int[] {R.id.focus_ad_image,
                R.id.mask_root, R.id.mask_icon, R.id.mask_name, R.id.mask_action_btn
                , R.id.float_action_button}, new ClickExecutor() {
            @Override
            public void execute(View host, Bundle params) {
                if (params != null) {
                    int vrConfigKey = params.getInt(VR_CONFIG_KEY_EXTRA, -1);
                    doAdAction(vrConfigKey);
                }
            }
        });
    }

    /**
     * Returns -1 when VRConfigFactory has no item for the key.
     */
    private int getActionType(int vrConfigKey) {
        VRConfigItem item = VRConfigFactory.getVRConfig(vrConfigKey);
        return item != null ? item.mReportActionType : -1;
    }

    /**
     * Builds a snapshot of the node's current state for one action. Primitive fields such as
     * mPlayedTime and mApkDownloadState are copied at call time. The click report params come from
     * the VR config item of the same key.
     */
    private UVFocusActionParams createActionParams(int vrConfigKey) {
        UVFocusActionParams params = new UVFocusActionParams();
        params.mActionType = getActionType(vrConfigKey);
        params.mPoster = mPoster;
        params.mAdFeedInfo = mAdFeedInfo;
        params.mApkDownloadState = mApkDownloadState;
        params.mClickInfo = mClickInfo;
        params.mPlayedTime = mPlayedTime;
        params.mEventListener = mEventListener;
        params.mContext = getContext();
        params.videoReportInfo = new VideoReportInfo();
        VRConfigItem vrConfigItem = VRConfigFactory.getVRConfig(vrConfigKey);
        params.videoReportInfo.setClickReportParams(mVRReportController.getViewReportParams(vrConfigItem));
        params.mVrParams = mVrParams;
        return params;
    }

    /**
     * Returns null while there is no root view.
     */
    private View getViewById(int id) {
        if (getRootView() != null) {
            return getRootView().findViewById(id);
        }
        return null;
    }

    private void cancelImmediateScroll() {
        HandlerUtils.removeCallbacks(mImmediateScrollRunnable);
    }


    /**
     * Each id is mapped to the executor. Appending an id that already exists replaces its earlier
     * executor.
     */
    private void registerClickExecutor(int[] ids, ClickExecutor executor) {
        for (int id : ids) {
            mClickExecutors.append(id, executor);
        }
    }

    @Override
    public void onNotifyEvent(int eventId, Object... objects) {
        // The map is filled on the first notify event. Ids without an executor are ignored, and
        // the executor's return value is not used here.
        if (mNotifyEventExecuteMap.isEmpty()) {
            initNotifyEventMap();
        }
        EventExecutor executor = mNotifyEventExecuteMap.get(eventId);
        if (executor != null) {
            executor.execute(objects);
        }
    }

    private void initNotifyEventMap() {
        mNotifyEventExecuteMap.put(13, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onAttachToWindow();
                return false;
            }
        });
        mNotifyEventExecuteMap.put(12, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onDetachFromWindow();
                return false;
            }
        });
        mNotifyEventExecuteMap.put(17, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onSelect(objects);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(101, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onTitleClick();
                return false;
            }
        });
        mNotifyEventExecuteMap.put(104, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onSubTitleClick();
                return false;
            }
        });
        mNotifyEventExecuteMap.put(100, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                cancelImmediateScroll();
                return false;
            }
        });
        mNotifyEventExecuteMap.put(102, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                updateClickInfo(objects);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(103, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onViewVisibleChanged(objects);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(105, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                // The arguments are cast without checks, so event 105 must carry the feedback
                // dialog first and the view second.
                mVRReportController.initFeedBackVrReport((IQADFeedBackDialog) objects[0], (View) objects[1]);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(111, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                mVRReportController.simulateViewClickReport(19);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(106, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                cancelAnim();
                return false;
            }
        });
        mNotifyEventExecuteMap.put(107, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                mVRReportController.brokenVideoExposureVrReport();
                return false;
            }
        });
        mNotifyEventExecuteMap.put(108, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                // Events 108 and 109 expect an Integer as their first argument.
                mVRReportController.brokenVideoNoneExposureVrReport((Integer) objects[0]);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(109, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                mVRReportController.brokenVideoFloatAreaClickVrReport((Integer) objects[0]);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(110, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                mVRReportController.brokenVideoFloatCloseBtnClickVrReport();
                return false;
            }
        });
        mNotifyEventExecuteMap.put(112, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onAnimViewVisible(true);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(113, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onAnimViewVisible(false);
                return false;
            }
        });
        mNotifyEventExecuteMap.put(114, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                // isAutoExpand is updated only when a Boolean is passed. The header origin report
                // runs either way.
                if (objects != null && objects.length > 0 && objects[0] instanceof Boolean) {
                    boolean isAutoExpand = (Boolean) objects[0];
                    mVRReportController.setHeaderIsAutoExpand(isAutoExpand);
                }
                if (mVRReportController != null) {
                    mVRReportController.doHeaderOriginReport();
                }
                return false;
            }
        });
        mNotifyEventExecuteMap.put(115, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                mVRReportController.doHeaderValidReport();
                return false;
            }
        });
    }

    /**
     * Only a Boolean first argument is acted on. true triggers the origin exposure check against
     * the carousel class, and the UI controller hears both true and false.
     */
    private void onSelect(Object... objects) {
        if (objects != null && objects.length != 0 && objects[0] instanceof Boolean) {
            boolean selected = (Boolean) objects[0];
            if (selected) {
                QAdExposure.checkOriginExposure(getRootView(), mParentCls);
            }
            if (mUIController != null) {
                mUIController.onViewVisibleChanged(selected);
            }
        }
    }

    /**
     * Anything other than a ClickExtraInfo leaves the previous value in place.
     */
    private void updateClickInfo(Object... objects) {
        if (objects == null || objects.length == 0 || !(objects[0] instanceof QAdStandardClickReportInfo.ClickExtraInfo)) {
            return;
        }
        mClickInfo = (QAdStandardClickReportInfo.ClickExtraInfo) objects[0];
    }

    /**
     * Any Boolean, whether visible or hidden, cancels the pending scroll runnable.
     */
    private void onViewVisibleChanged(Object... objects) {
        if (objects != null && objects.length != 0 && objects[0] instanceof Boolean) {
            boolean visible = (Boolean) objects[0];
            QAdLog.i(TAG, "onViewVisibleChanged, visible=" + visible);
            cancelImmediateScroll();
        }

    }

    /**
     * Event 5 marks the play error. It cancels any animation, hides the gesture and lets the UI
     * controller show its error state.
     */
    private void checkPlayError(UVFocusPlayerEvent event) {
        if (event.eventId == 5) {
            mPlayError = true;
            cancelAnim();
            hideGesture();
            mUIController.handlePlayError();
        }
    }

    /**
     * A new start, event 1 or 8, clears the error and both shown flags, so a replay can show the
     * animation and gesture again.
     */
    private void checkPlayStart(UVFocusPlayerEvent event) {
        if (event.eventId == 1 || event.eventId == 8) {
            //已经有视频播放,就重置我的错误状态和是否展示过手势的状态
            mPlayError = false;
            setHasShowGesture(false);
            setHasShowAnim(false);
        }
    }

    private void checkAnimAndUpdateAction(@NonNull UVFocusPlayerEvent event) {
        final int eventId = event.eventId;
        if (eventId == 1
                || eventId == 8
                || eventId == 6) {
            // The animation path is taken for one-shot type 1 or when an animation controller
            // exists. Otherwise the button update applies, so a progress event at 2500 fires event
            // 8.
            if (mOneShotPlusType == 1 || mAnimationController != null) {
                checkShowAnim(event);
            } else {
                //更新btn状态
                updateActionButton(event);
            }
        }
    }

    private void updateActionButton(@NonNull UVFocusPlayerEvent event) {
        if (event.timeOffset >= SHOW_ACTION_BUTTON_DELAY) {
            fireEvent(8);
        }
    }

    /**
     * This runs only on completion (event 4) for immersive portrait posters, and only when
     * extraData is a HashMap holding both keys. It then requires a large screen, an action for VR
     * key 7, and that action being an H5 or JD H5 open.
     */
    private void checkPlayerCompletionOpenUrl(@NonNull UVFocusPlayerEvent event) {
        if (UVFocusDataHelper.isImmersivePortraitOpenType(mPoster)
                && event.eventId == 4) {
            Object object = event.extraData;
            if (object instanceof HashMap) {
                HashMap map = (HashMap) object;
                if (map.get("key_extra") != null && map.get("key_is_small_screen") != null) {
                    boolean isSmallScreen = (boolean) map.get("key_is_small_screen");
                    if (isSmallScreen) {
                        QAdLog.i(TAG, "checkPlayerCompletionOpenUrl: isSmallScreen = true");
                        return;
                    }
                    AdAction adAction = UVFocusActionHelper.getAdAction(getActionType(7), mAdFeedInfo);
                    if (adAction == null) {
                        return;
                    }
                    QAdLog.i(TAG, "checkPlayerCompletionOpenUrl: adAction.action_type = " + adAction.action_type);
                    if (adAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_H5
                        || adAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_JDH5) {
                        QAdLog.i(TAG, "checkPlayerCompletionOpenUrl");
                        doAdAction(7);
                    }
                }
            }
        }
    }

    private void setHasShowAnim(boolean show) {
        mHasShowAnim = show;
    }

    private void checkShowAnim(@NonNull UVFocusPlayerEvent event) {
        int startPosition = getAnimationStartPosition();
        QAdLog.i(TAG, "checkShowAnim() event: " + event.eventId + ", " + event.timeOffset + ", mHasShowAnim: " + mHasShowAnim + "," +
                "mOneShotPlusType: "+ mOneShotPlusType+",mIsInteractAnim: "+ (mAnimationController != null) + ", animStartPosition: " + startPosition);
        // Nothing happens once the animation has been shown or when the start position is
        // negative.
        if (!mHasShowAnim && startPosition >= 0) {
            if (canShowAnim(event, startPosition)) {
                QAdLog.i(TAG, "checkShowAnim() startShow");
                setHasShowAnim(true);
                showAnim();
            } else {
                setHasShowAnim(false);
            }
        }
    }

    /**
     * The controller's start position takes precedence over the one-shot extra.
     */
    private int getAnimationStartPosition() {
        if (mAnimationController != null) {
            return mAnimationController.getAnimationStartPosition();
        }
        return mOneShotPlusAnimationStartPosition;
    }


    /**
     * With startPosition 0, only start events 1 and 8 qualify. With 3000, only a progress event 6
     * at a timeOffset of 3000 or more qualifies, for example 3200; start events never do.
     */
    private boolean canShowAnim(UVFocusPlayerEvent event, int startPosition) {
        boolean canShowAnim = false;
        boolean startShow = startPosition == 0 && (event.eventId == 1 || event.eventId == 8);
        boolean progressShow = startPosition > 0 && event.eventId == 6 && event.timeOffset >= startPosition;
        if (startShow || progressShow) {
            canShowAnim = true;
        }
        return canShowAnim;
    }

    private void showAnim() {
        // Without a controller, event 14 is fired and the gesture flag is left unchanged.
        if (mAnimationController == null) {
            fireEvent(14);
            return;
        }
        Activity activity = FocusAdAnimationUtils.getHomeActivity(getAnchorView());
        boolean showResult = false;
        if (activity != null) {
            showResult = mAnimationController.showAnimation(activity, getAnchorView());
        }
        // If no home activity is found or showAnimation returns false, gestures are allowed to
        // appear on later progress events instead.
        mNeedCheckGesture = !showResult;
    }

    private View getAnchorView() {
        // The anchor is the parent of the root view, so a root view must exist when an animation
        // starts.
        return (View) getRootView().getParent();
    }

    private void cancelAnim() {
        if (mAnimationController != null) {
            mAnimationController.cancelAnimation();
        }
    }

    private void checkShowGesture(UVFocusPlayerEvent event) {
        // No gesture is handled when the poster has no gesture data or playback has failed.
        if (!FocusAdDataHelper.hasGesture(mPoster) || mPlayError) {
            return;
        }
        // Gesture times come in seconds and are converted to milliseconds. With start 3 and end 8,
        // progress from 3000 to 7999 shows the gesture, and an already shown gesture hides once
        // progress passes 8000.
        final int endTime = QAdPBParseUtils.toInt(mPoster.gestureItem.gestureInfo.endTime) * 1000;
        if (mHasShowGesture) {
            if (event.timeOffset > endTime) {
                hideGesture();
            }
        } else if (mOneShotPlusType == 0 && mNeedCheckGesture) {
            final int startTime = QAdPBParseUtils.toInt(mPoster.gestureItem.gestureInfo.startTime) * 1000;
            final long playedTime = event.timeOffset;
            if (playedTime >= startTime && playedTime < endTime) {
                showGesture();
            }
        }
    }

    /**
     * Clears the flag, disables the gesture handler, hides the view, and fires events 16 and 22.
     * Completion and play errors both call it.
     */
    private void hideGesture() {
        setHasShowGesture(false);
        mGestureEventHandler.setGestureViewStatus(false);
        mUIController.hideGestureView();
        fireEvent(16);
        fireEvent(22, null);
    }

    private void setHasShowGesture(boolean show) {
        mHasShowGesture = show;
    }

    private void showGesture() {
        // Gesture data and the error flag are checked again because the animation listener calls
        // this directly. When the gesture is unavailable, only event 22 is fired.
        if (FocusAdDataHelper.hasGesture(mPoster) && !mPlayError) {
            setHasShowGesture(true);
            // The shared draw gesture manager is released before the handler is bound to fresh
            // params built with VR key -1.
            QAdDrawGestureManager.getInstance().release();
            UVFocusActionParams createParams = createActionParams(-1);
            mGestureEventHandler.setListener(this);
            mGestureEventHandler.updateData(getRootView(), createParams);
            mGestureEventHandler.setGestureViewStatus(true);
            mUIController.showGestureView();
            fireEvent(15);
        } else {
            fireEvent(22, null);
        }
    }

    private void initInteractAnimController() {
        // Resets the controller and the gesture flag on every bind, so data without animation does
        // not inherit the previous poster's controller.
        mAnimationController = null;
        setHasShowGesture(false);
        if (mPoster != null && (FocusAdAnimationUtils.hasAnimation(mPoster.animationData))) {
            // Animated posters force one-shot type 0, so the interactive controller drives the
            // animation.
            mOneShotPlusType = 0;
            AdOrderItem order = mAdFeedInfo != null ? mAdFeedInfo.order_item : null;
            mAnimationController = new InteractFocusAnimController(mPoster.animationData, order );
            mAnimationController.setQAdFocusAnimListener(new QAdFocusAnimListener() {
                @Override
                public void onAnimationCancel(boolean isCancel) {
                    super.onAnimationCancel(isCancel);
                    // A cancel reported as true, and every normal end, hands over to the gesture.
                    // In every case the animation view is then reported hidden.
                    if (isCancel) {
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
        // Gestures may be checked directly only when no animation controller was created.
        mNeedCheckGesture = mAnimationController == null;
    }

    private void onAnimViewVisible(boolean visible) {
        UVFocusAdAnimUIHelper.onAdAnimUiVisibleChange(visible);
    }

    /**
     * Consumed events stop here; all others are forwarded to listeners registered for the current
     * feed.
     */
    public void onPlayerEvent(UVFocusPlayerEvent event) {
        boolean isHandled = handledPlayerEvent(event);
        if (!isHandled) {
            UVPlayerEventListenerMgr.get().notifyEvent(mAdFeedInfo, event);
        }
    }

    /**
     * A null event counts as consumed so that nothing is forwarded.
     */
    private boolean handledPlayerEvent(UVFocusPlayerEvent event) {
        if (event == null) {
            return true;
        }
        QAdLog.i(TAG, "handledPlayerEvent, eventId="+ event.eventId);
        if (mHandledPlayEventExecuteMap.isEmpty()) {
            initHandledPlayerEvent();
        }
        // An executor that returns true consumes the event and skips the generic checks. Otherwise
        // the error, start and animation checks run in that order. For example, 102 is consumed,
        // while 6 updates progress and still reaches the checks and listeners.
        EventExecutor executor = mHandledPlayEventExecuteMap.get(event.eventId);
        if (executor != null && executor.execute(event)) {
            return true;
        }
        checkPlayError(event);
        checkPlayStart(event);
        checkAnimAndUpdateAction(event);
        return false;
    }

    private void initHandledPlayerEvent() {
        // Events 102 and 101 are consumed and never forwarded. Every other executor returns false.
        mHandledPlayEventExecuteMap.put(102, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onPlayViewClick((UVFocusPlayerEvent) objects[0]);
                return true;
            }
        });
        mHandledPlayEventExecuteMap.put(101, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                fireEvent(2);
                return true;
            }
        });

        mHandledPlayEventExecuteMap.put(4, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onComplete((UVFocusPlayerEvent) objects[0]);
                //允许底层继续处理播放完成事件
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(1, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onStart((UVFocusPlayerEvent) objects[0]);
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(8, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onStart((UVFocusPlayerEvent) objects[0]);
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(108, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                // Only CharSequence extra data updates the tips text.
                UVPlayerEvent event = (UVFocusPlayerEvent) objects[0];
                if (event.extraData instanceof CharSequence) {
                    mUIController.setNotFreeNetTips((CharSequence) event.extraData);
                }
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(103, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                int actionType;
                // Landscape uses action 15 and portrait uses action 16. The same key is used for
                // both the action and its simulated click report.
                if (Utils.isLandscape(getContext())) {
                    actionType = 15;
                } else {
                    actionType = 16;
                }
                doAdAction(actionType);
                mVRReportController.simulateViewClickReport(actionType);
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(106, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                mVRReportController.immersionPosterExposure();
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(110, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                onPlayerActionButtonClick();
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(109, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                mVRReportController.simulateViewClickReport(2);
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(6, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                UVFocusPlayerEvent event = (UVFocusPlayerEvent) objects[0];
                // The played time is stored first, so both the partial-play check and any action
                // built during it see the new offset.
                mPlayedTime = event.timeOffset;
                handleProgressUpdate(event);
                checkShowGesture(event);
                if (mUIController != null) {
                    mUIController.handleProgressUpdate(mPlayedTime);
                }
                return false;
            }
        });
        mHandledPlayEventExecuteMap.put(3, new EventExecutor() {
            @Override
            public boolean execute(Object... objects) {
                if (mUIController != null) {
                    mUIController.handlePlayResume();
                }
                return false;
            }
        });
    }

    private void handleProgressUpdate(@NonNull UVFocusPlayerEvent event) {
        // The focus play duration and the mask show duration come in seconds. With a play duration
        // of 5, progress at 5000 or more sets partial play, fires event 12, refreshes the replay
        // text and posts the scroll runnable after the mask duration. A play duration of 0
        // disables this.
        long partialPlayPosition = UVFocusDataHelper.getFocusPlayDuration(mPoster) * 1000L;
        QAdLog.i(TAG, "handleProgressUpdate, FocusPlayDuration="+partialPlayPosition);
        if (partialPlayPosition > 0 && event.timeOffset >= partialPlayPosition) {
            mIsPartialPlay = true;

            fireEvent(12);
            mUIController.updateMaskRePlayBtnText();

            long maskShowDuration = UVFocusDataHelper.getFocusMaskShowDuration(mPoster) * 1000L;
            QAdLog.i(TAG, "handleProgressUpdate, FocusMaskShowDuration="+maskShowDuration);
            // A negative mask duration skips posting the runnable; 0 posts it with no delay.
            if (maskShowDuration >= 0) {
                HandlerUtils.postDelayed(mImmediateScrollRunnable, maskShowDuration);
            }
        }
    }

    private void onPlayViewClick(UVFocusPlayerEvent event) {
        Object isPlaying = UVFocusDataHelper.getPlayerViewClickEventExtraData(event.extraData, "key_is_playing");
        // A missing or non-Boolean playing flag counts as not playing.
        boolean playing = isPlaying instanceof Boolean ? (boolean) isPlaying : false;
        // While an immersive poster is playing, a tap fires events 3 and 1. Otherwise it runs
        // action 1 with a simulated click report.
        if ((UVFocusDataHelper.isImmersiveOpenType(mPoster) || UVFocusDataHelper.isImmersivePortraitOpenType(mPoster)) && playing) {
            fireEvent(3);
            fireEvent(1);
        } else {
            doAdAction(1);
            mVRReportController.simulateViewClickReport(1);
        }
    }

    private void onPlayerActionButtonClick() {
        QAdLog.i(TAG, "onPlayerActionButtonClick.");
        doAdAction(12);
        mVRReportController.simulateViewClickReport(12);
    }

    private void onStart(UVFocusPlayerEvent event) {
        mUIController.handlePlayStart(event.timeOffset, event.playProgress);
        mUIController.hideEndMaskView();
    }

    /**
     * The played time and the animation flag are reset so that a replay can trigger the animation
     * again. The open-URL check runs last.
     */
    private void onComplete(UVFocusPlayerEvent event) {
        mUIController.handPlayComplete();
        mUIController.showMaskEndView();
        hideGesture();
        mPlayedTime = 0;
        setHasShowAnim(false);
        checkPlayerCompletionOpenUrl(event);
    }

    private void onOpenDirectDialogDismiss() {
        mUIController.handOpenAppDialogDismiss();
    }

    private void onOpenDirectDialogShow() {
        mUIController.handOpenAppDialogShow();
    }

    @Override
    public void onGestureFinish(boolean isDirectClickAd) {
        // A gesture that did not end in a direct click still runs action 1.
        if (!isDirectClickAd) {
            doAdAction(1);
        }
    }

    @Override
    public void onClick(View view) {
        // Views without a registered executor are ignored. The VR config key is derived from the
        // view id for every click.
        ClickExecutor executor = mClickExecutors.get(view.getId());
        if (executor != null) {
            Bundle extra = new Bundle();
            extra.putInt(VR_CONFIG_KEY_EXTRA, VRConfigFactory.getVRConfigKeyByViewId(view.getId()));
            executor.execute(view, extra);
        }
    }

    @Override
    public void onHeaderClick(View view, int position) {
        // Like onClick, but the Bundle also carries the header item position for
        // doFocusAdHeaderAction.
        ClickExecutor executor = mClickExecutors.get(view.getId());
        if (executor != null) {
            Bundle extra = new Bundle();
            extra.putInt(VR_CONFIG_KEY_EXTRA, VRConfigFactory.getVRConfigKeyByViewId(view.getId()));
            extra.putInt(EXTRA_CONFIG_KEY_HEADER_POSITION, position);
            executor.execute(view, extra);
        }
    }

    private void onTitleClick() {
        // A synthetic event 107 passes through onPlayerEvent before action 13. No executor maps
        // 107, so it is forwarded to the feed's listeners.
        UVFocusPlayerEvent event = new UVFocusPlayerEvent();
        event.eventId = 107;
        onPlayerEvent(event);
        int actionType = 13;
        doAdAction(actionType);
        mVRReportController.simulateViewClickReport(actionType);
    }

    private void onSubTitleClick() {
        int actionType = 14;
        doAdAction(actionType);
        mVRReportController.simulateViewClickReport(actionType);
    }

    public boolean shouldCreateNineVersionFocusUI(IQADNodeData nodeData) {
        if (nodeData == null) {
            return false;
        }
        // The extra must be a Boolean true. Any other value, or no node data at all, selects the
        // older view family.
        return nodeData.getExtra(EXTRA_IS_NINE_VERSION_UI, false)
                instanceof Boolean
                && (boolean) nodeData.getExtra(EXTRA_IS_NINE_VERSION_UI, false);
    }

    private UVFocusAdView createNineVersionView(Context context, int theme) {

        // The NV family has no variants for themes 2 and 3. Those themes get NVFocusAdView unless
        // isFocusCloseStyle matches them.
        if (FocusAdDataHelper.isFocusCloseStyle(theme)) {
            return new NVFocusCloseAdView(context);
        } else if (theme == 8) {
            return new NVFocusLiveAdView(context);
        } else if (theme == 9) {
            return new NVFocusLiveCloseAdView(context);
        } else if (theme == 10) {
            return new NVFocusShakeAdView(context);
        } else if (theme == 11) {
            return new NVFocusShakeCloseAdView(context);
        } else {
            return new NVFocusAdView(context);
        }
    }

    private void doAdAction(int vrConfigKey) {
        // Without a poster, feed info or action dictionary no action is attempted.
        if (mPoster == null || mAdFeedInfo == null || mAdFeedInfo.action_dict == null) {
            return;
        }
        UVFocusActionParams createParams = createActionParams(vrConfigKey);
        UVFocusActionHelper.doAdAction(createParams);
    }

    @Override
    public void onUpdateDownloadState(int state) {
        mApkDownloadState = state;
    }

    @Override
    public void onUpdateMaskActBtnText(String text) {
        // The text is forwarded as the argument of event 13.
        fireEvent(13, text);
    }

    /**
     * Passed along with event 9 for handlers to fill in. Only mValidCondition is read, by the
     * exposure condition.
     */
    public static class ExposureConditionResult {
        public boolean mOriginCondition = false;
        public boolean mValidCondition = false;
    }

    /**
     * Returning true consumes the event. This matters only in the player event map, because
     * onNotifyEvent ignores the result.
     */
    public interface EventExecutor {
        boolean execute(Object... objects);
    }


    @Override
    public void onShakeClick(View host, Map<String, Object> vrReportParams) {
        shakeReport(host, vrReportParams, false);
    }

    @Override
    public void onShakeComplete(View host, Map<String, Object> vrReportParams, boolean hasResult) {
        shakeReport(host, vrReportParams, hasResult);
    }


    private void shakeReport(View host, Map<String, Object> vrParamsCopy, boolean hasResult) {
        // A shake without a result runs the action of the shake view's VR key. The click report
        // with the given params is sent in every case.
        if (!hasResult) {
            doAdAction(VRConfigFactory.getVRConfigKeyByViewId(host.getId()));
        }
        QAdVrReport.reportClickWithParams(host, vrParamsCopy);
    }

    public void setQAdFocusBindDataInterceptor(QAdFocusBindDataInterceptor interceptor) {
        // The interceptor is stored by the UI controller, which owns data binding.
        mUIController.setQAdFocusBindDataInterceptor(interceptor);
    }

}
