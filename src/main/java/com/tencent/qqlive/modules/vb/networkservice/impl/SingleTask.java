/*
 * Defines the network task that does not race two stacks; it adds no behavior of its own and hands
 * all eight constructor arguments straight to NetworkTask, so everything it does comes from there.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;

import java.util.Map;

class SingleTask extends NetworkTask {
    SingleTask(StateMachine stateMachine, RequestPacket requestPacket, Map<String, Object> singleRequestParams, TaskListener taskListener, ResultCallback clientCallback, TaskController controller, AddressManager addressManager, NetworkConfigStore domainConfig) {
        super(stateMachine, requestPacket, singleRequestParams, taskListener, clientCallback, controller, addressManager, domainConfig);
    }
}
