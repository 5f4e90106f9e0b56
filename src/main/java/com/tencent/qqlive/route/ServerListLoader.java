/*
 * Each load sends an empty NACRequest with a new request id. The result goes into two volatile
 * fields that other threads read through the getters. Both fields are overwritten only when the
 * transport code and the NACResponse errCode are both 0, so a failed load leaves the earlier list
 * and address in place.
 */
package com.tencent.qqlive.route;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.NACRequest;
import com.tencent.qqlive.ona.protocol.jce.NACResponse;
import com.tencent.qqlive.ona.protocol.jce.ServerInfo;

import java.util.ArrayList;

/**
 * Loads the server list with a NAC request through ProtocolManager. The callback gets 0 when the
 * list and the client address from the answer are in place, otherwise the error code.
 */
public class ServerListLoader {

    public interface ServerListCallback {
        void onResult(int errcode);
    }

    private ServerListCallback callback;
    private volatile String address;
    private volatile ArrayList<ServerInfo> serverList;

    private final IProtocolListener listener = new IProtocolListener() {
        @Override
        public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
            int result = errCode;
            if (errCode == 0 && response instanceof NACResponse) {
                NACResponse nacResponse = (NACResponse) response;
                // The response's own errCode replaces the transport 0, so an error at the NAC
                // level reaches the callback.
                result = nacResponse.errCode;
                if (result == 0) {
                    serverList = nacResponse.serverList;
                    address = nacResponse.cliIPv6;
                }
            }
            // Read once so that the null check and the call use the same callback.
            ServerListCallback current = callback;
            if (current != null) {
                current.onResult(result);
            }
        }
    };

    public void setCallback(ServerListCallback callback) {
        this.callback = callback;
    }

    public void load() {
        ProtocolManager.getInstance().sendRequest(ProtocolManager.createRequestId(), new NACRequest(), listener);
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<ServerInfo> getServerList() {
        return serverList;
    }
}
