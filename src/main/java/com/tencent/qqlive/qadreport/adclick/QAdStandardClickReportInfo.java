/*
 * Builds the click report of an ad from a JCE order, a JCE action with its position, a bare click
 * report or a PB order, and hands it to QAdReporter as a click event. The factories fill the ids,
 * report key and params, and the channel and sequences. The click id, report type, ad action type
 * and page type come only from setters, so those must run before buildReportBody or reportParams
 * read them. buildReportBody fills the url macros from these fields and from ClickExtraInfo.
 * reportParams gathers the key-value parameters sent with the report.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The standard click report of an ad: the order's click report url with the action type, return
 * type, click position, play time, channel, sequence, click id and encrypted request data filled
 * into its macros.
 */
public class QAdStandardClickReportInfo extends QADStandardReportBaseInfo implements IReturnTypeConverter {

    /**
     * Fills __ACT_TYPE__ in the body and actionID in the parameters. setActionType can change it
     * after creation.
     */
    private int mActType;
    /**
     * Fills __RETURN_TYPE__ and is changed through setReturnType from IReturnTypeConverter.
     */
    private int mReturnType;
    /**
     * May be null. The body then uses a zeroed ClickExtraInfo, and the parameters leave out clickX
     * and clickY.
     */
    private ClickExtraInfo mClickExtraInfo;
    /**
     * No factory sets it; only setClickIdWithCount does. Until then, __CLICK_ID__ is filled with
     * getSafeString(null).
     */
    private String mClickId;
    /**
     * Added to the parameters after the fixed keys and before adReportKeyAndParams. It overrides
     * keys such as adId or actionID but is itself overridden by the report key and params.
     */
    private Map<String, String> mOtherReportParams;
    /**
     * The kind of ad that was clicked, told with the feed click funnel.
     */
    public int uniAdType;
    /**
     * reportType and pageType are the third-party click's; adActionType is the action's type.
     */
    private int mReportType;
    private int mAdActionType;
    private int mPageType;
    /**
     * The order the report was made from (JCE or PB), handed to the extra click listeners.
     */
    private Object mAdOrderItem;

    /**
     * Channel, sequences, click id and the setter-only fields are not set here; the factories and
     * setters supply them.
     */
    public QAdStandardClickReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                      String adReportParams, int actType, int returnType,
                                      ClickExtraInfo clickExtraInfo, String encryptData) {
        super(adReport, adId, adPos, adReportKey, adReportParams, encryptData, null);
        this.mActType = actType;
        this.mReturnType = returnType;
        this.mClickExtraInfo = clickExtraInfo;
    }

    /**
     * Null without an order or its click report.
     */
    public static QAdStandardClickReportInfo createClickReportInfo(AdOrderItem orderItem, int actType, int returnType,
                                                                   ClickExtraInfo clickExtraInfo, String encryptData) {
        // Same as the next overload, with no extra parameters.
        return createClickReportInfo(orderItem, actType, returnType, clickExtraInfo, encryptData, null);
    }

    public static QAdStandardClickReportInfo createClickReportInfo(AdOrderItem orderItem, int actType, int returnType,
                                                                   ClickExtraInfo clickExtraInfo, String encryptData,
                                                                   Map<String, String> otherReportParams) {
        if (orderItem == null) {
            return null;
        }
        // This is null when the action lacks a click report. In that case neither the extra
        // parameters nor the order are attached.
        QAdStandardClickReportInfo info = createClickReportInfo(orderItem.orderId, orderItem.adAction, actType,
                returnType, orderItem.positionItem, clickExtraInfo, encryptData);
        if (info != null) {
            info.mOtherReportParams = otherReportParams;
            info.mAdOrderItem = orderItem;
        }
        return info;
    }

    /**
     * From the order id, its action (whose report gives the click url and keys) and position.
     * Null without the action's click report.
     */
    public static QAdStandardClickReportInfo createClickReportInfo(String orderId, AdAction adAction, int actType,
                                                                   int returnType, AdPositionItem positionItem,
                                                                   ClickExtraInfo clickExtraInfo, String encryptData) {
        if (adAction == null || adAction.actionReport == null || adAction.actionReport.clickReport == null) {
            return null;
        }
        AdActionReport actionReport = adAction.actionReport;
        QAdStandardClickReportInfo info = new QAdStandardClickReportInfo(actionReport.clickReport, orderId,
                positionItem == null ? null : positionItem.adSpace, actionReport.adReportKey,
                actionReport.adReportParams, actType, returnType, clickExtraInfo, encryptData);
        // When a position is given, channel and sequences come from it.
        info.applyPosition(positionItem);
        return info;
    }

    /**
     * From a click report and its ids; the position, when given, fills channel and sequence.
     */
    public static QAdStandardClickReportInfo createClickReportInfo(AdReport clickReport, String adId,
                                                                   String adReportKey, String adReportParams,
                                                                   int actType, int returnType,
                                                                   ClickExtraInfo clickExtraInfo,
                                                                   AdPositionItem positionItem, String encryptData) {
        // Unlike the other factories, this one never returns null and checks no argument. It
        // attaches no order and no extra parameters.
        QAdStandardClickReportInfo info = new QAdStandardClickReportInfo(clickReport, adId,
                positionItem == null ? null : positionItem.adSpace, adReportKey, adReportParams, actType,
                returnType, clickExtraInfo, encryptData);
        info.applyPosition(positionItem);
        return info;
    }

    /**
     * From a PB order: its click report, keys and the channel and sequence of its click report
     * dictionary. Null without an order or its click report.
     */
    public static QAdStandardClickReportInfo createPBClickReportInfo(com.tencent.qqlive.protocol.pb.AdOrderItem orderItem,
                                                                     com.tencent.qqlive.protocol.pb.AdAction adAction,
                                                                     int actType, int returnType,
                                                                     ClickExtraInfo clickExtraInfo, String encryptData) {
        return createPBClickReportInfo(orderItem, adAction, actType, returnType, clickExtraInfo, encryptData, null);
    }

    public static QAdStandardClickReportInfo createPBClickReportInfo(com.tencent.qqlive.protocol.pb.AdOrderItem orderItem,
                                                                     com.tencent.qqlive.protocol.pb.AdAction adAction,
                                                                     int actType, int returnType,
                                                                     ClickExtraInfo clickExtraInfo, String encryptData,
                                                                     Map<String, String> otherReportParams) {
        if (orderItem == null) {
            return null;
        }
        // The PB order's click report is converted to a JCE AdReport. If the conversion yields
        // nothing, no report is built.
        AdReport clickReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_CLICK);
        if (clickReport == null) {
            return null;
        }
        QAdStandardClickReportInfo info = new QAdStandardClickReportInfo(clickReport, orderItem.order_id, null,
                orderItem.ad_report_key, orderItem.ad_report_param, actType, returnType, clickExtraInfo, encryptData);
        // A PB order carries channel and sequences in a string dictionary instead of a position
        // item. Each sequence is parsed with 0 as the fallback, so a "__SEQ__" value of "4" gives
        // mPos 4. An empty dictionary leaves the base values, and adPos stays null on this path.
        Map<String, String> dictionary = PBConvertUtils.getSpaReportMap(orderItem, AdReportType.AD_REPORT_TYPE_CLICK);
        if (!AdCoreUtils.isEmpty(dictionary)) {
            info.mChannelId = dictionary.get("__CHANNEL_ID__");
            info.mPos = QADUtil.parseInt(dictionary.get("__SEQ__"), 0);
            info.mAbsPos = QADUtil.parseInt(dictionary.get("__ABS_SEQ__"), 0);
        }
        info.setPbMTAReportMap(orderItem.mta_report_dict);
        info.mOtherReportParams = otherReportParams;
        info.mAdOrderItem = orderItem;
        return info;
    }

    /**
     * A null position leaves channel and sequences at the base class's values.
     */
    private void applyPosition(AdPositionItem positionItem) {
        if (positionItem != null) {
            mChannelId = positionItem.channelId;
            mPos = positionItem.position;
            mAbsPos = positionItem.absPosition;
        }
    }

    @Override
    public String buildReportBody() {
        String url = adReport == null ? null : adReport.url;
        String body = QAdUrlUtil.getUrlBody(url);
        if (body == null) {
            return null;
        }
        // A zeroed ClickExtraInfo stands in when none was given, so __DOWN_X__, the other point
        // and size macros and __VIDEO_PLAY_TIME__ all become "0".
        ClickExtraInfo extra = mClickExtraInfo == null ? new ClickExtraInfo() : mClickExtraInfo;
        // Each replace swaps every occurrence. "__SEQ__" is not a substring of "__ABS_SEQ__", so
        // the order of those two calls does not matter. The timestamp is read on each call, so two
        // builds of the same info differ.
        return body.replace("__ACT_TYPE__", String.valueOf(mActType))
                .replace("__RETURN_TYPE__", String.valueOf(mReturnType))
                .replace("__CHANNEL_ID__", getSafeString(mChannelId))
                .replace("__SEQ__", String.valueOf(mPos))
                .replace("__ABS_SEQ__", String.valueOf(mAbsPos))
                .replace("__CLICK_ID__", getSafeString(mClickId))
                .replace("__ENCRYPT_DATA__", getSafeString(mEncryptData))
                .replace("__SERVER_DATA__", getSafeString(mServerData))
                .replace("__WIDTH__", String.valueOf(extra.width))
                .replace("__HEIGHT__", String.valueOf(extra.height))
                .replace("__DOWN_X__", String.valueOf(extra.downX))
                .replace("__DOWN_Y__", String.valueOf(extra.downY))
                .replace("__UP_X__", String.valueOf(extra.upX))
                .replace("__UP_Y__", String.valueOf(extra.upY))
                .replace("__VIDEO_PLAY_TIME__", String.valueOf(extra.playTime))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String buildReportDomain() {
        return QAdUrlUtil.getUrlDomain(adReport == null ? null : adReport.url);
    }

    @Override
    public HashMap<String, String> reportParams() {
        // Builds a new map instead of extending the base class's. reportType, adActionType and
        // pageType are always sent, as "0" when never set. clickX and clickY carry only the down
        // point.
        HashMap<String, String> params = new HashMap<>();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        params.put("actionID", String.valueOf(mActType));
        if (mClickExtraInfo != null) {
            params.put("clickX", String.valueOf(mClickExtraInfo.downX));
            params.put("clickY", String.valueOf(mClickExtraInfo.downY));
        }
        params.put("reportType", String.valueOf(mReportType));
        params.put("adActionType", String.valueOf(mAdActionType));
        params.put("pageType", String.valueOf(mPageType));
        if (mOtherReportParams != null) {
            params.putAll(mOtherReportParams);
        }
        // Added last, so the report key and params win over any earlier key of the same name.
        params.putAll(adReportKeyAndParams());
        return params;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        // Sent as a click event, with the base class's needRetry flag.
        QAdReporter.reportClickEvent(this, needRetry, reportListener);
    }

    @Override
    public void setReturnType(int returnType) {
        // Part of IReturnTypeConverter; the new value shows in the next buildReportBody.
        this.mReturnType = returnType;
    }

    public void setActionType(int actType) {
        this.mActType = actType;
    }

    public void setExtraInfo(ClickExtraInfo clickExtraInfo) {
        this.mClickExtraInfo = clickExtraInfo;
    }

    public Object getAdOrderItem() {
        return mAdOrderItem;
    }

    public int getReportType() {
        return mReportType;
    }

    public int getPageType() {
        return mPageType;
    }

    public void setReportType(int reportType) {
        this.mReportType = reportType;
    }

    public void setAdActionType(int adActionType) {
        this.mAdActionType = adActionType;
    }

    public int getAdActionType() {
        return mAdActionType;
    }

    public void setPageType(int pageType) {
        this.mPageType = pageType;
    }

    public int getReturnType() {
        return mReturnType;
    }

    public int getActType() {
        return mActType;
    }

    public ClickExtraInfo getClickExtraInfo() {
        return mClickExtraInfo;
    }

    public String getClickId() {
        return mClickId;
    }

    /**
     * The click id, already joined with the local click count.
     */
    public void setClickIdWithCount(String clickId) {
        this.mClickId = clickId;
    }

    public Map<String, String> getOtherReportParams() {
        return mOtherReportParams;
    }

    public void setOtherReportParams(Map<String, String> otherReportParams) {
        this.mOtherReportParams = otherReportParams;
    }

    /**
     * Where the ad was clicked (down and up point, in the view's size) and at which play time.
     */
    public static class ClickExtraInfo implements Cloneable {
        public int downX;
        public int downY;
        public int upX;
        public int upY;
        public int width;
        public int height;
        /**
         * Fills __VIDEO_PLAY_TIME__ as given, with no unit conversion in this class.
         */
        public long playTime;

        @Override
        public ClickExtraInfo clone() {
            // All seven fields are primitives, so the copy from super.clone is complete. The catch
            // branch copies them by hand, so a new field must be added there as well.
            try {
                return (ClickExtraInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                ClickExtraInfo info = new ClickExtraInfo();
                info.downX = downX;
                info.downY = downY;
                info.upX = upX;
                info.upY = upY;
                info.width = width;
                info.height = height;
                info.playTime = playTime;
                return info;
            }
        }
    }
}
