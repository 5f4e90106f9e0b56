/*
 * One node of the address state machine: its enum identity, a handler run on entry, and a table
 * mapping each event to the State class to move to.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import java.util.HashMap;
import java.util.Map;

class State {
    private VBNetworkAddressStateMachineStateEnum stateEnum;
    private StateChangeHandler handler;
    private Map<VBNetworkAddressStateMachineEventType, Class<? extends State>> transitions;

    State(VBNetworkAddressStateMachineStateEnum stateEnum) {
        this.transitions = new HashMap<>();
        this.stateEnum = stateEnum;
    }

    VBNetworkAddressStateMachineStateEnum getStateEnum() {
        return stateEnum;
    }

    void setHandler(StateChangeHandler handler) {
        this.handler = handler;
    }

    /**
     * Called by StateMachine after the move, with the state just left; with no handler set, the
     * entry is only logged.
     */
    void handle(VBNetworkAddressStateMachineStateEnum previousState, String tag) {
        if (handler == null) {
            LoggerHolder.logWarning("NXNetwork_Network_StateMachineState", "handleSelf() handler is null, state:" + stateEnum.toString());
            return;
        }
        handler.onStateChange(previousState, stateEnum, tag);
    }

    /**
     * One target per event: adding the same event again replaces the earlier class.
     */
    void addTransition(VBNetworkAddressStateMachineEventType eventType, Class<? extends State> stateObject) {
        transitions.put(eventType, stateObject);
    }

    /**
     * Null means this state does not react to the event.
     */
    Class<? extends State> getTransition(VBNetworkAddressStateMachineEventType eventType) {
        return transitions.get(eventType);
    }
}
