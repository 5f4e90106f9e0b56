/*
 * Base controller for an ad feed card drawn by a dynamic view. It holds the ad data, binds
 * exposure tracking to the mounted view, and turns clicks and feedback choices into ad actions and
 * reports. Call bindAdData first, then bindVrParams: bindAdData parses the posters and the action
 * map and rebuilds the action-button controller, and bindVrParams sets report parameters and then
 * binds QAdExposure with the order item that bindAdData stored. Host lifecycle events come in
 * through notifyEvent and drive listener registration and exposure checks. The exposure listener
 * fires VR reports and the subclass hook handlerValidExposure. Feedback selections reach
 * subscribers as events through mQAdEventManager.
 */
package com.tencent.qqlive.qadfeed.controller.dynamic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.ams.dsdk.core.wormhole.DKWormholeView;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdDynamicStyle;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdRemarktingItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActButtonBaseController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.QAdEventManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadexposure.QAdExposure;
import com.tencent.qqlive.qadfeed.report.QAdFeedVrHelper;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdFeedSplitPageParamsGetter;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdSplitPageActionHandler;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdClickHandler;
import com.tencent.qqlive.qadreport.adclick.QAdClickInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdChannelVisibleChangeManager;
import com.tencent.qqlive.qadreport.advrreport.IVrProvider;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.qadutils.FeedBackItemUtils;
import com.tencent.qqlive.qadutils.QAdFeedbackUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadutils.watchdog.QADFlowWatchDog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class QAdDrFeedBaseController implements IVrProvider, QAdChannelVisibleChangeManager.ChannelVisibleChangeListener,
        IQADFeedBackDialog.OnOptionClickListener {
    private static final String TAG = "[QAd]QAdFeedBaseController";
    /**
     * Query parameter added to the complaint URL in onOptionClick so the complaint report carries
     * the ad hash code.
     */
    public static final String INFO_HASH_CODE = "info_hash_code";

    public int mUiSizeType; // 正常尺寸、平板横、平板竖、大号正常尺寸、应用宝正常尺寸、应用宝大号正常尺寸
    public String mExpChannelId;
    public QAdVrReportParams mVrParams; /*广告 vr 信息*/
    public Context mContext;
    public AdOrderItem mAdOrderItem;
    public QAdDrActButtonController mQAdDrActButtonController;
    public AdFeedInfo mAdFeedInfo;
    public AdFeedImagePoster mAdFeedImagePoster;
    public AdFeedVideoPoster mAdFeedVideoPoster;
    // 展现上报alias
    public WeakReference<Object> mExposureAliasRef;
    public QAdFeedVrHelper mVrHelper;
    public QAdEventManager mQAdEventManager;
    public Map<AdActionField, QAdActionWrapper> mAdActionMap;
    /**
     * Shared and mutable: setClickPosition copies touch coordinates into it, and doClick(int,
     * AdActionField, int, int) overwrites width and height with the view's measured size before
     * dispatch.
     */
    public QAdStandardClickReportInfo.ClickExtraInfo mExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo(); // 点击相关参数
    /**
     * Chooses the exposure path in initExposureParam and the report type in getReportType, and
     * turns off the screen-ratio check on window visibility.
     */
    public boolean mDetailPage = false;
    /**
     * One UUID for each controller instance, not for each bind, so every click from this
     * controller carries the same request id.
     */
    public String mRequestId;

    private View mView; // 挂载的view

    /**
     * The VR helper gets this as its IVrProvider, so it reads getAdView and getAdOrderItem back
     * from this controller.
     */
    public QAdDrFeedBaseController(Context context, View view) {
        mContext = context;
        mView = view;
        mRequestId = AdCoreUtils.getUUID();
        mVrHelper = new QAdFeedVrHelper(this);
        mQAdEventManager = new QAdEventManager();
        mVrHelper.initCommonClickActionInfo();
    }

    /**
     * Returns false only for null input. A rebind replaces all parsed state and the button
     * controller.
     */
    public boolean bindAdData(@NonNull AdFeedInfo adFeedInfo, int uiType) {
        if (adFeedInfo == null) {
            return false;
        }
        mAdFeedInfo = adFeedInfo;
        mAdOrderItem = adFeedInfo.order_item;
        mUiSizeType = uiType;
        mAdFeedImagePoster = QAdFeedDataHelper.createAdFeedImagePoster(adFeedInfo);
        mAdFeedVideoPoster = QAdFeedDataHelper.createAdFeedVideoPoster(adFeedInfo);
        mAdActionMap = QAdUNDataHelper.convertResponse(adFeedInfo);
        // Unregisters the old button controller before replacing it, so its download listener does
        // not stay registered after a rebind.
        if (mQAdDrActButtonController != null) {
            mQAdDrActButtonController.unRegisterApkDownloadListener();
        }
        mQAdDrActButtonController = new QAdDrActButtonController(mContext, mAdFeedInfo);
        mQAdDrActButtonController.registerApkDownloadListener();
        mVrHelper.setLogInfo(QAdFeedDataHelper.createAdFeedStyle(adFeedInfo), mAdFeedInfo, null, mAdFeedImagePoster);
        return true;
    }

    /**
     * Must follow bindAdData, because initExposureParam passes mAdOrderItem and getExposureType to
     * QAdExposure.bind.
     */
    public void bindVrParams(Object exposureAlias, QAdVrReportParams vrParams, Map<String, Object> pagePassportParams, boolean isDetail) {
        mExposureAliasRef = new WeakReference<>(exposureAlias);
        mVrParams = vrParams;
        mDetailPage = isDetail;
        mVrHelper.setPageParams(pagePassportParams);
        mVrHelper.initVrReportParams(vrParams);
        initExposureParam();
    }

    public void checkOriginExposure(boolean isIntegrityCheck, boolean checkScreenRatio) {
        View adView = getAdView();
        if (adView != null) {
            QAdExposure.checkOriginExposure(adView, isIntegrityCheck, checkScreenRatio);
        }
    }

    public void checkValidExposure() {
        View adView = getAdView();
        if (adView != null) {
            QAdExposure.checkValidExposure(adView, true, null);
        }
    }

    /**
     * Records funnel step 1, refreshes the click size from the view's measured dimensions, and
     * then dispatches with third-party reporting turned on.
     */
    public void doClick(int actionType, AdActionField adActionField, int vrField, int vrId) {
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(1, mAdOrderItem, actionType, 1);
        if (mExtraInfo != null && getAdView() != null) {
            mExtraInfo.width = getAdView().getMeasuredWidth();
            mExtraInfo.height = getAdView().getMeasuredHeight();
        }
        doClick(actionType, adActionField, true, vrField, vrId);
    }

    /**
     * True only for the six listed action type codes. The result is passed as the
     * needDownloadDirect flag of the click info.
     */
    public boolean isNeedDownloadDirect(int actionType) {
        if (actionType == 1021
                || actionType == 1023
                || actionType == 1029
                || actionType == 1031
                || actionType == 1030
                || actionType == 1032) {
            return true;
        }
        return false;

    }

    /**
     * Returns silently when no wrapper is registered for the field, so an unknown field produces
     * no click.
     */
    public void doClick(int actionType, AdActionField adActionField, boolean needReport, int clickField, int viewId) {
        QAdActionWrapper wrapper = null;
        if (mAdActionMap != null) {
            wrapper = mAdActionMap.get(adActionField);
        }
        AdRemarktingItem remarktingAd = QAdFeedDataHelper.getRemarktingAd(mAdFeedImagePoster);
        // The redirect context is used only when the wrapper has a download action and the
        // remarketing item has a non-empty ad_redirect_context; otherwise it is null.
        String adRedirectContext = QAdUNDataHelper.getAdDownloadAction(wrapper) != null && remarktingAd != null && !TextUtils.isEmpty(remarktingAd.ad_redirect_context)
                ? remarktingAd.ad_redirect_context : null;
        if (wrapper == null) {
            return;
        }
        Map<String, Object> vrReportParams = mVrParams != null ? mVrParams.getReportParams() : null;
        // The split-page parameters carry the vid, the VR click info for the view id and the VR
        // report params. Market jumps are allowed only for the action-button field.
        QAdClickInfo reportInfo = new QAdClickInfo.Builder()
                .setAdAction(wrapper.mAdAction)
                .setAdOrderItem(mAdOrderItem)
                .setAdSplitPageParams(new QAdFeedSplitPageParamsGetter(mContext, actionType,
                        mAdFeedInfo, mAdFeedImagePoster, null,
                        mExtraInfo, 0L, getVid(), getVRClickReportInfo(viewId), vrReportParams).buildParams())
                .setAdType(103)
                .setDownloadState(mQAdDrActButtonController != null ? mQAdDrActButtonController.getDownLoadState() : 0)
                .setExtraInfo(mExtraInfo)
                .setOtherReportParams(getClickReportParams(clickField))
                .setReportActionType(actionType)
                .setReportThirdParty(needReport)
                .setRequestId(mRequestId)
                .setVideoReportInfo(getVRClickReportInfo(viewId))
                .setNeedDownloadDirect(isNeedDownloadDirect(actionType))
                .setUniAdType(1)
                .setAdRedirectContext(adRedirectContext)
                .setCanJumpMarket(adActionField == AdActionField.AD_ACTION_FIELD_ACTION_BTN)
                .setAdClickListener(new QAdClickInfo.AdClickListener() {
                    // Funnel step 2 when a split-page handler finished the click, step 3 for any
                    // other handler.
                    @Override
                    public void onFinish(QAdActionHandler handler, QAdStandardClickReportInfo reportInfo) {
                        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(handler instanceof QAdSplitPageActionHandler ?
                                2 : 3, reportInfo);
                    }
                })
                .build(mContext);
        // Dumps the built click info to the flow watchdog before QAdClickHandler performs it.
        QADFlowWatchDog.dumpJump(reportInfo.toString());
        QAdClickHandler.doClick(reportInfo);
    }

    public void doClickReport(View clickView, int clickLocation) {
        mVrHelper.doClickReport(clickView, clickLocation);
    }

    public void doExposeReport(View exposureView, Map<String, String> extraParam) {
        mVrHelper.doExposeReport(exposureView, extraParam);
    }

    @Override
    public AdOrderItem getAdOrderItem() {
        return mAdOrderItem;
    }

    @Override
    public View getAdView() {
        return mView;
    }

    /**
     * Action-layer params are merged last, so they override orientation or is_highlight if they
     * carry the same keys.
     */
    public Map<String, String> getClickReportParams(int clickField) {
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("orientation", String.valueOf(Utils.getScreenOrientation(mContext)));
        reportParams.put("is_highlight", "0");
        HashMap<String, String> actionLayerReportParams = QAdFeedDataHelper.getActionLayerReportParams(clickField);
        if (!com.tencent.qqlive.utils.Utils.isEmpty(actionLayerReportParams)) {
            reportParams.putAll(actionLayerReportParams);
        }
        return reportParams;
    }

    public abstract AdExposureType getExposureType();

    public VideoReportInfo getVRClickReportInfo(int viewId) {
        return mVrHelper.getVRClickReportInfo(viewId);
    }

    /**
     * Returns an empty string when there is no video poster or video info.
     */
    public String getVid() {
        if (mAdFeedVideoPoster != null && mAdFeedVideoPoster.video_info != null) {
            return mAdFeedVideoPoster.video_info.vid;
        }
        return "";
    }

    public abstract void handlerValidExposure();

    public void initDynamicViewClickInfo() {
        mVrHelper.initDynamicViewClickInfo();
    }

    /**
     * False without an image poster; otherwise FeedBackItemUtils decides from the poster's
     * feedback info.
     */
    public boolean isDoFeedBackClick() {
        if (mAdFeedImagePoster == null) {
            return false;
        }
        return FeedBackItemUtils.isDoFeedBackClick(mAdFeedImagePoster.feed_back_info);
    }

    /**
     * useDynamicView has already checked that ad_dynamic_item and its style are non-null, so the
     * dereference here cannot hit null.
     */
    public boolean isFeedRewardStyle(AdFeedInfo adFeedInfo) {
        return useDynamicView(adFeedInfo) && adFeedInfo.ad_dynamic_item.ad_dynamic_style == AdDynamicStyle.AD_DYNAMIC_STYLE_FEED_REWARD;
    }

    /**
     * Routes host event codes to lifecycle handlers. Codes 11 and 18 both trigger exposure checks,
     * and unlisted codes are ignored.
     */
    public void notifyEvent(int type, Object... objects) {
        if (type == 16) {
            onWindowVisibilityChanged(objects);
        } else if (type == 13) {
            onAttachToWindow(objects);
        } else if (type == 12) {
            onDetachFromWindow();
        } else if (type == 11
                || type == 18) {
            onViewExposure();
        }
    }

    /**
     * Paired with onDetachFromWindow: the channel listener and the download listener are
     * registered here and removed there.
     */
    public void onAttachToWindow(Object... objects) {
        QAdLog.d(TAG, "onAttachToWindow");
        QAdChannelVisibleChangeManager.getInstance().registerChannelVisibleChangeListener(this);
        mVrHelper.updateVrPageParams(objects);
        mQAdDrActButtonController.registerApkDownloadListener();
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onCancelClick(View view) {

    }

    /**
     * Reacts only to real changes on the channel taken from the exposure report map. mExpChannelId
     * is null on detail pages, so this never rechecks there.
     */
    @Override
    public void onChannelVisibleChanged(String channelId, boolean isChannelVisibleChange) {
        if (!isChannelVisibleChange) {
            return;
        }
        QAdLog.i(TAG, "onChannelVisibleChanged");
        if (!TextUtils.isEmpty(mExpChannelId) && mExpChannelId.equals(channelId)) {
            checkOriginExposure(false, false);
        }
    }

    @Override
    public void onComplainClick(View view, ComplainFeedbackItem complainFeedbackItem) {
        onOptionClick(complainFeedbackItem);
    }


    /**
     * A null item is ignored. Otherwise it sends event 10 with no payload, the same event the
     * dislike option sends.
     */
    @Override
    public void onConfirmClick(View view, DislikeItem dislikeItem) {
        if (dislikeItem == null) {
            return;
        }
        mQAdEventManager.sendEvent(10, null);
    }

    /**
     * Detaches the mounted view from its parent through QADUtil; the controller state is kept.
     */
    public void onDestroy() {
        if (getAdView() != null) {
            QADUtil.safeRemoveChildView(getAdView());
        }
    }

    public void onDetachFromWindow() {
        mQAdDrActButtonController.unRegisterApkDownloadListener();
        QAdChannelVisibleChangeManager.getInstance().unregisterChannelVisibleChangeListener(this);
    }

    /**
     * Tries the variable dislike dialog first and falls back to QAdDrFeedbackDialog. This
     * controller is passed as the option listener, so choices come back to onOptionClick,
     * onComplainClick and onConfirmClick.
     */
    public void onMoreIconClick(View view, @NonNull QAdFeedVrHelper vrHelper) {
        if (view == null || mAdFeedInfo == null || mAdFeedImagePoster == null) {
            return;
        }

        IQADFeedBackDialog dialog = QAdFeedbackUtils.createQAdFeedbackVariableDislikeItemDialog(view.getContext(), mAdFeedInfo,
                mAdFeedImagePoster.feed_back_info, 1, this, mVrParams,
                view);
        if (dialog == null) {
            dialog = QAdDrFeedbackDialog.createIQADFeedBackDialog(mAdFeedInfo, mUiSizeType, mQAdEventManager);
        }
        if (dialog == null) {
            return;
        }
        dialog.show(view);
        if (vrHelper != null) {
            vrHelper.initFeedBackVrReport(dialog, view);
        }
    }

    /**
     * Option type 1 reports the dislike and sends event 10. Type 2 opens the complaint page and
     * reports it. Any other type is ignored.
     */
    @Override
    public void onOptionClick(FeedBackItem item) {
        if (item == null) {
            return;
        }
        if (item.getOptionType() == 1) { // "不感兴趣"
            QAdDrFeedbackDialog.doDislikeReport(mAdFeedInfo.order_item);
            mQAdEventManager.sendEvent(10, null);
        } else if (item.getOptionType() == 2) {
            QAdFeedbackUtils.jumpComplainH5(item.getComplainUrl(), item.getAdHashCode());
            // For an ad hash code of 42, the report URI is the complaint URL with
            // info_hash_code=42 appended.
            Uri complainUri = Uri.parse(item.getComplainUrl()).buildUpon()
                    .appendQueryParameter(INFO_HASH_CODE, String.valueOf(item.getAdHashCode()))
                    .build();
            int showLayerType = QAdFeedDataHelper.convertShowLayerType(7);
            QAdDrFeedbackDialog.doComplainReport(mAdFeedInfo.order_item, complainUri, String.valueOf(showLayerType));
        }
    }

    /**
     * Runs both exposure checks without the integrity or screen-ratio checks.
     */
    public void onViewExposure() {
        QAdLog.d(TAG, "onViewExposure");
        checkOriginExposure(false, false);
        checkValidExposure();
    }

    /**
     * Acts only when the first argument is an Integer equal to View.VISIBLE. The integrity check
     * is always on, and the screen-ratio check is on only outside detail pages.
     */
    public void onWindowVisibilityChanged(Object... objects) {
        if (objects == null || objects.length == 0) {
            return;
        }
        Object arg0 = objects[0];
        if (arg0 instanceof Integer) {
            int isVisible = (int) arg0;
            if (isVisible == View.VISIBLE) {
                checkOriginExposure(true, !mDetailPage);
            }
        }
    }


    public void registerListener(IQAdEvent iQAdEvent) {
        if (mQAdEventManager != null) {
            mQAdEventManager.register(iQAdEvent);
        }
    }

    /**
     * Copies the fields into the existing object instead of replacing it, because later clicks
     * read the same mExtraInfo instance. info must be non-null.
     */
    public void setClickPosition(QAdStandardClickReportInfo.ClickExtraInfo info) {
        mExtraInfo.downX = info.downX;
        mExtraInfo.downY = info.downY;
        mExtraInfo.upX = info.upX;
        mExtraInfo.upY = info.upY;
        mExtraInfo.width = info.width;
        mExtraInfo.height = info.height;
    }

    public void setOnApkDownloadListener(QAdActButtonBaseController.OnApkDownloadListener listener) {
        if (mQAdDrActButtonController != null) {
            mQAdDrActButtonController.setOnApkDownloadListener(listener);
        }
    }

    public void unRegisterListener(IQAdEvent iQAdEvent) {
        if (mQAdEventManager != null) {
            mQAdEventManager.unRegister(iQAdEvent);
        }
    }

    /**
     * True only when the feed carries a dynamic item with a non-null style.
     */
    public boolean useDynamicView(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.ad_dynamic_item != null && adFeedInfo.ad_dynamic_item.ad_dynamic_style != null;
    }

    public void doClickReport(View clickView, int clickLocation, Map<String, String> reportExtraParam) {
        mVrHelper.doClickReport(clickView, clickLocation, reportExtraParam);
    }

    public void doClick(View view, int vrField) {
        if (vrField == 0) {
            QAdLog.i(TAG, "doClick, clickField invalid, clickField = " + vrField);
            return;
        }
        // field 7 opens the feedback dialog unless the click came from a wormhole view
        if (vrField == 7 && !(view instanceof DKWormholeView)) {
            // The feedback dialog opens only for a non-null view whose ad allows feedback. Field 7
            // never falls through to a normal click, except for wormhole views.
            if (view != null && isDoFeedBackClick()) {
                onMoreIconClick(view, mVrHelper);
            }
            return;
        }
        // The VR helper maps the click field to an action type and action field, and a null
        // mapping means no click. view.getId() is read here, so the view must be non-null on this
        // path.
        AdClickActionInfo adClickActionInfo = mVrHelper.getAdClickActionInfo(vrField);
        if (adClickActionInfo != null) {
            doClick(adClickActionInfo.mReportActionType, adClickActionInfo.mActionClickField, vrField, view.getId());
        }
    }

    /**
     * Skips binding when there is no view. On detail pages it checks exposure at once and clears
     * the channel id; elsewhere it stores the __CHANNEL_ID__ from the origin-exposure report map
     * so onChannelVisibleChanged can check again later.
     */
    private void initExposureParam() {
        if (getAdView() == null) {
            return;
        }
        Object alias = null;
        if (mExposureAliasRef != null) {
            alias = mExposureAliasRef.get();
        }
        QAdExposure.bind(getAdView(), mAdOrderItem, true, getExposureType(), getReportType(), alias, mQAdExposureListener);
        if (mDetailPage) {
            checkOriginExposure(false, true);
            checkValidExposure();
            mExpChannelId = null;
        } else {
            Map<String, String> channelMap = PBConvertUtils.getSpaReportMap(mAdOrderItem, AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
            if (!AdCoreUtils.isEmpty(channelMap)) {
                mExpChannelId = channelMap.get("__CHANNEL_ID__");
            }
        }

    }

    /**
     * The reward style is checked first, so a reward card on a detail page still returns 5, not 4.
     */
    private int getReportType() {
        if (isFeedRewardStyle(mAdFeedInfo)) {
            return 5;
        }
        return mDetailPage ? 4 : 3;

    }

    /**
     * Built as a field initializer, so it exists before the constructor body runs and is non-null
     * when initExposureParam passes it. Origin exposure triggers the VR origin report; valid
     * exposure runs the subclass hook and then the VR effect report.
     */
    private QAdExposure.QAdExposureListener mQAdExposureListener = new QAdExposure.QAdExposureListener() {
        @Override
        public void onOriginReport(Object alias) {
            QAdLog.i(TAG, "QAdExposureListener onOriginReport");
            mVrHelper.doVrOriginReport();
        }

        @Override
        public void onValidReport(Object alias) {
            QAdLog.i(TAG, "QAdExposureListener onValidReport");
            handlerValidExposure();
            mVrHelper.doVrEffectReport();
        }
    };
}
