/*
 * Requests the teen guardian configuration over JCE. startLoad stores the load type and calls
 * loadData, and sendRequest copies that type into a TeenGuardianConfigRequest. It then sends the
 * request with this model as callback and returns the ProtocolManager result.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.model;

import androidx.annotation.RestrictTo;

import com.tencent.qqlive.ona.protocol.jce.TeenGuardianConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianConfigResponse;
import com.tencent.qqlive.route.ProtocolManager;

/**
 * @Description: 基于JCE协议的青少年模式配置协议请求
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class JceTeenGuardianConfigModel extends TeenConfigBaseModel<TeenGuardianConfigResponse> {

    private int loadType;

    @Override
    public void startLoad(int type) {
        this.loadType = type;
        loadData();
    }

    @Override
    public Object sendRequest() {
        TeenGuardianConfigRequest req = new TeenGuardianConfigRequest();
        req.type = loadType;

        int requestId = ProtocolManager.createRequestId();
        return ProtocolManager.getInstance().sendRequest(requestId, req, this);
    }
}
