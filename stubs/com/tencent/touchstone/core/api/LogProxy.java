package com.tencent.touchstone.core.api;

/** Plain stand-in for the remote-config SDK's log hook, which the host implements (the SDK is not in the tree). */
public interface LogProxy {
    void info(String module, String msg);

    void error(String module, String msg);
}
