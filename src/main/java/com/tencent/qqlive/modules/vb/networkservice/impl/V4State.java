/*
 * Names the V4 state; AddressManager attaches its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class V4State extends State {
    V4State() {
        super(VBNetworkAddressStateMachineStateEnum.V4);
    }
}
