package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * States of the address state machine.
 */
public enum VBNetworkAddressStateMachineStateEnum {
    DEFAULT,
    V4,
    V6,
    NextV4,
    NextV6
}
