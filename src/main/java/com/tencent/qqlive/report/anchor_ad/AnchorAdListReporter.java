/*
 * Collects one row for each ad order found in an anchor response and reports all collected rows
 * together as a single load-success user event. addAnchorItems walks each anchor item's template
 * items and decodes the template payload that the anchor's ad type selects. It turns the decoded
 * order item into a row of five string fields and appends that row to the shared list, which
 * reportLoadSuccess then serializes. The list lasts as long as the instance and is never cleared,
 * so a later call reports the rows from earlier responses again.
 */
package com.tencent.qqlive.report.anchor_ad;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于 mta 上报广告列表
 */

public class AnchorAdListReporter {

    /**
     * Holds the rows gathered so far, each being the five-key map from buildItemMap; the list only
     * grows.
     */
    private final List<Map<String, String>> reportItems = new ArrayList<>();

    /**
     * A null response or an empty anchor list returns before any report is made. Otherwise every
     * anchor item is scanned and one success event is attempted, which sends nothing if no row was
     * ever collected.
     */
    public void addAnchorItems(AdInsideAnchorResponse response, boolean isOffline) {
        if (response == null || AdUtil.isEmpty(response.anchorItemList)) {
            return;
        }

        for (AdAnchorItem item : response.anchorItemList) {
            addTempletItems(isOffline, item);
        }

        reportLoadSuccess();
    }

    /**
     * Anchor items that are null or have no template list add nothing, and template items whose
     * order item cannot be extracted are skipped without notice.
     */
    private void addTempletItems(boolean offline, AdAnchorItem item) {
        if (null == item || null == item.templetItemList) return;
        for (AdTempletItem templetItem : item.templetItemList) {
            AdOrderItem orderItem = extractOrderItem(item, templetItem);
            if (null != orderItem) {
                Map<String, String> itemMap = buildItemMap(orderItem, offline);
                reportItems.add(itemMap);
            }
        }
    }

    /**
     * Each supported ad type accepts exactly one view type: 3 with 4, 7 with 6, 11 with 5, 13 with
     * 7, and 14 or 16 with 8. A matching template's data is decoded into that view's item and its
     * order item is returned. A mismatched view type, a null template, a failed decode or any
     * other ad type yields null. Decode exceptions are logged rather than thrown.
     */
    private AdOrderItem extractOrderItem(AdAnchorItem item, AdTempletItem itm) {
        switch (item.adType) {
            case 3: {
                if (null != itm && itm.viewType == 4) {
                    try {
                        AdInsideVideoItem videoItem = QadUtils.decodeJce(itm.data, new AdInsideVideoItem());
                        if (null != videoItem) {
                            return videoItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.error("QAdAnchorMTAReport", e);
                    }
                }
                return null;
            }

            case 7: {
                if (null != itm && itm.viewType == 6) {
                    try {
                        AdInsideNormalCornerItem videoItem = QadUtils.decodeJce(itm.data, new AdInsideNormalCornerItem());
                        if (null != videoItem) {
                            return videoItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.error("QAdAnchorMTAReport", e);
                    }
                }
                return null;
            }
            case 11: {
                if (null != itm && itm.viewType == 5) {
                    try {
                        AdInsideCornerItem videoItem = QadUtils.decodeJce(itm.data, new AdInsideCornerItem());
                        if (null != videoItem) {
                            return videoItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.error("QAdAnchorMTAReport", e);
                    }
                }
                return null;
            }
            case 13: {
                if (null != itm && itm.viewType == 7) {
                    try {
                        AdInsideAnchorRichMediaItem richMediaItem = QadUtils.decodeJce(itm.data, new AdInsideAnchorRichMediaItem());
                        if (null != richMediaItem) {
                            return richMediaItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.error("QAdAnchorMTAReport", e);
                    }
                }
                return null;
            }
            case 14:
            case 16: {
                if (null != itm && itm.viewType == 8) {
                    try {
                        AdInsideVideoInsertReporterItem insertReporterItem = QadUtils.decodeJce(itm.data, new AdInsideVideoInsertReporterItem());
                        if (null != insertReporterItem) {
                            return insertReporterItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.error("QAdAnchorMTAReport", e);
                    }
                }
            }
            // Types 14 and 16 reach this break when no order item was returned, and then fall
            // through to the final null.
            break;
        }
        return null;
    }


    /**
     * Nothing is sent when no row was collected. All rows go in a single event under
     * "adItemReportList", as JSON text.
     */
    private void reportLoadSuccess() {
        if (reportItems.size() == 0) return;

        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("adItemReportList", AdUtil.toJson(reportItems));

        UserEventReporter.reportUserEvent("ADAnchorAdLoadAdListSuccessReport", reportMap);
    }

    /**
     * A missing exposure item or position item, or a null order id, becomes an empty string, so
     * every row has all five keys. isOffLine is "1" for offline data and "0" otherwise. For
     * example, an order with id "x" and no exposure item gives empty adReportParams and
     * adReportKey and an adId of "x".
     */
    private Map<String, String> buildItemMap(AdOrderItem orderItem, boolean isOfflineData) {
        Map<String, String> item = new HashMap<>(5);
        String adReportParams = (orderItem.exposureItem == null ? "" : orderItem.exposureItem.adReportParams);
        String adReportKey = (orderItem.exposureItem == null ? "" : orderItem.exposureItem.adReportKey);
        String adPos = (orderItem.positionItem == null ? "" : orderItem.positionItem.adSpace);
        String adId = (orderItem.orderId == null ? "" : orderItem.orderId);

        item.put("adReportParams", adReportParams);
        item.put("adReportKey", adReportKey);
        item.put("adPos", adPos);
        item.put("adId", adId);
        item.put("isOffLine", isOfflineData ? "1" : "0");

        return item;
    }
}
