package com.tencent.qqlive.route;

import com.tencent.qqlive.ona.protocol.jce.ServerInfo;

/**
 * The NAC request that fetches the server list. It goes to the domain and does not count toward
 * NACManager's server state, which its own answer is about to replace.
 */
public class NacRequestTask extends NetworkTask {

    public NacRequestTask(ServerInfo server, int requestId, int nacState) {
        super(server, requestId, nacState);
    }

    @Override
    protected boolean isNacReportEnabled() {
        return false;
    }
}
