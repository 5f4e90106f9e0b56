/*
 * Checks how QAdPrerollController splits a pre-roll response. Templets of viewType 4 carry
 * AdInsideVideoItem bytes and go to the listener as wrapped items in response order. Templets of
 * viewType 3 carry AdInsideEmptyItem bytes and end up in mEmptyAdList. A stub listener records
 * what onReceiveAd and onFailed get; when no video order remains, the test expects onFailed with
 * code 101 and no items.
 */
package com.tencent.qqlive.mediaad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicAdController;
import com.tencent.qqlive.mediaad.videoad.QADVideoAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QAdPrerollControllerTest {

    /**
     * The pre-roll response's video orders reach the player side in order; its empty orders are
     * kept apart.
     */
    @Test
    public void responseOrdersAreHandedToThePlayer() {
        QAdPrerollController controller = new QAdPrerollController(RuntimeEnvironment.getApplication());
        Host host = new Host();
        // Set before onLoadFinish so that the results land in the host's lists.
        controller.setAdListener(host);
        AdInsideVideoResponse response = new AdInsideVideoResponse();
        response.videoAdItemList = new ArrayList<>();
        response.videoAdItemList.add(videoTemplet("o1"));
        // The empty order sits between the two video orders, which shifts the second video's index
        // in the response.
        response.videoAdItemList.add(emptyTemplet("e1"));
        response.videoAdItemList.add(videoTemplet("o2"));

        controller.onLoadFinish(0, false, response);

        assertEquals(2, host.received.size());
        assertEquals("o1", host.received.get(0).adItem.orderItem.orderId);
        assertEquals("o2", host.received.get(1).adItem.orderItem.orderId);
        // originalIndex is the position in videoAdItemList (o1 at 0, e1 at 1, o2 at 2), not the
        // position among received items, where o2 is at 1.
        assertEquals(2, host.received.get(1).originalIndex);
        assertEquals(1, controller.mEmptyAdList.size());
        // An empty order alongside video orders is not a failure.
        assertTrue(host.failures.isEmpty());
    }

    /**
     * A response without any video order ends the pre-roll with "no ad" (101).
     */
    @Test
    public void responseWithoutVideoOrderFailsWithNoAd() {
        QAdPrerollController controller = new QAdPrerollController(RuntimeEnvironment.getApplication());
        Host host = new Host();
        controller.setAdListener(host);
        AdInsideVideoResponse response = new AdInsideVideoResponse();
        response.videoAdItemList = new ArrayList<>();
        response.videoAdItemList.add(emptyTemplet("e1"));

        controller.onLoadFinish(0, false, response);

        assertTrue(host.received.isEmpty());
        // Only the empty templet is present, so nothing reaches onReceiveAd and the first recorded
        // failure carries 101.
        assertEquals(101, host.failures.get(0).getCode());
    }

    /**
     * Serialises a video item, with the given order id and the vid "vid_" plus that id, into a
     * templet of viewType 4, the form the controller decodes as a video order.
     */
    private static AdTempletItem videoTemplet(String orderId) {
        AdInsideVideoItem item = new AdInsideVideoItem();
        item.orderItem = new AdOrderItem();
        item.orderItem.orderId = orderId;
        item.videoItem = new AdVideoItem();
        item.videoItem.vid = "vid_" + orderId;
        AdTempletItem templet = new AdTempletItem();
        templet.viewType = 4;
        templet.data = item.toByteArray();
        return templet;
    }

    /**
     * Same as videoTemplet, but for an empty item with no video, packed under viewType 3.
     */
    private static AdTempletItem emptyTemplet(String orderId) {
        AdInsideEmptyItem item = new AdInsideEmptyItem();
        item.orderItem = new AdOrderItem();
        item.orderItem.orderId = orderId;
        AdTempletItem templet = new AdTempletItem();
        templet.viewType = 3;
        templet.data = item.toByteArray();
        return templet;
    }

    /**
     * Listener stub that keeps the items from every onReceiveAd call and every error code, in
     * arrival order; the rest of the interface is made of no-ops and null or zero returns.
     */
    private static class Host implements QADVideoAdListener {
        final List<AdVideoItemWrapper> received = new ArrayList<>();
        final List<ErrorCode> failures = new ArrayList<>();

        @Override
        public void onReceiveAd(List<AdVideoItemWrapper> adItems) {
            received.addAll(adItems);
        }

        @Override
        public void onFailed(ErrorCode errorCode) {
            failures.add(errorCode);
        }

        @Override
        public QAdDynamicAdController getDynamicAdController() {
            return null;
        }

        @Override
        public ViewGroup getParentView() {
            return null;
        }

        @Override
        public QAdVideoInfo getVideoInfo() {
            return null;
        }

        @Override
        public void onAdSendCgiRequest() {
        }

        @Override
        public void onAdLoadFinish() {
        }

        @Override
        public void onCancelRequestAd() {
        }

        @Override
        public void onReceivedVideoAdResponse(AdInsideVideoResponse response) {
        }

        @Override
        public void onCustomCommand(String command, Object data) {
        }

        @Override
        public int reportPlayPosition() {
            return 0;
        }

        @Override
        public void onForceSkipAd(boolean skipAll) {
        }
    }
}
