/*
 * Maps the landing-page-opened event to onJumpLandingPageSuccess on the pre-roll UI listener; the
 * message carries nothing used here.
 */
package com.tencent.qqlive.mediaad.controller.eventoperator.preroll;

import com.tencent.qqlive.mediaad.controller.QAdPrerollClickHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

/**
 * The landing page opened.
 */
public class JumpLandSuccessPrerollEventOperator extends BasePrerollEventOperator {
    public JumpLandSuccessPrerollEventOperator(QAdPrerollClickHandler.QAdPrerollUIListener listener) {
        super(listener);
    }

    @Override
    protected void onOperate(QAdPrerollClickHandler.QAdPrerollUIListener listener, ActionHandlerEvent event) {
        // Called only after the base class has found a non-null listener.
        listener.onJumpLandingPageSuccess();
    }
}
