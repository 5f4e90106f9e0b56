/*
 * Drives one feed ad card from ad data to a bound view, then reports its exposure, clicks and
 * feedback. Ad data arrives either as a raw AdFeedInfo with a UI size type or as a prepared
 * QAdFeedDataHolder. handlerAdData derives posters, the layout config and the action map,
 * initFeedAdView creates or reuses a QAdFeedBaseView, and bindFeedAdData binds the data, builds
 * the action and highlight button controllers and binds exposure tracking. Host events come in
 * through notifyEvent and drive exposure checks, attach and detach registration and player
 * callbacks, while view clicks come back through a click listener into the doClick chain.
 * Subclasses supply the exposure type, vid, play time, share item, highlight controller and
 * valid-exposure handling.
 */
package com.tencent.qqlive.qadfeed.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ad.feedad.R;
import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADSkinServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPoster;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedExtraShowType;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.protocol.pb.AdRemarktingItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.protocol.pb.BrokenWindowInfo;
import com.tencent.qqlive.qadcommon.actionbutton.IQAdHighLightBtnListener;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActButtonBaseController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcommon.actionbutton.QAdFeedActButtonController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.event.QAdEventManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadexposure.QAdExposure;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationController;
import com.tencent.qqlive.qadfeed.event.QAdNoInterestingEvent;
import com.tencent.qqlive.qadfeed.listener.IQAdFeedListener;
import com.tencent.qqlive.qadfeed.model.AdFeedInfoExtKt;
import com.tencent.qqlive.qadfeed.model.AdFeedInfoExtraData;
import com.tencent.qqlive.qadfeed.model.QAdFeedActionBtnData;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataGenerate;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadfeed.model.QAdFeedVrClickInfo;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadfeed.report.IFeedVrProvider;
import com.tencent.qqlive.qadfeed.report.QAdFeedVrHelper;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdFeedSplitPageParamsGetter;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdSplitPageActionHandler;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdSplitPageParamsBaseGetter;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdClickHandler;
import com.tencent.qqlive.qadreport.adclick.QAdClickInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdChannelVisibleChangeManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.core.QAdFeedBackReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qaduikit.common.dialog.QADFeedBackDialogBuilder;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQADFeedbackVariableDislikeItemDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.preload.QAdFeedViewComponentType;
import com.tencent.qqlive.qaduikit.feed.preload.cache.IQAdFeedViewCache;
import com.tencent.qqlive.qaduikit.feed.preload.cache.QADFeedViewCacheManager;
import com.tencent.qqlive.qaduikit.feed.uiconfig.AdConfigLayoutParams;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.feed.view.IQAdFeedViewListener;
import com.tencent.qqlive.qaduikit.feed.view.IQAdFeedViewPlayListener;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView;
import com.tencent.qqlive.qaduikit.interfaces.OnColorMappingListener;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qaduikit.interfaces.OnViewSizeChangeListener;
import com.tencent.qqlive.qadutils.FeedBackItemUtils;
import com.tencent.qqlive.qadutils.QAdFeedConfigManager;
import com.tencent.qqlive.qadutils.QAdFeedbackUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;
import com.tencent.qqlive.qadutils.devreport.QAdExtraReportListenerManager;
import com.tencent.qqlive.qadutils.watchdog.QADFlowWatchDog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance acts as the feed listener plus the view, channel-visibility, highlight, skin,
 * VR-provider and feedback-option callback target, so it is registered with each of those sources.
 * The constructor registers it for skin changes and onDestroy unregisters it.
 */
public abstract class QAdFeedBaseController
        implements IQAdFeedListener, IQAdFeedViewListener, QAdChannelVisibleChangeManager.ChannelVisibleChangeListener,
        IQAdHighLightBtnListener, IQAdSkinChangedListener,
        IFeedVrProvider, IQADFeedBackDialog.OnOptionClickListener {

    private static final String TAG = "[QAd]QAdFeedBaseController";
    /**
     * Query parameter name that onOptionClick appends to the complaint URL, with the item's ad
     * hash code as its value, before the URL goes to doComplainReport.
     */
    public static final String INFO_HASH_CODE = "info_hash_code";
    /**
     * Last ad data loaded. It is compared by reference in isNotNeedRefresh and loadAd(holder), so
     * passing the same instance again with the same size type skips the reload.
     */
    public AdFeedInfo mAdFeedInfo;
    /**
     * Read only when handlerAdData looks up the layout config, so set this and mCellWidth before
     * loadAd for them to affect the layout.
     */
    public boolean mSecondaryPage = false;
    public int mCellWidth;
    /**
     * The three poster fields are filled by handlerAdData according to the data type. For a video
     * poster, the image poster is taken from inside it. The image poster also supplies the action
     * button, the feedback info and the remarketing item used by clicks and the feedback dialog.
     */
    public AdFeedImagePoster mAdFeedImagePoster;
    public AdFeedVideoPoster mAdFeedVideoPoster;
    public AdFeedCycleCardPoster mAdFeedCycleCardPoster;
    /**
     * View data built from the posters and the layout config, or taken from the holder.
     * bindFeedAdData passes it into the view.
     */
    public volatile QAdFeedDataInfo mQAdFeedInfo;
    /**
     * Created in the constructor with this controller as its provider, so it exists before any
     * data loads; every exposure, click and feedback VR report goes through it.
     */
    public QAdFeedVrHelper mVrHelper;
    public AdFeedVideoInfo mVideoInfo = null;
    /**
     * Part of the no-refresh check in loadAd, and passed to the fallback feedback dialog builder.
     */
    private int mUiSizeType;
    /**
     * Stays null until handlerAdData or the holder supplies it; initFeedAdView returns without
     * creating a view while it is null.
     */
    private volatile IFeedLayoutConfig mIFeedLayoutConfig;
    public AdOrderItem mAdOrderItem;
    /**
     * Replaced on each bind. The old instance unregisters its download listener first, so it stops
     * pushing updates to this card.
     */
    private volatile QAdFeedActButtonController mQAdFeedActButtonController;
    /**
     * Skin at the last change; onSkinChanged rebuilds the highlight button only when the new skin
     * differs from it.
     */
    private QAdSkinType mCurrentSkinType;
    private volatile QAdHighLightBtnController mQAdHighLightBtnController;
    /**
     * Maps each click field to its action. doClick looks the action up here, and attach, detach
     * and initActionButton check it for a download ad.
     */
    public Map<AdActionField, QAdActionWrapper> mAdActionMap;
    public boolean mRemarktingViewShow;
    /**
     * Set by setExposureParams. It selects the exposure scene passed to QAdExposure.bind, decides
     * whether a channel id is recorded, and flips the player flag used on window visibility.
     */
    private boolean mDetailPage = false;
    /**
     * Handed to the view in initFeedListener; each size change turns into event 41 for registered
     * listeners.
     */
    public OnViewSizeChangeListener mViewSizeChangedListener = () -> onViewSizeChanged();
    /**
     * Rebuilt by every checkShowBrokenView call. It receives every notifyEvent call and every mute
     * change.
     */
    private QAdFeedBrokenViewController mBrokenViewController;
    /**
     * Created lazily, only for holder loads that carry broken window info, and then reused across
     * loads.
     */
    private QAdFeedAnimationController mAnimController;
    /**
     * Weak reference to the exposure alias. If the alias has been collected by the time
     * initExposureParam runs, null is bound instead.
     */
    private WeakReference<Object> mExposureAliasRef;
    /**
     * Once a holder is loaded this field is never cleared in this class. From then on every
     * handle, init and bind step takes its holder branch, including later raw loadAd calls.
     */
    public QAdFeedDataHolder mDataHolder;

    public Context mContext;
    /**
     * UUID created once per controller. It is sent in click info and, encrypted, in no-charge
     * click reports.
     */
    public String mRequestId;
    public volatile QAdFeedBaseView mQAdFeedBaseView;
    /**
     * Player handlers keyed by the same ids that notifyEvent routes to onPlayEvent. Event 1 needs
     * an AdPlayerData at index 1, event 43 needs a Boolean mute flag at index 0, and event 3 needs
     * no arguments. Malformed arguments are dropped silently. The double-brace initializer creates
     * an anonymous HashMap subclass that holds a reference to this controller.
     */
    private HashMap<Integer, IPlayerCallback> mPlayerCallbacks = new HashMap<Integer, IPlayerCallback>() {
        {
            put(1, (type, args) -> {
                if (QAdFeedBaseController.this.mPlayerCallbacks == null) {
                    return;
                }
                if (args == null || args.length < 2 || !(args[1] instanceof AdPlayerData)) {
                    return;
                }
                AdPlayerData playerData = (AdPlayerData) args[1];
                mQAdFeedBaseView.onPlayStart(playerData);
            });
            put(43, (type, args) -> {
                if (QAdFeedBaseController.this.mPlayerCallbacks == null) {
                    return;
                }
                if (args == null || args.length < 1 || !(args[0] instanceof Boolean)) {
                    return;
                }
                boolean isMute = (boolean) args[0];
                mQAdFeedBaseView.onMuteChanged(isMute);
            });
            put(3, (type, args) -> {
                if (QAdFeedBaseController.this.mPlayerCallbacks == null) {
                    return;
                }
                mQAdFeedBaseView.onPlayError();
            });
        }
    };

    /**
     * QAdExposure calls these after initExposureParam binds the view. Both callbacks do nothing
     * while a top-pic card is in the not-interested state. Holder loads report through the holder;
     * raw loads use the data the VR helper already holds.
     */
    private QAdExposure.QAdExposureListener mQAdExposureListener = new QAdExposure.QAdExposureListener() {
        @Override
        public void onOriginReport(Object aliasObj) {
            if (needDoNothing()) {
                return;
            }
            if (mDataHolder != null) {
                mVrHelper.reportOriginExposure(mDataHolder);
            } else {
                mVrHelper.doVrOriginReport();
            }
        }

        @Override
        public void onValidReport(Object aliasObj) {
            if (needDoNothing()) {
                return;
            }
            // The subclass hook runs first. The data portrait exposure count then rises by 1 for
            // the card's channel, which is only known on non-detail pages.
            handlerValidExposure();

            String orderId = (mAdOrderItem == null) ? null : mAdOrderItem.order_id;
            QAdLog.i(TAG, "onValidReport, channelId = " + mExpChannelId + ", orderId = " + orderId);
            if (mExpChannelId != null) {
                QAdDataPortraitManager.getInstance().addAdExpCount(mExpChannelId, 1);
            }
            // The holder is marked as effectively exposed before the VR report, so the holder
            // state is updated before reporting.
            if (mDataHolder != null) {
                mDataHolder.setEffectiveExposure(true);
                mVrHelper.reportEffectExposure(mDataHolder);
            } else {
                mVrHelper.doVrEffectReport();
            }
        }
    };

    private QAdEventManager mQAdEventManager;
    private String mExpChannelId;

    /**
     * Attached to each new action button controller. Text and icon updates are forwarded to the
     * view looked up at call time, and are skipped while no view exists.
     */
    private QAdActButtonBaseController.OnApkDownloadListener mOnApkDownloadListener = new QAdActButtonBaseController.OnApkDownloadListener() {

        @Override
        public void updateActBtnText(String text) {
            QAdLog.i(TAG, "updateActBtnText text = " + text);
            QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
            if (qAdFeedBaseView != null) {
                // The normal and mask buttons always receive the same text here.
                qAdFeedBaseView.updateActBtnText(text);
                qAdFeedBaseView.updateMaskActBtnText(text);
            }
        }

        @Override
        public void updateMaskActBtnText(String text) {
            final QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
            if (qAdFeedBaseView != null) {
                qAdFeedBaseView.updateMaskActBtnText(text);
            }
        }

        @Override
        public void updateMaskActBtnIcon(String iconUrl, int rightPadding) {
        }

        @Override
        public void updateActBtnIcon(String iconUrl, int rightPadding) {
            final QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
            if (qAdFeedBaseView != null) {
                qAdFeedBaseView.updateActBtnIcon(iconUrl, rightPadding);
            }
        }

        @Override
        public void onDownloadTaskStateChanged(String apkUrl, String pkgName, int nState, float fProgress) {
            // The subclass hook sees every state. For the three listed states only, the highlight
            // state is stored and applied again with true as the second argument, whereas setup
            // passes false.
            doDownloadTaskStateChanged(pkgName, nState);

            if (nState == 12
                    || nState == 13
                    || nState == 16) {
                QAdHighLightBtnController highLightBtnController = getQAdHighLightBtnController();
                if (highLightBtnController != null) {
                    highLightBtnController.putHighLightState();
                    highLightBtnController.setActionButtonHighLight(highLightBtnController.getHighlightState(), true);
                }
            }
        }

        @Override
        public void onInstallStateChanged() {
            // 如果已经安装完成，取消高亮
            QAdHighLightBtnController highLightBtnController = getQAdHighLightBtnController();
            if (highLightBtnController != null) {
                highLightBtnController.removeHighLightState();
            }
        }
    };

    /**
     * Reached through notifyEvent event 13. It registers for channel visibility, which
     * onDetachFromWindow undoes, and rechecks the highlight. It then passes the attach arguments
     * to the VR helper and registers the download listener only when the action map holds a
     * download ad, mirroring detach.
     */
    private void onAttachToWindow(Object... args) {
        QAdLog.d(TAG, "onAttachToWindow");
        QAdChannelVisibleChangeManager.getInstance().registerChannelVisibleChangeListener(this);

        checkActBtnHighLight();

        mVrHelper.updateVrPageParams(args);

        if (mQAdFeedActButtonController != null) {
            if (QAdUNDataHelper.hasDownloadAd(mAdActionMap)) {
                mQAdFeedActButtonController.registerApkDownloadListener();
            }
        }
    }

    /**
     * Reached through notifyEvent event 12. It undoes the registrations from onAttachToWindow in
     * reverse and tells the highlight controller about the detach.
     */
    private void onDetachFromWindow() {
        if (mQAdFeedActButtonController != null) {
            if (QAdUNDataHelper.hasDownloadAd(mAdActionMap)) {
                mQAdFeedActButtonController.unRegisterApkDownloadListener();
            }
        }
        QAdChannelVisibleChangeManager.getInstance().unregisterChannelVisibleChangeListener(this);

        QAdHighLightBtnController highLightBtnController = getQAdHighLightBtnController();
        if (highLightBtnController != null) {
            highLightBtnController.onDetachFromWindow();
        }
    }

    private void checkActBtnHighLight() {
        QAdHighLightBtnController highLightBtnController = getQAdHighLightBtnController();
        if (highLightBtnController != null) {
            highLightBtnController.checkActBtnHighLight();
        }
    }

    /**
     * The skin listener is registered here, before any data, so every controller needs onDestroy
     * to unregister it. The skin type is captured now for later comparison in onSkinChanged.
     */
    public QAdFeedBaseController(Context context) {
        mContext = context;
        mRequestId = AdCoreUtils.getUUID();
        mQAdEventManager = new QAdEventManager();
        mCurrentSkinType = QADSkinServiceAdapter.getSkinType();
        registerSkinChangeListener();
        mVrHelper = new QAdFeedVrHelper(this);
    }

    private void registerSkinChangeListener() {
        QADSkinServiceAdapter.registerSkinChangeListener(this);
    }

    private void unregisterSkinChangeListener() {
        QADSkinServiceAdapter.unregisterSkinChangeListener(this);
    }

    public void initClickActionInfo() {
        mVrHelper.initCommonClickActionInfo();
    }

    @Override
    public AdClickActionInfo getAdClickActionInfo(int clickField) {
        return QAdFeedVrClickInfo.getCommonClickActionInfo(clickField);
    }

    /**
     * Prepares data, click actions and VR parameters without creating or binding a view, unlike
     * loadAd.
     */
    @Override
    public void handleAdInfoAndVrParams(AdFeedInfo adFeedInfo, int uiSizeType, QAdVrReportParams vrParams) {
        handlerAdData(adFeedInfo, uiSizeType);
        initClickActionInfo();
        mVrHelper.initVrReportParams(vrParams);
    }

    /**
     * Creates the view only once per controller. It returns when the layout config is missing or a
     * view already exists, so a later load with a different layout keeps the first view. When
     * caching is enabled the cache is tried first, then the factory, keyed by feed type and
     * nine-version flag. The skin comes from the global skin service here and from the holder in
     * the holder branch.
     */
    public void initFeedAdView() {
        if (mDataHolder != null) {
            initFeedAdViewByDataHolder();
            return;
        }

        IFeedLayoutConfig layoutConfig = getIFeedLayoutConfig();
        if (layoutConfig == null) {
            return;
        }

        if (mQAdFeedBaseView != null) {
            QAdLog.i(TAG, "initFeedAdView return,mQAdFeedBaseView has init");
            return;
        }

        if (QADFeedViewCacheManager.isUseCacheView()) {
            mQAdFeedBaseView = (QAdFeedBaseView) QADFeedViewCacheManager.getInstance().getView(mContext,
                    IQAdFeedViewCache.PreloadParams.forGetView(layoutConfig, QAdFeedViewComponentType.ROOT));
        }
        if (mQAdFeedBaseView == null) {
            mQAdFeedBaseView = QAdFeedViewFactory.create(mContext, layoutConfig.getAdFeedType(), layoutConfig.isNineVersionUI());
        }
        mQAdFeedBaseView.initView(layoutConfig);
        mQAdFeedBaseView.registerQAdFeedViewListener(this);
        mQAdFeedBaseView.setSkinType(QADSkinServiceAdapter.getSkinType() == QAdSkinType.DARK
                ? FeedViewSkinType.DARK : FeedViewSkinType.DEFAULT);
    }

    private void initFeedAdViewByDataHolder() {
        IFeedLayoutConfig layoutConfig = getIFeedLayoutConfig();
        if (layoutConfig == null) {
            return;
        }

        if (mQAdFeedBaseView != null) {
            QAdLog.i(TAG, "initFeedAdView return,mQAdFeedBaseView has init");
            return;
        }

        if (QADFeedViewCacheManager.isUseCacheView()) {
            mQAdFeedBaseView = (QAdFeedBaseView) QADFeedViewCacheManager.getInstance().getView(mContext,
                    IQAdFeedViewCache.PreloadParams.forGetView(layoutConfig, QAdFeedViewComponentType.ROOT));
        }
        if (mQAdFeedBaseView == null) {
            mQAdFeedBaseView = QAdFeedViewFactory.create(mContext, layoutConfig.getAdFeedType(), layoutConfig.isNineVersionUI());
        }
        // The IP theme flag is set before initView and is true only when the holder's IP theme
        // color is non-empty.
        mQAdFeedBaseView.setHasIpThemeColor(!TextUtils.isEmpty(mDataHolder.getIpThemeColor()));
        mQAdFeedBaseView.initView(layoutConfig);
        mQAdFeedBaseView.registerQAdFeedViewListener(this);
        mQAdFeedBaseView.setSkinType(mDataHolder.getSkinType() == QAdSkinType.DARK
                ? FeedViewSkinType.DARK : FeedViewSkinType.DEFAULT);
    }

    @Override
    public void firstInitView() {
    }

    /**
     * Null views are always ignored. A click on the root view is ignored only when the layout's
     * feed type is 46, and every other view passes.
     */
    public boolean isIgnoreViewClick(View view) {
        if (view == null) {
            return true;
        }

        if (view.getId() == R.id.ad_feed_root) {
            IFeedLayoutConfig layoutConfig = getIFeedLayoutConfig();
            return layoutConfig != null && layoutConfig.getAdFeedType() == 46;
        }

        return false;
    }

    public void updateTheme(int theme){
        mQAdFeedBaseView.updateTheme(theme);
    }
    /**
     * Installed on the view by initFeedListener. A click is dropped in the not-interested state or
     * when ignored; otherwise the view id is mapped to a click field and sent to doClick.
     * onBindReport lets the VR helper register click reporting for each bound view.
     */
    private OnFeedClickListener mOnFeedClickListener = new OnFeedClickListener() {
        @Override
        public void onClick(View view) {
            if (needDoNothing()) {
                return;
            }
            if (isIgnoreViewClick(view)) {
                return;
            }

            int clickField = QAdFeedUIHelper.createClickField(view.getId());

            // 调用 doClick
            doClick(view, clickField);
        }

        @Override
        public void onBindReport(View view) {
            if (needDoNothing()) {
                return;
            }
            mVrHelper.registerClickVrReport(view);
        }
    };


    /**
     * Gate shared by exposure, click and window-visibility handling. It is true only for a top-pic
     * card whose extra data marks it as not interested.
     */
    private boolean needDoNothing() {
        return isTIBTTopPicNoInterestingState();
    }

    /**
     * Reached through event 16. Only a first argument that is an Integer equal to VISIBLE triggers
     * a forced origin exposure check. The player flag passed is true on non-detail pages and false
     * on detail pages.
     */
    public void onWindowVisibilityChanged(Object... args) {
        if (needDoNothing()) {
            return;
        }
        if (args == null || args.length == 0) {
            return;
        }
        if (args[0] instanceof Integer && (Integer) args[0] == View.VISIBLE) {
            boolean original = !mDetailPage;
            checkOriginExposure(true, original);
        }
    }

    /**
     * Reached through event 11 or 18. Subclasses that override it must call it. The origin check
     * runs unforced, before the valid-exposure check.
     */
    @CallSuper
    public void onViewExposure() {
        if (needDoNothing()) {
            return;
        }
        QAdLog.d(TAG, "onViewExposure");

        checkActBtnHighLight();

        checkOriginExposure(false, false);
        checkValidExposure();
    }

    /**
     * Does nothing until a view exists.
     */
    public void checkValidExposure() {
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (qAdFeedBaseView != null) {
            QAdExposure.checkValidExposure(qAdFeedBaseView, true, null);
        }
    }

    /**
     * 由子类实现
     */
    public abstract void handlerValidExposure();

    /**
     * 检测原始曝光
     */
    private void checkOriginExposure(boolean isForceVisible, boolean isIgnorePlayer) {
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (qAdFeedBaseView != null) {
            QAdExposure.checkOriginExposure(qAdFeedBaseView, isForceVisible, isIgnorePlayer);
        }
    }

    /**
     * Subclass factory. Raw loads pass it the image poster's action button and holder loads pass
     * null. A null result skips the highlight setup.
     */
    public abstract QAdHighLightBtnController createHighLightBtnController(AdActionButton actionButton);


    /**
     * Returns before touching the current controller when there is no image poster or action
     * button, leaving the previous highlight controller in place. Otherwise it replaces the
     * controller, computes and applies the initial state with false as the second argument, and
     * registers this as its listener.
     */
    private void initHighLightButton() {
        if (mAdFeedImagePoster == null) {
            return;
        }

        AdActionButton actionButton = mAdFeedImagePoster.action_button;
        if (actionButton == null) {
            return;
        }
        mQAdHighLightBtnController = createHighLightBtnController(actionButton);
        QAdHighLightBtnController highLightBtnController = getQAdHighLightBtnController();
        if (highLightBtnController == null) {
            return;
        }
        highLightBtnController.checkActBtnHighLight();
        highLightBtnController.setActionButtonHighLight(highLightBtnController.getHighlightState(), false);
        highLightBtnController.initHighLightBtnListener(this);
    }

    private QAdHighLightBtnController getQAdHighLightBtnController() {
        return mQAdHighLightBtnController;
    }

    /**
     * Same sequence as initHighLightButton, but with no poster checks: the subclass factory always
     * receives null.
     */
    private void initHighLightButtonByDataHolder() {
        mQAdHighLightBtnController = createHighLightBtnController(null);
        QAdHighLightBtnController highLightBtnController = getQAdHighLightBtnController();
        if (highLightBtnController == null) {
            return;
        }
        highLightBtnController.checkActBtnHighLight();
        highLightBtnController.setActionButtonHighLight(highLightBtnController.getHighlightState(), false);
        highLightBtnController.initHighLightBtnListener(this);
    }

    /**
     * Default has no mask title; subclasses override it to give the action button controller one.
     */
    public AdActionTitle getMaskActionTitle() {
        return null;
    }

    public abstract AdShareItem getShareItem();

    @Override
    public AdOrderItem getAdOrderItem() {
        return mAdOrderItem;
    }

    /**
     * Builds the action button controller from the ACTION_BTN entry of the action map and the
     * image poster's title. The listener is attached before registration, so the first download
     * callback already reaches this card.
     */
    private void initActionButton() {
        QAdLog.i(TAG, "initActionButton");
        QAdActionWrapper actionWrapper = QAdFeedDataHelper.getAdActionWrapper(mAdActionMap, AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        if (mQAdFeedActButtonController != null) {
            mQAdFeedActButtonController.unRegisterApkDownloadListener();
        }
        mQAdFeedActButtonController = new QAdFeedActButtonController(mContext, actionWrapper,
                QAdFeedDataHelper.getActionTitle(mAdFeedImagePoster), getMaskActionTitle());
        mQAdFeedActButtonController.setOnApkDownloadListener(mOnApkDownloadListener);

        if (QAdUNDataHelper.hasDownloadAd(mAdActionMap)) {
            mQAdFeedActButtonController.registerApkDownloadListener();
        }
    }

    /**
     * Returns without changes when the holder has no button data. In that case the previous button
     * controller and its registration stay as they were.
     */
    private void initActionButtonByDataHolder() {
        QAdLog.i(TAG, "initActionButton");
        QAdFeedActionBtnData actionBtnData = mDataHolder.getActionBtnData();
        if (actionBtnData == null) {
            return;
        }
        if (mQAdFeedActButtonController != null) {
            mQAdFeedActButtonController.unRegisterApkDownloadListener();
        }
        mQAdFeedActButtonController = new QAdFeedActButtonController(mContext,
                actionBtnData.getAdActionWrapper(),
                actionBtnData.getActionTitle(),
                actionBtnData.getMaskActionTitle());
        mQAdFeedActButtonController.setOnApkDownloadListener(mOnApkDownloadListener);
        if (actionBtnData.isCanDownload()) {
            mQAdFeedActButtonController.registerApkDownloadListener();
        }
    }

    /**
     * Valid when either the vid or the URL is non-empty. An empty vid and an empty URL log an
     * error and return false.
     */
    private boolean isBrokenWindowInfoVaild(BrokenWindowInfo brokenWindowInfo) {
        if (TextUtils.isEmpty(brokenWindowInfo.video_vid) && TextUtils.isEmpty(brokenWindowInfo.video_url)) {
            QAdLog.e(TAG, "broken window info is invaild");
            return false;
        }
        return true;
    }

    /**
     * The previous broken view is always removed first, so reloading data without a broken window
     * leaves none. A new one is created only for the broken-window extra type with valid info. It
     * attaches to the current view, and both loadAd variants call this after the view is created
     * and bound.
     */
    public void checkShowBrokenView(AdFeedInfo feedInfo) {
        if (mBrokenViewController != null) {
            mBrokenViewController.removeBrokenView();
            mBrokenViewController = null;
        }

        if (feedInfo == null) {
            return;
        }

        if (feedInfo.extra_show_type != AdFeedExtraShowType.AD_FEED_EXTRA_TYPE_BROKEN_WINDOW) {
            return;
        }

        if (feedInfo.broken_window_info == null || !isBrokenWindowInfoVaild(feedInfo.broken_window_info)) {
            return;
        }
        mBrokenViewController = new QAdFeedBrokenViewController(mContext, feedInfo.broken_window_info, mQAdFeedBaseView, AdFeedInfoExtKt.isNineVersionUIStyle(mAdFeedInfo));
    }

    /**
     * Mute changes reach only the broken view controller.
     */
    public void onMuteStateChange(boolean isMute) {
        QAdLog.i(TAG, "onMuteStateChange:" + isMute);
        if (mBrokenViewController != null) {
            mBrokenViewController.onMuteStateChange(isMute);
        }
    }

    /**
     * Listeners are installed before bindData so the view has them while binding. Buttons and
     * exposure are set up afterwards, and the top-pic visibility runs last. The view is used
     * directly, so initFeedAdView must have produced one.
     */
    public void bindFeedAdData() {
        if (mDataHolder != null) {
            bindFeedAdDataByDataHolder();
            return;
        }
        QAdFeedDataInfo qAdFeedDataInfo = getQAdFeedInfo();
        initFeedListener();
        mQAdFeedBaseView.bindData(qAdFeedDataInfo);
        initActionButton();
        initHighLightButton();
        initExposureParam();
        checkLayoutVisibleByExtraData();
    }

    private void bindFeedAdDataByDataHolder() {
        QAdFeedDataInfo qAdFeedDataInfo = getQAdFeedInfo();
        initFeedListener();
        mQAdFeedBaseView.bindData(qAdFeedDataInfo);
        initActionButtonByDataHolder();
        initHighLightButtonByDataHolder();
        initExposureParam();
        checkLayoutVisibleByExtraData();
    }

    public QAdFeedDataHolder getDataHolder() {
        return mDataHolder;
    }

    /**
     * Acts only when a holder with ad data is set. It reloads the size type and layout config from
     * the holder and rebinds, but posters and feed info are not re-read, and an existing view is
     * kept because initFeedAdView only creates one once.
     */
    public void forceRefresh() {
        if (mDataHolder != null) {
            if (mDataHolder.getAdFeedInfo() != null) {
                handlerAdDataRelatedToUiSizeType();
                initFeedAdView();
                bindFeedAdData();
            }
        }
    }

    private void handlerAdDataRelatedToUiSizeType() {
        mUiSizeType = mDataHolder.getFeedUISizeType();
        mIFeedLayoutConfig = mDataHolder.getIFeedLayoutConfig();
    }

    /**
     * Raw path. A null AdFeedInfo leaves all previous data untouched. Exposure flags are reset
     * before the new order item is taken, so button exposure state from the last ad is not carried
     * over.
     */
    public void handlerAdData(AdFeedInfo adFeedInfo, int uiSizeType) {
        if (mDataHolder != null) {
            handlerAdData();
            return;
        }
        if (adFeedInfo == null) {
            QAdLog.i(TAG, "handlerAdData fail ---> adFeedInfo is null");
            return;
        }
        mAdFeedInfo = adFeedInfo;

        resetExposureParam();

        mAdOrderItem = adFeedInfo.order_item;
        mUiSizeType = uiSizeType;

        // An image poster sets only the image field. A video poster clears the image poster and
        // the video info and takes both from the video poster when it exists. A cycle card poster
        // sets only its own field.
        if (adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER) {
            mAdFeedImagePoster = QAdFeedDataHelper.createAdFeedImagePoster(adFeedInfo);
        } else if (adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER) {
            mAdFeedVideoPoster = QAdFeedDataHelper.createAdFeedVideoPoster(adFeedInfo);
            mAdFeedImagePoster = null;
            mVideoInfo = null;
            if (mAdFeedVideoPoster != null) {
                mAdFeedImagePoster = mAdFeedVideoPoster.image_poster;
                mVideoInfo = mAdFeedVideoPoster.video_info;
            }
        } else if (adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_CYCLE_CARD_POSTER) {
            mAdFeedCycleCardPoster = QAdFeedDataHelper.createAdFeedCycleCardPoster(adFeedInfo);
        }

        // The style values, size type, cell width, secondary-page flag and nine-version flag
        // together select the layout config that the view and the feed info are built from.
        int feedStyle = QAdFeedDataHelper.createAdFeedStyle(adFeedInfo);
        int adFeedDataStyle = QAdFeedDataHelper.createAdFeedDataStyle(adFeedInfo);

        AdConfigLayoutParams layoutParams = new AdConfigLayoutParams();
        layoutParams.setNineVersion(AdFeedInfoExtKt.isNineVersionUIStyle(mAdFeedInfo));
        // 根据业务传参生成layoutConfig
        mIFeedLayoutConfig = QAdFeedConfigManager.getInstance().getLayoutConfigWithParams(mContext,
                feedStyle, adFeedDataStyle, uiSizeType, mCellWidth, mSecondaryPage, layoutParams);
        mQAdFeedInfo = QAdFeedDataGenerate.createImageFeedInfo(mAdFeedImagePoster,
                mAdFeedVideoPoster, mAdFeedCycleCardPoster, feedStyle, mVideoInfo, mIFeedLayoutConfig);

        mQAdFeedInfo.setLightInteractionItem(QAdFeedDataHelper.getLightInteractionItem(mAdFeedInfo));

        mVrHelper.setLogInfo(feedStyle, adFeedInfo, mVideoInfo, mAdFeedImagePoster);
        // The action map is rebuilt from the new data, so doClick never reuses actions from an
        // earlier ad.
        mAdActionMap = QAdUNDataHelper.convertResponse(adFeedInfo);

        setImageAspectRatio();
    }

    /**
     * Copies the poster's image ratio into the layout config; skipped when there is no feed info
     * or poster item.
     */
    private void setImageAspectRatio() {
        if (mQAdFeedInfo != null && mQAdFeedInfo.mPosterItem != null) {
            mIFeedLayoutConfig.setAspectRatio(mQAdFeedInfo.mPosterItem.imageRatio);
        }
    }

    /**
     * Uses reference equality. The same AdFeedInfo object with size type 2 both times returns
     * true, while an equal copy in a new object returns false and reloads.
     */
    private boolean isNotNeedRefresh(AdFeedInfo adFeedInfo, int uiSizeType) {
        return mAdFeedInfo == adFeedInfo && uiSizeType == mUiSizeType;
    }

    /**
     * Holder path; every derived value comes from the holder. loadAd(holder) has already checked
     * that its AdFeedInfo is non-null. The size type and layout config are read last.
     */
    private void handlerAdData() {
        mAdFeedInfo = mDataHolder.getAdFeedInfo();
        resetExposureParam();
        mAdOrderItem = mAdFeedInfo.order_item;
        mAdFeedImagePoster = mDataHolder.getAdFeedImagePoster();
        mAdFeedVideoPoster = mDataHolder.getAdFeedVideoPoster();
        mAdFeedCycleCardPoster = mDataHolder.getAdFeedCycleCardPoster();
        mVideoInfo = mDataHolder.getVideoInfo();
        mQAdFeedInfo = mDataHolder.getQAdFeedInfo();
        mVrHelper.setLogInfo(mDataHolder.getFeedStyle(), mAdFeedInfo, mVideoInfo, mAdFeedImagePoster);
        mAdActionMap = mDataHolder.getAdActionMap();
        handlerAdDataRelatedToUiSizeType();
    }

    @Override
    public void updateBannerColor(boolean needUpdateUI) {

    }

    public void setPlayer(IQADPlayer qadPlayer) {
    }

    private void initFeedListener() {
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (qAdFeedBaseView != null) {
            qAdFeedBaseView.initFeedClickListener(mOnFeedClickListener);
            qAdFeedBaseView.initColorMappingListener(mOnColorMappingListener);
            qAdFeedBaseView.initViewSizeChangeListener(mViewSizeChangedListener);
        }
    }

    private void onViewSizeChanged() {
        sendEvent(41);
    }

    /**
     * Needs a non-null anchor, an unfinished top activity, feedback enabled for the image poster
     * and a dialog from createIQADFeedBackDialog; any missing one ends silently. The VR helper
     * sets up dialog reporting only once the dialog is shown.
     */
    public void onMoreIconClick(View anchorView) {
        if (anchorView == null) {
            return;
        }
        final Activity topActivity = getTopActivityIfNotFinish();
        if (topActivity == null) {
            return;
        }

        if(!isDoFeedBackClick()) {
            return;
        }
        
        final IQADFeedBackDialog dialog = createIQADFeedBackDialog(topActivity, mVrParams, anchorView);
        if (dialog == null) {
            return;
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mVrHelper.initFeedBackVrReport(dialog, anchorView);
            }
        });
        dialog.show(anchorView);
    }

    @Nullable
    public IQADFeedBackDialog createIQADFeedBackDialog(@NonNull Activity activity, QAdVrReportParams reportParams, View anchorView) {
        if (mAdFeedInfo == null || mAdFeedImagePoster == null) {
            return null;
        }

        // 1. 尝试创建可变反馈弹窗
        final IQADFeedbackVariableDislikeItemDialog variableDislikeItemDialog =
                QAdFeedbackUtils.createQAdFeedbackVariableDislikeItemDialog(
                        activity,
                        mAdFeedInfo,
                        mAdFeedImagePoster.feed_back_info,
                        4,
                        this,
                        reportParams,
                        anchorView);
        if (variableDislikeItemDialog != null) {
            return variableDislikeItemDialog;
        }

        // 2. 回退到普通反馈弹窗
        FeedBackItem dislikeItem = FeedBackItemUtils.createDislikeFeedBackItem(mAdFeedInfo);
        FeedBackItem complainFeedbackItem = (mAdFeedImagePoster == null
                ? null
                : FeedBackItemUtils.createComplainFeedBackItem(mAdFeedInfo, mAdFeedImagePoster.feed_back_info));

        final QADFeedBackDialogBuilder builder = new QADFeedBackDialogBuilder();
        builder.setActivity(activity)
                .setComplainItem(complainFeedbackItem)
                .setDislikeItem(dislikeItem)
                .setDialogStyle(1)
                .setUISizeType(mUiSizeType)
                .setFeedBackOptionClickListener(this);
        return builder.build();
    }

    /**
     * 不喜欢点击回调
     *
     * @param dislikeItem 不喜欢选项
     */
    @Override
    public void onConfirmClick(View dialogRootView, DislikeItem dislikeItem) {
        if (dislikeItem == null) {
            return;
        }
        doDisLike(false);
    }

    /**
     * 投诉点击回调
     *
     * @param dialogView       不喜欢弹窗
     * @param complainFeedbackItem 投诉选项
     */
    @Override
    public void onComplainClick(View dialogView, ComplainFeedbackItem complainFeedbackItem) {
        onOptionClick(complainFeedbackItem);
    }

    @Override
    public void onCancelClick(View dialogRootView){

    }
    @Override
    public void onCancelClick() {

    }

    /**
     * 反馈选项点击回调
     *
     * @param item 反馈选项
     */
    @Override
    public void onOptionClick(FeedBackItem item) {
        if (item == null) {
            return;
        }

        if (item.getOptionType() == 1) {
            doDisLike(true);
        } else if (item.getOptionType() == 2) {
            QAdFeedbackUtils.jumpComplainH5(item.getComplainUrl(), item.getAdHashCode());

            // 上报投诉
            Uri complainUri = Uri.parse(item.getComplainUrl()).buildUpon()
                    .appendQueryParameter(INFO_HASH_CODE, String.valueOf(item.getAdHashCode()))
                    .build();
            int layerType = QAdFeedDataHelper.convertShowLayerType(7);
            doComplainReport(mAdOrderItem, complainUri, String.valueOf(layerType));
        }
    }

    /**
     * False when there is no image poster; otherwise the feedback info decides.
     */
    public boolean isDoFeedBackClick() {
        if (mAdFeedImagePoster == null) {
            return false;
        }
        return FeedBackItemUtils.isDoFeedBackClick(mAdFeedImagePoster.feed_back_info);
    }

    /**
     * 点击投诉
     *
     * @param orderItem 广告item
     */
    public void doComplainReport(AdOrderItem orderItem, Uri rsParamsUri, String layerType) {
        if (rsParamsUri == null || orderItem == null) {
            QAdLog.e(TAG, "complainUri is " + rsParamsUri + ", orderItem = " + orderItem);
            return;
        }

        String rsUrl = rsParamsUri.getQueryParameter("rsApiUrl");
        String adId = orderItem.order_id;
        Map<String, String> originParams = PBConvertUtils.getSpaReportMap(orderItem, AdReportType.AD_REPORT_TYPE_FEEDBACK);
        String positionId = AdCoreUtils.isEmpty(originParams) ? "" : String.valueOf(QADUtil.parseInt(originParams.get("__SEQ__"), 0));
        String clientExtraInfo = orderItem.ad_report_key;
        String clientParams = orderItem.ad_report_param;
        FeedAdReport.reportComplainClick(layerType, adId, positionId,
                clientExtraInfo, clientParams, rsUrl);
    }

    /**
     * 点击不喜欢上报，然后发送不喜欢的事件
     *
     * @param sendEvent 是否进行不喜欢上报
     */
    private void doDisLike(boolean sendEvent) {
        if (sendEvent) {
            doDislikeReport(mAdOrderItem);
        }
        if (isTIBTTopPic()) {
            if (adFeedInfoExtraData != null) {
                adFeedInfoExtraData.setmNoInteresting(true);
            }
            checkTIBTTopPicLayoutVisible();
            sendEvent(10, new QAdNoInterestingEvent());
        } else {
            sendEvent(10);
        }

        if (getAnimationController() != null) {
            getAnimationController().onFeedAdViewVisibilityChanged(View.GONE);
        }
    }

    /**
     * 点击不喜欢上报
     *
     * @param orderItem 广告item
     */
    private void doDislikeReport(AdOrderItem orderItem) {
        if (orderItem == null) {
            return;
        }

        // 上报不喜欢
        QAdFeedBackReportInfo reportInfo = QAdFeedBackReportInfo.createPBFeedBackReportInfo(orderItem);
        if (reportInfo != null) {
            reportInfo.setOtherReportParams(getFeedBackReportParams());
            reportInfo.sendReport(null);
        }
    }

    /**
     * Hook for extra dislike report parameters; null by default.
     */
    public Map<String, String> getFeedBackReportParams() {
        return null;
    }

    /**
     * Dispatches special click fields before the generic path. 0 is rejected, 7 opens feedback, 42
     * sends event 40, 19 dismisses with a report, 108 sends event 42, and 104 reports a dislike
     * and sends event 37. Any other field uses the VR helper's click action info, and nothing
     * happens when it is null.
     */
    public void doClick(View view, int field) {
        if (field == 0) {
            QAdLog.i(TAG, "doClick, clickField invalid, clickField = " + field);
            return;
        }
        if (field == 7) {
            onMoreIconClick(view);
            return;
        }

        if (field == 42) {
            sendEvent(40);
            return;
        }

        if(field == 19){
            onCloseBtnClick(view);
            return;
        }

        if (field == 108) {
            onMuteIconClick();
            return;
        }

        if (field == 104) {
            doDislikeReport(mAdOrderItem);
            onFeedClose();
            return;
        }

        AdClickActionInfo clickActionInfo = mVrHelper.getAdClickActionInfo(field);
        if (clickActionInfo != null) {
            doClick(clickActionInfo.mReportActionType, clickActionInfo.mActionClickField, field, view.getId());
        }
    }

    /**
     * Sends funnel step 1 first. It then refreshes the shared extra info with play time and, when
     * a view exists, its measured size, so the click info built next carries current values.
     * Third-party click reporting is always on from this path.
     */
    public void doClick(int reportActionType, AdActionField clickField, int clickArea, int viewId) {
        // 点击数据上报
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(1, mAdOrderItem, reportActionType, QAdUNDataHelper.convertFeedUNIType(getVid(clickField)));
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (mExtraInfo != null) {
            mExtraInfo.playTime = getPlayTime();
            if (qAdFeedBaseView != null) {
                mExtraInfo.width = qAdFeedBaseView.getMeasuredWidth();
                mExtraInfo.height = qAdFeedBaseView.getMeasuredHeight();
            }
        }
        doClick(reportActionType, clickField, true, clickArea, viewId);
    }

    /**
     * Looks up the action for the click field. The redirect context is used only when the action
     * is a download and the remarketing item has a non-empty context. Nothing happens without an
     * action. Market jumps are allowed only for action-button clicks, and the download state is 0
     * without a button controller. On finish, the funnel step is 2 for a split page handler and 3
     * otherwise.
     */
    public void doClick(int reportActionType, AdActionField clickField,
                           boolean reportClick, int clickArea, int viewId) {
        QAdActionWrapper actionWrapper = mAdActionMap == null ? null : mAdActionMap.get(clickField);

        AdRemarktingItem remarktingItem = QAdFeedDataHelper.getRemarktingAd(mAdFeedImagePoster);
        String redirectContext = (QAdUNDataHelper.getAdDownloadAction(actionWrapper) != null &&
                remarktingItem != null && !TextUtils.isEmpty(remarktingItem.ad_redirect_context)) ?
                remarktingItem.ad_redirect_context : null;

        if (actionWrapper == null) {
            return;
        }
        Map<String, Object> extraVrParam = mVrParams != null ? mVrParams.getReportParams() : null;
        QAdSplitPageParamsBaseGetter qAdSplitPageParamsGetter = new QAdFeedSplitPageParamsGetter.Builder(mContext,
                reportActionType, mAdFeedInfo, mExtraInfo, getPlayTime(),
                getVRClickReportInfo(viewId)).setVid(getVid(clickField)).setSdtfrom(getSdtfrom(clickField))
                .setAdFeedImagePoster(mAdFeedImagePoster).setAdAdvertiserInfo(getAdAdvertiserInfo())
                .setExtraVrParam(extraVrParam)
                .build();

        boolean isClickActionBtn = QAdFeedDataHelper.isClickActionBtn(clickArea);

        QAdClickInfo clickInfo = new QAdClickInfo.Builder()
                .setAdAction(actionWrapper.mAdAction)
                .setAdOrderItem(mAdOrderItem)
                .setAdSplitPageParams(qAdSplitPageParamsGetter.buildParams())
                .setAdType(103)
                .setDownloadState(mQAdFeedActButtonController != null
                        ? mQAdFeedActButtonController.getDownloadState()
                        : 0)
                .setExtraInfo(mExtraInfo)
                .setOtherReportParams(getClickReportParams(clickArea))
                .setReportActionType(reportActionType)
                .setReportThirdParty(reportClick)
                .setRequestId(mRequestId)
                .setVideoReportInfo(getVRClickReportInfo(viewId))
                .setNeedDownloadDirect(isNeedDownloadDirect(reportActionType))
                .setAdShareItem(getShareItem())
                .setUniAdType(QAdUNDataHelper.convertFeedUNIType(getVid(clickField)))
                .setAdRedirectContext(redirectContext)
                .setCanJumpMarket(isClickActionBtn)
                .setAdClickListener(new QAdClickInfo.AdClickListener() {
                    @Override
                    public void onFinish(QAdActionHandler actionHandler, QAdStandardClickReportInfo reportInfo) {
                        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(actionHandler instanceof QAdSplitPageActionHandler ? 2 : 3, reportInfo);
                    }
                })
                .build(mContext);
        QADFlowWatchDog.dumpJump(clickInfo.toString());

        callExtraClickReport(clickInfo);
        QAdClickHandler.doClick(clickInfo);
    }

    /**
     * Sets report type 1 on the same click info that is then passed to QAdClickHandler, so the
     * order of the two calls matters. A missing action, action type or page type falls back to the
     * UNKNOWN enum value.
     */
    private void callExtraClickReport(QAdClickInfo clickInfo) {
        // 客户端点击时额外上报
        clickInfo.setReportType(1);
        Map<String, Object> extraReportMap = new HashMap<>();
        int defaultActionType = AdActionType.AD_ACTION_TYPE_UNKNOWN.getValue();
        int defaultPageType = AdPageType.AD_PAGE_TYPE_UNKNOWN.getValue();
        int actionType = clickInfo.getAdAction() == null || clickInfo.getAdAction().action_type == null ? defaultActionType : clickInfo.getAdAction().action_type.getValue();
        int pageType = clickInfo.getAdAction() == null || clickInfo.getAdAction().page_type == null ? defaultPageType : clickInfo.getAdAction().page_type.getValue();
        extraReportMap.put("extra_action_type", actionType);
        extraReportMap.put("extra_page_type", pageType);
        QAdExtraReportListenerManager.onClickReport(3, getAdOrderItem(), extraReportMap);
    }

    public AdAdvertiserInfo getAdAdvertiserInfo() {
        return QAdFeedDataHelper.getAdAdvertiserInfo(mAdFeedImagePoster, mAdFeedVideoPoster);
    }

    /**
     * Hook; empty by default.
     */
    public String getSdtfrom(AdActionField clickField) {
        return "";
    }

    /**
     * True only for the six listed report action types; for example 1021 gives true and 1022 gives
     * false.
     */
    public boolean isNeedDownloadDirect(int reportActionType) {
        return reportActionType == 1021 ||
                reportActionType == 1023 ||
                reportActionType == 1029 ||
                reportActionType == 1031 ||
                reportActionType == 1030 ||
                reportActionType == 1032;
    }

    public abstract String getVid(AdActionField clickField);

    private void checkLayoutVisibleByExtraData() {
        checkTIBTTopPicLayoutVisible();
    }

    /**
     * Applies only to top-pic cards. In the not-interested state the bottom view, poster and top
     * pendant are hidden and the mask is shown; otherwise it is the reverse. The view is used
     * directly, so it must exist.
     */
    private void checkTIBTTopPicLayoutVisible() {
        if (!isTIBTTopPic()) {
            return;
        }
        boolean isTIBTTopPicNoInterestingState = isTIBTTopPicNoInterestingState();
        if (mQAdFeedBaseView.getBottomView() != null) {
            mQAdFeedBaseView.getBottomView().setVisibility(isTIBTTopPicNoInterestingState ? View.GONE : View.VISIBLE);
        }
        if (mQAdFeedBaseView.getmAdPosterView() != null) {
            mQAdFeedBaseView.getmAdPosterView().setVisibility(isTIBTTopPicNoInterestingState ? View.GONE : View.VISIBLE);
        }
        mQAdFeedBaseView.setMaskNoInterestingVisibility(isTIBTTopPicNoInterestingState ? View.VISIBLE : View.GONE);
        mQAdFeedBaseView.setQAdTopLevelPendantViewVisible(isTIBTTopPicNoInterestingState ? View.GONE : View.VISIBLE);
    }

    /**
     * True for either of the two top-pic styles, and false before any ad data loads.
     */
    private boolean isTIBTTopPic() {
        if (mAdFeedInfo != null) {
            return mAdFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_TIBT_TOPPIC ||
                    mAdFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_TIBT_TOPPIC_CORNER;
        }
        return false;
    }

    private boolean isTIBTTopPicNoInterestingState() {
        return isTIBTTopPic() && adFeedInfoExtraData != null && adFeedInfoExtraData.ismNoInteresting();
    }

    /**
     * Returns null when there is no top activity or it is finishing, so dialogs are never shown on
     * a closing activity.
     */
    @Nullable
    private Activity getTopActivityIfNotFinish() {
        Activity topActivity = QADActivityServiceAdapter.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return null;
        }
        return topActivity;
    }

    public QAdFeedDataInfo getQAdFeedInfo() {
        return mQAdFeedInfo;
    }

    /**
     * 动态卡片是否展开，写到当前的数据上，bindFeedAdData 时生效
     */
    public void setDynamicCardExpanded(boolean expanded) {
        if (mQAdFeedInfo != null) {
            mQAdFeedInfo.setDynamicCardExpanded(expanded);
        }
    }

    public QAdFeedBaseView getQAdFeedBaseView() {
        return mQAdFeedBaseView;
    }

    public IFeedLayoutConfig getIFeedLayoutConfig() {
        return mIFeedLayoutConfig;
    }

    /**
     * The broken view controller sees every event before routing. Events 11 and 18 mean exposure,
     * 12 detach, 13 attach, 16 window visibility, and 1, 3 and 43 player state. All other ids are
     * ignored.
     */
    @Override
    public void notifyEvent(int eventId, Object... objs) {
        if (mBrokenViewController != null) {
            mBrokenViewController.onNotifyEvent(eventId, objs);
        }
        switch (eventId) {
            case 11:
            case 18:
                onViewExposure();
                break;
            case 12:
                onDetachFromWindow();
                break;
            case 13:
                onAttachToWindow(objs);
                break;
            case 16:
                onWindowVisibilityChanged(objs);
                break;
            case 1:
            case 3:
            case 43:
                onPlayEvent(eventId, objs);
                break;
            default:
                break;
        }
    }

    /**
     * Player events are dropped unless the view implements IQAdFeedViewPlayListener. Ids without a
     * handler are ignored.
     */
    private void onPlayEvent(int stateID, Object... objs) {
        if (!(mQAdFeedBaseView instanceof IQAdFeedViewPlayListener)) {
            return;
        }

        if (mPlayerCallbacks.get(stateID) != null) {
            mPlayerCallbacks.get(stateID).onPlayEvent(stateID, objs);
        }
    }

    /**
     * The mute icon only raises event 42; listeners decide what to do with it.
     */
    private void onMuteIconClick() {
        sendEvent(42);
    }

    /**
     * Always reports the dislike; the anchor view is not used.
     */
    private void onCloseBtnClick(View anchorView) {
        doDisLike(true);
    }

    private void onFeedClose() {
        sendEvent(37);
    }

    /**
     * 上报不计费的点击事件
     */
    public void reportInsFreeReport(int playStatus, String eventParam, int clickArea) {
        if (mAdOrderItem == null) {
            return;
        }
        QAdStandardClickReportInfo reportInfo = QAdStandardClickReportInfo.createPBClickReportInfo(mAdOrderItem,
                null, playStatus, 1,
                mExtraInfo, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), getClickReportParams(clickArea));
        if (reportInfo != null) {
            QAdReporter.reportClickNoChargeEvent(reportInfo, eventParam,
                    mQAdHighLightBtnController != null && mQAdHighLightBtnController.isButtonHighLight());
        }
    }

    public abstract long getPlayTime();

    /**
     * Hook for extra click report parameters; null by default.
     */
    public Map<String, String> getClickReportParams(int clickArea) {
        return null;
    }

    public VideoReportInfo getVRClickReportInfo(int clickField) {
        return mVrHelper.getVRClickReportInfo(clickField);
    }

    @Override
    public void registerListener(IQAdEvent listener) {
        if (mQAdEventManager != null) {
            mQAdEventManager.register(listener);
        }
    }

    @Override
    public void unRegisterListener(IQAdEvent listener) {
        if (mQAdEventManager != null) {
            mQAdEventManager.unRegister(listener);
        }
    }

    /**
     * Sends the event with no payload object.
     */
    public void sendEvent(int actionID) {
        sendEvent(actionID, null);
    }

    public void sendEvent(int actionID, IQAdEventObject obj) {
        if (mQAdEventManager != null) {
            mQAdEventManager.sendEvent(actionID, obj);
        }
    }

    /**
     * Hook called for every download state change, before the highlight handling in the download
     * listener.
     */
    public void doDownloadTaskStateChanged(String pkgName, int nState) {

    }

    /**
     * 判断广告播放状态
     *
     * @return 是否能播放广告 true：可播放
     */
    @Override
    public boolean isPlayEnable() {
        return false;
    }

    @Override
    public Bundle getPlayConfigBundle() {
        return new Bundle();
    }

    @Override
    public void updateUI(int newTheme) {

    }

    /**
     * Clears the remarketing shown flag and the button controllers' exposure state. It runs at the
     * start of every data handling.
     */
    private void resetExposureParam() {
        QAdLog.i(TAG, "resetExposureParam");
        mRemarktingViewShow = false;
        if (mQAdFeedActButtonController != null) {
            mQAdFeedActButtonController.resetExposureParam();
        }

        if (mQAdHighLightBtnController != null) {
            mQAdHighLightBtnController.resetExposureParam();
        }
    }

    /**
     * Needs a view. The scene is 4 on detail pages and 3 otherwise. Detail pages check origin
     * exposure (ignoring the player) and valid exposure at once, and clear the channel id, so
     * there is no portrait count and no channel recheck. Otherwise the channel id comes from the
     * holder or from __CHANNEL_ID__ in the origin-exposure report map; an empty map leaves the
     * previous value.
     */
    private void initExposureParam() {
        if (mQAdFeedBaseView == null) {
            return;
        }
        Object aliasObj = (mExposureAliasRef != null) ? mExposureAliasRef.get() : null;
        QAdExposure.bind(mQAdFeedBaseView, mAdOrderItem, true, getExposureType(),
                mDetailPage ? 4 : 3, aliasObj, mQAdExposureListener);

        if (mDetailPage) {
            checkOriginExposure(false, true);
            checkValidExposure();
            mExpChannelId = null;
        } else {
            if (mDataHolder != null) {
                mExpChannelId = mDataHolder.getExpChannelId();
            } else {
                Map<String, String> reportParams = PBConvertUtils.getSpaReportMap(mAdOrderItem, AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
                if (!AdCoreUtils.isEmpty(reportParams)) {
                    mExpChannelId = reportParams.get("__CHANNEL_ID__");
                }
            }
        }
    }

    /**
     * Skips work when the same data and size type arrive again, unless detailPage is true, which
     * forces a reload. The VR parameters are stored before handling because click info reads them.
     * The channel id is pushed to the view last because initExposureParam works it out during
     * bind.
     */
    @Override
    public void loadAd(AdFeedInfo adFeedInfo, int uiSizeType, boolean detailPage, QAdVrReportParams vrParams) {
        QAdLog.i(TAG, "loadAd, uiSizeType = " + uiSizeType + ", forceRefresh = " + detailPage + ", hashcode = " + hashCode());
        if (isNotNeedRefresh(adFeedInfo, uiSizeType) && !detailPage) {
            QAdLog.i(TAG, "data not change");
            return;
        }
        this.mVrParams = vrParams;
        handlerAdData(adFeedInfo, uiSizeType);
        initClickActionInfo();
        initFeedAdView();
        bindFeedAdData();
        mVrHelper.initVrReportParams(vrParams);
        checkShowBrokenView(adFeedInfo);
        if (mQAdFeedBaseView != null) {
            mQAdFeedBaseView.setChannelId(mExpChannelId);
        }
    }

    /**
     * Rejects a missing holder or ad data, and skips when the holder, its data and its size type
     * are all unchanged. The VR helper is given the holder before handling. Setting mDataHolder
     * first makes handlerAdData, initFeedAdView and bindFeedAdData take their holder branches.
     */
    public void loadAd(QAdFeedDataHolder holder) {
        if (holder == null || holder.getAdFeedInfo() == null) {
            QAdLog.i(TAG, "mDataHolder is null or AdFeedInfo is null! dataHolder = " + holder);
            return;
        }

        if (mDataHolder == holder
                && mAdFeedInfo == holder.getAdFeedInfo()
                && mUiSizeType == holder.getFeedUISizeType()) {
            QAdLog.i(TAG, "mDataHolder not change");
            return;
        }

        mDataHolder = holder;

        mVrHelper.initData(holder);

        mVrParams = holder.getVrParams();
        handlerAdData(mDataHolder.getAdFeedInfo(), mDataHolder.getFeedUISizeType());
        initFeedAdView();
        bindFeedAdData();

        checkShowBrokenView(holder.getAdFeedInfo());

        initAnimController();
        //设置曝光渠道值
        if (mQAdFeedBaseView != null) {
            mQAdFeedBaseView.setChannelId(mExpChannelId);
        }
    }

    /**
     * Only holders with broken window info get an animation controller. Otherwise any existing one
     * is left as it was.
     */
    private void initAnimController() {
        if (!QAdFeedDataHelper.hasBrokenWindowInfo(mDataHolder)) {
            return;
        }
        if (mAnimController == null) {
            mAnimController = new QAdFeedAnimationController();
        }
        mAnimController.setData(mContext, mDataHolder);
    }

    /**
     * These values are read by initExposureParam and the VR helper during binding, so they take
     * effect at the next load.
     */
    public void setExposureParams(Object alias, Map<String, Object> pageMapParams, boolean detailPage) {
        mExposureAliasRef = new WeakReference<>(alias);
        mDetailPage = detailPage;

        mVrHelper.setPageParams(pageMapParams);
    }

    /**
     * The view skin is updated on every callback. The highlight button is rebuilt only when the
     * skin actually changes, and the new skin is recorded afterwards.
     */
    @Override
    public void onSkinChanged(QAdSkinType newSkinType) {
        if (mQAdFeedBaseView != null) {
            mQAdFeedBaseView.setSkinType(newSkinType == QAdSkinType.DARK
                    ? FeedViewSkinType.DARK : FeedViewSkinType.DEFAULT);
        }
        if (newSkinType != mCurrentSkinType) {
            initHighLightButton();
        }
        mCurrentSkinType = newSkinType;
    }

    /**
     * Removes the view from its parent and ends the skin registration made in the constructor.
     */
    @Override
    public void onDestroy() {
        if (mQAdFeedBaseView != null) {
            QADUtil.safeRemoveChildView(mQAdFeedBaseView);
        }

        unregisterSkinChangeListener();
    }

    /**
     * Hiding is ignored. Any channel becoming visible rechecks the highlight, but origin exposure
     * is rechecked only when the channel matches the card's non-empty channel id.
     */
    @Override
    public void onChannelVisibleChanged(String channelId, boolean becomeVisible) {
        if (!becomeVisible) {
            return;
        }

        QAdLog.i(TAG, "onChannelVisibleChanged");
        checkActBtnHighLight();
        if (!TextUtils.isEmpty(mExpChannelId) && mExpChannelId.equals(channelId)) {
            checkOriginExposure(false, false);
        }
    }

    /**
     * 点击上报的扩展点击信息
     */
    public QAdStandardClickReportInfo.ClickExtraInfo mExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
    /**
     * Stored by both loadAd variants; its report parameters feed the split page parameters in
     * doClick.
     */
    public QAdVrReportParams mVrParams;

    @Override
    public void onTouch(QAdExtraInfo extraInfo) {
        if (extraInfo != null) {
            mExtraInfo.downX = extraInfo.downX;
            mExtraInfo.downY = extraInfo.downY;
            mExtraInfo.upX = extraInfo.upX;
            mExtraInfo.upY = extraInfo.upY;
        }
    }

    @Override
    public void onGestureResult(@NonNull View view, @NonNull HashMap<String, String> gestureParam) {
        mVrHelper.doClickReport(view, gestureParam);
    }

    @Nullable
    public IQAdFeedAnimationController getAnimationController() {
        return mAnimController;
    }

    @Override
    public QAdFeedDataInfo getQAdFeedDataInfo() {
        return mQAdFeedInfo;
    }

    @Override
    public View getFeedView() {
        return mQAdFeedBaseView;
    }

    @Override
    public View getAnchorView() {
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (qAdFeedBaseView != null) {
            return qAdFeedBaseView.getAnchorView();
        } else {
            return null;
        }
    }

    @Override
    public View getAdView() {
        return mQAdFeedBaseView;
    }

    /**
     * External state holding the not-interested flag. doDisLike writes the flag, and needDoNothing
     * and the top-pic layout read it.
     */
    public AdFeedInfoExtraData adFeedInfoExtraData;

    public void setAdFeedInfoExtraData(AdFeedInfoExtraData adFeedInfoExtraData) {
        this.adFeedInfoExtraData = adFeedInfoExtraData;
    }

    @Override
    public void updateHighlightState(boolean isHighlight) {
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (qAdFeedBaseView != null) {
            qAdFeedBaseView.updateIsHighLight(isHighlight);
        }
    }

    /**
     * Given to the view so that server color strings resolve through the extra service mapping.
     */
    private OnColorMappingListener mOnColorMappingListener = new OnColorMappingListener() {
        @Override
        public Integer getMappingColorValueInt(String colorStr) {
            return QADExtraServiceAdapter.getMappingColorValueInt(colorStr);
        }
    };

    /**
     * 获取视图中服务端配置的服务端的颜色-Integer
     *
     * @param colorStr 服务端颜色字符串
     * @return 客户端色值
     */
    private Integer getMappingBgColorHighLight(String colorStr) {
        return QADExtraServiceAdapter.getMappingColorValueInt(colorStr);
    }

    /**
     * Empty input comes back unchanged. A color the service maps is returned as a hex string, and
     * an unmapped color is returned as given.
     */
    public String getMappingColor(String originColorValue) {
        if (!TextUtils.isEmpty(originColorValue)) {
            QAdLog.i(TAG, "serverColor:" + originColorValue);
            Integer mappingServerColorHighLight = getMappingBgColorHighLight(originColorValue);
            if (mappingServerColorHighLight != null) {
                originColorValue = QAdStringUtil.getHexColorString(mappingServerColorHighLight);
            }
        }
        return originColorValue;
    }

    @Override
    public void updateActBtnBgColor(int resId, float alpha) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
                if (qAdFeedBaseView != null) {
                    qAdFeedBaseView.updateActBtnBgColor(resId, alpha);
                }
            }
        });
    }

    @Override
    public void updateActBtnSeparateBgColor(int resId, float alpha) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
                if (qAdFeedBaseView != null) {
                    qAdFeedBaseView.updateActBtnSeparateBgColor(resId, alpha);
                }
            }
        });
    }

    @Override
    public void updateActBtnColor(String colorStr) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
                if (qAdFeedBaseView != null) {
                    qAdFeedBaseView.updateActBtnColor(colorStr);
                }
            }
        });
    }

    /**
     * Handler form for the ids stored in mPlayerCallbacks; receives the state id and the raw
     * notifyEvent arguments.
     */
    public interface IPlayerCallback {
        void onPlayEvent(int stateId, Object... objs);
    }

    /**
     * Subclass choice passed to QAdExposure.bind in initExposureParam.
     */
    public abstract AdExposureType getExposureType();
}
