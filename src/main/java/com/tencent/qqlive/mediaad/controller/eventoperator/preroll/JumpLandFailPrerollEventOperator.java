/*
 * Maps the landing-page-failure event to onJumpLandingFail on the pre-roll UI listener and ignores
 * the event's message.
 */
package com.tencent.qqlive.mediaad.controller.eventoperator.preroll;

import com.tencent.qqlive.mediaad.controller.QAdPrerollClickHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

/**
 * The landing page failed to open.
 */
public class JumpLandFailPrerollEventOperator extends BasePrerollEventOperator {
    public JumpLandFailPrerollEventOperator(QAdPrerollClickHandler.QAdPrerollUIListener listener) {
        super(listener);
    }

    @Override
    protected void onOperate(QAdPrerollClickHandler.QAdPrerollUIListener listener, ActionHandlerEvent event) {
        // Runs only when a listener was given, which the base operate ensures.
        listener.onJumpLandingFail();
    }
}
