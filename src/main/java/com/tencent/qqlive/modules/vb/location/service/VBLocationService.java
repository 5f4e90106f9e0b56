/*
 * Implements the location service as a disabled stub. The setters and the refresh calls do
 * nothing, getLocationInfo returns null, and registering a callback at once reports
 * ERROR_CODE_DISABLE and returns false. The constructor runs the shared init task while this
 * class's static flag is still unset.
 */
package com.tencent.qqlive.modules.vb.location.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.location.export.IVBLocationCallBack;
import com.tencent.qqlive.modules.vb.location.export.VBLocationErrorCode;
import com.tencent.qqlive.modules.vb.location.export.VBLocationInfo;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBLocationService.class)
public class VBLocationService implements IVBLocationService {

    private static volatile boolean sIsInit = false;
    private static final String DISABLE_ERROR_MSG = "Location service is disable";

    public VBLocationService() {
        if (!sIsInit) {
            VBLocationServiceInitTask.init();
            sIsInit = true;
        }
    }

    @Override
    public void setAutoRefreshLocation(boolean isNeed) {

    }

    @Override
    public void refreshLocationInfo() {

    }

    @Override
    @Deprecated
    public boolean registerCallBack(IVBLocationCallBack callBack) {
        // A null callback is skipped; a non-null one is told that the service is disabled,
        // synchronously on the calling thread, before false is returned.
        if (callBack != null) {
            callBack.onLocationInfoUpdateFailed(VBLocationErrorCode.ERROR_CODE_DISABLE,
                    DISABLE_ERROR_MSG);
        }
        return false;
    }

    @Override
    @Deprecated
    public boolean unregisterCallBack(IVBLocationCallBack callBack) {
        // Reports success for any argument, since registration never stores a callback.
        return true;
    }

    @Override
    public void setEnable(boolean enable) {

    }

    @Override
    public void setMainProcess(boolean isMainProcess) {

    }

    @Override
    public void setAreaMode(int areaMode) {

    }

    @Nullable
    @Override
    public VBLocationInfo getLocationInfo() {
        return null;
    }
}
