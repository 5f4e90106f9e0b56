/*
 * Static facade over the IVBUpgradeInjectManager supplied by the IVBAppUpgradeConfigProvider
 * registered with RAFT. Every method looks the manager up again and forwards the call. When no
 * provider or manager exists, the void calls do nothing and getAppId returns -1.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBAppUpgradeConfigProvider;
import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpgradeInjectManager;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBDialogInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.ona.protocol.jce.AppUpdateResponse;
import com.tencent.raft.raftframework.RAFT;

public class VBUpgradeInjectManager {

    /**
     * Returns null when RAFT has no provider or the provider returns no manager. Nothing is
     * cached, so a provider registered later is picked up.
     */
    public static IVBUpgradeInjectManager getDownloadManager() {
        IVBAppUpgradeConfigProvider provider = RAFT.get(IVBAppUpgradeConfigProvider.class);
        return provider == null ? null : provider.getUpgradeInjectManager();
    }

    public static void showUpdateResultAction(final VBUpdateMethod updateMethod, final VBDialogInfo dialogInfo, final VBUpdateInfo updateInfo, final AppUpdateResponse response) {
        // Each getDownloadManager() call repeats the RAFT lookup, so a single forwarding call
        // performs two lookups.
        if (getDownloadManager() != null) {
            getDownloadManager().showUpdateResultAction(updateMethod, dialogInfo, updateInfo, response);
        }
    }

    public static void startUpdateAction(boolean isSilenceMode) {
        if (getDownloadManager() != null) {
            getDownloadManager().startUpdateAction(isSilenceMode);
        }
    }

    public static void startUpdateCheck(boolean isAutoMode, VBUpdateMethod updateMethod) {
        if (getDownloadManager() != null) {
            getDownloadManager().startUpdateCheck(isAutoMode, updateMethod);
        }
    }

    public static void setAppUpdateResponse(AppUpdateResponse appUpdateResponse) {
        if (getDownloadManager() != null) {
            getDownloadManager().setAppUpdateResponse(appUpdateResponse);
        }
    }

    public static void destroy(boolean isClear) {
        if (getDownloadManager() != null) {
            getDownloadManager().destroy(isClear);
        }
    }

    /**
     * -1 is the fallback when no manager is available.
     */
    public static int getAppId() {
        if (getDownloadManager() != null) {
            return getDownloadManager().getAppId();
        }
        return -1;
    }
}
