/*
 * Implements the request hook of QAdVBBaseJceRequest by handing requests straight to the
 * IVBJCEService obtained from RAFT.get.
 */
package provide;

import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.service.IVBJCEService;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.network.QAdVBBaseJceRequest;
import com.tencent.raft.raftframework.RAFT;

public class QAdVBJceRequestImpl extends QAdVBBaseJceRequest {
    @Override
    public int sendRequest(VBJCERequest request, IVBJCEListener listener) {
        // Returns whatever request id the service's send produces.
        return RAFT.get(IVBJCEService.class).send(request, listener);
    }

    @Override
    public void init(QAdBuildConfigInfo buildInfo) {

    }
}
