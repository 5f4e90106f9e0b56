/*
 * Request task for an IPv4 address: on a response error it tells the address state machine to move
 * to the next IPv4 address.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;

import java.util.Map;

class VBNetworkV4Task extends VBNetworkAbsTask {

    private VBNetworkAddressStateMachineTrigger mTrigger;

    public VBNetworkV4Task(StateMachine stateMachine, VBNetworkRequest request, Map<String, String> extendParams, IVBNetworkTaskListener taskListener, IVBNetworkListener normalListener, IVBNetworkTransport transport, VBNetworkAddressManager addressManager) {
        super(stateMachine, request, extendParams, taskListener, normalListener, transport, addressManager);
        // This needs mVersion, mStateMachine, mAddressManager and mRequestTag, which the parent
        // constructor sets, so it must run after super.
        mTrigger = new VBNetworkAddressStateMachineTrigger(mVersion, mStateMachine, mAddressManager, mRequestTag);
    }

    @Override
    public void onResponseError() {
        // The trigger carries the task's version and tag along with the NEXT_V4IP event.
        mTrigger.send(VBNetworkAddressStateMachineEventType.NEXT_V4IP);
    }
}
