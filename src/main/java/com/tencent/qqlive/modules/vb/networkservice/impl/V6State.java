/*
 * Names the V6 state; AddressManager attaches its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class V6State extends State {
    V6State() {
        super(VBNetworkAddressStateMachineStateEnum.V6);
    }
}
