/*
 * Implements IVBQUICService by delegation. Sending, cancelling and running checks go to the
 * VBQUICManager singleton held in a field. The OkHttp client comes from the VBQUICClient
 * singleton, which is looked up on each call.
 */
package com.tencent.qqlive.modules.vb.impl.service;

import com.tencent.qqlive.modules.vb.tquic.export.IVBTQUICRequestCallback;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequest;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICClient;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICManager;
import com.tencent.raft.raftannotation.RServiceImpl;

import okhttp3.OkHttpClient;

@RServiceImpl(bindInterface = IVBQUICService.class)
public class VBQUICService implements IVBQUICService {

    /**
     * Set once in the constructor and read by sendRequest, cancel and isRunning, so the ids that
     * sendRequest returns are checked and cancelled against that same manager.
     */
    private VBQUICManager mQUICManager;

    public VBQUICService(){
        mQUICManager = VBQUICManager.getInstance();
    }


    @Override
    public OkHttpClient getAndCreateOkHttpClient() {
        return VBQUICClient.getInstance().getAndCreateOkHttpClient();
    }

    @Override
    public long sendRequest(VBQUICRequest request, IVBTQUICRequestCallback callback) {
        return mQUICManager.sendRequest(request, callback);
    }

    @Override
    public void cancel(long requestId) {
        mQUICManager.cancel(requestId);
    }

    @Override
    public boolean isRunning(long requestId) {
        return mQUICManager.isRunning(requestId);
    }
}
