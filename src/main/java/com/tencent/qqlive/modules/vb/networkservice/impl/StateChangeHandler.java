package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Run when the address state machine enters a state.
 */
interface StateChangeHandler {
    void onStateChange(VBNetworkAddressStateMachineStateEnum previousState,
                       VBNetworkAddressStateMachineStateEnum currentState, String tag);
}
