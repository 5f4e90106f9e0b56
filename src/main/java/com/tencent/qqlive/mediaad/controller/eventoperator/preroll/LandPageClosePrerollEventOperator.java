/*
 * Passes the landing-page-closed event on as onLandingPageClose; the event's message is not read.
 */
package com.tencent.qqlive.mediaad.controller.eventoperator.preroll;

import com.tencent.qqlive.mediaad.controller.QAdPrerollClickHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

/**
 * The landing page was closed.
 */
public class LandPageClosePrerollEventOperator extends BasePrerollEventOperator {
    public LandPageClosePrerollEventOperator(QAdPrerollClickHandler.QAdPrerollUIListener listener) {
        super(listener);
    }

    @Override
    protected void onOperate(QAdPrerollClickHandler.QAdPrerollUIListener listener, ActionHandlerEvent event) {
        // The base operate has already checked that the listener is non-null.
        listener.onLandingPageClose();
    }
}
