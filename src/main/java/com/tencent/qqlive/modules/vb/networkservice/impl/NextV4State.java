/*
 * Names the NextV4 state; AddressManager attaches its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class NextV4State extends State {
    NextV4State() {
        super(VBNetworkAddressStateMachineStateEnum.NextV4);
    }
}
