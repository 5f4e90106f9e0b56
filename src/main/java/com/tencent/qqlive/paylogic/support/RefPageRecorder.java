package com.tencent.qqlive.paylogic.support;

public class RefPageRecorder {
    /**
     * By default this only logs, so a subclass must override it to record the page id.
     */
    public void recordPayVideoRefPageId() {
        PayLog.info("PayLogic", "override recordPayVideoRefPageId to update refPageId");
    }

    /**
     * By default this only logs the event, so a subclass must override it to report it.
     */
    public void reportEvent(String event) {
        PayLog.info("PayLogic", "override reportEvent to report " + event);
    }
}
