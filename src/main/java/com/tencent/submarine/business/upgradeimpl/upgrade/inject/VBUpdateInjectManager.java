/*
 * Implements the upgrade module's injection interface by forwarding each call to the static
 * UpgradeInjectManagerHelper. Each forwarded call passes itself as the first argument and the
 * remaining arguments unchanged. getAppId is the one method that answers by itself, with a
 * constant.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade.inject;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpgradeInjectManager;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBDialogInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.UpgradeInjectManagerHelper;
import com.tencent.qqlive.modules.vb.appupgrade.impl.VBUpdateMethod;
import com.tencent.qqlive.ona.protocol.jce.AppUpdateResponse;

public class VBUpdateInjectManager implements IVBUpgradeInjectManager {
    @Override
    public int getAppId() {
        // A constant app id, returned on every call without consulting any state.
        return 1200018;
    }

    @Override
    public void setAppUpdateResponse(AppUpdateResponse appUpdateResponse) {
        UpgradeInjectManagerHelper.setAppUpdateResponse(this, appUpdateResponse);
    }

    @Override
    public void showUpdateResultAction(
            VBUpdateMethod vbUpdateMethod,
            VBDialogInfo vbDialogInfo,
            VBUpdateInfo vbUpdateInfo,
            AppUpdateResponse appUpdateResponse) {
        UpgradeInjectManagerHelper.showUpdateResultAction(this, vbUpdateMethod, vbDialogInfo, vbUpdateInfo, appUpdateResponse);
    }

    @Override
    public void startUpdateAction(boolean b) {
        // The boolean is passed through as given; its meaning is decided by the helper.
        UpgradeInjectManagerHelper.startUpdateAction(this, b);
    }

    @Override
    public void startUpdateCheck(boolean b, VBUpdateMethod vbUpdateMethod) {
        // The boolean and the update method are forwarded untouched, together with this manager.
        UpgradeInjectManagerHelper.startUpdateCheck(this, b, vbUpdateMethod);
    }

    @Override
    public void destroy(boolean b) {
        UpgradeInjectManagerHelper.destroy(this, b);
    }

}
