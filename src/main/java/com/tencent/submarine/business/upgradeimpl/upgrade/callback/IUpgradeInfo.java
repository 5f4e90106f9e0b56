/*
 * A view of one upgrade check result, with download URL, description, new version code and name,
 * and a force flag, plus an UpgradeStatus that callers can set and read.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade.callback;

import com.tencent.submarine.business.upgradeimpl.upgrade.constants.UpgradeStatus;

public interface IUpgradeInfo {
    String getDownloadUrl();

    String getUpgradeDesc();

    int getNewVersionCode();

    String getNewVersionName();

    boolean hasNewVersion();

    boolean isForceUpdate();

    void setUpgradeStatus(UpgradeStatus status);

    UpgradeStatus getUpgradeStatus();
}
