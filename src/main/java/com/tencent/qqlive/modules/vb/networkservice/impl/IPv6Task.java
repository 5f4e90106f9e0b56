/*
 * A network task that moves the address state machine on to the next IPv6 address.
 * NetworkTask.onComplete calls retryWithNextAddress when the transport returns a failed result,
 * and TaskFactory picks this class when the current address type is V6.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;

import java.util.Map;

class IPv6Task extends NetworkTask {

    private EventTrigger eventTrigger;

    IPv6Task(StateMachine stateMachine,RequestPacket request, Map<String, Object> extras, TaskListener taskListener,
             ResultCallback listener, TaskController controller, AddressManager context,
             NetworkConfigStore domainConfig) {
        super(stateMachine, request, extras, taskListener, listener, controller, context, domainConfig);
        // Built after super(), because retryCount, context and url are set by the NetworkTask
        // constructor and would still be zero or null before that call.
        eventTrigger = new EventTrigger(retryCount, stateMachine, this.context, this.url);

    }

    @Override
    void retryWithNextAddress() {
        eventTrigger.send(VBNetworkAddressStateMachineEventType.NEXT_V6IP);
    }
}
