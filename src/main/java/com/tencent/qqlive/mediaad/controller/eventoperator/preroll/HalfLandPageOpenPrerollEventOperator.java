package com.tencent.qqlive.mediaad.controller.eventoperator.preroll;

import com.tencent.qqlive.mediaad.controller.QAdPrerollClickHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

/**
 * A half-screen landing page opened; a message other than a Boolean counts as open.
 */
public class HalfLandPageOpenPrerollEventOperator extends BasePrerollEventOperator {
    public HalfLandPageOpenPrerollEventOperator(QAdPrerollClickHandler.QAdPrerollUIListener listener) {
        super(listener);
    }

    @Override
    protected void onOperate(QAdPrerollClickHandler.QAdPrerollUIListener listener, ActionHandlerEvent event) {
        // The web action sends whether the page opened as a half screen.
        Object message = event.getMessage();
        listener.onHalfLandingPageOpen(!(message instanceof Boolean) || (Boolean) message);
    }
}
