/*
 * Picks the NetworkTask subclass from the address manager's current address type: V4 gives
 * IPv4Task and V6 gives IPv6Task. Any other type, including DOMAIN, gives SingleTask. Each task
 * reads the address again in its own constructor, so the type checked here and the task's address
 * come from two separate getAddress() calls.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;

import java.util.Map;

class TaskFactory {

    NetworkTask createTask(StateMachine stateMachine,
                           RequestPacket request,
                           Map<String, Object> extras,
                           TaskListener taskListener,
                           ResultCallback listener,
                           TaskController controller,
                           AddressManager context,
                           NetworkConfigStore domainConfig) {

        ServerAddress address = context.getAddress();
        VBNetworkAddressType type = address.getAddressType();

        if (type == VBNetworkAddressType.V4) {
            return new IPv4Task(stateMachine, request, extras ,taskListener, listener, controller, context, domainConfig);
        } else if (type == VBNetworkAddressType.V6){
            return new IPv6Task(stateMachine, request, extras , taskListener, listener, controller, context, domainConfig);
        } else {
            // Also reached when the address type is null.
            return new SingleTask(stateMachine, request, extras ,taskListener, listener, controller, context, domainConfig);
        }
    }
}
