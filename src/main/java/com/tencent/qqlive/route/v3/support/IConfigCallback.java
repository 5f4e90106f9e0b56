package com.tencent.qqlive.route.v3.support;

import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * The host's side of the route: its settings, login, request head and the outcome of requests.
 */
public interface IConfigCallback {
    IProtocolConfigBundle getConfigBundle();

    long getLoginQQUin();

    Serializable createRequestHead();

    int onNetworkRequestFinish(int moduleId, int retCode, String retDesc, NetworkTaskStatInfo statInfo, Object ctx);

    void onDualStackDecideFinish(int type, DualDecideResultInfo resultInfo);

    /**
     * Also sends the route's requests over the network and cancels them.
     */
    interface INetworkConfig extends IConfigCallback {
        void sendRequest(int moduleId, TaskAddress taskAddr, Map<String, String> httpHeaders, byte[] sendData, INetRequestCallback cb);

        void sendRequest(int moduleId, TaskAddress taskAddr, NetWorkType type, Map<String, String> httpHeaders, byte[] sendData, INetRequestCallback cb);

        void cancelRequest(Object ctx);
    }
}
