/*
 * Network contract: sending a JceStruct request with a listener, which returns an int, and
 * cancelling a request by an int id. Both are Required, and there is also an Optional free-data
 * info query.
 */
package com.tencent.qqlive.qadcore.service;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.request.ProtocolRequestListener;
import com.tencent.qqlive.qadcore.service.annotation.Optional;
import com.tencent.qqlive.qadcore.service.annotation.Required;

/**
 * 网络层接口
 */
public interface QADNetworkService {
    @Required
    int  sendJceRequest(final JceStruct requestStruct, final ProtocolRequestListener listener);
    @Required
    void cancelRequest(final int requestId);

    /**
     * 获取免流的信息，如果SDK无法提供服务，则不用处理
     */
    @Optional
    String getFreeNetInfo();
}
