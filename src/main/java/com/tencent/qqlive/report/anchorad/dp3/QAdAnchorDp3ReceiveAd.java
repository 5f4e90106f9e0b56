/*
 * Walks every templet of every anchor in the response, turns each one that qualifies into a
 * parameter map, and sends them all in one batch on the worker thread. buildEvent decodes the
 * templet's payload by its view type to reach its order and extra report item. doReport collects
 * the non-null maps on the calling thread, then, in one task, sets the request info, adds every
 * map as an order-received event and flushes once. QAdAnchorDp3Helper.reportEvent flushes after
 * each single event; here the whole response shares one updateReportInfo and one flush.
 */
package com.tencent.qqlive.report.anchorad.dp3;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The order-received dp3 event of an anchor response: one event per order that asks for an
 * operation report (empty windows always do), all sent together.
 */
public class QAdAnchorDp3ReceiveAd {

    public static void doReport(AdInsideAnchorResponse response, final QAdRequestInfo requestInfo) {
        if (response == null || response.anchorItemList == null) {
            return;
        }
        // Decoding and filtering happen here on the caller's thread; the list is final because the
        // Runnable below captures it.
        final List<HashMap<String, String>> events = new ArrayList<>();
        for (AdAnchorItem anchorItem : response.anchorItemList) {
            // A null anchor or one without templets is skipped, so the other anchors of the
            // response still report.
            if (anchorItem == null || anchorItem.templetItemList == null) {
                continue;
            }
            for (AdTempletItem templetItem : anchorItem.templetItemList) {
                HashMap<String, String> event = buildEvent(templetItem);
                if (event != null) {
                    events.add(event);
                }
            }
        }
        // With nothing to report, no task is queued, so no flush runs with an empty batch.
        if (events.isEmpty()) {
            return;
        }
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                // QAdAnchorDp3Helper.reportEvent locks the same singleton, so its events cannot
                // slip between this request's info update, the adds and the flush.
                synchronized (QAdAnchorDp3Reporter.INSTANCE) {
                    QAdAnchorDp3Reporter.INSTANCE.updateReportInfo(requestInfo);
                    for (HashMap<String, String> event : events) {
                        // Every map goes out under EVENT_RECEIVE_AD (2152); for example, three
                        // qualifying templets give three adds and one flush.
                        QAdAnchorDp3Reporter.INSTANCE.addEvent(QAdAnchorDp3Helper.EVENT_RECEIVE_AD, event);
                    }
                    QAdAnchorDp3Reporter.INSTANCE.reportMonitorImmediately();
                }
            }
        });
    }

    /**
     * oid, orderAdType and isEmpty of the templet's order, then its operation report map; null
     * when the templet is not reported.
     */
    private static HashMap<String, String> buildEvent(AdTempletItem templetItem) {
        if (templetItem == null || templetItem.data == null) {
            return null;
        }
        AdOrderItem orderItem = null;
        AdInSideExtraReportItem extraReportItem = null;
        // Becomes the isEmpty value: 1 only for view type 3, 0 for every other type.
        int emptyFlag = 0;
        switch (templetItem.viewType) {
            case 3: {
                AdInsideEmptyItem item = QadUtils.decodeJce(templetItem.data, new AdInsideEmptyItem());
                // An empty item that decodes to null returns at once; the other cases leave both
                // fields null and are dropped by the check after the switch, with the same result.
                if (item == null) {
                    return null;
                }
                orderItem = item.orderItem;
                // The decoded empty item's own fields are not read for this: a fresh extra report
                // item that asks for a report is built, so empty windows pass the check below
                // without a server flag.
                extraReportItem = new AdInSideExtraReportItem();
                extraReportItem.needOperationReport = true;
                emptyFlag = 1;
                break;
            }
            case 4: {
                AdInsideVideoItem item = QadUtils.decodeJce(templetItem.data, new AdInsideVideoItem());
                if (item != null) {
                    orderItem = item.orderItem;
                    extraReportItem = item.extraReportItem;
                }
                break;
            }
            case 5: {
                AdInsideCornerItem item = QadUtils.decodeJce(templetItem.data, new AdInsideCornerItem());
                if (item != null) {
                    orderItem = item.orderItem;
                    extraReportItem = item.extraReportItem;
                }
                break;
            }
            case 6: {
                AdInsideNormalCornerItem item = QadUtils.decodeJce(templetItem.data, new AdInsideNormalCornerItem());
                if (item != null) {
                    orderItem = item.orderItem;
                    extraReportItem = item.extraReportItem;
                }
                break;
            }
            case 7: {
                AdInsideAnchorRichMediaItem item = QadUtils.decodeJce(templetItem.data,
                        new AdInsideAnchorRichMediaItem());
                if (item != null) {
                    orderItem = item.orderItem;
                    extraReportItem = item.extraReportItem;
                }
                break;
            }
            case 8: {
                AdInsideVideoInsertReporterItem item = QadUtils.decodeJce(templetItem.data,
                        new AdInsideVideoInsertReporterItem());
                if (item != null) {
                    orderItem = item.orderItem;
                    extraReportItem = item.extraReportItem;
                }
                break;
            }
            // Any other view type has no known payload class, so its templet sends nothing.
            default:
                return null;
        }
        // For example, a type 5 corner item whose needOperationReport is false returns null here,
        // and its order gets no event.
        if (extraReportItem == null || !extraReportItem.needOperationReport) {
            return null;
        }
        // When the order or its id is missing, getOrderParams puts oid "-1", and orderAdType
        // becomes 0 for a null order, so an empty item without an order still reports.
        HashMap<String, String> event = QAdAnchorDp3Helper.getOrderParams(orderItem);
        event.put("isEmpty", String.valueOf(emptyFlag));
        // The map is merged last, so any of its keys, even oid, orderAdType or isEmpty, overrides
        // the value set above.
        if (extraReportItem.operationReportMap != null) {
            event.putAll(extraReportItem.operationReportMap);
        }
        return event;
    }
}
