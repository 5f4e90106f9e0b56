package com.tencent.qqlive.mediaad.controller.eventoperator.preroll;

import com.tencent.qqlive.mediaad.controller.QAdPrerollClickHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

/**
 * The split-screen half page was closed.
 */
public class HalfLandPageClosePrerollEventOperator extends BasePrerollEventOperator {
    public HalfLandPageClosePrerollEventOperator(QAdPrerollClickHandler.QAdPrerollUIListener listener) {
        super(listener);
    }

    @Override
    protected void onOperate(QAdPrerollClickHandler.QAdPrerollUIListener listener, ActionHandlerEvent event) {
        // The split-screen web action sends its close animation type; other senders send none (0).
        Object message = event.getMessage();
        listener.onHalfLandingPageClose(message instanceof Integer ? (Integer) message : 0);
    }
}
