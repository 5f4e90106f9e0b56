/*
 * Builds analytics reports for anchor ads. doLiveCornerMTAReport sends a single event and uses the
 * order's own action-report key and parameters when they are present. doLoadAnchorAdSuccessReport
 * walks each anchor item and each of its templates. It decodes the template bytes into a type
 * chosen by the anchor's adType and the template's viewType, and takes the order out of the
 * result. Each order becomes a five-entry map in mADLoadSuccessReportList, and the whole list is
 * then sent as one aggregated event and cleared.
 */
package com.tencent.qqlive.report.anchorad;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdAnchorMTAReport {
    private static final String TAG = "QAdAnchorMTAReport";

    /**
     * Entries collected for the current response; cleared once the aggregated event is sent.
     */
    private final List<Map<String, String>> mADLoadSuccessReportList = new ArrayList<>();

    /**
     * 角标广告MTA上报，订单带有动作上报信息时使用其上报key和参数
     * @param anchorOrderItem 广告订单
     * @param reportKey 默认上报key
     */
    public void doLiveCornerMTAReport(AdOrderItem anchorOrderItem, String reportKey) {
        QAdLog.d(TAG, "[TYPE]doCloseClickReport");
        String adId = null;
        AdAction adAction;
        AdActionReport adActionReport;
        String adReportParams = null;
        // The order's key, id and parameters replace the defaults only when the order, its
        // adAction and its actionReport are all non-null; otherwise the caller's reportKey is sent
        // with a null adId and null adReportParams.
        if (anchorOrderItem != null && (adAction = anchorOrderItem.adAction) != null && (adActionReport = adAction.actionReport) != null) {
            adId = anchorOrderItem.orderId;
            reportKey = adActionReport.adReportKey;
            adReportParams = adActionReport.adReportParams;
        }
        // Any exception from reporting is caught and logged, so a report failure never reaches the
        // caller.
        try {
            QAdMTAReportUtils.reportUserEvent(reportKey, "adId", adId, "adReportKey", reportKey, "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    public void doLoadAnchorAdSuccessReport(AdInsideAnchorResponse adInsideAnchorResponse,
                                            boolean isOffLine) {
        // A null response or an empty anchorItemList sends nothing and leaves the list untouched.
        if (adInsideAnchorResponse != null && !AdCoreUtils.isEmpty(
                adInsideAnchorResponse.anchorItemList)) {

            for (AdAnchorItem adAnchorItem : adInsideAnchorResponse.anchorItemList) {
                addLoadAnchorAdToReport(isOffLine, adAnchorItem);
            }
            // The aggregated event is sent once, after all anchors have been collected; if no
            // template yielded an order, the list is empty and nothing is sent.
            doLoadAnchorAdSuccessReport();
        }
    }

    private void addLoadAnchorAdToReport(boolean isOffLine, AdAnchorItem adAnchorItem) {
        // A null anchor or template list is skipped, which also guarantees the non-null anchor
        // that getAnchorOrder requires.
        if (adAnchorItem == null || adAnchorItem.templetItemList == null) {
            return;
        }
        for (AdTempletItem adTempletItem : adAnchorItem.templetItemList) {
            AdOrderItem adOrderItem = getAnchorOrder(adAnchorItem, adTempletItem);
            // Templates whose adType or viewType has no matching decoder, or whose decoding fails,
            // give null and add no entry.
            if(adOrderItem == null){
                continue;
            }
            Map<String, String> map = getMTALoadAnchorAdMap(adOrderItem, isOffLine);
            mADLoadSuccessReportList.add(map);
        }
    }

    /**
     * Maps adType to a decoder: 3 accepts viewType 4 or 12, 7 and 11 accept viewType 5, 13 accepts
     * viewType 7, and 14 and 16 accept viewType 8. Any other adType gives null.
     */
    private AdOrderItem getAnchorOrder(@NonNull AdAnchorItem adAnchorItem, AdTempletItem adTempletItem) {
        if (adTempletItem == null) {
            return null;
        }
        AdOrderItem result = null;
        try {
            // For example, adType 7 with a viewType 5 template decodes an
            // AdInsideNormalCornerItem, while the same adType with viewType 4 returns null and the
            // template is skipped.
            int adType = adAnchorItem.adType;
            switch (adType) {
                case 3: { // 中插广告
                    result = convertMiddleOrderItem(adTempletItem);
                    break;
                }
                case 7: { // 普通角标广告
                    result = convertCornerOrderItem(adTempletItem);
                    break;
                }
                case 11: { // 超级角标广告
                    result = convertSuperCornerOrderItem(adTempletItem);
                    break;
                }
                case 16: {
                    result = convertVideoInOrderItem(adTempletItem);
                    break;
                }
                case 13: { // 边看边买
                    result = convertBuyWhileWatchOrderItem(adTempletItem);
                    break;
                }
                case 14: {
                    result = convertVideoInOrderItem(adTempletItem);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return result;
    }

    private AdOrderItem convertSuperCornerOrderItem(@NonNull AdTempletItem adTempletItem) {
        // Super corner (adType 11) and normal corner (adType 7) both require viewType 5, but they
        // decode into different item types.
        if (adTempletItem.viewType != 5) {
            return null;
        }
        // The decode result is null-checked before its orderItem is read; an item without an order
        // also yields null.
        AdInsideCornerItem item = Utils.bytesToJce(adTempletItem.data, new AdInsideCornerItem());
        return item != null ? item.orderItem : null;
    }

    private AdOrderItem convertMiddleOrderItem(@NonNull AdTempletItem adTempletItem) {
        if (adTempletItem.viewType == 4) {
            AdInsideVideoItem item = Utils.bytesToJce(adTempletItem.data, new AdInsideVideoItem());
            return item != null ? item.orderItem : null;
        } else if (adTempletItem.viewType == 12) {
            AdInsideInteractVideoItem item = Utils.bytesToJce(adTempletItem.data,
                    new AdInsideInteractVideoItem());
            return item != null ? item.orderItem : null;
        }
        return null;
    }

    private AdOrderItem convertCornerOrderItem(@NonNull AdTempletItem adTempletItem) {
        if (adTempletItem.viewType != 5) {
            return null;
        }
        AdInsideNormalCornerItem item = Utils.bytesToJce(adTempletItem.data,
                new AdInsideNormalCornerItem());
        return item != null ? item.orderItem : null;
    }

    private AdOrderItem convertVideoInOrderItem(@NonNull AdTempletItem adTempletItem) {
        if (adTempletItem.viewType != 8) {
            return null;
        }
        AdInsideVideoInsertReporterItem item = Utils.bytesToJce(adTempletItem.data, new AdInsideVideoInsertReporterItem());
        return item != null ? item.orderItem : null;
    }

    private AdOrderItem convertBuyWhileWatchOrderItem(@NonNull AdTempletItem adTempletItem) {
        if (adTempletItem.viewType != 7) {
            return null;
        }
        AdInsideAnchorRichMediaItem item = Utils.bytesToJce(adTempletItem.data, new AdInsideAnchorRichMediaItem());
        return item != null ? item.orderItem : null;
    }

    @NonNull
    private Map<String, String> getMTALoadAnchorAdMap(AdOrderItem adOrder, boolean isOffLine) {
        // The initial capacity of 5 matches the five keys put below.
        Map<String, String> mtaLoadAnchorAdMap = new HashMap<>(5);
        String adReportParams = "";
        String adReportKey = "";
        // Without an exposureItem both report fields stay empty strings; with one, its values are
        // copied as they are, even if null.
        if (adOrder.exposureItem != null) {
            adReportParams = adOrder.exposureItem.adReportParams;
            adReportKey = adOrder.exposureItem.adReportKey;
        }

        // A missing positionItem or orderId becomes an empty string, so these two entries are
        // never null.
        String adPos = adOrder.positionItem != null ? adOrder.positionItem.adSpace : "";
        String adId = adOrder.orderId != null ? adOrder.orderId : "";

        mtaLoadAnchorAdMap.put("adReportParams", adReportParams);
        mtaLoadAnchorAdMap.put("adReportKey", adReportKey);
        mtaLoadAnchorAdMap.put("adPos", adPos);
        mtaLoadAnchorAdMap.put("adId", adId);
        // isOffLine is encoded as "1" or "0".
        mtaLoadAnchorAdMap.put("isOffLine", isOffLine ? "1" : "0");
        return mtaLoadAnchorAdMap;
    }

    private void doLoadAnchorAdSuccessReport() {
        // Guards against sending an aggregated event with an empty item list.
        if (mADLoadSuccessReportList.size() == 0) {
            return;
        }
        HashMap mtaInfoMap = new HashMap<>();
        // A copy of the list goes into the map, so clearing the list leaves the event intact.
        mtaInfoMap.put("adItemReportList", new ArrayList<>(mADLoadSuccessReportList));
        QAdMTAReportUtils.reportUserEvent("ADAnchorAdLoadAdListSuccessReport", mtaInfoMap);
        // Clearing resets the list for the next response; without it, entries from earlier
        // responses would be reported again.
        mADLoadSuccessReportList.clear();
    }
}
