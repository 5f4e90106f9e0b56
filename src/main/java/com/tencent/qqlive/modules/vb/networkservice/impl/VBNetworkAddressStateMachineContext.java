package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Holds the state machine's current and previous state. Both are null until first set, and nothing
 * here keeps them consistent with each other.
 */
class VBNetworkAddressStateMachineContext {

    private VBNetworkAddressStateMachineState mCurrentState;
    private VBNetworkAddressStateMachineState mPreState;

    public VBNetworkAddressStateMachineContext() {
    }

    public VBNetworkAddressStateMachineState getCurrentState() {
        return mCurrentState;
    }

    public VBNetworkAddressStateMachineState getPreState() {
        return mPreState;
    }

    public void setCurrentState(VBNetworkAddressStateMachineState currentState) {
        mCurrentState = currentState;
    }

    public void setPreState(VBNetworkAddressStateMachineState preState) {
        mPreState = preState;
    }
}
