package com.tencent.qqlive.playerinterface;

/**
 * Registered by the host player so that the ads can ask what it can decode.
 */
public interface IQAdPlayerCapabilityCreator {
    IQAdPlayerCapability createPlayerCapability();
}
