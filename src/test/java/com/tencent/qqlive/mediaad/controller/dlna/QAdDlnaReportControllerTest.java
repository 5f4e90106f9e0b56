/*
 * Checks how QAdDlnaReportController turns anchor responses into ad ranges while casting. It
 * reports a range once when progress crosses into it, and asks its listener to seek past the ad
 * once play leaves the range. A crossing counts only once the cast type is set and an earlier
 * progress update has left a baseline. The tests read the controller's range list and each range's
 * flags directly.
 */
package com.tencent.qqlive.mediaad.controller.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCastDLNAItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdDlnaReportControllerTest {

    /**
     * Wraps one templet of the given viewType and bytes in an anchor whose point begins at
     * beginSec and ends at endSec, both in seconds.
     */
    private static AdAnchorItem anchor(int viewType, byte[] data, int beginSec, int endSec) {
        AdTempletItem templet = new AdTempletItem();
        templet.viewType = viewType;
        templet.data = data;
        AdAnchorPointItem point = new AdAnchorPointItem("a", beginSec, false, "", beginSec, endSec, 1);
        return new AdAnchorItem(0, point, new ArrayList<>(Arrays.asList(templet)), null, false);
    }

    /**
     * Response with one cast anchor (viewType 20) from 60 to 75 s, whose order has one origin and
     * one effect exposure report. It also holds a viewType 12 anchor with empty data, from 10 to
     * 20 s, which yields no range.
     */
    private static AdInsideAnchorResponse castResponse() {
        AdOrderItem order = new AdOrderItem();
        order.orderId = "o1";
        order.exposureItem = new AdInSideVideoExposureItem();
        order.exposureItem.originExposureReportList = new ArrayList<>(Arrays.asList(new AdReport()));
        order.exposureItem.exposureReportList = new ArrayList<>(Arrays.asList(new AdReport()));
        AdInsideAnchorResponse response = new AdInsideAnchorResponse();
        response.anchorItemList = new ArrayList<>(Arrays.asList(
                anchor(20, new AdInsideCastDLNAItem(order).toByteArray(), 60, 75),
                anchor(12, new byte[0], 10, 20)));
        return response;
    }

    @Test
    public void castProgressReportsTheRangeOnceAndSeeksPastItOnLeaving() {
        QAdDlnaReportController controller = new QAdDlnaReportController();
        // A one-element array lets the lambda record the seek time; -1 means no seek was asked
        // for.
        int[] seekTime = {-1};
        IQAdDlnaReportListener listener = time -> seekTime[0] = time;
        controller.setDlnaReportListener(listener);
        // Start time 100 is the base of the seek target: 100 plus the ad's 15 s (75 − 60) gives
        // the 115 asserted below.
        controller.updateStartTime(100);
        controller.switchCastType(DlnaAdDefine.QADCastType.QAD_CAST_TYPE_DLNA_SUCC);
        controller.onInsideAnchorLoadFinish(0, false, castResponse(), false);

        // Only the cast item (viewType 20) becomes a range, in ms from its seconds.
        assertEquals(1, controller.mDlnaAdRangeInfos.size());
        DlnaRangeReportInfo range = controller.mDlnaAdRangeInfos.get(0);
        assertEquals(60000, range.mAnchorRangeBeginTime);

        controller.updateProgress(59000);
        // 59000 ms sets a baseline before the range's 60000 ms start, and 61000 ms lies inside it,
        // so this step crosses into the range and reports it.
        controller.updateProgress(61000);
        assertTrue(range.mIsReported);
        assertTrue(range.mOriginExposureReports.isEmpty());
        assertTrue(range.mEffectExposureReports.isEmpty());

        // Left 1 s after the range's end: seek to the start time plus the ad's 15 s.
        controller.updateProgress(76000);
        // The seek reaches the listener only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(115, seekTime[0]);
        assertTrue(controller.mDlnaAdRangeInfos.isEmpty());
    }

    @Test
    public void nothingIsReportedWhileNotCastOrBeforeAProgressBaseline() {
        QAdDlnaReportController controller = new QAdDlnaReportController();
        // No cast type has been set, so the updates below do not report the range.
        controller.onInsideAnchorLoadFinish(0, false, castResponse(), false);
        DlnaRangeReportInfo range = controller.mDlnaAdRangeInfos.get(0);

        controller.updateProgress(59000);
        controller.updateProgress(61000);
        assertFalse(range.mIsReported);

        // Once cast, the first update after release only records a baseline.
        controller.switchCastType(DlnaAdDefine.QADCastType.QAD_CAST_TYPE_DLNA_SUCC);
        controller.release();
        controller.onInsideAnchorLoadFinish(0, false, castResponse(), false);
        controller.switchCastType(DlnaAdDefine.QADCastType.QAD_CAST_TYPE_DLNA_SUCC);
        range = controller.mDlnaAdRangeInfos.get(0);
        // 61000 is already inside the range but, as the first update after release, it only sets
        // the baseline; 62000 then reports.
        controller.updateProgress(61000);
        assertFalse(range.mIsReported);
        controller.updateProgress(62000);
        assertTrue(range.mIsReported);
    }

    @Test
    public void playingOneRangeKeepsTheOthersAndDoesNotSeek() {
        QAdDlnaReportController controller = new QAdDlnaReportController();
        int[] seekTime = {-1};
        IQAdDlnaReportListener listener = time -> seekTime[0] = time;
        controller.setDlnaReportListener(listener);
        controller.updateStartTime(100);
        controller.switchCastType(DlnaAdDefine.QADCastType.QAD_CAST_TYPE_DLNA_SUCC);
        AdInsideAnchorResponse response = castResponse();
        // A second cast anchor, from 120 to 135 s, reuses the first one's bytes, so both ranges
        // share one order.
        response.anchorItemList.add(anchor(20, response.anchorItemList.get(0).templetItemList.get(0).data, 120, 135));
        controller.onInsideAnchorLoadFinish(0, false, response, false);

        controller.updateProgress(59000);
        controller.updateProgress(61000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, controller.mDlnaAdRangeInfos.size());
        assertFalse(controller.mDlnaAdRangeInfos.get(1).mIsReported);
        // Play is still inside the first range, so no seek is asked for and the second range stays
        // unreported.
        assertEquals(-1, seekTime[0]);
    }

    @Test
    public void aResponseArrivingInsideARangeReportsItAtOnce() {
        QAdDlnaReportController controller = new QAdDlnaReportController();
        controller.switchCastType(DlnaAdDefine.QADCastType.QAD_CAST_TYPE_DLNA_SUCC);
        // The position is taken before any range exists; the ranges built from the response are
        // checked against it at once.
        controller.updateProgress(61000);

        controller.onInsideAnchorLoadFinish(0, false, castResponse(), false);

        assertTrue(controller.mDlnaAdRangeInfos.get(0).mIsReported);
    }
}
