package com.tencent.qqlive.mediaad.controller.eventoperator;

import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event id to operator map: each event goes to the operator put under its id; an id with none is
 * ignored. A later put under the same id replaces the earlier operator.
 */
public class EventOperatorHelper {
    private final Map<Integer, IEventOperator> mOperators = new HashMap<>();

    public void put(int eventId, IEventOperator operator) {
        mOperators.put(eventId, operator);
    }

    public void operate(ActionHandlerEvent event) {
        if (event == null) {
            return;
        }
        IEventOperator operator = mOperators.get(event.getId());
        if (operator != null) {
            operator.operate(event);
        }
    }
}
