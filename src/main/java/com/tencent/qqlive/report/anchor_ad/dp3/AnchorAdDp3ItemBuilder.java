/*
 * Builds the list of AnchorAdReportInfo for dp3 reporting from an anchor response and hands it to
 * AnchorAdDp3Helper.reportInfoList. For each template item, the anchor's ad type picks a builder.
 * The template's view type then chooses between decoding the regular ad item for that type and the
 * shared empty-window path. Regular items keep their server extra report item and get emptyFlag 0,
 * so they are dropped when that item does not ask for operation reporting. Empty-window items get
 * a synthesized extra report item and emptyFlag 1.
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadutils.QadUtils;
import com.tencent.qqlive.report.anchor_ad.AnchorAdReportInfo;

import java.util.ArrayList;
import java.util.List;

public class AnchorAdDp3ItemBuilder {

    /**
     * A null response or an empty anchor list returns before anything is queued. Anchor items that
     * are null or have no template list are skipped.
     */
    public static void buildReportInfos(AdInsideAnchorResponse anchorResponse, AdExposureInfo requestInfo) {
        if (anchorResponse == null || AdUtil.isEmpty(anchorResponse.anchorItemList)) return;
        List<AnchorAdReportInfo> reportInfos = new ArrayList<>();
        for (AdAnchorItem item : anchorResponse.anchorItemList) {
            if (null == item || null == item.templetItemList) continue;
            for (AdTempletItem templetItem : item.templetItemList) {
                AnchorAdReportInfo reportInfo = null;
                // Ad types other than 3, 7, 11, 13, 14 and 16 have no case, so their templates
                // yield null and are not added.
                switch (item.adType) {
                    case 3:
                        reportInfo = buildVideoReportInfo(item, templetItem, requestInfo);
                        break;
                    case 7:
                        reportInfo = buildNormalCornerReportInfo(item, templetItem, requestInfo);
                        break;
                    case 11:
                        reportInfo = buildCornerReportInfo(item, templetItem, requestInfo);
                        break;
                    case 13:
                        reportInfo = buildRichMediaReportInfo(item, templetItem, requestInfo);
                        break;
                    case 14:
                    case 16:
                        // The last case needs no break, because nothing follows it in the switch.
                        reportInfo = buildInsertReportInfo(item, templetItem, requestInfo);
                }

                if (reportInfo != null) reportInfos.add(reportInfo);
            }
        }

        // Called even when no info was built; in that case reportInfoList returns inside its task
        // without flushing.
        AnchorAdDp3Helper.reportInfoList(reportInfos, requestInfo);
    }

    /**
     * View type 5 decodes a corner item, view type 3 takes the empty-window path, and any other
     * view type gives null. The other builders follow the same shape with their own view types: 6,
     * 7, 8 and 4.
     */
    private static AnchorAdReportInfo buildCornerReportInfo(AdAnchorItem item, AdTempletItem itm, AdExposureInfo requestInfo) {
        if (null == itm) return null;

        if (itm.viewType == 5) {
            AdInsideCornerItem cornerItem = QadUtils.decodeJce(itm.data, new AdInsideCornerItem());
            if (null != cornerItem) {
                // create returns null when the decoded item's extra report item is missing or does
                // not request operation reporting.
                return AnchorAdReportInfo.create(cornerItem.extraReportItem, cornerItem.orderItem, item, requestInfo, 0);
            }
        } else if (itm.viewType == 3) { // 空窗口广告的 dp3 上报逻辑与其他广告不同
            return buildEmptyReportInfo(item, itm, requestInfo);
        }

        return null;
    }

    private static AnchorAdReportInfo buildNormalCornerReportInfo(AdAnchorItem item, AdTempletItem itm,
                                                                  AdExposureInfo requestInfo) {
        if (null == itm) return null;

        if (itm.viewType == 6) {
            AdInsideNormalCornerItem normalCornerItem = QadUtils.decodeJce(itm.data, new AdInsideNormalCornerItem());
            if (null != normalCornerItem) {
                return AnchorAdReportInfo.create(normalCornerItem.extraReportItem, normalCornerItem.orderItem, item, requestInfo, 0);
            }
        } else if (itm.viewType == 3) { // 空窗口广告的 dp3 上报逻辑与其他广告不同
            return buildEmptyReportInfo(item, itm, requestInfo);
        }

        return null;
    }

    private static AnchorAdReportInfo buildRichMediaReportInfo(AdAnchorItem item, AdTempletItem itm,
                                                     AdExposureInfo requestInfo) {
        if (null == itm) return null;

        if (itm.viewType == 7) {
            AdInsideAnchorRichMediaItem richMediaItem = QadUtils.decodeJce(itm.data, new AdInsideAnchorRichMediaItem());
            if (null != richMediaItem) {
                return AnchorAdReportInfo.create(richMediaItem.extraReportItem, richMediaItem.orderItem, item, requestInfo, 0);
            }
        } else if (itm.viewType == 3) { // 空窗口广告的 dp3 上报逻辑与其他广告不同
            return buildEmptyReportInfo(item, itm, requestInfo);
        }

        return null;
    }

    private static AnchorAdReportInfo buildInsertReportInfo(AdAnchorItem item, AdTempletItem itm,
                                                      AdExposureInfo requestInfo) {
        if (null == itm) return null;

        if (itm.viewType == 8) {
            AdInsideVideoInsertReporterItem insertReporterItem = QadUtils.decodeJce(itm.data, new AdInsideVideoInsertReporterItem());
            if (null != insertReporterItem) {
                return AnchorAdReportInfo.create(insertReporterItem.extraReportItem, insertReporterItem.orderItem, item, requestInfo, 0);
            }
        } else if (itm.viewType == 3) { // 空窗口广告的 dp3 上报逻辑与其他广告不同
            return buildEmptyReportInfo(item, itm, requestInfo);
        }

        return null;
    }

    private static AnchorAdReportInfo buildVideoReportInfo(AdAnchorItem item, AdTempletItem itm, AdExposureInfo requestInfo) {
        if (itm == null) return null;
        if (itm.viewType == 4) {
            AdInsideVideoItem adInsideVideoItem = QadUtils.decodeJce(itm.data, new AdInsideVideoItem());
            if (adInsideVideoItem != null) {
                return AnchorAdReportInfo.create(adInsideVideoItem.extraReportItem, adInsideVideoItem.orderItem, item, requestInfo, 0);
            }
        } else if (itm.viewType == 3) { // 空窗口广告的 dp3 上报逻辑与其他广告不同
            return buildEmptyReportInfo(item, itm, requestInfo);
        }

        return null;
    }

    /**
     * Unlike the typed builders, this one needs a non-null request info. Because
     * needOperationReport is forced to true, create always succeeds once decoding gives an item. A
     * null order item in that item still makes needOperationReport in AnchorAdReportUtils false
     * later, so reportInfoList skips that info.
     */
    private static AnchorAdReportInfo buildEmptyReportInfo(AdAnchorItem item, AdTempletItem itm,
                                                          AdExposureInfo requestInfo) {
        if (item == null || itm == null || requestInfo == null) return null;

        // The empty item's data is decoded only to obtain its order item; its other fields are not
        // read.
        AdInsideEmptyItem emptyItem = QadUtils.decodeJce(itm.data, new AdInsideEmptyItem());
        if (emptyItem == null) return null;
        AdInSideExtraReportItem extraReportItem = new AdInSideExtraReportItem();
        extraReportItem.needOperationReport = true;
        // reportInfoList sends this emptyFlag of 1 as isEmpty for these items.
        return AnchorAdReportInfo.create(extraReportItem, emptyItem.orderItem, item, requestInfo, 1);
    }
}
