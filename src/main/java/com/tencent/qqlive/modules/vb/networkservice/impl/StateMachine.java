/*
 * Runs the address state machine: State instances keyed by class, the current and previous state
 * in a StateHolder, and a synchronized receiveEvent that finds the current state's transition,
 * moves, and runs the new state's handler. With no current state set, it acts as DefaultState.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import java.util.HashMap;
import java.util.Map;

class StateMachine {
    private StateHolder stateHolder;
    private Map<Class<? extends State>, State> states;

    StateMachine() {
        stateHolder = new StateHolder();
        states = new HashMap<>();
    }

    <T extends State> StateMachine addState(T state) {
        // Keyed by runtime class, so a second instance of the same class replaces the first.
        if (state == null) return this;
        states.put(state.getClass(), state);
        return this;
    }

    /**
     * Returns false and leaves the state alone when there is no current state, no transition for
     * the event, or no registered target. The handler runs under this lock, and a handler that
     * sends another event re-enters here on the same thread, since Java monitors are reentrant, so
     * one call can chain several moves.
     */
    synchronized boolean receiveEvent(VBNetworkAddressStateMachineEventType eventType, String tag) {
        State currState = getCurrentState();
        if (currState == null) {
            LoggerHolder.logInfo("NXNetwork_Network_StateMachine", tag + "receiveEvent() currentState is null");
            return false;
        }
        LoggerHolder.logInfo("NXNetwork_Network_StateMachine", tag + "receiveEvent() eventType:" + eventType
                + " current state:" + getCurrentState().getStateEnum());
        Class<? extends State> nextStateClazz = currState.getTransition(eventType);

        if (nextStateClazz == null) {
            LoggerHolder.logInfo("NXNetwork_Network_StateMachine", tag + "receiveEvent() currentState does't regist :" + eventType);
            return false;
        }

        State nextState = states.get(nextStateClazz);
        if (nextState == null) {
            LoggerHolder.logInfo("NXNetwork_Network_StateMachine", tag + "receiveEvent() get target stateObject null , eventType:" + eventType);
            return false;
        }

        stateHolder.setPrevious(currState);
        stateHolder.setCurrent(nextState);

        nextState.handle(stateHolder.getPrevious().getStateEnum(), tag);
        return true;
    }

    /**
     * Sets current and previous to DEFAULT without running any handler.
     */
    synchronized void resetState() {
        LoggerHolder.logInfo("NXNetwork_Network_StateMachine", "resetState()");
        State defaultState = getInitialState();
        stateHolder.setPrevious(defaultState);
        stateHolder.setCurrent(defaultState);
    }

    synchronized VBNetworkAddressStateMachineStateEnum getCurrentStateEnum() {
        return getCurrentState().getStateEnum();
    }

    private State getCurrentState() {
        State state = stateHolder.getCurrent();
        return state != null ? state : getInitialState();
    }

    private State getInitialState() {
        return states.get(DefaultState.class);
    }
}
