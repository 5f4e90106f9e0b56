/*
 * Base controller for an immersive feed ad poster: it holds the ad data, turns view clicks into ad
 * click handling, opens feedback dialogs, binds exposure reporting and relays events to registered
 * listeners. The constructor creates the VR helper, the event manager and a request id.
 * onNodeDataUpdate then stores the feed data and derives the poster and the action map.
 * setVrReportParams must follow, because it runs the subclass click setup and attaches the click
 * listener to the view. Clicks flow from mOnFeedClickListener through onClick and doClick to
 * QAdClickHandler. qAdExposureBind reads mAdFeedInfo.order_item, so it needs non-null feed data
 * first.
 */
package com.tencent.qqlive.immersivead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AppDownloadChannelInfo;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.event.QAdEventManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadexposure.QAdExposure;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdImmersiveSplitPageParamsGetter;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdClickHandler;
import com.tencent.qqlive.qadreport.adclick.QAdClickInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.IVrProvider;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.core.QAdFeedBackReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qaduikit.common.dialog.QADFeedBackDialogBuilder;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.feed.constants.QAdImmersiveUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.immersive.interactive.IQAdFeedImmersiveViewListener;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.FeedBackItemUtils;
import com.tencent.qqlive.qadutils.QAdFeedbackUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the player callbacks and the abstract hooks. This instance is passed as the
 * option listener of the feedback dialogs and acts as the VR provider through getAdOrderItem and
 * getAdView.
 */
public abstract class QAdImmersiveViewBaseController<V extends QAdFeedBaseUI> implements IQAdEvent,
        IQADFeedBackDialog.OnOptionClickListener, IVrProvider {
    public static final int OPTION_TYPE_DISLIKE = 1;
    public static final int OPTION_TYPE_COMPLAIN = 2;

    /**
     * Set by onNodeDataUpdate and may be null there. Most click and exposure paths read it.
     */
    public AdFeedInfo mAdFeedInfo;
    /**
     * Not assigned in this class. getPlayTime reads it and falls back to 0 while it is null.
     */
    public AdPlayerData mAdPlayerData;
    public V mView;
    public Context mContext;
    public AdImmersivePoster mAdImmersivePoster;
    /**
     * Source of most getters below, which return null or an empty string until onNodeDataUpdate
     * supplies it.
     */
    public QAdBaseImmersiveViewDataHelper mDataHelper;// 数据帮助类
    /**
     * Passed unchanged into every QAdClickInfo built by doClick.
     */
    public int mDownLoadState;//下载状态
    /**
     * Generated once per controller instance, so all clicks from this controller share the same
     * request id.
     */
    public String mRequestId;//request id
    @NonNull
    public QAdImmersiveViewVrHelper mVrHelper;
    @NonNull
    public QAdEventManager mQAdEventManager;
    @NonNull
    public Map<AdActionField, QAdActionWrapper> mAdActionMap = new HashMap<>();
    @Nullable
    public QAdVrReportParams mQAdVrReportParams;
    @NonNull
    public QAdStandardClickReportInfo.ClickExtraInfo mExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
    /**
     * Filled by qAdExposureBind. Exposure callbacks update the data portrait counts only while it
     * is non-null.
     */
    private String mChannelId = null;
    /**
     * The VR helper receives this controller and can call back into it.
     */
    public QAdImmersiveViewBaseController(@NonNull V view, @NonNull Context context) {
        mView = view;
        mContext = context;
        mVrHelper = new QAdImmersiveViewVrHelper(this);
        mQAdEventManager = new QAdEventManager();
        mRequestId = AdCoreUtils.getUUID();
    }

    public void registerListener(@NonNull IQAdEvent iQAdEvent) {
        if (mQAdEventManager == null) {
            return;
        }
        mQAdEventManager.register(iQAdEvent);
    }

    public void unRegisterListener(@NonNull IQAdEvent iQAdEvent) {
        if (mQAdEventManager == null) {
            return;
        }
        mQAdEventManager.unRegister(iQAdEvent);
    }

    /**
     * Forwards to every listener registered on the event manager. A null event object is allowed,
     * as sendEvent(int) shows.
     */
    public void sendEvent(int evtId, IQAdEventObject iQAdEventObject) {
        if (mQAdEventManager == null) {
            return;
        }
        mQAdEventManager.sendEvent(evtId, iQAdEventObject);
    }

    public void sendEvent(int evtId) {
        sendEvent(evtId, null);
    }

    /**
     * Default ignores all events. Subclasses may override it.
     */
    @Override
    public void onEvent(int eventId, IQAdEventObject eventObject) {

    }

    @Nullable
    public AdFeedInfo getAdFeedInfo() {
        return mAdFeedInfo;
    }

    /**
     * 沉浸式海报初始化数据
     *
     * @param adFeedInfo 广告数据
     * @param dataHelper 沉浸式数据帮助类
     */
    public void onNodeDataUpdate(AdFeedInfo adFeedInfo, QAdBaseImmersiveViewDataHelper dataHelper) {
        // mAdFeedInfo and the action map are always overwritten, but the poster is parsed only for
        // non-null input. A null update therefore keeps the previous mAdImmersivePoster.
        mAdFeedInfo = adFeedInfo;
        mDataHelper = dataHelper;
        mAdActionMap = QAdUNDataHelper.convertResponse(adFeedInfo);
        if (mAdFeedInfo != null) {
            // The poster is unpacked from the feed's generic data field into AdImmersivePoster.
            mAdImmersivePoster = PBParseUtils.parseAnyData(AdImmersivePoster.class, mAdFeedInfo.data);
        }
    }

    /**
     * 沉浸式海报处理事件
     *
     * @param toggleStatus 底部按钮切换
     * @param args         事件参数
     */
    public abstract void onNodeNotifyEvent(int toggleStatus, Object... args);

    /**
     * 视频正式开始播放
     */
    public void onPlayerStart() {

    }

    /**
     * 视频播放中
     *
     * @param playerData 播放数据
     */
    public abstract void onPlayerProgress(AdPlayerData playerData);

    /**
     * 视频暂停
     */
    public void onPlayerPause() {

    }

    /**
     * 视频恢复播放
     */
    public void onPlayerResume() {

    }

    /**
     * 视频正常播放完毕
     */
    public abstract void onPlayerComplete();

    /**
     * 视频播放错误
     */
    public void onPlayError() {

    }

    /**
     * 视频点击处理
     */
    public void onPlayerClick() {

    }

    /**
     * 获取曝光视图
     *
     * @return 曝光视图
     */
    public abstract View getExposureView();

    /**
     * Returns false when no poster was parsed, which makes onMoreIconClick do nothing.
     */
    public boolean isDoFeedBackClick() {
        AdImmersivePoster adImmersivePoster = getAdImmersivePoster();
        if (adImmersivePoster == null) {
            return false;
        }
        return FeedBackItemUtils.isDoFeedBackClick(adImmersivePoster.feed_back_info);
    }

    @Nullable
    public IQADFeedBackDialog createRealFeedBackDialog(@NonNull Activity activity, View anchor) {
        return QAdFeedbackUtils.createQAdFeedbackVariableDislikeItemDialog(
                activity, mAdFeedInfo, mAdImmersivePoster.feed_back_info,
                5, this,
                mQAdVrReportParams, anchor);
    }

    @Nullable
    public IQADFeedBackDialog createIQADFeedBackDialog(@NonNull Activity activity, View anchor) {
        AdFeedInfo adFeedInfo = getAdFeedInfo();
        if (adFeedInfo == null || mAdImmersivePoster == null) {
            return null;
        }
        IQADFeedBackDialog iqadFeedBackDialog = createRealFeedBackDialog(activity, anchor);
        if(iqadFeedBackDialog!=null){
            return iqadFeedBackDialog;
        }
        FeedBackItem dislikeItem = FeedBackItemUtils.createDislikeFeedBackItem(adFeedInfo);
        AdImmersivePoster adImmersivePoster = getAdImmersivePoster();
        FeedBackItem complainItem = null;
        if (adImmersivePoster != null) {
            complainItem = FeedBackItemUtils.createComplainFeedBackItem(adFeedInfo, adImmersivePoster.feed_back_info);
        }
        QADFeedBackDialogBuilder builder = new QADFeedBackDialogBuilder();
        builder.setActivity(activity)
                .setComplainItem(complainItem)
                .setDislikeItem(dislikeItem)
                .setDialogStyle(2)
                .setFeedBackOptionClickListener(this);
        return builder.build();
    }

    /**
     * 业务点击处理
     *
     * @param view 视图
     */
    public void onClick(View view) {
        // Views whose id maps to click field 0 are ignored.
        int clickField = QAdImmersiveUIHelper.createClickField(view.getId());
        if (clickField == 0) {
            return;
        }
        // Field 104 sends event 37 instead of a click and stops there. If the event manager were
        // null, it would fall through to the normal click path.
        if (clickField == 104) {
            if (mQAdEventManager != null) {
                mQAdEventManager.sendEvent(37, null);
                return;
            }
        }
        // The VR helper maps the raw click field to the report action type and the action field.
        // doClick receives both, plus the raw field and view id for reporting.
        AdClickActionInfo adClickActionInfo = mVrHelper.getAdClickActionInfo(clickField);
        doClick(adClickActionInfo.mReportActionType, adClickActionInfo.mActionClickField,clickField, view.getId());
    }

    /**
     * 更多按钮点击处理
     *
     * @param view 视图
     */
    @CallSuper
    public void onMoreIconClick(View view) {
        Activity activity = getTopActivityIfNotFinish();
        if (activity == null) {
            return;
        }
        if (!isDoFeedBackClick()) {
            return;
        }
        IQADFeedBackDialog dislikeDialog = createIQADFeedBackDialog(activity,view);
        if (dislikeDialog != null) {
            // The clicked view only anchors dialog creation, while show uses
            // getFeedBackAnchorView, which is null unless a subclass overrides it.
            dislikeDialog.show(getFeedBackAnchorView());
        }
        // Runs even when no dialog was created, since the helper accepts null.
        initFeedBackVrReport(dislikeDialog);
    }

    @Nullable
    public View getFeedBackAnchorView() {
        return null;
    }

    public void initFeedBackVrReport(@Nullable IQADFeedBackDialog dislikeDialog) {
        mVrHelper.initFeedBackVrReport(dislikeDialog, mView);
    }

    /**
     * Silently skips the report when the order item is null or no report info can be built from
     * it.
     */
    public void doFeedbackReport(AdOrderItem adOrderItem) {

        if (adOrderItem == null) {
            return;
        }
        QAdFeedBackReportInfo info = QAdFeedBackReportInfo.createPBFeedBackReportInfo(adOrderItem);
        if (info == null) {
            return;
        }
        QAdReporter.reportNegativeFeedback(info, null);
    }

    /**
     * Reached through mOnFeedClickListener when the view binds, registering the view for click VR
     * reporting.
     */
    public void onBindReport(View view) {
        mVrHelper.registerClickVrReport(view);
    }

    /**
     * The event object is ignored. The exposure listener calls this on origin exposure.
     */
    public void doVrOriginReport(@Nullable Object object) {
        mVrHelper.doVrOriginReport();
    }

    public void doVrEffectReport(@Nullable Object object) {
        mVrHelper.doVrEffectReport();
    }

    public AdImmersivePoster getAdImmersivePoster() {
        return mAdImmersivePoster;
    }

    public AdActionButton getActionButton() {
        if (mDataHelper != null) {
            return mDataHelper.getActionButton();
        }
        return null;
    }

    public AdActionTitle getActionTitle() {
        if (mDataHelper != null) {
            return mDataHelper.getActionTitle();
        }
        return null;
    }

    /**
     * Returns 0 unless the helper, its padding and the top value all exist. The top value is
     * converted to pixels by AppUIUtils.dip2px.
     */
    public int getAdImmersiveClickPaddingTop() {
        if (mDataHelper != null && mDataHelper.getAdImmersiveClickPadding() != null
                && mDataHelper.getAdImmersiveClickPadding().top != null) {
            return AppUIUtils.dip2px(mDataHelper.getAdImmersiveClickPadding().top.intValue());
        }
        return 0;
    }

    public AdAdvertiserInfo getAdvertiserInfo() {
        if (mDataHelper != null) {
            return mDataHelper.getAdvertiserInfo();
        }
        return null;
    }

    public AdImmersiveAnimationInfo getAnimationInfo() {
        if (mDataHelper != null) {
            return mDataHelper.getAnimationInfo();
        }
        return null;
    }

    public AppDownloadChannelInfo getAppDownloadChannelInfo() {
        if (mDataHelper != null) {
            return mDataHelper.getAppDownloadChannelInfo();
        }
        return null;
    }

    /**
     * Empty-string defaults here and in getPosterTitle and getAdVid give the split page params
     * non-null strings.
     */
    public String getPosterImgUrl() {
        if (mDataHelper != null) {
            return mDataHelper.getPosterImgUrl();
        }
        return "";
    }

    public String getPosterTitle() {
        if (mDataHelper != null) {
            return mDataHelper.getPosterTitle();
        }
        return "";
    }

    @Override
    public AdOrderItem getAdOrderItem() {
        if (mDataHelper != null) {
            return mDataHelper.getAdOrderItem();
        }
        return null;
    }

    public String getAdVid() {
        if (mDataHelper != null) {
            return mDataHelper.getAdVid();
        }
        return "";
    }

    public long getPlayTime() {
        if (mAdPlayerData != null) {
            return mAdPlayerData.mCurrentTime;
        }
        return 0;
    }

    @Override
    public View getAdView() {
        return mView;
    }

    /**
     * True only for report action types 1021 and 1023, enabling direct download in the click info.
     */
    private boolean isNeedDownloadDirect(int reportActionType) {
        return (reportActionType == 1021
                || reportActionType == 1023);
    }

    private void doClick(int reportActionType, AdActionField actionField, final int clickField, int viewId) {
        // The measured size is recorded before the lookup, so it is updated even when the click is
        // then dropped.
        if (mExtraInfo != null && mView != null) {
            mExtraInfo.width = mView.getMeasuredWidth();
            mExtraInfo.height = mView.getMeasuredHeight();
        }
        QAdLog.i("QAdImmersiveViewBaseController","doClick,reportActionType:" + reportActionType + ",clickField:" + clickField);
        QAdActionWrapper adActionWrapper = null;
        if (mAdActionMap != null) {
            adActionWrapper = mAdActionMap.get(actionField);
        }
        // Without an action for this field, the landing page event is not sent and no click is
        // handled.
        if (adActionWrapper == null) {
            return;
        }
        // Event 39 goes to listeners before the click handler runs.
        onEnterLandingPage();
        final boolean canExecuteInApp = QAdImmersiveUtils.isClickActionBtn(reportActionType);
        // Only QAdInteractiveImmersiveViewController instances, including subclasses, enable
        // silent auto-download and the open-failed action.
        final boolean isInteractive = this instanceof QAdInteractiveImmersiveViewController ? true : false;
        // The split page params carry the play time, poster data and VR click info. The same VR
        // click info is also set as the video report info.
        QAdClickInfo qadClickInfo = new QAdClickInfo.Builder()
                .setAdAction(adActionWrapper.mAdAction)
                .setAdOrderItem(getAdOrderItem())
                .setAdSplitPageParams(new QAdImmersiveSplitPageParamsGetter(mContext, reportActionType, mAdFeedInfo
                        , mExtraInfo, getPlayTime(), getPosterTitle(), getPosterImgUrl(), getAdVid(), getAdvertiserInfo(), mVrHelper.getVRClickReportInfo(viewId)).buildParams())
                .setAdType(104)
                .setDownloadState(mDownLoadState)
                .setExtraInfo(mExtraInfo)
                .setOtherReportParams(mVrHelper.getClickReportParams(clickField))
                .setReportActionType(reportActionType)
                .setReportThirdParty(true)
                .setRequestId(mRequestId)
                .setVideoReportInfo(mVrHelper.getVRClickReportInfo(viewId))
                .setNeedDownloadDirect(isNeedDownloadDirect(reportActionType))
                .setAutoSilentDownload(isInteractive)
                .setUseOpenFailedAction(isInteractive)
                .setCanJumpMarket(canExecuteInApp)
                .build(mContext);
        QAdClickHandler.doClick(qadClickInfo);
    }

    /**
     * Subclasses decide how a delay value drives looped playback.
     */
    public abstract void autoLoopPlaybackDelayTime(long delayTime);

    /**
     * Default -1. Subclasses may override it.
     */
    public int getAutoLoopPlaybackDelayTime() {
        return -1;
    }

    @Nullable
    private Activity getTopActivityIfNotFinish() {
        // A finishing activity is treated the same as none, so no dialog is shown on it.
        Activity activity = QADActivityServiceAdapter.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    private void onEnterLandingPage() {
        sendEvent(39, null);
    }

    /**
     * The order matters. The params are stored first, then the subclass builds its click actions,
     * then the VR helper is initialised, and only then does the view get the click listener, so
     * clicks reach onClick only after this call.
     */
    public void setVrReportParams(@Nullable QAdVrReportParams qAdVrReportParams) {
        mQAdVrReportParams = qAdVrReportParams;
        //钩子函数，由子类初始化点击行为
        initClickActionInfo();
        mVrHelper.initVrReportParams(qAdVrReportParams);
        mView.initFeedClickListener(mOnFeedClickListener);
    }

    /**
     * Does nothing when the subclass has no exposure view. The channel id is resolved before
     * binding so the listener callbacks can use it.
     */
    public void qAdExposureBind() {
        View exposureView = getExposureView();
        if (exposureView != null) {
            mChannelId = getChannelIdFromOrder(mAdFeedInfo.order_item);
           QAdExposure.bind(exposureView, mAdFeedInfo.order_item,
                    null, true, 5, mQAdExposureListener);
        }
    }
    /**
     * Reads the spa report map for origin exposure and returns its "__CHANNEL_ID__" entry. The
     * result is null when the map is empty or lacks that key.
     */
    private String getChannelIdFromOrder(@Nullable AdOrderItem order) {
        Map<String, String> spaReportMap = PBConvertUtils.getSpaReportMap(order,
                AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
        if (AdCoreUtils.isEmpty(spaReportMap)) {
            return null;
        }
        return spaReportMap.get("__CHANNEL_ID__");
    }

    /**
     * Origin exposure reports VR first and then adds 1 to the channel count with the extra true
     * flag. Valid exposure adds 1 without the flag and then reports VR.
     */
    private QAdExposure.QAdExposureListener mQAdExposureListener = new QAdExposure.QAdExposureListener() {
        @Override
        public void onOriginReport(Object eventObject) {
            doVrOriginReport(eventObject);
            if(mChannelId!=null){
                QAdDataPortraitManager.getInstance().addAdExpCount(mChannelId,1,true);
            }
        }

        @Override
        public void onValidReport(Object eventObject) {
            if(mChannelId!=null){
                QAdDataPortraitManager.getInstance().addAdExpCount(mChannelId,1);
            }
            doVrEffectReport(eventObject);
        }
    };

//------ ↓↓↓↓ 抽象类定义 ↓↓↓↓ --------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 初始化点击行为
     */
    public abstract void initClickActionInfo();

    /**
     * 设置是否展示尾页
     */
    public abstract void showFinishEndMaskView(boolean isShow);

    /**
     * Attached to the view in setVrReportParams. It forwards to the outer methods, so subclass
     * overrides of onBindReport and onClick take effect.
     */
    public OnFeedClickListener mOnFeedClickListener = new OnFeedClickListener() {

        @Override
        public void onBindReport(View feedsView) {
            QAdImmersiveViewBaseController.this.onBindReport(feedsView);
        }

        @Override
        public void onClick(View feedsView) {
            QAdImmersiveViewBaseController.this.onClick(feedsView);
        }
    };
    /**
     * The params map is one instance shared by all callbacks and is never cleared. Values from
     * earlier hot area and touch updates stay in it when onPosterClick hands it to the VR helper.
     */
    public IQAdFeedImmersiveViewListener mQadViewListener = new IQAdFeedImmersiveViewListener() {
        Map<String, Object> params = new HashMap<>();
        Rect hotArea;
        @Override
        public void onHotAreaUpdate(Rect rect) {
            if(rect==null){
                return;
            }
            hotArea = rect;
            // Example with a 1080x2340 screen and rect (40,1800,1040,2200): width 1000, height
            // 400, ad_height_gap 140, ad_left_gap 40, ad_right_gap 40.
            int height = rect.bottom-rect.top;
            int width = rect.right-rect.left;
            int ad_height_gap = AppUIUtils.getScreenHeight() - rect.bottom;
            int ad_left_gap = rect.left;
            int ad_right_gap = AppUIUtils.getScreenWidth() - rect.right;
            params.put("width", width);
            params.put("height", height);
            params.put("ad_height_gap", ad_height_gap);
            params.put("ad_left_gap", ad_left_gap);
            params.put("ad_right_gap", ad_right_gap);
        }

        @Override
        public void onPosterClick(boolean isJump) {
            // The jump flag is added to the accumulated geometry and touch values before they go
            // to the VR helper.
            params.put("is_success_jump",isJump);
            mVrHelper.setHotAreaParams(params);
        }

        @Override
        public void onTouch(QAdExtraInfo qAdExtraInfo) {
            // A null touch leaves the previous coordinates in mExtraInfo. The down coordinates are
            // also copied into the hot area params.
            if(qAdExtraInfo!=null){
                mExtraInfo.downX = qAdExtraInfo.downX;
                mExtraInfo.downY = qAdExtraInfo.downY;
                mExtraInfo.upX = qAdExtraInfo.upX;
                mExtraInfo.upY = qAdExtraInfo.upY;
                params.put("down_X",qAdExtraInfo.downX);
                params.put("down_Y",mExtraInfo.downY);
            }
        }

        // Gesture results are ignored here.
        @Override
        public void onGestureResult(@NonNull View view, @NonNull HashMap<String, String> hashMap) {

        }
    };
}
