/*
 * Declares the QUIC request service: a caller gets an OkHttp client, sends a request with a
 * callback and gets back a long id, then passes that id to cancel or isRunning.
 */
package com.tencent.qqlive.modules.vb.impl.service;

import com.tencent.qqlive.modules.vb.tquic.export.IVBTQUICRequestCallback;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequest;
import com.tencent.raft.raftannotation.RService;

import okhttp3.OkHttpClient;

@RService(scope = "Singleton", process = "ALL")
public interface IVBQUICService {

    OkHttpClient getAndCreateOkHttpClient();

    /**
     * 发起请求
     */
    long sendRequest(VBQUICRequest request, IVBTQUICRequestCallback callback);

    /**
     * 取消请求
     */
    void cancel(long requestId);

    /**
     * 请求是否在执行
     */
    boolean isRunning(long requestId);
}
