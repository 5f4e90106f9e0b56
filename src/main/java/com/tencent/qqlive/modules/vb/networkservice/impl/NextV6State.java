/*
 * Names the NextV6 state; AddressManager attaches its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class NextV6State extends State {
    NextV6State() {
        super(VBNetworkAddressStateMachineStateEnum.NextV6);
    }
}
