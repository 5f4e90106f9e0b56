package com.tencent.qqlive.mediaad.controller.eventoperator;

import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

/**
 * Turns one action-handler event into the UI callback it stands for.
 */
public interface IEventOperator {
    void operate(ActionHandlerEvent event);
}
