/*
 * Feed-ad VR reporting on top of QAdBaseVrHelper: it keeps the feed data holder and log info,
 * fills the report params from the holder when they are still missing, and maps each click source
 * to an AdClickActionInfo. initData resets the report params, so the next exposure or full-screen
 * call rebuilds them from the holder. setLogInfo supplies the poster and feed info that the
 * exposure dumps and the recommend-card extras read. initCommonClickActionInfo clears and refills
 * the click map, and the style-specific init methods overwrite chosen keys, so those methods must
 * run after it. Click reports resolve the click info and layer, build params through
 * QAdVrReportHandler with this class's interceptor, merge caller and view params and send a "clck"
 * event.
 */
package com.tencent.qqlive.qadfeed.report;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ad.feedad.R;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.advrreport.IVrProvider;
import com.tencent.qqlive.qadreport.advrreport.QAdBaseVrHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQADFeedbackVariableDislikeItemDialog;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedInteractiveClickView;
import com.tencent.qqlive.qadutils.watchdog.QADFlowWatchDog;

import java.util.HashMap;
import java.util.Map;

public class QAdFeedVrHelper extends QAdBaseVrHelper {

    // 卡片类型广告进入，默认的时间
    private static final int DEFAULT_DELAY_TIME = -1;
    // 卡片类型广告进入，默认展开转化时间
    private static final int DEFAULT_EXPAND_TIME = 0;
    // 数据Holder
    private QAdFeedDataHolder mDataHolder;
    // 首页Feed广告形态
    private int mAdFeedStyle;
    // 信息数据
    private AdFeedInfo mAdFeedInfo;
    // 内部视频信息
    private AdFeedVideoInfo mVideoInfo;
    // 图文
    private AdFeedImagePoster mAdFeedImagePoster;
    /**
     * Page-level params that getDefaultParams returns; this stays null until updateVrPageParams
     * receives a QAdVrReportParams.
     */
    private QAdVrReportParams mVrPageParams;
    // 获取上报信息Provider
    private IFeedVrProvider mFeedVrProvider;

    /**
     * The base class receives the provider; only when it also implements IFeedVrProvider is it
     * kept as mFeedVrProvider, otherwise the provider lookups and the recommend-card extras are
     * skipped.
     */
    public QAdFeedVrHelper(@NonNull IVrProvider vrProvider) {
        super(vrProvider);
        setIFeedVrProvider(vrProvider);
    }

    private void setIFeedVrProvider(IVrProvider vrProvider) {
        if (vrProvider instanceof IFeedVrProvider) {
            mFeedVrProvider = (IFeedVrProvider) vrProvider;
        }
    }

    /**
     * The click field comes entirely from QAdFeedUIHelper for the given click source.
     */
    @Override
    public int createClickField(int clickSource) {
        return QAdFeedUIHelper.createClickField(clickSource);
    }

    /**
     * Clearing mVrReportParams makes the next checkInitVrReportParams rebuild them from the new
     * holder; without it, params from the previous data would still be used for reports.
     */
    public void initData(QAdFeedDataHolder dataHolder) {
        mDataHolder = dataHolder;
        // 重刷需要清空
        mVrReportParams = null;
    }

    /**
     * These values are read by the exposure dumps and by the recommend-card extras; initData does
     * not clear them, so they keep the last values set until this is called again.
     */
    public void setLogInfo(int adFeedStyle, AdFeedInfo adFeedInfo,
                           AdFeedVideoInfo videoInfo, AdFeedImagePoster adFeedImagePoster) {
        mAdFeedStyle = adFeedStyle;
        mAdFeedInfo = adFeedInfo;
        mVideoInfo = videoInfo;
        mAdFeedImagePoster = adFeedImagePoster;
    }

    /**
     * getActionLayer also uses this conversion as its fallback when the click info gives no layer.
     */
    @Override
    public int convertShowLayerType(int deviceType) {
        return QAdFeedDataHelper.convertShowLayerType(deviceType);
    }

    /**
     * 上报参数尚未初始化时，用数据Holder中的参数初始化
     */
    public void checkInitVrReportParams(final QAdFeedDataHolder holder) {
        // The holder is only dereferenced when params are missing, so a caller must pass a
        // non-null holder at that point.
        if (mVrReportParams == null) {
            initVrReportParams(holder.getVrParams());
        }
    }

    @Override
    public void doVrOriginReport() {
        // The base report runs first, then the watchdog dump uses the log-info fields; these are
        // null if setLogInfo was never called.
        super.doVrOriginReport();
        // 上报原生曝光
        QADFlowWatchDog.dumpOriginExposure(mAdFeedInfo, mVideoInfo, mAdFeedImagePoster);
    }

    @Override
    public void doVrEffectReport() {
        // Same order as the origin report: base effective exposure first, then the watchdog dump
        // of the stored log info.
        super.doVrEffectReport();
        // 上报有效曝光
        QADFlowWatchDog.dumpEffectiveExposure(mAdFeedInfo, mVideoInfo, mAdFeedImagePoster);
    }

    @Override
    public AdClickActionInfo getAdClickActionInfo(final int clickSource) {
        // The provider supplies the info only when both it and a data holder exist; otherwise the
        // local map filled by the init methods is used, and an unmapped source yields null.
        if (mFeedVrProvider != null && mDataHolder != null) {
            return mFeedVrProvider.getAdClickActionInfo(clickSource);
        }
        return mClickActionInfoMap.get(clickSource);
    }

    /**
     * Params are ensured before reporting so the first exposure after initData works without a
     * separate init call.
     */
    public void reportOriginExposure(final QAdFeedDataHolder dataHolder) {
        checkInitVrReportParams(dataHolder);
        doVrOriginReport();
    }

    public void reportEffectExposure(final QAdFeedDataHolder dataHolder) {
        checkInitVrReportParams(dataHolder);
        doVrEffectReport();
    }

    /**
     * With no holder set, the params must already exist, or the method returns without binding
     * anything.
     */
    public void initFullScreenVrReport(View parent, int titleId, View closeAdRes) {
        if (mDataHolder != null) {
            checkInitVrReportParams(mDataHolder);
        }
        if (parent == null || mVrReportParams == null) {
            return;
        }

        // The close view's params and the action layer go only into this separate reportParams;
        // mVrReportParams itself is not reassigned.
        QAdVrReportParams.Builder builder = mVrReportParams.newBuilder();
        if (closeAdRes != null) {
            builder.addViewPageParams(QAdVrReport.getViewParams(closeAdRes));
        }
        builder.addAdActionLayer(1);
        QAdVrReportParams reportParams = builder.build();
        View title = parent.findViewById(titleId);
        if (title != null) {
            // The binding happens only when the title id resolves inside parent; otherwise nothing
            // is bound.
            QAdVrReport.bindVrReport(1, title, "fullscreen", reportParams.getReportParams());
        }
    }

    // 获取公用的初始广告点击事件上报数据
    @Override
    public void initCommonClickActionInfo() {
        // Clearing first removes entries from any earlier style-specific init, so calling this
        // after those methods would undo their overrides.
        mClickActionInfoMap.clear();
        // Source 7 is built with only an element id, and the interceptor never adds an action type
        // for it.
        mClickActionInfoMap.put(7,
                new AdClickActionInfo("ad_nfb"));
        // 广告文字按钮
        mClickActionInfoMap.put(6,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1021, "ad_action"));
        mClickActionInfoMap.put(11,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1021, "ad_action"));
        mClickActionInfoMap.put(2,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_HEADER, 1024, "poster_rlt"));
        // 点击载体区域
        mClickActionInfoMap.put(8,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1022, "poster_rlt"));
        mClickActionInfoMap.put(25,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1024, "poster_rlt"));
        // 主标题点击 1011 ad_title
        mClickActionInfoMap.put(4,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title"));
        mClickActionInfoMap.put(23,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title"));
        mClickActionInfoMap.put(5,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1003, "ad_name"));
        mClickActionInfoMap.put(21,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1003, "ad_name"));
        // logo
        mClickActionInfoMap.put(3,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1014, "poster"));
        mClickActionInfoMap.put(10,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1028, "ad_replay"));
        // Source 12 passes a null element id.
        mClickActionInfoMap.put(12,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1024, null));
        mClickActionInfoMap.put(1,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_HEADER, 1011, "ad_title"));
        // 点击跳转
        mClickActionInfoMap.put(9,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1029, "ad_redirect"));

        mClickActionInfoMap.put(20,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1002, "ad_head"));
        mClickActionInfoMap.put(22,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1038, "ad_info"));

        mClickActionInfoMap.put(33,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title"));
        mClickActionInfoMap.put(34,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1045, "ad_sup_tag"));
        mClickActionInfoMap.put(35,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_mk_tag"));
        // 利益点点击上报 上报场景1045
        mClickActionInfoMap.put(37,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1045, "ad_cvr_info"));
        // 载体区域上报一次1045的点击场景
        mClickActionInfoMap.put(39,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1045, "poster"));
        // 覆盖上面同一点击来源的1021
        mClickActionInfoMap.put(11,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1023, "ad_action"));
        mClickActionInfoMap.put(27,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1041, "ad_title"));
        mClickActionInfoMap.put(43,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title_short"));
        // 广告里的短标题，需要带上1047
        mClickActionInfoMap.put(44,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1047, "ad_ip"));
        // 广告短标题类型，有短标题的时候，需要带上1041
        mClickActionInfoMap.put(54,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1041, "ad_title_short"));
        // Sources 106 and 107 are the ones doClickReport(View, Map) picks for the slide and
        // slide-guide views.
        mClickActionInfoMap.put(106,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1071, "ad_slide"));
        mClickActionInfoMap.put(107,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1048, "ad_slide"));
    }

    /**
     * 详情反馈上报
     */
    public void initFeedBackVrReport(final IQADFeedBackDialog dialog, final View closeBtn) {
        // Without both a dialog and a close button there is nothing to bind.
        if (dialog == null || closeBtn == null) {
            return;
        }

        // The variable dislike dialog gets no feedback binding from this helper at all.
        if (dialog instanceof IQADFeedbackVariableDislikeItemDialog) {
            return;
        }

        // The views returned for types 1 and 2 are paired with their element ids and handed to the
        // base binding.
        super.initFeedBackVrReport(
                (Dialog) dialog, closeBtn, new FeedBackItem(dialog.getViewByType(1), "ad_nfb_uni"),
                new FeedBackItem(dialog.getViewByType(2), "ad_complaint"));
    }

    /**
     * Called for each click report through the interceptor in doClickReport, so changes here
     * affect every click event this helper builds.
     */
    @Override
    public QAdVrReportParams.Builder interceptBuildVrReportParams(int clickSource,
                                                                   @NonNull AdClickActionInfo clickActionInfo,
                                                                   @NonNull QAdVrReportParams.Builder builder) {
        //  广告举报、浮层两种点击事件没有actiontype这个字段
        if (clickSource != 7
                && clickSource != 19) {
            // A value of -1 means no action type is added, which covers the entries created with
            // -1.
            if (clickActionInfo.mReportActionType != -1) {
                builder.addAdActionType(clickActionInfo.mReportActionType);
            }
        }
        // Recommend-card extras are added for every source, including 7 and 19.
        addRecommendVrParams(clickSource, builder);
        return builder;
    }

    /**
     * Any other view falls through to the base registration.
     */
    @Override
    public void registerClickVrReport(View adView) {
        // QAdFeedInteractiveClickView本身已经在设置isClickable时自动上报，所以不需要框架再自动上报。
        if (adView instanceof QAdFeedInteractiveClickView) {
            return;
        }
        super.registerClickVrReport(adView);
    }

    /**
     * Only recommend-card styles with a feed provider get extras; e.g. source 6 with a highlight
     * delay of 3000 adds is_highlight 1 and ad_highlight_time 3000, while the default -1 gives
     * is_highlight 0 and ad_highlight_time -1.
     */
    private void addRecommendVrParams(int clickSource,
                                      @NonNull QAdVrReportParams.Builder builder) {
        if (!isRecommendCardStyle() || mFeedVrProvider == null) {
            return;
        }
        // 默认框架不添加，单独组装
        if (6 == clickSource) {
            int showDelayTime = getHighLightDelayTime();
            builder.addParam("is_highlight", showDelayTime > 0 ? 1 : 0)
                    .addParam("ad_highlight_time", showDelayTime);
        }
        // The tag time and tag type both switch on the same shouldShowNewEndMask check, so they
        // come from one consistent source.
        if (34 == clickSource) {
            builder.addParam("ad_tag_show_time", getAdTagShowTime())
                    .addParam("ad_sup_tag_type", getAdSupTagType());
        }
        // ad_title_num is 1 for a multi-line title and 0 for a single line or when no title view
        // is found.
        if (4 == clickSource) {
            builder.addParam("ad_title_num", getTitleViewLinesType());
        }
    }

    /**
     * Any of the four recommend-card style checks enables the extras.
     */
    private boolean isRecommendCardStyle() {
        return QAdFeedUIHelper.isRecommendCardFeedStyleV1(mAdFeedStyle) ||
                QAdFeedUIHelper.isRecommendCardFeedStyleV2(mAdFeedStyle) ||
                QAdFeedUIHelper.isRecommendCardFeedTopStyle(mAdFeedStyle) ||
                QAdFeedUIHelper.isRecommendCardFeedStyleV3(mAdFeedStyle);
    }

    /**
     * Returns -1 when there is no poster or no action button, which turns into is_highlight 0.
     */
    private int getHighLightDelayTime() {
        if (mAdFeedImagePoster == null
                || mAdFeedImagePoster.action_button == null) {
            return DEFAULT_DELAY_TIME;
        }
        return QAdFeedDataHelper.getHighLightDelayTime(mAdFeedImagePoster.action_button);
    }

    /**
     * Uses the dynamic-card display delay when the new end mask applies, otherwise the conversion
     * pendant's expand time.
     */
    private long getAdTagShowTime() {
        if (QAdFeedDataHelper.shouldShowNewEndMask(mAdFeedStyle, mAdFeedImagePoster)) {
            return getDynamicCardDisplayDelayTime();
        } else {
            return getConversionExpandTime();
        }
    }

    /**
     * With the new end mask the type comes from the bottom item, otherwise from whether the
     * pendant has conversion text.
     */
    private int getAdSupTagType() {
        if (QAdFeedDataHelper.shouldShowNewEndMask(mAdFeedStyle, mAdFeedImagePoster)) {
            return getDynamicCardSupTagType();
        }
        return getSupTagTypeByPendantItem();
    }

    /**
     * Returns 0 when there is no data info or no bottom item.
     */
    private int getDynamicCardSupTagType() {
        QAdFeedDataInfo feedDataInfo = mFeedVrProvider.getQAdFeedDataInfo();
        QAdBottomItem bottomItem = null;
        if (feedDataInfo != null) {
            bottomItem = feedDataInfo.mBottomItem;
        }
        if (bottomItem != null) {
            return bottomItem.getSupTagType();
        }
        return 0;
    }

    /**
     * The boxed delay is checked for null before unboxing, so missing poster, style info or delay
     * all give 0.
     */
    private long getDynamicCardDisplayDelayTime() {
        if (mAdFeedImagePoster == null
                || mAdFeedImagePoster.image_style_info == null
                || mAdFeedImagePoster.image_style_info.extInfo_display_delay == null) {
            return 0;
        } else {
            return mAdFeedImagePoster.image_style_info.extInfo_display_delay;
        }
    }

    /**
     * Returns 0 unless the data info, pendant and conversion item all exist.
     */
    private long getConversionExpandTime() {
        QAdFeedDataInfo feedDataInfo = mFeedVrProvider.getQAdFeedDataInfo();
        if (feedDataInfo != null && feedDataInfo.mPendantItem != null
                && feedDataInfo.mPendantItem.getQADFeedConversionItem() != null) {
            return feedDataInfo.mPendantItem.getQADFeedConversionItem().getConversionExpandTime();
        }
        return DEFAULT_EXPAND_TIME;
    }

    /**
     * Returns 1 when the pendant's conversion text is non-empty and 0 in every other case,
     * including a missing data info or pendant.
     */
    private int getSupTagTypeByPendantItem() {
        QAdFeedDataInfo feedDataInfo = mFeedVrProvider.getQAdFeedDataInfo();
        if (feedDataInfo != null) {
            QAdPendantItem pendantItem = feedDataInfo.mPendantItem;
            if (pendantItem != null && pendantItem.getQADFeedConversionItem() != null) {
                if (!TextUtils.isEmpty(feedDataInfo.mPendantItem.getQADFeedConversionItem().getConversionTxt())) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Any line count other than one counts as multi-line, including 0, which TextView reports
     * before it has laid out text.
     */
    private int getTitleViewLinesType() {
        TextView mTitleView = findViewById(R.id.feed_ad_title);
        if (mTitleView != null && mTitleView.getLineCount() != 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns null when no ad view is attached, so callers must handle a null result.
     */
    private <T extends View> T findViewById(int id) {
        if (getAdView() == null) {
            return null;
        }
        return (T) getAdView().findViewById(id);
    }

    // 点击信息中指定了层级时优先使用，否则按点击来源转换
    private int getActionLayer(int clickSrc, AdClickActionInfo clickActionInfo) {
        // A nonzero layer in the click info wins; a null info or a layer of 0 falls back to
        // convertShowLayerType(clickSrc).
        if (clickActionInfo != null && clickActionInfo.mActionLayer != 0) {
            return clickActionInfo.mActionLayer;
        }
        return convertShowLayerType(clickSrc);
    }

    /**
     * Only the first argument is used, and only if it is a QAdVrReportParams; any other input
     * keeps the previous page params.
     */
    public void updateVrPageParams(Object... objects) {
        if (objects == null || objects.length < 1 || !(objects[0] instanceof QAdVrReportParams)) {
            return;
        }
        QAdVrReportParams vrPageParams = (QAdVrReportParams) objects[0];
        // The stored value is built anew from the given params, not the passed object itself.
        mVrPageParams = new QAdVrReportParams.Builder().addParams(vrPageParams).build();
    }

    @Override
    public QAdVrReportParams getDefaultParams() {
        return mVrPageParams;
    }

    /**
     * Only the slide view (source 106) and the slide-guide view (source 107) produce a report; any
     * other id is ignored.
     */
    public void doClickReport(View clickView, Map<String, String> clickPrams) {
        if (clickView == null) {
            return;
        }
        if (clickView.getId() == R.id.interactive_feed_ad_slide) {
            doClickReport(clickView, 106, clickPrams);
        }
        if (clickView.getId() == R.id.interactive_feed_ad_slide_guide) {
            doClickReport(clickView, 107, clickPrams);
        }
    }

    /**
     * Entries are merged in order view params, common order params, caller params, so a caller key
     * overwrites the same key from the earlier maps.
     */
    public void doExposeReport(View exposeView, Map<String, String> exposeParams) {
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> viewParams = QAdVideoReportUtils.paramsForView(exposeView);
        Map<String, String> commonParams = VRParamParseUtils.getCommonExposureClickParams(getAdOrderItem());
        if (viewParams != null) {
            data.putAll(viewParams);
        }
        if (commonParams != null) {
            data.putAll(commonParams);
        }
        if (exposeParams != null) {
            data.putAll(exposeParams);
        }
        // The merged map goes out as an "originalexposure" event.
        QAdVideoReportUtils.reportEvent("originalexposure", data);
    }

    /**
     * Same as the full click report with no caller params.
     */
    public void doClickReport(View clickView, int clickSrc) {
        doClickReport(clickView, clickSrc, null);
    }

    /**
     * Every report needs an ad view, report params, an order item and a clicked view, or nothing
     * is sent.
     */
    public void doClickReport(View clickView, int clickSrc, Map<String, String> clickPrams) {
        if (getAdView() == null || mVrReportParams == null || getAdOrderItem() == null
                || clickView == null) {
            return;
        }
        // 获取clickActionInfo
        AdClickActionInfo clickActionInfo = getAdClickActionInfo(clickSrc);
        // The layer is settled before the params are built, so a layer in the click info overrides
        // the converted one.
        final int actionLayer = getActionLayer(clickSrc, clickActionInfo);
        // 创建vrParams
        QAdVrReportParams reportParams = QAdVrReportHandler.getClickVrReportParams(
                getAdOrderItem(), mVrReportParams,
                clickActionInfo, clickSrc, actionLayer, new QAdVrReportHandler.QAdVrReportParamsBuilderInterceptor() {
                    // Forwarding to this instance's interceptBuildVrReportParams means a subclass
                    // override also shapes these params.
                    @Override
                    public QAdVrReportParams.Builder intercept(int clickSource,
                                                               @NonNull AdClickActionInfo clickActionInfo,
                                                               @NonNull QAdVrReportParams.Builder builder) {
                        return QAdFeedVrHelper.this.interceptBuildVrReportParams(clickSource, clickActionInfo, builder);
                    }
                });
        //  上报data
        Map<String, Object> data = new HashMap<>();
        if (reportParams != null) {
            Map<String, Object> reportParamMap = reportParams.getReportParams();
            if (reportParamMap != null) {
                data.putAll(reportParamMap);
            }
        }
        if (clickPrams != null) {
            data.putAll(clickPrams);
        }

        Map<String, Object> viewParams = QAdVideoReportUtils.paramsForView(clickView);
        if (viewParams != null) {
            data.putAll(viewParams);
        }

        if (clickActionInfo != null) {
            data.put("eid", clickActionInfo.mVrElementId);
        }

        QAdVideoReportUtils.reportEvent("clck", data);
    }


    /**
     * 2.0详版广告
     */
    public void initDetailAdvancedClickInfo() {
        // 2.0详版广告右侧按钮
        mClickActionInfoMap.put(4,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1035, "ad_title"));
        // These puts overwrite keys already set by initCommonClickActionInfo, so this must run
        // after it; for example, source 4 moves from 1011 on the poster field to 1035 on the
        // action button.
        mClickActionInfoMap.put(5,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1003, "ad_name"));
        mClickActionInfoMap.put(2,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_HEADER, 1037, "poster_rlt"));
        // 点击整体按钮，上报poster_rlt
        mClickActionInfoMap.put(8,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1037, "poster_rlt"));
        // 详版广告：整体点击，区域为主体内容区（图片、主按钮、副标题）
        mClickActionInfoMap.put(25,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1037, "poster_rlt"));
    }

    /**
     * 大图沉浸
     */
    public void initBannerHighlightClickInfo() {
        // 打开落地页
        mClickActionInfoMap.put(5,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1030, "ad_name"));
        // 点击载体
        mClickActionInfoMap.put(8,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1032, "poster_rlt"));
    }


    /**
     * 点评通栏大图沉浸
     */
    public void initHeadLineClickInfo() {
        // 视频区域上报1039
        mClickActionInfoMap.put(4,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1039, "ad_copy_fst"));
        // 点击信息区上报1039
        mClickActionInfoMap.put(5,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1039, "ad_copy_scd"));
    }

    /**
     * 动态卡片
     */
    public void initDynamicViewClickInfo() {
        // 点击用户信息区域
        mClickActionInfoMap.put(1,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1002, "ad_head", 5));
        // 点击用户名
        mClickActionInfoMap.put(2,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1003, "ad_name", 5));
        // 点击标题
        mClickActionInfoMap.put(3,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title", 5));
        // 点击左下
        mClickActionInfoMap.put(4,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1021, "ad_action", 5));
        // 点击右上
        mClickActionInfoMap.put(5,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1024, "poster_rlt", 5));
        // 点击loading层上半部分用户名
        mClickActionInfoMap.put(6,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1031, "ad_head", 6));
        // 点击loading层副标题
        mClickActionInfoMap.put(7,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1030, "ad_name", 6));
        // 点击loading层跳转
        mClickActionInfoMap.put(8,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1030, "ad_name", 6));
        // 点击loading层立即下载
        mClickActionInfoMap.put(9,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1023, "ad_action", 6));
        // 点击loading层其他区域
        mClickActionInfoMap.put(10,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1024, null, 6));
        // Source 11 here replaces the common action-button entry with a poster entry, and the
        // entries for 100 to 103 use -1, which the interceptor turns into no action type.
        mClickActionInfoMap.put(11,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1014, "poster", 5));
        // 点击气泡
        mClickActionInfoMap.put(100,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, -1, "ad_popup"));
        // 点击不感兴趣
        mClickActionInfoMap.put(101,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, -1, "ad_popup_close"));
        // 点击残忍离开
        mClickActionInfoMap.put(102,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, -1, "ad_popup_continue"));
        // 点击幻觉层关闭按钮
        mClickActionInfoMap.put(103,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, -1, "close"));

    }

    // 蒙层
    public void initMaskClickInfo() {
        // Sources 13 and 14 are not set by initCommonClickActionInfo, so they exist only after
        // this call.
        mClickActionInfoMap.put(14,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1030, "ad_name"));
        mClickActionInfoMap.put(13,
                new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1031, "ad_head"));
    }
}
