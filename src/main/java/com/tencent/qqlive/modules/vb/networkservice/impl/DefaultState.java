/*
 * Names the DEFAULT state; AddressManager attaches its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class DefaultState extends State {
    DefaultState() {
        super(VBNetworkAddressStateMachineStateEnum.DEFAULT);
    }
}
