/*
 * Every pre-roll operator follows one pattern: EventOperatorHelper hands it the event put under
 * its id, and operate checks the listener once before passing it to the subclass.
 */
package com.tencent.qqlive.mediaad.controller.eventoperator.preroll;

import com.tencent.qqlive.mediaad.controller.QAdPrerollClickHandler;
import com.tencent.qqlive.mediaad.controller.eventoperator.IEventOperator;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

/**
 * A pre-roll operator calls one method of the pre-roll UI listener; without a listener it does
 * nothing.
 */
public abstract class BasePrerollEventOperator implements IEventOperator {
    protected final QAdPrerollClickHandler.QAdPrerollUIListener mListener;

    public BasePrerollEventOperator(QAdPrerollClickHandler.QAdPrerollUIListener listener) {
        mListener = listener;
    }

    @Override
    public void operate(ActionHandlerEvent event) {
        // This is the only null check, so each onOperate may use its listener argument directly.
        if (mListener != null) {
            onOperate(mListener, event);
        }
    }

    protected abstract void onOperate(QAdPrerollClickHandler.QAdPrerollUIListener listener, ActionHandlerEvent event);
}
