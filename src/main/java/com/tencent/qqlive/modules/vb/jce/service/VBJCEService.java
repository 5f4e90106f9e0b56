/*
 * Service-layer implementation bound to IVBJCEService. Every operation forwards unchanged to the
 * VBJCESender singleton, and construction first makes sure the JCE layer has been set up. No state
 * besides the sender reference is kept here, so request tracking, cancelling and listener
 * registration all live in the sender.
 */
package com.tencent.qqlive.modules.vb.jce.service;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEExtendListener;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.export.VBJCESecurityVerifyListener;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCESender;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBJCEService.class)
public class VBJCEService implements IVBJCEService {

    private VBJCESender mVBJCESender;

    public VBJCEService() {
        // Runs before the sender is fetched so the shared setup (logging, network, device and
        // version adapters) happens on first construction. Later calls to ensureInit return at
        // once, so constructing more services adds no extra setup.
        VBJCEServiceInitTask.ensureInit();
        mVBJCESender = VBJCESender.getInstance();
    }

    @Override
    public void cancel(int sequenceNo) {
        mVBJCESender.cancel(sequenceNo);
    }

    @Override
    public int getCmdId(VBJCERequest request) {
        return mVBJCESender.getCmdId(request);
    }

    @Override
    public boolean isRunning(int sequenceNo) {
        return mVBJCESender.isRunning(sequenceNo);
    }

    @Override
    public boolean registerSecurityVerifyListener(VBJCESecurityVerifyListener listener) {
        return mVBJCESender.registerSecurityVerifyListener(listener);
    }

    @Deprecated
    @Override
    public <R extends JceStruct, T extends JceStruct> int send(VBJCERequest<R> request, IVBJCEListener<R, T> listener) {
        return mVBJCESender.send(request, listener);
    }

    @Override
    public boolean unregisterSecurityVerifyListener(VBJCESecurityVerifyListener listener) {
        return mVBJCESender.unregisterSecurityVerifyListener(listener);
    }

    @Override
    public <R extends JceStruct, T extends JceStruct> int send(VBJCERequest<R> request,
            IVBJCEExtendListener<R, T> listener) {
        return mVBJCESender.send(request, listener);
    }
}
