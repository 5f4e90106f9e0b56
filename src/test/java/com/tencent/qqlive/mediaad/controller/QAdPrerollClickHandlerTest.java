package com.tencent.qqlive.mediaad.controller;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Checks that QAdPrerollClickHandler turns action handler events into calls on its UI listener,
 * with payloads passed through and an event it does not handle ignored. A recording listener logs
 * every call as a string, so one list comparison checks both which callbacks ran and their order,
 * one call for each of the nine handled events.
 */
public class QAdPrerollClickHandlerTest {

    /**
     * Logs each callback as its name plus its argument. onWisdomReport is logged too, but the
     * expected list holds no wisdom entry, so none of these events may trigger it.
     */
    private static class Recorder implements QAdPrerollClickHandler.QAdPrerollUIListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onDialogDisappear() { calls.add("dialogDisappear"); }
        @Override public void onDialogPresent() { calls.add("dialogPresent"); }
        @Override public void onHalfLandingPageClose(int closeType) { calls.add("halfClose:" + closeType); }
        @Override public void onHalfLandingPageOpen(boolean isOpen) { calls.add("halfOpen:" + isOpen); }
        @Override public void onJumpLandingFail() { calls.add("jumpFail"); }
        @Override public void onJumpLandingPageSuccess() { calls.add("jumpSuccess"); }
        @Override public void onLandingPageClose() { calls.add("landClose"); }
        @Override public void onLandingPageWillPresent() { calls.add("willPresent"); }
        @Override public void onWisdomReport(String reportAction) { calls.add("wisdom:" + reportAction); }
    }

    @Test
    public void actionEventsReachTheirUiCallbacks() {
        Recorder recorder = new Recorder();
        QAdPrerollClickHandler handler = new QAdPrerollClickHandler(recorder, null, 0);

        // The expected list below pairs these first six events in order with dialogPresent,
        // dialogDisappear, willPresent, jumpSuccess, jumpFail and landClose.
        handler.onEvent(ActionHandlerEvent.makeEvent(9));
        handler.onEvent(ActionHandlerEvent.makeEvent(7));
        handler.onEvent(ActionHandlerEvent.makeEvent(18));
        handler.onEvent(ActionHandlerEvent.makeEvent(14));
        handler.onEvent(ActionHandlerEvent.makeEvent(15));
        handler.onEvent(ActionHandlerEvent.makeEvent(17));
        handler.onEvent(ActionHandlerEvent.makeEvent(21, Boolean.FALSE));
        // Event 31 carries the close type. An Integer 2 gives halfClose:2, while the Boolean
        // payload on the next line gives halfClose:0, so a non-integer payload falls back to 0.
        handler.onEvent(ActionHandlerEvent.makeEvent(31, 2));
        handler.onEvent(ActionHandlerEvent.makeEvent(31, Boolean.FALSE));
        // an event no operator is put under (open-app success) calls nothing
        handler.onEvent(ActionHandlerEvent.makeEvent(8));

        List<String> expected = new ArrayList<>();
        expected.add("dialogPresent");
        expected.add("dialogDisappear");
        expected.add("willPresent");
        expected.add("jumpSuccess");
        expected.add("jumpFail");
        expected.add("landClose");
        expected.add("halfOpen:false");
        expected.add("halfClose:2");
        expected.add("halfClose:0");
        assertEquals(expected, recorder.calls);
    }
}
