/*
 * Holds the current and previous State of the address state machine in plain mutable fields with
 * no synchronization, so callers must coordinate cross-thread access.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddressStateMachineContext {

    private State mCurrentState;
    private State mPreState;

    public VBNetworkAddressStateMachineContext() {
    }

    public State getCurrentState() {
        return mCurrentState;
    }

    public State getPreState() {
        return mPreState;
    }

    public void setCurrentState(State currentState) {
        mCurrentState = currentState;
    }

    public void setPreState(State preState) {
        mPreState = preState;
    }
}
