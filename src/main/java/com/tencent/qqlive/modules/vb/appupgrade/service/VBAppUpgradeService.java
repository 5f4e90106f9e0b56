/*
 * Implements the RAFT-bound upgrade service by delegating every method to the VBAppUpgradeManager
 * singleton. This class has no fields, so all state, listeners and update progress live in the
 * manager. Any call order the manager requires also applies here.
 */
package com.tencent.qqlive.modules.vb.appupgrade.service;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpdateListener;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBStateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;
import com.tencent.qqlive.modules.vb.appupgrade.impl.VBAppUpgradeManager;
import com.tencent.qqlive.modules.vb.appupgrade.impl.VBUpdateMethod;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBAppUpgradeService.class)
public class VBAppUpgradeService implements IVBAppUpgradeService {

    /**
     * Fetches the instance on each call instead of caching it, so every method reaches whatever
     * getInstance currently returns.
     */
    private VBAppUpgradeManager getManager() {
        return VBAppUpgradeManager.getInstance();
    }

    @Override
    public boolean checkUpdate(VBUpdateRequestInfo requestInfo) {
        // Returns the manager's boolean result unchanged.
        return getManager().checkUpdate(requestInfo);
    }

    @Override
    public VBStateInfo getStateInfo() {
        return getManager().getStateInfo();
    }

    @Override
    public VBUpdateInfo getUpdateInfo() {
        // May be null, because the interface marks this result Nullable.
        return getManager().getUpdateInfo();
    }

    @Override
    public VBUpdateMethod getUpdateMethod() {
        return getManager().getUpdateMethod();
    }

    @Override
    public void resume() {
        getManager().resume();
    }
    @Override
    public void setUpdateMethod(VBUpdateMethod method) {
        getManager().setUpdateMethod(method);
    }

    @Override
    public void setUpdateStateChanged(int state) {
        getManager().setUpdateStateChanged(state);
    }

    @Override
    public void registerUpdateListener(IVBUpdateListener updateListener) {
        // The interface name registerUpdateListener maps to the manager's registerListener.
        getManager().registerListener(updateListener);
    }

    @Override
    public void unRegisterUpdateListener(IVBUpdateListener updateListener) {
        // Maps to unRegisterListener, the counterpart of registerListener.
        getManager().unRegisterListener(updateListener);
    }

    @Override
    public void homeCheckDialogInfo() {
        getManager().homeCheckDialogInfo();
    }
}
