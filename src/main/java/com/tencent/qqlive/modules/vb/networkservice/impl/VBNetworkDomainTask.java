package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;

import java.util.Map;

/**
 * Sends the request to the domain itself; a failure does not move the address state machine.
 */
class VBNetworkDomainTask extends VBNetworkAbsTask {

    public VBNetworkDomainTask(StateMachine stateMachine, VBNetworkRequest request, Map<String, String> extendParams,
            IVBNetworkTaskListener taskListener, IVBNetworkListener normalListener, IVBNetworkTransport transport,
            VBNetworkAddressManager addressManager) {
        super(stateMachine, request, extendParams, taskListener, normalListener, transport, addressManager);
    }
}
