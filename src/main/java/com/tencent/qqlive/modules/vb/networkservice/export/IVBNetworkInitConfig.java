package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * IVBNetworkInitConfig: the operations that its implementations in the project provide.
 */
public interface IVBNetworkInitConfig {
    com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig getNetworkInitConfig();
}
