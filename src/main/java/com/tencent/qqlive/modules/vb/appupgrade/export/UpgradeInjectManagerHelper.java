/*
 * Static counterparts of IVBUpgradeInjectManager methods, each taking the manager first and then
 * that method's parameters. Every body is empty, so nothing passed in is read and the manager
 * itself is never called. getAppId has no counterpart here.
 */
package com.tencent.qqlive.modules.vb.appupgrade.export;

import com.tencent.qqlive.modules.vb.appupgrade.impl.VBUpdateMethod;
import com.tencent.qqlive.ona.protocol.jce.AppUpdateResponse;

/**
 * 升级注入管理类方法的默认空实现
 */
public final class UpgradeInjectManagerHelper {

    public static void startUpdateAction(IVBUpgradeInjectManager manager, boolean userClick) {
    }

    public static void setAppUpdateResponse(IVBUpgradeInjectManager manager, AppUpdateResponse response) {
    }

    public static void showUpdateResultAction(IVBUpgradeInjectManager manager, VBUpdateMethod upgradeMethod, VBDialogInfo dialogInfo, VBUpdateInfo vbUpdateInfo, AppUpdateResponse response) {
    }

    public static void destroy(IVBUpgradeInjectManager manager, boolean isMainProcess) {
    }

    public static void startUpdateCheck(IVBUpgradeInjectManager manager, boolean isAuto, VBUpdateMethod vBUpdateMethod) {
    }

}
