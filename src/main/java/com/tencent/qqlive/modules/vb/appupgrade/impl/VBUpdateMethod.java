/*
 * Base class for update methods. It holds the shared update info and the save-info flag, derives
 * hasUpdate and isForceUpdate from that info (both false when it is null), and forwards state
 * changes to the VBAppUpgradeManager singleton. Subclasses implement checking, handling,
 * downloading, release and the home-screen hook, while checkUpdateBySAU and getYYBCheckedInfo
 * default to doing nothing.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.appupgrade.export.VBDialogInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;

public abstract class VBUpdateMethod {
    public VBUpdateInfo mUpdateInfo;
    public  boolean mIsSaveInfo;

    public VBUpdateInfo getUpdateInfo() {
        return mUpdateInfo;
    }

    public boolean hasUpdate() {

        return (mUpdateInfo != null && mUpdateInfo.hasUpdate());
    }

    public boolean isForceUpdate() {
        return (mUpdateInfo != null && mUpdateInfo.isForceUpdate());
    }

    /**
     * Subclasses read this flag; VBTrunkUpdateByJce shows its dialog on returning home only when
     * it is set.
     */
    public void setIsSaveInfo(boolean isSaveInfo) {
        mIsSaveInfo = isSaveInfo;
    }

    public void setUpdateStateChanged(int state) {
        VBAppUpgradeManager.getInstance().setUpdateStateChanged(state);
    }

    public void setDownloadStateChanged(int state) {

        VBAppUpgradeManager.getInstance().setDownloadStateChanged(state);
    }

    public abstract boolean checkUpdate(VBUpdateRequestInfo request);

    public void checkUpdateBySAU(Context context) {
    }

    public void getYYBCheckedInfo(VBDialogInfo info) {
    }

    public abstract void handleUpdate();

    public abstract void startDownload();

    public abstract void downloadComplete();

    public abstract void release(boolean isClear);

    /**
     * 回到首页后拉起弹窗
     */
    public abstract void homeCheckDialogInfo();
}
