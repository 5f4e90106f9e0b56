/*
 * Default JCE request path. init sets up the network module from build settings. sendRequest hands
 * each request to the JCE service obtained from RAFT and returns that service's result.
 */
package com.tencent.qqlive.qadcore.network;

import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.service.IVBJCEService;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.raft.raftframework.RAFT;

public class QAdDefaultJceRequestImpl extends QAdVBBaseJceRequest
{
    @Override
    public void init(QAdBuildConfigInfo buildConfigInfo)
    {
        // A null config skips network module setup entirely, with no error.
        if (buildConfigInfo == null)
        {
            return;
        }
        QAdVBNetworkModuleInit.init(buildConfigInfo);
    }

    @Override
    public int sendRequest(VBJCERequest request, IVBJCEListener callback)
    {
        // The service is looked up on every send rather than cached, and its send result is
        // returned unchanged.
        IVBJCEService jceService = RAFT.get(IVBJCEService.class);
        return jceService.send(request, callback);
    }
}
