/*
 * A timer handler that closes its own handler thread right after the base timeout handling has
 * run.
 */
package com.tencent.qqlive.mediaad.controller;

import com.tencent.qqlive.util.timer.QAdTimerHandler;

public class QAdVideoTimeOutHandler extends QAdTimerHandler {
    public QAdVideoTimeOutHandler(int time, ITimeOutCallback callback) {
        super(time, callback);
    }

    @Override
    public void handleTimeOutCallback() {
        super.handleTimeOutCallback();
        this.closeHandlerThread();
    }
}
