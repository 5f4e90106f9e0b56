package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Sends one event to the address state machine on behalf of one address list version; an event
 * raised under an older list (the address manager's version has grown since) is dropped.
 */
class VBNetworkAddressStateMachineTrigger {
    private final int mVersion;
    private final StateMachine mStateMachine;
    private final VBNetworkAddressManager mAddressManager;
    private final String mTag;

    VBNetworkAddressStateMachineTrigger(int version, StateMachine stateMachine,
            VBNetworkAddressManager addressManager, String tag) {
        mVersion = version;
        mStateMachine = stateMachine;
        mAddressManager = addressManager;
        mTag = tag;
    }

    void send(VBNetworkAddressStateMachineEventType eventType) {
        VBNetworkLog.i("NXNetwork_Network_Trigger", mTag + "send() eventType:" + eventType);
        if (mStateMachine == null || mAddressManager == null) {
            VBNetworkLog.i("NXNetwork_Network_Trigger", mTag + "send() state machine or address manager is null");
            return;
        }
        if (mAddressManager.getVersion() > mVersion) {
            VBNetworkLog.i("NXNetwork_Network_Trigger", mTag + "send() currVersion > request version");
            return;
        }
        mStateMachine.receiveEvent(eventType, mTag);
    }
}
