package com.tencent.qqlive.report.videofunnel;

import android.view.View;

import androidx.annotation.IntDef;

import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QadUtils;
import com.tencent.qqlive.report.videofunnel.funnelconstants.VideoFunnelConstant;
import com.tencent.qqlive.report.videofunnel.reporter.IVideoFunnelReporter;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.pangle.PangleVideoAd2;

/**
 * Builds the order and page parameters of the in-player ad funnel reports. The params of one order
 * are its common VR report params written as "k=v&k=v"; the params of several orders are joined
 * by '#'.
 */
public class QAdVideoFunnelUtil {

    private static final char ORDER_SEPARATOR = '#';

    /**
     * 1: origin (real) exposure orders, 2: effect exposure orders.
     */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderInfoType {
    }

    /**
     * The order's common VR params as "k=v&k=v", "" for no order.
     */
    public static String getAdOrderFunnelVrParams(AdOrderItem orderItem) {
        if (orderItem == null) {
            return "";
        }
        Map<String, String> params = VRParamParseUtils.getCommonTypeParams(orderItem);
        if (Utils.isEmpty(params)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * The params of the video and empty orders of an in-player response, in list order.
     */
    public static String getAdFunnelReportParams(List<AdTempletItem> templetItems) {
        StringBuilder builder = new StringBuilder();
        if (templetItems != null) {
            for (AdTempletItem templetItem : templetItems) {
                appendOrder(builder, getTempletOrder(templetItem));
            }
        }
        removeExtraEndChar(builder, ORDER_SEPARATOR);
        return builder.toString();
    }

    /**
     * The params of every order of every anchor's templets.
     */
    public static String getAllAnchorReportParams(List<AdAnchorItem> anchorItems) {
        StringBuilder builder = new StringBuilder();
        if (anchorItems != null) {
            for (AdAnchorItem anchorItem : anchorItems) {
                if (anchorItem == null || anchorItem.templetItemList == null) {
                    continue;
                }
                for (AdTempletItem templetItem : anchorItem.templetItemList) {
                    appendOrder(builder, getTempletOrder(templetItem));
                }
            }
        }
        removeExtraEndChar(builder, ORDER_SEPARATOR);
        return builder.toString();
    }

    /**
     * The params of the video orders, then of the empty orders.
     */
    public static String getAllOrderVrParamsVideoAd(List<AdVideoItemWrapper> videoItems,
            List<AdInsideEmptyItemWrapper> emptyItems) {
        StringBuilder builder = new StringBuilder();
        if (videoItems != null) {
            for (AdVideoItemWrapper wrapper : videoItems) {
                if (wrapper != null && wrapper.adItem != null) {
                    appendOrder(builder, wrapper.adItem.orderItem);
                }
            }
        }
        if (emptyItems != null) {
            for (AdInsideEmptyItemWrapper wrapper : emptyItems) {
                if (wrapper != null && wrapper.insideEmptyItem != null) {
                    appendOrder(builder, wrapper.insideEmptyItem.orderItem);
                }
            }
        }
        removeExtraEndChar(builder, ORDER_SEPARATOR);
        return builder.toString();
    }

    /**
     * The encode format of the video at index, null when there is none.
     */
    public static String getAdVodFormatWithIndex(List<AdVideoItemWrapper> videoItems, int index) {
        if (videoItems == null || index < 0 || index >= videoItems.size()) {
            return null;
        }
        AdVideoItemWrapper wrapper = videoItems.get(index);
        if (wrapper == null || wrapper.adItem == null || wrapper.adItem.videoItem == null) {
            return null;
        }
        return wrapper.adItem.videoItem.encodeFormat;
    }

    /**
     * The params of the order at index when exposure reports of the type are left unsent, else "".
     */
    public static String getFailVideoExposeParams(int index, int leftReportCount,
            List<AdVideoItemWrapper> videoItems, @OrderInfoType int orderType) {
        if (leftReportCount <= 0 || videoItems == null || index < 0 || index >= videoItems.size()) {
            return "";
        }
        AdVideoItemWrapper wrapper = videoItems.get(index);
        if (wrapper == null || wrapper.adItem == null) {
            return "";
        }
        return getAdOrderFunnelVrParams(wrapper.adItem.orderItem);
    }

    /**
     * The params of the pause order when exposure reports of the type are left unsent, else "".
     */
    public static String getFailPauseExposeParams(AdOrderItem orderItem, int leftReportCount,
            @OrderInfoType int orderType) {
        if (leftReportCount <= 0) {
            return "";
        }
        return getAdOrderFunnelVrParams(orderItem);
    }

    /**
     * Origin orders report status 7, effect orders 8.
     */
    public static int getRealOrderExposeReportStatus(@OrderInfoType int orderType) {
        return orderType == 1 ? 7 : 8;
    }

    /**
     * The prices of the loaded Pangle ads, joined by '#'; "" for none.
     */
    public static String getPangleReportParams(List<PangleVideoAd2> pangleAds) {
        StringBuilder builder = new StringBuilder();
        if (pangleAds != null) {
            for (PangleVideoAd2 ad : pangleAds) {
                if (ad != null) {
                    builder.append(ad.getPrice()).append(ORDER_SEPARATOR);
                }
            }
        }
        removeExtraEndChar(builder, ORDER_SEPARATOR);
        return builder.toString();
    }

    /**
     * The video's vid and cid, the keys the anchor funnel adds for its request.
     */
    public static Map<String, Object> getFunnelVideoInfoParams(QAdVideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        if (videoInfo == null) {
            return params;
        }
        if (videoInfo.getVid() != null) {
            params.put("vid", videoInfo.getVid());
        }
        if (videoInfo.getCid() != null) {
            params.put("cid", videoInfo.getCid());
        }
        return params;
    }

    /**
     * The page params (VideoFunnelConstant.PAGE_KEYS) of the page the view is shown in.
     */
    public static Map<String, Object> getFunnelViewParams(View view) {
        Map<String, Object> params = new HashMap<>();
        if (view == null) {
            return params;
        }
        Map<String, Object> viewParams = QAdVideoReportUtils.paramsForView(view);
        if (Utils.isEmpty(viewParams)) {
            return params;
        }
        for (String key : VideoFunnelConstant.PAGE_KEYS) {
            Object value = viewParams.get(key);
            if (value != null) {
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Reports a failed in-player request as SSP-received with status 6.
     */
    public static void handleRequestFailVrReport(int errCode, AdInsideVideoResponse response,
            IVideoFunnelReporter reporter) {
        if (reporter == null) {
            return;
        }
        int serverErrCode = response != null ? response.errCode : 0;
        reporter.reportReceivedSSP(6, QAdFunnelReportUtils.getRepFailReason(errCode, serverErrCode), null,
                QAdFunnelReportUtils.getResErrorCode(errCode, serverErrCode));
    }

    /**
     * Drops one trailing end char, so "a#" becomes "a".
     */
    public static void removeExtraEndChar(StringBuilder builder, char endChar) {
        if (builder != null && builder.length() > 0 && builder.charAt(builder.length() - 1) == endChar) {
            builder.deleteCharAt(builder.length() - 1);
        }
    }

    private static void appendOrder(StringBuilder builder, AdOrderItem orderItem) {
        String params = getAdOrderFunnelVrParams(orderItem);
        if (!Utils.isEmpty(params)) {
            builder.append(params).append(ORDER_SEPARATOR);
        }
    }

    /**
     * The order a templet carries, by its view type (as AnchorAdDp3ItemBuilder reads them).
     */
    private static AdOrderItem getTempletOrder(AdTempletItem templetItem) {
        if (templetItem == null || templetItem.data == null) {
            return null;
        }
        switch (templetItem.viewType) {
            case 3: {
                AdInsideEmptyItem item = QadUtils.decodeJce(templetItem.data, new AdInsideEmptyItem());
                return item != null ? item.orderItem : null;
            }
            case 4: {
                AdInsideVideoItem item = QadUtils.decodeJce(templetItem.data, new AdInsideVideoItem());
                return item != null ? item.orderItem : null;
            }
            case 5: {
                AdInsideCornerItem item = QadUtils.decodeJce(templetItem.data, new AdInsideCornerItem());
                return item != null ? item.orderItem : null;
            }
            case 6: {
                AdInsideNormalCornerItem item = QadUtils.decodeJce(templetItem.data, new AdInsideNormalCornerItem());
                return item != null ? item.orderItem : null;
            }
            case 7: {
                AdInsideAnchorRichMediaItem item = QadUtils.decodeJce(templetItem.data,
                        new AdInsideAnchorRichMediaItem());
                return item != null ? item.orderItem : null;
            }
            case 8: {
                AdInsideVideoInsertReporterItem item = QadUtils.decodeJce(templetItem.data,
                        new AdInsideVideoInsertReporterItem());
                return item != null ? item.orderItem : null;
            }
            default:
                return null;
        }
    }
}
