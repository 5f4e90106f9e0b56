/*
 * Drives vr reporting for one focus ad view. bindData stores the root view, the optional header
 * view, the feed data and the base report params, merges common exposure/click params from the
 * focus order item, then binds exposure reporting on the root and header and click reporting on
 * each configured child view. As a QAdExposure listener it reports origin and effective exposure
 * of the root; the header has its own pair of exposure calls that add an auto/hand expansion
 * status. Per-view params are resolved through VRConfigFactory (view id to config key to
 * VRConfigItem) and layered onto a copy of the shared mVRParams. Separate helpers report
 * broken-video float events, immersion poster exposure and feedback dialog clicks.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tencent.ad.focusad.R;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadexposure.QAdExposure;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.parser.VRParamParserFactory;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQADFeedbackVariableDislikeItemDialog;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Each bindData call overwrites the view, feed and params fields, so any report made after a
 * rebind uses the newly bound ad's data.
 */
public class UVFocusVRReportController implements QAdExposure.QAdExposureListener {

    private static final String TAG = "UVFocusVRReportController";

    /**
     * These three values are sent under ad_reportkey_fst, ad_reportkey_scd and ad_playmode in
     * every broken-video report built by getCommonBrokenVideoParams.
     */
    private static final String AD_BROKEN_VIDEO_REPORT_KEY_FST_VALUE = "2";
    private static final String AD_BROKEN_VIDEO_REPORT_KEY_SCD_VALUE = "9";
    private static final String AD_BROKEN_VIDEO_PLAY_MODE_VALUE = "62";
    /**
     * Target of the whole-ad exposure binding and the container searched by findViewById for click
     * views; methods that need it return early or send nothing when it is null.
     */
    private View mRootView;
    /**
     * Source of order_item for getOrderParams and of the focus order item chosen in
     * updateVrReportParams; click binding is skipped while it is null.
     */
    private AdFeedInfo mAdFeedInfo;
    /**
     * Shared base params. Exposure callbacks create an empty one lazily, and the header reports
     * call addParams on this object directly rather than on a copy.
     */
    private QAdVrReportParams mVRParams;
    private View mHeaderView;
    /**
     * Focus order item picked from mAdFeedInfo at bind time; the header valid report reads its
     * channel id from here instead of from an exposure pack.
     */
    private AdOrderItem mOrderItem;
    /**
     * Selects the ad_act_status value, auto when true and hand when false; it is read at the
     * moment header params are built.
     */
    private boolean mHeaderIsAutoExpanded;
    /**
     * Page params passed along with exposure reports, and also added as cur_pg when a view carries
     * no page params of its own.
     */
    private Map<String, Object> mPageParams;

    /**
     * exposurePack is not used here; when bindData supplied no params, the report still goes out
     * with an empty params object.
     */
    @Override
    public void onOriginReport(Object exposurePack) {
        if (mVRParams == null) {
            mVRParams = new QAdVrReportParams.Builder().build();
        }
        QAdLog.i(TAG, "onOriginReport, vrParams=" + mVRParams.getReportParams());
        QAdVrReport.reportOriginExposure(mRootView, mVRParams, mPageParams);
    }

    @Override
    public void onValidReport(Object exposurePack) {
        if (mVRParams == null) {
            mVRParams = new QAdVrReportParams.Builder().build();
        }
        QAdLog.i(TAG, "onValidReport, vrParams=" + mVRParams.getReportParams());
        // Returns non-null only when the pack is an AdOrderItem whose origin-exposure report map
        // has a __CHANNEL_ID__ entry; that channel's exposure count then rises by one before the
        // effective report is sent.
        String channelIdFromOrder = getChannelIdFromOrder(exposurePack);
        if (channelIdFromOrder != null) {
            QAdDataPortraitManager.getInstance().addAdExpCount(channelIdFromOrder, 1);
        }
        QAdVrReport.reportEffectExposure(mRootView, mVRParams, mPageParams);
    }

    /**
     * Call this before the header exposure reports or the header click binding, since the flag is
     * only read when their params are built.
     */
    public void setHeaderIsAutoExpand(boolean isAutoExpand) {
        this.mHeaderIsAutoExpanded = isAutoExpand;
    }

    /**
     * No-op without a header view. bindData calls it after updateVrReportParams, so the binding
     * carries the merged common params; if mVRParams is still null, it binds with null params.
     */
    public void initHeaderReportParams() {
        if (mHeaderView == null) {
            return;
        }
        Map<String, Object> params = null;
        if (mVRParams != null) {
            params = mVRParams.getReportParams();
        }
        // Header binding uses mode 0, the same as the whole-ad binding on the root and the shake
        // views in registerClickVrReport; other click views use 1.
        QAdVrReport.bindVrReport(0, mHeaderView, "poster", params);
    }

    /**
     * The argument is a config key, not a view id. Params are built from the root view and that
     * key's VRConfigItem and sent as a clck event without any real tap; nothing is sent when the
     * root or the config is missing.
     */
    public void simulateViewClickReport(int reportViewKey) {
        Map<String, Object> params = getViewReportParams(VRConfigFactory.getVRConfig(reportViewKey));
        if (params != null) {
            QAdVideoReportUtils.reportEvent("clck", params);
        }
    }

    public void setPageParams(Map<String, Object> pageParams) {
        this.mPageParams = pageParams;
    }

    /**
     * ad_act_status is added to the shared params themselves, so later reports built from
     * mVRParams also carry it.
     */
    public void doHeaderOriginReport() {
        if (mHeaderView == null) {
            return;
        }
        if (mVRParams == null) {
            mVRParams = new QAdVrReportParams.Builder().build();
        }
        Map<String, String> headerAutoExpandParams = getHeaderAutoExpandParams();
        mVRParams.addParams(headerAutoExpandParams);
        QAdLog.i(TAG, "doHeaderOriginReport, vrParams=" + mVRParams.getReportParams());
        QAdVrReport.reportOriginExposureWithId(mHeaderView, mVRParams, mPageParams, "poster");
    }

    public void doHeaderValidReport() {
        if (mHeaderView == null) {
            return;
        }
        if (mVRParams == null) {
            mVRParams = new QAdVrReportParams.Builder().build();
        }
        QAdLog.i(TAG, "doHeaderValidReport, vrParams=" + mVRParams.getReportParams());
        // The channel id comes from the stored focus order item, because the header reports are
        // not driven by an exposure pack.
        String channelIdFromOrder = getChannelIdFromOrder(mOrderItem);
        if (channelIdFromOrder != null) {
            QAdDataPortraitManager.getInstance().addAdExpCount(channelIdFromOrder, 1);
        }
        Map<String, String> headerAutoExpandParams = getHeaderAutoExpandParams();
        mVRParams.addParams(headerAutoExpandParams);
        QAdVrReport.reportEffectExposureWithId(mHeaderView, mVRParams, mPageParams, "poster");
    }

    /**
     * Origin and effective exposure are sent back to back with the same params under element id
     * ad_float; nothing is sent when mVRParams is null.
     */
    public void brokenVideoExposureVrReport() {
        Map<String, Object> reportParams = getCommonBrokenVideoParams("ad_float");
        if (reportParams == null) {
            return;
        }
        QAdLog.d(TAG, "brokenVideoExposureVrReport, reportParams:" + reportParams);
        QAdVideoReportUtils.reportEvent("originalexposure", reportParams);
        QAdVideoReportUtils.reportEvent("effectiveexposure", reportParams);
    }

    public void brokenVideoNoneExposureVrReport(int noneExpReason) {
        Map<String, Object> reportParams = getCommonBrokenVideoParams("ad_float");
        if (reportParams == null) {
            return;
        }
        // The caller's reason code is added as noneexposure_reason on top of the common
        // broken-video params.
        reportParams.put("noneexposure_reason", noneExpReason);
        QAdLog.d(TAG, "brokenVideoNoneExposureVrReport, reportParams:" + reportParams);
        QAdVideoReportUtils.reportEvent("noneexposure", reportParams);
    }

    public void brokenVideoFloatAreaClickVrReport(int playType) {
        Map<String, Object> reportParams = getCommonBrokenVideoParams("ad_float");
        if (reportParams == null) {
            return;
        }
        // playType is sent as float_area, so one clck event covers each float area variant.
        reportParams.put("float_area", playType);
        QAdLog.d(TAG, "brokenVideoFloatAreaClickVrReport, reportParams:" + reportParams);
        QAdVideoReportUtils.reportEvent("clck", reportParams);
    }

    /**
     * Uses element id float_close_btn rather than ad_float, so close clicks are told apart from
     * float area clicks.
     */
    public void brokenVideoFloatCloseBtnClickVrReport() {
        Map<String, Object> reportParams = getCommonBrokenVideoParams("float_close_btn");
        if (reportParams == null) {
            return;
        }
        QAdLog.d(TAG, "brokenVideoFloatCloseBtnClickVrReport, reportParams:" + reportParams);
        QAdVideoReportUtils.reportEvent("clck", reportParams);
    }

    /**
     * Starts from a fresh builder, not from mVRParams, so only the root's view params, the config
     * entry and the order params are included. For example, config key 1 gives eid poster, action
     * type 1014, layer 1 and the order params parsed for param type 4. Returns null when the root
     * view or the item is missing.
     */
    public Map<String, Object> getViewReportParams(VRConfigItem item) {
        if (mRootView == null || item == null) {
            return null;
        }
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder();
        Map<String, Object> reportParams = QAdVrReport.getViewParams(mRootView);
        if (reportParams != null) {
            builder.addParams(reportParams);
        }
        if (!TextUtils.isEmpty(item.mElementId)) {
            builder.addParam("eid", item.mElementId);
        }
        // An action type of -1 means none. The ad tag and close entries in VRConfigFactory use it,
        // so those reports carry no action type.
        if (item.mReportActionType != -1) {
            builder.addAdActionType(item.mReportActionType);
        }
        builder.addAdActionLayer(item.mShowLayer);
        Map<String, String> orderParams = getOrderParams(item.mParamType);
        if (orderParams != null) {
            builder.addParams(orderParams);
        }
        return builder.build().getReportParams();
    }

    /**
     * Walks every view-id mapping. Entries flagged vrBind=false (the replay, float and
     * focus_ad_title views) are skipped, as is any view the current layout lacks. Each bound view
     * gets its own copy of mVRParams plus its config's action type, layer and order params. The
     * method needs the root, the params and the feed info, so bindData must set all three first.
     */
    private void registerClickVrReport() {
        QAdLog.i(TAG, "registerClickVrReport");
        if (mRootView == null) {
            return;
        }
        if (mVRParams == null) {
            return;
        }
        if (mAdFeedInfo == null) {
            return;
        }
        SparseArray<VRConfigKeyWrap> vrConfigKeys = VRConfigFactory.getVRConfigKeys();
        int size = vrConfigKeys.size();
        for (int i = 0; i < size; i++) {
            int viewId = vrConfigKeys.keyAt(i);
            VRConfigKeyWrap configKeyWrap = vrConfigKeys.valueAt(i);
            if (configKeyWrap == null) {
                continue;
            }
            if (!configKeyWrap.vrBind) {
                continue;
            }
            VRConfigItem configItem = VRConfigFactory.getVRConfig(configKeyWrap.configKey);
            View targetView;
            // The header id is searched inside the header view; when there is no header view, the
            // lookup falls back to the root.
            if (isHeaderItem(viewId) && mHeaderView != null) {
                targetView = mHeaderView.findViewById(viewId);
            } else {
                targetView = mRootView.findViewById(viewId);
            }
            if (targetView == null || configItem == null) {
                continue;
            }
            Map<String, String> orderParamsMap = getOrderParams(configItem.mParamType);
            QAdVrReportParams.Builder builder = mVRParams.newBuilder();
            if (configItem.mReportActionType != -1) {
                builder.addAdActionType(configItem.mReportActionType);
            }
            builder.addAdActionLayer(configItem.mShowLayer);
            if (orderParamsMap != null) {
                builder.addParams(orderParamsMap);
            }
            QAdVrReportParams params = builder.build();
            QAdLog.i(TAG, "registerClickVrReport, vrParams=" + params.getReportParams());
            // Shake views and their empty-area helper views are bound with mode 0 instead of the
            // mode 1 used for ordinary clicks.
            if (isShakeClick(viewId)) {
                QAdVrReport.bindVrReport(0, targetView, configItem.mElementId, params.getReportParams());
            } else {
                QAdVrReport.bindVrReport(1, targetView, configItem.mElementId, params.getReportParams());
            }
        }
    }

    private boolean isShakeClick(int viewId) {
        return viewId == R.id.tv_shake_focus_desc ||
                viewId == R.id.ad_end_mask_focus_shake ||
                viewId == R.id.v_shake_empty_report_view ||
                viewId == R.id.v_mask_shake_empty_report_view;
    }

    private boolean isHeaderItem(int viewId) {
        return viewId == R.id.ad_focus_header_item;
    }

    /**
     * Returns null for any pack that is not an AdOrderItem, including null, and when the spa
     * report map is empty or lacks __CHANNEL_ID__.
     */
    private String getChannelIdFromOrder(Object exposurePack) {
        if (!(exposurePack instanceof AdOrderItem)) {
            return null;
        }
        Map<String, String> orderParamsMap = PBConvertUtils.getSpaReportMap(
                (AdOrderItem) exposurePack, AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
        String channelId = null;
        if (!AdCoreUtils.isEmpty(orderParamsMap)) {
            channelId = orderParamsMap.get("__CHANNEL_ID__");
        }
        return channelId;
    }

    /**
     * Replaces the shared params (null is accepted) and refreshes mOrderItem from mAdFeedInfo, so
     * mAdFeedInfo must already be set. The common exposure/click params are merged only when
     * params are present, but mOrderItem is updated either way.
     */
    private void updateVrReportParams(QAdVrReportParams builder) {
        QAdLog.i(TAG, "updateVrReportParams, vrParams" +
                (builder != null ? builder.parcel() : ""));
        mVRParams = builder;
        mOrderItem = UVFocusDataHelper.getFocusAdOrderItem(mAdFeedInfo);
        if (mVRParams != null) {
            Map<String, String> commonReportParams =
                    QAdVrReport.getCommonExposureClickParams(mOrderItem);
            mVRParams.addReportParams(commonReportParams);
        }
    }

    /**
     * Parses from mAdFeedInfo.order_item rather than mOrderItem; paramType is the
     * VRConfigItem.mParamType of the view being bound.
     */
    private Map<String, String> getOrderParams(int paramType) {
        if (mAdFeedInfo == null) {
            return null;
        }
        return VRParamParserFactory
                .createParser(mAdFeedInfo.order_item).parseVRReportParams(paramType);
    }

    /**
     * Binds the root with element id whole_ad in mode 0; params are null when bindData received
     * none.
     */
    private void initVrExposureReport() {
        QAdLog.i(TAG, "initVrExposureReport");
        Map<String, Object> params = null;
        if (mVRParams != null) {
            params = mVRParams.getReportParams();
        }
        QAdVrReport.bindVrReport(0, mRootView,
                "whole_ad", params);
    }

    /**
     * Returns a new map on each call, so adding it to a builder or to mVRParams never shares a map
     * between reports.
     */
    @NonNull
    private Map<String, String> getHeaderAutoExpandParams() {
        Map<String, String> params = new HashMap<>();
        final String key = "ad_act_status";
        final String auto = "auto";
        final String hand = "hand";
        params.put(key, mHeaderIsAutoExpanded ? auto : hand);
        return params;
    }

    /**
     * 开始初始化数据
     *
     * @param rootView          根容器
     * @param headerView        header上报容器，可为空
     * @param feedInfo          广告数据
     * @param qAdVrReportParams vr上报参数
     */
    public void bindData(View rootView,
                         View headerView,
                         AdFeedInfo feedInfo,
                         QAdVrReportParams qAdVrReportParams) {
        mRootView = rootView;
        mHeaderView = headerView;
        mAdFeedInfo = feedInfo;
        // Must run before the three bind steps below, since they read mVRParams and the merged
        // common params.
        updateVrReportParams(qAdVrReportParams);
        initVrExposureReport();
        initHeaderReportParams();
        // 点击容器初始化注册点击vr上报
        registerClickVrReport();

    }

    /**
     * Binds one view supplied later by the caller. Its id is mapped to a config key; an unmapped
     * id gives -1, which has no config, so nothing is bound. Unlike the bulk registration, the
     * vrBind flag is not checked here, and the caller's extra params are added after the order
     * params.
     */
    public void registerClickVrReport(View targetView, Map<String, ?> extraParams) {
        if (targetView == null) {
            return;
        }
        if (mVRParams == null) {
            return;
        }
        if (mAdFeedInfo == null) {
            return;
        }
        int viewId = targetView.getId();
        int key = VRConfigFactory.getVRConfigKeyByViewId(viewId);
        VRConfigItem configItem = VRConfigFactory.getVRConfig(key);
        if (configItem == null) {
            return;
        }
        Map<String, String> orderParamsMap = getOrderParams(configItem.mParamType);
        QAdVrReportParams.Builder builder = mVRParams.newBuilder();
        if (configItem.mReportActionType != -1) {
            builder.addAdActionType(configItem.mReportActionType);
        }
        builder.addAdActionLayer(configItem.mShowLayer);
        if (orderParamsMap != null) {
            builder.addParams(orderParamsMap);
        }
        if (extraParams != null) {
            builder.addParams(extraParams);
        }

        // header上报容器
        if (key == 25) {
            // Key 25 is CONFIG_KEY_HEADER in VRConfigFactory, so header clicks carry the same
            // ad_act_status as the header exposure reports.
            Map<String, String> headerAutoExpandParams = getHeaderAutoExpandParams();
            builder.addParams(headerAutoExpandParams);
        }
        QAdVrReportParams vrReportParams = builder.build();
        QAdVrReport.bindVrReport(1, targetView,
                configItem.mElementId, vrReportParams.getReportParams());
    }

    /**
     * Pairs a feedback dialog child view with the element id it is reported under; the view may be
     * null and is then skipped.
     */
    public class FeedBackItem {
        private View targetView;
        private String elementId;

        public FeedBackItem(View targetView, String elementId) {
            this.targetView = targetView;
            this.elementId = elementId;
        }
    }

    /**
     * Only acts when the dialog is an android Dialog and not the variable dislike-item type. The
     * dislike and complain containers are looked up by id and reported as ad_nfb_uni and
     * ad_complaint.
     */
    public void initFeedBackVrReport(IQADFeedBackDialog iqadFeedBackDialog, View showLocationView) {
        if (iqadFeedBackDialog == null || showLocationView == null) {
            return;
        }
        if (iqadFeedBackDialog instanceof IQADFeedbackVariableDislikeItemDialog){
            return;
        }
        if (!(iqadFeedBackDialog instanceof Dialog)) {
            return;
        }
        Dialog feedBackDialog = (Dialog) iqadFeedBackDialog;
        View dislikeContainer = feedBackDialog.findViewById(com.tencent.qqlive.qadcore.R.id.ad_feed_back_dislike);
        View complainContainer = feedBackDialog.findViewById(com.tencent.qqlive.qadcore.R.id.ad_feed_back_complain);
        // 绑定反馈项的点击上报
        initFeedBackVrReport(feedBackDialog, showLocationView,
                new FeedBackItem(dislikeContainer, "ad_nfb_uni"),
                new FeedBackItem(complainContainer, "ad_complaint"));
    }

    /**
     * The dialog's decor view gets showLocationView as its logic parent, and each item's params
     * take the page params of that view, so dialog clicks are reported in the context of the view
     * the dialog was opened from.
     */
    private void initFeedBackVrReport(Dialog feedBackDialog, View showLocationView , FeedBackItem... items) {
        if (feedBackDialog == null || showLocationView == null || items == null) {
            return;
        }
        Window window = feedBackDialog.getWindow();
        if (window != null && window.getDecorView() != null) {
            QAdVideoReportUtils.setLogicParent(window.getDecorView(), showLocationView);
        }
        for (FeedBackItem item : items) {
            if (item.targetView == null) {
                continue;
            }
            QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder();
            // Each item starts from a fresh builder filled with the current shared params, so the
            // two items do not share a builder.
            builder.addParams(mVRParams);
            // 供逻辑上报使用
            builder.addViewPageParams(QAdVideoReportUtils.paramsForView(showLocationView));
            QAdVrReport.bindVrReport(1, item.targetView,
                    item.elementId, builder.build().getReportParams());
        }
    }

    /**
     * Returns null when no params are bound. cur_pg is added only when the root's view params lack
     * page params. Layer 33, action type 1024, the given eid and the three broken-video keys are
     * then added to a copy of mVRParams.
     */
    private Map<String, Object> getCommonBrokenVideoParams(String elementId) {
        if (mVRParams == null) {
            return null;
        }
        Map<String, Object> viewParams = QAdVrReport.getViewParams(mRootView);
        QAdVrReportParams.Builder builder = mVRParams.newBuilder()
                .addParams(viewParams);
        if (QAdVrReport.isPageParamsEmpty(viewParams)) {
            builder.addParam("cur_pg", mPageParams);
        }
        builder.addAdActionLayer(33);
        builder.addAdActionType(1024);
        builder.addParam("eid", elementId);
        builder.addParam("ad_reportkey_fst",
                AD_BROKEN_VIDEO_REPORT_KEY_FST_VALUE);
        builder.addParam("ad_reportkey_scd",
                AD_BROKEN_VIDEO_REPORT_KEY_SCD_VALUE);
        builder.addParam("ad_playmode",
                AD_BROKEN_VIDEO_PLAY_MODE_VALUE);
        return builder.build().getReportParams();
    }

    /**
     * Builds params from the focus_ad_image view with layer 3 and sends origin then effective
     * exposure with the same map; it needs mVRParams to have been bound.
     */
    public void immersionPosterExposure() {
        if (mVRParams == null) {
            return;
        }
        View adImageView = mRootView.findViewById(R.id.focus_ad_image);
        Map<String, Object> viewParams = QAdVrReport.getViewParams(adImageView);
        QAdVrReportParams.Builder builder = mVRParams.newBuilder()
                .addParams(viewParams);
        if (QAdVrReport.isPageParamsEmpty(viewParams)) {
            builder.addParam("cur_pg", mPageParams);
        }
        builder.addAdActionLayer(3);
        Map<String, Object> reportParams = builder.build().getReportParams();
        QAdVideoReportUtils.reportEvent("originalexposure", reportParams);
        QAdVideoReportUtils.reportEvent("effectiveexposure", reportParams);
    }
}
