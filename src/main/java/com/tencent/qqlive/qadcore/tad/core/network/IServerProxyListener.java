package com.tencent.qqlive.qadcore.tad.core.network;

/**
 * Told when a server proxy call ends; the proxy then holds the parsed result or the error.
 */
public interface IServerProxyListener {
    void onServerProxyFinished(AbstractServerProxy proxy, String api, boolean isSuccess);
}
