/*
 * Declares the upgrade contract that RAFT exposes as a singleton in every process. Callers use it
 * to start an update check, read the current state, update info and update method, and register or
 * remove update listeners.
 */
package com.tencent.qqlive.modules.vb.appupgrade.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpdateListener;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBStateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;
import com.tencent.qqlive.modules.vb.appupgrade.impl.VBUpdateMethod;
import com.tencent.raft.raftannotation.RService;

@RService(process = "ALL", scope = "Singleton")
public interface IVBAppUpgradeService {
    boolean checkUpdate(VBUpdateRequestInfo requestInfo);

    VBStateInfo getStateInfo();
    /**
     * Callers must handle null here, for example before any update info is available.
     */
    @Nullable
    VBUpdateInfo getUpdateInfo();
    VBUpdateMethod getUpdateMethod();
    void resume();
    void setUpdateMethod(VBUpdateMethod method);
    void setUpdateStateChanged(int state);
    void registerUpdateListener(IVBUpdateListener updateListener);
    void unRegisterUpdateListener(IVBUpdateListener updateListener);

    void homeCheckDialogInfo();
}
