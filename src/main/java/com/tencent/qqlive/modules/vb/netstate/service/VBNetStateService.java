/*
 * Serves IVBNetStateService by forwarding each query and listener call to the shared
 * VBNetStateManager. Construction initialises the library first and then starts the manager
 * listening. Only getActiveNetTypeState adds logic of its own, picking the light or the full
 * lookup by thread and by result.
 */
package com.tencent.qqlive.modules.vb.netstate.service;

import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener;
import com.tencent.qqlive.modules.vb.netstate.export.NetTypeState;
import com.tencent.qqlive.modules.vb.netstate.impl.VBBaseUtils;
import com.tencent.qqlive.modules.vb.netstate.impl.VBNetStateManager;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBNetStateService.class)
public final class VBNetStateService implements IVBNetStateService {

    public VBNetStateService() {
        // Init runs before startListen so the manager begins listening with the library already
        // configured.
        VBNetStateServiceInitTask.ensureInit();
        VBNetStateManager.getInstance().startListen();
    }

    @Override
    public int getActiveMobileNetOperatorType() {
        return VBNetStateManager.getInstance().getActiveMobileNetOperatorType();
    }

    @Override
    public int getActiveNetSignalStrength() {
        return VBNetStateManager.getInstance().getActiveNetSignalStrength();
    }

    @Override
    public NetTypeState getActiveNetTypeState() {
        NetTypeState typeState;
        // On the main thread the light result is returned when its net type is positive; a zero or
        // negative type, or any other thread, falls through to the full manager lookup, and off
        // the main thread the light query is not called at all.
        if (VBBaseUtils.isMainThread() && ((typeState =getActiveNetTypeStateLight()).getNetType() > 0)){
            return typeState;
        }
        return VBNetStateManager.getInstance().getActiveNetTypeState();
    }

    @Override
    public NetTypeState getActiveNetTypeStateLight() {
        return VBNetStateManager.getInstance().getActiveNetTypeStateLight();
    }

    @Override
    public void registerNetStateListener(IVBNetStateListener listener) {
        VBNetStateManager.getInstance().registerNetStateListener(listener);
    }

    @Override
    public void deregisterNetStateListener(IVBNetStateListener listener) {
        VBNetStateManager.getInstance().deregisterNetStateListener(listener);
    }

}
