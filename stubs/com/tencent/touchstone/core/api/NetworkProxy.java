package com.tencent.touchstone.core.api;

/** Plain stand-in for the remote-config SDK's network hook, which the host implements (the SDK is not in the tree). */
public interface NetworkProxy {
    void fetchConfig(NetworkCallback callback);
}
