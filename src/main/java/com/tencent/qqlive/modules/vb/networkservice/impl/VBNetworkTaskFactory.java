/*
 * Builds the request task whose retry behaviour matches the address manager's current optimal
 * address type.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;

import java.util.Map;

class VBNetworkTaskFactory {

    public VBNetworkTaskFactory() {
    }

    public VBNetworkAbsTask create(StateMachine stateMachine, VBNetworkRequest request, Map<String, String> extendParams, IVBNetworkTaskListener taskListener, IVBNetworkListener normalListener, IVBNetworkTransport transport, VBNetworkAddressManager addressManager) {
        // The task type is fixed here from the address chosen at creation time. getOptimalAddress
        // must return a non-null address.
        VBNetworkAddressType addressType = addressManager.getOptimalAddress().getAddressType();

        VBNetworkAbsTask task;
        if (addressType == VBNetworkAddressType.V4) {
            task = new VBNetworkV4Task(stateMachine, request, extendParams, taskListener, normalListener, transport, addressManager);
        } else if (addressType == VBNetworkAddressType.V6) {
            task = new VBNetworkV6Task(stateMachine, request, extendParams, taskListener, normalListener, transport, addressManager);
        } else {
            task = new VBNetworkDomainTask(stateMachine, request, extendParams, taskListener, normalListener, transport, addressManager);
        }
        return task;
    }
}
