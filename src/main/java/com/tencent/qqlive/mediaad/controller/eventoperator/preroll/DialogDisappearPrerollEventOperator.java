package com.tencent.qqlive.mediaad.controller.eventoperator.preroll;

import com.tencent.qqlive.mediaad.controller.QAdPrerollClickHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

/**
 * A confirm dialog (open app, mini program, quick app) was answered or closed.
 */
public class DialogDisappearPrerollEventOperator extends BasePrerollEventOperator {
    public DialogDisappearPrerollEventOperator(QAdPrerollClickHandler.QAdPrerollUIListener listener) {
        super(listener);
    }

    @Override
    protected void onOperate(QAdPrerollClickHandler.QAdPrerollUIListener listener, ActionHandlerEvent event) {
        listener.onDialogDisappear();
    }
}
