/*
 * Delivers one state machine event for a request, tagged for logging, unless the AddressManager
 * has moved to a newer version than the one captured at construction.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class EventTrigger {
    private StateMachine stateMachine;
    private AddressManager addressManager;
    private String tag;
    private int version;

    EventTrigger(int version, StateMachine stateMachine, AddressManager addressManager, String tag) {
        this.addressManager = addressManager;
        this.stateMachine = stateMachine;
        this.version = version;
        this.tag = tag;
    }

    void send(VBNetworkAddressStateMachineEventType eventType) {
        LoggerHolder.logInfo("NXNetwork_Network_Trigger", tag + "send() eventType:" + eventType);

        if (stateMachine == null) {
            LoggerHolder.logWarning("NXNetwork_Network_Trigger", tag + "send() state machine is null");
            return;
        }

        if (addressManager == null) {
            LoggerHolder.logWarning("NXNetwork_Network_Trigger", tag + "send() address manager is null");
            return;
        }

        // Staleness check: a trigger built at version 3 is dropped once setNacList has raised the
        // version to 4, while equal versions pass.
        if (addressManager.getVersion() > version) {
            LoggerHolder.logInfo("NXNetwork_Network_Trigger", tag + "send() currVersion > request version");
            return;
        }

        stateMachine.receiveEvent(eventType, tag);
    }
}
