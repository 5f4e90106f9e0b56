package com.tencent.qqlive.qadcommon.splitpage.event;

/**
 * Receives the events of the split page sent through {@link SplitPageEventObserver}.
 */
public interface SplitPageEventListener {
    void onSplitPageEvent(AdSplitPageEvent event);
}
